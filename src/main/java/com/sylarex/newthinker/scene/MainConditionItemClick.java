/*
 * Handles a tap on an existing condition in MainConditionListActivity. Before any screen opens, it
 * stores the row in editPosition and the condition in GlobalData.editConInfo. Timer, valid-time,
 * security-mode and location conditions open their screens with request code 10. Other conditions
 * are matched to a device. If no device is found, or the location data is gone, the user is
 * offered deletion instead.
 */
package com.sylarex.newthinker.scene;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.been.ConditionDevInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class MainConditionItemClick extends OnItemClickListenerImp {
    final MainConditionListActivity activity;

    MainConditionItemClick(MainConditionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rows at or past the condition count, such as a trailing extra row, are ignored.
        if (position >= activity.conditions.size()) {
            return;
        }
        // Both values are set before branching, so the delete dialog and the edit screens see the
        // tapped row.
        activity.editPosition = position;
        GlobalData.editConInfo = activity.conditions.get(position);
        switch (GlobalData.editConInfo.mType) {
            case TIMER:
            // Both time types share one screen, which is opened in edit mode with isAddNew false.
            case VALID_TIME: {
                Intent intent = new Intent(activity.context, TimeConditionSetActivity.class);
                intent.putExtra("isAddNew", false);
                activity.startActivityForResult(intent, 10);
            }
                return;
            case SECURITY_MODE: {
                Intent intent = new Intent(activity.context, SecurityModeConditionSetActivity.class);
                intent.putExtra("isAddNew", false);
                activity.startActivityForResult(intent, 10);
            }
                return;
            case LOCATION: {
                // The location type and the event are both read from the encoded mValue through
                // conditionHandle.
                byte type = GlobalData.soLib.conditionHandle.getLocationType(GlobalData.editConInfo.mValue);
                // type 2 refers to a device, the others to location parts of the home
                if (type == 2) {
                    if (MainConditionListActivity.findConditionDevInfo(activity, GlobalData.editConInfo) == null) {
                        MainConditionListActivity.showDeleteDialog(activity, position);
                        return;
                    }
                } else {
                    // If the current home has no location parts left, the condition cannot be
                    // edited, so only deletion is offered.
                    if (GlobalData.soLib.roomHandle.getLocationPartList(GlobalData.currentHome.mHomeId).size() == 0) {
                        MainConditionListActivity.showDeleteDialog(activity, position);
                        return;
                    }
                }
                boolean event = GlobalData.soLib.conditionHandle.getLocationEvent(GlobalData.editConInfo.mValue);
                Intent intent = new Intent(activity.context, LinkPartConditionDev.class);
                intent.putExtra("trigger", activity.trigger);
                intent.putExtra("isEdit", true);
                intent.putExtra("event", event);
                // The byte type is widened to int for the extra.
                intent.putExtra("type", (int) type);
                activity.startActivityForResult(intent, 10);
            }
                return;
        }
        // Any other condition type is edited through the device it refers to.
        ConditionDevInfo devInfo = MainConditionListActivity.findConditionDevInfo(activity, GlobalData.editConInfo);
        if (devInfo != null) {
            switch (devInfo.type) {
                case RF315:
                    // RF315 conditions have no edit screen, so a tap only offers deletion.
                    MainConditionListActivity.showDeleteDialog(activity, position);
                    break;
                case SWITCH: {
                    Intent intent = new Intent(activity.context, SwitchConditionSetActivity.class);
                    MainConditionListActivity.startEditCondition(activity, intent, devInfo);
                }
                    break;
                default: {
                    Intent intent = new Intent(activity.context, ConditonSetActivity.class);
                    MainConditionListActivity.startEditCondition(activity, intent, devInfo);
                }
                    break;
            }
        } else {
            // The device is no longer found, so deletion is the only option.
            MainConditionListActivity.showDeleteDialog(activity, position);
        }
    }
}
