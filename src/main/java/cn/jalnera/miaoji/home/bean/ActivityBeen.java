/*
 * Holds one activity record as plain fields with a getter and setter each, and no logic between
 * them: every setter stores its argument as given and every getter returns the stored value. Date
 * and time values are kept as strings, each paired with a matching Desc string, so nothing here
 * parses, formats or compares dates. Two fields are typed Object, so their runtime type is
 * whatever was assigned.
 */
package cn.jalnera.miaoji.home.bean;

public class ActivityBeen {

    /**
     * Field names begin with a capital letter, unlike the setter parameters, so renaming a field
     * changes the name that any field-based mapper would look for while the accessor names stay
     * the same.
     */
    private int Id;
    private String Cover;
    private String Title;
    private String Description;
    private String Url;
    private String Type;
    /**
     * Int fields such as this one and State default to 0 when never set, so a stored 0 cannot be
     * told apart from a missing value.
     */
    private int CreateBy;
    /**
     * Kept as the raw string it was set with and never checked for format, so parse it before
     * comparing or sorting by time.
     */
    private String StartDateTime;
    private String StartDateTimeDesc;
    private String EndDateTime;
    private String EndDateTimeDesc;
    private String CreateDateTime;
    private String CreateDateTimeDesc;
    private int State;
    /**
     * Declared as Object, unlike the other date fields, so a reader must check the runtime type
     * before casting; null is stored and returned unchanged.
     */
    private Object PublishDateTime;
    private String PublishDateTimeDesc;
    private String CloseDateTime;
    private String CloseDateTimeDesc;
    /**
     * Also Object rather than a number type, so using it as a count needs an instanceof check or a
     * conversion, since no parsing happens here.
     */
    private Object ViewCount;
    private String StateDesc;
    private String TypeDesc;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        // No this qualifier is needed because the parameter name starts lower case and so does not
        // shadow the field.
        Id = id;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public int getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(int createBy) {
        CreateBy = createBy;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        StartDateTime = startDateTime;
    }

    public String getStartDateTimeDesc() {
        return StartDateTimeDesc;
    }

    public void setStartDateTimeDesc(String startDateTimeDesc) {
        StartDateTimeDesc = startDateTimeDesc;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public String getEndDateTimeDesc() {
        return EndDateTimeDesc;
    }

    public void setEndDateTimeDesc(String endDateTimeDesc) {
        EndDateTimeDesc = endDateTimeDesc;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }

    public String getCreateDateTimeDesc() {
        return CreateDateTimeDesc;
    }

    public void setCreateDateTimeDesc(String createDateTimeDesc) {
        CreateDateTimeDesc = createDateTimeDesc;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public Object getPublishDateTime() {
        return PublishDateTime;
    }

    public void setPublishDateTime(Object publishDateTime) {
        PublishDateTime = publishDateTime;
    }

    public String getPublishDateTimeDesc() {
        return PublishDateTimeDesc;
    }

    public void setPublishDateTimeDesc(String publishDateTimeDesc) {
        PublishDateTimeDesc = publishDateTimeDesc;
    }

    public String getCloseDateTime() {
        return CloseDateTime;
    }

    public void setCloseDateTime(String closeDateTime) {
        CloseDateTime = closeDateTime;
    }

    public String getCloseDateTimeDesc() {
        return CloseDateTimeDesc;
    }

    public void setCloseDateTimeDesc(String closeDateTimeDesc) {
        CloseDateTimeDesc = closeDateTimeDesc;
    }

    public Object getViewCount() {
        return ViewCount;
    }

    public void setViewCount(Object viewCount) {
        ViewCount = viewCount;
    }

    public String getStateDesc() {
        return StateDesc;
    }

    public void setStateDesc(String stateDesc) {
        StateDesc = stateDesc;
    }

    public String getTypeDesc() {
        return TypeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        TypeDesc = typeDesc;
    }
}
