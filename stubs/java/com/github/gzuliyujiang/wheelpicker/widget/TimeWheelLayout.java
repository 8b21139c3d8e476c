// Stand-in for com.github.gzuliyujiang:WheelPicker (TimeWheelLayout), which no registry here
// serves. The wheels are the platform's NumberPickers.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

/**
 * A time picker: an hour wheel and a minute wheel side by side, limited to a range.
 */
public class TimeWheelLayout extends LinearLayout {
    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private TimeEntity startValue;
    private TimeEntity endValue;

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hourWheel = new NumberPicker(context);
        minuteWheel = new NumberPicker(context);
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(hourWheel, lp);
        addView(minuteWheel, new LayoutParams(lp));
        hourWheel.setOnValueChangedListener((picker, oldVal, newVal) -> limitMinutes());
        TimeEntity start = new TimeEntity();
        TimeEntity end = new TimeEntity();
        end.setHour(23);
        end.setMinute(59);
        setRange(start, end);
    }

    /** Limits the wheels to start..end; the selection moves into the range if outside it. */
    public void setRange(TimeEntity startValue, TimeEntity endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        hourWheel.setMinValue(startValue.getHour());
        hourWheel.setMaxValue(endValue.getHour());
        limitMinutes();
    }

    public int getSelectedHour() {
        return hourWheel.getValue();
    }

    public int getSelectedMinute() {
        return minuteWheel.getValue();
    }

    /** The minutes of the range's first and last hours stop at the range's ends. */
    private void limitMinutes() {
        int hour = hourWheel.getValue();
        minuteWheel.setMinValue(hour == startValue.getHour() ? startValue.getMinute() : 0);
        minuteWheel.setMaxValue(hour == endValue.getHour() ? endValue.getMinute() : 59);
    }
}
