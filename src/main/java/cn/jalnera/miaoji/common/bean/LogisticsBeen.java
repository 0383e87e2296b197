/*
 * Plain data holder for one logistics tracking record. It keeps codes for the shipper, shipment
 * and order, plus when and where the record was accepted, and a remark, location and action.
 * LogisticsAdapter shows only AcceptStation and AcceptTime from it.
 */
package cn.jalnera.miaoji.common.bean;

public class LogisticsBeen {

    /**
     * A primitive int, so it reads as 0 when never set.
     */
    private int Id;
    private String ShipperCode;
    private String LogisticCode;
    private String OrderCode;
    /**
     * Kept as a string and shown as is; nothing here parses or checks it as a time.
     */
    private String AcceptTime;
    private String AcceptStation;
    private String Remark;
    private String Location;
    private String Action;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getShipperCode() {
        return ShipperCode;
    }

    public void setShipperCode(String ShipperCode) {
        this.ShipperCode = ShipperCode;
    }

    public String getLogisticCode() {
        return LogisticCode;
    }

    public void setLogisticCode(String LogisticCode) {
        this.LogisticCode = LogisticCode;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }

    public void setAcceptTime(String AcceptTime) {
        this.AcceptTime = AcceptTime;
    }

    public String getAcceptStation() {
        return AcceptStation;
    }

    public void setAcceptStation(String AcceptStation) {
        this.AcceptStation = AcceptStation;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String Action) {
        this.Action = Action;
    }
}
