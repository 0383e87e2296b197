/*
 * Maps a class name to a short label through a chain of substring checks with contains, where the
 * first matching branch wins. Because it matches substrings, a fully qualified name such as
 * "cn.x.LoginActivity" gives the same "Login" as the simple name. The method is static and keeps
 * no state. Several inputs share one label, and a name that matches no branch comes back as an
 * empty string.
 */
package cn.jalnera.miaoji.common.constant;

//对应的类名
public class ClassName {
    /**
     * Calling contains on a null className throws NullPointerException, so callers must pass a
     * non-null name; the branch order matters only where one key is a substring of another.
     */
    public static String getClassName(String className) {
        // Stays empty unless some branch matches, so an unmatched name such as "AboutActivity"
        // returns "".
        String classNameString = "";
        if (className.contains("ParticularsActivity")) {
            classNameString = "ClothesDetail";
        } else if (className.contains("SearchActivity")) {
            classNameString = "Search";
        } else if (className.contains("ForgetPswActivity")) {
            classNameString = "ForgetPsw";
        } else if (className.contains("LoginActivity") && !className.contains("VCodeLoginActivity")) {
            // The extra check is needed because "VCodeLoginActivity" contains "LoginActivity";
            // without it that name would stop here as "Login" and never reach its own branch
            // below.
            classNameString = "Login";
        } else if (className.contains("MainActivity")) {
            classNameString = "Main";
        } else if (className.contains("MainNewActivity")) {
            // "MainNewActivity" does not contain "MainActivity", so it needs its own branch, and
            // both names end up as the same label "Main".
            classNameString = "Main";
        } else if (className.contains("RegisterActivity")) {
            classNameString = "Register";
        } else if (className.contains("StartUpActivity")) {
            classNameString = "StartUp";
        } else if (className.contains("VCodeLoginActivity")) {
            // Only reached because the Login branch above skips any name containing
            // "VCodeLoginActivity", so "VCodeLoginActivity" yields "VCodeLogin".
            classNameString = "VCodeLogin";
        } else if (className.contains("SpecialActivity")) {
            classNameString = "Special";
        } else if (className.contains("ThemeH5Activity")) {
            classNameString = "ThemeH5";
        } else if (className.contains("UserShowPicActivity")) {
            classNameString = "UserShowPic";
        } else if (className.contains("AliCreditActivity")) {
            classNameString = "AliCredit";
        } else if (className.contains("DilatationActivity")) {
            classNameString = "Dilatation";
        } else if (className.contains("EditActivity")) {
            // "EditAddressActivity", "EditConsigneeInfoActivity" and "EditMyInfoActivity" do not
            // contain "EditActivity", so this earlier check does not catch them and they reach
            // their own branches.
            classNameString = "EditSignOrCn";
        } else if (className.contains("EditAddressActivity")) {
            classNameString = "EditAddressForReturnClothes";
        } else if (className.contains("EditConsigneeInfoActivity")) {
            classNameString = "EditConsigneeInfo";
        } else if (className.contains("EditMyInfoActivity")) {
            classNameString = "EditMyInfo";
        } else if (className.contains("FeedbackActivity")) {
            classNameString = "Feedback";
        } else if (className.contains("ModifyPswActivity")) {
            classNameString = "ModifyPsw";
        } else if (className.contains("ModifyTelActivity")) {
            classNameString = "ModifyTel";
        } else if (className.contains("MyAttentionActivity")) {
            classNameString = "AttentionList";
        } else if (className.contains("MyClothesBagActivity")) {
            classNameString = "MyClothesBag";
        } else if (className.contains("MyOrderMsgActivity")) {
            classNameString = "MyOrderMsgForPay";
        } else if (className.contains("MyPledgeActivity")) {
            classNameString = "ReturnPledge";
        } else if (className.contains("OrderDetailActivity")) {
            classNameString = "OrderDetailForAllOrder";
        } else if (className.contains("PayResultActivity")) {
            classNameString = "PayResult";
        } else if (className.contains("ScanActivity")) {
            classNameString = "QRCode";
        } else if (className.contains("SettingActivity")) {
            classNameString = "Setting";
        } else if (className.contains("UserTagActivity")) {
            classNameString = "UserTag";
        } else if (className.contains("VIPActivity")) {
            classNameString = "VIP";
        }  else if (className.contains("BrowsePhotoActivity")) {
            classNameString = "PicDetail";
        } else if (className.contains("IssueActivity")) {
            classNameString = "IssueShowPic";
        } else if (className.contains("PictureMessageActivity")) {
            classNameString = "ShowPicDetail";
        } else if (className.contains("ClothesFragment")) {
            classNameString = "ClothesListFragment";
        } else if (className.contains("HomeFragment")) {
            classNameString = "HomeFragment";
        } else if (className.contains("MineFragment")) {
            classNameString = "MineFragment";
        } else if (className.contains("PictureFragment")) {
            classNameString = "PictureListFragment";
        } else if (className.contains("WatchImageActivity")) {
            classNameString = "WatchImage";
        } else if (className.contains("PayActivity")) {
            // "PayResultActivity" is matched further up and does not contain "PayActivity", so the
            // two pay names get different labels.
            classNameString = "PayActivity";
        } else if (className.contains("SignActivity")) {
            classNameString = "SignActivity";
        } else if (className.contains("DiscountsActivity")) {
            classNameString = "DiscountsActivity";
        }
        // The label returned here is the value of the first branch that matched.
        return classNameString;
    }
}
