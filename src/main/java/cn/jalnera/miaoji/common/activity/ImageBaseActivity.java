/*
 * Base activity that receives picture results from the camera or gallery in onActivityResult. A
 * camera result is turned into a File from mTempPhotoPath and handed, with its file Uri, to the
 * listener registered through setOnPictureSelectedListener. A gallery result only has its returned
 * Uri logged. Both the temp path and the listener must be set before a camera result arrives.
 */
package cn.jalnera.miaoji.common.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import cn.jalnera.miaoji.common.util.L;

import java.io.File;

public abstract class ImageBaseActivity extends AppCompatActivity {

    /**
     * These codes (101, 102) stay clear of the result request codes 0 and 1.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;

    /**
     * onActivityResult matches these codes to tell camera results from gallery results.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int GALLERY_REQUEST_CODE = 0;

    private Dialog SelectPictureDialog;
    protected Uri mDestinationUri;
    protected String photoPath;
    protected String mTempPhotoPath;
    private OnPictureSelectedListener mOnPictureSelectedListener;

    private int c_x;
    private int c_y;
    private int crop_width;
    private int crop_height;


    protected void selectPicture(int x, int y, int c_width, int c_height) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both sources.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE: {
                    Uri selectedUri = data.getData();
                    L.e(selectedUri.toString());
                    break;
                }
                case CAMERA_REQUEST_CODE: {
                    // The photo is read from the stored temp path, so that path must hold the
                    // camera's output location.
                    File temp = new File(mTempPhotoPath);
                    // The listener gets a file Uri and a File that both point to the same path.
                    mOnPictureSelectedListener.onPictureSelected(Uri.fromFile(temp), temp);
                    break;
                }
            }
        }
    }

    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        // Deletes only an existing regular file, so a missing path or a directory is left in
        // place.
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    public void setOnPictureSelectedListener(OnPictureSelectedListener l) {
        mOnPictureSelectedListener = l;
    }

    public interface OnPictureSelectedListener {
        void onPictureSelected(Uri fullPhotoUri, File fullPhotoFile);
    }
}
