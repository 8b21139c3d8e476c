package com.norraria.yantou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.norraria.yantou.R;

/**
 * A spinner with a message, shown while a request or a download runs.
 */
public class WaitDialog extends Dialog {

    public TextView messageText;

    public WaitDialog(Context context) {
        this(context, R.style.wait_dialog_bg);
    }

    public WaitDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_wait);
        // A touch beside the dialog does not close it; back still does.
        setCanceledOnTouchOutside(false);
        messageText = findViewById(R.id.waiting_tv);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }
}
