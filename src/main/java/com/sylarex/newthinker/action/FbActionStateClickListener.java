/*
 * Handles a choice from a channel's menu on the switch action screen. It updates the control flags
 * of the state at the channel index captured when the listener was made, then refreshes the list.
 */
package com.sylarex.newthinker.action;

import android.view.View;

import com.sylarex.newthinker.been.FbActionState;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class FbActionStateClickListener extends OnItemClickListenerImp {
    final FbSwitchActionAty activity;
    final int position;

    FbActionStateClickListener(FbSwitchActionAty activity, int i) {
        super();
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Choice 0 means control and turn on, 1 control and turn off, and 2 leave uncontrolled
        // with isOn untouched. Any other choice changes nothing but still refreshes.
        switch (position) {
            case 0:
                this.activity.states.get(this.position).isCtr = true;
                this.activity.states.get(this.position).isOn = true;
                break;
            case 1:
                this.activity.states.get(this.position).isCtr = true;
                this.activity.states.get(this.position).isOn = false;
                break;
            case 2:
                this.activity.states.get(this.position).isCtr = false;
                break;
        }
        this.activity.adapter.notifyDataSetChanged();
    }
}
