/*
 * Holds one balance record: channel names, an int Type that gives the direction, its description,
 * an int Amount and a time description.
 */
package cn.jalnera.miaoji.mine.bean;

public class MBRecordBeen {
    /**
     * Channel : 渠道
     * SubChannel : 子渠道
     * Type : 类型 1 增加 2 减少
     * TypeDesc : 描述
     * Amount : 金额
     */

    private String Channel;
    private String SubChannel;
    /**
     * Type defaults to 0 when unset, which is neither of the two codes listed above.
     */
    private int Type;
    private String TypeDesc;
    /**
     * Amount carries no direction in this class; the change comes from Type, so Type 2 with Amount
     * 50 means 50 less, by the listed codes.
     */
    private int Amount;
    private String RecordTimeDesc;

    public String getRecordTimeDesc() {
        return RecordTimeDesc;
    }

    public void setRecordTimeDesc(String recordTimeDesc) {
        RecordTimeDesc = recordTimeDesc;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String Channel) {
        this.Channel = Channel;
    }

    public String getSubChannel() {
        return SubChannel;
    }

    public void setSubChannel(String SubChannel) {
        this.SubChannel = SubChannel;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getTypeDesc() {
        return TypeDesc;
    }

    public void setTypeDesc(String TypeDesc) {
        this.TypeDesc = TypeDesc;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int Amount) {
        this.Amount = Amount;
    }
}
