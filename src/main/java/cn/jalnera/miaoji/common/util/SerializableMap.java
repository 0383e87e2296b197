/*
 * Holds one map behind a getter and setter, which is its only content.
 */
package cn.jalnera.miaoji.common.util;

import java.io.Serializable;
import java.util.Map;

/**
 * 可放进 Intent/Bundle 的 Map
 */
public class SerializableMap implements Serializable {
    /**
     * Null until setMap is called; serializing succeeds only if the map object and every value in
     * it are Serializable, otherwise Java serialization throws NotSerializableException.
     */
    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
