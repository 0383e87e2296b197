/*
 * Builds a screen that creates a corporation or, when a CorporationBeen arrives under the
 * "corporationDetail" extra, edits one. onCreate binds views, prefills from that extra, fetches an
 * upload token and the role tag list, and asks for the current location. Selected tag names live
 * in is_add_list, and initlabel redraws them into issue_flowLayout after every change;
 * issue_his_flowLayout holds one tappable chip per fetched tag name. A picked picture goes through
 * onActivityResult to postUserImageForQiNiu, whose completion stores the uploaded key in logoPath.
 * Pressing create runs verifyUserInfo, which also joins the tags with ";", and then postUserInfo
 * sends everything and finishes on success.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.custom_view.TextEditTextView;
import cn.jalnera.miaoji.common.intef.OnAddressResultListener;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.AddressUtils;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.ImageNewUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.KeyBoardUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.SPUtils;
import cn.jalnera.miaoji.common.util.SoftKeyBoardListener;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.jishi.been.CorporationBeen;
import cn.jalnera.miaoji.mine.bean.ImagePath;
import cn.jalnera.miaoji.picture.bean.QiNiuToken;
import cn.jalnera.miaoji.picture.bean.TagBeen;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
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
 * Acts as the click listener for the toolbar back image, the icon, the create and add-tag buttons
 * and the buttons of the bottom dialog; onClick routes them by view id.
 */
public class CreateCorporationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_create)
    TextView mTvCreate;
    @BindView(R.id.a_edit_info_user_icon_rl) RelativeLayout user_icon_rl;
    @BindView(R.id.a_edit_info_user_icon) ImageView user_icon;
    @BindView(R.id.a_edit_info_nick_name_rl) RelativeLayout nick_name_rl;
    @BindView(R.id.a_edit_info_nick_name) EditText nick_name;
    @BindView(R.id.common_toolbar) RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img) ImageView head_left_img;//返回按钮
    @BindView(R.id.common_toolbar_center_title) TextView head_center_title;//标题
    @BindView(R.id.common_toolbar_right_text) TextView head_right_title;

    /**
     * Local path of the picked picture; it is shown in user_icon once the upload succeeds, instead
     * of the remote key.
     */
    private String userImagePath;

    /**
     * Recreated on every setDialog call; the dialog button cases in onClick dismiss whichever
     * instance is current.
     */
    private Dialog mCameraDialog;
    /** 用来控制弹出哪一个popuwindow */
    private int dialogType = InterSuccessfulConstant.DIALOG_USER_IMAGE_TYPE;

    /** 标签flowlayout */
    private FlowLayout issue_flowLayout;//添加完后放置已选择的标签
    private FlowLayout issue_his_flowLayout;//放置标签选择
    private LayoutInflater mInflater;
    @BindView(R.id.activity_issue_et) TextEditTextView activity_issue_et;//编辑标签输入
    @BindView(R.id.tv_add) TextView activity_issue_tv_add;
    @BindView(R.id.activity_issue_ll_add_lable) LinearLayout activity_issue_ll_add_lable;//编辑标签输入
    @BindView(R.id.tv_address) TextView mTvAddress;

    /** 图片上传 */
    private String token = FileIOUtils.getInstance().getToken();
    /**
     * Stays null until getQiNiuToken succeeds; postUserImageForQiNiu checks it before uploading.
     */
    private QiNiuToken qiniuToken;
    private Map<String, Object> mapUserInfo;
    /**
     * Created in onActivityResult just before an upload starts and dismissed in the upload
     * completion handler.
     */
    private ProgressDialog pd;
    /**
     * Filled from the name field by verifyUserInfo, so it is only current after a validation pass.
     */
    private String nickName = null;
    /**
     * Remains null until an upload succeeds, and postUserInfo adds QiNiuKey only when it is set,
     * so an edit without a new picture sends no icon key.
     */
    private String logoPath;//头像上传成功后返回的key
    /**
     * Rebuilt by verifyUserInfo as the selected names joined with ";".
     */
    private String addTags;//添加的标签

    /**
     * Set either by the location callback or by the address picker; verifyUserInfo refuses to
     * submit while province fails CommonUtils.strNNCheck.
     */
    private String province;
    private String city;
    private String area;

    private List<TagBeen> tagList = new ArrayList<>();
    /**
     * Tag names copied from tags, one chip each in initTag; entries are only ever appended here,
     * never cleared.
     */
    private List<String> mVals = new ArrayList<>();

    private List<TagBeen> tags = new ArrayList<>();
    /**
     * Ordered list of selected tag names; the remove chips in initlabel delete from it by index.
     */
    private List<String> is_add_list = new ArrayList<>();

    /**
     * Null means create mode; a non-null value prefills the form, adds Id to the request and
     * switches the success toast.
     */
    private CorporationBeen corporationDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView styles and wires the bound
        // views.
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_create_cor);
        ButterKnife.bind(this);
        corporationDetail = (CorporationBeen) getIntent().getSerializableExtra("corporationDetail");
        initView();
        // setData has to follow initView: initlabel inflates with mInflater and adds to
        // issue_flowLayout, and both are assigned only in initView.
        setData();
        // Both requests are asynchronous, so qiniuToken and the role chips can still be missing
        // when the user first interacts.
        getQiNiuToken();
        getRoleTag();

        //获取定位地址
        AddressUtils.getPCD(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A successful fix fills the address while none is picked, and joins the parts with
                // "/", whereas the picker callback uses ideographic spaces.
                if (amapLocation == null || amapLocation.getErrorCode() != 0 || CommonUtils.strNNCheck(city)) {
                    return;
                }
                province = amapLocation.getProvince();
                city = amapLocation.getCity();
                area = amapLocation.getDistrict();
                mTvAddress.setText(province + "/" + city + "/" + area);
            }
        });
    }

    //加载当前社团信息
    private void setData() {
        // Only edit mode prefills; in create mode nothing is drawn here, so issue_flowLayout holds
        // no "+" chip until a tag is picked.
        if (corporationDetail != null) {
            //用户头像
            GlideUtils.showPicPlaceholderAndError(this, corporationDetail.getIcon(), R.mipmap.default_image, R.mipmap.default_image, user_icon);
            //用户昵称
            nick_name.setText(corporationDetail.getName());
            //标签
            is_add_list.clear();
            // initlabel only appends views, so the old chips are removed first to avoid
            // duplicates.
            issue_flowLayout.removeAllViews();
            // Splitting on ";" mirrors how verifyUserInfo joins tags; for example "a;b" yields two
            // chips followed by the add chip. A club without tags gets the add chip alone.
            if (corporationDetail.getTags() != null) {
                String[] tag = corporationDetail.getTags().split(";");
                for (String s : tag) {
                    is_add_list.add(s);
                }
            }
            initlabel();
        }

    }

    /**
     * 获取所有 role 标签
     */
    public void getRoleTag() {
        // Asks the dictionary endpoint only for tags of type "role".
        Map<String, Object> map = new HashMap<>();
        map.put("types", "role");
        BaseOkGoUtils.getOkGo(map, "https://www.app-host.example/api/Dictionary/GetTags", this, new ResultListener() {
            @Override
            public void onSucceeded(Object dataJson) {
                // Replaces the whole tag list, appends its names to mVals and draws them; the
                // failure callbacks do nothing, so the chip area simply stays empty.
                tags = JsonUtils.objBeanToList(dataJson, TagBeen.class);
                for (TagBeen t : tags) {
                    mVals.add(t.getName());
                }
                initTag();
            }

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onErr(String msg) {

            }
        });
    }

    /**
     * 初始化所有角色标签
     */
    public void initTag() {
        // Each chip click checks the three-tag cap first, then rejects a name already selected,
        // and otherwise appends it and redraws the selected row.
        for (int i = 0; i < mVals.size(); i++) {
            // The flow layout is passed only so the inflater can build layout params; with
            // attachToRoot false the chip is added explicitly at the end of the loop.
            TextView tv = (TextView) mInflater.inflate(R.layout.show_pic_tag, issue_his_flowLayout, false);
            tv.setText(mVals.get(i));
            // Copied into a final local so the anonymous listener can capture the name.
            final String tagName = tv.getText().toString();
            tv.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (is_add_list.size() >= 3) {
                        CommonUtils.showToast("最多选择3个标签", CreateCorporationActivity.this);
                        return;
                    }

                    // The comparison uses equals, so it is exact and case sensitive.
                    for (String s : is_add_list) {
                        if (s.equals(tagName)) {
                            SPUtils.showToast(CreateCorporationActivity.this, "该标签已经存在了");
                            return;
                        }
                    }
                    //先清空添加的标签
                    issue_flowLayout.removeAllViews();
                    //再重新添加
                    is_add_list.add(tagName);
                    // Redraws from scratch, because the row was cleared just before the name was
                    // appended.
                    initlabel();
                    L.e(tagName);
                }
            });
            //将初识化的标签放置到选择标签里
            issue_his_flowLayout.addView(tv);
        }
    }

    /**
     * 初始化已选标签
     */
    private void initlabel() {
        // Runs size + 1 times, and the extra pass draws the "+" chip last; with two selected tags,
        // i = 0 and 1 draw removable chips and i = 2 draws the add chip. Callers must clear
        // issue_flowLayout first.
        for (int i = 0; i < is_add_list.size() + 1; i++) {
            // Inflated against issue_his_flowLayout for its layout params only, then added to
            // issue_flowLayout below.
            TextView tv = (TextView) mInflater.inflate(R.layout.show_pic_tag, issue_his_flowLayout, false);
            //+ 添加标签
            if (i == is_add_list.size()) {
                tv.setBackgroundResource(R.drawable.add_label);
                tv.setTextColor(Color.WHITE);
                tv.setText("+ 添加标签");
                final String tagName = tv.getText().toString();
                tv.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This cap is checked before the editor opens, so addEdtTags itself never
                        // checks the count.
                        if (is_add_list.size() >= 3) {
                            CommonUtils.showToast("最多选择3个标签", CreateCorporationActivity.this);
                            return;
                        }
                        L.e(tagName);
                        showEditText();
                    }
                });
            } else {
                // The " ×" suffix goes only on the displayed text; is_add_list keeps the bare name
                // that verifyUserInfo sends.
                tv.setText(is_add_list.get(i) + " ×");
                final String tagName = tv.getText().toString();
                // Capturing the index is reliable because every add or remove rebuilds all chips,
                // keeping each chip's index aligned with is_add_list.
                final int finalI = i;
                tv.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        issue_flowLayout.removeAllViews();
                        // Calls remove(int), so the entry is deleted by position rather than by
                        // value.
                        is_add_list.remove(finalI);
                        initlabel();
                    }
                });
            }
            //将初识化的标签放置到选择标签里
            issue_flowLayout.addView(tv);
        }
    }
    /**
     * 显示添加标签布局
     */
    private void showEditText() {
        // Makes the input row visible, forces focus onto the tag field and opens the keyboard with
        // SHOW_FORCED.
        activity_issue_ll_add_lable.setVisibility(View.VISIBLE);
        activity_issue_et.setFocusable(true);
        activity_issue_et.setFocusableInTouchMode(true);
        activity_issue_et.requestFocus();
        // 显示键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity_issue_et, InputMethodManager.SHOW_FORCED);
        // 在标签EditText中添加一个焦点变化的监听
        activity_issue_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //隐藏添加标签布局
                    activity_issue_ll_add_lable.setVisibility(View.GONE);
                    mTvCreate.setVisibility(View.VISIBLE);
                } else {
                    //显示创建按钮
                    mTvCreate.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Styles the shared header, prepares the inflater and the two flow layouts, which are found by
     * id rather than bound, and registers click, keyboard and address handlers.
     */
    protected void initView() {
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "创建社团");
        ViewUtils.setMargins(head_left_img, 5, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        ViewUtils.setMargins(head_right_title, 0, 0, 10, 0);

        mInflater = LayoutInflater.from(this);
        issue_his_flowLayout= (FlowLayout) findViewById(R.id.issue_his_flowLayout);
        issue_flowLayout= (FlowLayout) findViewById(R.id.issue_flowLayout);

        /** 返回键点击事件 */
        head_left_img.setOnClickListener(this);
        /** 用户头像 */
        user_icon.setOnClickListener(this);
        /** 用户昵称 */
        nick_name_rl.setOnClickListener(this);

        /** 创建社团 */
        mTvCreate.setOnClickListener(this);
        nick_name_rl.setOnClickListener(this);

        /** 添加用户标签点击 */
        activity_issue_tv_add.setOnClickListener(this);


        //设置监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {//弹出
                // The create button is hidden while the keyboard is up, so it cannot be pressed
                // during tag entry.
                mTvCreate.setVisibility(View.INVISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                // When the keyboard closes, the add-tag row is hidden as well; any typed text
                // stays in the field.
                activity_issue_ll_add_lable.setVisibility(View.GONE);
                mTvCreate.setVisibility(View.VISIBLE);
            }
        });

        // Closes the keyboard first, then opens the picker preset with the current province, city
        // and area.
        findViewById(R.id.ll_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hintKeyboard();
                AddressUtils.showPickerView(CreateCorporationActivity.this, province, city, area, new OnAddressResultListener() {
                    @Override
                    public void onCheckListener(String proName, String cityName, String areaName) {
                        province = proName;
                        city = cityName;
                        area = areaName;
                        mTvAddress.setText(province + "\u3000" + city + "\u3000" + area);
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The dialog button ids exist only in the layout inflated by setDialog, which registers
        // this activity as their listener.
        switch (v.getId()) {
            case R.id.common_toolbar_left_img://返回退出
                finish();
                break;
            case R.id.a_edit_info_user_icon://用户头像
                // Sets dialogType to DIALOG_USER_IMAGE_TYPE, the only value passed anywhere, which the album and camera
                // cases require before starting the picker.
                setDialog(InterSuccessfulConstant.DIALOG_USER_IMAGE_TYPE, "修改头像", "相册", "照相机");
                break;
            case R.id.btn_cancel://取消头像
                mCameraDialog.dismiss();
                break;
            case R.id.btn_first://相册
                if (dialogType == InterSuccessfulConstant.DIALOG_USER_IMAGE_TYPE) {
                    // One picture and single mode, because only the first returned item is used.
                    MyApplication.imagePicker.setSelectLimit(1);
                    MyApplication.imagePicker.setMultiMode(false);
                    Intent intent = new Intent(CreateCorporationActivity.this, ImageGridActivity.class);
                    // Request codes IMAGE_PICKER (album) and REQUEST_CODE_SELECT (camera) are the two that onActivityResult
                    // handles.
                    startActivityForResult(intent, InterSuccessfulConstant.IMAGE_PICKER);
                }
                mCameraDialog.dismiss();
                break;
            case R.id.btn_second://照相机
                if (dialogType == InterSuccessfulConstant.DIALOG_USER_IMAGE_TYPE) {
                    Intent intent = new Intent(CreateCorporationActivity.this, ImageGridActivity.class);
                    // The "TAKE" extra asks the picker grid to open the camera directly.
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    startActivityForResult(intent, InterSuccessfulConstant.REQUEST_CODE_SELECT);
                }
                mCameraDialog.dismiss();
                break;
            case R.id.tv_create://创建社团
                postUserInfo();
                break;
            case R.id.tv_add://添加标签的点击按钮
                addEdtTags();
                break;
        }
    }

    /** 添加编辑文本的标签 */
    private void addEdtTags() {
        // An empty trimmed name shows a toast and still falls through to hide and clear the input;
        // a duplicate returns early and leaves the row, text and keyboard as they are.
        final String tagName = activity_issue_et.getText().toString().trim();
        if ("".equals(tagName)) {
            CommonUtils.showToast("添加标签不能为空", CreateCorporationActivity.this);
        } else {
            //循环比较是否存在相同的标签
            for (String s : is_add_list) {
                if (s.equals(tagName)) {
                    Toast.makeText(CreateCorporationActivity.this, "该标签已经存在了", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            //先清空添加的标签
            issue_flowLayout.removeAllViews();
            //再重新添加
            is_add_list.add(tagName);
            // On success the row is cleared and rebuilt from the list, which now includes the new
            // name at the end.
            initlabel();
        }
        // Runs for both the added case and the empty case, resetting the editor and closing the
        // keyboard.
        activity_issue_ll_add_lable.setVisibility(View.GONE);
        activity_issue_et.setText("");
        KeyBoardUtils.closeKeybord(CreateCorporationActivity.this, activity_issue_et);
    }

    /** 检测修改后的用户信息 */
    private boolean verifyUserInfo() {
        // Trims the name field into nickName, checks location and tag presence, then builds
        // addTags; it returns false after showing a toast at the first failing check.
        nickName = nick_name.getText().toString().trim();
        if (!CommonUtils.strNNCheck(nickName) || nickName.length() > 15) {
            CommonUtils.showToast("社团名称不能超过15个字", CreateCorporationActivity.this);
            return false;
        }

        if (!CommonUtils.strNNCheck(province)) {
            CommonUtils.showToast("请选择位置信息！", CreateCorporationActivity.this);
            return false;
        }

        // An empty selection blocks submission, so at least one tag is always sent.
        if (is_add_list.size() == 0) {
            CommonUtils.showToast("请添加社团标签", CreateCorporationActivity.this);
            return false;
        }

        //标签数据，以 ; 分隔
        addTags = "";
        for (int i = 0; i < is_add_list.size(); i++) {
            String name = is_add_list.get(i);
            // The first name is added without a separator, so ["a","b","c"] becomes "a;b;c".
            addTags = "".equals(addTags) ? addTags + name : addTags + ";" + name;
        }


        return true;
    }

    /** 上传修改用户信息 */
    private void postUserInfo() {
        // Nothing is sent unless validation passes, and validation also fills nickName and addTags
        // used below.
        if (!verifyUserInfo()) return;
        mapUserInfo = new HashMap<>();
        if (corporationDetail != null) {
            // Id is sent only in edit mode; without it the request creates a new corporation.
            mapUserInfo.put("Id", corporationDetail.getId());
        }
        mapUserInfo.put("UserId", FileIOUtils.getInstance().getUserId());//用户id
        if (logoPath != null) {
            mapUserInfo.put("QiNiuKey", logoPath);//用户头像
        }
        mapUserInfo.put("Name", nickName);//用户昵称
        mapUserInfo.put("Tags", addTags);
        mapUserInfo.put("Provice", province);
        mapUserInfo.put("City", city);
        mapUserInfo.put("District", area);

        // Posts the map as JSON; success shows a create or edit toast by mode and closes the
        // screen, while both failure paths show a toast and leave the form open.
        BaseOkGoUtils.upJsonOkGo(mapUserInfo, "https://www.app-host.example/api/Corporation/Operate", this, new ResultListener() {
            @Override
            public void onSucceeded(Object dataJson) {
                //修改成功后跳回上页
                if (corporationDetail == null) {
                    CommonUtils.showToast("创建社团成功!", CreateCorporationActivity.this);
                } else {
                    CommonUtils.showToast("编辑社团成功!", CreateCorporationActivity.this);
                }

                CreateCorporationActivity.this.finish();
            }

            @Override
            public void onFailed(String msg) {
                CommonUtils.showToast(msg + "", CreateCorporationActivity.this);
            }

            @Override
            public void onErr(String msg) {
                CommonUtils.showToast("创建社团失败!" + msg, CreateCorporationActivity.this);
            }
        });
    }

    /**
     * 弹出的一些相应的业务逻辑处理
     */
    private void setDialog(int i, String title, String firstText, String secondText) {
        // Builds a new bottom dialog each time from the pop_select_sex layout, titled and labelled
        // by the arguments; its buttons are handled in onClick.
        dialogType = i;
        mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_select_sex, null);
        TextView tv_title = (TextView) root.findViewById(R.id.tv_title);
        TextView btn_first = (TextView) root.findViewById(R.id.btn_first);
        TextView btn_second = (TextView) root.findViewById(R.id.btn_second);
        TextView btn_cancel = (TextView) root.findViewById(R.id.btn_cancel);
        /** 赋值 */
        tv_title.setText(title);
        btn_first.setText(firstText);
        btn_second.setText(secondText);

        /** 设置点击事件 */
        tv_title.setOnClickListener(this);
        btn_first.setOnClickListener(this);
        btn_second.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The dialog spans the full screen width.
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
        // height, which becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * 获取七牛上传token
     */
    public void getQiNiuToken() {
        // Sends the stored login token and parses the response into qiniuToken;
        // postUserImageForQiNiu calls it again when the token is still missing.
        Map<String, Object> mapToken = new HashMap<>();
        mapToken.put("token", token);
        BaseOkGoUtils.getOkGo(mapToken, "https://www.app-host.example/api/QiNiu/GetTokenForAvatar", CreateCorporationActivity.this, new ResultListener() {
            @Override
            public void onSucceeded(Object dataJson) {
                qiniuToken = JsonUtils.parseJsonWithGson(dataJson, QiNiuToken.class);
            }

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onErr(String msg) {
                L.e("qpf","qiniu --> " + msg);
            }
        });
    }

    /** 接收本地选择的图片地址返回 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example when picking is cancelled, ends handling here.
        if (data == null) {
            return;
        }
        // Only results carrying resultCode ImagePicker.RESULT_CODE_ITEMS are processed.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == InterSuccessfulConstant.IMAGE_PICKER || requestCode == InterSuccessfulConstant.REQUEST_CODE_SELECT) {
                // Only the first item is read, matching the single-selection limit set before the
                // picker starts.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                //显示进度条动画
                pd = new ProgressDialog(this);
                pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pd.setCanceledOnTouchOutside(false);
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setMessage("上传中...");
                pd.show();
                userImagePath = images.get(0).path;
                L.e("qpf","压缩前的大小 -- " + images.get(0).size);
                //上传七牛云
                postUserImageForQiNiu(userImagePath);
            }
        }
        L.e("qpf", "返回的信息! == > " + requestCode);
    }

    //上传七牛云
    private void postUserImageForQiNiu(final String imagePath) {
        if (qiniuToken == null) {
            /** 重新获取一次七牛云token */
            getQiNiuToken();
            pd.dismiss();
            CommonUtils.showToast("上传失败，请稍后重试", CreateCorporationActivity.this);
            return;
        } else {
            /** 上传图片至七牛云 */
            L.e("qpf", "压缩前 -- imagePath  -- " + imagePath + "压缩前大小 --- ");
            String imageNewPath = null;
            //1.压缩
            imageNewPath = ImageNewUtils.compressBitmap(imagePath, 100);

            L.e("qpf", "压缩后 -- imageNewPath  -- " + imagePath);
            if (imageNewPath == null) {
                imageNewPath = imagePath;
            }
            // The timestamp in the key keeps repeated uploads from reusing the same name, and the
            // token from qiniuToken authorises the upload.
            MyApplication.uploadManager.put(imageNewPath, "android_miaoji_shetuan_logo_" + System.currentTimeMillis() + ".jpg", qiniuToken.getToken(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if (info.isOK()) {
                                // The returned key becomes logoPath for the later submit, while
                                // the preview loads the local uncompressed file.
                                logoPath = key;
                                pd.dismiss();
                                GlideUtils.showPicPlaceholderAndError(CreateCorporationActivity.this, userImagePath, R.mipmap.pic_system, R.mipmap.pic_system, user_icon);
                                Log.e("qiniu", "Upload Success");
                            } else {
                                pd.dismiss();
                                Log.e("qiniu", "Upload Fail");
                            }
                        }
                    }, null);
            return;
        }
    }

    /** 提交最新的用户头像 */
    private void postUserImage(String key) {
        // Sends an uploaded key with the user id, and on success shows the returned path and
        // stores it as the cached user's avatar; every callback dismisses pd, so it expects the
        // spinner to be showing.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("Key", key);
        map1.put("UserId", "" + FileIOUtils.getInstance().getUserId());
        L.e("qpf","用户id --> " +  FileIOUtils.getInstance().getUserId());
        BaseOkGoUtils.upJsonOkGo(map1, "https://www.app-host.example/api/User/ModifyAvatar", CreateCorporationActivity.this, new ResultListener() {
            @Override
            public void onSucceeded(Object dataJson) {
                ImagePath path = JsonUtils.parseJsonWithGson(dataJson, ImagePath.class);
                L.e("qpf","获取图片地址 -- " + path);
                pd.dismiss();
                GlideUtils.showPicPlaceholderAndError(CreateCorporationActivity.this, path.getPath(), R.mipmap.pic_system, R.mipmap.pic_system, user_icon);
                FileIOUtils.getInstance().getUserInfoBean().setAvatar(path.getPath());
                CommonUtils.showToast("头像修改成功!", CreateCorporationActivity.this);
            }

            @Override
            public void onFailed(String msg) {
                pd.dismiss();
                CommonUtils.showToast("头像修改失败!" + msg, CreateCorporationActivity.this);
            }

            @Override
            public void onErr(String msg) {
                pd.dismiss();
                CommonUtils.showToast("头像修改错误!" + msg.toString(), CreateCorporationActivity.this);
            }
        });
    }


    /** 关闭软键盘 */
    private void hintKeyboard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            // Hides the keyboard through the focused view's window token, which the check above
            // guarantees exists; HIDE_NOT_ALWAYS leaves a keyboard that was explicitly forced
            // open.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
