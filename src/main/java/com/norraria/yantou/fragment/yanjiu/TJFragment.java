/*
 * Shows a recommended feed as a paged list with pull-to-refresh and load-more. initView wires the
 * adapter to the shared feeds list and sets the refresh and load-more listeners, and initData
 * requests page 1. Each request goes through loadHotInfo. Its success callback stores total,
 * clears feeds unless the loading flag is set, appends entries via addFeeds and redraws the list.
 * Item clicks copy the tapped FeedInfo's data into an ArticleBean or TopicBean and open a detail
 * screen, or send a report.
 */
package com.norraria.yantou.fragment.yanjiu;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.activity.yj.TopicDetailActivity1;
import com.norraria.yantou.adapter.HotInfoAdapter;
import com.norraria.yantou.api.YJService;
import com.norraria.yantou.fragment.BaseFragment;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.FeedBean;
import com.norraria.yantou.model.FeedInfo;
import com.norraria.yantou.model.HotInfoBean;
import com.norraria.yantou.model.PageReq;
import com.norraria.yantou.model.TopicBean;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.Util;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表
 */
public class TJFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.error_layout)
    public LinearLayout mErrorLayout;
    /**
     * Built in initView over the same feeds list instance, so clearing or adding to feeds and then
     * calling notifyDataSetChanged is what updates the rows.
     */
    public HotInfoAdapter adapter;
    public List<FeedInfo> feeds = new ArrayList<>();
    /**
     * False means the next successful response replaces feeds; true means it is appended. Refresh
     * sets it false and load-more sets it true.
     */
    public boolean loading = false;

    /**
     * Page number sent as the PageReq current value; starts at 1 and goes back to 1 on refresh.
     */
    public int page = 1;
    //数据总数
    public int total = 0;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tuijian;
    }

    @Override
    public void initData() {
        loadHotInfo(1); //加载默认
    }

    @Override
    public void initView(View view) {
        // Stays hidden until a response reports a total of zero.
        mErrorLayout.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(TJFragment.this.getActivity());
        adapter = new HotInfoAdapter(TJFragment.this.getActivity(), feeds);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new HotInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dispatches on the id of the tapped child view; any id other than these three
                // does nothing.
                switch (view.getId()) {
                    case R.id.article_layout:
                        // position indexes feeds directly, so it must match the adapter's row
                        // order over that list.
                        FeedBean feed = feeds.get(position).getData();
                        ArticleBean article = new ArticleBean();
                        article.setIs_author_pro(feed.isIs_author_pro());
                        article.setPrice(feed.getPrice());
                        article.setArticle_id(feed.getArticle_id());
                        article.setTitle(feed.getTitle());
                        article.setSummary(feed.getSummary());
                        article.setPuber_id(feed.getPuber_id());
                        article.setPuber_name(feed.getPuber_name());
                        article.setHtml(feed.getHtml());
                        article.setHtml_pro(feed.getHtml_pro());
                        article.setPuber_head_img(feed.getPuber_head_img());
                        article.setCover_img(feed.getCover_img());
                        // The detail screen receives the bean serialized under Constant.DATA_KEY.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(Constant.DATA_KEY, article);
                        Util.startActivityWithBundle(getActivity(), ArticleDetailActivity.class, bundle);
                        break;
                    case R.id.topic_more:
                        FeedBean tInfo = feeds.get(position).getData();
                        TopicBean topic = new TopicBean();
                        topic.setTopic_id(tInfo.getTopic_id());
                        topic.setSummary(tInfo.getSummary());
                        topic.setCover_img(tInfo.getCover_img());
                        topic.setArticle_count(tInfo.getArticle_count());
                        topic.setTitle(tInfo.getTitle());
                        topic.setLatest_update_time(tInfo.getLatest_update_time());

                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable(Constant.DATA_KEY, topic);
                        Util.startActivityWithBundle(getActivity(), TopicDetailActivity1.class, bundle2);
                        break;
                    case R.id.image: //简单上报
                        FeedBean st = feeds.get(position).getData();
                        // Sends only the feed's source id and opens no screen.
                        Util.reportData(getActivity(), "report_0000021", "TJFragment", "YJFragment", "", st.getSource_id());
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts from page 1. loading is reset after the request is issued, and
                // onSuccess reads it when the response is handled to decide whether to clear the
                // list.
                page = 1;
                loadHotInfo(page);
                loading = false;
                // Closes the refresh header after a 500 ms delay; onSuccess also calls
                // finishRefresh.
                refreshLayout.finishRefresh(500);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // page is incremented before the check and stays incremented when no request is
                // made. For example, with total 2 and page 2, page becomes 3, nothing is loaded,
                // and the footer still closes after 1000 ms.
                if (page <= total) {
                    loadHotInfo(page);
                    loading = true;
                }
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * Collects feed entries from a HotInfoBean by reflection: every declared field whose name
     * starts with "feed" is read and, when not null, appended to feeds. Such fields must hold
     * FeedInfo values, since any other type fails the cast with a ClassCastException that is not
     * caught here. Append order follows getDeclaredFields, which Java does not guarantee to match
     * declaration order.
     */
    public void addFeeds(HotInfoBean hotInfo) {
        Field[] fields = hotInfo.getClass().getDeclaredFields();
        for (Field field : fields) {
            // Needed so the fields of HotInfoBean can be read even when they are private.
            field.setAccessible(true);
            try {
                if (field.getName().startsWith("feed")) {
                    FeedInfo it = ((FeedInfo) field.get(hotInfo));
                    if (it != null) {
                        feeds.add(it);
                        // Each entry of type "ad" sends one report, so a response with two ad
                        // entries reports twice.
                        if (it.getType().equals("ad")){
                            Util.reportData(TJFragment.this.getActivity(), "report_0000020", "TJFragment", "YJFragment", "", "");
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests one page of the hot feed and applies it in the observer's onSuccess; nothing in
     * this method handles a failed request.
     */
    public final void loadHotInfo(int current) {
        PageReq pageReq = new PageReq();
        pageReq.setCurrent(current);
        BaseObserverY<HotInfoBean> observer = new BaseObserverY<HotInfoBean>(getActivity(),false) {
            @Override
            public void onSuccess(HotInfoBean hotInfo) {
                // Taken from every response; it is the bound that onLoadMore compares page
                // against.
                total = hotInfo.getTotal();
                // On first load or refresh the list is replaced, and the error layout shows only
                // when total is 0.
                if (!loading){
                    feeds.clear();
                    // The view fields are set to null by the binding's unbind, so they are checked
                    // before use.
                    if (mErrorLayout != null) {
                        mErrorLayout.setVisibility(total > 0 ? View.GONE : View.VISIBLE);
                    }
                }
                // Runs in both the replace and append cases, so new entries land after the
                // existing ones or fill the cleared list.
                addFeeds(hotInfo);
                adapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(500);
                }
            }
        };
        HttpClient.subscribe(HttpClient.createService(YJService.class).getHotInfo(pageReq), observer);
    }
}
