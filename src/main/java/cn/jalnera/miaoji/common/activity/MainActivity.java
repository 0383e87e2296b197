/*
 * Runs the app's four-tab main screen: a ViewPager holds the home, clothes, picture and mine
 * fragments, and a RadioGroup of tabs drives it. Each page change checks the matching tab in turn.
 * onCreate binds views and calls initView, which builds the fragments, asks for storage and camera
 * permissions on API 23+, registers push with the stored UUID and sets up the pager. It then
 * fetches the user's permission record and merges it into the cached user info. The mine tab opens
 * only with a positive stored user id, and a second back press within two seconds closes every
 * tracked activity.
 */
package cn.jalnera.miaoji.common.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.fragment.ClothesFragment;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.adapter.MyFragmentViewPagerAdapter;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.bean.UserInfoDatasBean;
import cn.jalnera.miaoji.common.custom_view.CustomViewPager;
import cn.jalnera.miaoji.common.custom_view.MyRadioButton;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.receiver.LocalMsgReceiver;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.home.fragment.HomeFragment;
import cn.jalnera.miaoji.mine.bean.UserPermissionBean;
import cn.jalnera.miaoji.mine.fragment.MineFragment;
import cn.jalnera.miaoji.picture.fragment.PictureFragment;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The PermissionsDispatcher annotation processor generates MainActivityPermissionsDispatcher from
 * this class, which is then called to request permissions and route their results.
 */
@RuntimePermissions
public class MainActivity extends BaseActivity {
    @BindView(R.id.activity_main_rgs)
    RadioGroup      radioGroup;
    /**
     * Stored user id, re-read on resume and when the mine tab is tapped; a value above zero counts
     * as logged in.
     */
    private int     userId;
    /**
     * Page request from the launching intent's "position" extra: 1 to 3 pick tabs a to c, and any
     * larger value picks tab d.
     */
    private int     position;
    private String  xgAccount;
    /**
     * List order is the pager index: 0 home, 1 clothes, 2 picture, 3 mine.
     */
    private List<Fragment>      mFragments = new ArrayList<>();
    @BindView(R.id.tab_a) MyRadioButton     taba;
    @BindView(R.id.tab_b) MyRadioButton     tabb;
    @BindView(R.id.tab_c) MyRadioButton     tabc;
    @BindView(R.id.tab_d) MyRadioButton     tabd;
    @BindView(R.id.a_main_vp) CustomViewPager        viewPager;
    /**
     * Time of the last back press that showed the exit toast; starting at zero makes the first
     * press always show it.
     */
    private long                exitTime   = 0;
    private String      TAG = "MainActivity";
    /**
     * Last page index reached through a tab click, used to recheck the right tab when the mine tab
     * is refused.
     */
    private int         clickPosition=-1;//默认是-1
    /**
     * Reused request parameters; put overwrites the "userid" key, so repeated calls keep a single
     * entry.
     */
    private Map<String,Object>  perMap=new HashMap<>();
    private LocalMsgReceiver xgMsgReceiver;
    /**
     * Created once in initView and kept, so the pager and the clothes-tab handler reach the same
     * instances.
     */
    private HomeFragment        homeFragment;
    private ClothesFragment     clothesFragment;
    private PictureFragment     pictureFragment;
    private MineFragment        mineFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        MyApplication.getAppContext().addActivity_(this);
        initView();
        // Reads the display size after a 200 ms delay and stores it in static MyApplication
        // fields; anything reading them earlier sees their previous values.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                MyApplication.windowwidth=width;
                MyApplication.windowheight=height;
            }
        },200);
        // Runs after initView has called initUserInfo; the success callback edits the bean
        // returned by getUserInfoBean.
        userId = FileIOUtils.getInstance().getUserId();
        //更新用户信息（权限以及用户信息）
        getPermission(userId);
    }


    public void initView(){

        homeFragment=new HomeFragment();
        clothesFragment=new ClothesFragment();
        pictureFragment=new PictureFragment();
        mineFragment=new MineFragment();

        xgMsgReceiver = new LocalMsgReceiver();
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(xgMsgReceiver, new IntentFilter());
        if (Build.VERSION.SDK_INT >= 23){
            // The generated dispatcher checks all three permissions: if already granted it calls
            // getReadFilelPermission, otherwise it may show showRationaleForRead before the system
            // prompt.
            MainActivityPermissionsDispatcher.getReadFilelPermissionWithPermissionCheck(this);
        }
        //初始化用户信息和表的信息
        FileIOUtils.getInstance().initUserInfo();
        FileIOUtils.getInstance().refreshToken();
        FileIOUtils.getInstance().getClothesNum();
        xgAccount = FileIOUtils.getInstance().getUUID();

        // Push registration is skipped when the stored UUID is null or empty; managerXG repeats
        // the same check.
        if (xgAccount != null && !TextUtils.isEmpty(xgAccount)){
            L.e(TAG,"xgAccount="+xgAccount);
            managerXG(xgAccount);
        }

        setViewPager();
    }

    public void setViewPager(){
        // Clearing first keeps the list at exactly four entries if setViewPager runs again.
        if (mFragments.size()>0){
            mFragments.clear();
        }
        mFragments.add(homeFragment);
        mFragments.add(clothesFragment);
        mFragments.add(pictureFragment);
        mFragments.add(mineFragment);
        viewPager.setAdapter(new MyFragmentViewPagerAdapter(getSupportFragmentManager(), mFragments));
        viewPager.setScanScroll(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page n checks the nth tab, which also fires mOnCheckedChangeListener; that
                // listener moves the pager to the same page and records clickPosition.
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.tab_a);
                        break;
                    case 1:
                        radioGroup.check(R.id.tab_b);
                        break;
                    case 2:
                        radioGroup.check(R.id.tab_c);
                        break;
                    case 3:
                        radioGroup.check(R.id.tab_d);
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener is attached before the initial check, so checking tab_a also sets
        // clickPosition to 0.
        radioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
        viewPager.setCurrentItem(0);
        radioGroup.check(R.id.tab_a);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
    public void getReadFilelPermission(){

    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
    void showRationaleForRead(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("为了不影响您的功能使用，应用将要申请文件读取权限")
                .show();
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showDeniedForRead() {
        Toast.makeText(this, "获取读取权限被拒绝", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showNeverAskForRead() {
        Toast.makeText(this, "为了不影响您的功能使用,请手动打开文件读取权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so the generated dispatcher can call the granted, denied or
        // never-ask method.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        userId = FileIOUtils.getInstance().getUserId();

        // Read on every resume from the activity's intent; the default -1 and a value of 0 leave
        // the page as it is. Example: 2 shows page 1 and checks tab b, while 7 falls to the last
        // branch and shows page 3.
        position = getIntent().getIntExtra("position", -1);
        L.e(TAG,"传过来的页码="+position);
        if (position>0){
            if (position==1){
                viewPager.setCurrentItem(0);
                // Checking a tab fires mOnCheckedChangeListener, so the tab-d branch still goes
                // through the login check there.
                taba.setChecked(true);
            }else if (position==2){
                viewPager.setCurrentItem(1);
                tabb.setChecked(true);
            }else if(position==3){
                viewPager.setCurrentItem(2);
                tabc.setChecked(true);
            }else {
                viewPager.setCurrentItem(3);
                tabd.setChecked(true);
            }
        }
    }


    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener= new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Tabs a to c map directly to pages 0 to 2 without animation; tab d is gated on login.
            switch (checkedId) {
                case R.id.tab_a:
                    clickPosition=0;
                    viewPager.setCurrentItem(0, false);
                    break;
                case R.id.tab_b:
                    clickPosition=1;
                    viewPager.setCurrentItem(1, false);
                    // The clothes fragment refreshes its message count on every selection of this
                    // tab.
                    clothesFragment.updateMsgNum();
                  break;
                case R.id.tab_c:
                    clickPosition=2;
                    viewPager.setCurrentItem(2, false);
                    break;
                case R.id.tab_d:
                    L.e(TAG, "点击 我的  userId=" + userId);
                    // The id is re-read because a login may have happened since the last read.
                    userId = FileIOUtils.getInstance().getUserId();
                    if (userId > 0) {
                        clickPosition=3;
                        viewPager.setCurrentItem(3,false);
                    } else {
                        //判断是否登录
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        tabd.setChecked(false);
                        if (clickPosition==0){
                            taba.setChecked(true);//再次设置   因为如果点击跳转到登录页面如果关闭页面，还是显示当前页
                        }else if (clickPosition==1){
                            tabb.setChecked(true);
                        }else if (clickPosition==2){
                            tabc.setChecked(true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    //注册信鸽 自己的uuid
    public void managerXG(String uuid ){
        if (uuid == null || TextUtils.isEmpty(uuid))
            return;
        // Registers the device under the given account with the application context; success and
        // failure are only logged.
        XGPushManager.registerPush(MyApplication.getAppContext(), uuid, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                L.e(TAG,"信鸽注册加绑定成功  = " + data);
            }
            @Override
            public void onFail(Object data, int errCode, String msg) {
                L.e(TAG,"信鸽注册加绑定失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理页面关闭后返回在哪个页面的业务逻辑
        if (requestCode==100&&resultCode==100){

        }else if (requestCode==15||resultCode==16){
             L.e(TAG,"退出登录之后的跳转");
             viewPager.setCurrentItem(0);
             taba.setChecked(true);
             radioGroup.check(R.id.tab_a);
        }else if (requestCode==13||resultCode==14){
            viewPager.setCurrentItem(1);
            tabb.setChecked(true);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // More than 2000 ms since the last toast shows it again and restarts the window; a
            // press inside the window closes every activity registered through addActivity_.
            // Example: presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms show the
            // toast twice.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                CommonUtils.showToast("再按一次退出程序",MainActivity.this);
                exitTime = System.currentTimeMillis();
            } else {
                MyApplication.getAppContext().removeALLActivity_();
            }
            // Consuming the back press means the default finish never runs for this key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        unregisterReceiver(xgMsgReceiver);
    }


    /**
     * Posts the user id to the permission endpoint. On success, the cell limit, deposit and
     * express flags, member grade and end time are merged into the cached user info. That info is
     * written to storage as JSON and set back as the current bean. Failure and error are only
     * logged, leaving the cached info unchanged.
     */
    public void getPermission(int userId){
        perMap.put("userid",userId);
        BaseOkGoUtils.getOkGo(perMap,"https://www.app.example/api/User/GetUserPermission",new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                L.e(TAG,"启动app 获取用户权限 接口成功 = "+result);
                UserPermissionBean permissionBean = JsonUtils.parseJsonWithGson(result, UserPermissionBean.class);
                UserInfoDatasBean userInfoBean = FileIOUtils.getInstance().getUserInfoBean();
                userInfoBean.setMaxCellNo(CommonUtils.string2Int(permissionBean.getCell().getMaxCellNo()));
                // The deposit and express values pass through string2Int and are stored as the
                // decimal string of the resulting int.
                userInfoBean.setNoDeposit(""+CommonUtils.string2Int(permissionBean.getUser().getNoDeposit()));
                userInfoBean.setFreeExpress(""+CommonUtils.string2Int(permissionBean.getUser().getFreeExpress()));
                userInfoBean.setMemberGrade(CommonUtils.string2Int(permissionBean.getUser().getMemberGrade()));
                userInfoBean.setMemberEndTime(permissionBean.getUser().getMemberEndTime());

                // The JSON is written to storage before setUserInfoBean, so the file and the
                // in-memory bean hold the same data.
                String userbean = new Gson().toJson(userInfoBean);
                L.e(TAG, "启动app后写入的用户信息  = " + userbean);
                FileIOUtils.getInstance().write(userbean);
                FileIOUtils.getInstance().setUserInfoBean(userInfoBean);
            }

            @Override
            public void onFailed(String s) {
                L.e(TAG,"启动app 获取用户权限 接口失败 = "+s);
            }

            @Override
            public void onErr(String s) {
                L.e(TAG,"启动app 获取用户权限 接口错误 = "+s);
            }
        });
    }
}
