/*
 * Turns a single tap on the add-device list into adding a remote under the host being edited. The
 * tap is mapped to an adapter position, section headers are ignored, and an offline host blocks
 * the add with a toast. AddDevType constants after IPTV become a custom sub-device that is sent
 * straight to the host, behind a loading HUD with a 3-second timeout task. Constants up to IPTV
 * open AddRemoteControlActivity instead. Both paths first point GlobalData.addDevThinker and
 * addSlaveHost at editHost, and later screens read those shared fields.
 */
package com.sylarex.newthinker.ykbmini;

import android.content.Intent;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.remotecontrol.AddRemoteControlActivity;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.CustomType;
import com.gl.DevConnectState;
import com.gl.DeviceMainType;
import com.gl.SubDevInfo;

import java.util.ArrayList;

final class YKBControlDevTapListener extends GestureDetector.SimpleOnGestureListener {
    final AddYKBControlDevActivity activity;

    YKBControlDevTapListener(AddYKBControlDevActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // findChildViewUnder returns null when the tap lands between or outside the items; that
        // tap is consumed with no action.
        View ItemView = activity.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (ItemView != null) {
            int position = activity.recyclerView.getChildAdapterPosition(ItemView);
            boolean isHeader = activity.adapter.isSectionHeaderPosition(position);
            if (!isHeader) {
                // The connection state is read fresh on every tap, so a host that goes offline
                // while this screen is open is still refused. The result is kept in
                // activity.devState.
                activity.devState = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                if (activity.devState.mState == DevConnectState.OFFLINE) {
                    ToastUtils.show(activity.context, R.string.text_offline_can_not_add);
                    return true;
                }
                // getSectionAndIndex turns the flat adapter position into a section and row pair,
                // which index the two-dimensional devTypes table. devType is the ordinal of that
                // entry.
                int[] p = activity.adapter.getSectionAndIndex(position);
                int devType = activity.devTypes[p[0]][p[1]].ordinal();
                Log.e("AddYKBControlDevActivit", "onSingleTapUp: devType1 = " + AddDevType.values()[devType].name());
                GlobalData.addDevThinker = GlobalData.addSlaveHost = GlobalData.editHost;
                // The split relies on AddDevType's declaration order. Any constant declared after
                // IPTV is handled here as a custom remote, and a constant without its own case
                // below falls to the CUSTOM default.
                if (devType > AddDevType.IPTV.ordinal()) {
                    int index = 0;
                    String name = "";
                    // types is read at fixed slots 4 through 12, so the remote_type array needs at
                    // least 13 entries in this order. Each case pairs a CustomType ordinal with
                    // the localized name at one slot; for example, Fan uses CustomType.FAN with
                    // types[5].
                    String[] types = activity.context.getResources().getStringArray(R.array.remote_type);
                    switch (AddDevType.values()[devType]) {
                        case Curtain:
                            index = CustomType.CURTAIN.ordinal();
                            name = types[4];
                            break;
                        case Fan:
                            index = CustomType.FAN.ordinal();
                            name = types[5];
                            break;
                        case SoundBox:
                            index = CustomType.SOUNDBOX.ordinal();
                            name = types[6];
                            break;
                        case Light:
                            index = CustomType.RC_LIGHT.ordinal();
                            name = types[7];
                            break;
                        case AC_FAN:
                            index = CustomType.AC_FAN.ordinal();
                            name = types[8];
                            break;
                        case PROJECTOR:
                            index = CustomType.PROJECTOR.ordinal();
                            name = types[9];
                            break;
                        case AIR_PURIFIER:
                            index = CustomType.AIR_PURIFIER.ordinal();
                            name = types[10];
                            break;
                        case ONE_KEY:
                            index = CustomType.ONE_KEY.ordinal();
                            name = types[11];
                            break;
                        default:
                            index = CustomType.CUSTOM.ordinal();
                            name = types[12];
                            break;
                    }
                    // The timeout task is kept in activity.timeoutRunnable and posted on
                    // activity.handler with a 3000 ms delay, so the activity holds a reference to
                    // the pending task.
                    activity.timeoutRunnable = new NetTimeoutMessageTask(activity.context);
                    SimpleHUD.showLoadingMessage(activity.context,
                            activity.context.getResources().getString(R.string.text_adding), true);
                    activity.handler.postDelayed(activity.timeoutRunnable, 3000);
                    // The new sub-device has id 0, main type CUSTOM, the chosen CustomType ordinal
                    // as its subtype, the host's mSubId, carrier CARRIER_38, the localized name,
                    // and an empty key list.
                    SubDevInfo info = new SubDevInfo(0, DeviceMainType.CUSTOM,
                            index, GlobalData.addSlaveHost.mSubId, 0,
                            CarrierType.CARRIER_38, name, new ArrayList<>(), "");
                    // The request goes to addDevThinker, which equals editHost at this point, as
                    // an INSERT into the current home and room.
                    GlobalData.soLib.slaveHandle.thinkerSubSetReqHost(GlobalData.currentHome.mHomeId, GlobalData.addDevThinker.mDeviceId, GlobalData.currentRoom.mRoomId, ActionFullType.INSERT, info);
                } else {
                    // Built-in remote types pass their AddDevType ordinal to
                    // AddRemoteControlActivity as the devType extra.
                    Intent intent = new Intent(activity.context, AddRemoteControlActivity.class);
                    intent.putExtra("devType", devType);
                    activity.context.startActivity(intent);
                    // The custom add above closes this screen only when its reply arrives.
                    activity.finish();
                }
            }
        }
        // Every tap returns true, so the gesture counts as handled whether or not it hit a row.
        return true;
    }

}
