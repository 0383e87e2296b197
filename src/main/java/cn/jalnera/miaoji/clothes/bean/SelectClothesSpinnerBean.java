/*
 * Holds four independent string values, Original, Role, Size and Style, which share their names
 * with string fields on the clothing list item beans. Each getter and setter reads or writes its
 * field directly. Nothing here validates the values, links them to one another, or fills in
 * defaults, so unset values stay null.
 */
package cn.jalnera.miaoji.clothes.bean;

import java.io.Serializable;

public class SelectClothesSpinnerBean implements Serializable {

    /**
     * Original : string
     * Role : string
     * Size : string
     * Style : string
     */

    private String Original;
    private String Role;
    private String Size;
    private String Style;

    public String getOriginal() {
        return Original;
    }

    public void setOriginal(String original) {
        Original = original;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public String getStyle() {
        return Style;
    }

    public void setStyle(String style) {
        Style = style;
    }
}
