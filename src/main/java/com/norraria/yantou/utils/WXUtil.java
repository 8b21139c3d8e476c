/*
 * WeChat helpers: one turns a bitmap into PNG bytes for message thumbnails, and one starts WeChat
 * Pay from a server PayResp. startWeChatPay sends an analytics event through Util.reportData,
 * checks that WeChat is installed, then builds and sends a PayReq.
 */
package com.norraria.yantou.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.norraria.yantou.model.PayResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;

public class WXUtil {

    /**
     * PNG is lossless, so the quality value 100 has no effect. With toRecycle true the source
     * bitmap is recycled after encoding and must not be used again.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean toRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (toRecycle) {
            bitmap.recycle();
        }
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Stops with an error toast when the response has no prepay id, and with a toast when WeChat
     * is not installed. Nonce, timestamp and signature come straight from the server response.
     */
    public static void startWeChatPay(PayResp response, Activity ctx) {
        String prepayId = response.getWx_qr_code();

        if (StringUtils.isEmpty(prepayId)) {
            Toasty.error(ctx, "调起微信支付失败，请重试").show();
            return;
        }

        // Sent before the install check, so the event is reported even when WeChat is missing; the
        // prepay id travels as ext_a.
        Util.reportData(ctx, "report_0000037", "OrderConfirmActivity", "", "", prepayId);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(ctx, Constant.WX_APP_ID, false);
        boolean isInstalled = wxapi.isWXAppInstalled();
        if (!isInstalled) {
            Toasty.normal(ctx, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq request = new PayReq();
        request.appId = Constant.WX_APP_ID;
        request.partnerId = "YOUR_PARTNER_ID";
        request.prepayId = prepayId;// 微信返回的支付交易会话ID
        request.nonceStr = response.getNoncestr();
        request.timeStamp = response.getTimestamp();
        // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payments.
        request.packageValue = "Sign=WXPay";
        request.sign = response.getSign();
        wxapi.sendReq(request);
    }
}
