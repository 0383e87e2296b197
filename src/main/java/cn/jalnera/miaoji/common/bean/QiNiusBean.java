/*
 * Data holder for an image entry: a key, a sort order, a path, a pixel width and height, and a
 * ratio. toString lists every field for logging.
 */
package cn.jalnera.miaoji.common.bean;

public class QiNiusBean {

    private String Key;
    /**
     * A primitive int, so an entry with no sort value reads as 0 and sorts with other zeros.
     */
    private int Sort;
    private String Path;
    private int Width;
    private int Height;
    /**
     * Stored as given and never computed from Width and Height here, so the two can disagree.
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

    @Override
    public String toString() {
        return "QiNiusBean{" +
                "Key='" + Key + '\'' +
                ", Sort=" + Sort +
                ", Path='" + Path + '\'' +
                ", Width=" + Width +
                ", Height=" + Height +
                ", Ratio=" + Ratio +
                '}';
    }
}
