/*
 * Time helpers: unixTime counts whole seconds since the epoch, and IsToday and IsYesterday compare
 * the calendar day of a formatted time with today's, in the default time zone.
 */
package com.solnevik.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * 当前时间，秒
     */
    public static long unixTime() {
        // Integer division truncates, so 1999 ms reads as 1 s.
        return System.currentTimeMillis() / 1000;
    }

    public static String unixTimeString() {
        return String.valueOf(unixTime());
    }

    /**
     * time 格式 yyyy-MM-dd HH:mm:ss
     */
    public static boolean IsToday(String time) throws ParseException {
        return daysBeforeToday(time) == 0;
    }

    public static boolean IsYesterday(String time) throws ParseException {
        return daysBeforeToday(time) == 1;
    }

    private static int daysBeforeToday(String time) throws ParseException {
        // Parse errors throw ParseException; SimpleDateFormat is lenient by default, so an
        // out-of-range field such as month 13 rolls over instead of failing.
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        Calendar day = startOfDay(date.getTime());
        Calendar today = startOfDay(System.currentTimeMillis());
        // Rounding absorbs days of 23 or 25 hours across a daylight-saving change, since 0.958 and
        // 1.042 both become 1. A time at 23:59 yesterday with now at 00:01 gives 1, and future
        // times give negative values.
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / 86400000d);
    }

    protected static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
