/*
 * Shows the video list for one HD activity inside HDDetailActivity. newInstance stores the
 * HDBaseIno in the fragment arguments. initData reads it back, takes its channel id, decides
 * whether the list or the bottom view is visible, and starts loadVideoList. loadVideoList fetches
 * the channel's videos into the shared videos list, which the adapter built in initView renders,
 * and pull-to-refresh repeats the same fetch. Tapping a row hands that HDVideo to the hosting
 * activity's playHistoryVideo.
 */
package com.norraria.yantou.fragment.huodong;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.hd.HDDetailActivity;
import com.norraria.yantou.adapter.HDVideoListAdapter;
import com.norraria.yantou.api.HDService;
import com.norraria.yantou.fragment.BaseFragment;
import com.norraria.yantou.model.HDBaseIno;
import com.norraria.yantou.model.HDVideo;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HDVideoListFragment extends BaseFragment {

    @BindView(R.id.bottom_view)
    public View mBottomView;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Given to the adapter in initView; loadVideoList changes this same list object in place
     * instead of reassigning it, then notifies the adapter.
     */
    public List<HDVideo> videos = new ArrayList<>();

    public HDVideoListAdapter adapter;

    public HDBaseIno hdBaseInfo;
    /**
     * Stays 0 when no HDBaseIno argument was supplied; loadVideoList sends whatever value it
     * holds.
     */
    public int channelId;

    /**
     * Create the fragment here so initData finds the "data" argument; without arguments
     * getArguments() returns null and initData would throw.
     */
    public static HDVideoListFragment newInstance(HDBaseIno data) {
        HDVideoListFragment productFragment = new HDVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        productFragment.setArguments(bundle);
        return productFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hd_videolist;
    }

    @Override
    public void initData() {
        super.initData();
        hdBaseInfo = (HDBaseIno) getArguments().getSerializable("data");
        if (hdBaseInfo != null) {
            channelId = hdBaseInfo.getChannelId();
            //付费的活动
            String playUrl = hdBaseInfo.getHlsPlayAddr();
            // A paid activity (price above 0) with no HLS address shows the bottom view in place
            // of the list. For example, price 5 with an empty address hides the list, while price
            // 5 with an address, or price 0 with any address, shows the list.
            if (hdBaseInfo.getPrice()>0){
                if (StringUtils.isEmpty(playUrl)) {
                    mBottomView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else {
                    mBottomView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }else {
                mBottomView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            // Runs only when the argument exists, so a missing HDBaseIno leaves the list empty
            // until the user pulls to refresh.
            loadVideoList();
        }
        BaseApplication.getInstance().refresh();
    }

    @Override
    public void initView(View view) {
        SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new HDVideoListAdapter(getActivity(), videos);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new HDVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constant.DATA_KEY, videos.get(position));
                // The host must be an HDDetailActivity; any other activity makes the cast on the
                // next line throw ClassCastException.
                HDVideo hdVideo = videos.get(position);
                ((HDDetailActivity) getActivity()).playHistoryVideo(hdVideo);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadVideoList();
            }
        });
    }

    /**
     * initView must have created the adapter before a response arrives, since onSuccess notifies
     * it.
     */
    public final void loadVideoList() {
        HDService service = HttpClient.createService(HDService.class);

        HttpClient.subscribe(service.getLiveVideos(channelId), new BaseObserverY<List<HDVideo>>(getActivity(), false) {
            @Override
            public void onSuccess(List<HDVideo> videos) {
                // unbind nulls the refresh layout, so a response arriving after that skips this
                // call.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                // A null or empty response keeps the videos already shown instead of clearing
                // them; a non-empty one replaces the whole list.
                if (videos != null && videos.size() > 0) {
                    HDVideoListFragment.this.videos.clear();
                    for (HDVideo video : videos) {
                        HDVideoListFragment.this.videos.add(video);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
