/*
 * Static Android view helpers: dp margins and sizes, status bar height, span and ellipsis text
 * styling, soft-keyboard detection from layout height, popup windows that dim the activity, input
 * checks that write an error into a TextView, delayed hide and show, a bounce animation,
 * full-width to half-width text, and installed-package checks. Several helpers share static fields
 * (ss, lineEndIndex), and each call overwrites them. The showPop variants return a two-element
 * list, the inflated content view followed by the PopupWindow, and callers take them by index.
 */
package cn.jalnera.miaoji.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ViewUtils {
    /**
     * Margins are given in dp and turned into pixels; if the view's params are not
     * MarginLayoutParams, nothing changes.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(DisplayTools.dip2px(l), DisplayTools.dip2px(t), DisplayTools.dip2px(r), DisplayTools.dip2px(b));
            v.requestLayout();
        }
    }


    /**
     * Reads the status_bar_height resource id from the internal dimen class by reflection, then
     * turns it into pixels; any failure is printed and 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;

        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Shared by every setTextSize call, each of which replaces it with a new SpannableString.
     */
    private static SpannableString ss;

    /**
     * Sets absolute dp sizes: the larger size covers [0, index1) and the smaller covers the single
     * character at index2, which must lie inside the text or no spans are set.
     * Empty or null text is shown as empty text.
     */
    public static void setTextSize(TextView v, String houseArea, int index1, int index2, int textSize, int textSize1) {
        if (houseArea != null && houseArea.length() > 0) {
            ss = new SpannableString(houseArea);
        } else {
            ss = new SpannableString("");
        }
        // Example: "85.5m" (length 5), index1 2, index2 4, sizes 12 and 18: since 2 < 4 < 5 the
        // spans apply, "85" gets 18dp and "m" gets 12dp, and ".5" keeps the view's own size.
        if (index1 < index2 && index2 < ss.length()) {
            if (textSize < textSize1) {
                ss.setSpan(new AbsoluteSizeSpan(textSize1, true), 0, index1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体
                ss.setSpan(new AbsoluteSizeSpan(textSize, true), index2, index2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体
            } else {
                ss.setSpan(new AbsoluteSizeSpan(textSize, true), 0, index1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体
                ss.setSpan(new AbsoluteSizeSpan(textSize1, true), index2, index2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体

            }
        }
        v.setText(ss);
    }

    /**
     * Static, so it holds the value from the latest truncation of any TextView.
     */
    private static int lineEndIndex; // 每行最后一个字的index

    /**
     * 设置TextView超过多少行，后面加...
     * @param v
     * @param lines 行数必须>=2
     */
    public static void setTextEllipsis(final TextView v, final int lines) {
        // The line count and Layout are only known after layout, so the work waits for the first
        // global layout, and the listener removes itself so the truncation happens once.
        v.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        v.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        if (lines >= 2) {
                            // The check is ">=", so text that fills exactly `lines` lines is also
                            // cut.
                            if (v.getLineCount() >= lines) { // 行数超出了
                                // 取最后一个字所处的index
                                lineEndIndex = v.getLayout().getLineEnd(
                                        lines - 1);
                                String line = "";
                                line = v.getText().subSequence(0,
                                        lineEndIndex - 3)
                                        + "...";
                                v.setText(line);
                            }
                        }
                    }
                });

    }

    /**
     * 软键盘弹出时隐藏 hiddenWhileTyping，收起时显示
     *
     * @param root
     * @param hiddenWhileTyping
     */
    public static void adjustScreen(final View root, final View hiddenWhileTyping) {
        // The listener is never removed, so visibility is checked again on every layout pass of
        // root.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                // The keyboard counts as shown when more than a third of the root height lies
                // below the visible frame. Example: height 1920, frame bottom 1000, difference 920
                // > 640, so it is shown.
                boolean keyboardShown = heightDifference > screenHeight / 3;
                if (keyboardShown) {
                    hiddenWhileTyping.setVisibility(View.GONE);
                } else {
                    hiddenWhileTyping.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * 判断键盘此刻是否弹出
     *
     * @param root
     */
    public static boolean keyboardJudge(final View root) {
        // A one-element array lets the anonymous class write a result that the method can return.
        final boolean[] isAppeared = new boolean[1];
        // The listener is never registered; it is called once, right away, so the answer reflects
        // only the layout at the time of the call.
        new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                boolean keyboardShown = heightDifference > screenHeight / 3;
                if (keyboardShown) {
                    isAppeared[0] = true;
                } else {
                    isAppeared[0] = false;
                }
            }
        }.onGlobalLayout();

        return isAppeared[0];
    }

    public static float strToF(final String money) {
        String price = money;
        // If "¥" appears anywhere, the first character is dropped, e.g. "¥12.5" becomes 12.5; text
        // that won't parse throws NumberFormatException.
        if (money.contains("¥")) {
            price = money.substring(1);
        }
        return Float.parseFloat(price);
    }

    /**
     * 按 dp 设置图片高度
     */
    public static void setImgAttr(ImageView top, float top_height) {
        ViewGroup.LayoutParams params = top.getLayoutParams();
        params.height = (int) DisplayTools.dip2px(top_height);
        top.setLayoutParams(params);
    }

    /**
     * 宽度设为屏幕宽，高度为宽的1.25倍
     */
    public static void setImgAttrs(ImageView top, Context context) {
        ViewGroup.LayoutParams params = top.getLayoutParams();
        // Width becomes the full screen width in pixels.
        params.width = ScreenUtils.getScreenWidth(context);

        String top_Height = params.width * 1.25 + "";

        // The double is turned into text and cut at the decimal point, e.g. width 1080 gives
        // "1350.0", so height 1350.
        params.height = Integer.parseInt(top_Height.contains(".") ? top_Height.substring(0, top_Height.indexOf(".")) : top_Height);

        top.setLayoutParams(params);
    }

    /**
     * 宽度设为屏幕宽的一半，高度为屏幕宽的0.625倍
     */
    public static void setImgAttr(ImageView top, Context context) {
        ViewGroup.LayoutParams params = top.getLayoutParams();
        int width = ScreenUtils.getScreenWidth(context);

        // Half the screen width, while the height below is based on the full width: 1080 gives
        // width 540 and height 675.
        params.width = width / 2;

        String top_Height = width * 0.625 + "";

        params.height = Integer.parseInt(top_Height.contains(".") ? top_Height.substring(0, top_Height.indexOf(".")) : top_Height);

        top.setLayoutParams(params);
    }

    public static int strToInt(final String money) {
        String price = money;
        // Removes the first character the same way as strToF; decimals such as "12.5" can't be
        // parsed as an int and throw.
        if (money.contains("¥")) {
            price = money.substring(1);
        }
        return Integer.parseInt(price);
    }

    public static void closePop(PopupWindow pop) {
        // Safe to call with null or with a popup already closed.
        if (pop == null || !pop.isShowing()) {
            return;
        }
        pop.dismiss();
    }

    /**
     * A width of 0 or less means MATCH_PARENT. A positive height is taken as dp, 0 means
     * WRAP_CONTENT, and a negative value means MATCH_PARENT. An alpha outside (0, 1) falls back to
     * 0.7, and dismissing the popup restores full opacity.
     */
    public static List<Object> showPop(final Activity activity, int layout, View root, int width, int height, int gravity, int x, int y, float alpha) {
        List<Object> listData = new ArrayList<>();

        LayoutInflater lay = LayoutInflater.from(activity);
        View v = lay.inflate(layout, null);
        final PopupWindow pop = new PopupWindow();
        if (width > 0) {
            pop.setWidth(DisplayTools.dip2px(width));
        } else {
            pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (height > 0) {
            pop.setHeight(DisplayTools.dip2px(height));
        } else {
            if (height == 0) {
                pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            }

        }
        pop.setContentView(v);
        pop.setOutsideTouchable(false);
        pop.setFocusable(false);
        pop.setOutsideTouchable(false);
        v.setFocusableInTouchMode(true);
        v.setFocusable(true);
        // INPUT_METHOD_NEEDED with ADJUST_RESIZE lets the soft keyboard open for fields inside the
        // popup and resize the window.
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(root, gravity, x, y);
        if (alpha < 1 && alpha > 0) {
            CommonUtils.setActivityAlpha(activity, alpha);
        } else {
            CommonUtils.setActivityAlpha(activity, 0.7f);
        }

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                CommonUtils.setActivityAlpha(activity, 1.0f);
            }
        });
        listData.add(v);
        listData.add(pop);
        // The content view consumes the back key when it reaches it, and lets every other key
        // pass.
        v.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return listData;
    }

    /**
     * This variant docks at the bottom with a transparent background and no dimming, with alpha
     * set to 1.0; any height of 0 or less means WRAP_CONTENT, and no dismiss listener is attached.
     */
    public static List<Object> showPop(Activity activity, int layout, View root, int width, int height) {
        List<Object> listData = new ArrayList<>();

        LayoutInflater lay = LayoutInflater.from(activity);
        View v = lay.inflate(layout, null);
        PopupWindow pop = new PopupWindow();
        if (width > 0) {
            pop.setWidth(DisplayTools.dip2px(width));
        } else {
            pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (height > 0) {
            pop.setHeight(DisplayTools.dip2px(height));
        } else {
            pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        pop.setContentView(v);
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        CommonUtils.setActivityAlpha(activity, 1.0f);
        listData.add(v);
        listData.add(pop);
        return listData;
    }

    public static List<Object> showPop(final Activity activity, int layout, View root, int margin_top,
                                       int margin_bottom, float alpha) {
        List<Object> listData = new ArrayList<>();

        LayoutInflater lay = LayoutInflater.from(activity);
        View v = lay.inflate(layout, null);
        final PopupWindow pop = new PopupWindow();


        // margin_top is taken from the screen width and margin_bottom from the screen height, both
        // in dp. Example: with 1080 px width and density 3, margin_top 40 gives a width of 960.
        pop.setWidth(ScreenUtils.getScreenWidth(activity) - DisplayTools.dip2px(margin_top));

        pop.setHeight(ScreenUtils.getScreenHeight(activity) - DisplayTools.dip2px(margin_bottom));

        pop.setContentView(v);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(root, Gravity.CENTER, 0, 0);
        if (alpha < 1 && alpha > 0) {
            CommonUtils.setActivityAlpha(activity, alpha);
        } else {
            CommonUtils.setActivityAlpha(activity, 0.7f);
        }

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                CommonUtils.setActivityAlpha(activity, 1.0f);
            }
        });

        listData.add(v);
        listData.add(pop);
        return listData;
    }

    /**
     * @param money
     * @param tv
     * @return
     */
    public static boolean checkIntegrals(String money, TextView tv) {
        boolean flag = true;
        if (TextUtils.isEmpty(money)) {
            flag = false;
            tv.setVisibility(View.VISIBLE);
            tv.setText("红包金额不能为空哦!");
        } else {
            int integrals = strToInt(money);
            if (integrals < 1) {
                tv.setVisibility(View.VISIBLE);
                tv.setText("红包金额不对哦!");
                flag = false;
            } else if (integrals > 200) {
                tv.setVisibility(View.VISIBLE);
                tv.setText("红包金额不能超过200积分哦");
                flag = false;
            } else {
                tv.setVisibility(View.GONE);
            }
        }
        return flag;
    }

    /**
     * Same pattern as checkIntegrals, but with only a lower bound of 1.
     */
    public static boolean checkRedNums(String money, TextView tv) {
        boolean flag = true;
        if (TextUtils.isEmpty(money)) {
            flag = false;
            tv.setVisibility(View.VISIBLE);
            tv.setText("红包个数不能为空哦!");
        } else {
            int integrals = strToInt(money);
            if (integrals < 1) {
                tv.setVisibility(View.VISIBLE);
                tv.setText("红包个数不对哦!");
                flag = false;
            } else {
                tv.setVisibility(View.GONE);
            }
        }
        return flag;
    }

    /**
     * 3秒后隐藏View
     *
     * @param v
     */
    public static void hideView(final View v) {
        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                v.setVisibility(View.GONE);
            }
        }, 3000);
    }

    /**
     * 判断View是否被覆盖
     *
     * @param view
     * @return
     */
    public static boolean isCover(View view) {
        Rect rect = new Rect();
        boolean flag = view.getGlobalVisibleRect(rect);

        // Covered means not visible at all, or clipped to less than the measured width or height
        // in either direction.
        if (!flag || rect.width() < view.getMeasuredWidth() || rect.height() < view.getMeasuredHeight()) {
            return true;
        }
        // flag is always true when this line is reached, so uncovered views return false.
        return !flag;
    }

    public static View getViewObj(View parent, int id) {
        return parent.findViewById(id);
    }

    /**
     * 上下移动  2秒 左右移动区间0-8
     *
     * @return
     */
    public static AnimationSet setTAnimation() {
        // With false, each child keeps its own interpolator instead of sharing one.
        AnimationSet as = new AnimationSet(false);
        // 从父布局水平0.5、垂直-1处移入到原位置
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_SELF, 0f);
        ta.setDuration(2000);// 时长
        ta.setRepeatCount(0);// 不重复
        ta.setFillAfter(true);// 保持动画结束后的状态
        ta.setInterpolator(new BounceInterpolator());   // 弹跳效果

        // 在0到-8之间左右往返
        TranslateAnimation ta1 = new TranslateAnimation(0, -8, 0, 0);
        // Four repeats in REVERSE mode give five passes of 2 s each, starting once the 2 s drop
        // has finished.
        ta1.setRepeatCount(4); //重复4次
        ta1.setFillAfter(true);
        ta1.setStartOffset(2000); // 2秒后开始
        ta1.setDuration(2000);
        ta1.setRepeatMode(Animation.REVERSE);
        ta1.setInterpolator(new LinearInterpolator());// 匀速
        as.addAnimation(ta);
        as.addAnimation(ta1);
        return as;
    }

    /**
     * 3秒后隐藏这些View
     *
     * @param
     */
    public static void setGone(final View... views) {
        // views is captured as given; a null element would throw when the delayed task runs.
        Handler h = new Handler();
        h.postDelayed(
                new Runnable() {
                    public void run() {
                        for (int i = 0; i < views.length; i++) {
                            views[i].setVisibility(View.GONE);
                        }
                    }
                }, 3000);
    }

    /**
     * 3秒后显示这些View
     *
     * @param
     */
    public static void setVisible(final View... views) {
        // Same 3000 ms delay and Looper requirement as setGone.
        Handler h = new Handler();
        h.postDelayed(
                new Runnable() {
                    public void run() {
                        for (int i = 0; i < views.length; i++) {
                            views[i].setVisibility(View.VISIBLE);
                        }
                    }
                }, 3000);
    }

    /*
    *  全角转半角（英文数字专用）
    * */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Code 12288 becomes 32, a space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }

            // Codes strictly between 65280 and 65375 move down by 65248, e.g. 65297 becomes 49.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 检测手机是否安装微信
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package and returns true on the first exact name match.
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 检测手机是否安装QQ客户端
     *
     * @param context
     * @return
     */
    public static boolean isQQClientAvailable(Context context) {
        // Same scan as isWeixinAvilible, with a different package name.
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }

        return false;
    }

}
