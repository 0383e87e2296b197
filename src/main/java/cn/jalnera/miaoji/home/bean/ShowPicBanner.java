/*
 * Holds a URL and a show id for one banner entry, stored and returned as given by plain accessors.
 */
package cn.jalnera.miaoji.home.bean;

public class ShowPicBanner {
    private String Url;
    private String ShowId;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getShowId() {
        return ShowId;
    }

    public void setShowId(String ShowId) {
        this.ShowId = ShowId;
    }
}
