/*
 * Relays smart-plug callbacks to the rest of the app as local broadcasts whose action string names
 * the callback. Payloads that are lists or ack objects, such as timer lists, activity records and
 * cycle-arm data, are stored in static GlobalData fields just before the broadcast. Scalar ids and
 * flags go into the intent extras instead. Receivers must therefore read GlobalData after getting
 * the broadcast, and a later callback of the same kind overwrites the earlier value. Broadcasts
 * stay inside the process through LocalBroadcastManager.
 */
package com.sylarex.newthinker.handle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;
import com.gl.PlugActRecord;
import com.gl.PlugCycleArmInfo;
import com.gl.PlugCycleArmSetAck;
import com.gl.PlugDelayActAckInfo;
import com.gl.PlugHandleObserver;
import com.gl.PlugTimerActionAckInfo;
import com.gl.PlugTimerInfo;

import java.util.ArrayList;

public final class PlugResponseHandler extends PlugHandleObserver
{

    /**
     * Used to look up the LocalBroadcastManager in every callback.
     */
    private Context context;

    public PlugResponseHandler(Context context)
    {
        this.context = context;
    }

    @Override
    public final void onGetPlugTimerListResponse(String homeId, int devId, ArrayList<PlugTimerInfo> infos)
    {
        // The list is stored by reference; receivers of "onGetPlugTimerListResponse" read it here
        // and find the device in the "deviceId" extra.
        GlobalData.timerList = infos;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", devId);
        bundle.putString("homeId", homeId);
        intent.putExtras(bundle);
        intent.setAction("onGetPlugTimerListResponse");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 延时回应
     *
     * @param homeId        家庭Id
     * @param devId         设备ID
     * @param delayActAckInfo 延时回应信息
     */
    @Override
    public final void onPlugDelayResponse(String homeId, int devId, PlugDelayActAckInfo delayActAckInfo)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", devId);
        bundle.putString("homeId", homeId);
        intent.putExtras(bundle);
        // Set before sendBroadcast, which delivers asynchronously on the main thread, so the
        // receiver sees this ack when it runs.
        GlobalData.plugDelayBack = delayActAckInfo;
        intent.setAction("onPlugDelayResponse");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public final void onPlugTimerActionResponse(String homeId, int devId, PlugTimerActionAckInfo actionAckInfo)
    {
        Log.e("onPlugTimer", "onPlugTimerActionResponse: " );
        GlobalData.timerActionAckInfo = actionAckInfo;
        Intent intent = new Intent();
        // The ack state picks the action: OK, FULL and ID error each map to a distinct action
        // name, so listeners register for each outcome separately.
        switch (actionAckInfo.mStateAck)
        {
            case TIMER_STATE_OK:
                intent.setAction("onPlugTimerActionResponseOk");
                break;
            case TIMER_STATE_FULL:
                intent.setAction("onPlugTimerActionResponseFull");
                break;
            case TIMER_STATE_ID_ERR:
                intent.setAction("onPlugTimerActionResponseFail");
                break;
            default:
                break;
        }
        Bundle bundle = new Bundle();
        // The timer operation travels as a word in the "action" extra: add, update or delete.
        switch (actionAckInfo.mAction)
        {
            case PLUG_TIMER_ACTION_ADD:
                bundle.putString("action", "add");
                break;
            case PLUG_TIMER_ACTION_CHANGE:
                bundle.putString("action", "update");
                break;
            case PLUG_TIMER_ACTION_DEL:
                bundle.putString("action", "delete");
                break;
            default:
                break;
        }
        // Only the device id is added here; unlike the other plug broadcasts, this one carries no
        // home id.
        bundle.putInt("deviceId", devId);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public final void onPlugGetActRecord(String homeId, int devId, ArrayList<PlugActRecord> actRecords)
    {
        // Action records are shared the same way as the timer list, through a GlobalData field
        // replaced on each response.
        GlobalData.plugActRecords = actRecords;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", devId);
        bundle.putString("homeId", homeId);
        intent.putExtras(bundle);
        intent.setAction("onPlugGetActRecord");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public final void onPlugCycleArmSet(String homeId, int devId, PlugCycleArmSetAck info)
    {
        // The cycle-arm ack is kept in GlobalData for the receiver, just like the cycle-arm list
        // in the next callback.
        GlobalData.cycleArmSetAck = info;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", devId);
        bundle.putString("homeId", homeId);
        intent.putExtras(bundle);
        intent.setAction("onPlugCycleArmSet");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public final void onPlugCycleArmListGet(String homeId, int devId, ArrayList<PlugCycleArmInfo> infos)
    {
        GlobalData.cycleArmInfos = infos;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", devId);
        bundle.putString("homeId", homeId);
        intent.putExtras(bundle);
        intent.setAction("onPlugCycleArmListGet");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public final void onPlugPushSwitchResponse(String homeId, int devId, byte pushLedSwitch, byte sensitive)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", devId);
        bundle.putString("homeId", homeId);
        // The byte flags are widened to int, so receivers use getInt for "action" and "onOff"; a
        // byte of -1 arrives as -1 because widening keeps the sign.
        bundle.putInt("action", pushLedSwitch);
        bundle.putInt("onOff", sensitive);
        intent.putExtras(bundle);
        intent.setAction("onPlugPushSwitchResponse");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public final void onPlugDoubleClickResponse(String homeId, int devId, byte pushLedSwitch, short sensitive)
    {
        Intent intent = new Intent();
        intent.setAction("onPlugDoubleClickResponse");
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        bundle.putInt("deviceId", devId);
        // Unlike the push-switch response, these values are stored as byte and short, so receivers
        // must call getByte and getShort; getInt would return its default instead.
        bundle.putByte("action", pushLedSwitch);
        bundle.putShort("time", sensitive);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public final void onPlugElectricConsumeCheckResponse(String homeId, int devId, byte power,
                                                   short electricity, byte onOff, byte delaySave,
                                                   ArrayList<Integer> elecList)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Only the consumption list and the power byte are forwarded; electricity, onOff and
        // delaySave are not, and neither are the home or device ids.
        bundle.putIntegerArrayList("electricity", elecList);
        bundle.putByte("action", power);
        intent.putExtras(bundle);
        intent.setAction("onPlugElectricConsumeCheckResponse");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
