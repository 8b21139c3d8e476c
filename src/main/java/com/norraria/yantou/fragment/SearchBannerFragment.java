/*
 * Shows a header strip with a rotating marquee of trending titles and the signed-in user's avatar.
 * Data setup starts two network requests. One gathers titles from the hot recommendation response
 * into hotWords and rebuilds the marquee. The other fetches the user's profile, loads the avatar
 * and stores its path in shared preferences. View setup builds the marquee from whatever hotWords
 * holds at that moment, so the marquee can start empty and be filled when the titles arrive;
 * tapping an item opens the search screen, and tapping the icon area opens the user center.
 */
package com.norraria.yantou.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.SearchActivity;
import com.norraria.yantou.activity.myinfo.UserCenterActivity;
import com.norraria.yantou.api.KXService;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.model.ActivityBean;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.HotRecommendResp;
import com.norraria.yantou.model.KXBean;
import com.norraria.yantou.model.TopicBean;
import com.norraria.yantou.model.UserInfoBean;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SearchBannerFragment extends BaseFragment {

    private static final String TAG = SearchBannerFragment.class.getSimpleName();

    /**
     * Shared preferences helper, assigned in initData and written from the user-info callback with
     * the avatar path.
     */
    private SharedPreferencesUtil spUtil;

    @BindView(R.id.marqueeView)
    SimpleMarqueeView mSimpleMarqueeView;
    @BindView(R.id.imageIcon)
    RoundImageView imageIcon;

    /**
     * Titles shown by the marquee and passed to the search screen, in order; it is typed as a List
     * but built as an ArrayList, which the click handler relies on when it casts it for the
     * Bundle.
     */
    private List<String> hotWords = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_banner;
    }

    @Override
    public void initData() {
        super.initData();
        loadHotWords();
        loadUserInfo();
        spUtil = BaseApplication.getInstance().getSharedPreferencesUtil();
    }

    @Override
    public void initView(View v) {
        // hotWords may still be empty here; loadHotWords calls setupMarquee again once titles
        // arrive.
        setupMarquee();
    }

    // Collects the titles of all hot recommendations and shows them in the marquee.
    private void loadHotWords() {
        KXService service = (KXService) HttpClient.createService(KXService.class);
        HttpClient.subscribe(service.getHotRecommend(), new BaseObserverY<HotRecommendResp>(getActivity(), false) {

            @Override
            public void onSuccess(HotRecommendResp result) {
                // A null response keeps the previous titles, because the clear below only runs for
                // a non-null result.
                if (result != null) {
                    // Titles are appended in a fixed order: activities, then articles, then kx
                    // items, then topics; e.g. 2 activities, 1 article, an empty kx list and a
                    // null topic list give three words, the two activity titles first.
                    List<ActivityBean> activity = result.getActivity();
                    // Clearing before the four loops makes a reload replace the words rather than
                    // append to them; a response whose four lists are all null therefore empties
                    // the marquee.
                    hotWords.clear();
                    if (activity != null) {
                        for (ActivityBean ac : activity) {
                            hotWords.add(ac.getTitle());
                        }
                    }
                    List<ArticleBean> article = result.getArticle();
                    if (article != null) {
                        for (ArticleBean ar : article) {
                            hotWords.add(ar.getTitle());
                        }
                    }
                    List<KXBean> kx = result.getKx();
                    if (kx != null) {
                        for (KXBean k : kx) {
                            hotWords.add(k.getTitle());
                        }
                    }
                    List<TopicBean> topic = result.getTopic();
                    if (topic != null) {
                        for (TopicBean t : topic) {
                            hotWords.add(t.getTitle());
                        }
                    }
                    // Rebuild the marquee so it shows the refreshed titles.
                    setupMarquee();
                }
            }
        });
    }

    /**
     * Each call creates a new SimpleMF factory over hotWords, installs it, starts flipping and
     * replaces the item click listener.
     */
    private void setupMarquee() {
        final MarqueeFactory marqueeFactory = new SimpleMF<>(getActivity());
        marqueeFactory.setData(hotWords);
        mSimpleMarqueeView.setMarqueeFactory(marqueeFactory);
        mSimpleMarqueeView.startFlipping();
        mSimpleMarqueeView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, Object data, int position) {
                Logger.t(TAG).d("SimpleMarqueeView is clicked, item = " + position);
                Bundle bundle = new Bundle();
                // With no titles the search screen still opens, just with an empty Bundle;
                // position indexes hotWords directly, so it assumes the marquee shows this list in
                // the same order.
                if (hotWords.size() > 0) {
                    String d = hotWords.get(position);
                    bundle.putString(Constant.DATA_KEY, d);
                    // The cast holds because hotWords is the ArrayList created at the field.
                    bundle.putStringArrayList("hotsearch", (ArrayList<String>) hotWords);
                }
                Util.startActivityWithBundle(getActivity(), SearchActivity.class, bundle);
            }
        });
    }

    // Loads the logged-in user's avatar and caches its path.
    private void loadUserInfo() {
        String user_id;
        // Without login info or with a blank user id no request is made and the icon keeps what it
        // already shows.
        if (BaseApplication.getInstance().getLoginInfo() != null) {
            user_id = BaseApplication.getInstance().getLoginInfo().getUser_id();
        } else {
            return;
        }
        if (StringUtils.isBlank(user_id)) {
            return;
        }
        UserInfoBean bean = new UserInfoBean();
        bean.setUser_id(user_id);
        MyInfoService service = (MyInfoService) HttpClient.createService(MyInfoService.class);
        HttpClient.subscribe(service.getUserInfo(bean), new BaseObserverY<UserInfoBean>(getActivity(), false) {

            @Override
            public void onSuccess(UserInfoBean result) {

                if (result != null) {
                    // The avatar URL is a fixed server prefix followed by the head_img path;
                    // yonghu1 is drawn if loading fails.
                    Glide.with(getActivity())
                            .load("http://img.example:8002/static" + result.getHead_img())
                            .error(R.drawable.yonghu1).into(imageIcon);
                    // Only the raw head_img path is cached, not the full URL.
                    spUtil.putString(Constant.USER_ICON_KEY, result.getHead_img());
                }
            }
        });
    }

    @OnClick(R.id.icon_layout)
    public void onClick(View v) {
        // Only icon_layout is bound to this handler, so the switch has a single case.
        switch (v.getId()) {
            case R.id.icon_layout:
                Util.startActivityWithBundle(getActivity(), UserCenterActivity.class, null);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the avatar through Util every time the fragment resumes, for example after
        // returning from the user center.
        Util.loadUserAvatar(getActivity(), imageIcon);
    }
}
