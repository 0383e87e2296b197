/*
 * Builds a row of tabs whose entries come from a server menu request. onCreateView inflates the
 * layout, finds the pager and the tab strip, and starts getTable. When getTable succeeds, each
 * entry adds its name to names and a SkillListNewFragment to mFragments at the same index. Only
 * then are the adapter and the tab strip wired up. MyPagerAdapter reads both lists, so the two
 * must always grow together.
 */
package cn.jalnera.miaoji.jishi.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragment;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.picture.bean.TagBeen;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ValidFragment")
public class SkillNewFragment extends BaseFragment{

	private View view;
	private SlidingTabLayout mStl;
	private ViewPager mViewPager;
	/**
	 * names and mFragments are kept in step: names at index i is the tab title for mFragments at
	 * index i.
	 */
	private List<String> names = new ArrayList<>();
	private ArrayList<SkillListNewFragment> mFragments = new ArrayList<>();
	private MyPagerAdapter mAdapter;
	private List<TagBeen> tags;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_speciality_new,null);
		mViewPager = (ViewPager) view.findViewById(R.id.vp);
		mStl = (SlidingTabLayout) view.findViewById(R.id.stl);
		// The request is asynchronous, so the pager has no adapter and the tab strip has no tabs
		// until the success callback runs.
		getTable();
		return view;
	}

	public void getTable(){

		String url = "https://www.shop.example/api/Dictionary/GetMarketSubMenu";
		BaseOkGoUtils.getOkGo(url,getActivity(), new ResultListener() {
			@Override
			public void onSucceeded(Object Info) {
				tags = JsonUtils.objBeanToList(Info,TagBeen.class);

				names.clear();
				mFragments.clear();
				Iterator<TagBeen> it = tags.iterator();  //遍历
				while (it.hasNext()) {
					TagBeen tag = it.next();
					L.e("租技能菜单 -- " + tag.getName());
					names.add(tag.getName());
					// The tag id is converted to text by concatenation before it is passed to the
					// page fragment, so an id of 12 becomes "12".
					mFragments.add(new SkillListNewFragment(tag.getId()+""));

				}
				// The adapter is created only after both lists are filled, and it is set on the
				// pager before setViewPager because the tab strip takes its titles from the
				// pager's adapter.
				mAdapter = new MyPagerAdapter(getChildFragmentManager()); //设置viewpager
				mViewPager.setAdapter(mAdapter);
				mStl.setViewPager(mViewPager);
			}

			// A failure or an error leaves the pager without an adapter and shows or logs nothing.
			@Override
			public void onFailed(String Message) {

			}

			@Override
			public void onErr(String Message) {

			}
		});

	}

	private class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// The count comes from mFragments alone, so getPageTitle relies on names holding at
			// least as many entries.
			return mFragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return names.get(position);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}
	}
}
