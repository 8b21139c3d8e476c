/*
 * Runs a verification-code countdown on a TextView. The view is disabled while the timer ticks and
 * re-enabled with a retry label when it finishes.
 */
package com.norraria.yantou.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 验证码计时工具
 */
public class CountDownTimerUtils extends CountDownTimer {

    public TextView textView;

    /**
     * @param textView           传入的TextView
     * @param millisInFuture    总计时
     * @param countDownInterval 间隔时间
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Whole seconds come from integer division, so 59999 ms left shows 59. The red span covers
        // the first two characters: both digits from 10 seconds up, but one digit and "秒" below
        // that.
        textView.setText(millisUntilFinished / 1000 + "秒后重新获取验证码");
        //设置倒计时时间
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        //获取带色彩的字体
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置部分颜色
        textView.setText(spannableString);
        textView.setEnabled(false);
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取验证码");
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
