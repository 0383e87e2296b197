/*
 * Read-only option for expanding the grid. Price is kept as a string, so callers parse it before
 * any arithmetic.
 */
package cn.jalnera.miaoji.mine.bean;

/**
 * 可扩容的格子：说明、价格、扩容后的格子数
 */
public class DilatationGridsNumBean {
    private String Description;
    private String Price;
    private int CellNo;

    public String getDescription() {
        return Description;
    }

    public String getPrice() {
        return Price;
    }

    public int getCellNo() {
        return CellNo;
    }
}
