/*
 * Holds a single URL string; the one-argument constructor sets it, while the no-argument one
 * leaves it null.
 */
package cn.jalnera.miaoji.mine.bean;

public class AliCreditUrlBean {

    /**
     * Url : 芝麻地址
     */

    private String Url;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public AliCreditUrlBean(String url) {
        Url = url;
    }

    public AliCreditUrlBean() {
    }
}
