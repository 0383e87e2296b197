/*
 * Pairs a show id with a URL as two string fields, each read and written through plain accessors
 * with no checks.
 */
package cn.jalnera.miaoji.home.bean;

public class LaunchImageBeen {

    private String ShowId;
    private String Url;

    public String getShowId() {
        return ShowId;
    }

    public void setShowId(String ShowId) {
        this.ShowId = ShowId;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
