/*
 * Compound view that works as a toggle: it inflates a label and an icon inside a RelativeLayout
 * and styles the label from attributes. Each tap on that RelativeLayout flips checked, then
 * refreshState swaps text color, icon and background to match, and any registered
 * OnStateChangeListener receives the new state. Assigning checked directly does not call
 * refreshState, so code that does this must call refreshState itself.
 */
package com.norraria.yantou.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norraria.yantou.R;

public class MyCheckBox extends LinearLayout {
    public RelativeLayout layout;
    public TextView textView;
    public ImageView imageView;
    public boolean checked = false;
    public OnStateChangeListener listener;

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_checkbox, this, true);
        layout = (RelativeLayout) findViewById(R.id.layout);
        textView = (TextView) findViewById(R.id.text);
        imageView = (ImageView) findViewById(R.id.imageview);

        // Read by index: 0 is the label text, 1 the text color with a gray default, 2 the text
        // size as a plain float with default 14, which setTextSize treats as sp.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCheckBox);
        if (a != null) {
            String text = a.getString(0);
            textView.setText(text);
            int color = a.getColor(1, Color.GRAY);
            textView.setTextColor(color);
            float textSize = a.getFloat(2, 14);
            textView.setTextSize(textSize);
            a.recycle();
        }
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip comes before refreshState and the callback, so both see the new value.
                checked = checked ? false : true;
                refreshState();
                // 通知监听者状态变化
                if (listener != null) {
                    // v is the tapped inner RelativeLayout, not this MyCheckBox.
                    listener.onStateChanged(v, checked);
                }
            }
        });
    }

    public void refreshState() {
        if (checked) {
            textView.setTextColor(getResources().getColor(R.color.tab_text_selected));
            imageView.setImageResource(R.drawable.btn_filter_checked);
            layout.setBackgroundResource(R.drawable.bg_checkbox);
        } else {
            textView.setTextColor(getResources().getColor(R.color.tab_text_unselected));
            imageView.setImageResource(R.drawable.btn_filter_unchecked);
            // Unchecked clears the background completely instead of setting a drawable.
            layout.setBackground(null);
        }
    }

    public interface OnStateChangeListener {
        void onStateChanged(View view, boolean isChecked);
    }

    /**
     * Returns the listener stored by setOnStateChangeListener, or null if none was set.
     */
    public OnStateChangeListener getOnSortListener() {
        return listener;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

}
