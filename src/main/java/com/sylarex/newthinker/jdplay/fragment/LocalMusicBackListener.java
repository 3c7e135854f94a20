/*
 * Click listener that forwards each click to the local music fragment's goBack().
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.view.View;

final class LocalMusicBackListener implements View.OnClickListener {

    private final LocalMusicFragment fragment;


    LocalMusicBackListener(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.goBack();
    }
}
