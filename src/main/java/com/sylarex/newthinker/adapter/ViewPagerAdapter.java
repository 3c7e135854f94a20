package com.sylarex.newthinker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Titled pages of a view pager (for its tab strip): fragment and title at the same index.
 */
public class ViewPagerAdapter extends FragmentAdapter {
    private final List<String> titles;

    public ViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
