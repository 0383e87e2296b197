/*
 * Settings screen with links to the privacy page, the phone and password change screens, the app
 * version, and logout. initView wires the privacy row to ThemeH5Activity with a title and URL map,
 * while the binding class attaches the @OnClick methods. logOut deletes data through FileIOUtils
 * and ConsigneeAddressFileIOUtils, clears stored chat messages and signs out of the Tencent IM
 * service. It then finishes with result code 16.
 */
package cn.jalnera.miaoji.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.util.APKVersionCodeUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.ConsigneeAddressFileIOUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.home.activity.ThemeH5Activity;
import cn.jalnera.miaoji.jishi.been.IMMessageBeen;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class SettingActivity extends BaseActivity {
  // 隐私协议
  @BindView(R.id.rl_rent_agreement) RelativeLayout mRlRentAgreement;
  @BindView(R.id.tv_version) TextView mTvVersion;
  /**
   * Reused for every click; each click overwrites the same title and url keys.
   */
  private Map<String, Object> toH5Map = new HashMap<>();
  @BindView(R.id.common_toolbar) RelativeLayout common_head;
  @BindView(R.id.common_toolbar_left_img) ImageView head_left_img;
  @BindView(R.id.common_toolbar_center_title) TextView head_center_title;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CommonHeadUtils.fullScreen(this);
    setContentView(R.layout.activity_setting);
    ButterKnife.bind(this);
    CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white,
        head_center_title, "设置");
    common_head.setBackgroundResource(R.mipmap.title_bg);
    ViewUtils.setMargins(head_left_img, 10, 0, 0, 0);
    head_left_img.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    // Passes this activity to the application's addActivity_.
    MyApplication.getAppContext().addActivity_(this);
    initView();
  }

  /**
   * 初始化 view
   */
  private void initView() {
    mRlRentAgreement.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        toH5Map.put("title", "隐私协议");
        toH5Map.put("url", "https://www.app.example/wap/PrivacyAgreement.aspx");
        CommonUtils.jumpActivity(SettingActivity.this, ThemeH5Activity.class, "toH5", toH5Map);
      }
    });
    // Shown as "V" followed by the version name from APKVersionCodeUtils.
    mTvVersion.setText("V" + APKVersionCodeUtils.getVerName(this));
  }

  @OnClick(R.id.a_setting_modify_tel_rl) public void modifyTel() {
    startActivity(new Intent(this, ModifyTelActivity.class));
  }

  @OnClick(R.id.a_setting_modify_psw_rl) public void modifyPsw() {
    startActivity(new Intent(this, ModifyPswActivity.class));
  }

  @OnClick(R.id.a_setting_log_out) public void logOut() {
    // None of these steps waits for the IM logout. logOutIm only starts it and its callbacks just
    // log, so this activity can finish before the sign-out completes.
    FileIOUtils.getInstance().deletes();
    logOutIm();
    //清除缓存的聊天信息
    List<IMMessageBeen> imMessageBeenList = DataSupport.findAll(IMMessageBeen.class);
    for (int i = 0; i < imMessageBeenList.size(); i++) {
      imMessageBeenList.get(i).delete();
    }

    ConsigneeAddressFileIOUtils.getInstance().deletes();
    // Returns result code 16 to the launching activity before closing.
    setResult(16);
    finish();
  }

  public void logOutIm() {
    // The outcome is only logged, so a failed sign-out does not stop the rest of logOut.
    TIMManager.getInstance().logout(new TIMCallBack() {
      @Override public void onError(int code, String desc) {
        //登出失败
        L.e(TAG, "logout failed. code: " + code + " errmsg: " + desc);
      }

      @Override public void onSuccess() {
        //登出成功
        L.e(TAG, "登出成功");
      }
    });
  }
}
