package cn.jalnera.miaoji.common.constant;

/**
 * 接口地址
 */
public class LinkUrlConstant {
    /**
     * 淘宝客商品列表，参数 key、pageIndex、pageSize
     */
    public static final String GET_TAOBAO_PTODUCT = "https://www.shop.example/api/Common/GetTaoBaoProduct";
}
