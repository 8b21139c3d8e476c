/*
 * Shows the order summary for a chosen membership product and starts its payment. initData reads
 * the chosen product (extra "open_type") and a product list (extra Constant.DATA_KEY) from the
 * intent. It fills the list shown by the adapter that initView builds, then shows the chosen
 * product's price. Tapping pay builds a UserPayReq from that product, and payOrder hands the
 * server's PayResp to WXUtil.startWeChatPay. A shared-preferences flag "is_pay_success" links
 * these steps: it is cleared on entry, and onResume closes the screen with result 2001 once the
 * flag reads true.
 */
package com.norraria.yantou.activity.cp;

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
import com.norraria.yantou.adapter.CPKXOrderConfirmAdapter;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.PayResp;
import com.norraria.yantou.model.ProductBean;
import com.norraria.yantou.model.UserPayReq;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.Util;
import com.norraria.yantou.utils.WXUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.total_price)
    public TextView totalPrice;
    @BindView(R.id.price)
    public TextView price;

    /**
     * Backs the adapter created in initView; initData appends to this same list instance, so the
     * adapter shows the items without being rebuilt.
     */
    public List<ProductBean> products = new ArrayList<>();
    public CPKXOrderConfirmAdapter adapter;
    /**
     * Sum of the list items' prices parsed as doubles, e.g. items priced "30" and "45.5" give
     * 75.5.
     */
    public double totalAmount = 0;
    public ProductBean product;
    public static final String TAG = OrderConfirmActivity.class.getSimpleName();

    public SharedPreferencesUtil preferences;
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void initData() {
        preferences = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
        // Clears any leftover success flag so a value from an earlier payment cannot close this
        // screen on its first onResume.
        preferences.putBoolean("is_pay_success", false);
        // This extra must be present: it is dereferenced at once for the report call and the price
        // texts, so a missing extra fails here.
        product = (ProductBean)getIntent().getSerializableExtra("open_type");
        Util.reportData(OrderConfirmActivity.this, "report_0000030", "OrderConfirmActivity", "", "", product.getProduct_id());
        List<ProductBean> product_list = (List<ProductBean>)getIntent().getSerializableExtra(Constant.DATA_KEY);
        if (product_list != null) {
            for (ProductBean data : product_list) {
                totalAmount += Double.parseDouble(data.getPrice());
                // Each item takes the chosen product's description, so every row shows the same
                // text.
                data.setDescription(product.getDescription());
                products.add(data);
            }
            // Relies on initView having already created adapter; otherwise this call has no
            // adapter to notify.
            adapter.notifyDataSetChanged();
        }
        totalPrice.setText(product.getPrice());
        price.setText(product.getPrice());
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adapter = new CPKXOrderConfirmAdapter(this, products);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.btn_back, R.id.pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.pay:
                LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
                if (loginInfo != null) {
                    if (product != null) {
                        try {
                            String userId = loginInfo.getUser_id();
                            UserPayReq userPayReq = new UserPayReq();
                            userPayReq.setProd_id(product.getProduct_id());
                            userPayReq.setProd_name(product.getProduct_name());
                            userPayReq.setProd_type(product.getProduct_type());
                            // A price that is not a number throws here; the catch below only logs
                            // it, so no request is sent.
                            userPayReq.setPay_amt(Double.parseDouble(product.getPrice()));
                            userPayReq.setUser_id(userId);
                            payOrder(userPayReq);
                        } catch (Exception e) {
                            Logger.t(TAG).e(e.getLocalizedMessage());
                        }
                    }
                } else {
                    // Not logged in: the login screen opens instead of the payment.
                    Util.startActivityWithBundle(OrderConfirmActivity.this, LoginActivity.class, null);
                }
                break;
        }
    }

    /**
     * Sends the payment request. On success the returned PayResp goes straight to WeChat Pay with
     * this activity as context, and errors go to BaseObserverY's own handling.
     */
    public final void payOrder(UserPayReq userPayReq) {
        HttpClient.subscribe(HttpClient.createPublicService(MyInfoService.class).getPayQrs(userPayReq),new BaseObserverY<PayResp>(this, false) {
            @Override
            public void showError(int code, String msg) {
                super.showError(code, msg);
            }

            @Override
            public void onSuccess(PayResp data) {
                WXUtil.startWeChatPay(data, OrderConfirmActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Close with a success result once the payment has been completed
        boolean b = preferences.getBoolean("is_pay_success");
        if(b) {
            preferences.putBoolean("is_pay_success", false);
            // 2001 is the result code ProKXListActivity checks, together with request code 2000,
            // before it hides its purchase buttons.
            setResult(2001);
            finish();
        }
    }

}
