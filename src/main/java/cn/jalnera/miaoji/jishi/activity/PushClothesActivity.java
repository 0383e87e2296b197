/*
 * Builds the form for listing a costume for daily rent or second-hand sale. The user fills text
 * fields, picks a region, adds tags and uploads 3 to 9 photos, and the collected values are then
 * handed to a follow-up screen. onCreate wires the views, optionally prefills the form from a
 * RentDetail passed in the intent, and starts two network calls: one for an upload token and one
 * for suggested role tags. Photos chosen in the picker come back through onActivityResult and are
 * uploaded one by one with the Qiniu UploadManager; each success is inserted at the front of
 * imageItems, which PicAdapter renders with a trailing add tile. Tags live in is_add_list and are
 * redrawn from scratch after every change, and pressing submit runs verifyEdt, which validates the
 * form and fills mapPushRent before jumping to EdtSellActivity or EdtRentActivity.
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
import cn.jalnera.miaoji.common.activity.EdtRentActivity;
import cn.jalnera.miaoji.common.activity.EdtSellActivity;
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
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.KeyBoardUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.SPUtils;
import cn.jalnera.miaoji.common.util.ShengShiQuJsonBean;
import cn.jalnera.miaoji.common.util.SoftKeyBoardListener;
import cn.jalnera.miaoji.common.view.LoadingView;
import cn.jalnera.miaoji.common.view.TimePickerView;
import cn.jalnera.miaoji.home.bean.QiNiusBean;
import cn.jalnera.miaoji.jishi.been.RentDetail;
import cn.jalnera.miaoji.picture.activity.BrowsePhotoActivity;
import cn.jalnera.miaoji.picture.bean.ImageBeen;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the toolbar back icon, the four focus-toggled edit texts and
 * the add-tag button; the other views get anonymous listeners.
 */
public class PushClothesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag names returned by the role-tag request, drawn as tappable suggestions by initTag.
     */
    private List<String> mVals = new ArrayList<>();
    /**
     * Tags the user has chosen, in display order. Duplicates are refused before adding, and
     * verifyEdt joins them with ';' for the payload.
     */
    private List<String> is_add_list = new ArrayList<>();

    private ImageView title_left;
    private TextView activity_issue_tv_add;
    private LayoutInflater mInflater;
    private ImageView activity_issue_iv;
    private FlowLayout issue_his_flowLayout;
    private FlowLayout issue_flowLayout;
    private LinearLayout activity_issue_ll_add_lable;
    private TextEditTextView activity_issue_et;

    /**
     * Request code for every picker launch; onActivityResult only handles results carrying this
     * code.
     */
    private int IMAGE_PICKER = 0;
    private TextView mTvPostShowPic;
    private String token;
    /**
     * Stays null until getQiNiuToken succeeds. The add tile refuses to open the picker while it is
     * null, and uploads read their token from it.
     */
    private QiNiuToken qiniuToken;
    @BindView(R.id.edt_js)
    EditText mEdtJs;
    private EditText mEdtOriginal;
    private EditText mEdtContent;
    private MyGridView mGvSelectPic;
    private BaseAdapter adapter;
    /**
     * Holds the uploaded photos, each with a local path and an upload key, followed by one entry
     * with null path and key that acts as the add tile. New uploads go in with addFirst, so that
     * entry stays last.
     */
    private LinkedList<ImageBeen> imageItems = new LinkedList<>();
    private List<TagBeen> tags = new ArrayList<>();
    private String addTags = "";
    private Map<String, Object> mapPostShowPic = new HashMap<>();
    /**
     * Payload built by verifyEdt and passed to the next screen. It is reused across taps, so each
     * successful verification overwrites the same keys.
     */
    private Map<String, Object> mapPushRent = new HashMap<>();
    /**
     * Existing listing passed in the intent under "rentDetail". When present, the form is
     * prefilled and its Code goes into the payload instead of an empty string.
     */
    private RentDetail rentDetail;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    private EditText mEdtCn;
    private EditText mEdtCosName;
    @BindView(R.id.edt_cm)
    EditText mEdtCm;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_time)
    TextView mEdtTime;
    @BindView(R.id.edt_dp)
    EditText mEdtDp;
    @BindView(R.id.edt_xc)
    EditText mEdtXc;
    @BindView(R.id.edt_yz)
    EditText mEdtYz;
    private String name;
    private String role;
    private String originalWork;
    private String size;
    private String buyShop;
    private String flaws;
    private String description;
    private String cn_3;
    private String title;
    private String cosName;
    private String original;
    private String content;
    private String province;
    private String city;
    private String area;
    private TimePickerView pvTime;
    private List<Map<String, Object>> imageMaps;
    @BindView(R.id.edt_detail)
    EditText mEdtDetail;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    /**
     * Display text of the chosen type, read from mTvRentType in verifyEdt. Only the two literal
     * labels map to an API value and trigger navigation.
     */
    private String RentType;
    @BindView(R.id.tv_rent_type)
    TextView mTvRentType;
    @BindView(R.id.ll_rent_type)
    LinearLayout mLlRentType;
    @BindView(R.id.ll_rent_type_option)
    LinearLayout mLlRentTypeOption;
    private String buyDate;
    private ArrayList<ShengShiQuJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_questions);
        ButterKnife.bind(this);
        token = getIntent().getStringExtra("token");
        token = FileIOUtils.getInstance().getToken();
        rentDetail = (RentDetail) getIntent().getSerializableExtra("rentDetail");
        // initView must run before setData: it creates the adapter and adds the placeholder that
        // setData clears and re-adds, and it looks up issue_flowLayout, which setData empties.
        initView();
        setData();

        initClick();
        // Both requests are asynchronous; their callbacks later set qiniuToken and populate the
        // suggestion tags.
        getQiNiuToken();
        getRoleTag();
        // initData runs after setData so that its initlabel call draws any tags loaded from
        // rentDetail, followed by the add-tag button.
        initData();


        // Location lookup for the default region. When no rentDetail was passed, its callback
        // sets province, city and area; prefilled values are kept.
        AddressUtils.getPCD(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (rentDetail != null) {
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
     * Copies an existing listing into the form; does nothing when no rentDetail was passed.
     */
    private void setData() {
        if (rentDetail != null){
            mEdtName.setText(rentDetail.getTitle());
            mEdtJs.setText(rentDetail.getRole());
            mEdtYz.setText(rentDetail.getOriginal());
            mEdtCm.setText(rentDetail.getSize());
            mEdtTime.setText(rentDetail.getBuyDate());
            mEdtDp.setText(rentDetail.getBuyShop());
            mEdtXc.setText(rentDetail.getFlaws());
            // The stored type "rent" shows as the daily-rent label and any other value as the
            // second-hand label, which is the mapping verifyEdt reverses.
            mTvRentType.setText("rent".equals(rentDetail.getRentType()) ? "日租" : "二手");
            mEdtDetail.setText(rentDetail.getDescription());

            province = rentDetail.getProvice();
            city = rentDetail.getCity();
            area = rentDetail.getDistrict();
            mTvAddress.setText(province + "/" + city + "/" + area);

            // Rebuilds the photo list from the listing's stored images, keeping each key so they
            // are not uploaded again, then re-adds the null placeholder last as PicAdapter
            // expects.
            imageItems.clear();
            for (int i = 0; i < rentDetail.getQiNius().size(); i++) {
                QiNiusBean qiNiusBean = (QiNiusBean) rentDetail.getQiNius().get(i);
                imageItems.add(new ImageBeen(qiNiusBean.getPath(), qiNiusBean.getKey()));
            }
            imageItems.add(new ImageBeen(null, null));
            adapter.notifyDataSetChanged();
            /*初始化上传的标签*/
            is_add_list.clear();
            issue_flowLayout.removeAllViews();
            // Tags are stored as one ';'-separated string, so "a;b" becomes ["a", "b"]. The layout
            // is only cleared here; initData's initlabel draws the tags later.
            String tag = rentDetail.getTag();
            String[] split = tag.split(";");
            for (int i = 0; i < split.length; i++) {
                is_add_list.add(split[i]);
            }
        }
    }

    /**
     * 初始化点击
     */
    private void initClick() {
        // Toggles the two-option type menu; choosing either option sets the label and hides the
        // menu again.
        mLlRentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLlRentTypeOption.getVisibility() == View.GONE) {
                    mLlRentTypeOption.setVisibility(View.VISIBLE);
                } else {
                    mLlRentTypeOption.setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.tv_rent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvRentType.setText("日租");
                mLlRentTypeOption.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.tv_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvRentType.setText("二手");
                mLlRentTypeOption.setVisibility(View.GONE);
            }
        });

        // verifyEdt both validates the form and fills mapPushRent, so navigation only happens
        // after it returns true. The map and rentDetail then go to the sale or rent screen, chosen
        // by the label text.
        findViewById(R.id.tv_post_show_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifyEdt()) {
                    if ("二手".equals(RentType)) {
                        mapPushRent.put("RentType", "sale");
                        CommonUtils.jumpActivity(PushClothesActivity.this, EdtSellActivity.class, "PushClothesActivity", mapPushRent, rentDetail);
                    } else if ("日租".equals(RentType)) {
                        mapPushRent.put("RentType", "rent");
                        CommonUtils.jumpActivity(PushClothesActivity.this, EdtRentActivity.class, "PushClothesActivity", mapPushRent, rentDetail);
                    }
                }
            }
        });

        mLlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current region, and its result replaces all three parts
                // at once; choosing province P, city C and district D shows "P/C/D".
                AddressUtils.showPickerView(PushClothesActivity.this, province, city, area, new OnAddressResultListener() {
                    @Override
                    public void onCheckListener(String provice, String city1, String district) {
                        province = provice;
                        city = city1;
                        area = district;
                        String addressCode = province + "/" + city + "/" + area;
                        mTvAddress.setText(addressCode);
                    }
                });
            }
        });
    }

    /**
     * 验证EditView
     */
    private boolean verifyEdt() {
        // Reads every field fresh on each call and returns false at the first failed check after
        // showing its message. Only a full pass fills mapPushRent.
        imageMaps = new ArrayList<>();
        name = mEdtName.getText().toString().trim();
        role = mEdtJs.getText().toString().trim();
        originalWork = mEdtYz.getText().toString().trim();
        size = mEdtCm.getText().toString().trim();
        buyDate = mEdtTime.getText().toString().trim();
        buyShop = mEdtDp.getText().toString().trim();
        flaws = mEdtXc.getText().toString().trim();
        description = mEdtDetail.getText().toString().trim();
        RentType = mTvRentType.getText().toString().trim();

        if (!CommonUtils.strNNCheck(name)) {
            CommonUtils.showToast("请输入名称！", PushClothesActivity.this);
            return false;
        }

        if (!CommonUtils.strNNCheck(role)) {
            CommonUtils.showToast("请输入角色！", PushClothesActivity.this);
            return false;
        }

        if (!CommonUtils.strNNCheck(originalWork)) {
            CommonUtils.showToast("请输入原作！", PushClothesActivity.this);
            return false;
        }

        if (!CommonUtils.strNNCheck(size)) {
            CommonUtils.showToast("请输入尺码！", PushClothesActivity.this);
            return false;
        }

        // Only city is checked for the region, because the location and picker callbacks always
        // set province, city and area together.
        if (!CommonUtils.strNNCheck(city)) {
            CommonUtils.showToast("请选择您所在的地区！", PushClothesActivity.this);
            return false;
        }

        if (is_add_list.size() == 0) {
            CommonUtils.showToast("请添加标签", PushClothesActivity.this);
            return false;
        }

        // Joins the chosen tags with ';', so ["a", "b", "c"] gives "a;b;c". The field is reset
        // first because addTags keeps its value from earlier calls.
        addTags = "";
        for (int i = 0; i < is_add_list.size(); i++) {
            String tag = is_add_list.get(i);
            if ("".equals(addTags)) {
                addTags = addTags + tag;
            } else {
                addTags = addTags + ";" + tag;
            }
        }

        // imageItems always ends with the "add picture" placeholder item
        if (imageItems == null || imageItems.size() < 4) {
            CommonUtils.showToast("最少添加3张图片", PushClothesActivity.this);
            return false;
        }

        // With the placeholder counted, 4 to 10 entries pass, which means 3 to 9 photos; 11
        // entries means 10 photos and fails here.
        if (imageItems == null || imageItems.size() > 10) {
            CommonUtils.showToast("最多添加9张图片", PushClothesActivity.this);
            return false;
        }

        // Skips the last entry, the placeholder, and numbers the photos from 1 in list order.
        // Because uploads are added at the front, the most recently uploaded photo gets Sort 1.
        for (int i = 0; i < imageItems.size() - 1; i++) {
            ImageBeen bean = imageItems.get(i);
            Map<String, Object> mapImage = new HashMap<>();
            mapImage.put("Key", bean.getKey());
            mapImage.put("Sort", i + 1);
            imageMaps.add(mapImage);
        }

        mapPushRent.put("UserId", FileIOUtils.getInstance().getUserId());
        mapPushRent.put("Title", name);
        // Code is an empty string for a new listing and the existing listing's code when editing.
        mapPushRent.put("Code", "");
        if (rentDetail !=null){
            mapPushRent.put("Code", rentDetail.getCode());
        }

        mapPushRent.put("Role", role);
        mapPushRent.put("Original", originalWork);
        mapPushRent.put("Size", size);
        mapPushRent.put("BuyDate", buyDate);
        mapPushRent.put("BuyShop", buyShop);
        mapPushRent.put("Flaws", flaws);
        mapPushRent.put("Tag", addTags);
        mapPushRent.put("Description", description);
        // Maps the label back to the API value; any other text leaves the RentType key as it
        // already was in the map.
        if ("日租".equals(RentType)) {
            mapPushRent.put("RentType", "rent");
        } else if ("二手".equals(RentType)) {
            mapPushRent.put("RentType", "sale");
        }

        mapPushRent.put("QiNius", imageMaps);
        mapPushRent.put("Nation", "");
        mapPushRent.put("Provice", province);
        mapPushRent.put("City", city);
        mapPushRent.put("District", area);
        mapPushRent.put("Street", "");
        mapPushRent.put("Address", "");
        // Price, deposit, wash and rent-day fields are sent as "0" from this screen.
        mapPushRent.put("RentAmount", "0");
        mapPushRent.put("DepositAmount", "0");
        mapPushRent.put("ExpressFee", "0");
        mapPushRent.put("WashType", "0");
        mapPushRent.put("MinRentDay", "0");
        mapPushRent.put("MaxRentDay", "0");
        mapPushRent.put("IsZhiMaNoDeposit", "0");
        mapPushRent.put("ZhiMaNoDepositAmount", "0");
        mapPushRent.put("WashAmount", "0");
        mapPushRent.put("SaleAmount", "0");
        mapPushRent.put("ExpressFee", "0");
        return true;
    }

    /**
     * Looks up views, attaches listeners and creates the photo adapter. It also adds the first
     * placeholder, so imageItems has exactly one entry before any photos exist.
     */
    protected void initView() {
        mInflater = LayoutInflater.from(this);

        title_left = (ImageView) findViewById(R.id.common_toolbar_left_img);

        activity_issue_iv = (ImageView) findViewById(R.id.activity_issue_iv);
        activity_issue_ll_add_lable = (LinearLayout) findViewById(R.id.activity_issue_ll_add_lable);
        activity_issue_et = (TextEditTextView) findViewById(R.id.activity_issue_et);
        issue_his_flowLayout = (FlowLayout) findViewById(R.id.issue_his_flowLayout);
        issue_flowLayout = (FlowLayout) findViewById(R.id.issue_flowLayout);
        activity_issue_tv_add = (TextView) findViewById(R.id.tv_add);
        mGvSelectPic = (MyGridView) findViewById(R.id.gv_select_pic);

        mTvPostShowPic = (TextView) findViewById(R.id.tv_post_show_pic);
        mEdtOriginal = (EditText) findViewById(R.id.edt_original);
        mEdtContent = (EditText) findViewById(R.id.edt_content);
        mEdtCn = (EditText) findViewById(R.id.edt_cn);
        mEdtCosName = (EditText) findViewById(R.id.edt_cos_name);


        mEdtContent.setOnClickListener(this);
        mEdtOriginal.setOnClickListener(this);
        mEdtCn.setOnClickListener(this);
        mEdtCosName.setOnClickListener(this);

        mTvPostShowPic.setOnClickListener(this);
        activity_issue_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PushClothesActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
            }
        });
        activity_issue_tv_add.setOnClickListener(this);
        title_left.setOnClickListener(this);
        imageItems.add(new ImageBeen(null, null));
        // The adapter shares imageItems by reference, so changes made here or in upload callbacks
        // appear after notifyDataSetChanged.
        adapter = new PicAdapter(this, imageItems, new onDeleteItemClick() {
            @Override
            public void onDeleteItem(int position) {
                // The position comes from PicAdapter and indexes imageItems directly, which works
                // because the adapter shows the list in order.
                imageItems.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onWatchBigPic(int position) {
                if (position == imageItems.size()) {
                    Intent intent = new Intent(PushClothesActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKER);
                } else {
                    // Builds the viewer list from entries that have a path, which leaves out the
                    // placeholder, and passes the tapped position to BrowsePhotoActivity.
                    Map<String, Object> map = new HashMap<>();
                    List<String> imgs = new ArrayList<>();
                    for (int i = 0; i < imageItems.size(); i++) {
                        ImageBeen imageBeen = imageItems.get(i);
                        if (imageBeen.getPath() != null) {
                            imgs.add(imageBeen.getPath());
                        }
                    }
                    map.put("list", imgs);
                    map.put("position", position);
                    CommonUtils.jumpActivity(PushClothesActivity.this, BrowsePhotoActivity.class, "imgs", map);
                }
            }
        });
        mGvSelectPic.setAdapter(adapter);
        // Hides the submit button while the keyboard is up. On hide, it collapses the tag input
        // row and makes the four click-to-edit fields unfocusable again, so onClick must restore
        // focus on the next tap.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mTvPostShowPic.setVisibility(View.INVISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                activity_issue_ll_add_lable.setVisibility(View.GONE);
                mTvPostShowPic.setVisibility(View.VISIBLE);

                mEdtOriginal.setFocusable(false);
                mEdtContent.setFocusable(false);
                mEdtCn.setFocusable(false);
                mEdtCosName.setFocusable(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //添加图片返回
        if (data == null) {
            return;
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            if (requestCode == IMAGE_PICKER) {
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Rejects the whole selection if any image is very tall. height / width uses
                // integer division, so height 700 and width 100 gives 7 and is refused, while
                // height 690 and width 100 gives 6 and passes; a zero width skips the check.
                for (int i = 0; i < images.size(); i++) {
                    ImageItem imageItem = images.get(i);
                    L.e("qpf", "图片宽高 -- " + imageItem.width + "," + imageItem.height);
                    if (imageItem.width != 0 && imageItem.height / imageItem.width > 6){
                        CommonUtils.showToast("您选择的图片【" + imageItem.name + "】尺寸不符合规范，请重新选择！", PushClothesActivity.this);
                        return;
                    }
                }

                if (qiniuToken == null) {
                    CommonUtils.showToast("网络异常，请重试！", PushClothesActivity.this);
                    return;
                }

                // A spinner covers the whole batch and cannot be dismissed by touching outside it.
                final LoadingView dialog = new LoadingView(PushClothesActivity.this, R.style.CustomDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage("上传中...");
                dialog.show();
                final int[] remaining = {images.size()};

                for (int i = 0; i < images.size(); i++) {
                    final ImageItem imageItem = images.get(i);
                    L.e("qpf", "压缩前 -- imagePath  -- " + imageItem.path + "压缩前大小 --- " + imageItem.size);
                    // Integer division makes this true once size / 1024 / 1024 reaches 5; for
                    // example, size 5,242,880 gives 5. When compression returns a path the upload
                    // uses the new file, otherwise the original.
                    if (imageItem.size / 1024 / 1024 >= 5) {
                        String imageNewPath = ImageNewUtils.compressBitmap(imageItem.path, 5 * 1024);
                        L.e("qpf", "压缩后 -- imageNewPath  -- " + imageNewPath);
                        if (imageNewPath != null) {
                            imageItem.path = imageNewPath;
                        }
                    }
                    L.e("qpf", "android" + CommonUtils.getRandomString(8) + System.currentTimeMillis());
                    // Each upload key is "android" followed by eight random characters, the
                    // current time in milliseconds and ".jpg". Completion arrives through the
                    // handler once per image.
                    MyApplication.uploadManager.put(imageItem.path, "android" + CommonUtils.getRandomString(8) + System.currentTimeMillis() + ".jpg", qiniuToken.getToken(),
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {

                                    if (info.isOK()) {
                                        Log.e("qiniu", "Upload Success");
                                        // Successful uploads go to the front so the null
                                        // placeholder stays last. Failed ones are only logged and
                                        // never appear in the grid.
                                        imageItems.addFirst(new ImageBeen(imageItem.path, key));
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        Log.e("qiniu", "Upload Fail");
                                    }

                                    Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                                    // The spinner closes when the callbacks for all images in
                                    // the selection have arrived.
                                    if (--remaining[0] == 0) {
                                        dialog.dismiss();
                                    }
                                }
                            }, null);
                }
            }
        }
    }

    /**
     * Grid taps on the placeholder, the only entry with a null path, open the picker. This method
     * also sets the toolbar title and draws the initial tag row.
     */
    private void initData() {

        mGvSelectPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageBeen bean = imageItems.get(position);
                if (bean.getPath() == null) {
                    MyApplication.imagePicker.setSelectLimit(9 - imageItems.size() + 1);
                    MyApplication.imagePicker.setMultiMode(true);
                    MyApplication.imagePicker.setCrop(false);
                    Intent intent = new Intent(PushClothesActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKER);
                }
            }
        });

        TextView center_title = (TextView) findViewById(R.id.common_toolbar_center_title);
        center_title.setText("出租衣服");
        title_left.setImageResource(R.mipmap.back_white);
        title_left.setVisibility(View.VISIBLE);

        // 设置标签
        initlabel();
    }

    /**
     * Draws one chip per suggested tag into the suggestion layout. Tapping a chip adds it to the
     * chosen tags unless an equal string is already there, then redraws the chosen row.
     */
    public void initTag() {
        for (int i = 0; i < mVals.size(); i++) {
            TextView tv = (TextView) mInflater.inflate(R.layout.show_pic_tag, issue_his_flowLayout, false);
            tv.setText(mVals.get(i));

            final String str = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (String s : is_add_list) {
                        if (s.equals(str)) {
                            SPUtils.showToast(PushClothesActivity.this, "该标签已经存在了");
                            return;
                        }
                    }
                    // initlabel only appends, so the chosen-tag layout is emptied first to avoid
                    // duplicate chips.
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
     * Draws one chip per chosen tag plus a trailing add button, so the loop runs size + 1 times;
     * two tags give three views, with indices 0 and 1 as tags and 2 as the button. Callers must
     * clear issue_flowLayout first, because nothing is removed here.
     */
    private void initlabel() {
        for (int i = 0; i < is_add_list.size() + 1; i++) {
            TextView tv = (TextView) mInflater.inflate(R.layout.show_pic_tag, issue_his_flowLayout, false);

            if (i == is_add_list.size()) {
                tv.setBackgroundResource(R.drawable.add_label);
                tv.setTextColor(Color.WHITE);
                tv.setText("+ 添加标签");
                final String str = tv.getText().toString();
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        L.e(str);
                        showEditText();
                    }
                });
            } else {
                // The chip shows the tag followed by a multiplication sign, but is_add_list keeps
                // the bare tag.
                tv.setText(is_add_list.get(i) + " \u00D7");
                String str = tv.getText().toString();

                // The captured index stays valid because every removal rebuilds all chips with
                // fresh indices.
                final int finalI1 = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        issue_flowLayout.removeAllViews();
                        is_add_list.remove(finalI1);
                        initlabel();
                    }
                });
            }
            issue_flowLayout.addView(tv);
        }
    }

    /**
     * Reveals the tag input row, gives it focus and asks the input method to show the keyboard;
     * flag 2 is InputMethodManager.SHOW_FORCED.
     */
    private void showEditText() {
        activity_issue_ll_add_lable.setVisibility(View.VISIBLE);
        activity_issue_et.setFocusable(true);
        activity_issue_et.setFocusableInTouchMode(true);
        activity_issue_et.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(activity_issue_et, 2);

        // The listener is set again on each call. Losing focus hides the row, and both branches
        // keep the submit button visible.
        activity_issue_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    activity_issue_ll_add_lable.setVisibility(View.GONE);
                    mTvPostShowPic.setVisibility(View.VISIBLE);
                } else {
                    mTvPostShowPic.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fetches the upload token using the user token and stores the parsed result in qiniuToken.
     * Errors are only logged and failures are ignored, so qiniuToken stays null until a later
     * success.
     */
    public void getQiNiuToken() {
        Map<String, Object> mapToken = new HashMap<>();
        mapToken.put("token", token);
        String url = "https://www.shop.example/api/QiNiu/GetTokenForShowPic";
        BaseOkGoUtils.getOkGo(mapToken, url, this, new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                qiniuToken = JsonUtils.parseJsonWithGson(data, QiNiuToken.class);
            }

            @Override
            public void onErr(String msg) {
                L.e("qpf", "qiniu --> " + msg);
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * Shared click handler. The four content fields become focusable only when tapped, because the
     * keyboard-hide listener turns focus off again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toolbar_left_img:
                finish();
                break;

            case R.id.edt_cn:
                KeyBoardUtils.showKeyboard(mEdtCn, this);
                mEdtCn.setFocusable(true);
                mEdtCn.setFocusableInTouchMode(true);
                mEdtCn.requestFocus();
                break;

            case R.id.edt_original:
                KeyBoardUtils.showKeyboard(mEdtOriginal, this);
                mEdtOriginal.setFocusable(true);
                mEdtOriginal.setFocusableInTouchMode(true);
                mEdtOriginal.requestFocus();
                break;

            case R.id.edt_cos_name:
                KeyBoardUtils.showKeyboard(mEdtCosName, this);
                mEdtCosName.setFocusable(true);
                mEdtCosName.setFocusableInTouchMode(true);
                mEdtCosName.requestFocus();
                break;

            case R.id.edt_content:
                KeyBoardUtils.showKeyboard(mEdtContent, this);
                mEdtContent.setFocusable(true);
                mEdtContent.setFocusableInTouchMode(true);
                mEdtContent.requestFocus();
                break;


            case R.id.tv_add:
                addEdtTags();
                break;
        }
    }

    /**
     * Adds the typed tag when it is non-empty and not already chosen. An empty entry shows a
     * message and still closes the row, while a duplicate returns early and leaves the row, the
     * keyboard and the text in place.
     */
    private void addEdtTags() {
        String tags = activity_issue_et.getText().toString().trim();

        if ("".equals(tags)) {
            CommonUtils.showToast("添加标签不能为空", PushClothesActivity.this);
        } else {
            for (String s : is_add_list) {
                if (s.equals(tags)) {
                    Toast.makeText(PushClothesActivity.this, "该标签已经存在了", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            issue_flowLayout.removeAllViews();
            is_add_list.add(tags);
            initlabel();
        }

        activity_issue_ll_add_lable.setVisibility(View.GONE);
        activity_issue_et.setText("");
        KeyBoardUtils.closeKeybord(PushClothesActivity.this, activity_issue_et);
    }

    /**
     * Requests role tags, appends their names to mVals and draws them. Neither mVals nor the
     * suggestion layout is cleared first, so each success appends. Errors and failures are
     * ignored.
     */
    public void getRoleTag() {
        Map<String, Object> mapTag = new HashMap<>();
        mapTag.put("types", "role");
        BaseOkGoUtils.getOkGo(mapTag, "https://www.shop.example/api/Dictionary/GetTags", this, new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                tags = JsonUtils.objBeanToList(data, TagBeen.class);

                /*初始化后台标签*/
                for (TagBeen bean : tags) {
                    mVals.add(bean.getName());
                }
                initTag();
            }

            @Override
            public void onErr(String msg) {
            }

            @Override
            public void onFailed(String msg) {
            }
        });

    }

    /**
     * Closes the keyboard for the listed fields whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        KeyBoardUtils.closeKeybord(this, mEdtCm, mEdtContent, mEdtOriginal, mEdtCn, mEdtCosName);
    }

    /**
     * Callbacks from PicAdapter back to the activity, for deleting a photo and for viewing it
     * large.
     */
    interface onDeleteItemClick {
        void onDeleteItem(int position);

        void onWatchBigPic(int position);
    }

    /**
     * Grid adapter over the shared imageItems list. Every entry with a path except the last shows
     * the photo and a delete button; the last entry, or any entry without a path, shows the camera
     * tile.
     */
    class PicAdapter extends BaseAdapter {
        private final Context mContext;
        private final List<ImageBeen> data;
        private final PushClothesActivity.onDeleteItemClick onDeleteItem;

        class ViewHolder {
            ImageView mIvDelete;
            ImageView mIvItem;
        }

        public PicAdapter(Context context, List<ImageBeen> data, PushClothesActivity.onDeleteItemClick onDeleteItem) {
            this.mContext = context;
            this.data = data;
            this.onDeleteItem = onDeleteItem;
        }

        @Override
        public int getCount() {
            // The count includes the placeholder, so an empty selection still shows one tile.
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
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final String url = data.get(position).getPath();
            ViewHolder holder;
            // Standard view-holder reuse. Because convertView may be recycled, both branches below
            // reset the delete button's visibility and the click listeners.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_image, null);
                holder.mIvItem = (ImageView) convertView.findViewById(R.id.iv_item);
                holder.mIvDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The camera icon is loaded first and then replaced by the photo for real entries.
            GlideUtils.showPic(mContext, R.mipmap.camera_icon, holder.mIvItem);
            if (url != null && position != data.size() - 1) {
                holder.mIvDelete.setVisibility(View.VISIBLE);
                GlideUtils.showPicPlaceholderAndError(mContext, url, R.mipmap.default_image, R.mipmap.default_image, holder.mIvItem);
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
                        // Opening the picker needs the upload token, because picked images are
                        // uploaded right away.
                        if (qiniuToken == null) {
                            getQiNiuToken();
                            CommonUtils.showToast("网络异常，请重试！", PushClothesActivity.this);
                            return;
                        }
                        // The picker limit shrinks as photos are added: with only the placeholder
                        // (size 1) it is 9, and with 4 entries it is 6.
                        MyApplication.imagePicker.setSelectLimit(9 - data.size() + 1);
                        MyApplication.imagePicker.setMultiMode(true);
                        MyApplication.imagePicker.setCrop(false);
                        Intent intent = new Intent(PushClothesActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, IMAGE_PICKER);
                    }
                });
            }
            return convertView;
        }
    }
}
