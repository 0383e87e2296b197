package cn.jalnera.miaoji.picture.bean;

/**
 * A picture chosen for a post: its local path and the key it was uploaded under; (null, null) is
 * the "add a picture" cell at the end of a grid.
 */
public class ImageBeen {
    private String path;
    private String key;

    public ImageBeen(String path, String key) {
        this.path = path;
        this.key = key;
    }

    public String getPath() {
        return path;
    }

    public String getKey() {
        return key;
    }
}
