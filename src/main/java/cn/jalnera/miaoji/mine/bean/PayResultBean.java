/*
 * Holds an int TradeStatus and an Error string; TradeStatus reads 0 and Error reads null until
 * set.
 */
package cn.jalnera.miaoji.mine.bean;

public class PayResultBean {
    private int TradeStatus;
    private String Error;

    public int getTradeStatus() {
        return TradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        TradeStatus = tradeStatus;
    }

    public String getError() {
        return Error;
    }

    public void setError(String error) {
        Error = error;
    }
}
