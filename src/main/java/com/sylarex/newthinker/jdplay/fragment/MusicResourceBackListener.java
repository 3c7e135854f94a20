/*
 * Click listener that forwards each click to the music resource fragment's goBack().
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.view.View;

final class MusicResourceBackListener implements View.OnClickListener {

    private final MusicResourceFragment fragment;

    MusicResourceBackListener(MusicResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.goBack();
    }
}
