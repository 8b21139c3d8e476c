/*
 * Shows a paged list of VIP product feed items, with a header that reflects the user's membership.
 * onResume and pull-to-refresh reload page 1, and load-more requests the next page. loadPage sends
 * the request and, on success, either replaces or extends feedList, which it shares with the
 * adapter. addFeedInfos pulls the FeedInfo items out of each response by reflection. Tapping an
 * item opens a photo viewer, a kx detail screen or an article detail screen, depending on which
 * part of the item was tapped.
 */
package com.norraria.yantou.activity.cp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.norraria.yantou.activity.kx.KXDetailActivity;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.adapter.BYVipProListAdapter;
import com.norraria.yantou.api.CPService;
import com.norraria.yantou.model.FeedBean;
import com.norraria.yantou.model.FeedInfo;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.PageReq;
import com.norraria.yantou.model.UserMemberInfo;
import com.norraria.yantou.model.VipProductListBean;
import com.norraria.yantou.utils.AuthorityCheck;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DesUtils;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.Util;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BYVipProListActivity extends BaseActivity {

    /**
     * The adapter holds this same list, so loadPage changes it in place and then notifies the
     * adapter.
     */
    public List<FeedInfo> feedList = new ArrayList<>();
    public String userId = "";

    /**
     * The flag is read only in loadPage's onSuccess, where true means append and false means
     * replace the list with the response.
     */
    public boolean loadingMore = false;
    public int page = 1;
    public int pageSize = 10;
    public int total;
    public BYVipProListAdapter adapter;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.vip_type)
    public TextView vipType;
    @BindView(R.id.vip_type_tip)
    public TextView vipTypeTip;
    @BindView(R.id.vip_buy_btn)
    public TextView vipTypeBtn;

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_by_vip_prolist;
    }

    @Override
    public void initData() {

        // These defaults apply to non-members. Only a member id equal to HY_1_KEY switches the
        // header to the membership name, its expiry and a renewal label.
        vipTypeTip.setText("");
        vipTypeBtn.setText("立即开通");
        if(Util.isLoggedIn()){
            LoginInfo info = BaseApplication.getInstance().getLoginInfo();
            if(info != null){
                UserMemberInfo memberInfo = info.getUser_member_info();
                if(memberInfo != null){
                    String memberId = memberInfo.getMember_id();
                    if(Constant.HY_1_KEY.equals(memberId)){
                        vipType.setText("YClub白银会员");
                        vipTypeTip.setText("有效期 " + memberInfo.getMember_exp());
                        vipTypeBtn.setText("立即续费");
                    }

                }
            }
        }
    }

    @Override
    public void initView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        adapter = new BYVipProListAdapter(this, feedList);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new BYVipProListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()){
                    case R.id.layout_images:
                        FeedBean feedBean = feedList.get(position).getData();
                        KXSelectResp resp = new KXSelectResp();
                        resp.setMain_tags(feedBean.getMain_tags());
                        resp.setImages(feedBean.getImages());
                        resp.setIs_pro(feedBean.isIs_pro());
                        //check
                        if (resp.isIs_pro()) {
                            String main_tags = resp.getMain_tags();
                            if (main_tags.indexOf("{") != -1) {
                                main_tags = main_tags.replace("{", "");
                            }
                            if (main_tags.indexOf("}") != -1) {
                                main_tags = main_tags.replace("}", "");
                            }
                            boolean enter = AuthorityCheck.hasAuthority("kx", main_tags, "", userId);
                            if (!enter) return;
                        }

                        // Braces are removed and the paths split on SEPARATOR. At most three are
                        // kept, each prefixed with the static host, so four paths yield an array
                        // of three URLs.
                        String images = resp.getImages().replace("{", "").replace("}", "");
                        String[] imgs = images.split(Constant.SEPARATOR);

                        int len = imgs.length;
                        if (len > 3){
                            len = 3;
                        }
                        String[] arr = new String[len];

                        for(int i=0;i<len;i++){
                            arr[i] = "http://app.example:8002/static" + imgs[i];
                        }

                        Bundle bundle = new Bundle();
                        bundle.putStringArray(Constant.DATA_KEY, arr);
                        Intent intent = new Intent(BYVipProListActivity.this, PhotoViewActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 100);
                        break;
                    case R.id.kx_layout:
                        Bundle bundle1 = new Bundle();
                        FeedBean kxBean = feedList.get(position).getData();
                        KXSelectResp _resp = new KXSelectResp();
                        _resp.setKx_id(kxBean.getKx_id());
                        _resp.setTitle(kxBean.getTitle());
                        _resp.setHtml_content(kxBean.getHtml_content());
                        String kx_contents = kxBean.getKx_contents();
                        // The kx contents are decrypted before being passed on, so the detail
                        // screen receives readable text.
                        _resp.setKx_contents(DesUtils.decrypt(Constant.YANKE_KEY,kx_contents));
                        _resp.setMain_tags_cn(kxBean.getMain_tags_cn());
                        _resp.setMain_tags(kxBean.getMain_tags());
                        _resp.setSub_tags(kxBean.getSub_tags());
                        _resp.setSub_tags_cn(kxBean.getSub_tags_cn());
                        _resp.setImages(kxBean.getImages());
                        _resp.setPost_time(kxBean.getPost_time());
                        _resp.setIs_pro(kxBean.isIs_pro());
                        bundle1.putSerializable(Constant.DATA_KEY, _resp);
                        Util.startActivityWithBundle(BYVipProListActivity.this, KXDetailActivity.class, bundle1);
                        break;
                    case R.id.article_layout:
                        FeedBean articleBean = feedList.get(position).getData();
                        Bundle articleBd = new Bundle();
                        articleBd.putSerializable("article_id", articleBean.getArticle_id());
                        Util.startActivityWithBundle(BYVipProListActivity.this, ArticleDetailActivity.class, articleBd);
                        break;
                }
            }
        });

        /**
         * 绑定刷新事件
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts again from page 1 with loadingMore false, so the response
                // replaces the list. finishRefresh(500) ends the spinner after a fixed delay,
                // whether or not the response has arrived.
                page = 1;
                loadPage(page);
                refreshLayout.finishRefresh(500);
                loadingMore = false;
            }
        });
        /**
         * 绑定上拉加载事件
         */
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number advances and loadingMore becomes true, so this response is
                // appended.
                page++;
                loadPage(page);
                loadingMore = true;
                refreshlayout.finishLoadMore(500);
            }
        });

    }

    @OnClick({R.id.btn_back, R.id.vip_buy_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.vip_buy_btn:
                Class<?> aClass = VipDetailActivity.class;
                if(!Util.isLoggedIn()){
                    aClass = LoginActivity.class;
                }
                Util.startActivityWithBundle(this, aClass, null);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // userId is refreshed on every resume. After a logout it keeps its previous value.
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            userId = loginInfo.getUser_id();
        }
        // reload from the first page, replacing the current list
        page = 1;
        loadingMore = false;
        loadPage(1);
    }

    public void addFeedInfos(VipProductListBean vipProductListBean){
        // Every declared field whose name starts with "feed" is read and cast to FeedInfo, and
        // null fields are skipped. A feed-named field of another type throws ClassCastException,
        // which is not caught here. The order of items follows getDeclaredFields, which Java does
        // not guarantee to match source order.
        Field[] fields = vipProductListBean.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true); // 设置属性可访问
            try {
                // 判断字段名是否以"feed"开头
                if (field.getName().startsWith("feed")) {
                    FeedInfo value = (FeedInfo) field.get(vipProductListBean);
                    if (value != null) {
                        feedList.add(value);
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The parameter shadows the page field, so the requested page is whatever the caller passes.
     */
    public final void loadPage(int page){
        PageReq param = new PageReq();
        param.setCurrent(page);
        param.setSize(pageSize);

        HttpClient.subscribe(HttpClient.createService(CPService.class)
                .getProductShowList(param), new BaseObserverY<VipProductListBean>(this, false) {
            @Override
            public void onSuccess(VipProductListBean result) {
                total = result.getTotal();
                // The list is cleared only when not loading more, so a refresh or resume replaces
                // the list while load-more extends it.
                if(!loadingMore) feedList.clear();
                addFeedInfos(result);
                adapter.notifyDataSetChanged();
            }
        });
    }

}
