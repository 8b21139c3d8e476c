/*
 * Shows an order confirmation for the product passed in the intent, then turns a tap on pay into a
 * payment request whose response is handed to WeChat pay. initData fills the screen from the
 * product and resets the shared "is_pay_success" flag in preferences to false. onClick builds a
 * UserPayReq from the logged-in user and the product and passes it to submitPay. onResume reads
 * the same flag: when it is true, it clears it, returns result 2001 to the caller and closes the
 * screen. onResume relies on initData having already assigned preferences.
 */
package com.norraria.yantou.activity.cp;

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
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.PayResp;
import com.norraria.yantou.model.ProductBean;
import com.norraria.yantou.model.UserPayReq;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.Util;
import com.norraria.yantou.utils.WXUtil;
import com.orhanobut.logger.Logger;

public class ArHdConfirmActivity extends BaseActivity {

    public static final String TAG = ArHdConfirmActivity.class.getSimpleName();

    public ProductBean product;

    public SharedPreferencesUtil preferences;

    @BindView(R.id.tag)
    public TextView tag;
    @BindView(R.id.desc)
    public TextView desc;
    @BindView(R.id.image)
    public RoundImageView image;
    @BindView(R.id.total_price)
    public TextView totalPrice;
    @BindView(R.id.price)
    public TextView price;

    @Override
    public int getLayoutId() {
        return R.layout.activity_arhd_order_confirm;
    }

    @Override
    public void initData() {
        preferences = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
        // The flag is reset so that a success left over from an earlier payment does not close
        // this screen on its first resume.
        preferences.putBoolean("is_pay_success", false);

        // The product comes from the extra keyed "open_type". Its methods are called right away,
        // so a missing extra fails here.
        product = (ProductBean) getIntent().getSerializableExtra("open_type");

        Util.reportData(this, "report_0000030", "OrderConfirmActivity", "", "",product.getProduct_id());

        tag.setText(product.getProduct_name());
        desc.setText("作者：" + product.getDescription());
        // A stored image path is treated as relative and prefixed with the static host. For
        // products of type "live" the stored value is used as the full URL. A null product type
        // throws at the equals call.
        String img_url = "http://app.example:8002/static"+product.getProduct_big_img();
        if(product.getProduct_type().equals("live")){
            img_url = product.getProduct_big_img();
        }
        Glide.with(this).load(img_url).error(R.drawable.ic_launcher).into(image);
        totalPrice.setText(product.getPrice());
        price.setText(product.getPrice());
    }

    @Override
    public void initView() {

    }

    public final void submitPay(UserPayReq req){
        // showError only defers to the base observer. On success, the PayResp goes straight to
        // WXUtil, which starts the payment with this activity.
        HttpClient.subscribe(HttpClient.createPublicService(MyInfoService.class).getPayQrs(req), new BaseObserverY<PayResp>(this, false) {
            @Override
            public void showError(int code, String msg)
            {
                super.showError(code, msg);
            }

            @Override
            public void onSuccess(PayResp result) {
                WXUtil.startWeChatPay(result, ArHdConfirmActivity.this);
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.pay})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.pay:
                // Without login info, the login screen opens instead. With login info but a null
                // product, nothing happens.
                LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
                if (loginInfo != null) {
                    if (product != null){
                        try{
                            String userId = loginInfo.getUser_id();
                            UserPayReq req = new UserPayReq();
                            req.setProd_id(product.getProduct_id());
                            String prodName = product.getProduct_name();
                            // Names longer than 20 characters are cut to characters 0 through 19,
                            // so a 25-character name is sent as its first 20.
                            if(prodName.length() > 20){
                                prodName = prodName.substring(0,20);
                            }
                            req.setProd_name(prodName);
                            req.setProd_type(product.getProduct_type());
                            // A price that does not parse as a number throws here. The catch below
                            // logs it and no request is sent.
                            req.setPay_amt(Double.parseDouble(product.getPrice()));
                            req.setUser_id(userId);
                            submitPay(req);
                        }catch (Exception e){
                            Logger.t(TAG).e(e.getLocalizedMessage());
                        }
                    }
                }else{
                    Util.startActivityWithBundle(this, LoginActivity.class, null);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the flag reads true, it is cleared before finishing so it cannot trigger again, and
        // result code 2001 tells the caller the payment went through.
        boolean isPaySuccess = preferences.getBoolean("is_pay_success");
        if(isPaySuccess){
            preferences.putBoolean("is_pay_success", false);
            setResult(2001);
            finish();
        }
    }

}
