// Stand-in for com.github.gzuliyujiang:WheelPicker (DateEntity), which no registry here serves.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A calendar date: year, month (1-12) and day of month.
 */
public class DateEntity implements Serializable {
    private int year;
    private int month;
    private int day;

    /** Today's date on this device. */
    public static DateEntity today() {
        Calendar calendar = Calendar.getInstance();
        DateEntity entity = new DateEntity();
        entity.year = calendar.get(Calendar.YEAR);
        entity.month = calendar.get(Calendar.MONTH) + 1;
        entity.day = calendar.get(Calendar.DAY_OF_MONTH);
        return entity;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
