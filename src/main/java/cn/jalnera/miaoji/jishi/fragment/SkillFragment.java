/*
 * Fetches the skill list from the server and builds one tab per skill, each of which switches a
 * child SkillListFragment into fl_content. onCreateView inflates the layout and starts getTable.
 * When the request succeeds, the callback fills tags and names in matching order and calls
 * initView. initView builds the tabs, sizes the fragments array and shows the first skill. The tag
 * arrays, the fragments array and the tags list all share one index, so position i in each refers
 * to the same skill.
 */
package cn.jalnera.miaoji.jishi.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragment;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.picture.bean.TagBeen;

import java.util.ArrayList;
import java.util.List;

public class SkillFragment extends BaseFragment {
    private View view;
    private LinearLayout llTable;
    /**
     * Holds each tab's title view. It runs in parallel with mTvLines, both indexed like names.
     */
    private TextView[] mTvNames;
    private TextView[] mTvLines;
    /**
     * Child fragments are created on first selection; an entry stays null until its tab is shown.
     */
    private Fragment[] fragments;
    private FragmentTransaction transaction;
    private List<TagBeen> tags;
    private List<String> names = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_speciality, null);
        llTable = (LinearLayout) view.findViewById(R.id.ll_table);
        // The tabs are built later in the request callback, so the view is returned with an empty
        // tab strip.
        getTable();
        return view;
    }

    private void initView() {
        llTable = (LinearLayout) view.findViewById(R.id.ll_table);
        addTable(names);
        // Must be sized before showFragment(0), which indexes this array by tab position.
        fragments = new Fragment[names.size()];
        showFragment(0);
    }

    private void addTable(List<String> names) {
        mTvNames = new TextView[names.size()];
        mTvLines = new TextView[names.size()];
        for (int i = 0; i < names.size(); i++) {
            // Each tab is appended to llTable in list order, so child i of the strip is tab i.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_table_top, null);
            TextView tvTable = (TextView) view.findViewById(R.id.tv_table_name);
            TextView tvLine = (TextView) view.findViewById(R.id.tv_line);
            mTvNames[i] = tvTable;
            mTvLines[i] = tvLine;
            tvTable.setText(names.get(i));
            llTable.addView(view);
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tab is reset before the tapped one is highlighted, so only the tapped
                    // tab keeps a visible line and the text_color color.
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
        // Index 0 exists: initView runs only for a non-empty skill list.
        mTvLines[0].setVisibility(View.VISIBLE);
        mTvNames[0].setTextColor(getActivity().getResources().getColor(R.color.text_color));
    }

    public void showFragment(int i) {
        transaction = getChildFragmentManager().beginTransaction();
        // Hides each child created so far. For example, if tabs 0 and 2 have been opened,
        // selecting 2 hides 0 and shows 2.
        for (Fragment frag : fragments) {
            if (frag != null) {
                transaction.hide(frag);
            }
        }
        // On first visit a SkillListFragment is created with the skill id as a string, for example
        // id 7 becomes "7". Later visits show the kept instance instead of rebuilding it.
        if (fragments[i] == null) {
            fragments[i] = new SkillListFragment(""+tags.get(i).getId());
            transaction.add(R.id.fl_content, fragments[i]);
        } else {
            transaction.show(fragments[i]);
        }
        // The skill list can arrive after the activity has saved its state.
        transaction.commitAllowingStateLoss();
    }

    public void getTable(){
        // Sends a GET request for the skill list. The failure and error callbacks are empty, so a
        // failed request leaves the view without tabs.
        BaseOkGoUtils.getOkGo("https://api.app.example/api/Dictionary/GetSkill", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                // The answer may come after this fragment has left its activity.
                if (getActivity() == null)
                    return;
                // names is cleared first, so a view created again gets one tab per skill.
                tags= JsonUtils.objBeanToList(result,TagBeen.class);
                names.clear();
                for (TagBeen tag : tags) {
                    names.add(tag.getName());
                }
                // With no skills there is no tab to select.
                if (names.size() > 0)
                    initView();
            }

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onErr(String msg) {

            }
        });
    }
}
