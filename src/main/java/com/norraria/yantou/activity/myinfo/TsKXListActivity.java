/*
 * Shows a paged list of pushed news flashes and routes a tap to a different screen depending on
 * which part of the row was hit. The refresh and load-more listeners share page and isLoadMore
 * with the success callback of loadKxList. That callback decrypts each record's contents and then
 * replaces or extends items, the list the adapter was built over. onResume reloads userId from the
 * application's login info. The image tap depends on that userId for its authority check, so it is
 * empty until the first onResume.
 */
package com.norraria.yantou.activity.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.PhotoViewActivity;
import com.norraria.yantou.activity.hd.HDDetailActivity;
import com.norraria.yantou.activity.kx.KXDetailActivity;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.activity.yj.AuthorDetailActivity;
import com.norraria.yantou.activity.yj.TopicDetailActivity1;
import com.norraria.yantou.adapter.TsKXListAdapter;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.model.GetJpushTaskReq;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.PageInfo;
import com.norraria.yantou.utils.AuthorityCheck;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DesUtils;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 快讯列表
 */
public class TsKXListActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.error_layout)
    LinearLayout mErrorLayout;

    private TsKXListAdapter adapter;

    /**
     * Empty when no one is logged in; the authority check on pro image taps reads it.
     */
    private String userId = "";
    private boolean isLoadMore = false;
    private List<KXSelectResp> items = new ArrayList<>();
    private int page = 1;
    private int total = 0;
    private int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ts_list;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new TsKXListAdapter(this, items);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // One listener serves several child views of a row, and view.getId() tells which one was
        // tapped.
        adapter.setOnItemClickListener(new TsKXListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                KXSelectResp data = items.get(position);
                Bundle bundle;
                Intent intent;

                switch (view.getId()){
                    case R.id.kx_layout:
                        bundle = new Bundle();
                        bundle.putSerializable(Constant.DATA_KEY, data);
                        intent = new Intent(TsKXListActivity.this, KXDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 100);
                        break;
                    case R.id.relative_link_layout:
                        // Native links open an in-app screen chosen by page_type, with
                        // target_connect passed as that screen's id. Non-native links hand
                        // target_connect to WebActivity as an h5url.
                        if(data.isIsnative()){
                            String relativeLink = data.getTarget_connect();
                            String page_type = data.getPage_type();
                            // A page_type matching none of the five codes makes the tap do
                            // nothing.
                            if("WZ".equals(page_type)){
                                bundle = new Bundle();
                                bundle.putString("article_id", relativeLink);
                                Util.startActivityWithBundle(TsKXListActivity.this, ArticleDetailActivity.class, bundle);
                            }else if("ZT".equals(page_type)){
                                bundle = new Bundle();
                                bundle.putString("topic_id", relativeLink);
                                Util.startActivityWithBundle(TsKXListActivity.this, TopicDetailActivity1.class, bundle);
                            }else if("ZZ".equals(page_type)){
                                bundle = new Bundle();
                                bundle.putString("author_id", relativeLink);
                                Util.startActivityWithBundle(TsKXListActivity.this, AuthorDetailActivity.class, bundle);
                            }else if("KX".equals(page_type)){
                                bundle = new Bundle();
                                bundle.putString("kx_id", relativeLink);
                                Util.startActivityWithBundle(TsKXListActivity.this,KXDetailActivity.class,bundle);
                            }else if("HD".equals(page_type)){
                                // Only links containing "HD?" are handled, and the text after the
                                // first '?' becomes the channel id. For example, "HD?42" gives
                                // index 2 and channelId "42". Without "HD?" the tap does nothing.
                                if(relativeLink.contains("HD?")){
                                    int index = relativeLink.indexOf("?");
                                    String channelId = relativeLink.substring(index+1);
                                    bundle = new Bundle();
                                    bundle.putString("channel_id", channelId);
                                    // A logged-out user is sent to LoginActivity with no extras,
                                    // so the channel id built above is not carried there.
                                    if(!Util.isLoggedIn()){
                                        Util.startActivityWithBundle(TsKXListActivity.this, LoginActivity.class, null);
                                    } else {
                                        Util.startActivityWithBundle(TsKXListActivity.this, HDDetailActivity.class, bundle);
                                    }
                                }
                            }
                        }else{
                            String url = data.getTarget_connect();
                            bundle = new Bundle();
                            bundle.putString("h5url", url);
                            Util.startActivityWithBundle(TsKXListActivity.this, WebActivity.class, bundle);
                        }
                        break;
                    case R.id.layout_images:
                        // Pro items are gated. The braces are stripped from main_tags (for example
                        // "{a}" becomes "a"), and the tap is dropped if AuthorityCheck refuses
                        // those tags for the current userId.
                        boolean isPro = data.isIs_pro();
                        if(isPro){
                            String tags = data.getMain_tags();
                            if(tags.indexOf("{") != -1){
                                tags = tags.replace("{","");
                            }
                            if(tags.indexOf("}") != -1){
                                tags = tags.replace("}","");
                            }
                            if(!AuthorityCheck.hasAuthority("kx",tags,"",userId)){
                                return;
                            }
                        }
                        // The images field loses its braces and is split on Constant.SEPARATOR.
                        // Each part is then appended to a fixed static prefix to form a full
                        // address. This assumes getImages is not null.
                        String string =data.getImages();
                        String response = string.replace("{","");
                        response = response.replace("}","");
                        String[] images = response.split(Constant.SEPARATOR);
                        // at most three images are shown
                        int count = images.length > 3 ? 3 : images.length;
                        // With five parts, count is 3, so only the first three addresses reach
                        // PhotoViewActivity.
                        String[] imagesArray = new String[count];
                        for(int i=0;i<count;i++){
                            imagesArray[i] = "http://app.example:8002/static".concat(images[i]);
                        }
                        bundle = new Bundle();
                        bundle.putStringArray(Constant.DATA_KEY, imagesArray);
                        intent = new Intent(TsKXListActivity.this, PhotoViewActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 100);
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadKxList(page);
                // Left false so the success callback clears items and the first page replaces the
                // old rows.
                isLoadMore = false;
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // page is raised even when no request follows. For example, with total 2 and page
                // 2, a pull makes page 3 and only closes the footer.
                if (page <= total) {
                    loadKxList(page);
                    isLoadMore = true;
                }
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void initData() {
        title.setText("快讯推送");
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Read on every resume, so a login or logout done on another screen is seen before the
        // next image tap.
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (null != loginInfo){
            userId = loginInfo.getUser_id();
        } else {
            userId = "";
        }
    }

    private void loadKxList(int current){
        GetJpushTaskReq req=new GetJpushTaskReq();
        req.setCurrent(current);
        req.setSize(pageSize);
        req.setRelev_source_type("KX");
        MyInfoService myInfoService= HttpClient.createService(MyInfoService.class);
        // pageSize, current and the source type are sent as separate arguments of getJpushTaskKx.
        HttpClient.subscribe(myInfoService.getJpushTaskKx(pageSize, current,"KX"), new BaseObserverY<PageInfo<List<KXSelectResp>>>(this, false) {
            @Override
            public void onSuccess(PageInfo<List<KXSelectResp>> data) {
                if(null != data&&data.getRecords()!=null){
                    if(mErrorLayout != null){
                        mErrorLayout.setVisibility(View.GONE);
                    }
                    total = data.getTotal();
                    if(!isLoadMore){
                        items.clear();
                    }
                    for(KXSelectResp resp : data.getRecords()){
                        // Each record's kx_contents is replaced with the result of
                        // DesUtils.decrypt under Constant.YANKE_KEY before the adapter ever sees
                        // it.
                        resp.setKx_contents(DesUtils.decrypt(Constant.YANKE_KEY, resp.getKx_contents()));
                        items.add(resp);
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    // An empty load-more keeps the existing rows visible, so the error layout is
                    // only shown for a first page.
                    if(!isLoadMore&&mErrorLayout != null){
                        mErrorLayout.setVisibility(View.VISIBLE);
                    }
                }
                refreshLayout.finishRefresh(500);
            }
        });
    }
}
