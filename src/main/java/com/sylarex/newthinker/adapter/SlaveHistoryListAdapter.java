/*
 * Turns sub-device history records into list rows that show a formatted timestamp and an action
 * text. The action text starts with the name of the host in GlobalData.editHost. The rest depends
 * on that host's main type and, for slave devices, on the slave type reported by the native room
 * handle. It then uses the record's mValue to pick a localized state string.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.SubRecordInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SlaveHistoryListAdapter extends CommonAdapter<SubRecordInfo>{

	public SlaveHistoryListAdapter(Context context, List<SubRecordInfo> datas){
		super(context, R.layout.histroy_record_listview_item, datas);
	}
	
	@Override
	public void convert(ViewHolder holder, SubRecordInfo t, int position) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// mTime holds seconds, and multiplying by the long literal 1000L keeps the product in long
		// arithmetic, so 1500000000 seconds becomes 1500000000000 ms for Date. Formatting uses the
		// device's default time zone.
		holder.setText(R.id.time, df.format(new Date(t.mTime * 1000L)));
		
        StringBuilder sb = new StringBuilder();
        // Name and type come from GlobalData.editHost, not from the record, so every row shares
        // the same prefix and branch and only mValue changes the wording.
        sb.append(GlobalData.editHost.mName).append("-");
        switch (GlobalData.editHost.mMainType) {
            case SLAVE:
                switch (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType)) {
                    case DOOR_SENSOR:
                        // Any non-zero value reads as open.
                        if (t.mValue == 0) {
                            sb.append(mContext.getResources().getString(R.string.text_door_close));
                        } else {
                            sb.append(mContext.getResources().getString(R.string.text_door_open));
                        }
                        break;

                    case SIREN:
                        // Only 1 means started; 0 and any other value show the close text.
                        if (t.mValue == 1) {
                            sb.append(mContext.getResources().getString(R.string.text_start));
                        } else {
                            sb.append(mContext.getResources().getString(R.string.text_close));
                        }
                        break;

                    case DOORLOCK:
                        // Values 0 to 3 map to fixed lock states; any other value, such as 4 or
                        // -1, shows the user-list-cleared text.
                        switch (t.mValue) {
                            case 0:
                                sb.append(mContext.getResources().getString(R.string.text_locked_up));
                                break;

                            case 1:
                                sb.append(mContext.getResources().getString(R.string.text_no_locked_up));
                                break;

                            case 2:
                                sb.append(mContext.getResources().getString(R.string.text_be_pried));
                                break;

                            case 3:
                                sb.append(mContext.getResources().getString(R.string.text_doorbell_rang));
                                break;
                            default:
                            	sb.append(mContext.getResources().getString(R.string.text_user_list_is_cleared));
                            	break;
                        }
                        break;

                    case MOTION_SENSOR:
                        if (t.mValue == 0) {
                        	sb.append(mContext.getResources().getString(R.string.text_no_people));
                        } else {
                        	sb.append(mContext.getResources().getString(R.string.text_has_people));
                        }
                        break;
                    case SMOKE_SENSOR:
                        if (t.mValue == 0){
                            sb.append(mContext.getResources().getString(R.string.text_slave_status_no_smoke));
                        }else {
                            sb.append(mContext.getResources().getString(R.string.text_slave_status_has_smoke));
                        }
                        break;
                    case WATER_LEAK_SENSOR:
                        if (t.mValue == 0) {
                            sb.append(mContext.getResources().getString(R.string.text_slave_status_no_waterleak));
                        } else {
                            sb.append(mContext.getResources().getString(R.string.text_slave_status_has_waterleak));
                        }
                        break;
                    // Other slave types add nothing after the dash, so the row reads just the name
                    // and "-".
                    default:
                        break;
                }
                break;
            case RF315M:
                // RF315M devices always show the trigger text, whatever mValue holds.
                sb.append(mContext.getResources().getString(R.string.text_trigger_le));
                break;
            default:
                break;
        }

		holder.setText(R.id.action, sb.toString());
	}

}
