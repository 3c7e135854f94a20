/*
 * Mirrors the light switch slider into the activity. It stores every progress value, whether from
 * the user or not, as tempPosition, which the save listener reads. The label shows off at 0, on at
 * 100, or a percentage in between, so 37 shows "37%".
 */
package com.sylarex.newthinker.action;

import android.widget.SeekBar;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.interfaceimp.SeekBarListenerImpl;

final class LightSwitchSeekBarListener extends SeekBarListenerImpl {
    final AddLightSwitchActionAty activity;

    LightSwitchSeekBarListener(AddLightSwitchActionAty activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.tempPosition = progress;
        if (this.activity.tempPosition == 0) {
            this.activity.valueText.setText(R.string.text_turn_off);
        } else if (this.activity.tempPosition == 100) {
            this.activity.valueText.setText(R.string.text_turn_on);
        } else {
            this.activity.valueText.setText(String.valueOf(this
                    .activity.tempPosition) + "%");
        }
    }
}
