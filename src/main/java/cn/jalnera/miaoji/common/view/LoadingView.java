/*
 * ProgressDialog subclass whose only constructor passes the context and theme resource straight
 * through.
 */
package cn.jalnera.miaoji.common.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 上传等耗时操作时显示的加载框（转圈 + 提示文字），用法同 ProgressDialog
 */
public class LoadingView extends ProgressDialog {
    public LoadingView(Context context, int theme) {
        super(context, theme);
    }
}
