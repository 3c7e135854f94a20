/*
 * Click handler that shows a warning dialog before any SD-card format. Only its confirm button,
 * through FormatConfirmListener, sends the format command; cancel goes to FormatCancelListener,
 * which sends nothing.
 */
package com.sylarex.newthinker.camera;

import android.app.AlertDialog;
import android.view.View;

import com.sylarex.newthinker.R;

final class FormatSdCardClickListener implements View.OnClickListener {

    final AdvancedSettingActivity activity;

    FormatSdCardClickListener(AdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this.activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle(this.activity.getText(R.string.tips_warning)).setMessage(this.activity.getText(R.string.txtFormatSDCard)).setPositiveButton(this.activity.getText(R.string.text_confirm), new FormatConfirmListener(this)).setNegativeButton(this.activity.getText(R.string.text_cancel), new FormatCancelListener(this)).show();
    }

}
