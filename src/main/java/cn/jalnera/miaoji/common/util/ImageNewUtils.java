/*
 * Re-encodes an image file as JPEG, lowering quality until it fits a size limit, and writes the
 * result to a new file in the cache directory.
 */
package cn.jalnera.miaoji.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.jalnera.miaoji.common.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class ImageNewUtils {

    /**
     * 把图片压成不超过 maxSizeKb 的 jpg，存到缓存目录，返回新文件路径；读不出图片或写入失败时返回 null
     */
    public static String compressBitmap(String path, int maxSizeKb) {
        // The whole image is decoded at full resolution; a path that is not a readable image gives
        // null.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality drops by 10 from 100 and stops at 10, so at most ten encodes happen, and if
        // quality 10 is still above maxSizeKb that result is written anyway; integer division
        // counts 200.9 KB as 200.
        while (baos.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The name uses the current milliseconds, so each call normally makes a new file.
        File file = new File(MyApplication.getContext().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getPath();
    }
}
