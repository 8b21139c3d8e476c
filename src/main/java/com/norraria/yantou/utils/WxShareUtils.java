/*
 * Builds and sends WeChat share messages: a saved image file, a webpage with the launcher icon as
 * its thumbnail, or a webpage whose thumbnail Glide downloads in the background. The public share
 * methods each create an IWXAPI and stop with a toast when WeChat is not installed. They then fill
 * a WXMediaMessage, wrap it in a SendMessageToWX.Req and call sendReq. shareWebpageWithImage
 * passes its message to sendMessageWithThumbnail, so that request goes out later on the main
 * thread.
 */
package com.norraria.yantou.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.ExecutionException;

public class WxShareUtils {

    /**
     * Same steps and recycling rule as WXUtil.bitmapToPngBytes.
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
     * Makes transaction ids unique per request: "img" becomes "img" followed by the current epoch
     * milliseconds; null gives only the digits.
     */
    public static String appendTimestamp(String orig) {
        return (orig == null) ? String.valueOf(System.currentTimeMillis()) : (orig + System.currentTimeMillis());
    }

    public static boolean isNougatOrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
    }

    /**
     * Reads the installed WeChat's supported API level and returns true only when it is at least
     * the fixed value 0x27000D00.
     */
    public static boolean isTimelineSupported(Context ctx) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(BaseApplication.getAppContext(), Constant.WX_APP_ID);
        boolean supported = wxapi.getWXAppSupportAPI() >= 0x27000D00;
        return supported;
    }

    /**
     * Returns null for a null or missing file. Otherwise it builds a content URI from the provider
     * with authority com.norraria.yantou.fileprovider and grants WeChat's package read access, so
     * WeChat can open a file in private storage.
     */
    public static String getFileUriForWeChat(Context ctx, File file) {
        if (file == null || !file.exists()) {
            return null;
        }

        Uri uri = FileProvider.getUriForFile(ctx, "com.norraria.yantou.fileprovider", file);
        ctx.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }

    /**
     * Loads imgUrl as a 100×100 bitmap on a background thread, then sets the thumbnail and sends
     * the request on the main thread in onPostExecute. toFriend true sends to the Timeline, false
     * to a chat session.
     */
    @SuppressLint("StaticFieldLeak")
    public static void sendMessageWithThumbnail(IWXAPI api, Context ctx, String imgUrl, boolean toFriend, WXMediaMessage wxMsg) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            public Bitmap doInBackground(Void... args) {
                try {
                    // submit().get() blocks until Glide finishes, which is why it runs in
                    // doInBackground; Glide rejects this call on the main thread.
                    Bitmap thumb = Glide.with(ctx).asBitmap().load(imgUrl).submit(100, 100).get();
                    return thumb;
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Bitmap thumb) {
                if (thumb == null) {
                    // If the download failed, the launcher icon is used through setThumbImage,
                    // which encodes it itself. A downloaded bitmap is turned into PNG bytes here
                    // and recycled.
                    thumb = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher);
                    wxMsg.setThumbImage(thumb);
                } else {
                    wxMsg.thumbData = WXUtil.bitmapToPngBytes(thumb, true);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webpage";
                req.message = wxMsg;
                req.scene = toFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        }.execute();
    }

    /**
     * On Android N or later, when WeChat is recent enough, WeChat gets a granted content URI;
     * otherwise it gets the file's absolute path.
     */
    public static void shareImageFile(File file, boolean toFriend, Context ctx) {
        String imgUrl = file.getAbsolutePath();
        if (isTimelineSupported(ctx) && isNougatOrLater()) {
            imgUrl = getFileUriForWeChat(ctx, file);
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(BaseApplication.getAppContext(), Constant.WX_APP_ID);
        boolean isInstalled = wxapi.isWXAppInstalled();
        if (!isInstalled) {
            Toasty.normal(BaseApplication.getAppContext(), "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(imgUrl);

        WXMediaMessage wxMsg = new WXMediaMessage();
        wxMsg.mediaObject = imgObj;

        // The thumbnail is the decoded file scaled to a fixed 100×200, whatever its aspect ratio.
        // Both the scaled bitmap and the full one are recycled after PNG encoding.
        Bitmap fileBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        Bitmap sBit = Bitmap.createScaledBitmap(fileBitmap, 100, 200, true);
        wxMsg.thumbData = bitmapToPngBytes(sBit, true);
        fileBitmap.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("img");
        req.message = wxMsg;
        // Here toFriend true sends to a chat session and false to the Timeline.
        req.scene = toFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxapi.sendReq(req);
    }

    /**
     * The thumbnail is always the app's ic_launcher drawable. A description longer than 30 chars
     * is cut to its first 30, so a 45-char text sends only chars 0..29.
     */
    public static void shareWebpage(Context ctx, String appId, String webpageUrl, String title, String desc, Bitmap thumb, boolean isFriendCircle) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(ctx, appId);
        boolean isInstalled = wxapi.isWXAppInstalled();
        if (!isInstalled) {
            Toasty.normal(ctx, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc.length() > 30 ? desc.substring(0, 30) : desc;
        msg.setThumbImage(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // isFriendCircle true shares to the Timeline, false to a chat session.
        if (isFriendCircle) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        wxapi.sendReq(req);
    }

    /**
     * Same title, description and 30-char limit as shareWebpage, but the thumbnail is fetched from
     * imgUrl. The request is sent later by sendMessageWithThumbnail, so this method returns before
     * sharing starts.
     */
    public static void shareWebpageWithImage(Context ctx, String appId, String webpageUrl, String title, String desc, String imgUrl, boolean isFriendCircle) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(ctx, appId);
        boolean isInstalled = wxapi.isWXAppInstalled();
        if (!isInstalled) {
            Toasty.normal(ctx, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc.length() > 30 ? desc.substring(0, 30) : desc;

        sendMessageWithThumbnail(wxapi, ctx, imgUrl, isFriendCircle, msg);
    }
}
