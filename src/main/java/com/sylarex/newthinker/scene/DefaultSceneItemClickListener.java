/*
 * Opens the right editor when a preset scene is tapped in AddDefaultSceneAty. A disabled preset
 * only shows its description in a dialog and leaves the screen open. An enabled one is sent by its
 * type either to the custom-scene screen or, through startSceneEdit, to a device, condition or
 * action setup screen, and AddDefaultSceneAty is then closed.
 */
package com.sylarex.newthinker.scene;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.action.Fb1ListChooseAty;
import com.sylarex.newthinker.been.DefaultSceneInfo;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;

final class DefaultSceneItemClickListener extends OnItemClickListenerImp {
    final AddDefaultSceneAty activity;

    DefaultSceneItemClickListener(AddDefaultSceneAty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {

        // The dialog's listener adds no action of its own, so dismissing it simply leaves the user
        // on the list.
        if (!activity.defaultScenes.get(position).isEnable) {
            DialogUtils.showMessageDialog(activity.context,
                    activity.defaultScenes.get(position).mDescription, DialogType.Common,
                    new DefaultSceneConfirmDialogListener(this), false, R.string.text_confirm);
            return;
        }

        // Door-opened presets pass true to startSceneEdit, and every other preset here passes
        // false.
        switch (activity.defaultScenes.get(position).mType) {
            // Types that are not listed start nothing, yet still reach finish below, which closes
            // the screen.
            default:
                break;
            case CUSTOM:
                // CUSTOM starts a blank AddAutoSceneActivity directly, without passing the tapped
                // position.
                activity.startActivity(new Intent(activity.context, AddAutoSceneActivity.class));
                break;
            case ONE_KEY_ON:
            case ONE_KEY_OFF:
                AddDefaultSceneAty.startSceneEdit(activity, position, false, Fb1ListChooseAty.class);
                break;
            case PEOPLE_LEAVE_LIGHT_OFF:
            case PEOPLE_COME_LIGHT_ON:
                AddDefaultSceneAty.startSceneEdit(activity, position, false, QuickConditionSetAty.class);
                break;
            case GO_HOME:
            case LEAVE_HOME:
                AddDefaultSceneAty.startSceneEdit(activity, position, false, SceneActionListActivity.class);
                break;
            case DOOR_OPENED_LIGHT_ON:
            case DOOR_OPENED_AC_OFF:
                AddDefaultSceneAty.startSceneEdit(activity, position, true, QuickConditionSetAty.class);
                break;
        }
        activity.finish();
    }
}
