/*
 * Drives the scan screen under Robolectric and feeds it one synthetic camera frame. The test
 * registers a back-facing camera and starts the activity. It then idles the main looper so the QR
 * view can open its camera, and reaches that camera through the view's private field. The frame
 * helper encodes a QR code into an NV21 buffer sized from the preview size that camera reports, so
 * the frame has to be built after the camera exists. The test passes once the latest toast shows
 * exactly the encoded text.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.activity.ScanActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

/** The scanner decodes a QR code in a camera frame and shows what it says. */
public class ScanTest extends MineTestBase {

    @Test
    public void decodesAFrameFromTheBackCamera() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera 0 is registered as facing back before the activity starts, so the camera is
        // already described when the screen looks for one.
        ShadowCamera.addCameraInfo(0, back);
        ScanActivity scan = start(ScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class));
        assertEquals("扫描条形码", text(scan, R.id.common_toolbar_center_title));
        // Two seconds of idle main-looper time come before the reflective read, because the camera
        // the view holds is what the preview callback is invoked on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // mCamera is private in the library's QRCodeView, so reflection is the only route to the
        // camera whose preview callback the test fires.
        Field field = QRCodeView.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scan.findViewById(R.id.zxingview));
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is sized from the preview size, so its byte length matches what a preview
        // callback of this camera would deliver.
        shadowOf(camera).invokePreviewCallback(frame("MJ-1024-Coser", size.width, size.height));
        waitFor(() -> "MJ-1024-Coser".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A camera frame (NV21) of a QR code on white. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code takes three quarters of the shorter side. For example, a 640x480 preview gives
        // a 360-pixel square, leaving a white margin around it.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 is a full luma plane followed by a half-size interleaved chroma plane. For 640x480
        // that is 640*480*3/2 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // All bytes start at 255, so every luma sample is white. The chroma bytes are never
        // touched after this.
        Arrays.fill(frame, (byte) 255);
        // Centring the code: for 640x480 with a 360 side, left = 140 and top = 60.
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Only the luma plane is written. Row times width plus column addresses the
                    // sample, and dark modules become 0.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
