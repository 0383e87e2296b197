/*
 * Shows one club's detail screen: it reads the club id from the launching intent, sets up the
 * header and the two tab rows, and opens the first tab before firing two asynchronous GET
 * requests. One request decides whether the join button is shown; the other fills the name,
 * counts, tags, logo and a blurred background. Tab switches go through showFragment, which creates
 * each tab's fragment once, keeps it in the fragments array, hides the others and calls setUpView
 * on the chosen one 200 ms later. Both tab fragments receive the same club id and the shared
 * refresh layout. Joining needs a logged-in user; otherwise it opens the login screen.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.ImageUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.TransitionUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.jishi.been.CheckJoin;
import cn.jalnera.miaoji.jishi.been.CorporationBeen;
import cn.jalnera.miaoji.jishi.fragment.CorporationDTFragment;
import cn.jalnera.miaoji.jishi.fragment.CorporationPeopleFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Tab clicks are handled by this class's own onClick, which initView registers on both tab rows.
 */
public class CorporationDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_right_img)
    ImageView head_right_img;
    @BindView(R.id.common_toolbar_right_text)
    TextView head_right_text;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_tab2)
    LinearLayout mLlTab2;
    @BindView(R.id.ll_tab1)
    LinearLayout mLlTab1;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_dt_title)
    TextView mTvDtTitle;
    @BindView(R.id.tv_people_num)
    TextView mTvPeopleNum;
    @BindView(R.id.tv_dt_num)
    TextView mTvDtNum;
    @BindView(R.id.tv_people_title)
    TextView mTvPeopleTitle;
    @BindView(R.id.tv_line1)
    TextView mTvLine1;
    @BindView(R.id.tv_line2)
    TextView mTvLine2;
    @BindView(R.id.tv_add_shetuan)
    TextView tv_add_shetuan;
    @BindView(R.id.ll_lags)
    LinearLayout ll_tags;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    /**
     * Comes from the "id" extra and may be null if it is missing. It is sent as groupId or GroupId
     * and is passed to both tab fragments.
     */
    private String corporationId;
    /**
     * Reassigned on every showFragment call and only meaningful until that call commits it.
     */
    private FragmentTransaction transaction;
    /**
     * Slot 0 holds the dynamics tab and slot 1 the people tab. Each slot is null until its tab is
     * first shown, then it is reused.
     */
    private BaseFragmentNew[] fragments = new BaseFragmentNew[2];

    /**
     * Stays null until the detail request succeeds, and is replaced by each later response.
     */
    private CorporationBeen corporationBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonHeadUtils.fullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporation_detail);
        // Binding must happen before initView, because initView uses the bound views.
        ButterKnife.bind(this);
        // Read before initView, because showFragment(0) in initView hands this id to the first
        // fragment.
        corporationId = getIntent().getStringExtra("id");
        initView();
        // Both requests are asynchronous and may answer in either order. They write to separate
        // views, so the order does not matter.
        checkJoin();
        getCorporationDetail();
    }


    //检查是否加入了社团
    private void checkJoin() {
        // A negative user id means nobody is logged in. The join button then keeps whatever
        // visibility the layout gives it.
        if (FileIOUtils.getInstance().getUserId() < 0)
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", FileIOUtils.getInstance().getUserId());
        BaseOkGoUtils.getOkGo(map, "https://www.shop.example/api/Corporation/CheckJoinGroup", this, new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                CheckJoin checkJoin = JsonUtils.parseJsonWithGson(data, CheckJoin.class);
                // A value of 1 hides the join button; any other value shows it.
                if (checkJoin.getIsJoin() == 1) {
                    tv_add_shetuan.setVisibility(View.GONE);
                } else {
                    tv_add_shetuan.setVisibility(View.VISIBLE);
                }
                L.e("dbg", "是否加入社团 -- " + data);
            }

            @Override
            public void onFailed(String data) {
                L.e("dbg", "是否加入社团 -- " + data);
            }

            @Override
            public void onErr(String data) {
                L.e("dbg", "是否加入社团 -- " + data);
            }
        });
    }

    private void initView() {
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "社团详情");
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLlTab1.setOnClickListener(this);
        mLlTab2.setOnClickListener(this);
        tv_add_shetuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加入社团
                addSheTuan();
            }
        });

        // Shows the first tab at creation, so fragment 0 exists before any tab is tapped.
        showFragment(0);
    }

    //添加社团
    private void addSheTuan() {
        // Without a login this opens the login screen and sends nothing. The user must tap join
        // again after logging in.
        if (FileIOUtils.getInstance().getUserId() < 0) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", FileIOUtils.getInstance().getUserId());
        map.put("GroupId", corporationId);
        // The NickName field is filled from getNickName().
        map.put("NickName", FileIOUtils.getInstance().getUserInfoBean().getNickName());
        BaseOkGoUtils.upJsonOkGo(map, "https://www.shop.example/api/Corporation/Join", this, new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                // A success only shows a toast and leaves the join button's visibility as it is.
                CommonUtils.showToast("已申请！", CorporationDetailActivity.this);
            }

            @Override
            public void onFailed(String data) {
                CommonUtils.showToast(data, CorporationDetailActivity.this);
            }

            @Override
            public void onErr(String data) {
            }
        });
    }


    public void getCorporationDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", corporationId);
        BaseOkGoUtils.getOkGo(map, "https://www.shop.example/api/Corporation/GetCorporationInfo", this, new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                corporationBeen = JsonUtils.parseJsonWithGson(data, CorporationBeen.class);
                GlideUtils.showPicPlaceholderAndError(CorporationDetailActivity.this, corporationBeen.getIcon(), R.mipmap.default_image, R.mipmap.default_image, mIvLogo);
                mTvName.setText(corporationBeen.getName());
                // Counts are wrapped in full-width brackets with a unit suffix; for example, a
                // count of 12 gives "（12人）".
                mTvPeopleNum.setText("（" + corporationBeen.getGroupCount() + "人）");
                mTvDtNum.setText("（" + corporationBeen.getDTCount() + "条）");
                // Tags arrive as one ";"-separated string. For example, "a;;b;" splits to
                // ["a","","b"], and setUserTags drops the blank entry. A club without tags shows none.
                if (corporationBeen.getTags() != null) {
                    setUserTags(ll_tags, corporationBeen.getTags().split(";"));
                }

                // Loads the same icon again as a bitmap, centre-cropped and decoded as RGB_565 (2
                // bytes per pixel). It is sized to half the window width by half of 150 dp; at
                // 1080 px and density 3 that is 540 x 225. The try covers only building and
                // starting the request, because onResourceReady runs later, outside it.
                try {
                    Glide.with(CorporationDetailActivity.this).load(corporationBeen.getIcon()).asBitmap().centerCrop().format(DecodeFormat.PREFER_RGB_565)
                            .override(MyApplication.windowwidth / 2,
                                    TransitionUtils.dp2px(CorporationDetailActivity.this, 150) / 2)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    L.e("dbg", "glide获取的图片大小 -- " + bitmap.getByteCount());
                                    // The sizes are logged before and after the blur, and the
                                    // blurred copy becomes the header background.
                                    Bitmap newBitmap = ImageUtils.doBlur(bitmap, 20, false);     //模糊化
                                    L.e("dbg", "模糊化处理后的图片大小 -- " + newBitmap.getByteCount());
                                    iv_bg.setImageBitmap(newBitmap);
                                }
                            });
                } catch (Exception e) {
                    L.e("dbg", "加载背景图错误 --- " + e.toString());
                }

            }

            // On failure or error the header views keep their layout defaults.
            @Override
            public void onFailed(String data) {
            }

            @Override
            public void onErr(String data) {
            }
        });
    }

    /**
     * Clears the container first, so each call replaces the earlier tags rather than appending to
     * them. It then adds one 12 sp white TextView per entry, with a 5 dp right margin and 5/2 dp
     * padding.
     */
    public void setUserTags(LinearLayout userTagView, String[] list) {
        userTagView.removeAllViews();
        for (int i = 0; i < list.length; i++) {
            // Whitespace-only entries are skipped as well. Kept entries are shown untrimmed, so "
            // a " keeps its spaces.
            if (list[i].toString().trim().equals(""))
                continue;
            TextView tagView = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = TransitionUtils.dp2px(this, 5f);
            tagView.setPadding(TransitionUtils.dp2px(this, 5f), TransitionUtils.dp2px(this, 2f), TransitionUtils.dp2px(this, 5f), TransitionUtils.dp2px(this, 2f));
            tagView.setLayoutParams(params);
            tagView.setTextSize(12);
            tagView.setBackground(getResources().getDrawable(R.drawable.shape_white_kuan));
            tagView.setTextColor(getResources().getColor(R.color.white));
            tagView.setText(list[i]);
            userTagView.addView(tagView);
        }
    }

    private void showFragment(int index) {
        // Uses a fresh transaction on each call; hideAll hides every created fragment in it before
        // the chosen one is added or shown.
        transaction = getSupportFragmentManager().beginTransaction();
        hideAll(transaction);
        // On the first visit the fragment is built and added to fl_content; later visits only show
        // it again. The index must be 0 or 1.
        if (fragments[index] == null) {
            switch (index) {
                case 0:
                    fragments[index] = new CorporationDTFragment(corporationId, refreshLayout);
                    break;
                case 1:
                    fragments[index] = new CorporationPeopleFragment(corporationId, refreshLayout);
                    break;
            }
            transaction.add(R.id.fl_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Runs on every switch, including revisits, so a tab is set up again each time it is
        // shown. The delay lets the transaction committed below run first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragments[index].setUpView();
            }
        }, 200);

        // hideAll has already reset both tabs to black, so only the selected tab is highlighted
        // here.
        switch (index) {
            case 0:
                mTvDtNum.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                mTvDtTitle.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                mTvLine1.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTvLine2.setVisibility(View.VISIBLE);
                mTvPeopleNum.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                mTvPeopleTitle.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                break;
        }
        // Committed last, so the hide, add or show steps take effect together.
        transaction.commit();
    }

    /**
     * Resets both tabs' colours and underlines to the unselected look. INVISIBLE rather than GONE
     * keeps the lines' space reserved.
     */
    private void hideAll(FragmentTransaction transaction) {
        mTvDtNum.setTextColor(getResources().getColor(R.color.common_textcolor_black));
        mTvDtTitle.setTextColor(getResources().getColor(R.color.common_textcolor_black));
        mTvPeopleNum.setTextColor(getResources().getColor(R.color.common_textcolor_black));
        mTvPeopleTitle.setTextColor(getResources().getColor(R.color.common_textcolor_black));
        mTvLine1.setVisibility(View.INVISIBLE);
        mTvLine2.setVisibility(View.INVISIBLE);
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already current runs showFragment again, which shows it once
        // more and repeats setUpView.
        switch (v.getId()) {
            case R.id.ll_tab1:
                showFragment(0);
                break;
            case R.id.ll_tab2:
                showFragment(1);
                break;
        }
    }
}
