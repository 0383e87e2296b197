/*
 * Stand-in for BGAQRCode's ZXingView (cn.bingoogolapple:bga-qrcode-zxing, not served): the
 * camera scanner view of the served bga-qrcodecore 1.1.7 (QRCodeView), decoding each preview
 * frame (only inside the scan box when it asks so) with ZXing's MultiFormatReader (com.google.zxing:
 * core, served).
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class ZXingView extends QRCodeView {
    private final MultiFormatReader mMultiFormatReader = new MultiFormatReader();

    public ZXingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ZXingView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public String processData(byte[] data, int width, int height, boolean isRetry) {
        Result rawResult = null;
        try {
            Rect rect = mScanBoxView.isOnlyDecodeScanBoxArea() ? mScanBoxView.getScanBoxAreaRect(height) : null;
            PlanarYUVLuminanceSource source = rect != null
                    ? new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false)
                    : new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            rawResult = mMultiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            // nothing found in this frame
        } finally {
            mMultiFormatReader.reset();
        }
        return rawResult == null ? null : rawResult.getText();
    }
}
