/*
 * Spinner listener that stores the chosen position in the activity's selectedIndex. When nothing
 * is selected, it works out the index by matching encTypeNames against the camera's current value
 * instead.
 */
package com.sylarex.newthinker.camera;

import android.view.View;
import android.widget.AdapterView;

import java.io.UnsupportedEncodingException;

final class AdvancedSettingItemSelectListener implements AdapterView.OnItemSelectedListener {

    final AdvancedSettingActivity activity;

    AdvancedSettingItemSelectListener(AdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        this.activity.selectedIndex = arg2;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        // Select the entry whose name appears in the camera's current value
        for (int i = 0; i < this.activity.encTypeNames.length; i++) {
            try {
                // The camera's bytes are decoded as UTF-8 and checked for the name as a substring.
                // The loop does not stop at a match, so when several names match, the highest
                // index wins; with no match, selectedIndex keeps its old value.
                if (new String(this.activity.camera.getEncTypeBytes(), 0, this.activity.camera.getEncTypeBytes().length, "utf-8").indexOf(this.activity.encTypeNames[i]) != -1) {
                    this.activity.selectedIndex = i;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

}
