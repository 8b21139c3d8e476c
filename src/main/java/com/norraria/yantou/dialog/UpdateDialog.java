package com.norraria.yantou.dialog;

import android.app.Dialog;
import android.content.Context;

import com.norraria.yantou.R;

/**
 * Offers a newer app version. The caller writes the version into text_version and starts the
 * download from the update button.
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_update);
    }
}
