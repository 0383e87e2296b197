package cn.jalnera.miaoji.common.bean;

import com.google.gson.JsonElement;

/**
 * The envelope of every answer of the app server: State 0 is success, any other State is a
 * refusal whose reason is Content; Datas is the payload, turned into beans by JsonUtils.
 */
public class BaseBean {
    private int State;
    private String Content;
    private JsonElement Datas;

    public int getState() {
        return State;
    }

    public String getContent() {
        return Content;
    }

    public JsonElement getDatas() {
        return Datas;
    }

    /** The payload as text (callers log it, test it for "" or read a number from it); "" when there is none. */
    @Override
    public String toString() {
        if (Datas == null || Datas.isJsonNull()) {
            return "";
        }
        return Datas.isJsonPrimitive() ? Datas.getAsString() : Datas.toString();
    }
}
