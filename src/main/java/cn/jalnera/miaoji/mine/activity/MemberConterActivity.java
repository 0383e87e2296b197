/*
 * Shows a membership center screen with four benefit tabs, the user's avatar and nickname, and the
 * membership end date. onCreate inflates and binds the layout, then initView wires the listeners,
 * fills five parallel arrays indexed 0 to 3 (labels, icon views, selected icons, normal icons,
 * descriptions) and loads the profile, and showText(0) selects the first tab. A tap on one of the
 * four row layouts calls showText with that row's index, which restyles the tabs and swaps the
 * description. onResume reads the stored end time each time the screen returns to the foreground.
 * showText reads the arrays, so it must not run before initView.
 */
package cn.jalnera.miaoji.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.custom_view.RoundImageView;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;

public class MemberConterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.tv_kt_member)
    TextView tv_kt_member;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.fragment_my_user_icon)
    RoundImageView mIvUserImage;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    /**
     * Index i in texts, imageViewss, imageCks, images and textContent always refers to the same
     * tab, so all five arrays must keep four entries in the same order.
     */
    private TextView[] texts;
    private ImageView[] imageViewss;
    /**
     * Icon resources for the selected state; images holds the unselected icon at the same index.
     */
    private int[] imageCks;
    private int[] images;
    private String[] textContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_member_conter);
        // Binding must follow setContentView because it searches the inflated layout; until it
        // runs every @BindView field is null.
        ButterKnife.bind(this);
        initView();
        // Runs after initView because showText reads the arrays that initView fills.
        showText(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in onCreate, so a change to the stored end time
        // appears when the screen comes back; if the check on the string fails, the line is hidden
        // instead of showing an empty date.
        if (CommonUtils.strNNCheck(FileIOUtils.getInstance().getUserInfoBean().getMemberEndTime())) {
            mTvEndTime.setText("会员有效期：截止至" + FileIOUtils.getInstance().getUserInfoBean().getMemberEndTime());
        } else {
            mTvEndTime.setVisibility(View.GONE);
        }

    }

    private void initView() {
        // 标题设置
        CommonHeadUtils.allDone(this,common_head,R.color.white,head_left_img,R.mipmap.back_white,
                head_center_title,"会员中心");
        // 修改图片距离左边距
        ViewUtils.setMargins(head_left_img,8,0,0,0);
        // 设置背景图片
        common_head.setBackgroundResource(R.mipmap.title_bg);

        // 监听
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Routed to this activity's onClick, which opens VIPActivity.
        tv_kt_member.setOnClickListener(this);

        // The order here fixes the tab index: text1/image1 is tab 0, and the same holds through
        // text4/image4 as tab 3.
        texts = new TextView[]{text1, text2, text3, text4};
        imageViewss = new ImageView[]{image1, image2, image3, image4};
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
        imageCks = new int[]{R.mipmap.myj_iocn_ck, R.mipmap.wxhc_icon_ck, R.mipmap.yfzj_icon_ck, R.mipmap.vip_iocn_ck};
        images = new int[]{R.mipmap.myj_iocn, R.mipmap.wxhc_iocn, R.mipmap.rent_icon, R.mipmap.vip_iocn};
        textContent = new String[]{
                "1、芝麻信用免押金服务。（芝麻信用600分以上）\n2、黄金年卡会员享受免押金服务。\n3、免押金包括衣服、配件、道具。",
                "1、会员每次租衣免3日租金（不含物流时间，喵集租衣所有物流时间都不计费用）。\n2、道具和配件为可选项，根据需求自行选择加租。\n3、租衣时间均不包括物流时间，喵集租衣所有物流时间都不计费用。",
                "1、会员期内不限次数0租金租赁喵集cos服装。\n2、每次可租赁一套服装，如需同时租赁多件，可以通过扩容衣格来实现。",
                "1、邮费补助：会员每次租赁c服和道具时，只需支付20元/次的邮寄费用，喵集就为您包了c服和配件往返运费。\n2、上门取件：每次需退回C服和道具时，只需在待归还一栏提供联系方式、收件地址及预约时间，喵集就主动为您联系快递公司上门取件，您只需动动手指，便捷归还。\n3、偏远区域可能需另行处理。",
        };
        // The same placeholder serves while loading and on error, so a missing or failed avatar
        // still shows an image; unlike the end time, avatar and nickname are set only once, in
        // onCreate.
        GlideUtils.showPicPlaceholderAndError(this, FileIOUtils.getInstance().getUserInfoBean().getAvatar(),
                R.mipmap.pic_system, R.mipmap.pic_system, mIvUserImage);
        mTvUserName.setText(FileIOUtils.getInstance().getUserInfoBean().getNickName());
    }


    @Override
    public void onClick(View view) {
        // Each row layout maps to a fixed tab index 0 to 3; ids not listed fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_kt_member:
                startActivity(new Intent(this, VIPActivity.class));
                break;
            case R.id.ll1:
                showText(0);
                break;
            case R.id.ll2:
                showText(1);
                break;
            case R.id.ll3:
                showText(2);
                break;
            case R.id.ll4:
                showText(3);
                break;

        }
    }

    /**
     * 控制显示和加载
     */
    private void showText(int i) {
        // Every label and icon is reset before one is highlighted, so only one tab looks selected;
        // without the reset the previous choice would stay highlighted. Example: tapping ll3 calls
        // showText(2), which makes all labels black and all icons normal, then gives image3
        // imageCks[2], colors text3 and shows textContent[2].
        for (TextView textView : texts) {
            textView.setTextColor(getResources().getColor(R.color.common_textcolor_black));
        }
        for (int j = 0; j < imageViewss.length; j++) {
            imageViewss[j].setImageResource(images[j]);
        }

        // i must lie between 0 and 3, or the array access throws; the callers in this class pass
        // only 0 to 3.
        imageViewss[i].setImageResource(imageCks[i]);
        texts[i].setTextColor(getResources().getColor(R.color.text_color_vip));
        tv_content.setText(textContent[i]);
    }
}
