/*
 * Holds one image path string, which stays null until setPath is called.
 */
package cn.jalnera.miaoji.mine.bean;

public class ImagePath {

    /**
     * Path : 图片路径
     */

    private String Path;

    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }
}
