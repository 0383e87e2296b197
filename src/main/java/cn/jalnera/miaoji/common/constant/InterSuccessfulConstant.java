/*
 * Groups shared static constants: one String value, a few small int type and request codes, and a
 * run of int codes that each mark one successful call or completed step. Nothing here runs logic;
 * the values only matter as keys that other code compares. No two int constants here share a
 * value, so any new code has to avoid the existing ones or it becomes indistinguishable from them.
 */
package cn.jalnera.miaoji.common.constant;

public class InterSuccessfulConstant {
    /**
     * The only String constant in the class; the other constants are all ints.
     */
    public final static String TOLOGINFORCLOSE = "can";

    /**
     * 0x64 and 0x65 are 100 and 101, below the 0x1b9 (441) start of the success codes, so the two
     * groups do not clash.
     */
    public static final int MSG_SEARCH = 0x64;

    public final static int GETUSERINFOSUCCESSFUL = 0x65;

    /**
     * The small codes 1 to 7 (IMAGE_PICKER, DIALOG_USER_IMAGE_TYPE, DIALOG_SAX_TYPE,
     * REQUEST_CODE_SELECT and the EDT_ values) each take a distinct number.
     */
    public final static int DIALOG_SAX_TYPE = 3;

    /**
     * Shares the 1-to-7 range with the dialog, request and edit codes, so a check that mixes these
     * codes must compare exact values.
     */
    public static final int IMAGE_PICKER = 1;

    public static final int DIALOG_USER_IMAGE_TYPE = 2;

    public static final int REQUEST_CODE_SELECT = 4;

    //发送验证码成功
    public final static int SENDVCODESUCCESSFUL = 0x1b9;
    //注册成功
    public final static int REGISTERSUCCESSFUL = 0x1ba;

    //登录成功
    public final static int LOGINSUCCESSFUL = 0x1bb;

    //刷新密码成功
    public final static int REFRESHPSWSUCCESSFUL = 0x1bc;

    //忘记密码成功
    public final static int FORGETPSWSUCCESSFUL = 0x1bd;

    //刷新token成功
    public final static int REFRESHTOKENSUCCESSFUL = 0x1be;

    //首页广告接口成功
    public final static int HOMEGETADVERTSUCCESSFUL = 0x1bf;

    //首页秀图接口成功
    public final static int HOMEGETSHOWPICLISTSUCCESSFUL = 0x1c0;

    //会员卡信息接口成功
    public final static int MEMBERSHIPCARDINFOSUCCESSFUL = 0x1c1;

    //用户信息详情（修改部分信息或者获取部分信息）成功
    public final static int USERINFOINFOSUCCESSFUL = 0x1c2;

    //获取购买会员订单成功
    public final static int GETBUYVIPORDERSUCCESSFUL = 0x1c4;

    //支付宝支付完成
    public final static int ALIPAYFINISH = 0x1c3;

    //获取支付宝支付结果成功的接口
    public final static int GETPAYRESULTSUCCESSFUL = 0x1c5;

    //获取衣服分类接口的成功
    public final static int GETCLOTHESSPINNERSUCCESSFUL = 0x1c6;

    //获取衣服列表接口的成功
    public final static int GETCLOTHESLISTSUCCESSFUL = 0x1c7;

    //获取衣服更多列表接口的成功
    public final static int GETCLOTHESMORELISTSUCCESSFUL = 0x1c8;

    //获取衣服详情接口的成功
    public final static int GETCLOTHESDETAILSINFISUCCESSFUL = 0x1c9;

    //获取详情-相关衣服接口 成功
    public final static int GETDETAILSCORRELATEDCOSLISTSUCCESSFUL = 0x1ca;

    //加入衣袋的接口 成功
    public final static int JOINCLOTHESBAGSUCCESSFUL = 0x1cb;

    //获取衣服坑位的接口 成功
    public final static int GETCLOTHESGRIDSNUMSUCCESSFUL = 0x1cc;

    //获取衣袋的接口 成功
    public final static int GETCLOTHESGRIDSDETAILSSUCCESSFUL = 0x1cd;

    //删除衣袋中单个衣物信息的接口 成功
    public final static int DELETECLOTHESGRIDSCONTENTSUCCESSFUL = 0x1ce;

    //首位租赁子订单/最后一件租赁子订单 成功
    public final static int GETGRIDSNUMSUCCESSFUL = 0x1cf;

    //获取运费信息接口 成功
    public final static int GETOEDERPOSTAGESUCCESSFUL = 0x1d0;

    //获取支付宝个人信用地址 成功
    public final static int GETALICREDITURLSUCCESSFUL = 0x1d1;
    //获取用户权限信息 成功
    public final static int GETUSERPERMISSIONSUCCESSFUL = 0x1d2;
    //产品计费 成功
    public final static int PRODUCTRENTORDERSUCCESSFUL = 0x1d3;
    //获取分类信息接口 成功
    public final static int GETCLASSFIEDDETAILSSUCCESSFUL = 0x1d4;
    //获取秀图推荐、精选、最新列表 成功
    public final static int GETSHOWPICCOMMENDSUCCESSFUL = 0x1d9;
    /**
     * The three show-picture list codes 0x1d9 to 0x1db come right after 0x1d8, which is used by
     * GETCOMMENTSUCCESSFUL below.
     */
    public final static int GETSHOWPICSELECTEDSUCCESSFUL = 0x1da;
    /**
     * Source order does not follow numeric order, since 0x1d5 to 0x1d8 are declared after this
     * block, so look for free values by number, not by position.
     */
    public final static int GETSHOWPICNEWSUCCESSFUL = 0x1db;
    //获取评论接口 成功
    public final static int GETCOMMENTSUCCESSFUL = 0x1d8;
    //订单加入租还 成功
    public final static int JOINCLOTHESBASUCCESSFUL = 0x1d5;
    //还衣服 验证是否有未完成的订单 接口成功
    public final static int VERIFICATIONRETURNSUCCESSFUL = 0x1d6;
    //还衣服接口 成功
    public final static int RETURNSUCCESSFUL = 0x1d7;
    //获取支付宝还衣服的信息
    public final static int GETRETURNALICREDITURLSUCCESSFUL = 0x235;
    //修改资料界面的编辑类型
    public final static int EDT_USER_SIGN = 0x05;
    /**
     * EDT_USER_SIGN, EDT_USER_NIKE_NAME and EDT_USER_TAG take 5, 6 and 7, one above
     * REQUEST_CODE_SELECT at 4.
     */
    public final static int EDT_USER_NIKE_NAME = 0x06;
    /**
     * The highest small code is 7, and the highest success code is GETRETURNALICREDITURLSUCCESSFUL
     * at 0x235 (565).
     */
    public final static int EDT_USER_TAG = 0x07;

}
