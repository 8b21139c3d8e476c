// Stand-in for com.github.gzuliyujiang:WheelPicker (TimeEntity), which no registry here serves.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.io.Serializable;

/**
 * A time of day: hour (0-23) and minute.
 */
public class TimeEntity implements Serializable {
    private int hour;
    private int minute;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
