package cn.jalnera.miaoji.common.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

public class ProgressDialogUtils {

    private ProgressDialogUtils() {
    }

    private static ProgressDialog pd;

    private static Context pdContext;

    /**
     * The dialog is static and shared; it is rebuilt when a different Context is passed here,
     * or when initDialog is called again.
     */
    public ProgressDialogUtils(Context context) {
        if (pd != null && pdContext == context) {
            return;
        }
        closePd();
        initDialog(context);
    }

    /**
     * Replaces any existing shared dialog without dismissing it, so close the old one first.
     */
    public static void initDialog(Context context) {
        pd = new ProgressDialog(context);
        pdContext = context;
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pd.setCanceledOnTouchOutside(false);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage("等待中中...");
    }

    /**
     * Both show and hide check the current state, so repeated calls are harmless.
     */
    public void closePd() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    public void showPd() {
        if (pd != null && !pd.isShowing()) {
            pd.show();
        }
    }
}
