/*
 * Static date and time helpers. Most methods parse "yyyy-MM-dd HH:mm:ss" strings, compare them
 * with a cutoff near the start of today, and reformat them. The clock-range checks use
 * android.text.format.Time values built on today's date, and one method splits a count of seconds
 * into hours, minutes and seconds. Each method builds its own SimpleDateFormat and Calendar
 * objects, so no state is shared between calls. Parse failures print a stack trace and end as
 * false or an empty string.
 */
package com.norraria.yantou.utils;

import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Returns true when the time is at or after a cutoff on today's date. The cutoff has hour and
     * minute set to zero, while seconds and milliseconds keep the current clock values.
     */
    public static boolean isNotBeforeToday(String time) {
        // Null or empty input returns false before any parsing.
        if (StringUtils.isEmpty(time)) {
            return false;
        }

        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Date now = new Date();
            Calendar today = Calendar.getInstance();
            today.setTime(now);
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);

            // A time equal to the cutoff is not before it, so it counts as today and yields true.
            if (calendar.before(today)) {
                return false;
            }
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses a "yyyy-MM-dd" string and maps Calendar.DAY_OF_WEEK (1 for Sunday through 7 for
     * Saturday) to an index from 0 to 6 in weekDays. For example, a Wednesday gives 4 - 1 = 3.
     */
    public static String getWeekDay(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = { "", "", "", "", "", "", "" };
        Calendar cal = Calendar.getInstance();
        try {
            // If parsing fails, cal keeps the current time, so today's weekday is used instead of
            // the input's.
            cal.setTime(sdf.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        // Keeps the array index from going negative.
        if (w < 0) {
            w = 0;
        }

        return weekDays[w];
    }

    /**
     * Parses the input, turns the resulting Date into its toString() text, parses that text back,
     * and formats it as "yyyy-MM-dd HH:mm:ss". Any ParseException leaves dd or dt null, and the
     * method then returns an empty string.
     */
    public static String formatUtcTime(String time) {
        Date dd = null;
        SimpleDateFormat dt = null;

        try {
            time = time.replace("", " UTC");

            SimpleDateFormat formatter = new SimpleDateFormat("");
            Date date = formatter.parse(time);
            // Date.toString() writes English day and month names, so Locale.UK lets this parse
            // match whatever the device locale is.
            SimpleDateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
            dd = df.parse(date.toString());
            dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

        // Both values are set only when every step of the try block has completed.
        if (dd != null && dt != null) {
            return dt.format(dd);
        }
        else {
            return "";
        }
    }

    /**
     * Re-renders a "yyyy-MM-dd HH:mm:ss" string with the caller's pattern. For example, "HH:mm"
     * turns a value ending in 08:05:00 into "08:05". Empty or unparseable input gives an empty
     * string. An invalid pattern makes the SimpleDateFormat constructor throw
     * IllegalArgumentException, which is not caught here.
     */
    public static String formatDate(String time, String format) {
        if (StringUtils.isEmpty(time)) {
            return "";
        }

        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            SimpleDateFormat df = new SimpleDateFormat(format);
            return df.format(date);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Formats the local time in the same pattern the parsing methods accept, so the result can be
     * passed straight back to them.
     */
    public static String getCurrentDateTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        return df.format(now);
    }

    /**
     * Chooses the output format by comparing the time against two cutoffs in turn: first today's,
     * then yesterday's. Anything older gets a full year, month, day, hour and minute form.
     */
    public static String formatFriendlyTime(String time) {
        if (StringUtils.isEmpty(time)) {
            return "";
        }

        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Date now = new Date();
            Calendar today = Calendar.getInstance();
            today.setTime(now);
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);

            if (calendar.after(today)) {
                SimpleDateFormat df = new SimpleDateFormat("");
                return df.format(date);
            }

            // The cutoff moves back exactly one day. Times after today's cutoff have already
            // returned, so this branch only sees yesterday's times.
            today.add(Calendar.DATE, -1);
            if (calendar.after(today)) {
                SimpleDateFormat df = new SimpleDateFormat("");
                return df.format(date);
            }

            // Oldest tier: the year, month and day fields are separated by literal characters,
            // followed by the hour and minute.
            SimpleDateFormat df = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5 HH:mm");
            return df.format(date);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sorts the time into one of four windows: today, yesterday, the three months before
     * yesterday, and anything older. The cutoff moves back after each test.
     */
    public static String formatFriendlyDate(String time) {
        if (StringUtils.isEmpty(time)) {
            return "";
        }

        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Date now = new Date();
            Calendar today = Calendar.getInstance();
            today.setTime(now);
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);

            if (calendar.after(today)) {
                SimpleDateFormat df = new SimpleDateFormat("");
                return df.format(date);
            }

            today.add(Calendar.DATE, -1);
            if (calendar.after(today)) {
                SimpleDateFormat df = new SimpleDateFormat("");
                return df.format(date);
            }

            // The cutoff becomes yesterday's cutoff minus three calendar months. Times after it
            // but not after yesterday's cutoff fall in this window.
            today.add(Calendar.MONTH, -3);
            if (calendar.after(today)) {
                SimpleDateFormat df = new SimpleDateFormat("");
                return df.format(date);
            }

            // Anything strictly before the three-month cutoff is shown as "yyyy-MM-dd". The last
            // return is reached only when the time equals that cutoff exactly.
            if (calendar.before(today)) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                return df.format(date);
            }

            SimpleDateFormat df = new SimpleDateFormat("");
            return df.format(date);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Compares two clock times on today's date. Both Time objects start from the same instant, and
     * only hour and minute are overwritten, so seconds match. Equal start and end therefore return
     * false.
     */
    public static boolean isTimeBefore(int startHour, int startMinute, int endHour, int endMinute){
        long mills = System.currentTimeMillis();
        Time time1 = new Time();
        time1.set(mills);
        time1.hour = startHour;
        time1.minute = startMinute;
        Time time2 = new Time();
        time2.set(mills);
        time2.hour = endHour;
        time2.minute = endMinute;
        return time1.before(time2);
    }

    /**
     * Checks whether now lies in a daily window, with both ends inclusive. If the start is not
     * before the end, the window is treated as running past midnight. Equal start and end take
     * that overnight branch, which then matches every moment of the day.
     */
    public static boolean isNowInTimeRange(int startHour, int startMinute, int endHour, int endMinute){
        boolean res = false;
        long mills = System.currentTimeMillis();
        Time now = new Time();
        now.set(mills);
        Time time1 = new Time();
        time1.set(mills);
        time1.hour = startHour;
        time1.minute = startMinute;
        Time time2 = new Time();
        time2.set(mills);
        time2.hour = endHour;
        time2.minute = endMinute;
        if(time1.before(time2)){
            if(!now.before(time1)&&!now.after(time2)){
                res = true;
            }
        }else{
            // Range crosses midnight: check from yesterday's start to today's end, or from today's start on
            time1.set(time1.toMillis(true) - 86400000L);
            // The window runs from yesterday's start to today's end. For example, with a 22:00 to
            // 06:00 window, 03:00 matches here.
            if(!now.before(time1)&&!now.after(time2)){
                res = true;
            }
            Time startToday = new Time();
            // Adding one day back gives today's start, so the late-evening part of the window also
            // matches. For example, 23:00 matches a 22:00 to 06:00 window.
            startToday.set(time1.toMillis(true) + 86400000L);
            if(!now.before(startToday)){
                res = true;
            }
        }
        return res;
    }

    /**
     * Splits a count of seconds. For example, 3725 gives h = 1, m = 2 and s = 5. Leading units
     * that are zero are dropped: 125 yields only the minute and second parts, and 5 yields only
     * seconds.
     */
    public static String formatDuration(int duration) {
        int h = duration / 3600;
        int m = (duration % 3600) / 60;
        int s = (duration % 3600) % 60;

        if (h > 0) {
            return h + "" + m + "" + s + "";
        }

        if (m > 0) {
            return m + "" + s + "";
        }

        return s + "";
    }
}
