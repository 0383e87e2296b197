/*
 * Holds an activity-button config: the show flag is kept as text rather than a boolean, along with
 * picture, title and link.
 */
package cn.jalnera.miaoji.home.bean;

/**
 * 首页活动按钮: 是否显示, 图片, 标题, 链接
 */
public class IsShow {

    private String IsShow;
    private String Pic;
    private String Title;
    private String Url;

    public String getIsShow() {
        return IsShow;
    }

    public String getPic() {
        return Pic;
    }

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }
}
