/*
 * One cell of the sign-in calendar. Day and status are fixed at construction, while money starts
 * at 0.0 and is filled in later through setMoney.
 */
package cn.jalnera.miaoji.home.bean;

/**
 * 签到日历的一格: 日(0 为空格), 状态(0 今天以前, 1 今天, 2 今天以后), 当天签到所得
 */
public class DateBeen {

    private int day;
    private int status;
    private double money;

    public DateBeen() {
    }

    public DateBeen(int day, int status) {
        this.day = day;
        this.status = status;
    }

    public int getDay() {
        return day;
    }

    public int getStatus() {
        return status;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
