/*
 * Carries a combination code, a clothes id and a size as one parameter object. The fields are
 * public as well as wrapped by getters and setters, and the no-argument constructor leaves all
 * three null.
 */
package cn.jalnera.miaoji.clothes.bean;

/**
 * 送API的参数
 */
public class JoinBagParameterBean {

    /**
     * With Gson's default naming these would serialize under their capitalized names.
     */
    public String ClothCombCode;//穿搭 ID
    public String ClothId;//衣服ID
    public String Size;//衣服尺寸

    public JoinBagParameterBean(String clothCombCode, String clothId, String size) {
        ClothCombCode = clothCombCode;
        ClothId = clothId;
        Size = size;
    }

    public JoinBagParameterBean() {
    }

    public String getClothCombCode() {
        return ClothCombCode;
    }

    public void setClothCombCode(String clothCombCode) {
        ClothCombCode = clothCombCode;
    }

    public String getClothId() {
        return ClothId;
    }

    public void setClothId(String clothId) {
        ClothId = clothId;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }
}
