/*
 * Callback contract that reports a status code from the constants below, together with any number
 * of detail strings.
 */
package cn.jalnera.miaoji.common.util;

public interface Listenner{
    public final static int STATUS_ERROR = 0;
    public final static int STATUS_SPEED_CHANGE = 1;
    public final static int STATUS_SUCCESS = 2;
    public final static int STATUS_LENGTH_CHANGE = 3;
    public final static int STATUS_STOP = 4;
    void onChanged(int status, String... info);
}
