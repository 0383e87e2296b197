/*
 * Holds the logged-in user's account, profile, delivery address and membership fields. getInstance
 * returns one shared object, created on first use. Objects built by JSON parsing or read back from
 * the saved file are separate instances. Parsing therefore leaves the shared one unchanged unless
 * values are copied in through its setters.
 */
package cn.jalnera.miaoji.common.bean;

/**
 * 登录用户的信息（User/Login 等接口的 Datas），由 FileIOUtils 以 Gson 写入文件并读回；
 * 字段名即接口的字段名。
 */
public class UserInfoDatasBean {
    /**
     * Gson skips static fields, so saving an instance writes only its own fields and never this
     * reference.
     */
    private static UserInfoDatasBean instance;

    /**
     * The user id is kept as text here, whereas UserInfo stores its Id as an int.
     */
    private String Id;
    private String Token;
    private String UUID;
    private String Phone;
    private String NickName;
    private String Avatar;
    private String Sex;
    private String BirthDate;
    private String Sign;
    private String Tag;
    private String Nation;
    /**
     * Provice is spelled exactly as the payload key. Renaming the field would stop it from being
     * filled or saved under the same name.
     */
    private String Provice;
    private String City;
    private String District;
    private String Icode;
    private String ConsigneeName;
    private String ConsigneeTel;
    private String ConsigneeProvince;
    private String ConsigneeCity;
    private String ConsigneeArea;
    private String ConsigneeDetailsAddress;
    /**
     * MemberGrade and MaxCellNo are ints, so a missing key leaves 0 instead of null.
     */
    private int MemberGrade;
    private int MaxCellNo;
    /**
     * NoDeposit and FreeExpress are kept as raw strings; nothing here interprets their values.
     */
    private String NoDeposit;
    private String FreeExpress;
    private String MemberEndTime;

    /**
     * Synchronized so that two threads making the first call at the same moment cannot create two
     * objects. Because instance is only assigned here, every later call returns that same object.
     */
    public static synchronized UserInfoDatasBean getInstance() {
        if (instance == null) {
            instance = new UserInfoDatasBean();
        }
        return instance;
    }

    public String getId() {
        return Id;
    }

    /**
     * Each setter overwrites one field and saves nothing, so writing the values back to the file
     * is the caller's task.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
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

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String BirthDate) {
        this.BirthDate = BirthDate;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String Sign) {
        this.Sign = Sign;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public String getNation() {
        return Nation;
    }

    public void setNation(String Nation) {
        this.Nation = Nation;
    }

    public String getProvice() {
        return Provice;
    }

    public void setProvice(String Provice) {
        this.Provice = Provice;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String District) {
        this.District = District;
    }

    public String getIcode() {
        return Icode;
    }

    public void setIcode(String Icode) {
        this.Icode = Icode;
    }

    public String getConsigneeName() {
        return ConsigneeName;
    }

    public void setConsigneeName(String ConsigneeName) {
        this.ConsigneeName = ConsigneeName;
    }

    public String getConsigneeTel() {
        return ConsigneeTel;
    }

    public void setConsigneeTel(String ConsigneeTel) {
        this.ConsigneeTel = ConsigneeTel;
    }

    public String getConsigneeProvince() {
        return ConsigneeProvince;
    }

    public void setConsigneeProvince(String ConsigneeProvince) {
        this.ConsigneeProvince = ConsigneeProvince;
    }

    public String getConsigneeCity() {
        return ConsigneeCity;
    }

    public void setConsigneeCity(String ConsigneeCity) {
        this.ConsigneeCity = ConsigneeCity;
    }

    public String getConsigneeArea() {
        return ConsigneeArea;
    }

    public void setConsigneeArea(String ConsigneeArea) {
        this.ConsigneeArea = ConsigneeArea;
    }

    public String getConsigneeDetailsAddress() {
        return ConsigneeDetailsAddress;
    }

    public void setConsigneeDetailsAddress(String ConsigneeDetailsAddress) {
        this.ConsigneeDetailsAddress = ConsigneeDetailsAddress;
    }

    public int getMemberGrade() {
        return MemberGrade;
    }

    public void setMemberGrade(int MemberGrade) {
        this.MemberGrade = MemberGrade;
    }

    public int getMaxCellNo() {
        return MaxCellNo;
    }

    public void setMaxCellNo(int MaxCellNo) {
        this.MaxCellNo = MaxCellNo;
    }

    public String getNoDeposit() {
        return NoDeposit;
    }

    public void setNoDeposit(String NoDeposit) {
        this.NoDeposit = NoDeposit;
    }

    public String getFreeExpress() {
        return FreeExpress;
    }

    public void setFreeExpress(String FreeExpress) {
        this.FreeExpress = FreeExpress;
    }

    public String getMemberEndTime() {
        return MemberEndTime;
    }

    public void setMemberEndTime(String MemberEndTime) {
        this.MemberEndTime = MemberEndTime;
    }
}
