/*
 * Shows or hides the soft keyboard for one activity, using the input method service fetched once
 * in the constructor.
 */
package com.norraria.yantou.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class ImmSolftManager {

    public Activity activity;
    public InputMethodManager imm;

    public ImmSolftManager(Activity activity) {
        this.activity = activity;
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 显示或隐藏软键盘；显示时作用于当前获得焦点的控件
     */
    public void setKeyboardVisible(boolean visible) {
        View focus = activity.getCurrentFocus();
        if (visible) {
            // With nothing focused there is no view to type into, so showing is skipped.
            if (focus != null) {
                imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            // Hiding needs only a window token, so the decor view stands in when nothing has
            // focus.
            View view = focus != null ? focus : activity.getWindow().getDecorView();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
