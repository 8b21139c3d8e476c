/*
 * Adapts RxJava responses wrapped in BaseEntityY into a success callback plus uniform error
 * handling. onNext passes the data to onSuccess when ret_code is 0, and otherwise hands the code
 * and message to showError. onError turns the throwable into a code and message, toasts for HTTP
 * 401, 400, 500 and 503, and then also calls showError. showError toasts code 1 and routes every
 * other code to handleErrorCode. The optional wait dialog shown by the constructor is dismissed by
 * onNext, onError and onComplete.
 */
package com.norraria.yantou.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.CallSuper;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.model.BaseEntityY;
import com.norraria.yantou.model.Result;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * Observer
 */
public abstract class BaseObserverY<T> implements Observer<BaseEntityY<T>> {
    public final String tag = BaseObserverY.class.getSimpleName();

    public Context context;

    /**
     * 构造方法
     *
     * @param context    context
     * @param showDialog 是否显示乘载框
     */
    public BaseObserverY(Context context, boolean showDialog) {
        this.context = context;
        // 显示等待框
        if (showDialog) {
            Util.showWaitDialog(context, context.getString(R.string.action_doing));
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(BaseEntityY<T> t) {
        Util.dismissWaitDialog();
        // Any nonzero ret_code is a failure the server reported inside a normal response.
        if (t.getRet_code() == 0) {
            onSuccess(t.getData());
        } else {
            // 成功获取Api，但是失败出现
            showError(t.getRet_code(), t.getErr_msg());
        }
    }

    public abstract void onSuccess(T t);

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        Logger.t(tag).e(e.getMessage() == null ? "" : e.getMessage());
        // 取消乘载框
        Util.dismissWaitDialog();
        // 判断错误类型
        String msg = "";
        int code = 0;
        // Order matters here. SocketTimeoutException and ConnectException are IOException
        // subclasses, so they must be tested before the IOException branch. Any RuntimeException,
        // including Gson's JsonParseException, is reported as a runtime error with code 1. For
        // HttpException the HTTP status becomes the code; for example, 401 later reaches
        // handleErrorCode and falls into its default branch.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            httpException.response().toString();
            code = httpException.code();
            msg = httpException.getMessage();

        } else if (e instanceof SocketTimeoutException) {
            code = 1;
            msg = "服务器响应超时";
        } else if (e instanceof ConnectException) {
            code = 1;
            msg = "网络连接异常，请检查网络";
        } else if (e instanceof RuntimeException) {
            code = 1;
            msg = "运行时错误";
        } else if (e instanceof UnknownHostException) {
            code = 1;
            msg = "无法解析主机，请检查网络连接";
        } else if (e instanceof UnknownServiceException) {
            code = 1;
            msg = "未知的服务器错误";
        } else if (e instanceof IOException) {
            code = 1;
            msg = "请求出错请重试";
        } else {
            code = 0;
            msg = "未知错误";
        }

        Logger.t(tag).e("error msg : " + msg + " ,error code =  " + code);

        if (code == 401) {
            // Toasts are posted to the main looper because onError runs on whichever thread the
            // observable signals on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    BaseApplication.showToast(R.string.login_err01);
                }
            });
            Util.startActivityClearTop(context, LoginActivity.class, null);
        } else if (code == 500 || code == 400) {
            //返回的错误信息，类型转化，系统自带的是HttpException
            HttpException httpException =  (HttpException) e;
            // Only 400 and 500 reach this point, and both come only from the HttpException branch,
            // so the cast holds. The error body is read as UTF-8 JSON in the server's BaseEntityY
            // shape. A read or parse failure is printed and skips both the toast and the redirect
            // below.
            ResponseBody responseBody = httpException.response().errorBody();
            BufferedSource bufferedSource = responseBody.source();
            try {
                String json = bufferedSource.readUtf8();
                //将json数据解析成自己后台定义的错误对象
                Type type = new TypeToken<BaseEntityY<Result>>() {
                }.getType();
                final BaseEntityY<Result> baseResponse = new Gson().fromJson(json, type);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        String err_msg = "";
                        if (baseResponse != null) {
                            err_msg = baseResponse.getErr_msg();
                        }
                        if (!StringUtils.isEmpty(err_msg)) {
                            // 取出错误信息，显示到界面中
                            BaseApplication.showToast(err_msg);
                        }

                    }
                });
                // Apart from the toast, one exact server message opens LoginActivity, through a
                // plain startActivity call rather than the Util helper used for 401.
                if (baseResponse != null && baseResponse.getErr_msg() != null && "用户登录已失效,请重新登录......".equals(baseResponse.getErr_msg())) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            } catch (IOException | JsonParseException readError) {
                readError.printStackTrace();
            }
        } else if (code == 503) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    BaseApplication.showToast("服务器内部错误，请联系管理员。");
                }
            });
        }

        // 显示错误情况
        showError(code, msg);

    }


    public final void handleErrorCode(String msg, int code) {
        switch (code) {
            case -10:
            case -11:
            case -12:
                // 3秒内重复出现时，不进行跳转到登录
                long now = SystemClock.uptimeMillis();
                // Example: a -10 at uptime 10000 ms, after a redirect at 8000 ms, gives 2000 <=
                // 3000 and returns. At 14000 ms it records the time, sets the isToLogin preference
                // and opens LoginActivity with is_relogin true.
                long last = BaseApplication.lastTimestamp != 0 ? BaseApplication.lastTimestamp : 0;
                if (now - last <= 3000L) {
                    return;
                }
                BaseApplication.lastTimestamp = now;
                SharedPreferencesUtil.getInstance(context).putBoolean("isToLogin", true);
                // 到登陆画面
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_relogin", true);
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtras(bundle);

                context.startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public final void onComplete() {
        // 取消乘载框
        Util.dismissWaitDialog();
    }

    /**
     * Subclasses may override this but must call super. A code 1 with a null context falls through
     * to handleErrorCode, where it hits the default branch and does nothing.
     */
    @CallSuper
    public void showError(int errCode, String msg) {
        if (errCode == 1 && context != null) {
            if (msg == null || msg.equals("")) {
                msg = "服务器内部错误，请联系管理员。";
            }
            BaseApplication.showToast(msg);

        } else {
            handleErrorCode(msg, errCode);
        }
    }
}
