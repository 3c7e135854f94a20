/*
 * Handles the right toolbar button on the curtain remote screen. Non-admin users go straight to
 * the properties screen. For admins the button toggles: while keyFlag is set, it finishes key
 * editing and restores the toolbar. Otherwise it shows the three-item menu whose choices
 * CurtainMenuClickListener handles.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Intent;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;

import java.util.ArrayList;

final class CurtainRemoteRightListener implements CommonToolbar.RightListener
{
    final CurtainRemoteKey activity;

    CurtainRemoteRightListener(CurtainRemoteKey activity)
    {
        this.activity = activity;
    }

    @Override
    public void rightClick()
    {
        if (!activity.isAdmin)
        {
            activity.startActivity(new Intent(activity.context, RCPropertiesAty.class));
            return;
        }
        
        if (activity.keyFlag)
        { // 点击完成
            activity.keyFlag = false;
            activity.toolbar.setRightImgVisible(true);
            activity.toolbar.setRightTextVisible(false);
            activity.stopShakeAnimation();
        }
        else
        { // 点击编辑
            // The menu labels are built once on first use and kept on the activity. Their order
            // must match positions 0 to 2 in CurtainMenuClickListener.
            if (activity.labels == null)
            {
                activity.labels = new ArrayList<>();
                activity.labels.add(activity.getResources().getString(R.string.text_study_mode));
                activity.labels.add(activity.getResources().getString(R.string.text_link_key));
                activity.labels.add(activity.getResources().getString(R.string.text_setting));
            }
            DialogUtils.showItemDialog(activity.context, activity.labels,
                                       new CurtainMenuClickListener(this));
        }
    }
}
