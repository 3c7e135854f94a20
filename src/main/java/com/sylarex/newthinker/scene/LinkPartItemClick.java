package com.sylarex.newthinker.scene;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;

/**
 * Rows of the location-part screen. The delete row asks for confirmation. Any other row goes to
 * onPartItemClick with its raw list position.
 */
final class LinkPartItemClick extends OnItemClickListenerImp {
    final LinkPartConditionDev activity;

    LinkPartItemClick(LinkPartConditionDev activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // the row after the five fixed rows and the parts deletes the condition
        if (position == activity.parts.size() + 5) {
            DialogUtils.showAlertDialog(activity.context, R.string.text_confirm_del_con, DialogType.Common,
                    new LinkPartDeleteDialogClick(this), null, true, R.string.text_confirm,
                    R.string.text_cancel);
        } else {
            LinkPartConditionDev.onPartItemClick(activity, position);
        }
    }
}
