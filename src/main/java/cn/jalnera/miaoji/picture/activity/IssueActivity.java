/*
 * Lets a user compose and publish a cosplay photo post: pick images, upload each one to Qiniu
 * storage, attach tags and an optional activity, then send the form as JSON to the server.
 * onCreate reads the session token, wires the views, and starts three independent requests: an
 * upload token, role tag suggestions and the activity list. Picked images go from onActivityResult
 * through the Qiniu upload manager into imageItems, which PicAdapter shows in a grid whose last
 * cell is the add-image tile. Chosen tags live in is_add_list and are redrawn as chips by
 * initlabel after every change. Publishing runs verificationEdt, which checks the fields and fills
 * mapPostShowPic, before postShowPic sends it and closes the screen on success.
 */
package cn.jalnera.miaoji.picture.activity;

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

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.custom_view.MyGridView;
import cn.jalnera.miaoji.common.custom_view.TextEditTextView;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.ImageNewUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.KeyBoardUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.SPUtils;
import cn.jalnera.miaoji.common.util.SoftKeyBoardListener;
import cn.jalnera.miaoji.common.view.LoadingView;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.picture.adapter.ActivityAdapter;
import cn.jalnera.miaoji.picture.bean.ActivityBeen;
import cn.jalnera.miaoji.picture.bean.ImageBeen;
import cn.jalnera.miaoji.picture.bean.QiNiuToken;
import cn.jalnera.miaoji.picture.bean.TagBeen;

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

public class IssueActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Suggested tag names from the role-tag request; initTag turns each into a tappable chip.
     * getRoleTag appends to this list and never clears it.
     */
    private List<String> mVals = new ArrayList<>();
    //显示被添加上的tag
    private List<String> is_add_list = new ArrayList<>();
    private MyGridView mGvSelectPic;
    private String token;
    private QiNiuToken qiniuToken;
    /**
     * Request code shared by every path that opens ImageGridActivity, so onActivityResult can
     * recognise the picker's reply.
     */
    private int IMAGE_PICKER = 0;
    /**
     * Uploaded images in display order, always ending with a placeholder whose path and key are
     * null; uploads are inserted at the front so that placeholder stays last and serves as the add
     * tile.
     */
    private LinkedList<ImageBeen> imageItems = new LinkedList<>();
    private BaseAdapter adapter;
    private FlowLayout issue_flowLayout, issue_his_flowLayout;
    private ImageView title_left;
    private LayoutInflater mInflater;
    private ImageView activity_issue_iv;
    private LinearLayout activity_issue_ll_add_lable;
    private TextEditTextView activity_issue_et;
    private TextView activity_issue_tv_add;
    private TextView mTvPostShowPic;
    private EditText mEdtTitle, mEdtContent, mEdtOriginal, mEdtCn, mEdtCosName, mEdtCorporationName;
    private String title, content, original, cn_3, cosName, addTags, CorporationName;
    private List<TagBeen> tags = new ArrayList<>();
    /**
     * Request body for the publish call, rebuilt from scratch by verificationEdt on every attempt.
     */
    private Map<String, Object> mapPostShowPic = new HashMap<>();
    //上传图片的key和排序
    private List<Map<String, Object>> imageMaps;
    //所参加的活动
    private LinearLayout mLlActivity;
    //所参加的活动
    private TextView mTvYesOrNo;
    //活动列表
    private NoScrollListView mlistview_activity;
    /**
     * Filled by the activity request; when it is non-empty, a trailing opt-out entry is appended.
     */
    private List<ActivityBeen> activityList;
    /**
     * Stays null until the user picks an activity row; then it holds that activity's id, or "" for
     * the opt-out entry, and is sent as ActivityId.
     */
    private String activityStrId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue);
        // The session token must be read before getQiNiuToken runs, since that request sends it as
        // a parameter.
        token = getIntent().getStringExtra("token");
        // initView has to come first: initData and the async callbacks use the views and mInflater
        // it assigns.
        initView();
        getQiNiuToken();
        getRoleTag();
        initData();
    }

    protected void initView() {

        mLlActivity = (LinearLayout) findViewById(R.id.ll_activity);
        mTvYesOrNo = (TextView) findViewById(R.id.tv_yes_or_no);
        mlistview_activity = (NoScrollListView) findViewById(R.id.listview_activity);
        mLlActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the activity row toggles the dropdown list open and closed.
                if (mlistview_activity.getVisibility() == View.GONE) {
                    mlistview_activity.setVisibility(View.VISIBLE);
                } else {
                    mlistview_activity.setVisibility(View.GONE);
                }
            }
        });

        mlistview_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mlistview_activity.setVisibility(View.GONE);
                // Reset first so that choosing the opt-out entry leaves an empty id rather than
                // the id of an earlier choice.
                activityStrId = "";
                // The appended opt-out entry is recognised only by its title, so renaming it in
                // initData would need the same change here.
                if (!"不参加活动".equalsIgnoreCase(activityList.get(position).getTitle())) {
                    activityStrId = activityList.get(position).getId() + "";
                }
                mTvYesOrNo.setText(activityList.get(position).getTitle());
            }
        });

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
        mEdtTitle = (EditText) findViewById(R.id.edt_title);
        mEdtContent = (EditText) findViewById(R.id.edt_content);
        mEdtOriginal = (EditText) findViewById(R.id.edt_original);
        mEdtCn = (EditText) findViewById(R.id.edt_cn);
        mEdtCorporationName = (EditText) findViewById(R.id.edt_corporation_name);
        // The CN field starts out filled with the stored user's nickname, so the user can usually
        // leave it as is.
        String nickName = FileIOUtils.getInstance().getUserInfoBean().getNickName();
        mEdtCn.setText(nickName);
        mEdtCosName = (EditText) findViewById(R.id.edt_cos_name);

        // These text fields are made unfocusable when the keyboard hides, so a tap reaches the
        // click listener, which makes the field focusable again and opens the keyboard.
        mEdtTitle.setOnClickListener(this);
        mEdtContent.setOnClickListener(this);
        mEdtOriginal.setOnClickListener(this);
        mEdtCn.setOnClickListener(this);
        mEdtCosName.setOnClickListener(this);
        mTvPostShowPic.setOnClickListener(this);
        activity_issue_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IssueActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
            }
        });
        activity_issue_tv_add.setOnClickListener(this);
        title_left.setOnClickListener(this);
        SoftKeyBoardListener.setListener(IssueActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mTvPostShowPic.setVisibility(View.INVISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                // When the keyboard closes, the tag input row is dismissed and every text field
                // loses focusability, which sets up the tap-to-edit cycle in onClick.
                activity_issue_ll_add_lable.setVisibility(View.GONE);
                mTvPostShowPic.setVisibility(View.VISIBLE);
                mEdtTitle.setFocusable(false);
                mEdtContent.setFocusable(false);
                mEdtOriginal.setFocusable(false);
                mEdtCn.setFocusable(false);
                mEdtCosName.setFocusable(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply with result code ImagePicker.RESULT_CODE_ITEMS that carries data and answers IMAGE_PICKER is
        // handled; anything else is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                // The picker returns its selection as a serialized ArrayList of ImageItem.
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                for (int i = 0; i < images.size(); i++) {
                    ImageItem item1 = images.get(i);
                    L.e("qpf", "图片宽高 -- " + item1.width + "," + item1.height);
                    // Integer division, so the whole batch is refused if any image is at least
                    // seven times taller than it is wide: 700x100 gives 7 and is rejected, 690x100
                    // gives 6 and passes. A width of 0 skips the check. Nothing is uploaded when
                    // any image fails.
                    if (item1.width != 0 && item1.height / item1.width > 6) {
                        CommonUtils.showToast("您选择的图片【" + item1.name + "】尺寸不符合规范，请重新选择！", IssueActivity.this);
                        return;
                    }
                }

                if (qiniuToken == null) {
                    CommonUtils.showToast("网络异常，请重试！", IssueActivity.this);
                    return;
                }

                // One modal spinner covers the whole batch and cannot be dismissed by touching
                // outside it.
                final LoadingView pd = new LoadingView(IssueActivity.this, R.style.CustomDialog);
                pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pd.setCanceledOnTouchOutside(false);
                pd.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
                pd.setMessage("上传中...");
                pd.show();
                final int[] pending = {images.size()};

                for (int i = 0; i < images.size(); i++) {
                    final ImageItem item = images.get(i);
                    String imagePath = item.path;
                    L.e("qpf", "压缩前 -- imagePath  -- " + imagePath + "压缩前大小 --- " + item.size);
                    // Long division down to whole mebibytes, so files of 10 MiB or more are
                    // compressed first; a 10,485,760-byte file qualifies, one byte less does not.
                    if (item.size / 1024 / 1024 >= 10) {
                        imagePath = ImageNewUtils.compressBitmap(imagePath, 10 * 1024);
                        L.e("qpf", "压缩后 -- imageNewPath  -- " + imagePath);
                        // The compressed path replaces the item's path only when compression
                        // returned one; otherwise the original file is uploaded.
                        if (imagePath != null) item.path = imagePath;
                    }

                    L.e("qpf", "android" + CommonUtils.getRandomString(8) + System.currentTimeMillis());
                    // Each file gets a new object key of "android", eight random characters, the
                    // current millis and ".jpg". This relies on qiniuToken having been loaded by
                    // getQiNiuToken. Uploads run at the same time and their callbacks can arrive
                    // in any order.
                    MyApplication.uploadManager.put(item.path, "android" + CommonUtils.getRandomString(8) + System.currentTimeMillis() + ".jpg", qiniuToken.getToken(),
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    if (info.isOK()) {
                                        Log.e("qiniu", "Upload Success");
                                        // Successful uploads go to the front, keeping the null
                                        // placeholder at the end; the key recorded here is what
                                        // verificationEdt later sends to the server.
                                        imageItems.addFirst(new ImageBeen(item.path, key));
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        Log.e("qiniu", "Upload Fail");
                                        CommonUtils.showToast("图片上传失败，请重试！", IssueActivity.this);
                                    }
                                    Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                    // The spinner is dismissed once every upload of the batch has
                                    // reported back, whether it succeeded or failed.
                                    if (--pending[0] == 0) {
                                        pd.dismiss();
                                    }
                                }
                            }, null);
                }
            }
        }
    }

    private void initData() {
        //获取活动数据
        BaseOkGoUtils.getOkGo("https://www.app.example/api/Activity/GetSTActivity", new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                // A null or empty response hides the activity row entirely.
                if (o != null && !"".equals(o.toString())) {
                    L.e("qpf", "获取活动 -- " + o.toString());
                    activityList = JsonUtils.objBeanToList(o, ActivityBeen.class);
                    if (activityList.size() > 0) {
                        // The opt-out entry is added only when at least one real activity came
                        // back.
                        activityList.add(new ActivityBeen("不参加活动"));
                    }
                    mLlActivity.setVisibility(View.VISIBLE);
                    mlistview_activity.setAdapter(new ActivityAdapter(IssueActivity.this, activityList));
                } else {
                    mLlActivity.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErr(String msg) {

            }

            @Override
            public void onFailed(String e) {

            }
        });
        // Seeds the placeholder that becomes the permanent add tile at the end of the grid.
        imageItems.add(new ImageBeen(null, null));
        adapter = new PicAdapter(this, imageItems, new onDeleteItemClick() {

            @Override
            public void onDeleteItem(int position) {
                // Positions come from the adapter's current binding; after the list changes the
                // grid is refreshed, so each cell's position stays in step with imageItems.
                imageItems.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onWatchBigPic(int position) {
                if (position == imageItems.size()) {
                    Intent intent = new Intent(IssueActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKER);
                } else {
                    // Builds the preview list from every entry with a path, which skips the
                    // placeholder, and passes the tapped position so the viewer opens on that
                    // image.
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
                    CommonUtils.jumpActivity(IssueActivity.this, BrowsePhotoActivity.class, "imgs", map);
                }
            }
        });

        mGvSelectPic.setAdapter(adapter);
        mGvSelectPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                ImageBeen imageBeen = imageItems.get(position);
                // Only a tap on the placeholder cell opens the picker; image cells handle their
                // own taps in PicAdapter.
                if (imageBeen.getPath() == null) {
                    Intent intent = new Intent(IssueActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKER);
                }
            }
        });
        ((TextView) findViewById(R.id.common_toolbar_center_title)).setText("发布cos");
        title_left.setImageResource(R.mipmap.back_white);
        title_left.setVisibility(View.VISIBLE);
        // Draws the initial chip row, which holds only the add-tag chip because no tags are chosen
        // yet.
        initlabel();
    }

    /**
     * Builds one suggestion chip per entry in mVals; a tap adds that name to the chosen tags
     * unless it is already there, which shows a toast instead.
     */
    public void initTag() {
        for (int i = 0; i < mVals.size(); i++) {
            TextView tv = (TextView) mInflater.inflate(R.layout.show_pic_tag, issue_his_flowLayout, false);
            tv.setText(mVals.get(i));
            final String str = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (String name : is_add_list) {
                        if (name.equals(str)) {
                            SPUtils.showToast(IssueActivity.this, "该标签已经存在了");
                            return;
                        }
                    }
                    // The chosen-tag row is cleared before initlabel redraws it, because initlabel
                    // only appends views.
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
     * Draws one chip per chosen tag, then a final add-tag chip. Callers must clear
     * issue_flowLayout first or chips would be duplicated.
     */
    private void initlabel() {
        for (int i = 0; i < is_add_list.size() + 1; i++) {
            final TextView tv = (TextView) mInflater.inflate(R.layout.show_pic_tag, issue_his_flowLayout, false);
            // The extra loop pass, i equal to the list size, produces the add-tag chip; with two
            // tags, indexes 0 and 1 are tags and index 2 is the add chip.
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
                tv.setText(is_add_list.get(i) + " ×");
                tv.getText().toString();
                // The captured index stays valid because every removal clears the row and rebuilds
                // all chips with fresh indexes.
                final int num = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        issue_flowLayout.removeAllViews();
                        is_add_list.remove(num);
                        initlabel();
                    }
                });
            }
            issue_flowLayout.addView(tv);
        }
    }

    /**
     * Opens the tag input row, moves focus to its field and forces the keyboard up.
     */
    private void showEditText() {
        activity_issue_ll_add_lable.setVisibility(View.VISIBLE);
        activity_issue_et.setFocusable(true);
        activity_issue_et.setFocusableInTouchMode(true);
        activity_issue_et.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity_issue_et, InputMethodManager.SHOW_FORCED);
        activity_issue_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus closes the input row; in both cases the publish button is shown
                // again.
                if (!hasFocus) {
                    activity_issue_ll_add_lable.setVisibility(View.GONE);
                    mTvPostShowPic.setVisibility(View.VISIBLE);
                } else {
                    mTvPostShowPic.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fetches the upload token from the server using the session token; until it arrives
     * qiniuToken is null, and the add tile in PicAdapter refuses to open the picker.
     */
    public void getQiNiuToken() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        BaseOkGoUtils.getOkGo(params, "https://www.app.example/api/QiNiu/GetTokenForShowPic", this, new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                // The parsed result is kept for every later upload in this screen.
                qiniuToken = JsonUtils.parseJsonWithGson(o, QiNiuToken.class);
            }

            @Override
            public void onFailed(String e) {

            }

            @Override
            public void onErr(String msg) {
                L.e("qpf", "qiniu --> " + msg);
            }
        });
    }

    /**
     * Handles the back arrow, taps on the text fields, the add-tag button and the publish button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toolbar_left_img:
                finish();
                break;
            case R.id.edt_title:
                // Each field is made focusable again before it requests focus, undoing the
                // keyBoardHide reset.
                KeyBoardUtils.showKeyboard(mEdtTitle, this);
                mEdtTitle.setFocusable(true);
                mEdtTitle.setFocusableInTouchMode(true);
                mEdtTitle.requestFocus();
                break;
            case R.id.edt_content:
                KeyBoardUtils.showKeyboard(mEdtContent, this);
                mEdtContent.setFocusable(true);
                mEdtContent.setFocusableInTouchMode(true);
                mEdtContent.requestFocus();
                break;
            case R.id.edt_original:
                KeyBoardUtils.showKeyboard(mEdtOriginal, this);
                mEdtOriginal.setFocusable(true);
                mEdtOriginal.setFocusableInTouchMode(true);
                mEdtOriginal.requestFocus();
                break;
            case R.id.edt_cn:
                KeyBoardUtils.showKeyboard(mEdtCn, this);
                mEdtCn.setFocusable(true);
                mEdtCn.setFocusableInTouchMode(true);
                mEdtCn.requestFocus();
                break;
            case R.id.edt_cos_name:
                KeyBoardUtils.showKeyboard(mEdtCosName, this);
                mEdtCosName.setFocusable(true);
                mEdtCosName.setFocusableInTouchMode(true);
                mEdtCosName.requestFocus();
                break;
            case R.id.tv_add:
                addEdtTags();
                break;
            case R.id.tv_post_show_pic:
                postShowPic();
                break;
        }
    }

    /**
     * Adds the typed tag after trimming. An empty name shows a toast and still closes the input
     * row; a duplicate shows a toast and returns early, leaving the row open with the text kept.
     */
    private void addEdtTags() {
        String name = activity_issue_et.getText().toString().trim();
        if ("".equals(name)) {
            CommonUtils.showToast("添加标签不能为空", this);
        } else {
            for (String nm : is_add_list) {
                if (nm.equals(name)) {
                    Toast.makeText(IssueActivity.this, "该标签已经存在了", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            issue_flowLayout.removeAllViews();
            is_add_list.add(name);
            initlabel();
        }
        // After a successful add or an empty attempt, the input row is hidden, cleared and the
        // keyboard closed.
        activity_issue_ll_add_lable.setVisibility(View.GONE);
        activity_issue_et.setText("");
        KeyBoardUtils.closeKeybord(IssueActivity.this, activity_issue_et);
    }


    /**
     * Sends the post only after verificationEdt has checked the input and rebuilt mapPostShowPic;
     * success closes the screen, and failure or an error shows a retry toast.
     */
    private void postShowPic() {
        boolean verification = verificationEdt();
        if (!verification) {
            return;
        }
        BaseOkGoUtils.upJsonOkGo(mapPostShowPic, "https://www.app.example/api/ShowPic/Publish", this, new ResultListener() {
            @Override
            public void onSucceeded(Object msg) {
                L.e("发布完成!" + msg);
                finish();
            }

            @Override
            public void onErr(String msg) {
                L.e("发布错误!" + msg.toString());
                Toast.makeText(IssueActivity.this, "发布失败请重试!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(String e) {
                L.e("发布失败!" + e);
                Toast.makeText(IssueActivity.this, "发布失败请重试!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the form in this order and stops at the first problem with a toast: title, original
     * work, CN, role name, at least one tag, at least one uploaded image. Description and
     * corporation name may be empty. On success it fills mapPostShowPic.
     */
    private boolean verificationEdt() {
        // Reset on every call, so repeated publish attempts never carry over image entries from an
        // earlier try.
        imageMaps = new ArrayList<>();

        title = mEdtTitle.getText().toString().trim();
        content = mEdtContent.getText().toString().trim();
        original = mEdtOriginal.getText().toString().trim();
        cn_3 = mEdtCn.getText().toString().trim();
        cosName = mEdtCosName.getText().toString().trim();

        if (title.equals("")) {
            CommonUtils.showToast("请输入标题", this);
            return false;
        }

        if (original.equals("")) {
            CommonUtils.showToast("请输入原作", this);
            return false;
        }

        if (cn_3.equals("")) {
            CommonUtils.showToast("请输入CN", this);
            return false;
        }

        if (cosName.equals("")) {
            CommonUtils.showToast("请输入角色名", this);
            return false;
        }

        if (is_add_list.size() == 0) {
            CommonUtils.showToast("请添加标签", this);
            return false;
        }

        addTags = "";
        //所有的标签;隔开
        for (int i = 0; i < is_add_list.size(); i++) {
            String tag = is_add_list.get(i);
            // Joins the tags with semicolons and no trailing separator: ["a", "b"] becomes "a;b".
            addTags = "".equals(addTags) ? addTags : addTags + ";";
            addTags += tag;
        }

        // A size of 1 means only the placeholder is present, so no image has been uploaded.
        if (imageItems == null || imageItems.size() <= 1) {
            CommonUtils.showToast("请添加cosplay图片", this);
            return false;
        }

        // Stops one short of the end to skip the placeholder and numbers the images from 1 in grid
        // order; three uploads give Sort values 1, 2 and 3.
        for (int i = 0; i < imageItems.size() - 1; i++) {
            ImageBeen imageBeen = imageItems.get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("Key", imageBeen.getKey());
            map.put("Sort", i + 1);
            imageMaps.add(map);
        }

        CorporationName = mEdtCorporationName.getText().toString().trim();
        int id = FileIOUtils.getInstance().getUserId();
        mapPostShowPic = new HashMap<>();
        mapPostShowPic.put("title", title);
        mapPostShowPic.put("UserId", id);
        mapPostShowPic.put("NickName", cn_3);
        mapPostShowPic.put("Description", content);
        mapPostShowPic.put("Original", original);
        mapPostShowPic.put("Role", cosName);
        mapPostShowPic.put("Tag", addTags);
        mapPostShowPic.put("CorporationName", CorporationName);
        mapPostShowPic.put("QiNius", imageMaps);
        // ActivityId is left out when no activity row was ever chosen, and sent as "" when the
        // opt-out entry was picked.
        if (activityStrId != null)
            mapPostShowPic.put("ActivityId", activityStrId);
        return true;
    }

    /**
     * Requests role-type tags and hands their names to initTag for the suggestion row.
     */
    public void getRoleTag() {
        Map<String, Object> params = new HashMap<>();
        params.put("types", "role");
        BaseOkGoUtils.getOkGo(params, "https://www.app.example/api/Dictionary/GetTags", IssueActivity.this, new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                List<TagBeen> tagBeens = JsonUtils.objBeanToList(o, TagBeen.class);
                tags = tagBeens;
                for (TagBeen bean : tags) {
                    mVals.add(bean.getName());
                }
                initTag();
            }

            @Override
            public void onErr(String msg) {

            }

            @Override
            public void onFailed(String e) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard for all of the form's fields when the screen loses focus.
        KeyBoardUtils.closeKeybord(this, mEdtTitle, mEdtContent, mEdtOriginal, mEdtCn, mEdtCosName);
    }

    /**
     * Grid adapter over the same list as imageItems, so changes made by the activity show after
     * notifyDataSetChanged. Image cells raise delete and preview events through onDeleteItemClick,
     * and the add tile opens the picker.
     */
    class PicAdapter extends BaseAdapter {
        private final List<ImageBeen> data;
        private final Context mContext;
        private final onDeleteItemClick onDeleteItem;

        public PicAdapter(Context context, List<ImageBeen> imageItems, onDeleteItemClick onDeleteItemClick) {
            mContext = context;
            data = imageItems;
            onDeleteItem = onDeleteItemClick;
        }

        @Override
        public int getCount() {
            return data.size();
        }


        @Override
        public Object getItem(int position) {
            // Returns no item and a zero id; the grid's listeners work from positions into
            // imageItems instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final String path = data.get(position).getPath();
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_image,
                        null);
                holder.mIvItem = (ImageView) convertView.findViewById(R.id.iv_item);
                holder.mIvDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every recycled cell is reset to the add icon first; image cells then load their own
            // picture over it.
            GlideUtils.showPic(mContext, R.mipmap.add_image, holder.mIvItem);
            // A cell is the add tile when its entry has no path or it is the last position, which
            // the placeholder always holds.
            if (path == null || position == data.size() - 1) {
                GlideUtils.showPic(mContext, R.mipmap.add_image, holder.mIvItem);
                holder.mIvDelete.setVisibility(View.GONE);
                holder.mIvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refuses to open the picker until the upload token has loaded, because
                        // uploads need it, and asks for the token again.
                        if (qiniuToken == null) {
                            getQiNiuToken();
                            CommonUtils.showToast("网络异常，请重试！", IssueActivity.this);
                            return;
                        }
                        // Caps the whole selection at 20 images: data.size() includes the
                        // placeholder, so with 4 uploaded, 20 - 5 + 1 = 16 more may be picked.
                        MyApplication.imagePicker.setSelectLimit(20 - data.size() + 1);
                        MyApplication.imagePicker.setMultiMode(true);
                        MyApplication.imagePicker.setCrop(false);
                        Intent intent = new Intent(IssueActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, IMAGE_PICKER);
                    }
                });
            } else {
                holder.mIvDelete.setVisibility(View.VISIBLE);
                GlideUtils.showPicPlaceholderAndError(mContext, path, R.mipmap.default_image, R.mipmap.default_image, holder.mIvItem);
                holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured when the cell is bound and is passed back to
                        // the activity, which removes that entry and refreshes the grid.
                        onDeleteItem.onDeleteItem(position);
                    }
                });
                holder.mIvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteItem.onWatchBigPic(position);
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
     * Callbacks from grid cells to the activity: removing an image at a position and opening the
     * full-screen viewer at a position.
     */
    interface onDeleteItemClick {
        void onDeleteItem(int position);

        void onWatchBigPic(int position);
    }

}
