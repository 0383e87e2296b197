/*
 * A callback that receives the province, city and district names chosen in the address picker.
 */
package cn.jalnera.miaoji.common.intef;

public interface OnAddressResultListener {
    public void onCheckListener(String province, String city, String district);
}
