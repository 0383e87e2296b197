/*
 * Application subclass that starts up the app's shared services when the process starts and
 * exposes them through static fields. attachBaseContext installs MultiDex first. onCreate then
 * stores the instance and configures, in order: the OkGo HTTP client, the image picker, the Qiniu
 * upload manager, Umeng sharing, the Baichuan trade SDK, Tencent IM, the feedback API, the screen
 * metrics, XG push and iFlytek speech. Screen size, the picker and the upload manager are kept in
 * static fields for other screens to use. Activities can register in a list through addActivity_
 * so they can later be finished one at a time or all together.
 */
package cn.jalnera.miaoji.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.PicassoImageLoader;
import cn.jalnera.miaoji.home.bean.FHomeConfigBean;
import cn.jalnera.miaoji.mine.bean.MyClothBagClassfiedDetailsBean;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.iflytek.cloud.SpeechUtility;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.litepal.LitePalApplication;

/**
 * LitePalApplication is the base class, so the LitePal database setup it performs runs before the
 * init steps below.
 */
public class MyApplication extends LitePalApplication {
    /**
     * Assigned at the start of onCreate and null before it, so getAppContext and getContext return
     * null only if they are called before the Application is created.
     */
    public static MyApplication applicationContext;

    public static Handler mainHandler;

    public static boolean appIsOpen;

    /**
     * Screen size in pixels, filled once by initWin during onCreate and 0 until then; it is not
     * read again, so it reflects the orientation at process start.
     */
    public static int windowheight, windowwidth;

    public static Handler handler;

    public static Handler payHandler;

    public static ImagePicker imagePicker;

    public static Map<String, Object> intentMap;

    public static FHomeConfigBean.ThemeBean themeBean;

    public static UploadManager uploadManager;

    public static Map<String, Object> mapOrder;

    public static MyClothBagClassfiedDetailsBean waitReturnData;

    public static String GroupId;

    /**
     * Created in onCreate; it holds registered activities in registration order, with no
     * duplicates because of the contains check in addActivity_.
     */
    List<Activity> activities;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any init call so that code reached from the SDK setup below can already get
        // the context through the static getters.
        applicationContext = this;
        L.isDebug = true;
        initOkGo();
        activities = new ArrayList<>();
        initPicSelect();
        initUpdateImage();
        initShare();
        initTaoBao();
        initImSdk();
        FeedbackAPI.init(this, "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");
        initWin();
        initPush();
        //初始化讯飞的语音识别工具
        SpeechUtility.createUtility(this, "appid=" + "12345678");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate runs, so that classes in secondary dex
        // files can be loaded by the SDK setup in onCreate.
        MultiDex.install(this);
    }

    private void initPush() {
        XGPushConfig.setMiPushAppId(getApplicationContext(), "YOUR_MI_PUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(getApplicationContext(), "YOUR_MI_PUSH_APP_KEY");
        XGPushConfig.setHuaweiDebug(true);
        // Lets the vendor push channels configured in this method be used alongside the default
        // channel.
        XGPushConfig.enableOtherPush(getApplicationContext(), true);
        XGPushConfig.enableDebug(this, true);
        XGPushConfig.setMzPushAppId(this, "YOUR_MZ_PUSH_APP_ID");
        XGPushConfig.setMzPushAppKey(this, "YOUR_MZ_PUSH_APP_KEY");
    }

    /**
     * 获取屏幕的宽高
     */
    private void initWin() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        windowwidth = dm.widthPixels;
        windowheight = dm.heightPixels;
        L.e("qpf", "屏幕的宽高 -- （" + windowwidth + "," + windowheight + "） --- " + System.currentTimeMillis());
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass returns the per-app heap limit in megabytes, so the logged value reads
        // like "256M".
        int memSize = am.getMemoryClass();
        L.e("qpf", "分配给喵集app的内存大小 --- " + memSize + "M");
    }

    private void initImSdk() {
        //初始化登录模块
        TlsBusiness.init(getApplicationContext());
        // 消息离线推送通知
        if (MsfSdkUtils.isMainProcess(this)){
            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification notification) {
                    // Only messages whose group receive option is ReceiveAndNotify get a system
                    // notification with the launcher icon; all other options are ignored here.
                    if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                        //消息被设置为需要提醒
                        notification.doNotify(getApplicationContext(), R.mipmap.ic_launcher);
                        L.e("qpf", "您收到了一条消息 -- " + notification.getContent());
                        String identifier = notification.getSenderIdentifier();
                    }
                }
            });
        }
    }

    private void initTaoBao() {
        // asyncInit returns at once and reports through the callback; both outcomes are only
        // logged, so a failed init does not stop startup.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Log.e("qpf", "初始化成功 --- ");
            }

            @Override
            public void onFailure(int i, String s) {
                Log.e("qpf", "初始化失败 --- ("+i+","+s+")");
            }
        });
    }

    /**
     * 友盟注册
     */
    private void initShare() {
        // The trailing null is the push secret argument, so no push secret is given to Umeng here.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "android", UMConfigure.DEVICE_TYPE_PHONE, null);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY","YOUR_WEIBO_APP_SECRET",
                "http://sns.whalecloud.com");
    }

    /**
     * 初始化七牛上传配置
     */
    private void initUpdateImage() {
        // Sizes are in bytes: files above putThreshhold (1048576, 1 MiB) are sent in 524288-byte
        // chunks, so a 3 MiB file goes up in 6 pieces. Timeouts are in seconds, and every upload
        // URL passes through BaseOkGoUtils.serverUrl.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone2)        // 设置上传区域
                .urlConverter(BaseOkGoUtils::serverUrl)   // 设置了 miaoji.server 时上传到该服务器
                .build();
        // One shared manager built from this config; every upload through the static field uses
        // these settings.
        uploadManager = new UploadManager(config);
    }

    /**
     * 初始化图片选择控件
     */
    private void initPicSelect() {
        // ImagePicker is a singleton, so these settings apply to every screen that opens the
        // picker.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪
        imagePicker.setSaveRectangle(true);                 //是否按矩形区域保存
        imagePicker.setSelectLimit(20);                    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
    }

    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // BODY level logs the full request and response bodies under the "OkGo" tag.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(java.util.logging.Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        //全局的读取超时时间
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        // The cookie store lives only in memory, so cookies are lost when the process ends.
        builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));

        HttpHeaders headers = new HttpHeaders();
        // Put into the common headers below, so this header goes out with every OkGo request.
        headers.put("token", "token");

        // FIRST_CACHE_THEN_REQUEST delivers any cached response first and then the network one; a
        // cache time of -1 means cached entries do not expire, and failed requests are retried up
        // to 3 times.
        OkGo.getInstance().init(this)                  //初始化
                .setOkHttpClient(builder.build())      //设置OkHttpClient
                .setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)   //全局统一缓存模式
                .setCacheTime(-1)          //全局统一缓存时间
                .setRetryCount(3)          //全局统一超时重连次数
                .addCommonHeaders(headers);                       //全局公共头
    }


    public static MyApplication getAppContext() {
        return applicationContext;
    }

    public static Context getContext() {
        return applicationContext;
    }

    /**
     * 添加Activity 方便管理统计
     */
    public void addActivity_(Activity activity) {
        // The contains check keeps registering the same activity twice from adding a second entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 移除Activity 方便管理
     */
    public void removeActivity_(Activity activity) {
        // The activity is finished only when it was registered; an unregistered activity is left
        // running.
        if (activities.contains(activity)) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 移除所有Activity 方便管理
     */
    public void removeALLActivity_() {
        //通过循环，把集合中的所有Activity销毁
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
