/*
 * On click, creates a new CategoryFragment and asks the music resource fragment to add it, so each
 * click builds a fresh instance.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.view.View;

final class OpenCategoryListener implements View.OnClickListener {

    private final MusicResourceFragment fragment;

    OpenCategoryListener(MusicResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CategoryFragment baseFragment = new CategoryFragment();
        fragment.addFragment(baseFragment);
    }
}
