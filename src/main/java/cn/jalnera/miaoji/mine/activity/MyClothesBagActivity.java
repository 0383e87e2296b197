/*
 * Shows the user's clothes bag and order lists as five swipeable pages under a scrolling tab
 * strip. onCreate binds the toolbar and reads the starting page from the "index" extra. initView
 * then styles the toolbar and calls setVPDatas, which builds the fragments, the pager adapter and
 * the tab navigator. Pager and tabs stay in step both ways: page events are forwarded to the
 * indicator, and tab clicks move the pager. Leaving by the toolbar arrow or the back key sets
 * result code 14, and onDestroy clears the static view references and
 * MyApplication.waitReturnData.
 */
package cn.jalnera.miaoji.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.mine.fragment.AllOrdersFragment;
import cn.jalnera.miaoji.mine.fragment.MyClothesBagFragment;
import cn.jalnera.miaoji.mine.fragment.WaitDeliverFragment;
import cn.jalnera.miaoji.mine.fragment.WaitPayFragment;
import cn.jalnera.miaoji.mine.fragment.WaitReturnFragmentNew;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class MyClothesBagActivity extends BaseActivity {

    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;

    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;

    @BindView(R.id.common_toolbar_right_img)
    ImageView head_right_img;

    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;

    private List<Fragment> fragments;
    private FragmentPagerAdapter mPagerAdapter;
    /**
     * Static, so the pager and indicator are held at class level rather than per instance;
     * onDestroy sets both back to null.
     */
    public static ViewPager viewPager;
    public static MagicIndicator magicIndicator;
    /**
     * Tab labels in page order; their count of five drives both the adapter's and the navigator's
     * getCount, so each entry must line up with the fragment added at the same index in
     * setVPDatas.
     */
    private String[] titles = new String[]{"我的衣袋", "待付款", "待发货"
            , "待归还", "全部",};
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Starting page from the "index" extra, 0 when the extra is absent; it is passed to
     * setCurrentItem at the end of setVPDatas.
     */
    private int index;

    private String TAG = "MyClothesBagActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Passes null instead of savedInstanceState, so the framework restores no saved fragments
        // and every page is built fresh by setVPDatas.
        super.onCreate(null);
        CommonHeadUtils.fullScreen(this);//去掉状态栏
        setContentView(R.layout.activity_my_clothes_bag);
        ButterKnife.bind(this);

        viewPager = (ViewPager) findViewById(R.id.my_clothes_bag_vp);
        magicIndicator = (MagicIndicator) findViewById(R.id.my_clothes_bag_indicator);

        index = getIntent().getIntExtra("index",0);

        //左边距
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result code as the back key in onKeyDown, so a caller sees one code however
                // the screen is left.
                setResult(14);
                finish();
            }
        });

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {

        head_center_title.setText("我的衣袋");
        head_center_title.setTextColor(Color.WHITE);

        head_left_img.setImageResource(R.mipmap.back_white);

        head_right_img.setImageResource(R.mipmap.iogistics_icon);
        // Hidden at start; only the page listener shows it, when page 3 (WaitReturnFragmentNew) is
        // selected, and a tap opens LogisticsActivity.
        head_right_img.setVisibility(View.GONE);

        head_right_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                startActivity(new Intent(MyClothesBagActivity.this, LogisticsActivity.class));
            }
        });

        setVPDatas(index);
    }

    /**
     * Builds five new fragments, wires them to a FragmentPagerAdapter and a CommonNavigator, then
     * jumps to position. For example, position 3 differs from the pager's initial item 0, so
     * onPageSelected fires and the logistics icon turns visible; position 0 causes no selection
     * change, so the icon keeps the GONE state set in initView.
     */
    public void setVPDatas(int position){
        if(fragments != null){
            fragments = null;
        }
        fragments = new ArrayList<>();
        fragments.add(new MyClothesBagFragment());
        fragments.add(new WaitPayFragment());
        fragments.add(new WaitDeliverFragment());
        fragments.add(new WaitReturnFragmentNew());
        fragments.add(new AllOrdersFragment());

        mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        };

        // Forwards scroll and selection events to magicIndicator so its line and clipped titles
        // follow swipes; it is added before setCurrentItem below so the initial jump reaches it.
        mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                if (position==3){
                    head_right_img.setVisibility(View.VISIBLE);
                }else {
                    head_right_img.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        };


        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(mOnPageChangeListener);
        viewPager.setOffscreenPageLimit(0);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setRightPadding(10);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titles[position]);
                // Titles draw in the normal text colour and are clipped to the indicator line's
                // green as it passes over them, so the selected title shows green.
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.common_textcolor_black));
                clipPagerTitleView.setClipColor(Color.parseColor("#49CF8B"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tab clicks drive the pager; the page listener then carries the change
                        // back to the indicator.
                        viewPager.setCurrentItem(position);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#49CF8B"));
                indicator.setLineHeight(2);
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        viewPager.setCurrentItem(position);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of the back press is handled; returning true keeps the default
        // back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(14);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static fields drops references to this screen's views once it is destroyed;
        // waitReturnData is nulled too, so a later visit finds it null unless something sets it
        // again.
        viewPager = null;
        magicIndicator = null;
        MyApplication.waitReturnData = null;
    }
}
