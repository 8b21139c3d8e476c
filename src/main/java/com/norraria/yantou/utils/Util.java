/*
 * Static helpers for an Android app. They launch activities, show and dismiss one shared wait
 * dialog, check login and network state, convert dates, store objects in SharedPreferences and a
 * private file, load the user avatar with Glide, and send analytics and trace requests through
 * HttpClient. For screenshot sharing, captureView paints a background drawable and a container
 * into a bitmap. shareScreenshot then writes that bitmap as a JPEG under the app's files directory
 * and hands the file to WxShareUtils.shareImageFile. Two static fields are shared by all callers:
 * waitDialog, set by showWaitDialog and read by dismissWaitDialog, and accounts, which saveAccount
 * grows and writes to disk.
 */
package com.norraria.yantou.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.dialog.WaitDialog;
import com.norraria.yantou.model.DataReportReq;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.UploadTraceInfoReq;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Util {

    /**
     * Only the dialog from the latest showWaitDialog call is kept here, so dismissWaitDialog can
     * close only that one.
     */
    public static WaitDialog waitDialog = null;

    /**
     * Account names kept in memory; saveAccount adds to it without duplicates and serializes the
     * whole list to account.obj.
     */
    public static List<String> accounts = new ArrayList<>();

    /**
     * Window alpha runs from 0 (fully transparent) to 1 (opaque), so 0.5f shows the window
     * half-faded; FLAG_DIM_BEHIND also darkens whatever lies behind the window.
     */
    public static void setWindowAlpha(Activity activity, float f) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = f;
        activity.getWindow().setAttributes(layoutParams);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * The image always goes to the same shareData/yt_hd_share.jpg path in internal storage, so
     * each share overwrites the previous one; isFriendCircle is passed on unchanged as
     * shareImageFile's toFriend flag.
     */
    public static void shareScreenshot(Activity ctx, boolean isFriendCircle, ViewGroup vgContainer) {
        String dirPath = ctx.getFilesDir().getPath() + "/shareData";
        String filePath = dirPath + "/yt_hd_share.jpg";
        Bitmap longBitmap = captureView(ctx, vgContainer);
        File file = new File(filePath);
        FileOutputStream fos = null;
        try {
            // Creates the shareData folder on first use; mkdirs also creates any missing parent
            // folders.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            fos = new FileOutputStream(filePath);
            // FileOutputStream truncates the file, so it holds only this JPEG, written at quality
            // 100.
            longBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            longBitmap.recycle();
            fos.close();
        }  catch (Exception e) {
            // Any failure while writing is logged and the method returns, so nothing is shared.
            Log.e("Detail", e.getMessage());
            return;
        } finally {
            longBitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only when the file was written, because the catch block returns before this
        // line.
        WxShareUtils.shareImageFile(file, isFriendCircle, ctx);
    }

    /**
     * A LoginInfo whose user id is null or empty counts as logged out, just as a missing LoginInfo
     * does.
     */
    public static boolean isLoggedIn() {
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        return loginInfo != null && !StringUtils.isEmpty(loginInfo.getUser_id());
    }

    /**
     * The pixel width of the default display, read through getDisplayMetrics and widened to float.
     */
    public static float getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /**
     * Packs the current minutes, seconds and milliseconds into one int; for example 34 min 56.789
     * s formats as "3456789" and parses to 3456789. A leading zero is dropped, so "0012345" gives
     * 12345. The value stays in 0..5959999 and repeats every hour.
     */
    public static int currentTimeCode() {
        SimpleDateFormat format = new SimpleDateFormat("mmssSSS");
        String s = format.format(new Date());
        return Integer.parseInt(s);
    }

    /**
     * Returns null when s does not match fmtStr (the stack trace is printed), so callers must
     * check for null. A new formatter is made on each call because SimpleDateFormat is not
     * thread-safe.
     */
    public static Date parseDate(String s, String fmtStr) {
        SimpleDateFormat format = new SimpleDateFormat(fmtStr);
        Date date = null;
        try {
            date = format.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Uses the default locale and time zone; a pattern such as "yyyy-MM-dd" yields a zero-padded
     * date string.
     */
    public static String formatDate(Date date, String fmtStr) {
        SimpleDateFormat format = new SimpleDateFormat(fmtStr);
        return format.format(date);
    }

    /**
     * Each call builds a new WaitDialog with the wait_dialog_bg style and replaces the stored
     * reference. Like any dialog, it must be shown from the UI thread.
     */
    public static void showWaitDialog(Context ctx, final String waitInfo) {
        try {
            waitDialog = new WaitDialog(ctx, R.style.wait_dialog_bg);
            waitDialog.setMessage(waitInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        waitDialog.show();
    }

    /**
     * Returns true as soon as the system reports an active network entry; the entry's connected
     * state is not read.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null;
    }

    /**
     * Does nothing if no dialog was ever created. The reference is not cleared after dismissing,
     * so a later call dismisses the same dialog again.
     */
    public static void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /**
     * Only space, tab, CR and LF count as blank, so null, "" and " \t\n" return true, while "\f"
     * or a non-breaking space returns false.
     */
    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    // 隐藏键盘
    public static void hideKeyboard(Activity act) {
        // Uses the decor view's window token, so the keyboard hides whichever view holds focus;
        // flag 0 means no extra hide conditions.
        InputMethodManager inputmanger = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputmanger != null) {
            inputmanger.hideSoftInputFromWindow(act.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * serviceName must be the service's fully qualified class name, as from Class.getName(), and
     * not its simple name. Only the first 30 running services the system returns are compared.
     */
    public static boolean isServiceRunning(Context ctx, String serviceName) {
        ActivityManager am = (ActivityManager) ctx.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> rs = am.getRunningServices(30);
        for (int i = 0; i < rs.size(); i++) {
            if (rs.get(i).service.getClassName().toString().equals(serviceName))
                return true;
        }
        return false;
    }

    /**
     * Extras are optional; with null the target starts with no extras.
     */
    public static void startActivityWithBundle(Context ctx, Class<?> tgtCls, Bundle extras) {
        Intent intent = new Intent(ctx, tgtCls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ctx.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP: if the target already runs in this task, the activities above it
     * are finished and it comes to the front. setFlags replaces any flags set before.
     */
    public static void startActivityClearTop(Context ctx, Class<?> tgtCls, Bundle extras) {
        Intent intent = new Intent(ctx, tgtCls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ctx.startActivity(intent);
    }

    /**
     * The result comes back to act's onActivityResult with this requestCode.
     */
    public static void startActivityForResultWithBundle(Activity act, Class<?> tgtCls, Bundle extras, int requestCode) {
        Intent intent = new Intent(act, tgtCls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        act.startActivityForResult(intent, requestCode);
    }

    public static void installApk(Context ctx, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("name", "");
        intent.addCategory("android.intent.category.DEFAULT");
        String authority = ctx.getPackageName();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(ctx, authority + ".fileprovider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Required because ctx may be a non-Activity context, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * 保存对象
     *
     * @param key   键值
     * @param value 保存的对象
     * @param sp    SharedPreferences
     */
    public static void saveObject(String key, Object value, SharedPreferences sp) {
        ByteArrayOutputStream bos = null;
        ObjectOutputStream oos = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            // Turns the Java-serialized bytes (value must be Serializable) into a string through
            // ISO-8859-1, which maps each byte to exactly one char. URL-encoding then makes the
            // stored string plain ASCII. loadObject undoes these steps in reverse order.
            String strValue = bos.toString("ISO-8859-1");
            strValue = URLEncoder.encode(strValue, "UTF-8");
            // commit writes to disk synchronously and blocks until the value is stored.
            sp.edit().putString(key, strValue).commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载对象
     *
     * @param key 键值
     * @param sp  SharedPreferences
     * @return 返回Object类型，需要转化为你自己的类型
     */
    public static Object loadObject(String key, SharedPreferences sp) {
        ByteArrayInputStream bis = null;
        ObjectInputStream ois = null;
        Object obj = null;
        try {
            // A missing key yields the empty default, and the method then returns null.
            String strValue = sp.getString(key, "");

            if (strValue != "") {
                // Reverses saveObject: URL-decode first, then ISO-8859-1 turns each char back into
                // its original byte.
                strValue = URLDecoder.decode(strValue, "UTF-8");
                bis = new ByteArrayInputStream(strValue.getBytes("ISO-8859-1"));
                ois = new ObjectInputStream(bis);
                obj = ois.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null when the key is missing or when decoding or deserializing fails; callers must cast
        // the result to their own type.
        return obj;
    }

    /**
     * The full list, not just the new account, is written to account.obj each time; write errors
     * are caught and ignored.
     */
    public static void saveAccount(Context ctx, String account) {
        if (!accounts.contains(account)) {
            accounts.add(account);
        }
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE replaces the old file contents, so the file always holds the latest
            // list.
            FileOutputStream fos = ctx.openFileOutput("account.obj", Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(accounts);
        } catch (Exception e) {
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * When a LoginInfo exists, the stored USER_ICON_KEY path is appended to a fixed static-file
     * prefix and loaded with Glide; otherwise the default yonghu1 drawable is shown.
     */
    public static void loadUserAvatar(Activity activity, ImageView imageView) {
        RequestBuilder<Drawable> drawableRequestBuilder;
        if (BaseApplication.getInstance().getLoginInfo() != null) {
            String userPicStr = BaseApplication.getInstance().getSharedPreferencesUtil().getString(Constant.USER_ICON_KEY);
            drawableRequestBuilder = Glide.with(activity).load("http://app.example:8002/static" + userPicStr);
        } else {
            drawableRequestBuilder = Glide.with(activity).load(R.drawable.yonghu1);
        }
        // Any failed load, such as an empty or bad icon path, also falls back to yonghu1.
        drawableRequestBuilder.error(R.drawable.yonghu1).into(imageView);
    }

    /**
     * Fills a new DisplayMetrics from the default display, using the application context, so no
     * Activity is needed.
     */
    public static DisplayMetrics getDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) BaseApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * Sends the request once through HttpClient.subscribe; success only writes a debug log.
     */
    public static void uploadTraceInfo(Context context, UploadTraceInfoReq req) {
        MyInfoService myInfoService = HttpClient.createService(MyInfoService.class);
        HttpClient.subscribe(myInfoService.uploadTraceInfo(req), new BaseObserverY<Boolean>(context, false) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Logger.t("UTIL").d("update trace info successfully.");
            }
        });
    }

    /**
     * Fills a DataReportReq and sends it once, without retrying. os is brand + " " + model, and ua
     * is "Android" + release + "_V" + versionName, so release "10" with version "1.2.0" gives
     * "Android10_V1.2.0". user_role is "1" with a user_id when logged in; otherwise it is "0" and
     * no user_id is sent.
     */
    public static void reportData(Context context, String reportId, String page_url, String source_page_url, String advise_location, String ext_a) {
        DataReportReq req = new DataReportReq();
        req.setReport_id(reportId);
        req.setOs(DeviceIdUtil.getBrand() + " " + DeviceIdUtil.getModel());
        req.setUa("Android" + DeviceIdUtil.getReleaseVersion() + "_V" + AppUtils.getVersionName(context));
        String user_role = "0";
        if (isLoggedIn()) {
            user_role = "1";
            LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
            if (loginInfo != null) {
                req.setUser_id(loginInfo.getUser_id());
            }
        }
        req.setUser_role(user_role);
        // Device id comes from DeviceIdUtil.generateUuid on each report.
        req.setDevice_id(DeviceIdUtil.generateUuid());
        req.setPage_url(page_url);
        req.setSource_page_url(source_page_url);
        req.setAdvise_location(advise_location);
        req.setExt_a(ext_a);
        MyInfoService myInfoService = HttpClient.createService(MyInfoService.class);
        HttpClient.subscribe(myInfoService.reportData(req), new BaseObserverY<Boolean>(context, false) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Logger.t("UTIL").d("update dataReport info successfully.");
            }
        });
    }

    /**
     * The bitmap is container.getWidth() by container.getMeasuredHeight(), so the container must
     * already be laid out; createBitmap throws on a zero width or height. The share_big_bg
     * drawable is stretched over the whole bitmap first, so it shows through transparent parts of
     * the container. The caller owns the returned bitmap.
     */
    public static Bitmap captureView(Activity activity, ViewGroup container) {
        Drawable backDr = activity.getDrawable(R.drawable.share_big_bg);
        int childCount = container.getChildCount();
        int height = 0;
        for(int i=0;i<childCount;i++){
            View childAt = container.getChildAt(i);
            height += childAt.getMeasuredHeight();
        }
        Bitmap longBitmap = Bitmap.createBitmap(container.getWidth(), container.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        backDr.setBounds(0, 0, longBitmap.getWidth(), longBitmap.getHeight());
        Canvas longCanvas = new Canvas(longBitmap);
        backDr.draw(longCanvas);
        container.draw(longCanvas);
        return longBitmap;
    }
}
