package com.norraria.yantou.dialog;

import android.app.Dialog;
import android.content.Context;

import com.norraria.yantou.R;

/**
 * User agreement and privacy policy prompt shown at start-up. The caller looks up agree, cancel,
 * document1 and document2 and sets their click handlers.
 */
public class AgreementDialog extends Dialog {

    public AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Set here, so the caller can look up the views before the dialog is shown.
        setContentView(R.layout.dialog_user_agreement);
    }
}
