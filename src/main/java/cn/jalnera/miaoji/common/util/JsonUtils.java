/*
 * Every conversion goes through datas, which takes Datas from a BaseBean, parses a String, or
 * turns any other object into a JSON tree; Gson then binds that tree to the requested class.
 */
package cn.jalnera.miaoji.common.util;

import cn.jalnera.miaoji.common.bean.BaseBean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Turns what ResultListener.onSucceeded hands over (the BaseBean envelope, or a JSON string) into
 * beans: the envelope itself when it is asked for, else its Datas.
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T parseJsonWithGson(Object json, Class<T> c) {
        if (c.isInstance(json)) {
            // Asking for BaseBean itself returns the envelope unchanged.
            return c.cast(json);
        }
        return gson.fromJson(datas(json), c);
    }

    public static <T> List<T> objBeanToList(Object json, Class<T> c) {
        JsonElement element = datas(json);
        // A single object is wrapped in a one-element array, so a lone record still yields a list
        // of size 1; null or JSON-null Datas yield null.
        if (element != null && !element.isJsonArray() && !element.isJsonNull()) {
            JsonArray array = new JsonArray();
            array.add(element);
            element = array;
        }
        // getParameterized builds List of c at run time, since the generic type is erased.
        return gson.fromJson(element, TypeToken.getParameterized(List.class, c).getType());
    }

    private static JsonElement datas(Object json) {
        if (json instanceof BaseBean) {
            return ((BaseBean) json).getDatas();
        }
        if (json instanceof String) {
            return new JsonParser().parse((String) json);
        }
        return gson.toJsonTree(json);
    }
}
