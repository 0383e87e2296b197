/*
 * Holds one entry's name, icon, sort number, data id and type, set and read through plain
 * accessors.
 */
package cn.jalnera.miaoji.jishi.been;

public class JiShiMenu {

    private String Name;
    private String Icon;
    /**
     * Sort is only stored; this class does not order entries by it, so any ordering is up to the
     * code that reads the value.
     */
    private int Sort;
    private String DataId;
    private String Type;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public String getDataId() {
        return DataId;
    }

    public void setDataId(String DataId) {
        this.DataId = DataId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }
}
