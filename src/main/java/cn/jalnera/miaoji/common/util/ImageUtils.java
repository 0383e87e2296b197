/*
 * Blurs a bitmap by running a sliding box average over every row and then every column of its ARGB
 * pixels, either in place or on a mutable copy.
 */
package cn.jalnera.miaoji.common.util;

import android.graphics.Bitmap;

/**
 * 图片处理
 */
public class ImageUtils {

    /**
     * 模糊（栈模糊）：radius 为模糊半径，canReuseInBitmap 为 true 时直接改原图
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // A radius below 1 returns null, not the input bitmap.
        if (radius < 1) {
            return null;
        }
        Bitmap bitmap;
        if (canReuseInBitmap) {
            bitmap = sentBitmap;
        } else {
            // The copy is mutable ARGB_8888; when canReuseInBitmap is true the passed bitmap must
            // itself be mutable for setPixels to succeed.
            bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);

        // 先横向、再纵向做均值模糊，两遍近似高斯模糊
        int[] tmp = new int[w * h];
        boxBlur(pix, tmp, w, h, radius, true);
        boxBlur(tmp, pix, w, h, radius, false);

        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 一维均值模糊：每个像素取 [i - r, i + r]（截到行内）的平均。窗口向后移动一格时，
     * 加上进入的像素、减去离开的像素，每个像素只算常数次
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        // lines and len swap roles: a horizontal pass walks h rows of w pixels, a vertical pass
        // walks w columns of h pixels.
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        // 一行里第 k 个像素在数组里的下标为 start + k * step
        int step = horizontal ? 1 : w;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int a = 0, red = 0, g = 0, b = 0;
            // Seeds the sums with the window for position 0, pixels 0 to r, cut at the end of the
            // line.
            for (int k = 0; k <= Math.min(len - 1, r); k++) {
                int p = src[start + k * step];
                // >>> keeps alpha unsigned; a signed shift would make any alpha above 127
                // negative.
                a += (p >>> 24);
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // n counts the pixels really inside the window, e.g. with len 5 and r 2, i = 0
                // covers 0..2 so n is 3 and i = 2 covers 0..4 so n is 5; integer division
                // truncates each channel.
                int n = Math.min(len - 1, i + r) - Math.max(0, i - r) + 1;
                dst[start + i * step] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                // After writing i the window slides to i + 1: pixel i + r + 1 enters and pixel i -
                // r leaves, each only when it lies inside the line.
                if (i + r + 1 < len) {
                    int p = src[start + (i + r + 1) * step];
                    a += (p >>> 24);
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                if (i - r >= 0) {
                    int p = src[start + (i - r) * step];
                    a -= (p >>> 24);
                    red -= (p >> 16) & 0xff;
                    g -= (p >> 8) & 0xff;
                    b -= p & 0xff;
                }
            }
        }
    }
}
