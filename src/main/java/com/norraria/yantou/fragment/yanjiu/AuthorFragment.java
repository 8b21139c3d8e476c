/*
 * Shows author tags in one list and the authors for the chosen tag in another, with
 * pull-to-refresh, load-more, a detail screen and a subscribe action. initData reads the logged-in
 * user id and loads the tags. onResume resets the selection to the first tag and fetches page 1
 * with no tag filter. Tag taps, refresh and load-more all go through requestAuthors, sharing
 * tagId, page, total and isLoadMore to decide what to fetch and whether the response replaces or
 * extends the authors list.
 */
package com.norraria.yantou.fragment.yanjiu;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.yj.AuthorDetailActivity;
import com.norraria.yantou.adapter.AuthorAdapter;
import com.norraria.yantou.adapter.AuthorKindAdapter;
import com.norraria.yantou.api.YJService;
import com.norraria.yantou.fragment.BaseFragment;
import com.norraria.yantou.model.AddConcernInfoReq;
import com.norraria.yantou.model.AuthorBean;
import com.norraria.yantou.model.AuthorTagBean;
import com.norraria.yantou.model.GetAuthorInfoReq;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.PageInfo;
import com.norraria.yantou.model.Result;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuthorFragment extends BaseFragment {
    @BindView(R.id.recyclerView_kind)
    public RecyclerView recyclerViewKind;
    @BindView(R.id.recyclerView_author)
    public RecyclerView recyclerViewAuthor;
    @BindView(R.id.error_layout)
    public LinearLayout mErrorLayout;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;

    public AuthorKindAdapter kindAdapter;
    public List<AuthorTagBean> tags = new ArrayList<>();

    public AuthorAdapter authorAdapter;
    public List<AuthorBean> authors = new ArrayList<>();

    /**
     * Shared paging state: page is the 1-based page last requested, total comes from the latest
     * author response and bounds load-more, and isLoadMore selects appending over replacing.
     */
    public boolean isLoadMore = false;
    public int page = 1;
    public int total = 0;
    public int pageSize = 10;
    /**
     * An empty tagId sends no tag filter; userId stays empty if nobody is logged in when initData
     * runs.
     */
    public String tagId = "";
    public String userId = "";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_author;
    }

    @Override
    public void initView(View view) {
        mErrorLayout.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        kindAdapter = new AuthorKindAdapter(getActivity(), tags);
        recyclerViewKind.setLayoutManager(layoutManager);
        recyclerViewKind.setItemAnimator(new DefaultItemAnimator());
        recyclerViewKind.setAdapter(kindAdapter);

        // Position 0 is the leading entry that loadTags inserts with an empty tag id, so it is
        // checked by default.
        kindAdapter.setCheckedPosition(0);
        kindAdapter.setOnItemClickListener(new AuthorKindAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                kindAdapter.setCheckedPosition(position);
                kindAdapter.notifyDataSetChanged();

                // The tag id is kept in tagId so later refresh and load-more requests reuse it,
                // and paging is reset so the first page replaces the current authors.
                AuthorTagBean tag = tags.get(position);
                tagId = tag.getTag_id();
                page = 1;
                isLoadMore = false;
                requestAuthorsForTag(tag.getTag_id(), page);
            }
        });

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        authorAdapter = new AuthorAdapter(getActivity(), authors);
        recyclerViewAuthor.setLayoutManager(layoutManager1);
        recyclerViewAuthor.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAuthor.setAdapter(authorAdapter);
        authorAdapter.setOnItemClickListener(new AuthorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // One listener handles both a tap on the row layout, which opens the author
                // detail, and a tap on the subscribe control, which needs a login.
                switch (view.getId()) {
                    case R.id.kx_layout:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(Constant.DATA_KEY, (Serializable) authors.get(position));
                        Util.startActivityWithBundle(getActivity(), AuthorDetailActivity.class, bundle);
                        break;
                    case R.id.subscribe:
                        // subscribe reads the login info without a null check, so it is only
                        // reached after this login test; other users are sent to LoginActivity
                        // with no extras.
                        if (Util.isLoggedIn())
                            subscribe(Constant.AUTHOR_KEY, authors.get(position).getAuthor_id());
                        else
                            Util.startActivityWithBundle(getActivity(), LoginActivity.class, null);
                        break;
                }

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh keeps the current tagId, so it reloads the first page of the selected
                // tag.
                page = 1;
                requestAuthorsForTag(tagId, page);
                isLoadMore = false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the check, as in the article list: with total 2 and page
                // 2, page becomes 3 and nothing is requested.
                page++;
                if (page <= total) {
                    requestAuthorsForTag(tagId, page);
                    isLoadMore = true;
                }
                refreshLayout.finishLoadMore(1000);
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        // userId is set only here and is sent with every author request.
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null)
            userId = loginInfo.getUser_id();
        loadTags();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume selects the first tag again and reloads page 1 of all authors, dropping any
        // tag chosen earlier.
        kindAdapter.setCheckedPosition(0);
        kindAdapter.notifyDataSetChanged();
        tagId = "";
        page = 1;
        isLoadMore = false;
        requestAuthors(1, "");
    }

    public final void subscribe(String type, String typeId) {
        // Uses a local userId taken fresh from the login info instead of the field, then links
        // that user to the item of the given type and id, here Constant.AUTHOR_KEY with an author
        // id, and shows a short toast on success.
        String userId = BaseApplication.getInstance().getLoginInfo().getUser_id();
        AddConcernInfoReq req = new AddConcernInfoReq();
        req.setUser_id(userId);
        req.setConcern_info_type(type);
        req.setConcern_info_id(typeId);

        YJService service = HttpClient.createService(YJService.class);
        HttpClient.subscribe(service.addConcern(req), new BaseObserverY<Result>(getActivity(), false) {
            @Override
            public void onSuccess(Result result) {
                Toasty.normal(BaseApplication.getAppContext(), "订阅成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void requestAuthorsForTag(String tagId, int page) {
        // Only swaps the argument order for requestAuthors.
        requestAuthors(page, tagId);
    }

    public final void loadTags() {
        YJService service = HttpClient.createService(YJService.class);
        HttpClient.subscribe(service.getAuthorTags(), new BaseObserverY<List<AuthorTagBean>>(getActivity(), false) {
            @Override
            public void onSuccess(List<AuthorTagBean> tagBeans) {
                // A null or empty tag list keeps the existing tags. Otherwise the list is rebuilt
                // with a first entry whose tag id is empty, so picking it requests authors with no
                // filter, followed by the server's tags in order.
                if (tagBeans != null && tagBeans.size() > 0) {
                    tags.clear();
                    AuthorTagBean tagBean = new AuthorTagBean();
                    tagBean.setTag_id("");
                    tagBean.setTag_name("全部");
                    tags.add(tagBean);

                    for (AuthorTagBean tagBean1 : tagBeans)
                        tags.add(tagBean1);
                    kindAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void requestAuthors(int page, String tagId) {
        GetAuthorInfoReq req = new GetAuthorInfoReq();
        req.setCurrent(page);
        req.setSize(pageSize);
        req.setUser_id(userId);
        // tag_ids is added only for a non-blank tagId; an empty id leaves the request unfiltered.
        if (!StringUtils.isBlank(tagId))
            req.setTag_ids(tagId);

        YJService service = HttpClient.createService(YJService.class);
        HttpClient.subscribe(service.getAuthorInfo(req), new BaseObserverY<PageInfo<List<AuthorBean>>>(getActivity(), false) {
            @Override
            public void onSuccess(PageInfo<List<AuthorBean>> authorResule) {
                if (authorResule != null && authorResule.getRecords() != null) {
                    total = authorResule.getTotal();
                    // On a first-page response the list is cleared and the error layout is shown
                    // if the page has no records; on load-more the records are appended and the
                    // layout is left as it is.
                    if (!isLoadMore) {
                        authors.clear();
                        if (mErrorLayout != null)
                            mErrorLayout.setVisibility(authorResule.getRecords().size() > 0 ? View.GONE : View.VISIBLE);
                    }
                    for (AuthorBean model : authorResule.getRecords()) {
                        authors.add(model);
                    }
                    authorAdapter.notifyDataSetChanged();
                } else {
                    // A missing payload empties the list and shows the error layout only for a
                    // first-page request; during load-more the current authors stay.
                    if (!isLoadMore) {
                        authors.clear();
                        if (mErrorLayout != null)
                            mErrorLayout.setVisibility(View.VISIBLE);
                        authorAdapter.notifyDataSetChanged();
                    }
                }
                // Both branches end the refresh indicator after a 500 ms delay.
                if (refreshLayout != null)
                    refreshLayout.finishRefresh(500);
            }
        });
    }
}
