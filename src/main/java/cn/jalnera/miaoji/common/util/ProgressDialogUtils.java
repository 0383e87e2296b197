package cn.jalnera.miaoji.common.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

public class ProgressDialogUtils {

    private ProgressDialogUtils() {
    }

    private static ProgressDialog pd;

    /**
     * The dialog is static and shared, so the first Context passed here owns it until initDialog
     * is called again.
     */
    public ProgressDialogUtils(Context context) {
        if (pd != null) {
            return;
        }
        initDialog(context);
    }

    /**
     * Replaces any existing shared dialog without dismissing it, so close the old one first.
     */
    public static void initDialog(Context context) {
        pd = new ProgressDialog(context);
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
