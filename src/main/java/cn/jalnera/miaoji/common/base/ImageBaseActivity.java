/*
 * Base activity for screens that take pictures: it receives gallery and camera results and passes
 * a camera photo to a registered listener. A subclass must set mTempPhotoPath and call
 * setOnPictureSelectedListener before the camera result arrives, since the camera branch reads
 * both.
 */
package cn.jalnera.miaoji.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import cn.jalnera.miaoji.common.util.L;

import java.io.File;

public abstract class ImageBaseActivity extends AppCompatActivity {
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101; // 外部存储读访问权限
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102; // 外部存储写访问权限

    /**
     * These codes are matched against requestCode in onActivityResult, so each launch must use
     * them to be handled.
     */
    private static final int GALLERY_REQUEST_CODE = 0; // 相册选图标记
    private static final int CAMERA_REQUEST_CODE = 1; // 相机拍照标记

    /**
     * 图片选择结果监听器
     */
    public interface OnPictureSelectedListener {
        void onPictureSelected(Uri fileUri, File bitmap);
    }

    protected Uri mDestinationUri;
    private OnPictureSelectedListener mOnPictureSelectedListener;
    protected String photoPath;
    protected String mTempPhotoPath;//原图path

    private Dialog SelectPictureDialog;
    private int crop_width;
    private int crop_height;
    private int c_x;
    private int c_y;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results do nothing, and data is read only after RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case GALLERY_REQUEST_CODE:// 如果是直接从相册获取
                    // Gallery picks are only logged, and the listener is not called for them.
                    L.e(data.getData().toString());
                    break;
                case CAMERA_REQUEST_CODE:// 如果是调用相机拍照时
                    // The camera writes to the path chosen before launch, so the file is rebuilt
                    // from mTempPhotoPath, and the listener gets it both as a file Uri and as a
                    // File.
                    final File file = new File(mTempPhotoPath);
                    mOnPictureSelectedListener.onPictureSelected(Uri.fromFile(file), file);
                break;
            }
        }
    }

    /**
     * delete tempPhoto.
     */
    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        // Only an existing regular file is deleted, so a missing path or a directory is left
        // alone.
        if (tempFile.exists() && tempFile.isFile())
            tempFile.delete();
    }

    /**
     * set picture selected listener.
     */
    public void setOnPictureSelectedListener(
            OnPictureSelectedListener onPictureSelectedListener) {
        this.mOnPictureSelectedListener = onPictureSelectedListener;
    }

    protected void selectPicture(int aspectX, int aspectY, int outputX, int outputY) {
    }
}
