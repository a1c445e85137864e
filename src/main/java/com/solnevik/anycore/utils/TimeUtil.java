/*
 * Date checks built on the core TimeUtil: same day, a time-of-day window and a holiday list.
 */
package com.solnevik.anycore.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil extends com.solnevik.core.utils.TimeUtil {

    /**
     * 两个毫秒时间是否同一天
     */
    public static boolean isSameDay(long millis1, long millis2) {
        // Compares the inherited startOfDay values, so 00:10 and 23:50 on the same date match.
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
        // For example, 22:00 to 06:00 gives from 1320 and to 360; 23:30 (1410) passes the OR test,
        // while 07:00 (420) fails both parts.
        return minute >= from || minute <= to;
    }

    /**
     * nowSeconds 当天是否在节假日列表中，日期格式 yyyy-MM-dd
     */
    public static boolean isCurrentInTimeHoliday(long nowSeconds, List<String> dates) {
        if (dates == null) {
            return false;
        }
        // The input is in seconds, hence the ×1000; the date is formatted in the device's default
        // time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(nowSeconds * 1000));
        return dates.contains(today);
    }
}
