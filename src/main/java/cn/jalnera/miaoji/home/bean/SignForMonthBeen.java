/*
 * Groups month-level values with a list of per-day records in the nested RecordBean; every member
 * only stores and returns values, so no totals are computed from Record.
 */
package cn.jalnera.miaoji.home.bean;

import java.util.List;

public class SignForMonthBeen {

    private int RK;
    private int TotalRK;
    private String Per;
    /**
     * TotalAmount and TodayAmount are doubles, so sums built from them can carry binary rounding
     * and should be formatted before display.
     */
    private double TotalAmount;
    private double TodayAmount;
    private List<RecordBean> Record;

    public int getRK() {
        return RK;
    }

    public void setRK(int RK) {
        this.RK = RK;
    }

    public int getTotalRK() {
        return TotalRK;
    }

    public void setTotalRK(int TotalRK) {
        this.TotalRK = TotalRK;
    }

    public String getPer() {
        return Per;
    }

    public void setPer(String Per) {
        this.Per = Per;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public double getTodayAmount() {
        return TodayAmount;
    }

    public void setTodayAmount(double TodayAmount) {
        this.TodayAmount = TodayAmount;
    }

    public List<RecordBean> getRecord() {
        return Record;
    }

    public void setRecord(List<RecordBean> Record) {
        this.Record = Record;
    }

    /**
     * Static nested, so a record can be created without an enclosing SignForMonthBeen and holds no
     * reference to one.
     */
    public static class RecordBean {

        private double Amount;
        private String RecordTime;
        /**
         * Day is a plain int defaulting to 0, and nothing ties it to RecordTime, which stays an
         * unparsed string.
         */
        private int Day;

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public String getRecordTime() {
            return RecordTime;
        }

        public void setRecordTime(String RecordTime) {
            this.RecordTime = RecordTime;
        }

        public int getDay() {
            return Day;
        }

        public void setDay(int Day) {
            this.Day = Day;
        }
    }
}
