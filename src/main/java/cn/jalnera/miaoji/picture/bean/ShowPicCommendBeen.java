/*
 * Plain mutable record for one shown post: its counters, author profile fields, texts and an
 * ordered list of QiNiusBean image entries. Every getter returns its field as stored, and every
 * setter overwrites it with no checks, conversion or defaults. Unset String fields and the QiNius
 * list stay null, and unset int fields stay 0. Nothing in the class derives one field from another
 * or checks that the fields agree with each other.
 */
package cn.jalnera.miaoji.picture.bean;

import java.util.List;

public class ShowPicCommendBeen {

    /**
     * Like every String field here, this stays null until its setter runs; the int counters below
     * start at 0.
     */
    private String City;
    private String PublishTimeDesc;
    /**
     * The counters are plain ints with no range checks. PictureCount is not kept in step with the
     * size of QiNius, because no method links the two.
     */
    private int LikeCount;
    private int ShareCount;
    private int CommentCount;
    private int ViewCount;
    private int PictureCount;
    private String Avatar;
    private String UserNickName;
    /**
     * WatchMe, MeWatch and IsLike are stored as ints. Nothing in this class limits them to
     * particular values.
     */
    private int WatchMe;
    private int MeWatch;
    private String Sign;
    private String UserTag;
    private int IsLike;
    /**
     * Id is a String here, unlike the int Id of ActivityBeen, so the two kinds of id can't be
     * compared directly.
     */
    private String Id;
    private String Title;
    private String Description;
    private int UserId;
    private String NickName;
    private String OrderNo;
    private String Original;
    private String Role;
    private String Tag;
    /**
     * This is null until setQiNius is called. The getter hands back this same list object, so a
     * caller that changes it changes the bean.
     */
    private List<QiNiusBean> QiNius;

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

    /**
     * Stores the reference given; a later change to the caller's list shows through getQiNius.
     */
    public void setQiNius(List<QiNiusBean> QiNius) {
        this.QiNius = QiNius;
    }

    /**
     * One image entry of a post. Each setter stores its value as given, and nothing keeps Ratio
     * consistent with Width and Height: setting Width 600 and Height 400 still leaves Ratio at 0.0
     * until setRatio is called.
     */
    public static class QiNiusBean {

        private String Key;
        /**
         * Sort is only stored. The bean never reorders QiNius by it, so the list keeps the order
         * the setter received.
         */
        private int Sort;
        private String Path;
        private int Width;
        private int Height;
        /**
         * Ratio is a double, so fractional values such as 1.5 survive, while Width and Height are
         * whole ints.
         */
        private double Ratio;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public String getPath() {
            return Path;
        }

        public void setPath(String Path) {
            this.Path = Path;
        }

        public int getWidth() {
            return Width;
        }

        public void setWidth(int Width) {
            this.Width = Width;
        }

        public int getHeight() {
            return Height;
        }

        public void setHeight(int Height) {
            this.Height = Height;
        }

        public double getRatio() {
            return Ratio;
        }

        public void setRatio(double Ratio) {
            this.Ratio = Ratio;
        }
    }
}
