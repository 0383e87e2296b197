/*
 * Lets the user write a question with a title, a description and pictures, uploads each picked
 * picture to Qiniu storage, and posts the result as JSON. onCreate binds the views and fills the
 * form from an optional DayBeen passed in the intent. It then requests an upload token, which the
 * add-picture tile and the upload step both depend on. imageItems is the list shared with the grid
 * adapter: uploaded pictures are prepended, and its last entry is a placeholder with a null path
 * and key that draws the add-picture tile. On submit, verifyEdt copies the form and picture keys
 * into mapPushRent, which pushQuestions then sends.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.app.ProgressDialog;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.custom_view.MyGridView;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.AppManager;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.ImageNewUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.KeyBoardUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ShengShiQuJsonBean;
import cn.jalnera.miaoji.common.util.SoftKeyBoardListener;
import cn.jalnera.miaoji.common.view.LoadingView;
import cn.jalnera.miaoji.home.bean.QiNiusBean;
import cn.jalnera.miaoji.jishi.been.DayBeen;
import cn.jalnera.miaoji.picture.activity.BrowsePhotoActivity;
import cn.jalnera.miaoji.picture.bean.ImageBeen;
import cn.jalnera.miaoji.picture.bean.QiNiuToken;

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

/**
 * Acts as the click listener for its own submit text and back arrow; the onClick method below
 * dispatches on view id.
 */
public class PushQuestionsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.gv_select_pic)
    MyGridView mGvSelectPic;

    @BindView(R.id.edt_title)
    EditText mEdtTitle;

    @BindView(R.id.edt_detail)
    EditText mEdtDetail;

    @BindView(R.id.tv_post_show_pic)
    TextView mTvPostShowPic;

    @BindView(R.id.common_toolbar_center_title)
    TextView common_toolbar_center_title;

    @BindView(R.id.common_toolbar_left_img)
    ImageView title_left;
    private BaseAdapter adapter;
    /**
     * Request code for the image picker; onActivityResult only processes picker results that carry
     * it.
     */
    private int IMAGE_PICKER = 0;

    /**
     * Backing list for PicAdapter, which holds the same reference. Once initView has run it ends
     * with one ImageBeen(null, null) placeholder, so real pictures sit at indices 0 to size-2.
     */
    private LinkedList<ImageBeen> imageItems = new LinkedList<>();
    /**
     * Request body filled by verifyEdt and sent by pushQuestions; the same map instance is kept
     * for the activity's lifetime.
     */
    private Map<String, Object> mapPushRent = new HashMap<>();

    /**
     * Set asynchronously by getQiNiuToken and null until that request succeeds; the add tile
     * refuses to open the picker while it is null.
     */
    private QiNiuToken qiniuToken;
    /**
     * Session token read from FileIOUtils at creation and sent as the "token" parameter when
     * requesting the upload token.
     */
    private String token = "";
    private String title;
    private String detail;
    /**
     * Non-null when an existing question is passed in; its code is then added to the request body.
     */
    private DayBeen questionsDetail;
    private List<Map<String, Object>> imageMaps;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_clothes);
        ButterKnife.bind(this);
        token = FileIOUtils.getInstance().getToken();

        // When the "questionsDetail" extra is absent this is null, setData does nothing, and the
        // form starts blank.
        questionsDetail = (DayBeen) getIntent().getSerializableExtra("questionsDetail");
        // initView must run before setData, because setData calls notifyDataSetChanged on the
        // adapter that initView creates.
        initView();
        setData();
        //获取七牛的token
        getQiNiuToken();
        initData();
    }

    /**
     * Rebuilds imageItems from the passed question so the grid shows its existing pictures,
     * followed by a fresh placeholder.
     */
    private void setData() {
        if (questionsDetail != null) {
            mEdtTitle.setText(questionsDetail.getTitle());
            mEdtDetail.setText(questionsDetail.getDescription());

            // Clearing removes the placeholder added by initView, so the list still ends with
            // exactly one; for example, two stored pictures give [p1, p2, placeholder] and a count
            // of 3.
            imageItems.clear();
            // Requires getQiNius() to return a list whenever a question is passed in.
            for (int i = 0; i < questionsDetail.getQiNius().size(); i++) {
                QiNiusBean qiNiusBean = questionsDetail.getQiNius().get(i);
                imageItems.add(new ImageBeen(qiNiusBean.getPath(), qiNiusBean.getKey()));
            }
            imageItems.add(new ImageBeen(null, null));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 校验数据
     */
    private boolean verifyEdt() {
        // Trimmed values are stored in fields so the request map below can read them.
        title = mEdtTitle.getText().toString().trim();
        detail = mEdtDetail.getText().toString().trim();
        // Rejects the form with a toast when CommonUtils.strNNCheck does not accept the title or
        // the title is longer than 100 characters.
        if (!CommonUtils.strNNCheck(title) || title.length() > 100) {
            if (title.length() > 100) {
                CommonUtils.showToast("日常内容不能超过100字哦！", this);
                return false;
            }
            CommonUtils.showToast("请输入日常内容！", this);
            return false;
        }
        // One map per real picture; the loop stops at size-1 to skip the trailing placeholder, and
        // Sort is 1-based. For [a, b, placeholder] this yields {Key a, Sort 1} and {Key b, Sort
        // 2}.
        imageMaps = new ArrayList<>();
        for (int i = 0; i < imageItems.size() - 1; i++) {
            ImageBeen imageItem = imageItems.get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("Key", imageItem.getKey());
            map.put("Sort", i + 1);
            imageMaps.add(map);
        }
        // The existing code is sent only when editing, so the same endpoint serves both editing
        // and creating.
        if (questionsDetail != null) {
            mapPushRent.put("code", questionsDetail.getCode());
        }
        mapPushRent.put("Type", "question");
        mapPushRent.put("UserId", FileIOUtils.getInstance().getUserId());
        mapPushRent.put("Title", title);
        mapPushRent.put("Description", detail);
        // QiNius is added only when the list holds at least one real picture besides the
        // placeholder.
        if (imageItems.size() > 1)
            mapPushRent.put("QiNius", imageMaps);
        else
            mapPushRent.remove("QiNius");

        mapPushRent.put("UserId", FileIOUtils.getInstance().getUserId());
        return true;
    }

    /**
     * 初始化
     */
    protected void initView() {
        mTvPostShowPic.setOnClickListener(this);
        common_toolbar_center_title.setText("发布问答");
        title_left.setOnClickListener(this);

        // Seeds the placeholder so an empty grid still shows the add-picture tile.
        imageItems.add(new ImageBeen(null, null));
        adapter = new PicAdapter(this, imageItems, new onDeleteItemClick() {
            @Override
            public void onDeleteItem(int posotion) {
                // Position comes from the tile's index in imageItems, and the adapter only offers
                // delete on real picture tiles.
                imageItems.remove(posotion);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onWatchBigPic(int position) {
                // Any other position opens the photo browser with all non-null paths. Because the
                // placeholder is last, each picture's index in that list matches its grid
                // position.
                if (position == imageItems.size()) {
                    Intent intent = new Intent(PushQuestionsActivity.this, ImageGridActivity.class);
                    PushQuestionsActivity.this.startActivityForResult(intent, IMAGE_PICKER);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < imageItems.size(); i++) {
                        ImageBeen imageItem = imageItems.get(i);
                        if (imageItem.getPath() != null)
                            list.add(imageItem.getPath());
                    }
                    map.put("list", list);
                    map.put("position", position);
                    CommonUtils.jumpActivity(PushQuestionsActivity.this, BrowsePhotoActivity.class, "imgs", map);
                }
            }
        });
        mGvSelectPic.setAdapter(adapter);
        // Hides the submit text while the soft keyboard is shown and restores it when the keyboard
        // hides.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mTvPostShowPic.setVisibility(View.INVISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                mTvPostShowPic.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with result code ImagePicker.RESULT_CODE_ITEMS that answer the IMAGE_PICKER request, and that carry
        // data, are processed.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    ImageItem item = images.get(i);
                    L.e("qpf", "图片宽高 -- " + item.width + "," + item.height);
                    // The aspect check uses integer division: width 100 and height 700 give 7,
                    // which is rejected; height 650 gives 6, which passes. A zero width is skipped
                    // to avoid dividing by zero. One rejected image aborts the whole batch before
                    // any upload starts.
                    if (item.width != 0) {
                        if (item.height / item.width > 6) {
                            CommonUtils.showToast("您选择的图片【" + item.name + "】尺寸不符合规范，请重新选择！", this);
                            return;
                        }
                    }
                }
                // A modal spinner that stays until every image's upload completes; touching
                // outside does not cancel it.
                final LoadingView pd = new LoadingView(this, R.style.CustomDialog);
                pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pd.setCanceledOnTouchOutside(false);
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setMessage("上传中...");
                pd.show();
                final int[] pending = {images.size()};

                for (int i = 0; i < images.size(); i++) {
                    final ImageItem item = images.get(i);
                    L.e("qpf", "压缩前 -- imagePath  -- " + item.path + "压缩前大小 --- " + item.size);
                    //图片过大先压缩
                    if (item.size / 1024 / 1024 >= 5) {
                        String imageNewPath = ImageNewUtils.compressBitmap(item.path, 5 * 1024);
                        L.e("qpf", "压缩后 -- imageNewPath  -- " + imageNewPath);
                        if (imageNewPath != null)
                            item.path = imageNewPath;
                    }
                    L.e("qpf", "android" + CommonUtils.getRandomString(8) + System.currentTimeMillis());
                    // Each upload gets a key built from "android", eight random characters, the
                    // current millis and ".jpg", and is signed with the token fetched in
                    // getQiNiuToken.
                    MyApplication.uploadManager.put(item.path, "android" + CommonUtils.getRandomString(8) + System.currentTimeMillis() + ".jpg", qiniuToken.getToken(),
                            new UpCompletionHandler() {
                                @Override
                                public void complete(final String key, final ResponseInfo info, final JSONObject res) {
                                    // A successful upload is prepended, so the newest pictures
                                    // appear first and the placeholder stays last. A failed upload
                                    // is only logged and never appears in the grid.
                                    if (info.isOK()) {
                                        Log.e("qiniu", "Upload Success");
                                        imageItems.addFirst(new ImageBeen(item.path, key));
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        Log.e("qiniu", "Upload Fail");
                                    }
                                    Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                    // Dismisses the dialog once every upload in the selection
                                    // has completed.
                                    if (--pending[0] == 0)
                                        pd.dismiss();
                                }
                            }, null);
                }
            }
        }
    }

    private void initData() {
        // A grid item click opens the picker only for the placeholder tile, which is the one with
        // a null path.
        mGvSelectPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (imageItems.get(position).getPath() == null) {
                    openPicker();
                }
            }
        });
        title_left.setImageResource(R.mipmap.back_white);
        title_left.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the Qiniu upload token using the session token and parses it into qiniuToken.
     * Failures are ignored and errors only logged, leaving qiniuToken null.
     */
    public void getQiNiuToken() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        BaseOkGoUtils.getOkGo(map, "https://www.app.example/api/QiNiu/GetTokenForShowPic", this, new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                qiniuToken = JsonUtils.parseJsonWithGson(result, QiNiuToken.class);
            }

            @Override
            public void onFailed(String failed) {
            }

            @Override
            public void onErr(String err) {
                L.e("qpf", "qiniu --> " + err);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_post_show_pic:
                // Posts only when verifyEdt accepted the form and has refreshed mapPushRent.
                if (verifyEdt())
                    pushQuestions(mapPushRent);
                break;
            case R.id.common_toolbar_left_img:
                finish();
                break;
        }
    }

    /**
     * Callbacks from adapter tiles to the activity, both keyed by grid position: delete a picture,
     * or open the picture viewer.
     */
    interface onDeleteItemClick {
        void onDeleteItem(int posotion);

        void onWatchBigPic(int position);
    }

    /**
     * 发布问答
     */
    public void pushQuestions(Map<String, Object> mapPushRent) {
        // Sends mapPushRent as a JSON body. On success it shows a toast and closes this screen
        // through AppManager and finish(). A server failure message is shown to the user, while
        // errors are only logged.
        BaseOkGoUtils.upJsonOkGo(mapPushRent,
                "https://www.app.example/api/Market/OperateCommon?isTemp=0", PushQuestionsActivity.this, new ResultListener() {
                    @Override
                    public void onSucceeded(Object result) {
                        L.e("qpf", "发布日常 onSucceeded -- " + result.toString());
                        CommonUtils.showToast("发布成功！", PushQuestionsActivity.this);
                        AppManager.getAppManager().finishActivity(PushQuestionsActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailed(String failed) {
                        CommonUtils.showToast(failed, PushQuestionsActivity.this);
                        L.e("qpf", "发布日常 onFailed-- " + failed.toString());
                    }

                    @Override
                    public void onErr(String err) {
                        L.e("qpf", "发布日常 onErr-- " + err.toString());
                    }
                });
    }

    /**
     * Renders imageItems as tiles. Picture tiles show the image with a delete button; the last
     * tile, or any tile with a null path, shows the camera icon and opens the picker.
     */
    private void openPicker() {
        // Without an upload token, picked images could not be uploaded, so the
        // picker is not opened.
        if (qiniuToken == null) {
            getQiNiuToken();
            CommonUtils.showToast("网络异常，请重试！", PushQuestionsActivity.this);
            return;
        }
        // imageItems.size() includes the placeholder, so the limit keeps the total at 20
        // pictures: with 3 pictures the size is 4 and the limit is 17.
        MyApplication.imagePicker.setSelectLimit(20 - imageItems.size() + 1);
        MyApplication.imagePicker.setMultiMode(true);
        MyApplication.imagePicker.setCrop(false);
        Intent intent = new Intent(PushQuestionsActivity.this, ImageGridActivity.class);
        PushQuestionsActivity.this.startActivityForResult(intent, IMAGE_PICKER);
    }

    class PicAdapter extends BaseAdapter {

        private final Context mContext;
        private final List<ImageBeen> data;
        private final onDeleteItemClick onDeleteItem;

        public PicAdapter(Context context, List<ImageBeen> data, onDeleteItemClick onDeleteItem) {
            mContext = context;
            this.data = data;
            this.onDeleteItem = onDeleteItem;
        }

        @Override
        public int getCount() {
            // The count includes the placeholder tile.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are never looked up through the adapter; tile clicks are handled by per-view
            // listeners that capture the position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final String pic = data.get(position).getPath();
            ViewHolder holder;
            // Reuses the recycled row's ViewHolder so the two views are found only once per row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_image, null);
                holder.mIvItem = (ImageView) convertView.findViewById(R.id.iv_item);
                holder.mIvDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The camera icon is drawn first and replaced below when the tile holds a picture.
            GlideUtils.showPic(mContext, R.mipmap.camera_icon, holder.mIvItem);
            // Listeners are set again on every bind, so a recycled view always reports its current
            // position.
            if (pic != null && position != data.size() - 1) {
                holder.mIvDelete.setVisibility(View.VISIBLE);
                GlideUtils.showPicPlaceholderAndError(mContext, pic, R.mipmap.default_image, R.mipmap.default_image, holder.mIvItem);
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

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard for both text fields when the screen loses focus.
        KeyBoardUtils.closeKeybord(this, mEdtDetail, mEdtTitle);
    }

    /**
     * 以下为三级联动js数据处理
     */
    // 解析数据 并 组装成自己的bean类
    public ArrayList<ShengShiQuJsonBean> parseData(String result) {
        // Parses a JSON array and maps each element to a ShengShiQuJsonBean with Gson. On any
        // exception, such as a non-object element making optJSONObject return null, it prints the
        // stack trace and returns the elements parsed so far, which may be none.
        ArrayList<ShengShiQuJsonBean> list = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ShengShiQuJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), ShengShiQuJsonBean.class);
                list.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
