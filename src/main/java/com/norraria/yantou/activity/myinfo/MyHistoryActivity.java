/*
 * Lists the signed-in user's browsing history in a paged, pull-to-refresh RecyclerView and lets
 * the user select entries and delete them. loadHistory fetches ten records per page and either
 * replaces or appends to historyList, which the HistoryInfoAdapter shares by reference. Outside
 * edit mode, a tap opens a detail screen chosen by the tapped view. In edit mode, a tap toggles
 * the row's check state and its position in selectedIds. Deleting sends the selected
 * trace_resource_ids to clearTrace, whose success triggers a refresh back to page one.
 */
package com.norraria.yantou.activity.myinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.activity.hd.HDDetailActivity;
import com.norraria.yantou.activity.kx.KXDetailActivity;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.activity.yj.TopicDetailActivity1;
import com.norraria.yantou.adapter.HistoryInfoAdapter;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.model.ClearTraceInfoReq;
import com.norraria.yantou.model.HistoryBean;
import com.norraria.yantou.model.HistoryReq;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.PageInfo;
import com.norraria.yantou.model.TopicBean;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DesUtils;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的浏览痕迹
 */
public class MyHistoryActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edit_layout)
    RelativeLayout editLayout;
    @BindView(R.id.checkbox_all)
    CheckBox checkBoxAll;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.text_btn)
    TextView editBtn;

    /**
     * Shared with the adapter by reference, so it is changed in place and each change is followed
     * by notifyDataSetChanged rather than a new list.
     */
    private List<HistoryBean> historyList = new ArrayList<>();
    /**
     * When false, the next loadHistory response replaces historyList; when true, the response is
     * appended. Refresh sets it to false, and a load-more that sends a request sets it to true.
     */
    private boolean loadingMore = false;
    private int page = 1;
    /**
     * Copied from the last response's getTotal(); load-more only sends a request while page <=
     * total.
     */
    private int total = 0;


    private HistoryInfoAdapter adapter;
    private String userId = "";
    /**
     * Holds selected row positions as decimal strings, e.g. rows 0 and 3 as "0" and "3". They
     * index historyList when deleting, so they refer to the list as it stood when the rows were
     * selected.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    private boolean editMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initData() {
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        // Without login info, userId stays empty and no history is requested.
        if(loginInfo != null){
            userId = loginInfo.getUser_id();
        }

        if(!StringUtils.isEmpty(userId)) {
            loadHistory();
        }
    }

    @Override
    public void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new HistoryInfoAdapter(this, historyList);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new HistoryInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Outside edit mode, the tapped child view's id picks the target screen, and each
                // case copies the fields that screen reads out of the HistoryBean at this
                // position.
                if(!editMode) {
                    Bundle bundle = new Bundle();
                    switch (view.getId()) {
                        case R.id.topic_more:
                        case R.id.topic_layout:

                            // Both topic view ids lead to the same screen, which is passed a
                            // TopicBean built from the history entry under Constant.DATA_KEY.
                            HistoryBean topicBean = historyList.get(position);
                            TopicBean bean = new TopicBean();
                            bean.setTopic_id(topicBean.getTopic_id());
                            bean.setLatest_update_time(topicBean.getLatest_update_time());
                            bean.setCover_img(topicBean.getCover_img());
                            bean.setSummary(topicBean.getSummary());
                            bean.setTitle(topicBean.getTitle());
                            bundle.putSerializable(Constant.DATA_KEY, bean);

                            Util.startActivityWithBundle(MyHistoryActivity.this, TopicDetailActivity1.class, bundle);
                            break;
                        case R.id.article_layout:
                            bundle.putSerializable("article_id", historyList.get(position).getArticle_id());
                            Util.startActivityWithBundle(MyHistoryActivity.this, ArticleDetailActivity.class, bundle);
                            break;
                        case R.id.activity_layout:
                            HistoryBean hdBean = historyList.get(position);
                            bundle = new Bundle();
                            // The channel id is passed as a string through concatenation.
                            bundle.putString("channel_id", hdBean.getChannelId() + "");
                            Util.startActivityWithBundle(MyHistoryActivity.this, HDDetailActivity.class, bundle);
                            break;
                        case R.id.kx_layout:
                            HistoryBean hxBean = historyList.get(position);
                            KXSelectResp kxSelectResp = new KXSelectResp();
                            kxSelectResp.setKx_id(hxBean.getKx_id());
                            kxSelectResp.setIs_pro(hxBean.isIs_pro());
                            kxSelectResp.setMain_tags(hxBean.getMain_tags());
                            // kx_contents is decrypted with YANKE_KEY before it is handed to the
                            // detail screen.
                            kxSelectResp.setKx_contents(DesUtils.decrypt(Constant.YANKE_KEY,hxBean.getKx_contents()));
                            kxSelectResp.setHtml_content(hxBean.getHtml_content());
                            kxSelectResp.setTitle(hxBean.getTitle());
                            kxSelectResp.setMain_tags_cn(hxBean.getMain_tags_cn());
                            kxSelectResp.setImages(hxBean.getImages());
                            kxSelectResp.setSub_tags(hxBean.getSub_tags());
                            kxSelectResp.setSub_tags_cn(hxBean.getSub_tags_cn());
                            kxSelectResp.setPost_time(hxBean.getPost_time());
                            bundle = new Bundle();
                            bundle.putSerializable(Constant.DATA_KEY,kxSelectResp);
                            Util.startActivityWithBundle(MyHistoryActivity.this, KXDetailActivity.class, bundle);
                            break;
                    }
                    Bundle bundleTo = new Bundle();
                }else{
                            // In edit mode a tap flips the row's check and adds or removes its
                            // position, e.g. tapping row 2 twice adds "2" and then removes it.
                            adapter.toggleChecked(position);
                            if(selectedIds.contains("" + position)){
                                selectedIds.remove(position + "");
                            }else{
                                selectedIds.add(position + "");
                            }
                            adapter.notifyDataSetChanged();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 with loadingMore false makes the response replace the whole
                // list.
                page = 1;
                loadingMore = false;
                loadHistory();
                // Closes the refresh header after 800 ms whatever the request does; onSuccess also
                // finishes it.
                refreshLayout.finishRefresh(800);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the check, e.g. with total 3 and page 3 it becomes 4 and
                // no request is sent.
                page ++;
                if(page <= total) {
                    loadHistory();
                    // Once a further page is requested, responses append rather than replace until
                    // the next refresh.
                    loadingMore = true;
                }
                refreshlayout.finishLoadMore(500);
            }
        });

        checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checks or unchecks every row and keeps selectedIds in step, adding each position
                // at most once.
                for(int i = 0;i < historyList.size(); i ++){
                    adapter.setChecked(i, isChecked);
                    if(isChecked){
                        if(!selectedIds.contains(i + "")) selectedIds.add(i + "");
                    }else{
                        selectedIds.remove(i + "");
                    }
                }
            }
        });
    }

    @OnClick()
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_btn:
                toggleEditMode();
                break;
            case R.id.btn_back://返回
                finish();
                break;
            case R.id.text_delet://删除
                // Joins the selected rows' trace_resource_ids with commas and strips the trailing
                // one, e.g. ids a and b give "a,b," and then "a,b". Nothing happens when no row is
                // selected.
                StringBuffer sb = new StringBuffer();
                if(selectedIds != null && selectedIds.size() > 0){
                    for(String position : selectedIds){
                        sb.append(historyList.get(Integer.parseInt(position)).getTrace_resource_id());
                        sb.append(",");
                    }
                    String temp = sb.toString();
                    temp = temp.substring(0, temp.lastIndexOf(","));
                    clearTrace(temp);
                    // Leaves edit mode directly and re-enables the pull-to-refresh and load-more
                    // that edit mode had turned off.
                    adapter.setEditMode(false);
                    editLayout.setVisibility(View.GONE);
                    editBtn.setText("编辑");
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadMore(true);
                    editMode = false;
                }
                break;
        }
    }

    /**
     * Asks the server to drop the given comma-separated trace resource ids for this user. On
     * success, autoRefresh fires the refresh listener, which reloads from page 1.
     */
    private void clearTrace(String resourceIds){
        ClearTraceInfoReq clearTraceInfoReq = new ClearTraceInfoReq();
        clearTraceInfoReq.setUser_id(userId);
        clearTraceInfoReq.setResource_ids(resourceIds);
        HttpClient.subscribe(HttpClient.createService(MyInfoService.class).clearTraceInfo(clearTraceInfoReq),
                new BaseObserverY<Boolean>(MyHistoryActivity.this, false) {
            @Override
            public void onSuccess(Boolean resource) {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void toggleEditMode(){
        // Unchecking the select-all box fires its listener when it was checked, which unchecks
        // every row; selectedIds is then emptied either way.
        checkBoxAll.setChecked(false);
        selectedIds.clear();
        editMode = !editMode;
        if(editMode){
            editLayout.setVisibility(View.VISIBLE);
            editBtn.setText("完成");
        }else{
            editLayout.setVisibility(View.GONE);
            editBtn.setText("编辑");
        }
        adapter.setEditMode(editMode);
        // Refresh and load-more are disabled while editing so the list, and the positions in
        // selectedIds, do not change under the selection.
        refreshLayout.setEnableRefresh(!editMode);
        refreshLayout.setEnableLoadMore(!editMode);

        if(editMode){
            // Entering edit mode starts with no rows checked.
            adapter.resetChecked();
        }
    }

    /**
     * Fetches page number page with ten records per page and merges the response into historyList
     * according to loadingMore.
     */
    private void loadHistory(){
        HistoryReq historyReq = new HistoryReq();
        historyReq.setUser_id(userId);
        historyReq.setCurrent(page);
        historyReq.setSize(10);

        HttpClient.subscribe(HttpClient.createService(MyInfoService.class).getTracePage(10, page),
                new BaseObserverY<PageInfo<List<HistoryBean>>>(MyHistoryActivity.this, false) {
            @Override
            public void onSuccess(PageInfo<List<HistoryBean>> resource) {
                if(resource != null && resource.getRecords() != null) {
                    int size = resource.getRecords().size();
                    total = resource.getTotal();
                    if(!loadingMore){
                        historyList.clear();
                    }
                    for(HistoryBean bean : resource.getRecords()){
                        // Entries whose trace_resource_type is "author" are dropped, so a page may
                        // add fewer than ten rows.
                        if(!bean.getTrace_resource_type().equals("author")) {
                            historyList.add(bean);
                        }
                    }
                }else{
                    // A response with no records empties the list on refresh but leaves it
                    // untouched on load-more.
                    if(!loadingMore){
                        historyList.clear();
                    }
                }
                // Check states are reset after every load, because replacing or appending rows
                // changes which entry each checked position would refer to.
                adapter.resetChecked();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            }
        });
    }

}
