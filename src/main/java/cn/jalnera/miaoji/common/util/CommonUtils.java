/*
 * Static helpers used across pages: starting activities with arguments parked in static fields of
 * MyApplication, toasts, a verification-code countdown, random strings, money rounding,
 * phone-number and MD5 helpers, and lenient parsing of numbers and ";" lists. The shared state is
 * cachedThreadPool, one Random, and the intentMap and mapOrder fields it writes before each jump.
 */
package cn.jalnera.miaoji.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.activity.PayActivity;
import cn.jalnera.miaoji.jishi.been.RentDetail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * 公共工具：页面跳转、提示、数字与字符串转换等
 */
public class CommonUtils {
    /**
     * 公用线程池（支付等耗时任务）
     */
    public static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    /**
     * One Random shared by getRandomNum and getRandomString.
     */
    private static final Random random = new Random();

    /**
     * 跳转页面：参数放进 MyApplication.intentMap，type 作为 "type" 带过去，目标页面从 intentMap 取参数
     */
    public static void jumpActivity(Activity activity, Class<?> cls, String type, Map<String, Object> map) {
        // intentMap is a single static slot, so a later jump overwrites it; the target page has to
        // read it before another jump happens.
        MyApplication.intentMap = map;
        Intent intent = new Intent(activity, cls);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * 跳转页面，另带上衣服详情 rentDetail
     */
    public static void jumpActivity(Activity activity, Class<?> cls, String type, Map<String, Object> map, RentDetail rentDetail) {
        MyApplication.intentMap = map;
        Intent intent = new Intent(activity, cls);
        intent.putExtra("type", type);
        // rentDetail goes into the Intent as an extra, so its type must be one putExtra accepts,
        // Serializable or Parcelable.
        intent.putExtra("rentDetail", rentDetail);
        activity.startActivity(intent);
    }

    /**
     * 跳转页面，只带一个字符串参数
     */
    public static void jumpActivityOnlyOne(Activity activity, Class<?> cls, String key, String value) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }

    /**
     * 跳转支付页面：订单参数放进 MyApplication.mapOrder，payFor 代表支付种类（见 PayActivity）
     */
    public static void jumpPayActivity(Activity activity, int payFor, Map<String, Object> map) {
        // Like intentMap, mapOrder is a single static slot shared by every pay jump.
        MyApplication.mapOrder = map;
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("payFor", payFor);
        activity.startActivity(intent);
    }

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId, Context context) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 验证码按钮倒计时：返回每秒执行一次的任务，由调用者交给 timer；倒计时结束后按钮恢复可点
     */
    public static TimerTask countDown(final Activity activity, final Timer timer, final int seconds, final TextView textView) {
        // The button is disabled at once, so it cannot be tapped again while the task waits for
        // its first run.
        textView.setEnabled(false);
        return new TimerTask() {
            int time = seconds;

            @Override
            public void run() {
                // The task runs on the Timer's thread; the view and time are touched only inside
                // runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With seconds = 60 and a one-second period the text counts from 60 down
                        // to 1, then the 61st run cancels the timer and restores the button.
                        if (time > 0) {
                            textView.setText(time + "秒后重新获取");
                            time--;
                        } else {
                            // cancel stops every task on this Timer, so the Timer passed in should
                            // serve only this countdown.
                            timer.cancel();
                            textView.setEnabled(true);
                            textView.setText("获取验证码");
                        }
                    }
                });
            }
        };
    }

    /**
     * 随机数字串（0~9999）
     */
    public static String getRandomNum() {
        // No zero padding, so 7 gives "7"; the result is 1 to 4 characters long.
        return String.valueOf(random.nextInt(10000));
    }

    /**
     * 指定长度的随机字母数字串
     */
    public static String getRandomString(int length) {
        // 36 characters, lowercase letters and digits; a length of 0 gives "".
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(base.charAt(random.nextInt(base.length())));
        }
        return sb.toString();
    }

    /**
     * 保留两位小数
     */
    public static double getTwoDecimal(double num) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 rounds to 2.68 rather than the
        // 2.67 its exact binary value would give.
        return BigDecimal.valueOf(num).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 手机号格式：1 开头的 11 位数字
     */
    public static boolean isMobileNO(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // The second digit must be 3 to 9, so "13800000000" matches and "12345678901" does not;
        // spaces or a country prefix fail.
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 32 位小写 MD5
     */
    public static String md5(String string) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff and %02x writes each of the 16 bytes as exactly two hex
                // digits, e.g. 0x0a as "0a", giving 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5 and UTF-8 are both required on every Java platform, so these checked exceptions
            // are wrapped instead of declared.
            throw new RuntimeException(e);
        }
    }

    /**
     * 四舍五入保留两位小数，返回显示用字符串，如 12.5 -> "12.50"
     */
    public static String roundByScale(double num) {
        // toPlainString keeps both decimals and avoids exponent form, e.g. 1.005 gives "1.01" and
        // 100 gives "100.00".
        return BigDecimal.valueOf(num).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 设置页面透明度（弹窗时变暗）
     */
    public static void setActivityAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 1 is fully opaque and lower values dim the whole window.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 非 null 且非空串
     */
    public static boolean strNNCheck(Object obj) {
        // Any object whose toString is empty fails, e.g. an empty StringBuilder.
        return obj != null && !TextUtils.isEmpty(obj.toString());
    }

    /**
     * 以 ";" 分隔的字符串转成列表（可再添加）
     */
    public static List<String> strToList(String str) {
        List<String> list = new ArrayList<>();
        if (str == null) {
            return list;
        }
        // Empty pieces are dropped, so "a;;b;" gives [a, b] and "" gives an empty list; pieces are
        // not trimmed.
        for (String s : str.split(";")) {
            if (!TextUtils.isEmpty(s)) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * 图片地址串（";" 分隔）转成列表
     */
    public static List<String> strToMyList(String str) {
        return strToList(str);
    }

    /**
     * 新图片地址串（";" 分隔）转成列表
     */
    public static List<String> strNewToMyList(String str) {
        return strToList(str);
    }

    /**
     * 转成两位小数的字符串，不是数字的按 0 处理，如 "12.5" -> "12.50"
     */
    public static String string2Double(Object obj) {
        double num = 0;
        if (obj != null) {
            try {
                // Surrounding spaces are trimmed; "abc" or "" counts as 0, giving "0.00".
                num = Double.parseDouble(obj.toString().trim());
            } catch (NumberFormatException e) {
                num = 0;
            }
        }
        return roundByScale(num);
    }

    /**
     * 转成整数，小数部分舍去，不是数字的按 0 处理
     */
    public static int string2Int(Object obj) {
        if (obj == null) {
            return 0;
        }
        String str = obj.toString().trim();
        try {
            // Whole numbers parse directly; anything else is retried as a double and truncated
            // toward zero, e.g. "12.9" gives 12, "-3.7" gives -3, "1e3" gives 1000.
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            try {
                // A value past the int range, such as "3000000000", fails parseInt and the cast
                // clamps it to Integer.MAX_VALUE.
                return (int) Double.parseDouble(str);
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }
}
