/*
 * Holds the display text of one top-right menu item, fixed when the item is built.
 */
package cn.jalnera.miaoji.clothes.bean;

/**
 * 右上角菜单的一项
 */
public class TopPopBeen {

    private String name;

    public TopPopBeen(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
