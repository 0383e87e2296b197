/*
 * Holds one item's id, name, amount, text, images, counters, creator, state and deletion flag,
 * plus a MyMB String, all through plain accessors. It is Serializable for Java serialization, and
 * values are stored as given with no checks.
 */
package cn.jalnera.miaoji.jishi.been;

import java.io.Serializable;

/**
 * MB商城实体类
 */

public class MBBeen implements Serializable {

    private int Id;
    private String Name;
    /**
     * Amount, like ExchangeCount, ViewCount and Sort, is an int that defaults to 0 and has no
     * range check, so a negative value is kept.
     */
    private int Amount;
    private String Description;
    private String Cover;
    private String Picture;
    private int ExchangeCount;
    private int ViewCount;
    private int Sort;
    private int CreateBy;
    private String CreateDateTime;
    /**
     * State is a plain int that defaults to 0; this class gives no meaning to its values.
     */
    private int State;
    /**
     * IsDelete defaults to false, and its getter is named isIsDelete, so callers must use that
     * name.
     */
    private boolean IsDelete;
    /**
     * CreateDateTimeDesc is stored separately from CreateDateTime and is not derived from it here.
     */
    private String CreateDateTimeDesc;
    /**
     * MyMB is a String, unlike the int Amount, so any numeric use of it needs parsing by the
     * caller, who must handle null or non-numeric text.
     */
    private String MyMB;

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

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int Amount) {
        this.Amount = Amount;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String Cover) {
        this.Cover = Cover;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String Picture) {
        this.Picture = Picture;
    }

    public int getExchangeCount() {
        return ExchangeCount;
    }

    public void setExchangeCount(int ExchangeCount) {
        this.ExchangeCount = ExchangeCount;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(int CreateBy) {
        this.CreateBy = CreateBy;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public void setCreateDateTime(String CreateDateTime) {
        this.CreateDateTime = CreateDateTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public boolean isIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(boolean IsDelete) {
        this.IsDelete = IsDelete;
    }

    public String getCreateDateTimeDesc() {
        return CreateDateTimeDesc;
    }

    public void setCreateDateTimeDesc(String CreateDateTimeDesc) {
        this.CreateDateTimeDesc = CreateDateTimeDesc;
    }

    public String getMyMB() {
        return MyMB;
    }

    public void setMyMB(String MyMB) {
        this.MyMB = MyMB;
    }
}
