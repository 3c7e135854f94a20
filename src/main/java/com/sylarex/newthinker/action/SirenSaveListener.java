/*
 * Forwards the toolbar's right button press to the siren action screen's own save routine.
 */
package com.sylarex.newthinker.action;

import com.sylarex.newthinker.view.CommonToolbar;

final class SirenSaveListener implements CommonToolbar.RightListener {
    final AddSirenActionAty activity;

    SirenSaveListener(AddSirenActionAty activity) {
        this.activity = activity;
    }

    @Override
    public void rightClick() {
        this.activity.saveSirenAction();
    }
}
