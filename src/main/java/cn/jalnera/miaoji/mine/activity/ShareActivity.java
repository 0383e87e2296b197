/*
 * Shows the invite-a-friend screen, with a toolbar, a share button and a line of text that reports
 * how many friends the current user has invited. onCreate inflates the layout, binds the view
 * fields, styles the toolbar in initView and attaches the share listener. It then calls initData,
 * which asks the server for the invite count of the stored user id and writes the result into
 * mTvNum. The share button reads the user id and icode from FileIOUtils when it is clicked, so the
 * link uses whatever values are stored at that moment.
 */
package cn.jalnera.miaoji.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.ShareUtil;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.mine.bean.ShareNum;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请有礼分享
 */

public class ShareActivity extends BaseActivity {
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_share);
        // Binding must come after setContentView because the fields are looked up in the inflated
        // layout, and initView uses them right after.
        ButterKnife.bind(this);
        initView();
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String icode = FileIOUtils.getInstance().getUserInfoBean().getIcode();
                // The id is turned into text by concatenation so it can be placed in the query
                // string.
                String userId = FileIOUtils.getInstance().getUserId()+"";
                // The link carries the user id as userId and the icode as key.
                String shareDirectUrl = "https://www.app-host.example/wap/Share.aspx?userId=" + userId + "&key=" + icode;
                ShareUtil.openShare(ShareActivity.this, shareDirectUrl, "邀请有奖", "参与喵集抽奖,赢全年免单", null);
            }
        });
        initData();
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", FileIOUtils.getInstance().getUserId());
        // On success the response is parsed into ShareNum and its count is written into the
        // sentence. The failure and error callbacks do nothing, so in those cases mTvNum keeps
        // whatever text it already had.
        BaseOkGoUtils.getOkGo(params, "https://www.app-host.example/api/User/GetInviteCount", this, new ResultListener() {

            @Override
            public void onSucceeded(Object result) {
                ShareNum shareNum = JsonUtils.parseJsonWithGson(result, ShareNum.class);
                mTvNum.setText("您已成功邀请了"+shareNum.getCount()+"位小伙伴");
            }

            @Override
            public void onFailed(String info) {

            }

            @Override
            public void onErr(String info) {

            }
        });
    }

    private void initView() {
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "邀请有礼");
        // Sets only a left margin of 8 on the back icon and leaves the other sides at 0.
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
