/*
 * Describes one entry with an id, name, amount, description and discount settings; each accessor
 * just reads or writes its field.
 */
package cn.jalnera.miaoji.mine.bean;

public class VIPBean {


    private int Id;
    private String Name;
    /**
     * Amount is a double, so values such as 0.1 are binary approximations, and sums of several
     * amounts can show tiny rounding errors when printed.
     */
    private double Amount;
    /**
     * Cover, EffectTime and Ratio are Object, so callers must check the runtime type before
     * casting.
     */
    private Object Cover;
    /**
     * Under the JavaBeans is-prefix rule, isIsDelete exposes a property named isDelete.
     */
    private boolean IsDelete;
    private String Description;
    /**
     * Discount is an int and IsDiscount is a separate boolean. Nothing here ties the two, so a
     * nonzero Discount can coexist with IsDiscount set to false.
     */
    private int Discount;
    private boolean IsDiscount;
    private Object EffectTime;
    private Object Ratio;
    private String EffectTimeDesc;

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

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public Object getCover() {
        return Cover;
    }

    public void setCover(Object Cover) {
        this.Cover = Cover;
    }

    public boolean isIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(boolean IsDelete) {
        this.IsDelete = IsDelete;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getDiscount() {
        return Discount;
    }

    public void setDiscount(int Discount) {
        this.Discount = Discount;
    }

    public boolean isIsDiscount() {
        return IsDiscount;
    }

    public void setIsDiscount(boolean IsDiscount) {
        this.IsDiscount = IsDiscount;
    }

    public Object getEffectTime() {
        return EffectTime;
    }

    public void setEffectTime(Object EffectTime) {
        this.EffectTime = EffectTime;
    }

    public Object getRatio() {
        return Ratio;
    }

    public void setRatio(Object Ratio) {
        this.Ratio = Ratio;
    }

    public String getEffectTimeDesc() {
        return EffectTimeDesc;
    }

    public void setEffectTimeDesc(String EffectTimeDesc) {
        this.EffectTimeDesc = EffectTimeDesc;
    }
}
