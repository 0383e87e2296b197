/*
 * Hosts the main screen, where a bottom RadioGroup switches among four fragments that are created
 * only when first opened; the last tab needs a logged-in user. An overlay above the tabs offers
 * publishing shortcuts, and each one checks login before it opens a screen and passes it the
 * stored token. On creation the activity registers push with the stored UUID and fetches user
 * permissions, merging them into the cached user info. It also fetches an IM signature, logs in
 * and then sets the IM profile, and asks whether a new-user coupon is available, showing a dimming
 * popup if so. Analytics page tracking is shared by showFragment, hideAll, onPause and onRestart
 * through lastIndex, isOpen and isFirstCheck, so a page end is only sent for a page that was
 * started.
 */
package cn.jalnera.miaoji.common.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.chat.ui.SplashActivity;
import cn.jalnera.miaoji.clothes.fragment.ClothesFragment;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.adapter.CouponAdapter;
import cn.jalnera.miaoji.common.bean.ImSign;
import cn.jalnera.miaoji.common.bean.NewCoupon;
import cn.jalnera.miaoji.common.bean.UserInfoDatasBean;
import cn.jalnera.miaoji.common.custom_view.MyRadioButton;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.pop.CenterPopWindow;
import cn.jalnera.miaoji.common.receiver.LocalMsgReceiver;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ShareUtil;
import cn.jalnera.miaoji.common.util.TaskUtils;
import cn.jalnera.miaoji.home.fragment.HomeNewFragment;
import cn.jalnera.miaoji.jishi.activity.PushClothesActivity;
import cn.jalnera.miaoji.jishi.activity.PushDayActivity;
import cn.jalnera.miaoji.jishi.activity.PushQuestionsActivity;
import cn.jalnera.miaoji.jishi.activity.PushSkillActivity;
import cn.jalnera.miaoji.jishi.fragment.JiShiFragment;
import cn.jalnera.miaoji.mine.bean.UserPermissionBean;
import cn.jalnera.miaoji.mine.fragment.NewMeFragment;
import cn.jalnera.miaoji.picture.activity.IssueActivity;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 首页tab界面
 */

@RuntimePermissions
public class MainNewActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Indexed by tab position 0 to 3; a slot stays null until showFragment first opens that tab,
     * and is then shown and hidden rather than recreated.
     */
    private Fragment[] fragments = new Fragment[4];
    private String TAG = "MainNewActivity";
    /**
     * 底部选项卡
     */
    @BindView(R.id.rg_layout)
    RadioGroup radioGroup;

    @BindView(R.id.tab_one)
    public MyRadioButton taba;
    @BindView(R.id.tab_two)
    public MyRadioButton tabb;
    @BindView(R.id.tab_three)
    public MyRadioButton tabc;
    @BindView(R.id.tab_four)
    public MyRadioButton tabd;
    /**
     * 选项卡上方的遮罩
     */
    @BindView(R.id.rl_push)
    RelativeLayout mRlPush;
    @BindView(R.id.ll_push_show_pic)
    LinearLayout mLlPushShowPic;
    @BindView(R.id.iv_close_push)
    ImageView mIvClosePush;
    @BindView(R.id.ll_push_tab)
    LinearLayout mLlPushTab;
    @BindView(R.id.ll_push_rent_clothes)
    LinearLayout mLlPushRentClothes;
    @BindView(R.id.ll_push_skill)
    LinearLayout mLlPushSkill;
    @BindView(R.id.ll_push_questions)
    LinearLayout mLlPushQuestions;
    @BindView(R.id.ll_push_day)
    LinearLayout mLlPushDay;

    /**
     * 优惠券相关
     */
    private CenterPopWindow centerPopWindow;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    private CouponAdapter adapter;

    private FragmentTransaction transaction;
    private LocalMsgReceiver xgMsgReceiver;
    /**
     * 用户ID
     */
    private int userId;

    /**
     * 信鸽设置appUuid
     */
    private String xgAccount;
    /**
     * uuid
     */
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state means FragmentActivity restores no earlier
        // fragments, so the fragment manager starts empty, matching the all-null fragments array
        // when the activity is recreated.
        super.onCreate(null);
        CommonHeadUtils.fullScreen(MainNewActivity.this);
        setContentView(R.layout.activity_main_new);
        ButterKnife.bind(this);
        initView();
        initClick();
        // Registers with the application's activity list; onDestroy removes this entry and a
        // double back press clears the whole list.
        MyApplication.getAppContext().addActivity_(this);
        // Publishes handler on MyApplication, so code holding it can send message 1 to select the
        // second tab.
        MyApplication.mainHandler = handler;

        // The id is read once here for the permission request and read again later in initData and
        // the click handlers, because login can change it while the activity lives.
        userId = FileIOUtils.getInstance(). getUserId();
        getPermission(userId);

        // Runs two TaskUtils queries against this activity; nothing here uses their results.
        findViewById(R.id.btn_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskUtils.getAvailMem(MainNewActivity.this);
                TaskUtils.getRunningAppProcessInfoSize(MainNewActivity.this);
            }
        });

        // Opens the chat package's SplashActivity.
        findViewById(R.id.btn_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainNewActivity.this, SplashActivity.class);
                startActivity(intent);
            }
        });
        initClick();
        // The coupon check runs first, then the IM signature request; both are asynchronous, so
        // their callbacks may arrive in either order.
        initData();
        getImSigin();
    }

    /**
     * IM登陆
     *
     * @param identifier 用户账号
     * @param userSig    签名
     */
    public void loginIM(String identifier, String userSig) {
        L.e(TAG, "identifier -- " + identifier);
        // Only whether the signature is empty is logged, never its value.
        L.e(TAG, "userSig -- " + (TextUtils.isEmpty(userSig) ? "empty" : "***"));
        // The IM profile is set only from the success callback, so setIMUserInfo always runs after
        // a completed login; a failure just logs the code and message.
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "login failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "login succ");
                setIMUserInfo();
            }
        });
    }

    /**
     * 获取imsign接口
     */
    public void getImSigin() {
        // An id of 0 still passes this check, whereas setIMUserInfo needs a positive id.
        if (FileIOUtils.getInstance(). getUserId() < 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The UUID is kept in a field because the asynchronous callback reads it as the IM
        // identifier; the same value is sent as the account the signature is requested for.
        uuid = FileIOUtils.getInstance(). getUUID();
        map.put("account", uuid);
        BaseOkGoUtils.getOkGo(map, "https://www.shop.example/api/Comment/GetIMSign", this, new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                // The signature is parsed from the response and used directly as the IM login
                // userSig.
                ImSign imSign = JsonUtils.parseJsonWithGson(o, ImSign.class);
                String sig = imSign.getSig();
                loginIM(uuid, sig);
            }

            @Override
            public void onErr(String ret_msg) {

            }

            @Override
            public void onFailed(String errMsg) {

            }
        });
    }

    /**
     * 设置IM用户资料
     */
    private void setIMUserInfo() {
        // Without a positive user id no profile is sent, even after a successful IM login.
        if (FileIOUtils.getInstance(). getUserId() <= 0) {
            return;
        }
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        // Nickname and avatar come from the cached user info that FileIOUtils holds, the same
        // object getPermission updates.
        param.setNickname(FileIOUtils.getInstance(). getUserInfoBean().getNickName());
        param.setFaceUrl(FileIOUtils.getInstance(). getUserInfoBean().getAvatar());
        Log.e(TAG, "用户名称 -- " + FileIOUtils.getInstance(). getUserInfoBean().getNickName());
        Log.e(TAG, "用户头像 -- " + FileIOUtils.getInstance(). getUserInfoBean().getAvatar());
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e("setIMUserInfo", "modifyProfile failed: " + i + " desc" + s);
            }

            @Override
            public void onSuccess() {
                Log.e("setIMUserInfo", "modifyProfile succ");
            }
        });
    }

    /**
     * Asks the server whether a new coupon can be taken for the current user and shows the coupon
     * popup when it can; it runs again after LoginActivity returns with result 100.
     */
    private void initData() {
        userId = FileIOUtils.getInstance(). getUserId();
        Map map = new HashMap<>();
        map.put("userId", "" + userId);
        // A logged-out user, with an id of 0 or below, is sent as an empty string rather than, for
        // example, "0".
        if (userId <= 0) {
            map.put("userId", "");
        }
        BaseOkGoUtils.getOkGo(map, "https://www.shop.example/api/User/CanNewCoupon", new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                L.e("qpf", "优惠券 --- " + o);
                NewCoupon newCoupon = JsonUtils.parseJsonWithGson(o, NewCoupon.class);
                // Only an isTake of 0 opens the popup; any other value leaves the screen
                // unchanged, and error or failure callbacks do nothing.
                if (newCoupon.getIsTake() == 0) {
                    showPop(newCoupon);
                }
            }

            @Override
            public void onErr(String ret_msg) {

            }

            @Override
            public void onFailed(String errMsg) {

            }
        });
    }

    /**
     * Resumes analytics for the tab that was showing when onPause ended it, using lastIndex, and
     * sets isOpen so the next pause or tab switch ends it again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!isOpen) {
            MobclickAgent.onPageStart(fragments[lastIndex].getClass().getName());
            isOpen = true;
            L.e("qpf", "fragments -- onRestart --- 显示 -- " + fragments[lastIndex].getClass().getName());
        }
    }

    /**
     * Ends the current tab's analytics page only if one is open, and clears isOpen so onRestart
     * knows to start it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isOpen) {
            MobclickAgent.onPageEnd(fragments[lastIndex].getClass().getName());
            L.e("qpf", "fragments -- 关闭 -- " + fragments[lastIndex].getClass().getName());
            isOpen = false;
        }
    }

    public void initView() {
        xgMsgReceiver = new LocalMsgReceiver();
        registerReceiver(xgMsgReceiver, new IntentFilter());
        // Runtime permissions exist only from API 23, so older versions skip the request. The
        // dispatcher then calls getReadFilelPermission, the rationale dialog or the denied
        // callbacks.
        if (Build.VERSION.SDK_INT >= 23) {
            MainNewActivityPermissionsDispatcher.getReadFilelPermissionWithPermissionCheck(MainNewActivity.this);
        }
        //拉取用户信息
        FileIOUtils.getInstance(). initUserInfo();
        //刷新Token
        FileIOUtils.getInstance(). refreshToken();
        FileIOUtils.getInstance(). getClothesNum();
        //设置推送
        xgAccount = FileIOUtils.getInstance(). getUUID();
        L.e("qpf", "xgAccount --- " + xgAccount);
        if (xgAccount != null || TextUtils.isEmpty(xgAccount)) {
            managerXG(xgAccount);
        }
    }

    /**
     * Registers push for account with the application context; a null or empty account does
     * nothing, and both registration outcomes are only logged.
     */
    public void managerXG(String account) {
        if (account == null || TextUtils.isEmpty(account)) {
        } else {
            XGPushManager.registerPush(MyApplication.getAppContext(), account, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object o, int i) {
                    L.e(TAG, "信鸽注册加绑定成功  = " + o);
                }

                @Override
                public void onFail(Object o, int i, String s) {
                    L.e(TAG, "信鸽注册加绑定失败，错误码：" + i + ",错误信息：" + s);
                }
            });
        }
    }


    /**
     * Wires the publishing overlay and the tab group, then shows the first tab.
     */
    private void initClick() {
        mLlPushShowPic.setOnClickListener(this);
        mIvClosePush.setOnClickListener(this);
        mLlPushTab.setOnClickListener(this);
        mLlPushRentClothes.setOnClickListener(this);
        mLlPushSkill.setOnClickListener(this);
        mLlPushQuestions.setOnClickListener(this);
        mLlPushDay.setOnClickListener(this);
        // Returning true consumes every touch on the overlay, so taps on it never reach the tab
        // content beneath it.
        mRlPush.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Maps each radio id to a fragments index; ids not listed are ignored.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.tab_one:
                        showFragment(0);
                        break;
                    case R.id.tab_two:
                        showFragment(1);
                        break;
                    case R.id.tab_three:
                        showFragment(2);
                        break;
                    case R.id.tab_four:
                        showFragment(3);
                        break;
                }
            }
        });
        showFragment(0);
    }

    /**
     * -1 means no tab has been shown yet, so hideAll sends no page end on the first switch.
     */
    private int lastIndex = -1;
    /**
     * While true, the next successful showFragment skips onPageStart and clears the flag. For
     * example, the first showFragment(0) only sets it to false, so no page start is sent.
     */
    boolean isFirstCheck = true;
    /**
     * True between an onPageStart and its matching onPageEnd, so each page is ended at most once.
     */
    boolean isOpen = false;

    /**
     * 切换fragment
     */
    private void showFragment(int index) {
        // Index 3, the last tab, needs a positive user id; otherwise no transaction is made and
        // LoginActivity opens instead.
        if (index == fragments.length - 1 && FileIOUtils.getInstance(). getUserId() <= 0) {
            // Set so that the showFragment following login skips its page start.
            isFirstCheck = true;
            // Re-checks the previously shown tab so the bar does not stay on the locked tab; when
            // lastIndex is still -1, setChecked leaves every tab unchecked.
            setChecked(lastIndex);
            Intent intent = new Intent(MainNewActivity.this, LoginActivity.class);
            intent.putExtra("tag", "main");
            // Request code 100 is matched in onActivityResult, where a result of 100 re-runs
            // initData.
            startActivityForResult(intent, 100);
            return;
        }
        // A fresh transaction is begun on every switch; the field only ever holds the latest one.
        transaction = getSupportFragmentManager().beginTransaction();
        // hideAll ends the previous page's analytics and hides every created fragment before the
        // target is added or shown.
        hideAll(transaction);

        // The fragment is created on first use and added to fl_content once; later visits only
        // show it, which keeps its state.
        if (fragments[index] == null) {
            switch (index) {
                case 0:
                    fragments[index] = new HomeNewFragment();
                    break;
                case 1:
                    fragments[index] = new ClothesFragment();
                    break;
                case 2:
                    fragments[index] = new JiShiFragment();
                    break;
                case 3:
                    fragments[index] = new NewMeFragment();
                    break;
            }
            transaction.add(R.id.fl_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Trace: switching from tab 0 to 1 after startup, hideAll has already ended page 0, so
        // isOpen is false and isFirstCheck is false, and page 1 is started.
        if (!isFirstCheck && !isOpen) {
            MobclickAgent.onPageStart(fragments[index].getClass().getName());
            isOpen = true;
            L.e("qpf", "fragments -- 显示 -- " + fragments[index].getClass().getName());
        } else {
            isFirstCheck = false;
        }
        // The transaction is committed before the bar and lastIndex are updated, so lastIndex
        // always names a fragment that has been added.
        transaction.commit();
        setChecked(index);
        // lastIndex is what onPause, onRestart, hideAll and the login gate use as the current tab.
        lastIndex = index;
    }

    /**
     * Ends the open analytics page of lastIndex, if any, then adds a hide for each non-null
     * fragment to the given transaction; the caller commits it.
     */
    private void hideAll(FragmentTransaction transaction) {
        if (lastIndex != -1) {
            if (isOpen) {
                MobclickAgent.onPageEnd(fragments[lastIndex].getClass().getName());
                L.e("qpf", "fragments -- 隐藏 -- " + fragments[lastIndex].getClass().getName());
                isOpen = false;
            }
        }
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
    }

    /**
     * Fetches the user's permissions on startup and merges them into the cached user info, both in
     * memory and in storage; failures and errors are only logged.
     */
    public void getPermission(int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userId);
        BaseOkGoUtils.getOkGo(map, "https://www.shop.example/api/User/GetUserPermission", new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                L.e(TAG, "启动app 获取用户权限 接口成功 = " + o);
                UserPermissionBean userPermissionBean = JsonUtils.parseJsonWithGson(o, UserPermissionBean.class);
                UserInfoDatasBean userInfoBean = FileIOUtils.getInstance(). getUserInfoBean();
                // Server fields arrive as strings and are converted with CommonUtils.string2Int
                // before they are stored.
                userInfoBean.setMaxCellNo(CommonUtils.string2Int(userPermissionBean.getCell().getMaxCellNo()));
                // noDeposit and freeExpress are stored back as the string form of the parsed int,
                // for example "1".
                userInfoBean.setNoDeposit(CommonUtils.string2Int(userPermissionBean.getUser().getNoDeposit()) + "");
                userInfoBean.setFreeExpress(CommonUtils.string2Int(userPermissionBean.getUser().getFreeExpress()) + "");
                userInfoBean.setMemberGrade(CommonUtils.string2Int(userPermissionBean.getUser().getMemberGrade()));
                userInfoBean.setMemberEndTime(userPermissionBean.getUser().getMemberEndTime());
                Gson gson = new Gson();
                String string = gson.toJson(userInfoBean);
                L.e(TAG, "启动app后写入的用户信息  = " + string);
                // The merged bean is written as JSON and also set as the in-memory copy, so later
                // reads from either source agree.
                FileIOUtils.getInstance(). write(string);
                FileIOUtils.getInstance(). setUserInfoBean(userInfoBean);

            }

            @Override
            public void onFailed(String errMsg) {
                L.e(TAG, "启动app 获取用户权限 接口失败 = " + errMsg);
            }

            @Override
            public void onErr(String ret_msg) {
                L.e(TAG, "启动app 获取用户权限 接口错误 = " + ret_msg);
            }
        });

    }

    /**
     * 底部选项卡的选中选项
     */
    public void setChecked(int index) {
        // All four tabs are cleared first so that exactly one stays checked; an index outside 0 to
        // 3, such as -1, leaves none checked.
        taba.setChecked(false);
        tabb.setChecked(false);
        tabc.setChecked(false);
        tabd.setChecked(false);
        switch (index) {
            case 0:
                taba.setChecked(true);
                break;
            case 1:
                tabb.setChecked(true);
                break;
            case 2:
                tabc.setChecked(true);
                break;
            case 3:
                tabd.setChecked(true);
                break;
        }
    }

    /**
     * 收到消息1后延时选中第二个选项卡
     */
    public Handler handler = new Handler() {
        // Reacts only to what == 1; every other message is ignored.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Selects the second tab after a 100 ms delay instead of at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabb.setChecked(true);
                    }
                }, 100);
            }

        }
    };

    /**
     * The share SDK sees every result first, and then the request and result codes choose which
     * tab to show.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request 15 or result 16 counts as a return after logout, and it acts only if no user is
        // logged in now.
        if (requestCode == 15 || resultCode == 16) {
            L.e(TAG, "退出登录之后的跳转");
            if (FileIOUtils.getInstance(). getUserId() <= 0) {
                taba.setChecked(true);
                // After 50 ms the home tab is shown and HomeNewFragment is reset to its first
                // inner tab; this relies on fragments[0] existing, which initClick ensures.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFragment(0);
                        ((HomeNewFragment) fragments[0]).tabView.setCurrent(0);
                        ((HomeNewFragment) fragments[0]).showFragment(0);
                    }
                }, 50);
            }
        } else if (requestCode == 13 || resultCode == 14) {
            // Request 13 or result 14 selects the second tab.
            tabb.setChecked(true);
        } else if (requestCode == 100 && resultCode == 100) {
            // A successful login from the locked tab re-checks coupon eligibility for the new
            // user.
            initData();
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the publishing overlay shows, any key only hides it and is consumed.
        if (mRlPush.getVisibility() == View.VISIBLE) {
            mRlPush.setVisibility(View.GONE);
            return true;
        }
        //双击back键退出
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Trace: the first press at t=10000 with exitTime 0 gives 10000 > 2000, so the toast
            // shows and exitTime becomes 10000; a second press at 11500 gives 1500, so all
            // activities are removed.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                CommonUtils.showToast("再按一次退出程序", this);
                exitTime = System.currentTimeMillis();
            } else {
                MyApplication.getAppContext().removeALLActivity_();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Removes this activity from the app list, clears the static ShareUtil context, then ends the
     * process with System.exit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppContext().removeActivity_(this);
        ShareUtil.mContext = null;
        System.exit(0);
    }

    /**
     * Called through the dispatcher once all three permissions are granted; the body is empty, so
     * granting leads to no further step here.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    public void getReadFilelPermission() {
    }

    /**
     * The dialog cannot be cancelled, so the user must choose: the positive button continues the
     * permission request and the negative one cancels it.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    void showRationaleForRead(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("为了不影响您的功能使用，应用将要申请文件读取权限")
                .show();
    }

    /**
     * Shown when read storage access is denied; the other two permissions have no denial
     * handler.
     */
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showDeniedForRead() {
        Toast.makeText(this, "获取读取权限被拒绝", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown when the user has chosen never to be asked again for read storage, so the request can
     * no longer be made from the app.
     */
    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showNeverAskForRead() {
        Toast.makeText(this, "为了不影响您的功能使用,请手动打开文件读取权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * Forwarding to the dispatcher is what routes the result to the granted, denied or never-ask
     * callbacks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainNewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * 弹窗
     */
    public void showPop(NewCoupon newCoupon) {
        // Any earlier popup is dismissed and dropped, so only one coupon popup exists at a time.
        if (centerPopWindow != null) {
            if (centerPopWindow.isShowing()) {
                centerPopWindow.dismiss();
            }
            centerPopWindow = null;
        }
        adapter = new CouponAdapter(this, newCoupon.getCoupon());
        centerPopWindow = new CenterPopWindow(this, mRlRoot, adapter);
        // Losing focus dismisses the popup.
        centerPopWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    centerPopWindow.dismiss();
                }
            }
        });

        // A one-element array lets the dismiss listener replace the attributes while the variable
        // stays final; alpha 0.3 dims the window behind the popup.
        final WindowManager.LayoutParams params[] = {getWindow().getAttributes()};
        params[0].alpha = 0.3f;
        getWindow().setAttributes(params[0]);
        centerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The attributes are read again on dismiss and alpha is set back to 1, undoing the
                // dimming.
                params[0] = getWindow().getAttributes();
                params[0].alpha = 1f;
                getWindow().setAttributes(params[0]);
            }
        });
        // The popup takes no focus and allows outside touches; dispatchTouchEvent dismisses it on
        // the next touch.
        centerPopWindow.setFocusable(false);
        centerPopWindow.setOutsideTouchable(true);
        //android 7.0 以下直接下拉显示，以上按根布局在屏幕上的坐标显示
        if (Build.VERSION.SDK_INT < 24) {
            centerPopWindow.showAsDropDown(mRlRoot);
        } else {
            int[] location = new int[2];
            mRlRoot.getLocationOnScreen(location);
            centerPopWindow.showAtLocation(mRlRoot, Gravity.NO_GRAVITY, location[0], location[1] + 2);
        }

    }

    /**
     * While the coupon popup is showing, any touch dismisses it and is not passed to the views, so
     * the first tap only closes the popup.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (centerPopWindow != null) {
            if (centerPopWindow.isShowing()) {
                centerPopWindow.dismiss();
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Handles the publishing overlay: ll_push_tab opens it, the close icon hides it, and each
     * publish option hides it first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each publish option uses the same pattern: it reads the current user id, opens
            // LoginActivity when the id is 0 or below, and otherwise opens its screen with the
            // stored token as the "token" extra.
            case R.id.ll_push_show_pic:
                mRlPush.setVisibility(View.GONE);
                userId = FileIOUtils.getInstance(). getUserId();
                if (userId <= 0) {
                    startActivity(new Intent(MainNewActivity.this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(MainNewActivity.this, IssueActivity.class);
                    intent.putExtra("token", FileIOUtils.getInstance(). getToken());
                    startActivity(intent);
                }
                break;
            case R.id.iv_close_push:
                mRlPush.setVisibility(View.GONE);
                break;
            case R.id.ll_push_tab:
                mRlPush.setVisibility(View.VISIBLE);
                break;
            //租衣
            case R.id.ll_push_rent_clothes:
                mRlPush.setVisibility(View.GONE);
                userId = FileIOUtils.getInstance(). getUserId();
                if (userId <= 0) {
                    startActivity(new Intent(MainNewActivity.this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(MainNewActivity.this, PushClothesActivity.class);
                    intent.putExtra("token", FileIOUtils.getInstance(). getToken());
                    startActivity(intent);
                }
                break;
            //技术
            case R.id.ll_push_skill:
                mRlPush.setVisibility(View.GONE);
                userId = FileIOUtils.getInstance(). getUserId();
                if (userId <= 0) {
                    startActivity(new Intent(MainNewActivity.this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(MainNewActivity.this, PushSkillActivity.class);
                    intent.putExtra("token", FileIOUtils.getInstance(). getToken());
                    startActivity(intent);
                }
                break;
            //疑问
            case R.id.ll_push_questions:
                mRlPush.setVisibility(View.GONE);
                userId = FileIOUtils.getInstance(). getUserId();
                if (userId <= 0) {
                    startActivity(new Intent(MainNewActivity.this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(MainNewActivity.this, PushQuestionsActivity.class);
                    intent.putExtra("token", FileIOUtils.getInstance(). getToken());
                    startActivity(intent);
                }
                break;
            //日常
            case R.id.ll_push_day:
                mRlPush.setVisibility(View.GONE);
                userId = FileIOUtils.getInstance(). getUserId();
                if (userId <= 0) {
                    startActivity(new Intent(MainNewActivity.this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(MainNewActivity.this, PushDayActivity.class);
                    intent.putExtra("token", FileIOUtils.getInstance(). getToken());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
