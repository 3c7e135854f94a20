/*
 * Opens the phone alarm manager for the tapped home. The home is stored in GlobalData.editHome
 * before the screen starts, so the shared selection is in place when that screen opens.
 */
package com.sylarex.newthinker.phonealarm;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class PhoneAlarmItemClickListener
extends OnItemClickListenerImp
{
	final PhoneAlarmAty owner;	
	PhoneAlarmItemClickListener(PhoneAlarmAty owner) {
        this.owner = owner;
    }
	
	public final void onItemClick(View view, int position)
	{
		GlobalData.editHome = this.owner.homeList.get(position);
		Intent intent = new Intent(this.owner.context, PhoneAlarmManagerAty.class);
		this.owner.startActivity(intent);
	}
}
