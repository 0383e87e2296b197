/*
 * Lets a user create or edit a skill listing: a name, a description, pictures, skill labels, an
 * average price with a unit, a province/city/district and contact details, which are then posted
 * to the server. onCreate wires the views, fills them from an optional SkillDetail passed in the
 * intent, and starts three requests: an upload token for image storage, the price units and the
 * skill dictionary. Picked images are uploaded one by one and their returned keys are kept in
 * imageItems, which always ends with a placeholder entry that opens the picker. On submit,
 * verifyEdt checks the inputs and fills mapPushRent, and pushJN posts that map.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.custom_view.MyGridView;
import cn.jalnera.miaoji.common.custom_view.TextEditTextView;
import cn.jalnera.miaoji.common.intef.OnAddressResultListener;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.AddressUtils;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.ImageNewUtils;
import cn.jalnera.miaoji.common.util.JsonFileReader;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.KeyBoardUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ShengShiQuJsonBean;
import cn.jalnera.miaoji.common.util.SoftKeyBoardListener;
import cn.jalnera.miaoji.common.view.LoadingView;
import cn.jalnera.miaoji.common.view.OptionsPickerView;
import cn.jalnera.miaoji.home.bean.QiNiusBean;
import cn.jalnera.miaoji.jishi.adapter.UnitForPushSkillAdapter;
import cn.jalnera.miaoji.jishi.been.PriceUnitBeen;
import cn.jalnera.miaoji.jishi.been.SkillDetail;
import cn.jalnera.miaoji.picture.activity.BrowsePhotoActivity;
import cn.jalnera.miaoji.picture.bean.ImageBeen;
import cn.jalnera.miaoji.picture.bean.QiNiuToken;
import cn.jalnera.miaoji.picture.bean.TagBeen;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushSkillActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_detail)
    EditText mEdtDetail;
    @BindView(R.id.edt_price)
    EditText mEdtPricd;
    @BindView(R.id.mgv_unit)
    MyGridView mGvUnit;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_qq)
    EditText mEdtQq;
    @BindView(R.id.edt_wx)
    EditText mEdtWx;
    @BindView(R.id.tv_push_jn)
    TextView mTvPushJN;

    /**
     * Names of the dictionary tags, appended in the same order as tags, so index i here matches
     * tags.get(i) in initTag.
     */
    private List<String> mVals = new ArrayList<>();
    /**
     * Labels the user has chosen, either tapped from the dictionary or typed in; it drives the
     * chosen-label row and is joined with ";" on submit.
     */
    private List<String> is_add_list = new ArrayList<>();
    private LayoutInflater mInflater;
    private TextEditTextView activity_issue_et;
    private TextView activity_issue_tv_add;
    private LinearLayout activity_issue_ll_add_lable;
    private FlowLayout issue_flowLayout, issue_his_flowLayout;
    private MyGridView mGvSelectPic;
    private ImageView title_left;

    /**
     * Request code passed to startActivityForResult for the image picker and checked again in
     * onActivityResult.
     */
    private int IMAGE_PICKER = 0;
    /**
     * Uploaded images in display order, followed by one placeholder whose path and key are null;
     * new uploads go in front of it, so the placeholder stays last.
     */
    private LinkedList<ImageBeen> imageItems = new LinkedList<>();
    private BaseAdapter adapter;
    private QiNiuToken qiniuToken;
    private String token;
    private List<TagBeen> tags = new ArrayList<>();
    private String addTags = "";
    private String addTagIds = "";
    /**
     * Request body for the submit call, filled by verifyEdt and completed by pushJN; it is reused
     * across submit attempts, so each verifyEdt call overwrites the same keys.
     */
    private Map<String, Object> mapPostShowPic = new HashMap<>();
    private Map<String, Object> mapPushRent = new HashMap<>();
    private List<Map<String, Object>> imageMaps;
    private ImageView activity_issue_iv;
    private String province;
    private String city;
    private String area;
    /**
     * Parallel lists for the three-level address picker: index i picks a province,
     * options2Items[i][c] names its city, and options3Items[i][c] lists that city's districts.
     */
    private ArrayList<ShengShiQuJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private String Name;
    private String Detail;
    private String Price;
    private String Phone;
    private String Wx;
    private String Qq;
    private List<PriceUnitBeen> priceUnitList = new ArrayList<>();
    private PriceUnitBeen priceUnitBeen;
    private BaseAdapter unitAdapter;
    /**
     * Present only when an existing skill is being edited; null means a new skill is being
     * created, and several steps branch on this.
     */
    private SkillDetail skillDetail;
    private String Unit;
    private String AvgPrice;
    private String SkillId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_speciality);
        ButterKnife.bind(this);
        initJsonData();
        // The token stored by FileIOUtils on the next line is the value later sent when requesting
        // the image upload token.
        token = getIntent().getStringExtra("token");
        token = FileIOUtils.getInstance().getToken();
        skillDetail = (SkillDetail) getIntent().getSerializableExtra("skillDetail");
        // initView must run before setData, because setData notifies the picture adapter and
        // clears the label layout that initView creates.
        initView();
        // setData runs before initData, so any images it loads are added first and the placeholder
        // that initData appends ends up last.
        setData();
        initClick();
        getQiNiuToken();  //获取七牛token
        getPrice();  //获取单位
        getRoleTag();
        // The unit request and the dictionary request finish later on their own callbacks, so the
        // unit grid and the label list are empty until then.
        initData();
        // When no skillDetail was passed and the device location arrives, it replaces whatever
        // province, city and area are set at that moment; values that setData loaded are kept.
        AddressUtils.getPCD(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (skillDetail != null) {
                    return;
                }
                province = aMapLocation.getProvince();
                city = aMapLocation.getCity();
                area = aMapLocation.getDistrict();
                mTvAddress.setText(province + "/" + city + "/" + area);
            }
        });
    }

    /**
     * Copies an existing skill into the form; it does nothing when no SkillDetail was passed.
     */
    private void setData() {
        if (skillDetail != null) {
            mEdtName.setText(skillDetail.getTitle());
            mEdtDetail.setText(skillDetail.getDescription());
            mEdtPricd.setText(skillDetail.getAvgPrice() + "");
            mTvUnit.setText(skillDetail.getUnit());
            province = skillDetail.getProvice();
            city = skillDetail.getCity();
            area = skillDetail.getDistrict();
            mTvAddress.setText(province + "/" + city + "/" + area);
            mEdtPhone.setText(skillDetail.getPhone());
            mEdtWx.setText(skillDetail.getWebChat());
            mEdtQq.setText(skillDetail.getQQ());

            // Rebuilds the image list from the stored path and key of each saved picture, so later
            // submits resend those keys without uploading them again.
            imageItems.clear();
            for (int i = 0; i < skillDetail.getQiNius().size(); i++) {
                QiNiusBean qiNiusBean = skillDetail.getQiNius().get(i);
                ImageBeen imageBeen = new ImageBeen(qiNiusBean.getPath(), qiNiusBean.getKey());
                imageItems.add(imageBeen);
            }
            adapter.notifyDataSetChanged();

            is_add_list.clear();
            issue_flowLayout.removeAllViews();
            // Saved skill names are stored as one string separated by ";", for example "A;B"
            // becomes the two labels A and B.
            String[] split = skillDetail.getSkillName().split(";");
            for (String s : split) {
                is_add_list.add(s);
            }
            initlabel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toolbar_left_img:
                finish();
                break;
            case R.id.tv_add:      //添加标签
                addEdtTags();
                break;
            case R.id.ll_address:
                // Opens the address picker with the current values preselected; the callback
                // writes the choice back into the shared province, city and area fields.
                AddressUtils.showPickerView(this, province, city, area, new OnAddressResultListener() {
                    @Override
                    public void onCheckListener(String selectProvince, String selectCity, String selectArea) {
                        province = selectProvince;
                        city = selectCity;
                        area = selectArea;
                        String address = province + "/" + city + "/" + area;
                        mTvAddress.setText(address);
                    }
                });
                break;
            case R.id.tv_push_jn:
                // verifyEdt must succeed before pushJN, because it is what fills mapPushRent with
                // the form values.
                if (verifyEdt()) {
                    pushJN();
                }
                break;
        }
    }

    private void pushJN() {
        // verifyEdt always puts an empty Code, so only in edit mode is it replaced here with the
        // existing skill's code; a new skill is sent with an empty Code.
        if (skillDetail != null) {
            mapPushRent.put("Code", skillDetail.getCode());
        }
        // Posts mapPushRent as JSON; on success the screen closes, and on failure the server
        // message is shown and the form stays open for another try.
        BaseOkGoUtils.upJsonOkGo(mapPushRent, "https://www.skillapp.example/api/Market/OperateSkill?isTemp=0", this, new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                L.e("qpf", "发布技能成功 -- " + data);
                CommonUtils.showToast("发布成功！", PushSkillActivity.this);
                finish();
            }

            @Override
            public void onFailed(String msg) {
                CommonUtils.showToast(msg, PushSkillActivity.this);
                L.e("qpf", "发布技能onFailed -- " + msg);
            }

            @Override
            public void onErr(String err) {
                L.e("qpf", "发布技能onErr -- " + err);
            }
        });
    }

    /**
     * Reads every field, stops at the first failed check with a toast, and only when all checks
     * pass writes the request body into mapPushRent and returns true.
     */
    private boolean verifyEdt() {
        imageMaps = new ArrayList<>();
        Name = mEdtName.getText().toString().trim();
        Detail = mEdtDetail.getText().toString().trim();
        Price = mEdtPricd.getText().toString().trim();
        Phone = mEdtPhone.getText().toString().trim();
        Qq = mEdtQq.getText().toString().trim();
        Wx = mEdtWx.getText().toString().trim();
        // The size here counts the trailing placeholder, so 4 entries means 3 real images, which
        // is the smallest count accepted.
        if (imageItems == null || imageItems.size() < 4) {
            CommonUtils.showToast("最少添加3张图片", this);
            return false;
        }
        if (imageItems != null && imageItems.size() > 10) {
            CommonUtils.showToast("最多添加9张图片", this);
            return false;
        }
        // Stops one short of the end to skip the placeholder; Sort starts at 1, so for 4 entries
        // the first three keys get Sort 1, 2 and 3.
        for (int i = 0; i < imageItems.size() - 1; i++) {
            ImageBeen imageBeen = imageItems.get(i);
            Map<String, Object> imageMap = new HashMap<>();
            imageMap.put("Key", imageBeen.getKey());
            imageMap.put("Sort", i + 1);
            imageMaps.add(imageMap);
        }

        if (!CommonUtils.strNNCheck(Name)) {
            CommonUtils.showToast("请输入名称！", PushSkillActivity.this);
            return false;
        }

        if (!CommonUtils.strNNCheck(Detail)) {
            CommonUtils.showToast("请输入详细描述！", PushSkillActivity.this);
            return false;
        }

        if (is_add_list.size() == 0) {
            CommonUtils.showToast("请添加标签", this);
            return false;
        } else {
            addTags = "";
            addTagIds = "";
            for (int i = 0; i < is_add_list.size(); i++) {
                String label = is_add_list.get(i);
                // Builds a ";"-joined list without a leading separator; a label that matches a
                // dictionary tag name also adds that tag's id. For chosen labels [A, Custom] where
                // only A matches, with id 5, the result is Tag "A;Custom" and SkillId "5".
                addTags = ("".equals(addTags) ? addTags : addTags + ";") + label;
                for (int j = 0; j < tags.size(); j++) {
                    if (tags.get(j).getName().equals(label)) {
                        addTagIds = ("".equals(addTagIds) ? addTagIds : addTagIds + ";") + tags.get(j).getId();
                        break;
                    }
                }
            }
        }

        if (!CommonUtils.strNNCheck(Price)) {
            CommonUtils.showToast("请填写均价！", this);
            return false;
        }
        // The address check looks only at the city, which either the location callback, setData or
        // the picker sets.
        if (!CommonUtils.strNNCheck(city)) {
            CommonUtils.showToast("请选择所在地！", this);
            return false;
        }
        if (!CommonUtils.strNNCheck(Phone)) {
            CommonUtils.showToast("请填写手机号！", this);
            return false;
        }
        if (!CommonUtils.strNNCheck(Qq)) {
            CommonUtils.showToast("请填写QQ号！", this);
            return false;
        }
        if (priceUnitBeen == null) {
            CommonUtils.showToast("请选择单位！", this);
            return false;
        }
        mapPushRent.put("UserId", FileIOUtils.getInstance().getUserId());
        mapPushRent.put("Code", "");
        mapPushRent.put("Title", Name);
        mapPushRent.put("Tag", addTags);
        mapPushRent.put("Description", Detail);
        mapPushRent.put("QiNius", imageMaps);
        mapPushRent.put("Provice", province);
        mapPushRent.put("City", city);
        mapPushRent.put("District", area);
        mapPushRent.put("SkillId", addTagIds);
        mapPushRent.put("AvgPrice", Price);
        // priceUnitBeen must already be set here, either by getPrice choosing a default or by a
        // tap on the unit grid.
        Unit = priceUnitBeen.getName();
        mapPushRent.put("Unit", Unit);
        mapPushRent.put("Phone", Phone);
        mapPushRent.put("WebChat", Wx);
        mapPushRent.put("QQ",Qq);
        return true;
    }

    /**
     * Builds a three-level linked picker from the lists prepared by initJsonData and writes the
     * chosen names into province, city and area.
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getPickerViewText();
                // The three indexes are positions within the linked lists, so options3Items is
                // indexed by province, then city, then district.
                city = options2Items.get(options1).get(option2);
                area = options3Items.get(options1).get(option2).get(options3);

                // Strips the province and city suffix characters for display, so a province ending
                // in 省 loses that character and a city ending in 市 loses that character as well.
                if (province.contains("省")) {
                    province = province.replace("省", "");
                }
                if (province.contains("市")) {
                    province = province.replace("市", "");
                }
                if (city.contains("市")) {
                    city = city.replace("市", "");
                }
                String province_city_district = province + "/" + city + "/" + area;

                mTvAddress.setText(province_city_district);
            }
        })
                .setTitleText("")
                .setCancelText("取消")
                .setSubmitColor(Color.WHITE)
                .setSubmitText("确定")
                .setCancelColor(Color.WHITE)
                .setSubCalSize(16)
                .setDividerColor(Color.GRAY)
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setTextColorCenter(getResources().getColor(R.color.common_textcolor_black)) //设置三级联动选中文字颜色
                .setBgColor(Color.parseColor("#d1d1d1"))
                .setContentTextSize(14)
                .setLinkage(true)
                .isCenterLabel(true)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(true)
                .isDialog(false)
                .build();

        // The picker must receive the three lists together so that its linkage can narrow each
        // level by the one above it.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void initClick() {
        mTvPushJN.setOnClickListener(this);
        mLlAddress.setOnClickListener(this);
        mGvUnit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one unit is checked at a time: the previous choice is cleared before the
                // tapped one is marked and the grid is refreshed.
                if (priceUnitBeen != null) {
                    priceUnitBeen.setCheck(false);
                }
                priceUnitBeen = priceUnitList.get(position);
                priceUnitBeen.setCheck(true);
                unitAdapter.notifyDataSetChanged();
                mTvUnit.setText(priceUnitBeen.getName());
            }
        });
    }

    protected void initView() {
        mInflater = LayoutInflater.from(this);
        title_left = ((ImageView) findViewById(R.id.common_toolbar_left_img));
        activity_issue_ll_add_lable = ((LinearLayout) findViewById(R.id.activity_issue_ll_add_lable));
        activity_issue_et = ((TextEditTextView) findViewById(R.id.activity_issue_et));
        issue_his_flowLayout = ((FlowLayout) findViewById(R.id.issue_his_flowLayout));
        issue_flowLayout = ((FlowLayout) findViewById(R.id.issue_flowLayout));
        activity_issue_tv_add = ((TextView) findViewById(R.id.tv_add));
        mGvSelectPic = ((MyGridView) findViewById(R.id.gv_select_pic));
        activity_issue_tv_add.setOnClickListener(this);
        title_left.setOnClickListener(this);

        // The adapter works directly on imageItems, so the removals and insertions made here and
        // in onActivityResult show up after notifyDataSetChanged.
        adapter = new PicAdapter(this, imageItems, new onDeleteItemClick() {
            @Override
            public void onDeleteItem(int position) {
                // Delete buttons are shown only on real images, never on the last slot, so the
                // placeholder is never removed here.
                imageItems.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onWatchBigPic(int position) {
                if (position == imageItems.size()) {
                    Intent intent = new Intent(PushSkillActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKER);
                } else {
                    // Collects the paths of all real images; since they come before the
                    // placeholder, the tapped position is also the index into this list.
                    Map<String, Object> map = new HashMap<>();
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < imageItems.size(); i++) {
                        ImageBeen imageBeen = imageItems.get(i);
                        if (imageBeen.getPath() != null) {
                            list.add(imageBeen.getPath());
                        }
                    }
                    map.put("list", list);
                    map.put("position", position);
                    CommonUtils.jumpActivity(PushSkillActivity.this, BrowsePhotoActivity.class, "imgs", map);
                }
            }
        });

        // Hides the submit button while the soft keyboard is up; when it closes, the label input
        // row is hidden and the button comes back.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mTvPushJN.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                activity_issue_ll_add_lable.setVisibility(View.GONE);
                mTvPushJN.setVisibility(View.VISIBLE);

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    ImageItem imageItem = images.get(i);
                    L.e("qpf", "图片宽高 -- " + imageItem.width + "," + imageItem.height);
                    // Integer division means only images whose height is at least 7 times their
                    // width are rejected; for example 100x700 gives 7 and fails, while 100x690
                    // gives 6 and passes. One bad image rejects the whole batch before anything is
                    // uploaded.
                    if (imageItem.width != 0 && imageItem.height / imageItem.width > 6) {
                        CommonUtils.showToast("您选择的图片【" + imageItem.name + "】尺寸不符合规范，请重新选择！", this);
                        return;
                    }
                }

                // A modal spinner that cannot be dismissed by touching outside it is shown for the
                // whole batch, and it is closed from an upload callback below.
                final LoadingView loadingView = new LoadingView(this, R.style.CustomDialog);
                loadingView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingView.setCanceledOnTouchOutside(false);
                loadingView.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingView.setMessage("上传中...");
                loadingView.show();
                final int[] pending = {images.size()};

                for (int j = 0; j < images.size(); j++) {
                    final ImageItem imageItem = images.get(j);
                    L.e("qpf", "压缩前 -- imagePath  -- " + imageItem.path + "压缩前大小 --- " + imageItem.size);
                    // Integer division in MiB: a 5,242,880-byte file gives 5 and is compressed,
                    // while a 5,242,879-byte file gives 4 and is not. If compression returns null,
                    // the original path is kept.
                    if (imageItem.size / 1024 / 1024 >= 5) {
                        String path = imageItem.path;
                        String newPath = ImageNewUtils.compressBitmap(path, 5 * 1024);
                        L.e("qpf", "压缩后 -- imageNewPath  -- " + newPath);
                        if (newPath != null) {
                            imageItem.path = newPath;
                        }
                    }

                    L.e("qpf", "android" + CommonUtils.getRandomString(8) + System.currentTimeMillis());
                    // Every upload gets a fresh name made of a prefix, 8 random characters and the
                    // current time; it needs qiniuToken, which the picker button checks for before
                    // opening the picker.
                    MyApplication.uploadManager.put(imageItem.path, "android" + CommonUtils.getRandomString(8) + System.currentTimeMillis() + ".jpg", qiniuToken.getToken(), new UpCompletionHandler() {
                        @Override
                        public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                            if (responseInfo.isOK()) {  //s 上传成功后的随机key
                                Log.e("qiniu", "Upload Success");
                                ImageBeen imageBeen = new ImageBeen(imageItem.path, s);
                                // Each successful image is put at the front, so with several
                                // uploads the list order follows completion order and the
                                // placeholder stays last; failed uploads are only logged.
                                imageItems.addFirst(imageBeen);
                                adapter.notifyDataSetChanged();
                            } else {
                                Log.e("qiniu", "Upload Fail");
                            }
                            Log.e("qiniu", s + ",\r\n " + responseInfo + ",\r\n " + jsonObject);
                            // The spinner closes once the callbacks of all picked images have run,
                            // whether each upload succeeded or failed.
                            if (--pending[0] == 0) {
                                loadingView.dismiss();
                            }
                        }
                    }, null);
                }
            }
        }
    }

    /**
     * Appends the placeholder entry, attaches the picture adapter and sets up the toolbar; it must
     * run after setData so that the placeholder lands last.
     */
    private void initData() {
        //添加占位图
        ImageBeen imageBeen = new ImageBeen(null, null);
        imageItems.add(imageBeen);
        mGvSelectPic.setAdapter(adapter);
        mGvSelectPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the grid cell itself open the picker only for the entry with no path,
                // which is the placeholder.
                ImageBeen imageBeen = imageItems.get(position);
                if (imageBeen.getPath() == null) {
                    openPicker();
                }
            }
        });

        ((TextView) findViewById(R.id.common_toolbar_center_title)).setText("发布技能");
        title_left.setImageResource(R.mipmap.back_white);
        title_left.setVisibility(View.VISIBLE);

        // Draws the chosen-label row from is_add_list, ending with the add button.
        issue_flowLayout.removeAllViews();
        initlabel();
    }


    //增加标签
    public void initTag() {

        for (int i = 0; i < mVals.size(); i++) {
            final TextView tv = (TextView) mInflater.inflate(R.layout.search_label_tv, issue_his_flowLayout, false);
            tv.setText(mVals.get(i));
            final String str = tv.getText().toString();
            for (int k = 0; k < is_add_list.size(); k++) {
                // Uses tags.get(i) rather than mVals.get(i), which only works because getRoleTag
                // fills mVals from tags in the same order.
                if (tags.get(i).getName().equals(is_add_list.get(k))) {
                    tv.setBackgroundResource(R.drawable.label_check);
                    tv.setTextColor(getResources().getColor(R.color.white));//色值
                }
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // If the tag is already chosen, tapping it unchecks it, removes it from
                    // is_add_list and rebuilds the chosen row, then returns before the cap check.
                    for (String s : is_add_list) {
                        if (s.equals(str)) {
                            tv.setBackgroundResource(R.drawable.label);
                            tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));//色值
                            issue_flowLayout.removeAllViews();
                            is_add_list.remove(str);
                            initlabel();
                            return;
                        }
                    }

                    // Adding a dictionary tag stops once 3 labels are chosen; that count includes
                    // labels the user typed in.
                    if (is_add_list.size() >= 3) {
                        CommonUtils.showToast("最多只能选择3个技能哦！", PushSkillActivity.this);
                        return;
                    }

                    tv.setBackgroundResource(R.drawable.label_check);
                    tv.setTextColor(getResources().getColor(R.color.white));//色值
                    issue_flowLayout.removeAllViews();
                    is_add_list.add(str);
                    initlabel();
                    L.e(str);

                }
            });
            issue_his_flowLayout.addView(tv);
        }
    }

    /**
     * Adds a view for each chosen label and then one more for the add button at index size, so an
     * empty list shows only the button; callers clear issue_flowLayout first so views are not
     * added twice.
     */
    private void initlabel() {

        for (int i = 0; i < is_add_list.size() + 1; i++) {
            final TextView add_tv = (TextView) mInflater.inflate(R.layout.show_pic_tag, issue_his_flowLayout, false);
            if (i == is_add_list.size()) {
                add_tv.setBackgroundResource(R.drawable.add_label);
                add_tv.setTextColor(Color.WHITE);//色值
                add_tv.setText("+ 添加标签");

                final String str = add_tv.getText().toString();
                add_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        L.e(str);
                        showEditText();

                    }
                });
            } else {
                // Tapping a chosen label removes it by its index at build time; this stays correct
                // because the whole row is rebuilt after every change.
                add_tv.setText(is_add_list.get(i) + " " + "×");
                add_tv.getText().toString();
                final int finalI = i;
                add_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        issue_flowLayout.removeAllViews();
                        // Removing the label does not reset a dictionary tag's checked look in the
                        // tag list; only the tag's own toggle in initTag changes that.
                        is_add_list.remove(finalI);

                        initlabel();
                    }
                });
            }
            issue_flowLayout.addView(add_tv);
        }
    }

    //显示编辑框
    private void showEditText() {
        // Shows the label input row, gives focus to its field and forces the keyboard open; the
        // focus listener then keeps the submit button hidden while the field has focus.
        activity_issue_ll_add_lable.setVisibility(View.VISIBLE);
        activity_issue_et.setFocusable(true);
        activity_issue_et.setFocusableInTouchMode(true);
        activity_issue_et.requestFocus();

        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity_issue_et, InputMethodManager.SHOW_FORCED);

        activity_issue_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (!isFocus) {
                    activity_issue_ll_add_lable.setVisibility(View.GONE);
                    mTvPushJN.setVisibility(View.VISIBLE);
                } else {
                    activity_issue_ll_add_lable.setVisibility(View.VISIBLE);
                    mTvPushJN.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Fetches the upload token that onActivityResult needs; on failure qiniuToken stays null and
     * the picker button shows a network toast instead of opening.
     */
    public void getQiNiuToken() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        BaseOkGoUtils.getOkGo(map, "https://www.skillapp.example/api/QiNiu/GetTokenForShowPic", this, new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                qiniuToken = JsonUtils.parseJsonWithGson(data, QiNiuToken.class);
            }

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onErr(String err) {
                L.e("qpf", "qiniu --> " + err);
            }
        });
    }

    /**
     * Callbacks from PicAdapter back to the activity, so that removing an image and opening the
     * browser both work on the activity's imageItems.
     */
    interface onDeleteItemClick {
        void onDeleteItem(int position);

        void onWatchBigPic(int position);
    }

    /**
     * Grid adapter over the shared image list: a real image shows its picture with a delete
     * button, and the last slot or any entry with no path shows a camera icon that opens the
     * picker.
     */
    private void openPicker() {
        if (qiniuToken == null) {
            getQiNiuToken();
            CommonUtils.showToast("网络异常，请重试！", PushSkillActivity.this);
            return;
        }
        // Picker limit is 9 minus the current entries plus 1, which adds back the
        // placeholder; with 3 images and the placeholder (4 entries) the user may
        // pick 6.
        MyApplication.imagePicker.setSelectLimit(9 - imageItems.size() + 1);//开启相册多选
        MyApplication.imagePicker.setMultiMode(true);
        MyApplication.imagePicker.setCrop(false);
        Intent intent = new Intent(PushSkillActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }

    class PicAdapter extends BaseAdapter {
        private final Context mContext;
        private final List<ImageBeen> data;
        private final onDeleteItemClick onDeleteItem;

        public PicAdapter(Context context, List<ImageBeen> data, onDeleteItemClick onDeleteItem) {
            this.mContext = context;
            this.data = data;
            this.onDeleteItem = onDeleteItem;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final String path = data.get(position).getPath();
            PicAdapter.ViewHolder holder;
            if (convertView == null) {
                holder = new PicAdapter.ViewHolder();
                // Views are reused through a ViewHolder, so the click listeners and the visibility
                // of the delete button are set again on every bind.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_image, null);
                holder.mIvItem = ((ImageView) convertView.findViewById(R.id.iv_item));
                holder.mIvDelete = ((ImageView) convertView.findViewById(R.id.iv_delete));
                convertView.setTag(holder);
            } else {
                holder = (PicAdapter.ViewHolder) convertView.getTag();
            }
            GlideUtils.showPic(mContext, R.mipmap.camera_icon, holder.mIvItem);
            // The position check keeps the last slot as the camera button even if it had a path,
            // and the null check covers the placeholder.
            if (path != null && position != data.size() - 1) {
                holder.mIvDelete.setVisibility(View.VISIBLE);
                GlideUtils.showPicPlaceholderAndError(mContext, path, R.mipmap.default_image, R.mipmap.default_image, holder.mIvItem);
                holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteItem.onDeleteItem(position);
                    }
                });
                holder.mIvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteItem.onWatchBigPic(position);
                    }
                });
            } else {
                GlideUtils.showPic(mContext, R.mipmap.camera_icon, holder.mIvItem);
                holder.mIvDelete.setVisibility(View.GONE);
                holder.mIvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPicker();
                    }
                });
            }
            return convertView;
        }

        class ViewHolder {
            ImageView mIvItem;
            ImageView mIvDelete;
        }
    }

    /**
     * Loads the skill dictionary, keeps the TagBeen list for mapping names to ids in verifyEdt,
     * and renders the selectable tags once it arrives.
     */
    public void getRoleTag() {
        BaseOkGoUtils.getOkGo("https://www.skillapp.example/api/Dictionary/GetSkill", this, new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                tags = JsonUtils.objBeanToList(data, TagBeen.class);
                for (TagBeen tag : tags) {
                    mVals.add(tag.getName());
                }
                initTag();
            }

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onErr(String err) {

            }
        });
    }

    /**
     * Loads the price units; in edit mode it checks the unit whose name matches the saved one,
     * otherwise it checks the first unit as the default, then attaches the grid adapter over the
     * same list that the click handler uses.
     */
    public void getPrice() {
        BaseOkGoUtils.getOkGo("https://www.skillapp.example/api/Dictionary/GetPriceUnit", this, new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                priceUnitList = JsonUtils.objBeanToList(data, PriceUnitBeen.class);
                if (skillDetail != null) {
                    for (PriceUnitBeen unitBeen : priceUnitList) {
                        if (unitBeen.getName().equals(skillDetail.getUnit())) {
                            priceUnitBeen = unitBeen;
                            mTvUnit.setText(priceUnitBeen.getName());
                            priceUnitBeen.setCheck(true);
                        }
                    }
                } else {
                    priceUnitBeen = priceUnitList.get(0);
                    mTvUnit.setText(priceUnitBeen.getName());
                    priceUnitBeen.setCheck(true);
                }
                unitAdapter = new UnitForPushSkillAdapter(PushSkillActivity.this, priceUnitList);
                mGvUnit.setAdapter(unitAdapter);
            }

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onErr(String err) {

            }
        });
    }

    /**
     * Adds the typed label to is_add_list; an empty entry shows a toast and still closes the
     * input, while a duplicate returns early and leaves the row open with its text.
     */
    private void addEdtTags() {
        String labelName = activity_issue_et.getText().toString().trim();
        if ("".equals(labelName)) {
            CommonUtils.showToast("添加标签不能为空", this);
        } else {
            for (String s : is_add_list) {
                if (s.equals(labelName)) {
                    Toast.makeText(this, "该标签已经存在了", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Clears the row before rebuilding it, because initlabel only appends views.
            issue_flowLayout.removeAllViews();
            is_add_list.add(labelName);

            initlabel();
        }
        activity_issue_ll_add_lable.setVisibility(View.GONE);
        activity_issue_et.setText("");
        KeyBoardUtils.closeKeybord(this, activity_issue_et);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Parses a JSON array of province objects with Gson; on any error it prints the trace and
     * returns the entries parsed so far, possibly none.
     */
    public ArrayList<ShengShiQuJsonBean> parseData(String result) {//Gson 解析
        ArrayList<ShengShiQuJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ShengShiQuJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), ShengShiQuJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    /**
     * Reads the bundled province data file and flattens it into the three parallel picker lists,
     * so the indexes in options2Items and options3Items line up with options1Items.
     */
    private void initJsonData() {//解析数据

        //  获取json数据
        String JsonData = JsonFileReader.getJson(this, "province_data.json");
        ArrayList<ShengShiQuJsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }
}
