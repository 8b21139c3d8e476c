package com.norraria.yantou.dialog;

import android.app.Dialog;
import android.content.Context;

import com.norraria.yantou.R;

/**
 * Shows the result of a payment: the caller fills text_status and imageView and handles ok.
 */
public class PayAlertDialog extends Dialog {

    public PayAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.pay_result);
    }
}
