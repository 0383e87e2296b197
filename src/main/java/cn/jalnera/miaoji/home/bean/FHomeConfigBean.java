/*
 * Holds the home configuration response. Field names are capitalized to match the JSON keys, which
 * Gson maps by field name. Either list is null when its key is absent, so callers check before
 * use.
 */
package cn.jalnera.miaoji.home.bean;

import java.util.List;

/**
 * 首页配置: 轮播图 和 主题(广告位)
 */
public class FHomeConfigBean {

    private List<BannerBean> Banner;
    private List<ThemeBean> Theme;

    public List<BannerBean> getBanner() {
        return Banner;
    }

    public List<ThemeBean> getTheme() {
        return Theme;
    }

    /**
     * One banner slide: a picture path, a title, a target URL and a jump type, all read by the
     * banner click handler.
     */
    public static class BannerBean {
        private String Picture;
        private String Title;
        private String URL;
        private String Jtype;

        public String getPicture() {
            return Picture;
        }

        public String getTitle() {
            return Title;
        }

        public String getURL() {
            return URL;
        }

        public String getJtype() {
            return Jtype;
        }
    }

    /**
     * One theme entry. RecommendFragment matches substrings of Type to choose an ad slot and loads
     * PictureNew rather than Picture for it.
     */
    public static class ThemeBean {
        private String Picture;
        private String PictureNew;
        private String Title;
        private String Description;
        private String URL;
        private String Jtype;
        private String Type;

        public String getPicture() {
            return Picture;
        }

        public String getPictureNew() {
            return PictureNew;
        }

        public String getTitle() {
            return Title;
        }

        public String getDescription() {
            return Description;
        }

        public String getURL() {
            return URL;
        }

        public String getJtype() {
            return Jtype;
        }

        public String getType() {
            return Type;
        }
    }
}
