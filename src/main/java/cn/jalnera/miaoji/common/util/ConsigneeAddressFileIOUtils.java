/*
 * Keeps one text file of JSON in the app's external DCIM files directory behind a lazily created
 * singleton. write() replaces the whole file, and read() returns its full contents or "" when
 * storage is unmounted or the file is missing. Each getC* method re-reads the file, parses it with
 * Gson into UserInfoDatasBean's runtime class, and returns one consignee field, or null when that
 * field is null or empty. deletes() removes the file.
 */
package cn.jalnera.miaoji.common.util;

import android.os.Environment;
import android.text.TextUtils;

import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.bean.UserInfoDatasBean;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ConsigneeAddressFileIOUtils {
    private final String filename = "import_file_add.txt";
    /**
     * Computed once, when the singleton is created.
     */
    private final String fileUrl = MyApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + filename;

    private ConsigneeAddressFileIOUtils() {

    }

    public static ConsigneeAddressFileIOUtils getInstance() {
        return SingletonHolder.instance;
    }

    private final String TAG = "FileIOUtils";
    /**
     * The JVM initialises this holder class once, on the first getInstance() call, so the instance
     * is built lazily and only once.
     */
    private static class SingletonHolder {
        private static ConsigneeAddressFileIOUtils instance = new ConsigneeAddressFileIOUtils();
    }

    /**
     * 判断本地文件是否存在
     */
    public boolean fileIsExisted() {
        try {
            // Looks at the same path that write() and read() use.
            File file = new File(fileUrl);
            L.e(TAG, "本地文件的路径1 = " + file + "----2=" + MyApplication.getAppContext().getExternalCacheDir());
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 写 数据
     *
     * @param str
     */
    public void write(String str) {
        // Text is encoded with the default charset, matching the decoding in read(); an
        // IOException is logged and not passed on.
        FileOutputStream fileOutputStream;
        try {
            if (hasSdcard()) {
                // Overwrites the file completely each time. The stream is closed even when write
                // throws.
                fileOutputStream = new FileOutputStream(fileUrl);
                try {
                    fileOutputStream.write(str.getBytes());
                } finally {
                    fileOutputStream.close();
                }
                L.e(TAG, "文件写入成功");
            } else {
                L.e(TAG, "sd卡不存在或者不可读写");
            }
        } catch (IOException e) {
            e.printStackTrace();
            L.e(TAG, "文件写入异常原因=" + e);
        }
    }

    /**
     * 读 取 数据
     */
    public String read() {
        // Returns "" on an unmounted card, a missing file (FileNotFoundException is an
        // IOException) or an empty file.
        FileInputStream fileInputStream = null;
        byte[] buffer = new byte[1024];
        StringBuilder stringBuilder = new StringBuilder("");
        if (hasSdcard()) {
            try {
                fileInputStream = new FileInputStream(fileUrl);
                try {
                    int length = -1;
                    // All bytes are collected first and decoded once with the default charset.
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Decoding per chunk could split a multi-byte character at a 1024-byte
                    // boundary.
                    while ((length=fileInputStream.read(buffer))>0){
                        bytes.write(buffer, 0, length);
                    }
                    stringBuilder.append(new String(bytes.toByteArray()));
                } finally {
                    fileInputStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return stringBuilder.toString();
    }

    public String getCName() {
        String cName = "";
        Gson gson = new Gson();
        String read = read();
        // Gson returns null for an empty string, so a missing file ends as null; malformed JSON
        // throws to the caller.
        UserInfoDatasBean userInfoDatasBean = gson.fromJson(read, UserInfoDatasBean.getInstance().getClass());
        if (userInfoDatasBean != null) {
            cName = userInfoDatasBean.getConsigneeName();
        }
        // TextUtils.isEmpty also covers null.
        if (cName != null && !TextUtils.isEmpty(cName)) {
            return cName;
        } else {
            return null;
        }
    }

    /**
     * Same steps as getCName, but for the telephone field; reading all six fields reads and parses
     * the file six times.
     */
    public String getCTel() {
        String cTel = "";
        Gson gson = new Gson();
        String read = read();
        UserInfoDatasBean userInfoDatasBean = gson.fromJson(read, UserInfoDatasBean.getInstance().getClass());
        if (userInfoDatasBean != null) {
            cTel = userInfoDatasBean.getConsigneeTel();
        }
        if (cTel != null && !TextUtils.isEmpty(cTel)) {
            return cTel;
        } else {
            return null;
        }
    }

    public String getCProvince() {
        String cProvince = "";
        Gson gson = new Gson();
        String read = read();
        UserInfoDatasBean userInfoDatasBean = gson.fromJson(read, UserInfoDatasBean.getInstance().getClass());
        if (userInfoDatasBean != null) {
            cProvince = userInfoDatasBean.getConsigneeProvince();
        }
        if (cProvince != null && !TextUtils.isEmpty(cProvince)) {
            return cProvince;
        } else {
            return null;
        }
    }

    public String getCCity() {
        String cCity = "";
        Gson gson = new Gson();
        String read = read();
        UserInfoDatasBean userInfoDatasBean = gson.fromJson(read, UserInfoDatasBean.getInstance().getClass());
        if (userInfoDatasBean != null) {
            cCity = userInfoDatasBean.getConsigneeCity();
        }
        if (cCity != null && !TextUtils.isEmpty(cCity)) {
            return cCity;
        } else {
            return null;
        }
    }

    public String getCArea() {
        String cArea = "";
        Gson gson = new Gson();
        String read = read();
        UserInfoDatasBean userInfoDatasBean = gson.fromJson(read, UserInfoDatasBean.getInstance().getClass());
        if (userInfoDatasBean != null) {
            cArea = userInfoDatasBean.getConsigneeArea();
        }
        if (cArea != null && !TextUtils.isEmpty(cArea)) {
            return cArea;
        } else {
            return null;
        }
    }

    public String getCDetailsAddress() {
        String cDetailsAddress = "";
        Gson gson = new Gson();
        String read = read();
        UserInfoDatasBean userInfoDatasBean = gson.fromJson(read, UserInfoDatasBean.getInstance().getClass());
        if (userInfoDatasBean != null) {
            cDetailsAddress = userInfoDatasBean.getConsigneeDetailsAddress();
        }
        if (cDetailsAddress != null && !TextUtils.isEmpty(cDetailsAddress)) {
            return cDetailsAddress;
        } else {
            return null;
        }
    }




    /**
     * 判断文件是否存在
     */
    public static boolean fileIsExisted(String fileUrl) {
        try {

            File file = new File(fileUrl);
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 判断SD是否存在或者可读写
     */
    public static boolean hasSdcard() {
        // Only a mounted, writable state counts; MEDIA_MOUNTED_READ_ONLY gives false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public void deletes() {
        File file = new File(fileUrl);
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // Only the direct children are deleted before the directory itself, since
                // File.delete fails on a non-empty directory.
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    files[i].delete();
                }
            }
            file.delete();
        } else {
            L.e(TAG, "文件不存在！\n");
        }
    }
}
