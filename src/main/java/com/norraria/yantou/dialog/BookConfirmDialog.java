package com.norraria.yantou.dialog;

import android.app.Dialog;
import android.content.Context;

import com.norraria.yantou.R;

/**
 * Tells the user that a live event was booked. The caller handles the confirm button.
 */
public class BookConfirmDialog extends Dialog {

    public BookConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_book_confirm);
    }
}
