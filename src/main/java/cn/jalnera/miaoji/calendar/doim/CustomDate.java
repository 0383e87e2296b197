/*
 * Holds a calendar day as plain year, month (1-12) and day fields, built either from the current
 * device time or from given numbers. getTime turns a day into local midnight milliseconds, so two
 * days can be compared with ==, < or >.
 */
package cn.jalnera.miaoji.calendar.doim;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 日历上的一天：年、月（1-12）、日
 */
public class CustomDate implements Serializable {
    public int year;
    public int month;
    public int day;

    /**
     * 今天
     */
    public CustomDate() {
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to store months as 1-12.
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * 这一天本地时间 0 点的毫秒数
     */
    public long getTime() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the hour, minute and millisecond fields, so the result is that day's local
        // midnight and equal days give equal values.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
