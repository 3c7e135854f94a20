/*
 * Shows the cycle schedules of a plug as list rows with the repeat days, start and end times, and
 * an on/off switch image. Each switch image sends a toggled copy of its schedule through the
 * native plug handle for the edited host in the current home. The image is updated only when that
 * call reports success.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.TimeUtils;
import com.gl.GlDevType;
import com.gl.PlugCycleArmInfo;

import java.util.List;

public class SocketCyaleAlarmAdapter extends CommonAdapter<PlugCycleArmInfo>{

	private Context context = null;
	public SocketCyaleAlarmAdapter(Context context, List<PlugCycleArmInfo> datas) {
		super(context, R.layout.cycletime_list_item, datas);
		this.context = context;
	}

	@Override
	public void convert(final ViewHolder holder, final PlugCycleArmInfo t, int position) {
		final int onOff;
		holder.setText(R.id.tv_repeat_datetime,TimeUtils.getWeekString(t.getWeek(), context));
		// Times are minutes since midnight: 450 gives hour 7 and minute 450 - 420 = 30, shown as
		// "07 : 30".
		int startHour = t.getStartTime()/60;
		int startMin = t.getStartTime() -startHour*60; 
		String startDateStr = String.format("%02d", startHour) + " : " + String.format("%02d", startMin);
		int endHour = t.getEndTime()/60;
		int endMin = t.getEndTime()-endHour*60;
		String endDateStr = String.format("%02d", endHour)+ " : " + String.format("%02d", endMin);
		onOff = t.getOnOff();
		// The edited host's sub type is used as a GlDevType ordinal. For plug types, only the row
		// with switch id 1 gets the host name as its title and an empty socket name; other rows
		// leave these views untouched here.
		switch(GlDevType.values()[GlobalData.editHost.mSubType]){
			case PLUG:
			case PLUG_POWER:
			case PLUG_FOUR:
				if(t.getSwitchId() == 1){
					holder.setText(R.id.tv_repeattime_title, GlobalData.editHost.mName);
					holder.setText(R.id.tv_socket_name, "");
				}
				break;
				
			default:
				break;
		}
		holder.setText(R.id.start_time, startDateStr);
		holder.setText(R.id.end_time, endDateStr);
		// Values other than 0 and 1 leave the switch background as it was.
		switch(onOff){
			case 0:
				holder.getView(R.id.cb_switch).setBackgroundResource(R.drawable.ios7_switch_off );
				break;
			case 1:
				holder.getView(R.id.cb_switch).setBackgroundResource(R.drawable.ios7_switch_on);
				break;
		}
		holder.getView(R.id.cb_switch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int onOff;
				if(t.getOnOff() == 0){
					onOff = 1;
				}
				else {
					onOff = 0;
				}
				// A new info object with the flipped on/off flag and all other fields copied is
				// sent, and the switch image changes only when the call returns 0.
				PlugCycleArmInfo tempInfo  = new PlugCycleArmInfo(t.getSwitchId(),
						(byte)onOff,t.getOnTimer(),t.getOffTimer(),t.getFinalState(), 
						t.getWeek(), t.getStartTime(), t.getEndTime(), t.getName());
				int ret = GlobalData.soLib.plugHandle.plugCycleArmSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, tempInfo);
				if(ret == 0){
					holder.getView(R.id.cb_switch).setBackgroundResource(onOff == 1 ? R.drawable.ios7_switch_on : R.drawable.ios7_switch_off);
				}
			}
		});
	}

}
