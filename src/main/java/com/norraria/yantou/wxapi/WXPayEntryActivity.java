/*
 * Shows the outcome of a pay request. The IWXAPI passes the launching intent, or a newer one, to
 * onResp. onResp fills a non-cancelable dialog with a status text and image, and tapping its OK
 * button closes the activity. On success it also stores a success flag, syncs the logged-in user's
 * authority and reports the transaction.
 */
package com.norraria.yantou.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.dialog.PayAlertDialog;
import com.norraria.yantou.utils.AuthorityCheck;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	public IWXAPI api;
    public PayAlertDialog payDialog;
    public TextView statusText;
    public TextView okButton;
    public ImageView statusImage;

    public SharedPreferencesUtil prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        // Back presses cannot dismiss the dialog, so it is closed through its OK button.
        payDialog = new PayAlertDialog(this, R.style.dialog_style);
        payDialog.setCancelable(false);

        // These views are looked up on the dialog, not on this activity's layout.
        statusText = payDialog.findViewById(R.id.text_status);
        statusImage = payDialog.findViewById(R.id.imageView);
        okButton = payDialog.findViewById(R.id.ok);

        prefs = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current before the new intent is handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

    @Override
    public void onResp(BaseResp resp) {
        Logger.t("WXPayEntryActivity").d("onPayFinish, errCode = " + resp.errCode);
        // Responses of any other type are ignored, and no dialog is shown.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode is compared as text: 0 is success, -1 is failure and -2 is cancelled. Any
            // other code still shows the dialog with whatever text and image it already had.
            if ("0".equals("" + resp.errCode)) {
                // The success flag is written before the UI changes and is never cleared in this
                // class.
                prefs.putBoolean("is_pay_success", true);
                getString(R.string.pay_result_callback_msg, "支付成功");
                statusText.setText("支付成功");
                statusImage.setImageResource(R.drawable.tijiao);
                String userId = BaseApplication.getInstance().getLoginUserId();
                // Authority sync is skipped when no user is logged in.
                if(!StringUtils.isEmpty(userId)){
                    AuthorityCheck.syncAuthority(this, userId);
                }

                Util.reportData(this, "report_0000031", "WXPayEntryActivity",
                        "OrderConfirmActivity", "", resp.transaction);
            } else if ("-1".equals("" + resp.errCode)) {
                getString(R.string.pay_result_callback_msg, "支付失败");
                statusText.setText("支付失败");
                statusImage.setImageResource(R.drawable.hdpisvg);
            } else if ("-2".equals("" + resp.errCode)) {
                getString(R.string.pay_result_callback_msg, "用户取消支付");
                statusText.setText("支付取消");
                statusImage.setImageResource(R.drawable.hdpisvg);
            }
            // Tapping OK finishes the activity.
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WXPayEntryActivity.this.finish();
                }
            });
            payDialog.show();
        }
    }
}
