package com.solnevik.anycore.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * 当前时间，秒
     */
    public static long unixTime() {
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
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        Calendar day = startOfDay(date.getTime());
        Calendar today = startOfDay(System.currentTimeMillis());
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / 86400000d);
    }

    private static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * 两个毫秒时间是否同一天
     */
    public static boolean isSameDay(long millis1, long millis2) {
        return startOfDay(millis1).getTimeInMillis() == startOfDay(millis2).getTimeInMillis();
    }

    /**
     * nowMillis 是否在 from 到 to 之间（含两端）；to 早于 from 时视为跨过零点
     */
    public static boolean isCurrentInTimeScope(long nowMillis, int fromHour, int fromMinute, int toHour, int toMinute) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(nowMillis);
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int from = fromHour * 60 + fromMinute;
        int to = toHour * 60 + toMinute;
        if (from <= to) {
            return minute >= from && minute <= to;
        }
        return minute >= from || minute <= to;
    }

    /**
     * nowSeconds 当天是否在节假日列表中，日期格式 yyyy-MM-dd
     */
    public static boolean isCurrentInTimeHoliday(long nowSeconds, List<String> dates) {
        if (dates == null) {
            return false;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(nowSeconds * 1000));
        return dates.contains(today);
    }
}
