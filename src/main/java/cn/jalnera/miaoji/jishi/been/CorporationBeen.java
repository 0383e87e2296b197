/*
 * Carries one record's ids, text fields and counters through getters and setters, and implements
 * Serializable so an instance can be written with Java serialization. No field is derived from
 * another and no value is checked.
 */
package cn.jalnera.miaoji.jishi.been;

import java.io.Serializable;

public class CorporationBeen implements Serializable{

    /**
     * UserId and Id are separate ints, both 0 until set; nothing here ties one to the other.
     */
    private int UserId;
    private int Id;
    private String Name;
    private String Description;
    /**
     * Tags is a single String, and this class does not split it into separate tags.
     */
    private String Tags;
    private String Icon;
    private String Url;
    private String PlaceDesc;
    /**
     * GroupCount, DTCount, Grade and ActivityCount are ints that default to 0 and are stored as
     * given, with no range check, so a negative value is kept.
     */
    private int GroupCount;
    private int DTCount;
    private int Grade;
    private int ActivityCount;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String Tags) {
        this.Tags = Tags;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getPlaceDesc() {
        return PlaceDesc;
    }

    public void setPlaceDesc(String PlaceDesc) {
        this.PlaceDesc = PlaceDesc;
    }

    public int getGroupCount() {
        return GroupCount;
    }

    public void setGroupCount(int GroupCount) {
        this.GroupCount = GroupCount;
    }

    public int getDTCount() {
        return DTCount;
    }

    public void setDTCount(int DTCount) {
        this.DTCount = DTCount;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int Grade) {
        this.Grade = Grade;
    }

    public int getActivityCount() {
        return ActivityCount;
    }

    public void setActivityCount(int ActivityCount) {
        this.ActivityCount = ActivityCount;
    }
}
