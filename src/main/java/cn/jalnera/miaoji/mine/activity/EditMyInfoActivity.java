/*
 * Lets the signed-in user edit their profile, starting from values in MyApplication.intentMap and
 * the stored user bean. Each row is changed through a child activity, a two-button bottom dialog,
 * a date picker or an address picker, and the new value lands in that row's TextView. Tapping the
 * toolbar "保存" reads those TextViews back, checks them against the starting values and posts them
 * to ModifyUser; on success it rewrites the stored bean and pushes the nickname and avatar to the
 * IM profile. The avatar takes a separate path: a Qiniu token is fetched on create, the picked
 * image is compressed and uploaded, and the returned key is posted to ModifyAvatar.
 */
package cn.jalnera.miaoji.mine.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.bean.UserInfoDatasBean;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.intef.OnAddressResultListener;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.AddressUtils;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.DateUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.ImageNewUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.SerializableMap;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.common.view.TimePickerView;
import cn.jalnera.miaoji.mine.bean.ImagePath;
import cn.jalnera.miaoji.picture.bean.QiNiuToken;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人信息编辑页
 */
public class EditMyInfoActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Toolbar views bound by ButterKnife; they stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.common_toolbar_right_text)
    TextView head_right_title;

    /**
     * Each row layout is the tap target, and the TextView paired with it shows the current value;
     * verifyUserInfo later reads every value back from these TextViews.
     */
    @BindView(R.id.a_edit_info_user_icon_rl)        /**选择头像*/
            RelativeLayout user_icon_rl;
    @BindView(R.id.a_edit_info_user_icon)
    ImageView user_icon;
    @BindView(R.id.a_edit_info_nick_name_rl)        /**选择昵称*/
            RelativeLayout nick_name_rl;
    @BindView(R.id.a_edit_info_nick_name)
    TextView nick_name;
    @BindView(R.id.a_edit_info_user_sign_rl)        /**个性签名*/
            RelativeLayout user_sign_rl;
    @BindView(R.id.a_edit_info_user_sign)
    TextView user_sign;
    @BindView(R.id.a_edit_info_user_sex_rl)         /**选择性别*/
            RelativeLayout user_sex_rl;
    @BindView(R.id.a_edit_info_user_sex)
    TextView user_sex;
    @BindView(R.id.a_edit_info_user_birth_rl)       /**选择生日*/
            RelativeLayout user_birth_rl;
    @BindView(R.id.a_edit_info_user_birth)
    TextView user_birth;
    @BindView(R.id.a_edit_info_user_area_rl)         /**选择地区*/
            RelativeLayout user_area_rl;
    @BindView(R.id.a_edit_info_user_area)
    TextView user_area;
    @BindView(R.id.rl_user_tag)
    RelativeLayout mRlUserTag;

    /**
     * Shows the tags separated by spaces, while tagStrNew keeps the same tags separated by ';' for
     * the server.
     */
    @BindView(R.id.a_edit_info_user_tags)
    TextView mTvTag;           //标签
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    /**
     * Set by setDialog: DIALOG_USER_IMAGE_TYPE makes the bottom dialog's two buttons open the image picker, and any
     * other value (DIALOG_SAX_TYPE) makes them write their own text into user_sex.
     */
    private int dialogType = InterSuccessfulConstant.DIALOG_USER_IMAGE_TYPE; /**判断选择的dialog类型*/
    private Intent intent;
    /**
     * Rebuilt on every setDialog call; the button cases in onClick dismiss it, so they rely on
     * setDialog having created it first.
     */
    private Dialog mCameraDialog; /**底部选择对话框*/
    private TimePickerView pvTime; /** 日期选择器 */
    private SerializableMap sMap;
    /**
     * Holds the starting values; verifyUserInfo compares the edited fields against it to decide
     * whether anything changed.
     */
    private Map<String, Object> infosMap;
    private Map<String, Object> mapUserInfo;
    /**
     * Filled asynchronously by getQiNiuToken and stays null until that request succeeds.
     */
    private QiNiuToken qiniuToken;
    private ProgressDialog pd;
    /**
     * Set once an image is picked; a non-null value makes verifyUserInfo treat the save as a
     * change even when all text is the same.
     */
    private String userImagePath;
    /**
     * Read once, when the activity instance is constructed.
     */
    private String token = FileIOUtils.getInstance().getToken();
    /**
     * Seeded from infosMap, replaced by the address picker with suffixes stripped, and re-parsed
     * from the area text when saving.
     */
    private String district, city, provice; /**地区*/
    private String birthDate;  /**生日*/
    private String sex;        /** 性别 */
    private String sign;       /** 签名 */
    private String nickName;   /** 昵称 */
    private String[] tags;     /**输入的标签*/
    /**
     * Both tag fields start from the stored tag; only a tag-editor result changes tagStrNew, so
     * any difference between them means the tags were edited.
     */
    private String tagStrNew;    /**编辑之后的标签*/
    private String tagStrOld;    /**初始的标签*/
    private String TAG = "EditMyInfoActivity";

    /**
     * Views must be bound before initView touches them. The Qiniu token request starts here so it
     * is usually back before an image is picked.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(EditMyInfoActivity.this);
        setContentView(R.layout.activity_edit_my_info);
        ButterKnife.bind(this);
        initView();
        getQiNiuToken();
    }

    protected void initView() {
        CommonHeadUtils.allDone(EditMyInfoActivity.this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "个人信息");
        ViewUtils.setMargins(head_left_img, 5, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        head_right_title.setVisibility(View.VISIBLE);
        head_right_title.setText("保存");
        ViewUtils.setMargins(head_right_title, 0, 0, 10, 0);
        // Every row, toolbar item and dialog button goes to the single onClick below.
        head_left_img.setOnClickListener(this);
        user_icon_rl.setOnClickListener(this);
        nick_name_rl.setOnClickListener(this);
        user_sign_rl.setOnClickListener(this);
        user_sex_rl.setOnClickListener(this);
        user_birth_rl.setOnClickListener(this);
        user_area_rl.setOnClickListener(this);
        head_right_title.setOnClickListener(this);
        nick_name_rl.setOnClickListener(this);
        mRlUserTag.setOnClickListener(this);

        // Each of these keys must be present with a non-null value, because toString is called on
        // them; province, city and area must also be Strings, because they are cast.
        infosMap = MyApplication.intentMap;
        if (infosMap != null) {
            GlideUtils.showPicPlaceholderAndError(this, infosMap.get("userIcon"), R.mipmap.pic_system, R.mipmap.pic_system, user_icon);
            nick_name.setText(infosMap.get("nickName").toString());
            user_sex.setText(infosMap.get("userSex").toString());
            user_birth.setText(infosMap.get("userBirth").toString());
            user_sign.setText(infosMap.get("userSign").toString());
            provice = (String) infosMap.get("province");
            city = (String) infosMap.get("city");
            district = (String) infosMap.get("area");
            // Builds "province/city/area"; verifyUserInfo splits this text on '/', so the
            // separator must stay the same.
            user_area.setText(infosMap.get("province") + "/" + infosMap.get("city") + "/" + infosMap.get("area"));
            mTvPhone.setText(infosMap.get("phone").toString());
        }
        // Splits the stored ';'-separated tags and shows them with a trailing space each, e.g.
        // "a;b" shows as "a b ". The bean's tag must be non-null here, because split is called on
        // it.
        if (FileIOUtils.getInstance().getUserInfoBean() != null) {
            tagStrNew = tagStrOld = FileIOUtils.getInstance().getUserInfoBean().getTag();
            tags = tagStrNew.split(";");
            for (int i = 0; i < tags.length; i++) {
                mTvTag.append(tags[i] + " ");

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Also handles the bottom dialog's button ids, because setDialog registers this activity
        // as their listener.
        switch (v.getId()) {

            case R.id.a_edit_info_user_icon_rl: //编辑头像
                setDialog(InterSuccessfulConstant.DIALOG_USER_IMAGE_TYPE, "修改头像", "相册", "照相机");
                break;
            case R.id.a_edit_info_nick_name_rl: //编辑昵称
                // The request codes EDT_USER_NIKE_NAME, EDT_USER_SIGN and EDT_USER_TAG select the matching branches in onActivityResult,
                // which copy the returned "content" into the row.
                intent = new Intent(this, EditActivity.class);
                intent.putExtra("code", InterSuccessfulConstant.EDT_USER_NIKE_NAME);
                intent.putExtra("title", "编辑CN");
                startActivityForResult(intent, InterSuccessfulConstant.EDT_USER_NIKE_NAME);

                break;
            case R.id.a_edit_info_user_sign_rl: //编辑签名
                intent = new Intent(this, EditActivity.class);
                intent.putExtra("code", InterSuccessfulConstant.EDT_USER_SIGN);
                intent.putExtra("title", "编辑个性签名");
                startActivityForResult(intent, InterSuccessfulConstant.EDT_USER_SIGN);
                break;
            case R.id.a_edit_info_user_sex_rl:
                setDialog(InterSuccessfulConstant.DIALOG_SAX_TYPE, "选择性别", "男", "女");
                break;
            case R.id.a_edit_info_user_birth_rl:
                showTimePickerView();
                break;
            case R.id.a_edit_info_user_area_rl:
                // The picker opens with the current province, city and district preselected.
                AddressUtils.showPickerView(this, provice, city, district, new OnAddressResultListener() {
                    @Override
                    public void onCheckListener(String provice1, String city1, String district1) {
                        provice = provice1;
                        city = city1;
                        district = district1;
                        // Strips "省" and "市" from the province and "市" from the city, so "广东省",
                        // "广州市", "天河区" is shown as "广东/广州/天河区". replace removes every occurrence,
                        // not only a trailing one.
                        if (provice.contains("省"))
                            provice = provice.replace("省", "");
                        if (provice.contains("市"))
                            provice = provice.replace("市", "");
                        if (city.contains("市"))
                            city = city.replace("市", "");
                        String area = provice + "/" + city + "/" + district;
                        user_area.setText(area);

                    }
                });
                break;
            // In avatar mode this sets the shared imagePicker to pick a single, cropped image and
            // opens the gallery grid with request IMAGE_PICKER. In sex mode it copies this button's text
            // ("男") into user_sex.
            case R.id.btn_first:
                if (dialogType == InterSuccessfulConstant.DIALOG_USER_IMAGE_TYPE) {
                    MyApplication.imagePicker.setSelectLimit(1);
                    MyApplication.imagePicker.setMultiMode(false);
                    MyApplication.imagePicker.setCrop(true);        // 允许裁剪（单选才有效）
                    Intent intent2 = new Intent(EditMyInfoActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent2, InterSuccessfulConstant.IMAGE_PICKER);
                } else {
                    user_sex.setText(((TextView) v).getText().toString());
                }

                mCameraDialog.dismiss();
                break;
            case R.id.btn_second:
                // In avatar mode this opens the grid with the TAKE extra under request REQUEST_CODE_SELECT, which
                // onActivityResult treats the same as request IMAGE_PICKER.
                if (dialogType == InterSuccessfulConstant.DIALOG_USER_IMAGE_TYPE) {
                    Intent intent1 = new Intent(EditMyInfoActivity.this, ImageGridActivity.class);
                    MyApplication.imagePicker.setCrop(true);        // 允许裁剪（单选才有效）
                    intent1.putExtra("TAKE", true);
                    startActivityForResult(intent1, InterSuccessfulConstant.REQUEST_CODE_SELECT);
                } else {
                    user_sex.setText(((TextView) v).getText().toString());
                }
                mCameraDialog.dismiss();
                break;
            case R.id.btn_cancel:
                mCameraDialog.dismiss();
                break;
            case R.id.common_toolbar_left_img:
                finish();
                break;
            case R.id.common_toolbar_right_text:
                postUserInfo();
                break;
            // Passes the ';'-separated tags to the editor; the result comes back under request EDT_USER_TAG
            // as space-separated text.
            case R.id.rl_user_tag:                 /**用户标签*/
                intent = new Intent(this, UserTagActivity.class);
                intent.putExtra("tagStr", tagStrNew);
                intent.putExtra("code", InterSuccessfulConstant.EDT_USER_TAG);
                startActivityForResult(intent, InterSuccessfulConstant.EDT_USER_TAG);
                break;
            default:
                break;
        }
    }

    /**
     * 弹出时间选择器
     */
    private void showTimePickerView() {

        // A new picker is built on every tap. The six flags show only year, month and day, and the
        // chosen date is written into user_birth as text formatted by DateUtils.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                user_birth.setText(DateUtils.formatTimes(date.getTime()));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setSubmitText("确定")//确定按钮文字
                .setCancelColor(Color.WHITE)//取消按钮文字颜色

                .setSubCalSize(16)//确定和取消文字大小
                .build();
        pvTime.show();
    }

    //验证用户信息
    private boolean verifyUserInfo() {

        // Copies every visible value into the member fields that postUserInfo sends, so
        // postUserInfo must run only after this returns true. The trimmed nickname may be at most
        // 15 characters: 16 shows a toast and returns false.
        nickName = nick_name.getText().toString().trim();
        if (nickName.length() > 15) {
            CommonUtils.showToast("圈名不能超过15个字", this);
            return false;

        }
        sign = user_sign.getText().toString().trim();
        sex = user_sex.getText().toString().trim();
        birthDate = user_birth.getText().toString().trim();
        // Only an exact three-part split overwrites the address fields, e.g. "广东/广州/天河区" gives
        // three parts; any other count keeps the values already held.
        String[] areas = user_area.getText().toString().trim().split("/");

        if (areas.length == 3) {
            provice = areas[0];
            city = areas[1];
            district = areas[2];
        }

        String[] tagStrs = mTvTag.getText().toString().split(" ");
        String tagStr = "";        //拼接界面上显示的标签
        for (int i = 0; i < tagStrs.length; i++) {
            if (i >= tagStrs.length - 1)
                tagStr += tagStrs[i] + ";";
            else {
                tagStr += tagStrs[i];
            }
        }

        // Returns false only when every text field equals its infosMap value, the tags are
        // unedited and no avatar was picked. A null address part counts as unchanged.
        if (infosMap != null && nickName.equals(infosMap.get("nickName")) &&
                nickName.equals(infosMap.get("nickName"))
                && sex.equals(infosMap.get("userSex"))
                && birthDate.equals(infosMap.get("userBirth"))
                && (provice == null || provice.equals(infosMap.get("province")))
                && (city == null || city.equals(infosMap.get("city")))
                && (district == null || district.equals(infosMap.get("area")))
                && sign.equals(infosMap.get("userSign"))
                && tagStrNew.equals(tagStrOld)
                && userImagePath == null) {
            CommonUtils.showToast("未修改任何信息", this);
            return false;

        }
        return true;
    }

    //上传用户信息
    private void postUserInfo() {

        // The keys below form the JSON body of the ModifyUser request; each value comes from the
        // fields that verifyUserInfo just filled.
        if (verifyUserInfo()) {
            L.e("qpf", "上传的标签 --- " + tagStrNew);
            mapUserInfo = new HashMap();
            mapUserInfo.put("UserId", FileIOUtils.getInstance().getUserId());

            mapUserInfo.put("NickName", nickName);
            mapUserInfo.put("Sign", sign);
            mapUserInfo.put("Sex", sex);
            mapUserInfo.put("BirthDate", birthDate);
            mapUserInfo.put("Tag", tagStrNew);
            mapUserInfo.put("Provice", provice);
            mapUserInfo.put("City", city);
            mapUserInfo.put("District", district);

            // The ResultListener callbacks fire when the request completes; nothing here waits for
            // them.
            BaseOkGoUtils.upJsonOkGo(mapUserInfo, "https://app.example/api/User/ModifyUser", EditMyInfoActivity.this, new ResultListener() {
                @Override
                public void onSucceeded(Object resMessage) {
                    CommonUtils.showToast("保存成功!", EditMyInfoActivity.this);

                    // Copies the saved values into the stored user bean, serializes it with Gson
                    // and writes it through FileIOUtils. setIMUserInfo then reads the nickname
                    // from this bean, so it must run after the update.
                    UserInfoDatasBean userInfoBean = FileIOUtils.getInstance().getUserInfoBean();
                    userInfoBean.setNickName(nickName);
                    userInfoBean.setSign(sign);
                    userInfoBean.setSex(sex);
                    userInfoBean.setBirthDate(birthDate);
                    userInfoBean.setTag(tagStrNew);
                    userInfoBean.setProvice(provice);
                    userInfoBean.setCity(city);
                    userInfoBean.setDistrict(district);
                    userInfoBean.setTag(tagStrNew);
                    Gson gson = new Gson();
                    String jsonObject = gson.toJson(userInfoBean);
                    L.e("qpf", "修改用户信息成功后写入的用户信息  = " + jsonObject);
                    FileIOUtils.getInstance().write(jsonObject);
                    setIMUserInfo();


                }

                // Shows the server's failure message as it is.
                @Override
                public void onFailed(String e) {
                    CommonUtils.showToast("" + e, EditMyInfoActivity.this);

                }

                // Shows the request error with a "保存错误!" prefix.
                @Override
                public void onErr(String e) {
                    CommonUtils.showToast("保存错误!" + e, EditMyInfoActivity.this);

                }
            });
        }
    }


    /**
     * @param type  type=DIALOG_USER_IMAGE_TYPE选择头像  type=DIALOG_SAX_TYPE选择性别
     * @param title
     * @param text1
     * @param text2
     */
    private void setDialog(int type, String title, String text1, String text2) {
        // The type is stored before the dialog appears, so the shared onClick knows which mode the
        // buttons are in. Both modes inflate the same pop_select_sex layout.
        dialogType = type;
        //创建对话框
        mCameraDialog = new Dialog(EditMyInfoActivity.this, R.style.BottomDialog);
        //为对话框设置布局
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(EditMyInfoActivity.this).inflate(
                R.layout.pop_select_sex, null);
        TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        TextView btn_first = (TextView) rootView.findViewById(R.id.btn_first);
        TextView btn_second = (TextView) rootView.findViewById(R.id.btn_second);
        TextView btn_cancel = (TextView) rootView.findViewById(R.id.btn_cancel);

        tv_title.setText(title);
        btn_first.setText(text1);
        btn_second.setText(text2);

        // The title's id has no case in onClick, so its clicks reach the default branch and do
        // nothing.
        tv_title.setOnClickListener(this);
        btn_first.setOnClickListener(this);
        btn_second.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        mCameraDialog.setContentView(rootView);
        // Docks the dialog at the bottom at full screen width. measure(0, 0) passes UNSPECIFIED
        // specs, so the height is the layout's natural height.
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //窗口位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取窗口当前参数
        lp.x = 0;  //新位置X坐标
        lp.y = 0;  //新位置Y坐标
        lp.width = (int) getResources().getDisplayMetrics().widthPixels; //宽度
        rootView.measure(0, 0);
        lp.height = rootView.getMeasuredHeight();

        lp.alpha = 9f;  //透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();

    }


    /**
     * On success this parses the response into qiniuToken; a failure leaves it as it was, and
     * onErr only logs.
     */
    public void getQiNiuToken() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);

        BaseOkGoUtils.getOkGo(map, "https://app.example/api/QiNiu/GetTokenForAvatar", EditMyInfoActivity.this, new ResultListener() {
            @Override
            public void onSucceeded(Object resMessage) {
                qiniuToken = JsonUtils.parseJsonWithGson(resMessage, QiNiuToken.class);

            }

            @Override
            public void onFailed(String e) {

            }

            @Override
            public void onErr(String e) {
                L.e("qpf", "qiniu --> " + e);

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as backing out of a child screen, changes nothing.
        if (data == null) return;

        // Result code ImagePicker.RESULT_CODE_ITEMS marks an image-picker result that carries ImagePicker.EXTRA_RESULT_ITEMS. Any other
        // result code falls through to the request-code checks below.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (requestCode == InterSuccessfulConstant.IMAGE_PICKER || requestCode == InterSuccessfulConstant.REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                /***
                 * 初始化进度框
                 */
                pd = new ProgressDialog(EditMyInfoActivity.this);
                pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pd.setCanceledOnTouchOutside(false);
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setMessage("上传中...");
                pd.show();
                // Only the first item is used, matching the select limit of 1.
                userImagePath = images.get(0).path;
                L.e("qpf", "压缩前的大小 -- " + images.get(0).size);
                postUserImageForQiNiu(userImagePath);
            }
        } else if (requestCode == InterSuccessfulConstant.EDT_USER_NIKE_NAME) {                //编辑昵称
            nick_name.setText(data.getStringExtra("content"));
        } else if (requestCode == InterSuccessfulConstant.EDT_USER_SIGN) {                //编辑签名
            user_sign.setText(data.getStringExtra("content"));
        } else if (requestCode == InterSuccessfulConstant.EDT_USER_TAG) {                //返回用户标签
            L.e("qpf", "返回的信息! == > " + data.getStringExtra("content"));
            mTvTag.setText(data.getStringExtra("content"));

            /**
             * 这里是上传服务器之前的数据处理,最终上传数据中每个标签都是用';'隔开
             */
            tags = data.getStringExtra("content").split(" ");
            tagStrNew = "";
            L.e("qpf", "标签个数 -- " + tags.length);
            for (int i = 0; i < tags.length; i++) {
                if (!tags[i].toString().toString().equals("")) {
                    if (i >= tags.length - 1)
                        tagStrNew += tags[i];
                    else
                        tagStrNew += tags[i] + ";";
                    L.e("qpf", "返回的信息! == > " + tagStrNew);
                }
            }
        }
        L.e("qpf", "返回的信息! == > " + requestCode);


    }

    //上传头像，七牛服务器
    private void postUserImageForQiNiu(String userImagePath) {
        // Without a token yet, this closes the progress dialog, starts a new token request and
        // returns before compressing or uploading.
        if (qiniuToken == null) {
            pd.dismiss();
            CommonUtils.showToast("头像修改失败!", EditMyInfoActivity.this);
            getQiNiuToken();
            return;
        }
        L.e("qpf", "压缩前 -- imagePath  -- " + userImagePath + "压缩前大小 --- ");
        // Compresses with 100 as the argument and falls back to the original path when compression
        // returns null.
        String imageNewPath = ImageNewUtils.compressBitmap(userImagePath, 100);
        L.e("qpf", "压缩后 -- imageNewPath  -- " + userImagePath);
        if (imageNewPath != null)
            userImagePath = imageNewPath;

        // The upload key is a fixed prefix plus the current time in milliseconds plus ".jpg". On
        // success the stored key goes to postUserImage; a failure closes the progress dialog and
        // shows a toast.
        MyApplication.uploadManager.put(userImagePath, "android_miaoji_userimage_" + System.currentTimeMillis() + ".jpg", qiniuToken.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {

                    postUserImage(key);
                    Log.e("qiniu", "Upload Success");
                } else {
                    Log.e("qiniu", "Upload Fail");
                    pd.dismiss();
                    CommonUtils.showToast("头像修改失败!", EditMyInfoActivity.this);
                }
            }
        }, null);
    }

    //上传头像
    private void postUserImage(String key) {

        // Sends the Qiniu key together with the user id, as a string, to ModifyAvatar.
        Map<String, Object> map = new HashMap<>();
        map.put("Key", key);
        map.put("UserId", FileIOUtils.getInstance().getUserId() + "");
        L.e("qpf", "用户id --> " + FileIOUtils.getInstance().getUserId());


        BaseOkGoUtils.upJsonOkGo(map, "https://app.example/api/User/ModifyAvatar", EditMyInfoActivity.this, new ResultListener() {
            @Override
            public void onSucceeded(Object resMessage) {
                // Each callback dismisses the progress dialog shown in onActivityResult.
                pd.dismiss();
                ImagePath imagePath = JsonUtils.parseJsonWithGson(resMessage, ImagePath.class);
                L.e("qpf", "获取图片地址 -- " + imagePath);
                // Shows the returned image path and sets it as the avatar on the bean from
                // getUserInfoBean; no FileIOUtils.write happens on this path.
                GlideUtils.showPicPlaceholderAndError(EditMyInfoActivity.this, imagePath.getPath(), R.mipmap.pic_system, R.mipmap.pic_system, user_icon);
                FileIOUtils.getInstance().getUserInfoBean().setAvatar(imagePath.getPath());
                CommonUtils.showToast("头像修改成功!", EditMyInfoActivity.this);
            }

            @Override
            public void onFailed(String e) {
                pd.dismiss();
                CommonUtils.showToast("头像修改失败!" + e, EditMyInfoActivity.this);
            }

            @Override
            public void onErr(String e) {
                pd.dismiss();
                CommonUtils.showToast("头像修改错误!" + e.toString(), EditMyInfoActivity.this);

            }
        });
    }

    /**
     * 修改腾讯云IM用户信息
     **/
    private void setIMUserInfo() {
        // Skips the IM update when there is no positive user id.
        if (FileIOUtils.getInstance().getUserId() <= 0)
            return;

        // Builds the IM profile change from the stored bean's nickname and avatar URL.
        // modifyProfile runs asynchronously, and both of its outcomes are only logged.
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();

        //设置昵称
        param.setNickname(FileIOUtils.getInstance().getUserInfoBean().getNickName());
        //设置头像URL
        param.setFaceUrl(FileIOUtils.getInstance().getUserInfoBean().getAvatar());
        Log.e(TAG, "用户名称 -- " + FileIOUtils.getInstance().getUserInfoBean().getNickName());
        Log.e(TAG, "用户头像 -- " + FileIOUtils.getInstance().getUserInfoBean().getAvatar());


        //异步方式修改个人资料
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.e("setIMUserInfo", "modifyProfile failed: " + code + " desc" + desc);
            }

            @Override
            public void onSuccess() {
                Log.e("setIMUserInfo", "modifyProfile succ");
            }
        });
    }

}
