/*
 * Carries one message string; the no-argument constructor leaves it null until setMessage is
 * called.
 */
package cn.jalnera.miaoji.common.bean;

public class MessageEvenBus {
    private String message;

    public MessageEvenBus(String message) {
        this.message = message;
    }

    public MessageEvenBus() {

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
