package com.norraria.yantou.customviews;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norraria.yantou.R;

/**
 * Bottom popup for editing the followed tags ("自选"). It holds the main tag grid
 * (recyclerView_future_kind), the special sub tag grid (recyclerView_tslm), btn_cancel and btn_ok;
 * the caller fills the grids and handles the buttons.
 */
public class AddZXPopWindow extends PopupWindow {

    public AddZXPopWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popwindow_add_zx, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets back and a touch outside close the popup without cancel or confirm.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }
}
