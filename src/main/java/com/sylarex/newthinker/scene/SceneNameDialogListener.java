/*
 * Applies the name typed in the rename dialog: empty names and names over 32 bytes are rejected
 * with a toast; otherwise the name is shown on screen and written to the shared scene being
 * edited.
 */
package com.sylarex.newthinker.scene;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;

final class SceneNameDialogListener extends OnDialogBtnClickListenerImp {
    final SceneInfoDetialAty activity;

    SceneNameDialogListener(SceneInfoDetialAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        String name = this.activity.nameDialogBuilder.getEditString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this.activity.context, R.string.text_name_no_empty);
        } else if (name.getBytes().length > 32) {
            ToastUtils.showWithDuration(this.activity.context, R.string.text_outof_limit, 500);
        } else {
            this.activity.sceneNameText.setText(name);
            GlobalData.macroFullInfo.mName = name;
        }

    }
}
