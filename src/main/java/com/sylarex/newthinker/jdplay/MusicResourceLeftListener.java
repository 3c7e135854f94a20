/*
 * Sends a tap on the toolbar's left button to the music resource screen's onBackPressed, so it
 * behaves like the system back key.
 */
package com.sylarex.newthinker.jdplay;

import com.sylarex.newthinker.view.CommonToolbar;

final class MusicResourceLeftListener implements CommonToolbar.LeftListener {
    final JdPlayMusicResourseActivity activity;

    MusicResourceLeftListener(JdPlayMusicResourseActivity activity) {
        this.activity = activity;
    }

    @Override public final void leftClick() {
        activity.onBackPressed();
    }
}
