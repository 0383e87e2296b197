/*
 * Data holder describing an app release: version name and code, creation and publish times,
 * download address, description, type, and an IsUpdate flag. Every value except the flag is a
 * string, so VersionCode must be parsed before numeric comparison, because as strings "10" sorts
 * before "9". The class is Serializable so a whole release description can be written as one
 * value.
 */
package cn.jalnera.miaoji.common.bean;

import java.io.Serializable;

public class UpdateBeen implements Serializable{

    private String Version;
    /**
     * A string, not a number; parse it before comparing with an installed version code.
     */
    private String VersionCode;
    private String CreateDateTime;
    private String DownUrl;
    private String Description;
    private String PublishDatetime;
    private String Type;
    /**
     * A primitive boolean, so it reads as false when never set; its getter is isIsUpdate.
     */
    private boolean IsUpdate;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String VersionCode) {
        this.VersionCode = VersionCode;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public void setCreateDateTime(String CreateDateTime) {
        this.CreateDateTime = CreateDateTime;
    }

    public String getDownUrl() {
        return DownUrl;
    }

    public void setDownUrl(String DownUrl) {
        this.DownUrl = DownUrl;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getPublishDatetime() {
        return PublishDatetime;
    }

    public void setPublishDatetime(String PublishDatetime) {
        this.PublishDatetime = PublishDatetime;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public boolean isIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(boolean IsUpdate) {
        this.IsUpdate = IsUpdate;
    }
}
