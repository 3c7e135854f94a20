package com.sylarex.newthinker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An endless pager over a few fragments: page n shows fragment n % size, so swiping never runs
 * out; each fragment is added once and then reused for every page it stands for.
 */
public class CirFragmentAdapter extends PagerAdapter {
    private static final int PAGES = Integer.MAX_VALUE / 2;
    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments;

    public CirFragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.isEmpty() ? 0 : PAGES;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position % fragments.size());
        if (!fragment.isAdded()) {
            fragmentManager.beginTransaction().add(container.getId(), fragment).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // the fragment stays: it is shown again for another page
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
