/*
 * Shows history in a tabbed ViewPager with a single tab, titled with the scene push message string
 * and holding one HistryFragment built with the byte 0.
 */
package com.sylarex.newthinker.account;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.account.fragment.HistryFragment;
import com.sylarex.newthinker.adapter.ViewPagerAdapter;
import com.sylarex.newthinker.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {

  private ViewPager viewPager;
  private TabLayout tabLayout;
  private List<Fragment> fragments;
  private FragmentPagerAdapter pagerAdapter;
  private HistryFragment historyFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.history_acty_layout);
    initView();
  }

  @Override
  public void initView() {
    viewPager = (ViewPager) findViewById(R.id.hitory_viewpager);
    tabLayout = (TabLayout) findViewById(R.id.history_indicator);

    List<String> titles = new ArrayList<>();
    titles.add(getString(R.string.text_scene_push_message));

    // The titles and fragments lists go to ViewPagerAdapter side by side, so they must stay the
    // same length and order.
    historyFragment = new HistryFragment((byte) 0);

    fragments = new ArrayList<>();
    fragments.add(historyFragment);

    pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);

    // The limit equals the fragment count, so each page stays in memory.
    viewPager.setOffscreenPageLimit(fragments.size());
    viewPager.setAdapter(pagerAdapter);
    // The tabs are built from the pager's adapter, so the adapter must be set first.
    tabLayout.setupWithViewPager(viewPager);
    viewPager.setOffscreenPageLimit(fragments.size());
  }

}
