/*
 * A network callback with one success result and two kinds of failure message.
 */
package cn.jalnera.miaoji.common.intef;

//网络监听
public interface ResultListener {
    void onSucceeded(Object object);

    void onFailed(String msg);

    void onErr(String msg);
}
