/*
 * Reads a text file from the app's assets as UTF-8 and returns it as one string.
 */
package cn.jalnera.miaoji.common.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 下的 json 文件
 */
public class JsonFileReader {
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so lines are joined with nothing between them.
                sb.append(line);
            }
            reader.close();
        } catch (IOException e) {
            // On a missing file or read error the text read so far, possibly empty, is returned.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
