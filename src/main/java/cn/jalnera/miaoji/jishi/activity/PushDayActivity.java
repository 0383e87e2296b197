/*
 * Screen that posts a "daycommon" entry made of text and up to twenty pictures stored on Qiniu, or
 * that edits an existing entry passed in the intent. onCreate reads the login token, builds the
 * picture grid, fills it from any existing entry, and then requests a Qiniu upload token.
 * imageItems is shared by the activity and PicAdapter. It holds uploaded pictures as path/key
 * pairs and always ends with one placeholder whose path is null, which acts as the "add" tile.
 * Picked pictures are uploaded one by one, and each success is inserted at the front. Tapping post
 * validates the text, gathers the picture keys in grid order into mapPushRent and sends it as
 * JSON.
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

public class PushDayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to the picker; onActivityResult checks it together with the result code.
     */
    private int IMAGE_PICKER = 0;
    /**
     * LinkedList so that uploads can be put at the front with addFirst while the null-path
     * placeholder stays at the end.
     */
    private LinkedList<ImageBeen> imageItems = new LinkedList<>();
    private DayBeen questionsDetail;//获得的问题详情
    private BaseAdapter adapter;
    private QiNiuToken qiniuToken;
    /**
     * Request body for posting; verifyEdt fills it and pushDay sends it.
     */
    private Map<String, Object> mapPushRent = new HashMap<>();
    private String detail;
    /**
     * Login token, sent only to fetch the Qiniu upload token.
     */
    private String token = "";
    /**
     * One map per real picture, holding "Key" (the Qiniu key) and "Sort" (its 1-based position).
     */
    private List<Map<String, Object>> imageMaps;
    @BindView(R.id.gv_select_pic)
    MyGridView mGvSelectPic;
    @BindView(R.id.edt_title)
    EditText mEdtTitle;
    @BindView(R.id.edt_detail)
    EditText mEdtDetail;
    @BindView(R.id.tv_post_show_pic)
    TextView mTvPostShowPic;
    @BindView(R.id.common_toolbar_left_img)
    ImageView title_left;
    @BindView(R.id.common_toolbar_center_title)
    TextView common_toolbar_center_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_day);
        ButterKnife.bind(this);
        //获得token进行请求
        token = FileIOUtils.getInstance().getToken();
        // Non-null only when an existing entry is being edited; setData then copies its text and
        // pictures into the screen.
        questionsDetail = (DayBeen) getIntent().getSerializableExtra("dayDetail");
        // initView must run before setData, because it creates the adapter that setData notifies.
        initView();
        setData();
        // qiniuToken stays null until this request succeeds; the add tile checks for that before
        // it opens the picker.
        getQiNiuToken();
        initData();
    }

    private void setData() {
        if (questionsDetail != null) {
            mEdtDetail.setText(questionsDetail.getTitle());
            // Clearing the list also drops the placeholder added by initView, and the placeholder
            // is added back after the pictures. For example, an entry with two pictures becomes
            // [p1, p2, placeholder].
            imageItems.clear();
            for (int i = 0; i < questionsDetail.getQiNius().size(); i++) {
                QiNiusBean qiNiusBean = questionsDetail.getQiNius().get(i);
                imageItems.add(new ImageBeen(qiNiusBean.getPath(), qiNiusBean.getKey()));
            }
            imageItems.add(new ImageBeen(null, null));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 验证输入框
     */
    private boolean verifyEdt() {
        detail = mEdtDetail.getText().toString().trim();
        // The request body is built only when CommonUtils.strNNCheck accepts the trimmed text. On
        // rejection, text over 200 characters gets its own message and anything else gets the
        // generic prompt.
        if (CommonUtils.strNNCheck(detail)) {
            imageMaps = new ArrayList<>();
            // Stopping at size()-1 skips the trailing placeholder. For [a, b, placeholder] this
            // gives {Key a, Sort 1} and {Key b, Sort 2}.
            for (int i = 0; i < imageItems.size() - 1; i++) {
                ImageBeen imageBeen = imageItems.get(i);
                Map<String, Object> map = new HashMap<>();
                map.put("Key", imageBeen.getKey());
                map.put("Sort", i + 1);
                imageMaps.add(map);
            }
            if (questionsDetail != null) {
                mapPushRent.put("code", questionsDetail.getCode());
            }
            mapPushRent.put("Type", "daycommon");
            mapPushRent.put("UserId", FileIOUtils.getInstance().getUserId());
            mapPushRent.put("Title", detail);
            // A size above one means at least one real picture sits in front of the placeholder.
            if (imageItems.size() > 1) {
                mapPushRent.put("QiNius", imageMaps);
            } else {
                mapPushRent.remove("QiNius");
            }
            return true;
        }
        if (detail.length() > 200) {
            CommonUtils.showToast("日常内容不能超过200字哦！", this);
            return false;
        }
        CommonUtils.showToast("请输入日常内容！", this);
        return false;
    }


    /**
     * 初始化view和传递的参数
     */
    protected void initView() {
        common_toolbar_center_title.setText("发布日常");
        title_left.setOnClickListener(this);
        mTvPostShowPic.setOnClickListener(this);
        // Added first so that an empty grid still shows the add tile.
        imageItems.add(new ImageBeen(null, null));
        adapter = new PicAdapter(PushDayActivity.this, imageItems, new onDeleteItemClick() {
            @Override
            public void onDeleteItem(int position) {
                imageItems.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onWatchBigPic(int position) {
                if (position == imageItems.size()) {
                    Intent intent = new Intent(PushDayActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKER);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    List<String> strs = new ArrayList<>();
                    // Only real pictures have a path. Because the placeholder is last, the index
                    // of each collected path matches its grid position, so the viewer opens at the
                    // tapped picture.
                    for (int i = 0; i < imageItems.size(); i++) {
                        ImageBeen imageBeen = imageItems.get(i);
                        if (imageBeen.getPath() != null) {
                            strs.add(imageBeen.getPath());
                        }
                    }
                    map.put("list", strs);
                    map.put("position", position);
                    CommonUtils.jumpActivity(PushDayActivity.this, BrowsePhotoActivity.class, "imgs", map);
                }
            }
        });

        mGvSelectPic.setAdapter(adapter);
        // Hides the post button while the soft keyboard is up and shows it again when the keyboard
        // closes.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result is accepted only with result code ImagePicker.RESULT_CODE_ITEMS and this screen's request
        // code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    ImageItem imageItem = images.get(i);
                    L.e("qpf", "图片宽高 -- " + imageItem.width + "," + imageItem.height);
                    int modelHeight = 6;
                    // This is integer division, so a picture is rejected when height/width rounds
                    // down to 7 or more. For example, 500x3500 gives 7 and is rejected, while
                    // 500x3400 gives 6 and passes. A width of 0 skips the check and avoids
                    // dividing by zero. One bad picture cancels the whole batch before any upload
                    // starts.
                    if (imageItem.width != 0 && imageItem.height / imageItem.width > modelHeight) {
                        CommonUtils.showToast("您选择的图片【" + imageItem.name + "】尺寸不符合规范，请重新选择！", this);
                        return;
                    }
                }
                // One dialog covers the whole batch of uploads.
                final LoadingView pd = new LoadingView(PushDayActivity.this, R.style.CustomDialog);
                pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pd.setCanceledOnTouchOutside(false);
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setMessage("上传中...");
                pd.show();
                final int[] pending = {images.size()};
                for (int j = 0; j < images.size(); j++) {
                    final ImageItem imageItem = images.get(j);
                    String imagePath = imageItem.path;
                    long imageSize = imageItem.size;
                    L.e("qpf", "压缩前 -- imagePath  -- " + imagePath + "压缩前大小 --- " + imageSize);
                    //图片大于5M，进行压缩，再存入七牛云
                    if (imageSize / 1024 / 1024 >= 5) {
                        String imageNewPath = ImageNewUtils.compressBitmap(imagePath, 5 * 1024);
                        L.e("qpf", "压缩后 -- imageNewPath  -- " + imageNewPath);
                        if (imageNewPath != null) {
                            imagePath = imageNewPath;
                            imageItem.path = imageNewPath;
                        }
                    }

                    L.e("qpf", "android" + CommonUtils.getRandomString(8) + System.currentTimeMillis());
                    // Each key is "android", 8 random characters, the current milliseconds and
                    // ".jpg", so pictures in one batch still get distinct keys. The upload is
                    // asynchronous, and the result arrives in the handler below.
                    MyApplication.uploadManager.put(imagePath, "android" + CommonUtils.getRandomString(8) + System.currentTimeMillis() + ".jpg", qiniuToken.getToken(),
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {   //res包含hash、key等信息，具体字段取决于上传策略的设置
                                    if (info.isOK()) {
                                        Log.e("qiniu", "Upload Success");
                                        // addFirst keeps the placeholder last. Pictures appear in
                                        // the order their uploads finish, and the one that
                                        // finishes last appears first. A failed upload adds
                                        // nothing.
                                        imageItems.addFirst(new ImageBeen(imageItem.path, key));
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        Log.e("qiniu", "Upload Fail");
                                    }
                                    Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                                    // The dialog closes once every upload in the selection has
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
        mGvSelectPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the placeholder tile, which has a null path, opens the picker from a
                // grid-item click.
                if (imageItems.get(position).getPath() == null) {
                    openPicker();
                }
            }
        });

        title_left.setImageResource(R.mipmap.back_white);
        title_left.setVisibility(View.VISIBLE);
    }


    /**
     * 获取七牛token
     */
    public void getQiNiuToken() {
        final Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        BaseOkGoUtils.getOkGo(map, "https://www.shop-server.example/api/QiNiu/GetTokenForShowPic", this, new ResultListener() {

            @Override
            public void onSucceeded(Object data) {
                // Parsed token used by every later upload in onActivityResult.
                qiniuToken = JsonUtils.parseJsonWithGson(data, QiNiuToken.class);
            }

            @Override
            public void onErr(String msg) {
                // On error the token stays null, so the add tile shows the network toast instead
                // of opening the picker.
                L.e("qpf", "qiniu --> " + msg);
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_post_show_pic:
                // verifyEdt must succeed first, because it is what fills mapPushRent.
                if (!verifyEdt()) {
                    return;
                }
                pushDay(mapPushRent);
                break;
            case R.id.common_toolbar_left_img:
                finish();
                break;
            default:
                break;
        }
    }

    public void pushDay(Map<String, Object> mapPushRent) {
        // Posts mapPushRent as a JSON body with isTemp=0 in the query.
        BaseOkGoUtils.upJsonOkGo(mapPushRent, "https://www.shop-server.example/api/Market/OperateCommon?isTemp=0", this, new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                L.e("qpf", "发布日常 onSucceeded -- " + data.toString());
                CommonUtils.showToast("发布成功！",PushDayActivity.this);
                // Closes any PushDayActivity tracked by AppManager, and then this one.
                AppManager.getAppManager().finishActivity(PushDayActivity.class);
                finish();
            }

            @Override
            public void onFailed(String msg) {
                CommonUtils.showToast(msg,PushDayActivity.this);
                L.e("qpf", "发布日常 onFailed-- " + msg.toString());
            }

            @Override
            public void onErr(String msg) {
                L.e("qpf", "发布日常 onErr-- " + msg.toString());
            }
        });
    }

    /**
     * Callbacks from PicAdapter into the activity, for removing a picture and for opening it full
     * size.
     */
    interface onDeleteItemClick {
        void onDeleteItem(int position);

        void onWatchBigPic(int position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard for both text fields when the screen leaves the foreground.
        KeyBoardUtils.closeKeybord(this, mEdtDetail, mEdtTitle);
    }

    /**
     * 以下为三级联动相关
     */

    public ArrayList<ShengShiQuJsonBean> parseData(String str) {
        // Each element of the JSON array becomes a ShengShiQuJsonBean. On any parse error the
        // stack trace is printed and the items parsed so far are returned.
        ArrayList<ShengShiQuJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(str);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ShengShiQuJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), ShengShiQuJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Adapts the activity's own imageItems list, not a copy, so changing that list and calling
     * notifyDataSetChanged updates the grid.
     */
    private void openPicker() {
        // Without an upload token the picked images could not be sent, so the
        // picker is not opened.
        if (qiniuToken == null) {
            getQiNiuToken();
            CommonUtils.showToast("网络异常，请重试！", PushDayActivity.this);
            return;
        }
        // Allows up to 20 real pictures in total: imageItems.size() includes the
        // placeholder, so the limit is 20 minus the real count. For example, 3
        // pictures plus the placeholder gives 20 - 4 + 1 = 17.
        MyApplication.imagePicker.setSelectLimit(20 - imageItems.size() + 1);  //选中数量限制
        MyApplication.imagePicker.setMultiMode(true);
        MyApplication.imagePicker.setCrop(false);
        Intent intent = new Intent(PushDayActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }

    class PicAdapter extends BaseAdapter {
        private final Context mContext;
        private final List<ImageBeen> data;
        private final onDeleteItemClick onDeleteItem;

        public PicAdapter(Context mContext, List<ImageBeen> data, onDeleteItemClick onDeleteItem) {
            this.mContext = mContext;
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
            ViewHolder holder;
            // Read before the view is reused; a null path means this is the placeholder.
            final String path = data.get(position).getPath();
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_image, null);
                holder.mIvItem = (ImageView) convertView.findViewById(R.id.iv_item);
                holder.mIvDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Resets the image first, so a recycled view never keeps showing the previous picture.
            GlideUtils.showPic(mContext, R.mipmap.camera_icon, holder.mIvItem);
            // A tile counts as a real picture only when it has a path and is not in the last
            // position, which always belongs to the placeholder.
            if (path != null && position != data.size() - 1) {
                holder.mIvDelete.setVisibility(View.VISIBLE);
                GlideUtils.showPicPlaceholderAndError(mContext, path, R.mipmap.default_image, R.mipmap.default_image, holder.mIvItem);
                // Listeners are rebuilt on every bind, so they capture the current position even
                // when the view is recycled.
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
                    public void onClick(View view) {
                        openPicker();
                    }
                });
            }
            return convertView;
        }

        /**
         * Caches the two child views on the tile's tag, so recycled tiles skip findViewById.
         */
        class ViewHolder {
            ImageView mIvItem;
            ImageView mIvDelete;
        }
    }
}
