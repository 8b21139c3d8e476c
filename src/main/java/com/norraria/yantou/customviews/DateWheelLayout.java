package com.norraria.yantou.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.Util;

import java.util.Calendar;

/**
 * Year, month and day wheels for the news flash date filter. It starts on today.
 */
public class DateWheelLayout extends FrameLayout {

    public DatePicker datePicker;

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without a style the picker uses its spinner (wheel) mode.
        datePicker = new DatePicker(context, null, 0);
        datePicker.setCalendarViewShown(false);
        addView(datePicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Turns the wheels to the given date. DateEntity months run from 1 to 12.
     */
    public void setDefaultValue(DateEntity date) {
        datePicker.updateDate(date.getYear(), date.getMonth() - 1, date.getDay());
    }

    /**
     * Returns the chosen day at 00:00:00 in Constant.DATETIME_PATTERN, e.g. "2024-05-01 00:00:00".
     */
    public String getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return Util.formatDate(calendar.getTime(), Constant.DATETIME_PATTERN);
    }
}
