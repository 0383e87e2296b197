/*
 * Holds an Id, an Avatar and a NickName plus a list of nested PicBean image entries, with plain
 * accessors and no logic. Setters store what they receive and getters return it; the Pic list is
 * kept by reference and is null until set.
 */
package cn.jalnera.miaoji.jishi.been;

import java.util.List;

public class WeekBestBeen {

    private String Id;
    private String Avatar;
    private String NickName;
    /**
     * The element type is the nested PicBean, so a SkillMarkent.QiNiusBean or home.bean.QiNiusBean
     * list cannot be assigned here without copying each entry.
     */
    private List<PicBean> Pic;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<PicBean> getPic() {
        return Pic;
    }

    public void setPic(List<PicBean> Pic) {
        this.Pic = Pic;
    }

    /**
     * The same image shape as SkillMarkent.QiNiusBean, with a double Ratio, so fractional
     * values such as 1.5 (750 / 500) are kept. The two classes are separate types and cannot be
     * swapped for each other.
     */
    public static class PicBean {
        /**
         * Key : aa8d40d29ba2a8ea6f0c72e3fc11a91a
         * Sort : 0
         * Path : demo/aa8d40d29ba2a8ea6f0c72e3fc11a91a.jpg
         * Width : 750
         * Height : 500
         * Ratio : 1.5
         */

        private String Key;
        private int Sort;
        private String Path;
        private int Width;
        private int Height;
        /**
         * Stored apart from Width and Height; setWidth and setHeight leave it unchanged.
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

        /**
         * Any double is accepted, including NaN or a value that differs from Width / Height.
         */
        public void setRatio(double Ratio) {
            this.Ratio = Ratio;
        }
    }
}
