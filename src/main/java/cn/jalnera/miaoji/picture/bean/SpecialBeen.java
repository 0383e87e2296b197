package cn.jalnera.miaoji.picture.bean;

import java.util.List;

/**
 * A recommended special: the picture URLs it shows, the first being its cover.
 */
public class SpecialBeen {
    private List<String> Data;

    public List<String> getData() {
        return Data;
    }
}
