/*
 * Runs a form screen for creating a club activity: a name, a participant limit, a deadline, start
 * and end dates, a description, and a grid of pictures uploaded to Qiniu, all posted as one JSON
 * request. onCreate reads the user token and GroupId, builds the picture grid around a trailing
 * placeholder entry, and asynchronously fetches a Qiniu upload token. Pictures picked in
 * ImageGridActivity come back through onActivityResult, where they are optionally compressed,
 * uploaded one by one, and inserted ahead of the placeholder. The submit button runs verifyEdt,
 * which validates the inputs and fills mapPushRent, and then pushCreate sends that map. imageItems
 * is the single list shared by the activity and PicAdapter, and qiniuToken must have arrived
 * before any upload can start.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.custom_view.MyGridView;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.DateUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.ImageNewUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.KeyBoardUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.SoftKeyBoardListener;
import cn.jalnera.miaoji.common.view.LoadingView;
import cn.jalnera.miaoji.common.view.TimePickerView;
import cn.jalnera.miaoji.picture.activity.BrowsePhotoActivity;
import cn.jalnera.miaoji.picture.bean.ImageBeen;
import cn.jalnera.miaoji.picture.bean.QiNiuToken;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own OnClickListener, but onClick handles only the toolbar back image; the submit
 * view's listener is replaced in initClick.
 */
public class PushCreateCampaignActivity extends BaseActivity implements View.OnClickListener  {

    @BindView(R.id.edt_name)
    EditText mEdtName;

    @BindView(R.id.edt_max_people)
    EditText edt_max_people;

    @BindView(R.id.edt_cut_time)
    EditText edt_cut_time;

    @BindView(R.id.edt_start_time)
    EditText edt_start_time;
    @BindView(R.id.edt_end_time)
    EditText edt_end_time;

    @BindView(R.id.edt_detail)
    EditText mEdtDetail;

    @BindView(R.id.ll_cut_time)
    LinearLayout ll_cut_time;

    @BindView(R.id.ll_start_time)
    LinearLayout ll_start_time;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;

    /**
     * Epoch milliseconds of the picked dates; the picker checks treat 0 as not chosen yet.
     */
    private long cutTimeLong;
    private long startTimeLong;
    private long endTimeLong;

    /**
     * The form strings are refreshed from the fields on every verifyEdt call; token is the stored
     * user token sent when requesting the Qiniu token.
     */
    private String  Name,PeopleNum,CutTime,StartTime,EndTime,Detail, GroupId,token;
    private BaseAdapter adapter;
    private List<Map<String,Object>> imageMaps;
    private TimePickerView pvTime;
    /**
     * Type codes passed to showTimePickerView to choose which branch of the date checks runs.
     */
    private final int CUT_TIME = 0;
    private final int START_TIME = 1;
    private final int END_TIME = 2;

    /**
     * Request code for ImageGridActivity, matched in onActivityResult.
     */
    private int IMAGE_PICKER = 0;

    /**
     * Backing list of the picture grid, shared by reference with PicAdapter. It always ends with
     * the placeholder ImageBeen(null, null) added in initView, and uploads are inserted with
     * addFirst so that the placeholder stays last.
     */
    private LinkedList<ImageBeen> imageItems = new LinkedList<>();
    private ImageView title_left;
    private TextView mTvPostShowPic;
    private MyGridView mGvSelectPic;
    /**
     * Stays null until getQiNiuToken succeeds; the placeholder click refuses to open the picker
     * while it is null.
     */
    private QiNiuToken qiniuToken;
    /**
     * Request body written by verifyEdt and sent by pushCreate; it is reused across submits, so
     * each call overwrites the same keys.
     */
    private Map<String,Object> mapPushRent =new HashMap<>();

    /**
     * Callbacks from PicAdapter back to the activity; position is an index into imageItems.
     */
    interface onDeleteItemClick {
        void onDeleteItem(int position);

        void onWatchBigPic(int position);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_create_campaign);
        ButterKnife.bind(this);

        token = getIntent().getStringExtra("token");
        // The value stored in FileIOUtils replaces the intent extra, and this stored value is the
        // one sent by getQiNiuToken.
        token = FileIOUtils.getInstance().getToken();
        GroupId = getIntent().getStringExtra("GroupId");

        // initView must run before initClick, so that the submit listener set in initClick
        // replaces the one initView attaches; initData needs the views that initView looked up.
        initView();
        initClick();
        getQiNiuToken();
        initData();
    }

    private void initClick() {

        // Each date row opens the date picker for its own field.
        ll_cut_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerView(edt_cut_time, CUT_TIME);
            }
        });

        ll_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerView(edt_start_time, START_TIME);
            }
        });
        ll_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerView(edt_end_time, END_TIME);
            }
        });


        // Only when verifyEdt returns true, having filled mapPushRent, is the create request sent.
        findViewById(R.id.tv_post_show_pic).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (verifyEdt()) {
                            pushCreate();
                        }
                    }
                }
        );
    }

    /**
     * Builds a fresh date picker on every call and writes the chosen date into textView. The
     * checks only show a toast; they never reject the choice.
     */
    private void showTimePickerView(final TextView textView, final int type) {
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (type) {

                    // Stores the deadline, and checks run only if it lies in the future. Example:
                    // a deadline two days ahead with a start one day ahead gives a toast, and so
                    // does any future deadline while no start has been chosen.
                    case CUT_TIME:  //1 截止日期判断  当前时间《 截止 《发布时间（可以相等）

                        cutTimeLong = date.getTime();
                        if (cutTimeLong > System.currentTimeMillis()) {
                            if(startTimeLong!=0){
                                if (cutTimeLong > startTimeLong) {
                                    CommonUtils.showToast("您选择的时间有误！", PushCreateCampaignActivity.this);
                                }
                            }else{
                                CommonUtils.showToast("您选择的时间有误！", PushCreateCampaignActivity.this);
                            }
                            if (endTimeLong != 0 ) {   //截止小于结束
                                if (cutTimeLong > endTimeLong) {
                                    CommonUtils.showToast("您选择的时间有误！", PushCreateCampaignActivity.this);
                                }
                            }
                        }
                        break;

                    case START_TIME:  // 2 发布判断 时间大于当前时间  截止 《发布时间（可以相等）
                        startTimeLong = date.getTime();
                        if (startTimeLong > System.currentTimeMillis()) {
                            if(cutTimeLong!=0){
                                if (cutTimeLong > startTimeLong) {
                                    CommonUtils.showToast("您选择的时间有误！", PushCreateCampaignActivity.this);

                                }
                            }else{
                                CommonUtils.showToast("您选择的时间有误！", PushCreateCampaignActivity.this);
                            }
                            if (endTimeLong != 0 ) {   //开始小于结束
                                if (startTimeLong > endTimeLong) {
                                    CommonUtils.showToast("您选择的时间有误！", PushCreateCampaignActivity.this);
                                }
                            }
                        }

                        break;
                    // The end date is only recorded, with no check.
                    case END_TIME:
                        endTimeLong = date.getTime();

                        break;

                }


                // Runs after every branch, so the field shows the picked date even when a toast
                // warned about it.
                textView.setText(DateUtils.formatTimes(date.getTime()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitColor(0xFFFFFFFF)
                .setSubmitText("确定")
                .setCancelColor(0xFFFFFFFF)
                .setSubCalSize(16)
                .build();

        pvTime.show();
    }

    /**
     * Posts mapPushRent as JSON and must follow a successful verifyEdt. On success it shows a
     * toast and closes the screen, and onFailed and onErr show the message.
     */
    private void pushCreate() {

        BaseOkGoUtils.upJsonOkGo(mapPushRent, "https://www.campus-club.example/api/Corporation/Add", this, new ResultListener() {
            @Override
            public void onErr(String msg) {
                CommonUtils.showToast(msg,PushCreateCampaignActivity.this);
            }

            @Override
            public void onSucceeded(Object object) {
                CommonUtils.showToast("创建活动成功！",PushCreateCampaignActivity.this);
                finish();
            }

            @Override
            public void onFailed(String msg) {
            CommonUtils.showToast(msg,PushCreateCampaignActivity.this);
            }
        });
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast, so later checks and
     * the map filling are skipped. imageMaps is recreated on each call.
     */
    private boolean verifyEdt() {

        imageMaps = new ArrayList<>();

        Name = mEdtName.getText().toString().trim();
        PeopleNum = edt_max_people.getText().toString().trim();
        CutTime = edt_cut_time.getText().toString().trim();
        StartTime = edt_start_time.getText().toString().trim();
        EndTime = edt_end_time.getText().toString().trim();
        Detail = mEdtDetail.getText().toString().trim();


        // Each text field must pass CommonUtils.strNNCheck; the fields are trimmed first.
        if (!CommonUtils.strNNCheck(Name)) {
            CommonUtils.showToast("请输入名称！", this);
            return false;
        }
        if (!CommonUtils.strNNCheck(PeopleNum)) {
            CommonUtils.showToast("请输入活动招募人数！", this);
            return false;
        }
        if (!CommonUtils.strNNCheck(CutTime)) {
            CommonUtils.showToast("请输入报名截止时间！", this);
            return false;
        }
        if (!CommonUtils.strNNCheck(StartTime)) {
            CommonUtils.showToast("请输入活动开始时间！", this);
            return false;
        }
        if (!CommonUtils.strNNCheck(EndTime)) {
            CommonUtils.showToast("请输入活动结束时间！", this);
            return false;
        }

        if (!CommonUtils.strNNCheck(Detail)) {
            CommonUtils.showToast("请输入活动详细描述！", this);
            return false;
        }


        // The count includes the placeholder. Three uploaded pictures give size 4 and pass; ten
        // give size 11 and are rejected.
        if (imageItems == null || imageItems.size() < 4) {
            CommonUtils.showToast("最少添加3张图片", this);
            return false;
        } else if (imageItems == null || imageItems.size() > 10) {
            CommonUtils.showToast("最多添加9张图片", this);
            return false;
        } else {
            // Stops before the last entry, which is the placeholder. Sort is 1-based, so [A, B, C,
            // placeholder] yields A→1, B→2, C→3, and because uploads use addFirst, the newest
            // upload gets Sort 1.
            for (int i = 0; i < imageItems.size() - 1; i++) {
                ImageBeen imageBeen = imageItems.get(i);

                Map<String, Object> map = new HashMap<>();
                map.put("Key", imageBeen.getKey());
                map.put("Sort", i + 1);
                imageMaps.add(map);
            }
        }


        // Dates are sent as the formatted text from the edit fields, not as the epoch fields.
        // QiNius carries the Key/Sort maps built above.
        mapPushRent.put("Title", Name);
        mapPushRent.put("MaxJoinCount", PeopleNum);
        mapPushRent.put("CutTime", CutTime );

        mapPushRent.put("StartTime", StartTime);
        mapPushRent.put("StopTime", EndTime);
        mapPushRent.put("Description", Detail);
        mapPushRent.put("GroupId", GroupId);
        mapPushRent.put("UserId",FileIOUtils.getInstance().getUserId());
        mapPushRent.put("QiNius", imageMaps);

        return true;
    }

    protected void initView() {
        title_left = (ImageView) findViewById(R.id.common_toolbar_left_img);
        mGvSelectPic = (MyGridView) findViewById(R.id.gv_select_pic);
        mTvPostShowPic = (TextView) findViewById(R.id.tv_post_show_pic);
        mTvPostShowPic.setOnClickListener(this);
        title_left.setOnClickListener(this);
        // The placeholder must remain the last element; PicAdapter draws the last position as the
        // add-picture button.
        imageItems.add(new ImageBeen(null, null));
        adapter = new PushCreateCampaignActivity.PicAdapter(this, imageItems, new PushCreateCampaignActivity.onDeleteItemClick() {
            @Override
            public void onDeleteItem(int position) {
                // Only non-placeholder cells show the delete icon, so the placeholder is never
                // removed this way.
                imageItems.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onWatchBigPic(int position) {

                if (position == imageItems.size()) {

                    Intent intent = new Intent(PushCreateCampaignActivity.this, ImageGridActivity.class);  //打开自带库
                    startActivityForResult(intent, IMAGE_PICKER);

                } else {
                    // Collects the paths of every entry that has one, which skips only the
                    // trailing placeholder, so position still indexes the same picture in the list
                    // passed to BrowsePhotoActivity.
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
                    CommonUtils.jumpActivity(PushCreateCampaignActivity.this, BrowsePhotoActivity.class, "imgs", map);
                }
            }
        });
        mGvSelectPic.setAdapter(adapter);

        // Hides the submit view while the soft keyboard is up, so it does not sit above the
        // keyboard, and shows it again when the keyboard closes.
        SoftKeyBoardListener.setListener(this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        mTvPostShowPic.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        mTvPostShowPic.setVisibility(View.VISIBLE);
                    }
                }
        );
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code ImagePicker.RESULT_CODE_ITEMS, together with request code IMAGE_PICKER and non-null data, is
        // handled; everything else is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {  //返回数据

            if (data != null && requestCode == IMAGE_PICKER) {  // 确定按钮点击
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS); // 得到原始Items


                // A first pass rejects the whole batch before anything is uploaded. Integer
                // division is used: 700×100 gives 7 and is rejected, 650×100 gives 6 and passes. A
                // width of 0 skips the check.
                for (int i = 0; i < images.size(); i++) {
                    ImageItem imageItem = images.get(i);
                    L.e("qpf", "图片宽高 -- " + imageItem.width + "," + imageItem.height);

                    if (imageItem.width != 0 && ((imageItem.height / imageItem.width) > 6)) {
                        CommonUtils.showToast("您选择的图片【" + imageItem.name + "】尺寸不符合规范，请重新选择！", this);
                        return;
                    }
                }

                // A modal spinner is shown before the uploads start; it is dismissed only from an
                // upload callback.
                final LoadingView pd = new LoadingView(this,
                        R.style.CustomDialog);
                pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pd.setCanceledOnTouchOutside(false);
                pd.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
                //        设置ProgressDialog 提示信息
                pd.setMessage("上传中...");
                //    让ProgressDialog显示
                pd.show();
                final int[] pending = {images.size()};
                for (int i = 0; i < images.size(); i++) {
                    final ImageItem item = images.get(i);
                    L.e("qpf", "压缩前 -- imagePath  -- " + item.path + "压缩前大小 --- " + item.size);

                    // size / 1024 / 1024 is whole MiB, so files of at least 5 MiB are compressed.
                    // The path is replaced only when compressBitmap returns non-null; otherwise
                    // the original file is uploaded.
                    if (item.size / 1024 / 1024 >= 5) {
                        String imageNewPath = ImageNewUtils.compressBitmap(item.path, 5 * 1024);   //压缩图片
                        L.e("qpf", "压缩后 -- imageNewPath  -- " + imageNewPath);

                        if (imageNewPath != null) {
                            item.path = imageNewPath;
                        }
                    }


                    L.e("qpf", "android" + CommonUtils.getRandomString(8) + "" + System.currentTimeMillis());

                    // The storage key is "android" plus 8 random characters, the current
                    // milliseconds and ".jpg", generated separately from the logged name above.
                    // Uploads run asynchronously and need qiniuToken to be set already.
                    MyApplication.uploadManager.put(item.path, "android" + CommonUtils.getRandomString(8) + "" + System.currentTimeMillis() + ".jpg", qiniuToken.getToken(),
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    if (info.isOK()) {
                                        Log.e("qiniu", "Upload Success");

                                        // addFirst keeps the placeholder last; the grid order
                                        // follows the order in which uploads completed, newest
                                        // first.
                                        imageItems.addFirst(new ImageBeen(item.path, key));
                                        adapter.notifyDataSetChanged();

                                    } else {
                                        Log.e("qiniu", "Upload Fail");
                                        CommonUtils.showToast("图片上传失败！", PushCreateCampaignActivity.this);
                                    }
                                    Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);

                                    // Counts down the pending uploads. The spinner closes when
                                    // the last of them completes, whether it succeeded or failed.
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


        // Tapping a cell opens the picker only for the placeholder, which is the entry with a null
        // path.
        mGvSelectPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (imageItems.get(position).getPath() == null) {
                    openPicker();
                }
            }
        });
        TextView commonToolbarTitle = (TextView) findViewById(R.id.common_toolbar_center_title);
        commonToolbarTitle.setText("创建社团活动");

        title_left.setImageResource(R.mipmap.back_white);
        title_left.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the Qiniu upload token asynchronously and parses it with Gson into qiniuToken.
     * Errors are only logged, and onFailed does nothing, leaving qiniuToken null.
     */
    public void getQiNiuToken() {

        Map<String,Object> mapToken = new HashMap<>();
        mapToken.put("token",token);
        BaseOkGoUtils.getOkGo(mapToken, "https://www.campus-club.example/api/QiNiu/GetTokenForShowPic", this, new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                qiniuToken = JsonUtils.parseJsonWithGson(object, QiNiuToken.class);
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_toolbar_left_img) {
            finish();
        }
    }


    /**
     * Renders imageItems: the last position, or any entry without a path, becomes the camera add
     * button, and every other entry shows its picture with a delete icon. Clicks are routed back
     * through onDeleteItemClick.
     */
    private void openPicker() {
        // Blocks the picker until the upload token has loaded, since
        // onActivityResult uses it directly.
        if (qiniuToken == null) {
            getQiNiuToken();
            CommonUtils.showToast("网络异常，请重试！", PushCreateCampaignActivity.this);
            return;
        }
        // The limit is 9 - size + 1; with three pictures plus the placeholder
        // (size 4), up to 6 can be picked.
        MyApplication.imagePicker.setSelectLimit(9 - imageItems.size() + 1);
        MyApplication.imagePicker.setMultiMode(true);
        Intent intent = new Intent(PushCreateCampaignActivity.this, ImageGridActivity.class);  //打开自带库
        startActivityForResult(intent, IMAGE_PICKER);
    }

    class PicAdapter extends BaseAdapter {

        private final Context mContext;
        private final List<ImageBeen> data;
        private final onDeleteItemClick onDeleteItem;

        class ViewHolder {
            ImageView mIvItem;
            ImageView mIvDelete;
        }

        public PicAdapter(Context context, List<ImageBeen> imgs, onDeleteItemClick onDeleteItem) {
            mContext = context;
            data = imgs;
            this.onDeleteItem = onDeleteItem;
        }

        @Override
        public int getCount() {
            // Includes the placeholder, so an empty selection still shows one cell.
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

            String path = data.get(position).getPath();

            PushCreateCampaignActivity.PicAdapter.ViewHolder vh = null;
            View view;
            // Reuses recycled views through the ViewHolder stored as the view tag.
            if (convertView == null) {

                vh = new PushCreateCampaignActivity.PicAdapter.ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_select_image, null);
                vh.mIvItem = (ImageView) view.findViewById(R.id.iv_item);
                vh.mIvDelete = (ImageView) view.findViewById(R.id.iv_delete);
                view.setTag(vh);
            } else {
                view = convertView;
                vh = (PushCreateCampaignActivity.PicAdapter.ViewHolder) convertView.getTag();
            }

            // The camera icon is drawn first, and the picture branch then replaces it with the
            // real image.
            GlideUtils.showPic(mContext, R.mipmap.camera_icon, vh.mIvItem);
            if (path == null || position == data.size() - 1) {
                GlideUtils.showPic(mContext, R.mipmap.camera_icon, vh.mIvItem);

                vh.mIvDelete.setVisibility(View.GONE);

                vh.mIvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPicker();
                    }
                });

            } else {
                vh.mIvDelete.setVisibility(View.VISIBLE);

                GlideUtils.showPicPlaceholderAndError(mContext, path, R.mipmap.default_image, R.mipmap.default_image, vh.mIvItem);

                // Listeners are reattached on every bind so that they capture the current
                // position, even when the view is recycled.
                vh.mIvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteItem.onDeleteItem(position);
                    }
                });
                vh.mIvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteItem.onWatchBigPic(position);
                    }
                });

            }

            return view;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Closes the soft keyboard for the listed fields when the screen pauses.
        KeyBoardUtils.closeKeybord(PushCreateCampaignActivity.this, mEdtName, mEdtDetail, edt_max_people,
                                    edt_start_time, edt_end_time);

    }
}
