/*
 * Carries a flat record whose numeric fields (Id, UserId, GroupId, JoinCount and State) are ints
 * defaulting to 0, while its String fields default to null. Each setter writes one field and each
 * getter returns it unchanged, with no validation.
 */
package cn.jalnera.miaoji.jishi.been;

public class PeopleBeen {

    private int Id;
    private int UserId;
    private int GroupId;
    private String DisplayName;
    private String Type;
    private int JoinCount;
    private String NickName;
    private String Avatar;
    private String TrueName;
    private String UUID;
    private String GroupIcon;
    /**
     * An int with no range check here; any integer passed to setState is stored.
     */
    private int State;
    private String Name;

    public int getId() {
        return Id;
    }

    /**
     * Parameter names match the field names throughout this class, so this. is required. Dropping
     * it would assign each parameter to itself and leave the field at its default.
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int GroupId) {
        this.GroupId = GroupId;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public int getJoinCount() {
        return JoinCount;
    }

    public void setJoinCount(int JoinCount) {
        this.JoinCount = JoinCount;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    /**
     * Under the JavaBeans naming rule, a name starting with two capitals keeps its case, so this
     * pair exposes a property named UUID.
     */
    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getGroupIcon() {
        return GroupIcon;
    }

    public void setGroupIcon(String GroupIcon) {
        this.GroupIcon = GroupIcon;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
