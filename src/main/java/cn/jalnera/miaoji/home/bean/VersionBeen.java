/*
 * Plain data holder for one app version record: an integer version code, string fields for the
 * version label, dates, download link, description and type, and an update flag, each read and
 * written through a getter and setter that do no checking.
 */
package cn.jalnera.miaoji.home.bean;

public class VersionBeen {
    /**
     * The only numeric field; it stays 0 until setVersionCode is called, just as the String fields
     * stay null until set.
     */
    private int versionCode;
    private String Version;

    private String CreateDateTime;

    private String DownUrl;
    private String Description;
    private String PublishDatetime;
    private String Type;
    /**
     * Read through isIsUpdate and written through setIsUpdate; it stays false until set.
     */
    private boolean IsUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }

    public String getDownUrl() {
        return DownUrl;
    }

    public void setDownUrl(String downUrl) {
        DownUrl = downUrl;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getPublishDatetime() {
        return PublishDatetime;
    }

    public void setPublishDatetime(String publishDatetime) {
        PublishDatetime = publishDatetime;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public boolean isIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        IsUpdate = isUpdate;
    }
}
