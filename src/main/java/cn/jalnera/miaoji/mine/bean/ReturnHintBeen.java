/*
 * Holds three strings, Address, Description and Receiver, each null until set. The getters are
 * declared in a different order from the fields, which changes nothing.
 */
package cn.jalnera.miaoji.mine.bean;

public class ReturnHintBeen {
    private String Address;
    private String Description;
    private String Receiver;


    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }
}
