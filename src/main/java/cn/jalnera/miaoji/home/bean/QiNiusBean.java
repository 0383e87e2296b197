/*
 * Describes one image entry of a post: a key, a path, its pixel size, a sort value and a ratio,
 * all set and read without checks.
 */
package cn.jalnera.miaoji.home.bean;

import java.io.Serializable;

public class QiNiusBean implements Serializable {
    private String Key;
    private int Sort;
    private String Path;
    private int Width;
    private int Height;
    /**
     * Stored on its own rather than computed from Width and Height, so setting either size leaves
     * Ratio unchanged.
     */
    private double Ratio;

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int Width) {
        this.Width = Width;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int Height) {
        this.Height = Height;
    }

    public double getRatio() {
        return Ratio;
    }

    public void setRatio(double Ratio) {
        this.Ratio = Ratio;
    }
}
