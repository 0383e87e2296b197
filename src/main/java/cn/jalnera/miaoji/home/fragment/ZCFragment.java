/*
 * Shows a banner, a search entry and a strip of ten category tabs, with the product list for the
 * selected tab below. The banner image and its click target come from MyApplication.themeBean when
 * it is set. Each tab label in names has a matching slot in fragments; showFragment creates a
 * ProductListFragment for a tab on first selection, then hides and shows the kept fragments in
 * later switches. initView must run before initData because initData uses the banner view it looks
 * up.
 */
package cn.jalnera.miaoji.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.activity.CommSearchActivity;
import cn.jalnera.miaoji.common.base.BaseFragment;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.TaoBaoUtils;
import cn.jalnera.miaoji.home.activity.ThemeH5Activity;
import cn.jalnera.miaoji.mine.activity.AliCreditActivity;
import cn.jalnera.miaoji.mine.activity.VIPActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZCFragment extends BaseFragment {
    private View view;
    private LinearLayout llTable;
    private LinearLayout mLlSearch;
    private ImageView mIvBanner;
    private FragmentTransaction transaction;// fragment事务
    private TextView[] mTvNames;//表头名字
    /**
     * Underline views, index-aligned with mTvNames and names; only the selected tab's line is
     * visible.
     */
    private TextView[] mTvLines;//表尾
    private List<String> names = new ArrayList<>();
    /**
     * One slot per tab name, filled lazily by showFragment and kept, so a list's state survives
     * switching tabs.
     */
    private Fragment[] fragments;//存放fragment的集合

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zc, null);
        llTable = (LinearLayout) view.findViewById(R.id.ll_table);
        initView();
        initData();
        return view;
    }

    private void initData() {
        if (MyApplication.themeBean != null) {
            GlideUtils.showPicPlaceholderAndError(getActivity(), MyApplication.themeBean.getPictureNew(), R.mipmap.default_image, R.mipmap.default_image, mIvBanner);
            mIvBanner.setOnClickListener(new View.OnClickListener() {
                // The theme fields are read when the banner is tapped, not when it is bound.
                // Routing: a type containing "_tbk" opens the link through TaoBaoUtils; otherwise
                // a jtype of "h5" opens ThemeH5Activity with title and url; otherwise a url of
                // "huiyuan" opens VIPActivity and anything else opens AliCreditActivity.
                @Override
                public void onClick(View v) {
                    String jType = MyApplication.themeBean.getJtype();
                    String title = MyApplication.themeBean.getTitle();
                    String url = MyApplication.themeBean.getURL();

                    if (MyApplication.themeBean.getType().contains("_tbk")) {
                        TaoBaoUtils.showShopByUrlForBanner(getActivity(), url);
                    } else {
                        if ("h5".equals(jType)) {
                            Map<String, Object> paramsMap = new HashMap<>();
                            paramsMap.put("title", title);
                            paramsMap.put("url", url);
                            CommonUtils.jumpActivity(getActivity(), ThemeH5Activity.class, "toH5", paramsMap);
                        } else {
                            if ("huiyuan".equals(url)) {
                                startActivity(new Intent(getActivity(), VIPActivity.class));
                            } else {
                                startActivity(new Intent(getActivity(), AliCreditActivity.class));
                            }
                        }
                    }
                }
            });
        }
    }

    private void initView() {
        llTable = (LinearLayout) view.findViewById(R.id.ll_table);
        mLlSearch = (LinearLayout) view.findViewById(R.id.ll_search);
        mIvBanner = (ImageView) view.findViewById(R.id.iv_banner);


        mLlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CommSearchActivity.class);
                intent.putExtra("from", "ZCFragment");
                startActivity(intent);
            }
        });

        // Cleared first so this list, which also supplies the fragment constructor argument and
        // the array size, holds exactly these ten names in tab order.
        names.clear();
        names.add("cos");
        names.add("汉服");
        names.add("Lolita");
        names.add("同人");
        names.add("手办");
        names.add("周边");
        names.add("美瞳");
        names.add("假发");
        names.add("道具");
        names.add("饰品");
        addTable(names);

        //初始化table对应的fragment
        if (fragments == null) {
            fragments = new Fragment[names.size()];
        }
        // Matches the first-tab highlight that addTable applies at its end.
        showFragment(0);
    }

    /**
     * Builds one tab view per entry and records its label and underline at the same index; the
     * list must hold at least one entry, since the first tab is highlighted by indexing 0.
     */
    private void addTable(final List<String> list) {
        mTvNames = new TextView[list.size()];
        mTvLines = new TextView[list.size()];

        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_table_top, null);
            TextView mTvName = (TextView) view.findViewById(R.id.tv_table_name);
            TextView mTvLine = (TextView) view.findViewById(R.id.tv_line);

            mTvNames[i] = mTvName;
            mTvLines[i] = mTvLine;

            mTvName.setText(list.get(i));
            llTable.addView(view);
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets every tab to the black colour and hidden line, then highlights only
                    // the tapped one, so exactly one tab looks selected.
                    for (int j = 0; j < mTvLines.length; j++) {
                        mTvLines[j].setVisibility(View.INVISIBLE);
                        mTvNames[j].setTextColor(getActivity().getResources().getColor(R.color.common_textcolor_black));
                    }
                    mTvLines[index].setVisibility(View.VISIBLE);
                    mTvNames[index].setTextColor(getActivity().getResources().getColor(R.color.text_color));
                    showFragment(index);
                }
            });
        }
        mTvLines[0].setVisibility(View.VISIBLE);
        mTvNames[0].setTextColor(getActivity().getResources().getColor(R.color.text_color));
    }

    /**
     * index must be below names.size(). Example: first call with 0 adds fragment 0; then 3 hides 0
     * and adds 3; then 0 hides 0 and 3 and shows 0 again without recreating it.
     */
    public void showFragment(int index) {
        transaction = getChildFragmentManager().beginTransaction();

        //Fragment组件隐藏
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }

        //如果不存在则重新创建
        if (fragments[index] == null) {
            //创建
            fragments[index] = new ProductListFragment(names.get(index));
            transaction.add(R.id.fl_content, fragments[index]);
        } else {
            //显示出来
            transaction.show(fragments[index]);
        }
        // Every switch commits its own transaction from a fresh beginTransaction; the field is
        // only overwritten by the next call.
        transaction.commit();
    }
}
