/*
 * Keeps the logged-in user's profile as JSON in a single file in app-internal storage, and holds
 * the parsed copy in memory in a process-wide singleton. The constructor fixes the file path and
 * moves any copy left in external storage into it. initUserInfo then reads and parses the file and
 * pushes the token into OkGo's common headers, so it should run before anything relies on isLogin
 * or the getters. Each modify method changes the in-memory bean and rewrites the whole file,
 * refreshToken and getClothesNum update shared state from server responses, and deletes clears
 * both memory and file.
 */
package cn.jalnera.miaoji.common.util;

import android.os.Environment;
import android.text.TextUtils;

import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.bean.UserInfoDatasBean;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.mine.bean.MyClothesBagDetailsBean;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileIOUtils {

    /**
     * Holder idiom: the instance is created when getInstance first touches this nested class, and
     * JVM class initialisation makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static FileIOUtils instance = new FileIOUtils();
    }


    /**
     * fileUrl must be set before moveLegacyFile runs, because that method copies into this path.
     * filename is a compile-time constant, so it already holds its value here although its
     * declaration comes later.
     */
    private FileIOUtils() {

        fileUrl = MyApplication.getAppContext().getFilesDir() + "/" + filename;
        L.e("qpf", "getFilesDir --- " + fileUrl);
        moveLegacyFile();

    }

    /**
     * 将旧版本保存在外部存储中的用户信息移到应用内部存储
     */
    private void moveLegacyFile() {
        // If the internal file already exists it wins, and the external copy is deleted without
        // being copied. Otherwise the bytes are copied 1 KB at a time before the delete. An
        // exception jumps past the delete, so the external file stays and the move is tried again
        // on the next construction.
        try {
            File dir = MyApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DCIM);
            if (dir == null) {
                return;
            }
            File legacy = new File(dir, filename);
            if (!legacy.isFile()) {
                return;
            }
            File target = new File(fileUrl);
            if (!target.exists()) {
                FileInputStream fis = new FileInputStream(legacy);
                FileOutputStream fos = new FileOutputStream(target);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = fis.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                fis.close();
            }
            legacy.delete();
        } catch (Exception e) {
            L.e("qpf", "moveLegacyFile --- " + e);
        }
    }

    /**
     * Every caller gets the same object, so the bean, the list and the file path are shared
     * app-wide.
     */
    public static FileIOUtils getInstance() {
        try {
            return SingletonHolder.instance;
        } catch (Exception e) {
            return new FileIOUtils();
        }
    }

    private final String filename = "import_file.txt";
    private final String TAG = "FileIOUtils";

    /**
     * Parsed profile; null, or an id that does not convert to a positive number, counts as logged
     * out (see isLogin), and the getters below then fall back to defaults.
     */
    private UserInfoDatasBean userInfoBean;


    private String fileUrl;

    public void initUserInfo() {
        // read never returns null, so the real test is for an empty result; a missing or empty
        // file leaves the bean and the request headers as they were.
        String jsonContent = read();
        if (jsonContent != null && !TextUtils.isEmpty(jsonContent)) {
            userInfoBean =
                    new Gson().
                            fromJson(jsonContent, UserInfoDatasBean.class);
            updateRequestHeader();
        }
    }

    /**
     * Only changes memory: nothing is written to the file and the header is not updated, so
     * callers needing those must call write and updateRequestHeader themselves.
     */
    public void setUserInfoBean(UserInfoDatasBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }


    /**
     * Requires userInfoBean to be set. Stores the current token under "token" in OkGo's common
     * headers so later requests carry it, which is why it is called again whenever the token
     * changes.
     */
    public void updateRequestHeader() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", userInfoBean.getToken());
        OkGo.getInstance().init(MyApplication.getAppContext()).addCommonHeaders(headers);
    }

    public UserInfoDatasBean getUserInfoBean() {
        if (userInfoBean != null) {
            return userInfoBean;
        }
        return null;
    }

    //衣格条目数量
    public int getItemNum() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Creates an empty list on first use so callers can iterate without a null check;
     * getClothesNum later replaces that list rather than filling it.
     */
    public List<MyClothesBagDetailsBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public List<MyClothesBagDetailsBean> list;

    /**
     * Logged in only when the bean exists and CommonUtils.string2Int gives a positive number for
     * its id; every getter and modify method below starts with this check.
     */
    public boolean isLogin() {
        if (userInfoBean != null) {
            return CommonUtils.string2Int(userInfoBean.getId()) > 0;
        }
        return false;
    }

    /**
     * Does nothing when logged out. On success the new token is first saved to bean and file by
     * modifyToken, then pushed into the headers, so both later requests and the next start use it.
     * On failure or error the old token stays in use.
     */
    public void refreshToken() {
        Map<String, Object> map = new HashMap<>();
        if (isLogin()) {
            map.put("userId", CommonUtils.string2Int(userInfoBean.getId()));
            map.put("oldToken", userInfoBean.getToken());

            BaseOkGoUtils.getOkGo(map, "https://www.shop.example/api/Common/GetToken", new ResultListener() {
                @Override
                public void onSucceeded(Object result) {
                    String token = JsonUtils.parseJsonWithGson(result, UserInfoDatasBean.class).getToken();
                    modifyToken(token);
                    updateRequestHeader();
                    // 响应中含有 token，不写入日志
                    L.e(TAG, "更新token 接口成功");
                }

                @Override
                public void onFailed(String failResult) {
                    L.e(TAG, "更新token 接口失败=" + failResult);
                }

                @Override
                public void onErr(String errMes) {
                    L.e(TAG, "更新token 接口错误=" + errMes);
                }
            });
        }
    }

    //获取条目数量
    public void getClothesNum() {
        Map<String, Object> map = new HashMap<>();
        if (isLogin()) {
            map.put("userId", CommonUtils.string2Int(userInfoBean.getId()));

            BaseOkGoUtils.getOkGo(map, "https://www.shop.example/api/Clothes/GetCellCombination", new ResultListener() {
                @Override
                public void onSucceeded(Object result) {
                    list = JsonUtils.objBeanToList(result, MyClothesBagDetailsBean.class);
                    L.e(TAG, "获取衣格条目数量 接口成功=" + result);
                }

                @Override
                public void onFailed(String failResult) {
                    L.e(TAG, "获取衣格条目数量 接口失败=" + failResult);
                }

                @Override
                public void onErr(String errMes) {
                    L.e(TAG, "获取衣格条目数量 接口错误=" + errMes);
                }
            });
        }
    }

    public interface OnGetClothNum {
        void onGetNum(int num);
    }

    //获取条目数量
    public void getClothesNum(final OnGetClothNum onGetClothNum) {
        Map<String, Object> map = new HashMap<>();
        if (isLogin()) {
            map.put("userId", CommonUtils.string2Int(userInfoBean.getId()));

            BaseOkGoUtils.getOkGo(map, "https://www.shop.example/api/Clothes/GetCellCombination", new ResultListener() {
                @Override
                public void onSucceeded(Object result) {
                    list = JsonUtils.objBeanToList(result, MyClothesBagDetailsBean.class);
                    L.e(TAG, "获取衣格条目数量 接口成功=" + result);
                    onGetClothNum.onGetNum(list.size());
                }

                @Override
                public void onFailed(String failResult) {
                    L.e(TAG, "获取衣格条目数量 接口失败=" + failResult);
                }

                @Override
                public void onErr(String errMes) {
                    L.e(TAG, "获取衣格条目数量 接口错误=" + errMes);
                }
            });
        }
    }

    /**
     * 判断本地是否已存在用户信息
     */
    public boolean fileIsExisted() {
        // True only when something exists at fileUrl; any exception is treated as no file.
        try {
            // Checks the same path that write and read use.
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
     * Writes the content to the profile file in internal storage.
     */
    public void write(String content) {
        L.e("QPF", "文件存储路径 --- " + fileUrl);
        // Opening without append mode truncates the file, so each call replaces the whole profile.
        // getBytes uses the platform default charset, and read decodes with that same charset.
        // IOExceptions are logged and swallowed, so a caller cannot tell that a write failed.
        try {
            FileOutputStream fos = new FileOutputStream(fileUrl);
            byte[] bytes = content.getBytes();
            try {
                fos.write(bytes);
            } finally {
                fos.close();
            }
            L.e(TAG, "文件写入成功");
        } catch (IOException e) {
            e.printStackTrace();
            L.e(TAG, "文件写入异常原因=" + e);
        }
    }

    /**
     * Returns an empty string when the file is missing or unreadable; never null.
     */
    public String read() {
        L.e("QPF", "文件存储路径 --- " + fileUrl);
        StringBuilder sb = new StringBuilder("");
        try {
            FileInputStream fis = new FileInputStream(fileUrl);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            try {
                while ((len = fis.read(buffer)) > 0) {
                    // Bytes are collected first and decoded once, so multi-byte characters stay whole.
                    bos.write(buffer, 0, len);
                }
            } finally {
                fis.close();
            }
            // toString decodes with the platform default charset, matching the getBytes call in
            // write.
            sb.append(bos.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Returns "" when logged out, otherwise whatever the bean holds, which may be null; getToken
     * follows the same rule.
     */
    public String getUUID() {
        if (isLogin()) {
            return userInfoBean.getUUID();
        } else {
            return "";
        }
    }

    public String getToken() {
        if (isLogin()) {
            return userInfoBean.getToken();
        } else {
            return "";
        }
    }

    /**
     * Ignored when logged out; otherwise the whole bean is serialised and the file rewritten.
     * modifyUserId, modifyNation, modifyProvince, modifyCity and modifyDistrict follow the same
     * pattern. This method does not touch the request header, which is why refreshToken calls
     * updateRequestHeader afterwards.
     */
    public void modifyToken(String newToken) {
        if (isLogin()) {
            userInfoBean.setToken(newToken);
            write(new Gson().toJson(userInfoBean));
        }
    }

    /**
     * -1 means no user, both when logged out and through the same positive-id check that isLogin
     * applies.
     */
    public int getUserId() {
        int userId = -1;
        if (isLogin()) {
            userId = CommonUtils.string2Int(userInfoBean.getId());
            return userId > 0 ? userId : -1;
        } else {
            return -1;
        }
    }

    public void modifyUserId(String bindPhone) {
        if (isLogin()) {
            userInfoBean.setId(bindPhone);
            write(new Gson().toJson(userInfoBean));
        }
    }

    /**
     * True only when the noDeposit value converts to a number above 0.
     */
    public boolean getNoDesposit() {
        if (isLogin()) {
            return CommonUtils.string2Int(userInfoBean.getNoDeposit()) > 0;
        }
        return false;
    }

    /**
     * Non-positive values become 0, for example -3 gives 0 and 4 gives 4.
     */
    public int getMaxCellNo() {
        if (isLogin()) {
            int maxCellNo = CommonUtils.string2Int(userInfoBean.getMaxCellNo());
            return maxCellNo > 0 ? maxCellNo : 0;
        }
        return 0;
    }

    /**
     * Only grades above 10 pass through: 11 gives 11, while 10 or 5 give 0, the same as being
     * logged out.
     */
    public int getMemberGrade() {
        int grade = 0;
        if (isLogin()) {
            grade = CommonUtils.string2Int(userInfoBean.getMemberGrade());
            return grade > 10 ? grade : 0;
        }
        return 0;
    }

    /**
     * 修改国籍
     *
     * @param nation 国籍
     */
    public void modifyNation(String nation) {
        if (isLogin()) {
            userInfoBean.setNation(nation);
            write(new Gson().toJson(userInfoBean));
        }
    }

    /**
     * null and empty both become "", so callers can use the result directly; getProvince, getCity
     * and getDistrict apply the same rule.
     */
    public String getNation() {
        if (isLogin()) {
            String nation = userInfoBean.getNation();
            return nation != null && !TextUtils.isEmpty(nation) ? nation : "";
        }
        return "";
    }

    /**
     * 获取省份
     */
    public String getProvince() {
        if (isLogin()) {
            String province = userInfoBean.getProvice();
            return province != null && !TextUtils.isEmpty(province) ? province : "";
        }
        return "";
    }

    /**
     * 修改省份
     *
     * @param nation 省份
     */
    public void modifyProvince(String nation) {
        if (isLogin()) {
            userInfoBean.setProvice(nation);
            write(new Gson().toJson(userInfoBean));
        }
    }

    /**
     * 获取城市
     */
    public String getCity() {
        if (isLogin()) {
            String city = userInfoBean.getCity();
            return city != null && !TextUtils.isEmpty(city) ? city : "";
        }
        return "";
    }

    /**
     * 修改城市
     *
     * @param city 城市
     */
    public void modifyCity(String city) {
        if (isLogin()) {
            userInfoBean.setCity(city);
            write(new Gson().toJson(userInfoBean));
        }
    }

    /**
     * 获取区县
     */
    public String getDistrict() {
        if (isLogin()) {
            String district = userInfoBean.getDistrict();
            return district != null && !TextUtils.isEmpty(district) ? district : "";
        }
        return "";
    }

    /**
     * 修改区县
     */
    public void modifyDistrict(String district) {
        if (isLogin()) {
            userInfoBean.setDistrict(district);
            write(new Gson().toJson(userInfoBean));
        }
    }


    /**
     * True only in the MEDIA_MOUNTED state; read-only mounts and all other states give false. It
     * is static and needs no instance.
     */
    public static boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    public void deletes() {
        // The in-memory user and list are cleared first, so isLogin is false from here on even if
        // the file delete fails.
        userInfoBean = null;
        list = null;
        File file = new File(fileUrl);
        if (file.exists()) { // 判断文件是否存在
            if (file.isFile()) { // 判断是否是文件
                file.delete(); // 删除文件
            } else if (file.isDirectory()) { // 否则如果它是一个目录
                // File.delete removes a directory only when it is empty, so the files inside are
                // deleted before the directory itself.
                File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
                    files[i].delete(); // 删除每个文件
                }
            }
            if (file.delete()) {
                L.e(TAG, "删除文件成功" + '\n');
            }
        } else {
            L.e(TAG, "文件不存在！" + '\n');
        }
    }

}
