/*
 * Describes one shown picture post with its author details and counters, plus the list of image
 * entries in QiNius. Both this class and QiNiusBean implement Serializable, so a whole post with
 * its images can go through Java serialization as long as the assigned list implementation is
 * serializable too. Every member is a plain store or read except toString, which builds a readable
 * dump. Setters take parameters named exactly like the fields, which is why each assignment goes
 * through this.
 */
package cn.jalnera.miaoji.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it, and bytes written with the earlier shape then fail to
 * deserialize.
 */
public class FHomeShowPicBean implements Serializable {
    private String City;
    private String PublishTimeDesc;
    /**
     * Counters are ints that default to 0 when absent, and the class keeps none of them in step
     * with the others; for example PictureCount is not derived from the size of QiNius.
     */
    private int LikeCount;
    private int ShareCount;
    private int CommentCount;
    private int ViewCount;
    private int PictureCount;
    private String Avatar;
    private String UserNickName;
    /**
     * WatchMe, MeWatch, IsLike and IsWatch are ints rather than booleans, so whatever values are
     * set are kept as they are; nothing here limits them to 0 and 1.
     */
    private int WatchMe;
    private int MeWatch;
    private String Sign;
    private String UserTag;
    private int IsLike;
    private int IsWatch;
    /**
     * Id is a String while UserId is an int, so the two cannot be used interchangeably as lookup
     * keys.
     */
    private String Id;
    private String Title;
    private String Description;
    private int UserId;
    private String NickName;
    private String OrderNo;
    private String Original;
    private String UUID;
    private String Role;
    private String Tag;
    /**
     * Stored by reference: getQiNius returns the very list object that was set, so a change made
     * through one holder is seen by the other, and the field stays null until setQiNius is called.
     */
    private List<QiNiusBean> QiNius;
    private String CorporationName;

    public String getCorporationName() {
        return CorporationName;
    }

    public void setCorporationName(String corporationName) {
        CorporationName = corporationName;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public int getIsWatch() {
        return IsWatch;
    }

    /**
     * The assignment needs this.IsWatch because the parameter shadows the field; a bare IsWatch =
     * IsWatch would leave the field unchanged.
     */
    public void setIsWatch(int IsWatch) {
        this.IsWatch = IsWatch;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getPublishTimeDesc() {
        return PublishTimeDesc;
    }

    public void setPublishTimeDesc(String PublishTimeDesc) {
        this.PublishTimeDesc = PublishTimeDesc;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int LikeCount) {
        this.LikeCount = LikeCount;
    }

    public int getShareCount() {
        return ShareCount;
    }

    public void setShareCount(int ShareCount) {
        this.ShareCount = ShareCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    public int getPictureCount() {
        return PictureCount;
    }

    public void setPictureCount(int PictureCount) {
        this.PictureCount = PictureCount;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getUserNickName() {
        return UserNickName;
    }

    public void setUserNickName(String UserNickName) {
        this.UserNickName = UserNickName;
    }

    public int getWatchMe() {
        return WatchMe;
    }

    public void setWatchMe(int WatchMe) {
        this.WatchMe = WatchMe;
    }

    public int getMeWatch() {
        return MeWatch;
    }

    public void setMeWatch(int MeWatch) {
        this.MeWatch = MeWatch;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String Sign) {
        this.Sign = Sign;
    }

    public String getUserTag() {
        return UserTag;
    }

    public void setUserTag(String UserTag) {
        this.UserTag = UserTag;
    }


    public int getIsLike() {
        return IsLike;
    }

    public void setIsLike(int IsLike) {
        this.IsLike = IsLike;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getOriginal() {
        return Original;
    }

    public void setOriginal(String Original) {
        this.Original = Original;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String Role) {
        this.Role = Role;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public List<QiNiusBean> getQiNius() {
        return QiNius;
    }

    public void setQiNius(List<QiNiusBean> QiNius) {
        this.QiNius = QiNius;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order from City to QiNius, leaving out CorporationName,
        // UUID and IsWatch. String values are wrapped in single quotes, null values print as null,
        // and QiNius prints through the list's own toString, where each QiNiusBean, having no
        // toString override, shows as its class name and hash.
        return "FHomeShowPicBean{" +
                "City='" + City + '\'' +
                ", PublishTimeDesc='" + PublishTimeDesc + '\'' +
                ", LikeCount=" + LikeCount +
                ", ShareCount=" + ShareCount +
                ", CommentCount=" + CommentCount +
                ", ViewCount=" + ViewCount +
                ", PictureCount=" + PictureCount +
                ", Avatar='" + Avatar + '\'' +
                ", UserNickName='" + UserNickName + '\'' +
                ", WatchMe=" + WatchMe +
                ", MeWatch=" + MeWatch +
                ", Sign='" + Sign + '\'' +
                ", UserTag='" + UserTag + '\'' +
                ", IsLike=" + IsLike +
                ", Id='" + Id + '\'' +
                ", Title='" + Title + '\'' +
                ", Description='" + Description + '\'' +
                ", UserId=" + UserId +
                ", NickName='" + NickName + '\'' +
                ", OrderNo='" + OrderNo + '\'' +
                ", Original='" + Original + '\'' +
                ", Role='" + Role + '\'' +
                ", Tag='" + Tag + '\'' +
                ", QiNius=" + QiNius +
                '}';
    }

}
