/*
 * Lets the user create or edit a club (社团): pick a logo, upload it to Qiniu cloud storage, choose
 * up to three tags from a server-supplied list, then post the name, logo key and tags to the
 * server. onCreate binds the views and reads an optional CorporationBeen from the intent to
 * prefill the form. It then starts two asynchronous requests, one for the Qiniu upload token and
 * one for the tag dictionary. The image path runs onClick → setDialog → picker activity →
 * onActivityResult → postUserImageForQiNiu, which stores the returned key in logoPath. is_add_list
 * holds the selected tags and is shared by initTag, initlabel and verifyUserInfo; postUserInfo
 * sends nothing until verifyUserInfo has checked logoPath and built addTags.
 */
package cn.jalnera.miaoji.jishi.activity;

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
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.ImageNewUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.jishi.been.CorporationBeen;
import cn.jalnera.miaoji.mine.bean.ImagePath;
import cn.jalnera.miaoji.picture.bean.QiNiuToken;
import cn.jalnera.miaoji.picture.bean.TagBeen;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 创建社团
 */
public class CreateCampaignActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.a_edit_info_user_icon_rl)
    RelativeLayout user_icon_rl;
    @BindView(R.id.a_edit_info_user_icon)
    ImageView user_icon;// 社团头像
    @BindView(R.id.a_edit_info_nick_name_rl)
    RelativeLayout nick_name_rl;
    @BindView(R.id.a_edit_info_nick_name)
    TextView nick_name; // 社团名称
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.common_toolbar_right_text)
    TextView head_right_title;
    @BindView(R.id.tv_create)
    TextView mTvCreate;
    /**
     * Holds the last dialog built by setDialog; the cancel, first and second buttons dismiss it,
     * so those clicks assume setDialog has already run.
     */
    private Dialog mCameraDialog; //弹框
    /**
     * Set by setDialog; the first and second dialog buttons only launch the picker when it is DIALOG_USER_IMAGE_TYPE,
     * the value the avatar dialog passes.
     */
    private int dialogType = InterSuccessfulConstant.DIALOG_USER_IMAGE_TYPE; //弹框使用类型
    /**
     * Read once when the activity is constructed and sent as the parameter of the upload-token
     * request.
     */
    private String token = FileIOUtils.getInstance().getToken();
    private String nickName = null;
    private String addTags;
    private Map<String, Object> mapUserInfo;
    /**
     * Null until getQiNiuToken succeeds; postUserImageForQiNiu checks it before every upload.
     */
    private QiNiuToken qiniuToken;
    /**
     * Storage key returned by a successful Qiniu upload, required by verifyUserInfo and sent as
     * QiNiuKey. setData does not fill it, so editing an existing club still needs a fresh upload.
     */
    private String logoPath;
    /**
     * Local path of the picked image; the upload callback shows this local file, not the remote
     * key.
     */
    private String userImagePath;
    /**
     * Spinner created in onActivityResult and dismissed by the upload callback.
     */
    private ProgressDialog pd;
    /**
     * Non-null only when an existing club was passed in; then the form is prefilled and its Id is
     * sent with the save request.
     */
    private CorporationBeen corporationDetail;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_create_campaign);
        ButterKnife.bind(this);
        // getSerializableExtra returns null when the extra is absent, which leaves the screen in
        // create mode.
        corporationDetail = (CorporationBeen) getIntent().getSerializableExtra("corporationDetail");
        // initView must run before setData, because setData calls initlabel, which needs the
        // mInflater that initView assigns.
        initView();
        setData();
        // Both requests are asynchronous, and the order in which they complete is not fixed.
        getQiNiuToken();
        getRoleTag();
    }

    private void setData() {
        if (corporationDetail != null) {
            GlideUtils.showPicPlaceholderAndError(this, corporationDetail.getIcon(), R.mipmap.default_image, R.mipmap.default_image, user_icon);
            nick_name.setText(corporationDetail.getName());
            is_add_list.clear();
            // Tags are stored as one semicolon-separated string, e.g. "a;b" becomes ["a","b"], the
            // same format verifyUserInfo builds; an empty string splits into one empty entry.
            for (String s : corporationDetail.getTags().split(";")) {
                is_add_list.add(s);
            }
            // getRoleTag completes later, so initTag sees these prefilled names and draws their
            // chips highlighted.
            initlabel();
        }
    }

    /**
     * tagList and mVals run in parallel: mVals[i] is the name of tagList[i], and initTag relies on
     * that shared index.
     */
    private List<TagBeen> tagList = new ArrayList<>();
    private List<String> mVals = new ArrayList<>();//标签名称

    /**
     * Requests tags of type "role"; on success it fills tagList and mVals and builds the chips.
     * Both failure callbacks are empty, so on failure the tag area stays empty.
     */
    public void getRoleTag() {
        Map<String, Object> map = new HashMap<>();
        map.put("types", "role");
        BaseOkGoUtils.getOkGo(map, "https://www.app-server.example/api/Dictionary/GetTags", CreateCampaignActivity.this, new ResultListener() {
            @Override
            public void onSucceeded(Object dataBeen) {
                tagList = JsonUtils.objBeanToList(dataBeen, TagBeen.class);
                for (TagBeen item : tagList) {
                    mVals.add(item.getName());
                }
                initTag();
            }

            @Override
            public void onFailed(String errStr) {

            }

            @Override
            public void onErr(String errStr) {

            }
        });
    }

    private LayoutInflater mInflater;
    private FlowLayout issue_his_flowLayout;
    private List<String> is_add_list = new ArrayList<>();

    //添加标签,选择标签(标签个数)
    public void initTag() {
        // Builds one clickable chip per dictionary tag and appends it to issue_his_flowLayout.
        for (int i = 0; i < mVals.size(); i++) {
    /* 初始化 */
            TextView tv = (TextView) mInflater.inflate(R.layout.search_label_tv, issue_his_flowLayout, false);
            tv.setText(mVals.get(i));
            final String str = tv.getText().toString();
            // A chip starts highlighted when its name is already selected, e.g. after setData has
            // prefilled is_add_list.
            for (int j = 0; j < is_add_list.size(); j++) {
                if (tagList.get(i).getName().equals(is_add_list.get(j))) {
                    tv.setBackgroundResource(R.drawable.label_check);
                    tv.setTextColor(getResources().getColor(R.color.white));
                }
            }
      /*最多只能选择3个标签*/
            tv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Clicking a selected chip restores the plain style and removes the name. The
                    // method returns right after remove so the for-each never advances over the
                    // changed list, which would otherwise throw ConcurrentModificationException.
                    for (String item : is_add_list) {
                        if (item.equals(str)) {
                            tv.setBackgroundResource(R.drawable.label);
                            tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            is_add_list.remove(str);
                            initlabel();
                            return;
                        }
                    }
                    // Caps selection at three: with [a,b,c] selected, clicking d only shows a
                    // toast and leaves the list unchanged. Prefilled tags bypass this check.
                    if (is_add_list.size() >= 3) {
                        CommonUtils.showToast("最多只能选择3个技能哦！", CreateCampaignActivity.this);

                    } else {
                        tv.setBackgroundResource(R.drawable.label_check);
                        tv.setTextColor(getResources().getColor(R.color.white));
                        is_add_list.add(str);
                        initlabel();
                        L.e(str);
                    }

                }
            });

            issue_his_flowLayout.addView(tv);
        }


    }


    /**
     * Creates a show_pic_tag view for each selected name plus one trailing "+ 添加标签" view. The loop
     * runs size+1 times, so index == size is the add entry; with two tags, i=0 and 1 are names and
     * i=2 is the add entry.
     */
    private void initlabel() {
        for (int i = 0; i < is_add_list.size() + 1; i++) {
    /* 初始化 */
            TextView tv = (TextView) mInflater.inflate(R.layout.show_pic_tag, issue_his_flowLayout, false);
            if (i == is_add_list.size()) {
                tv.setBackgroundResource(R.drawable.add_label);
                tv.setTextColor(Color.WHITE);
                tv.setText("+ 添加标签");
                final String str = tv.getText().toString();

                tv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        L.e(str);
                    }
                });
            } else {
                // A name view reads "name ×"; clicking it removes the entry at the index captured
                // when the view was built, then rebuilds.
                tv.setText(is_add_list.get(i) + " ×");
                final String str = tv.getText().toString();
                final int position = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        is_add_list.remove(position);
                        initlabel();


                    }
                });

            }

        }


    }


    /**
     * Styles the toolbar with the "创建活动" title and a back icon, adjusts margins, caches the
     * inflater and flow layout, and wires the click listeners.
     */
    protected void initView() {

        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "创建活动");
        ViewUtils.setMargins(head_left_img, 5, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        ViewUtils.setMargins(head_right_title, 0, 0, 10, 0);

        mInflater = LayoutInflater.from(this);
        issue_his_flowLayout = findViewById(R.id.issue_his_flowLayout);


        head_left_img.setOnClickListener(this);
        user_icon.setOnClickListener(this);
        nick_name_rl.setOnClickListener(this);
        mTvCreate.setOnClickListener(this);
        nick_name_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Shared dispatcher for both the activity's views and the buttons of the dialog built in
        // setDialog.
        switch (v.getId()) {
            case R.id.a_edit_info_user_icon:
                //修改头像
                setDialog(InterSuccessfulConstant.DIALOG_USER_IMAGE_TYPE, "修改头像", "相册", "照相机");
                break;
            case R.id.btn_cancel:
                mCameraDialog.dismiss();
                break;
            // Gallery choice: single selection with cropping, launched with request code IMAGE_PICKER so
            // onActivityResult accepts the result.
            case R.id.btn_first:
                if (dialogType == InterSuccessfulConstant.DIALOG_USER_IMAGE_TYPE) {
                    //相册
                    MyApplication.imagePicker.setSelectLimit(1);
                    MyApplication.imagePicker.setMultiMode(false);
                    MyApplication.imagePicker.setCrop(true);
                    Intent intent = new Intent(CreateCampaignActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, InterSuccessfulConstant.IMAGE_PICKER); //相册 IMAGE_PICKER 照相机 REQUEST_CODE_SELECT
                }
                mCameraDialog.dismiss();
                break;
            // Camera choice: the "TAKE" extra makes ImageGridActivity open the camera directly,
            // with request code REQUEST_CODE_SELECT. The picker settings are left as they were last set.
            case R.id.btn_second:
                if (dialogType == InterSuccessfulConstant.DIALOG_USER_IMAGE_TYPE) {
                    //照相机
                    Intent intentCamera = new Intent(CreateCampaignActivity.this, ImageGridActivity.class);
                    intentCamera.putExtra("TAKE", true); //是否是直接打开相机
                    startActivityForResult(intentCamera, InterSuccessfulConstant.REQUEST_CODE_SELECT);
                }
                mCameraDialog.dismiss();
                break;
            case R.id.common_toolbar_left_img:
                finish();
                break;
            case R.id.tv_create:
                postUserInfo();
                break;
        }
    }

    /**
     * Reads the name, then checks name, logo and tags in turn, showing a toast and returning false
     * at the first failure. On success it leaves addTags ready for postUserInfo.
     */
    private boolean verifyUserInfo() {
        nickName = nick_name.getText().toString().trim();
        // The name is accepted only when strNNCheck(nickName) is true and it is at most 10
        // characters long.
        if (CommonUtils.strNNCheck(nickName) && nickName.length() <= 10) {
        } else {
            CommonUtils.showToast("社团名称不能超过10个字", CreateCampaignActivity.this);
            return false;
        }
        //判断图片是否为空
        if (!CommonUtils.strNNCheck(logoPath)) {
            CommonUtils.showToast("请上传社团Logo", CreateCampaignActivity.this);
            return false;
        }
        if (is_add_list.size() == 0) {
            CommonUtils.showToast("请添加社团标签", CreateCampaignActivity.this);
            return false;
        }
        // Joins the tags with ";", e.g. [a,b,c] gives "a;b;c"; no separator is added while addTags
        // is still empty, so none leads the string.
        addTags = "";
        for (int i = 0; i < is_add_list.size(); i++) {
            String s = is_add_list.get(i);
            addTags = "".equals(addTags) ? addTags : addTags + ";";
            addTags += s;
        }
        return true;
    }

    /**
     * Sends the form as JSON. Id is added only when editing, so the same request serves both
     * create and update. Success shows a toast and closes the screen; both failure paths show a
     * toast and leave the form open.
     */
    private void postUserInfo() {
        if (verifyUserInfo()) {
            mapUserInfo = new HashMap<>();
            if (corporationDetail != null) {
                mapUserInfo.put("Id", corporationDetail.getId());
            }
            mapUserInfo.put("UserId", FileIOUtils.getInstance().getUserId());
            mapUserInfo.put("QiNiuKey", logoPath);
            mapUserInfo.put("Name", nickName);
            mapUserInfo.put("Tags", addTags);
            BaseOkGoUtils.upJsonOkGo(mapUserInfo, "https://www.app-server.example/api/Corporation/Operate", CreateCampaignActivity.this, new ResultListener() {
                @Override
                public void onSucceeded(Object dataBeen) {
                    CommonUtils.showToast("创建社团成功!", CreateCampaignActivity.this);
                    finish();
                }

                @Override
                public void onFailed(String errStr) {
                    CommonUtils.showToast(errStr + "", CreateCampaignActivity.this);
                }

                @Override
                public void onErr(String errStr) {
                    CommonUtils.showToast("创建社团失败!" + errStr, CreateCampaignActivity.this);
                    return;
                }
            });
        }
    }

    /**
     * 设置弹框提示   设置弹框Dialog
     */
    private void setDialog(int dialogType, String titleMessage, String firstText, String secondText) {
        this.dialogType = dialogType;
        mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_select_sex, null);
        //初始化视图
        TextView tv_title = root.findViewById(R.id.tv_title);
        TextView btn_first = root.findViewById(R.id.btn_first);
        TextView btn_second = root.findViewById(R.id.btn_second);
        TextView btn_cancel = root.findViewById(R.id.btn_cancel);
        tv_title.setText(titleMessage);
        btn_first.setText(firstText);
        btn_second.setText(secondText);
        tv_title.setOnClickListener(this);
        btn_first.setOnClickListener(this);
        btn_second.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();// 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Stretches the dialog window to the full screen width.
        lp.width = (int) getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) measures both dimensions as UNSPECIFIED, so the measured height is the
        // content's natural height, which then becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        //显示提示框
        mCameraDialog.show();
    }


    /**
     * 请求七牛云上传所必需的token
     */
    public void getQiNiuToken() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        BaseOkGoUtils.getOkGo(map, "https://www.app-server.example/api/QiNiu/GetTokenForAvatar", CreateCampaignActivity.this, new ResultListener() {
            @Override
            public void onSucceeded(Object dataBeen) {
                qiniuToken = JsonUtils.parseJsonWithGson(dataBeen, QiNiuToken.class);
            }

            @Override
            public void onFailed(String errStr) {
            }

            @Override
            public void onErr(String errStr) {
                L.e("dbg", "qiniu --> " + errStr);
            }
        });
    }


    /***
     * 接受返回的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the picker sends back no Intent, e.g. when the user backs out.
        if (data == null) {
            return;
        }
        // ImagePicker.RESULT_CODE_ITEMS is the result code this picker returns with images; IMAGE_PICKER and REQUEST_CODE_SELECT are the gallery and
        // camera request codes set in onClick.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && (requestCode == InterSuccessfulConstant.IMAGE_PICKER || requestCode == InterSuccessfulConstant.REQUEST_CODE_SELECT)) {
            //添加图片展示
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            pd = new ProgressDialog(CreateCampaignActivity.this);
            pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pd.setCanceledOnTouchOutside(false);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
            pd.setMessage("上传中...");
            pd.show();
            // Only the first item is used; the gallery limit of 1 set in onClick keeps the list to
            // one entry.
            userImagePath = images.get(0).path;
            L.e("dbg", "压缩前的大小 -- " + images.get(0).size);
            postUserImageForQiNiu(userImagePath);
        }
        L.e("dbg", "返回的信息! == > " + requestCode);
    }

    // 给七牛云发送图片
    private void postUserImageForQiNiu(String imagePath) {
        // Without a token it only requests one and returns, so this image is not uploaded and must
        // be picked again after the token arrives.
        if (qiniuToken == null) {
            pd.dismiss();
            CommonUtils.showToast("上传失败，请重新选择图片", CreateCampaignActivity.this);
            getQiNiuToken();
            return;
        }
        L.e("dbg", "压缩前 -- imagePath  -- " + imagePath + "压缩前大小 --- ");
        String imageNewPath;
        // Compresses the image with 100 passed as the target; if compression returns null, the
        // original file is uploaded instead.
        imageNewPath = ImageNewUtils.compressBitmap(imagePath, 100);
        L.e("dbg", "压缩后 -- imageNewPath  -- " + imagePath);
        if (imageNewPath == null) {
            imageNewPath = imagePath;
        }
        // The current time in milliseconds makes each key distinct, e.g.
        // android_miaoji_shetuan_logo_1700000000000.jpg; the .jpg suffix is fixed whatever the
        // file's format.
        MyApplication.uploadManager.put(imageNewPath, "android_miaoji_shetuan_logo_" + System.currentTimeMillis() + "." + "jpg", qiniuToken.getToken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置。
                        if (info.isOK()) {
                            logoPath = key;
                            pd.dismiss();
                            GlideUtils.showPicPlaceholderAndError(CreateCampaignActivity.this, userImagePath, R.mipmap.pic_system, R.mipmap.pic_system, user_icon);
                            Log.e("qiniu", "Upload Success");

                        } else {
                            Log.e("qiniu", "Upload Fail");
                            pd.dismiss();
                            CommonUtils.showToast("上传失败，请重试", CreateCampaignActivity.this);
                        }
                    }
                }, null);
    }

    // 给服务器发送图片
    private void postUserImage(String path) {
        Map<String, Object> map = new HashMap<>();
        map.put("Key", path);
        map.put("UserId", FileIOUtils.getInstance().getUserId() + "");
        L.e("dbg", "用户id --> " + FileIOUtils.getInstance().getUserId());
        BaseOkGoUtils.upJsonOkGo(map, "https://www.app-server.example/api/User/ModifyAvatar", CreateCampaignActivity.this, new ResultListener() {
            @Override
            public void onSucceeded(Object dataBeen) {
                ImagePath imagePath = JsonUtils.parseJsonWithGson(dataBeen, ImagePath.class);
                L.e("dbg", "获取图片地址 -- " + imagePath);
                pd.dismiss();
                GlideUtils.showPicPlaceholderAndError(CreateCampaignActivity.this, imagePath.getPath(), R.mipmap.pic_system, R.mipmap.pic_system, user_icon);
                FileIOUtils.getInstance().getUserInfoBean().setAvatar(imagePath.getPath());
                CommonUtils.showToast("头像修改成功!", CreateCampaignActivity.this);
            }

            @Override
            public void onFailed(String errStr) {
                pd.dismiss();
                CommonUtils.showToast("头像修改失败!" + errStr, CreateCampaignActivity.this);
            }

            @Override
            public void onErr(String errStr) {
                pd.dismiss();
                CommonUtils.showToast("头像修改错误!" + errStr.toString(), CreateCampaignActivity.this);
            }
        });
    }
}
