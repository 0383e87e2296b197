/*
 * Holds one signature string, Sig, read and written through its getter and setter.
 */
package cn.jalnera.miaoji.common.bean;

public class ImSign {

    private String Sig;

    public String getSig() {
        return Sig;
    }

    public void setSig(String sig) {
        Sig = sig;
    }
}
