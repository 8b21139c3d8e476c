/*
 * Shows the logged-in user's membership status, read from their products of type "me", and opens
 * VipDetailActivity when the membership row or the buy button is tapped. initData and
 * pull-to-refresh both call loadVipInfo, whose callback fills the expiry text and reveals the row
 * that initView hides.
 */
package com.norraria.yantou.fragment.myinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.cp.VipDetailActivity;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.fragment.BaseFragment;
import com.norraria.yantou.model.BuyProductResp;
import com.norraria.yantou.model.GetMyBuyReq;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.Util;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyBuyVipFragment extends BaseFragment {

    @BindView(R.id.vip_buy)
    public TextView vipBuy;
    @BindView(R.id.expire_date)
    public TextView expireDate;
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.hy_layout)
    public LinearLayout vipLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mybuy_vip;
    }

    @Override
    public void initData() {
        super.initData();
        loadVipInfo();
    }

    @Override
    public void initView(View view) {
        // The row stays hidden until a response arrives, so a logged-out user, for whom
        // loadVipInfo returns early, never sees it.
        vipLayout.setVisibility(View.GONE);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadVipInfo();
            }
        });
    }


    public final void loadVipInfo() {
        if (!Util.isLoggedIn()) {
            return;
        }

        String userId = BaseApplication.getInstance().getLoginUserId();
        GetMyBuyReq req = new GetMyBuyReq();
        req.setUser_id(userId);
        req.setProduct_type("me");
        MyInfoService service = HttpClient.createService(MyInfoService.class);
        HttpClient.subscribe(service.getMyProducts(req), new BaseObserverY<List<BuyProductResp>>(getActivity(), false) {
            @Override
            public void onSuccess(List<BuyProductResp> data) {
                if (data != null && !data.isEmpty()) {
                    vipLayout.setVisibility(View.VISIBLE);
                    //过期时间
                    String expDate = data.get(0).getExp_date();
                    // When DateUtil.isNotBeforeToday accepts the date, it is shown after the
                    // validity label; otherwise the expired label is shown without a date.
                    boolean inPeriod = DateUtil.isNotBeforeToday(expDate);
                    if (inPeriod) {
                        expireDate.setText("有效期 " + expDate);
                    } else {
                        expireDate.setText("已过期 ");
                    }
                } else {
                    // A null or empty list means no membership: the button text becomes the
                    // open-now prompt and the row says the membership is not active.
                    vipLayout.setVisibility(View.VISIBLE);
                    vipBuy.setText("立即开通");
                    expireDate.setText("您未开通白银会员");
                }
                refreshLayout.finishRefresh(500);
            }
        });
    }

    @OnClick({R.id.hy_layout, R.id.vip_buy})
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.hy_layout:
            case R.id.vip_buy:
                // Both targets open the same screen with a null bundle, so VipDetailActivity
                // receives no extras from here.
                Util.startActivityWithBundle(getActivity(), VipDetailActivity.class, null);
                break;
        }
    }
}
