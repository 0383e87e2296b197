/*
 * Shows a QR code scanner using the back camera and reports each decoded result as a toast with a
 * short vibration. The camera and recognition start in onStart and stop in onStop, so scanning
 * runs only while the screen is visible, and onDestroy releases the view. Results reach
 * onScanQRCodeSuccess because onCreate registers this activity as the view's delegate.
 */
package cn.jalnera.miaoji.mine.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ViewUtils;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
  @BindView(R.id.zxingview) QRCodeView zXingView;
  @BindView(R.id.common_toolbar) RelativeLayout common_head;
  @BindView(R.id.common_toolbar_left_img) ImageView head_left_img;
  @BindView(R.id.common_toolbar_center_title) TextView head_center_title;
  private String TAG = "ScanActivity";

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scann);
    ButterKnife.bind(this);
    CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back,
        head_center_title, "扫描条形码");
    ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
    head_left_img.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    // Without this delegate, neither result nor camera-error callbacks arrive here.
    zXingView.setDelegate(this);
  }

  @Override protected void onStart() {
    super.onStart();
    zXingView.startCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    zXingView.showScanRect();
    zXingView.startSpot();

  }

  private void vibrate() {
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    // Vibrates for 200 ms; the app needs the VIBRATE permission for this call.
    vibrator.vibrate(200);
  }

  @Override protected void onStop() {
    // Camera and recognition are stopped before super.onStop, mirroring the order in which onStart
    // started them.
    zXingView.stopCamera();
    zXingView.stopSpot();
    super.onStop();
  }

  @Override protected void onDestroy() {
    zXingView.onDestroy();
    super.onDestroy();
  }

  @Override public void onScanQRCodeSuccess(String result) {
    L.e(TAG, "扫描成功result: " + result);
    Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    vibrate();
    // Recognition restarts after each result, so the scanner keeps reading codes until the screen
    // closes.
    zXingView.startSpot();
  }

  @Override public void onScanQRCodeOpenCameraError() {
    L.e(TAG, "打开相机出错");
    // Only a toast is shown; the screen stays open without a camera preview.
    CommonUtils.showToast("打开相机出错啦!", this);
  }
}
