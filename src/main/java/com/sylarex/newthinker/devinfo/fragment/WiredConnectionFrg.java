/*
 * Hosts a two-page ViewPager, with static IP on page 0 and dynamic on page 1, under two tab
 * layouts. A tab tap moves the pager, and a page change highlights the matching tab and records
 * the page index both locally and in the host activity's selectedPage. The host activity is taken
 * in createView and must be an OuterWorkSettingAty. The page index is the only state shared
 * between the two paths.
 */
package com.sylarex.newthinker.devinfo.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.FragmentAdapter;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.devinfo.OuterWorkSettingAty;

import java.util.ArrayList;

@SuppressLint({"ValidFragment", "ResourceAsColor"})
public class WiredConnectionFrg extends BaseFragment implements ViewPager.OnPageChangeListener {

	@Override
	protected final void setupViews(View view) {
		staticLayout = (LinearLayout) view.findViewById(R.id.static_ly);
		dynamicLayout = (LinearLayout) view.findViewById(R.id.dynamic_ly);
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		fragments = new ArrayList<>();
		// List order fixes the page indices that onClick and onPageSelected rely on: 0 is static,
		// 1 is dynamic.
		fragments.add(new StaticConfigFrg());
		fragments.add(new DynamicConfigFrg());
		adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(adapter);
		// With a limit equal to the page count, neither child fragment is destroyed when off
		// screen, so their fields keep user input.
		viewPager.setOffscreenPageLimit(fragments.size());

		staticLayout.setOnClickListener(this);
		dynamicLayout.setOnClickListener(this);
	}

	@Override
	public final View createView(LayoutInflater inflater) {
		// The cast throws if the fragment is attached to any other activity type; onPageSelected
		// needs this reference.
		outerSetting = (OuterWorkSettingAty) activity;
		return inflater.inflate(R.layout.static_dyn_frg, null);
	}

	@SuppressLint("ResourceAsColor")
	private void resetBackgrounds() {
		// Clears both highlights so that only one tab ends up highlighted.
		staticLayout.setBackgroundDrawable(null);
		dynamicLayout.setBackgroundDrawable(null);
	}

	private LinearLayout staticLayout, dynamicLayout;
	private FragmentAdapter adapter;
	public ArrayList<Fragment> fragments;
	public ViewPager viewPager;
	public int currentPage = 0;
	private OuterWorkSettingAty outerSetting;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.static_ly:
			resetBackgrounds();
			staticLayout.setBackgroundResource(R.drawable.facility_wire_static);
			// The tab is highlighted here directly; ViewPager also calls onPageSelected when the
			// item actually changes, which repeats the highlight.
			viewPager.setCurrentItem(0);
			break;
		case R.id.dynamic_ly:
			resetBackgrounds();
			dynamicLayout.setBackgroundResource(R.drawable.facility_wire_dynamic);
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		resetBackgrounds();
		// Keeps the local index and the activity's selectedPage in step for code that reads either
		// one.
		currentPage = position;
		outerSetting.selectedPage = position;
		switch (position) {
		case 0:
			staticLayout.setBackgroundResource(R.drawable.facility_wire_static);
			break;
		case 1:
			dynamicLayout.setBackgroundResource(R.drawable.facility_wire_dynamic);
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void initData() {

	}
}
