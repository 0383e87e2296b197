/*
 * Holds one entry with an id, name, parent id, keywords, sort value and delete flag, plus an
 * isCheck flag kept beside them. All fields start at 0, null or false and change only through
 * their setters.
 */
package cn.jalnera.miaoji.jishi.been;

public class PriceUnitBeen {

    private int Id;
    private Object CustomId;
    private String Name;
    /**
     * An int, so an unset parent reads as 0, the same as an explicit 0.
     */
    private int ParentId;
    private String Keywords;
    private Object DataVal;
    private int Sort;
    private boolean IsDelete;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public Object getCustomId() {
        return CustomId;
    }

    public void setCustomId(Object CustomId) {
        this.CustomId = CustomId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int ParentId) {
        this.ParentId = ParentId;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String Keywords) {
        this.Keywords = Keywords;
    }

    public Object getDataVal() {
        return DataVal;
    }

    public void setDataVal(Object DataVal) {
        this.DataVal = DataVal;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    /**
     * By JavaBeans naming, the prefix is plus IsDelete gives a boolean property named isDelete,
     * which matches setIsDelete.
     */
    public boolean isIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(boolean IsDelete) {
        this.IsDelete = IsDelete;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Declared after its accessors and false until setCheck runs. Because the accessors are
     * isCheck and setCheck, the JavaBeans property name is check, not isCheck.
     */
    private boolean isCheck;

}
