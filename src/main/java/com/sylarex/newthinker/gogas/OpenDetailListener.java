/*
 * Handles the right toolbar button of the gas sensor screen by starting GasSensorDetailAty, which
 * works on the same GlobalData.editHost device, so no intent extras are passed.
 */
package com.sylarex.newthinker.gogas;

import android.content.Intent;

import com.sylarex.newthinker.view.CommonToolbar;

final class OpenDetailListener implements CommonToolbar.RightListener {
    final GasSensorActivity activity;

    OpenDetailListener(GasSensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void rightClick() {
        Intent intent = new Intent(activity.context, GasSensorDetailAty.class);
        activity.startActivity(intent);
    }

}
