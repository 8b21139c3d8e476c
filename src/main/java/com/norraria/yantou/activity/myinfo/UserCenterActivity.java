/*
 * Runs the user-centre screen. At start it requests the page's ad resources and reports a view
 * event. On every resume it refreshes the login label, the membership text, the buy-button label
 * and the avatar from the application's shared login info. One onClick handles every bound click:
 * it picks a destination activity, calls checkLogin first for the pages that need a signed-in
 * user, and opens the page through Util.startActivityWithBundle. The ad banner gets its click
 * listener only after the resource request succeeds.
 */
package com.norraria.yantou.activity.myinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.activity.cp.BYVipProListActivity;
import com.norraria.yantou.activity.setting.PushSettingActivity;
import com.norraria.yantou.api.KXService;
import com.norraria.yantou.model.DataBean;
import com.norraria.yantou.model.GetResourceResp;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.UserMemberInfo;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.StatusBarUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends BaseActivity {
    /**
     * Injected by UserCenterActivity_ViewBinding, which also gives imageIcon and textBuyVip their
     * click listeners; unbind sets these fields back to null.
     */
    @BindView(R.id.image)
    public RoundImageView imageIcon;
    @BindView(R.id.login)
    public TextView loginText;
    @BindView(R.id.desc)
    public TextView descText;
    @BindView(R.id.text_buy_vip)
    public TextView textBuyVip;
    @BindView(R.id.image_ad)
    public RoundImageView imageAD;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    public void initData() {
        loadResources();
        Util.reportData(this, "report_0000034", "UserCenterActivity", "MainActivity", "", "");
    }

    @Override
    public void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    /**
     * Returns true only when login info exists and its user id is non-empty. Otherwise it opens
     * LoginActivity and returns false, and callers then return without opening the page they asked
     * for.
     */
    public final boolean checkLogin() {
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo == null || loginInfo.getUser_id().equals("")) {
            Util.startActivityWithBundle(this, LoginActivity.class, null);
            return false;
        } else {
            return true;
        }
    }

    // Loads the ad banner shown on the "my" page
    public final void loadResources() {
        KXService kxService = HttpClient.createService(KXService.class);
        // The request asks for the "my" resource position with the app type. Only onSuccess is
        // overridden, so a failed request gets whatever handling BaseObserverY provides.
        HttpClient.subscribe(kxService.getResources(Constant.APP_TYPE, "my"), new BaseObserverY<List<GetResourceResp>>(this, false) {
            @Override
            public void onSuccess(List<GetResourceResp> getHomeScenes) {
                List<DataBean> dataList = new ArrayList<>();
                // A null or empty response leaves dataList empty, so the banner gets no image and
                // no click listener.
                if (getHomeScenes != null && getHomeScenes.size() > 0) {
                    for (GetResourceResp info : getHomeScenes) {
                        // Each icon path is appended to a fixed static-file base URL; for example,
                        // an icon of "/a.png" becomes that base followed by "/a.png". An
                        // impression event is reported for every resource, even though only the
                        // first one is shown.
                        DataBean resource = new DataBean("http://api.example:8002/static" + info.getResource_icon(), null, 1, info.getResource_type(), info.getResource_url(), info.getResource_id());
                        dataList.add(resource);
                        Util.reportData(UserCenterActivity.this, "report_0000035", "UserCenterActivity", "MainActivity", "", resource.resource_id);
                    }
                }

                if (dataList.size() > 0) {
                    // Only the first resource is displayed. The listener captures dataList and
                    // reads index 0 again at click time.
                    Glide.with(UserCenterActivity.this).load(dataList.get(0).imageUrl).into(imageAD);
                    imageAD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DataBean dataBean = dataList.get(0);
                            // Only H5 resources open a web page
                            if (dataBean.resource_type.equals(Constant.H5_TYPE)) {
                                Util.reportData(UserCenterActivity.this, "report_0000036", "UserCenterActivity", "MainActivity", "", dataBean.resource_id);
                                Bundle bundle = new Bundle();
                                // The H5 address goes to WebActivity under the "h5url" bundle key;
                                // other resource types ignore the click.
                                bundle.putString("h5url", dataBean.resource_url);
                                Util.startActivityWithBundle(UserCenterActivity.this, WebActivity.class, bundle);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Each case either returns early (back, a failed login check or an unknown id) or sets
     * moveToActivity and breaks out to the shared launch at the end.
     */
    @OnClick({R.id.btn_back, R.id.image, R.id.dy_layout, R.id.sc_layout, R.id.image_layout, R.id.ts_layout, R.id.buy_layout,
            R.id.ts_setting_layout, R.id.ls_layout, R.id.hd_layout, R.id.kf_layout, R.id.aboutus_layout,
            R.id.userinfo_layout, R.id.text_buy_vip})
    public void onClick(View view) {
        Class moveToActivity;
        switch (view.getId()) {
            case R.id.btn_back:
                // Back only finishes the screen; returning here skips the launch below.
                finish();
                return;
            case R.id.image:
            // The avatar image and the user-info row lead to the same page.
            case R.id.userinfo_layout:
                if (checkLogin()) {
                    moveToActivity = UserInfoActivity.class;
                } else
                    return;
                break;
            case R.id.ls_layout:
                if (checkLogin()) {
                    moveToActivity = MyHistoryActivity.class;
                } else
                    return;
                break;
            case R.id.sc_layout:
                if (checkLogin()) {
                    moveToActivity = MyFavouriteActivity.class;
                } else
                    return;
                break;
            // Messages, push settings, customer service, about-us and the VIP purchase list all
            // open without a login check.
            case R.id.ts_layout:
                moveToActivity = MessageCenterActivity.class;
                break;
            case R.id.dy_layout:
                if (checkLogin()) {
                    moveToActivity = MyDYActivity.class;
                } else
                    return;
                break;
            case R.id.buy_layout:
                if (checkLogin()) {
                    moveToActivity = MyBuyProductActivity.class;
                } else
                    return;
                break;
            case R.id.ts_setting_layout:
                moveToActivity = PushSettingActivity.class;
                break;
            case R.id.hd_layout:
                if (checkLogin()) {
                    moveToActivity = HDCenterActivity.class;
                } else
                    return;
                break;
            case R.id.kf_layout:
                moveToActivity = UserServiceActivity.class;
                break;
            case R.id.aboutus_layout:
                moveToActivity = AboutUsActivity.class;
                break;
            case R.id.text_buy_vip:
                moveToActivity = BYVipProListActivity.class;
                break;
            default:
                return;
        }
        // This line is reached only through a break, so moveToActivity is always assigned here.
        Util.startActivityWithBundle(this, moveToActivity, null);
    }

    @Override
    public void onResume() {
        // The header is recomputed from the shared login info on each resume, not only once at
        // start.
        super.onResume();
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            // An empty user id leaves the login label unchanged.
            if (!StringUtils.isEmpty(loginInfo.getUser_id())) {
                loginText.setText(loginInfo.getUser_id());
            }
            UserMemberInfo userMemberInfo = loginInfo.getUser_member_info();
            if (userMemberInfo != null) {
                String memberId = userMemberInfo.getMember_id();
                // Only the member ids "hy_0" and "hy_1" change the texts. Any other id, or a null
                // id, leaves the membership text and the button label as they were.
                if (memberId != null && memberId.equals("hy_0")) {
                    descText.setText("您当前还未开通会员");
                    textBuyVip.setText("购买会员");
                } else if (memberId != null && memberId.equals("hy_1")) {
                    descText.setText(userMemberInfo.getMember_name());
                    textBuyVip.setText("立即续费");
                }
            }

        } else {
            // Without login info, all three texts are reset to the sign-in prompt and the
            // non-member defaults.
            loginText.setText("登录/注册");
            descText.setText("您当前还未开通会员");
            textBuyVip.setText("购买会员");
        }
        // The avatar is reloaded on every resume, whether or not the user is logged in.
        Util.loadUserAvatar(this, imageIcon);
    }
}
