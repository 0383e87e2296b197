/*
 * Carries a goods search response: an error flag with codes and messages, a result count, and a
 * list of goods in the nested GoodsBean. All members only store and return values; nothing here
 * checks IsError against the other fields or compares TotalResults with the size of Goods.
 */
package cn.jalnera.miaoji.home.bean;

import java.util.List;

public class TaoBaoBeen {

    /**
     * The boolean getter is named isIsError because it puts the is prefix in front of the field
     * name IsError.
     */
    private boolean IsError;
    private String ErrCode;
    private String ErrMsg;
    private String SubErrCode;
    private String SubErrMsg;
    /**
     * Defaults to 0 and is stored independently of Goods, so it need not equal Goods.size().
     */
    private int TotalResults;
    /**
     * Null until setGoods is called; the getter returns the very list that was set.
     */
    private List<GoodsBean> Goods;

    public boolean isIsError() {
        return IsError;
    }

    public void setIsError(boolean IsError) {
        this.IsError = IsError;
    }

    public String getErrCode() {
        return ErrCode;
    }

    public void setErrCode(String ErrCode) {
        this.ErrCode = ErrCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public String getSubErrCode() {
        return SubErrCode;
    }

    public void setSubErrCode(String SubErrCode) {
        this.SubErrCode = SubErrCode;
    }

    public String getSubErrMsg() {
        return SubErrMsg;
    }

    public void setSubErrMsg(String SubErrMsg) {
        this.SubErrMsg = SubErrMsg;
    }

    public int getTotalResults() {
        return TotalResults;
    }

    public void setTotalResults(int TotalResults) {
        this.TotalResults = TotalResults;
    }

    public List<GoodsBean> getGoods() {
        return Goods;
    }

    public void setGoods(List<GoodsBean> Goods) {
        this.Goods = Goods;
    }

    /**
     * Static nested, so goods can be built without an outer TaoBaoBeen. Every value here, prices
     * and Volume included, is a String, so arithmetic or sorting needs parsing first, and parsing
     * a non-numeric string with the standard number parsers throws.
     */
    public static class GoodsBean {

        private String ItemUrl;
        private String Nick;
        private String NumIid;
        private String PictUrl;
        private String Provcity;
        private String ReservePrice;
        private String SellerId;
        private String Title;
        private String UserType;
        private String Volume;
        private String ZkFinalPrice;
        private List<String> SmallImages;

        public String getItemUrl() {
            return ItemUrl;
        }

        public void setItemUrl(String ItemUrl) {
            this.ItemUrl = ItemUrl;
        }

        public String getNick() {
            return Nick;
        }

        public void setNick(String Nick) {
            this.Nick = Nick;
        }

        public String getNumIid() {
            return NumIid;
        }

        public void setNumIid(String NumIid) {
            this.NumIid = NumIid;
        }

        public String getPictUrl() {
            return PictUrl;
        }

        public void setPictUrl(String PictUrl) {
            this.PictUrl = PictUrl;
        }

        public String getProvcity() {
            return Provcity;
        }

        public void setProvcity(String Provcity) {
            this.Provcity = Provcity;
        }

        public String getReservePrice() {
            return ReservePrice;
        }

        public void setReservePrice(String ReservePrice) {
            this.ReservePrice = ReservePrice;
        }

        public String getSellerId() {
            return SellerId;
        }

        public void setSellerId(String SellerId) {
            this.SellerId = SellerId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getUserType() {
            return UserType;
        }

        public void setUserType(String UserType) {
            this.UserType = UserType;
        }

        public String getVolume() {
            return Volume;
        }

        public void setVolume(String Volume) {
            this.Volume = Volume;
        }

        /**
         * Returns Object although the field and setter use String, so a caller gets the stored
         * string typed as Object and must cast it or call toString; a null field comes back as
         * null, and calling toString on that would throw.
         */
        public Object getZkFinalPrice() {
            return ZkFinalPrice;
        }

        public void setZkFinalPrice(String ZkFinalPrice) {
            this.ZkFinalPrice = ZkFinalPrice;
        }

        public List<String> getSmallImages() {
            return SmallImages;
        }

        /**
         * Keeps the given list by reference, so later changes to that list show through
         * getSmallImages.
         */
        public void setSmallImages(List<String> SmallImages) {
            this.SmallImages = SmallImages;
        }
    }
}
