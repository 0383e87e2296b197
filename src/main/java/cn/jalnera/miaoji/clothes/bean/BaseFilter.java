/*
 * Contract for types that can give a filter string through getFilterStr.
 */
package cn.jalnera.miaoji.clothes.bean;

public interface BaseFilter {
    String getFilterStr();
}
