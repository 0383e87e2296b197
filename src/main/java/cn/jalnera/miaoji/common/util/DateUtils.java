/*
 * Converts between millisecond times and the date strings the app shows, each call building its
 * own SimpleDateFormat with the China locale and the default time zone. Text that cannot be parsed
 * comes back unchanged from the string helpers and as 0 from getTimeLong.
 */
package cn.jalnera.miaoji.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：日期串的格式为 "yyyy-MM-dd"，接口返回的时间为 "yyyy-MM-dd HH:mm:ss"
 */
public class DateUtils {

    /**
     * 毫秒值转成 "yyyy-MM-dd"
     */
    public static String formatTimes(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * "yyyy-MM-dd" 转成 "MM月dd日"，用于显示
     */
    public static String getDateStr(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            // e.g. month 3 day 5 becomes "03月05日"; the year is dropped.
            return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(d);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * "yyyy-MM-dd" 往后推 days 天，仍为 "yyyy-MM-dd"
     */
    public static String getDateStr(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // Calendar carries into the next month and year, so adding 1 to a month's last day
            // gives the first of the next; negative days go back.
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"（或中间为 T）转成毫秒值，不能解析时为 0
     */
    public static long getTimeLong(String time) {
        try {
            // Replacing T with a space also accepts ISO-style text, and parse stops after the
            // seconds, so a trailing fraction is ignored.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time.replace('T', ' ')).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
