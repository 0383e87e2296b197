/*
 * Pairs a ClothCombCode, a CellNo, a Size and a ClothId for one rental item, set all at once
 * through the four-argument constructor or one at a time through setters.
 */
package cn.jalnera.miaoji.mine.bean;

public class OrderRentItemBean {
    private String ClothCombCode;
    private int CellNo;
    private String Size;
    private String ClothId;

    /**
     * Leaves the strings null and CellNo at 0 until the setters run.
     */
    public OrderRentItemBean() {
    }

    /**
     * ClothCombCode and ClothId are both Strings, so passing them in swapped order still compiles.
     */
    public OrderRentItemBean(String clothCombCode, int cellNo, String size, String clothId) {
        ClothCombCode = clothCombCode;
        CellNo = cellNo;
        Size = size;
        ClothId = clothId;
    }

    public String getClothCombCode() {
        return ClothCombCode;
    }

    public void setClothCombCode(String clothCombCode) {
        ClothCombCode = clothCombCode;
    }

    public int getCellNo() {
        return CellNo;
    }

    public void setCellNo(int cellNo) {
        CellNo = cellNo;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public String getClothId() {
        return ClothId;
    }

    public void setClothId(String clothId) {
        ClothId = clothId;
    }
}
