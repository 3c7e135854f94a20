/*
 * Acts on a tap in the SetMacroKeyChooseAty list by position. Rows 0 and 1 set the activity's
 * panel type to ALL_ON or ALL_OFF. Rows 2 and 3 open Fb1ListAty or SylarexSoundAlarmAty and pass
 * the activity's channelIndex as the "road" extra.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.MacroPanelType;

final class MacroKeyChooseItemClickListener extends OnItemClickListenerImp {

    private final SetMacroKeyChooseAty activity;

    MacroKeyChooseItemClickListener(SetMacroKeyChooseAty activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The positions must stay in the same order as the rows drawn by MacroKeyChooseAdapter.
        switch (position) {
            case 0: {
                activity.setPanelType(MacroPanelType.ALL_ON);
            }
            break;
            case 1: {
                activity.setPanelType(MacroPanelType.ALL_OFF);
            }
            break;
            case 2: {

                Intent intent = new Intent(activity.context, Fb1ListAty.class);
                intent.putExtra("road", activity.channelIndex);
                activity.startActivity(intent);
            }
            break;
            case 3: {
                Intent intent = new Intent(activity.context, SylarexSoundAlarmAty.class);
                intent.putExtra("road", activity.channelIndex);
                activity.startActivity(intent);
            }
            break;
            // Positions above 3 do nothing.
            default:
                break;
        }
    }
}
