/*
 * Turns macro callbacks from the native observer into in-app broadcasts through
 * HandleManager.broadcastResult. Each broadcast is tagged with a fixed name such as "macroSet" and
 * carries the home id in a Bundle. The set and detail responses first store the returned
 * MacroFullInfo in GlobalData, so receivers read the macro from that shared field rather than from
 * the broadcast.
 */
package com.sylarex.newthinker.handle;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;
import com.gl.ActionFullType;
import com.gl.MacroFullInfo;
import com.gl.MacroHandleObserver;
import com.gl.StateType;

public final class MacroResponseHandler extends MacroHandleObserver
{

	/**
	 * Passed to every broadcastResult call and kept for the handler's whole lifetime.
	 */
	private Context context;

	public MacroResponseHandler(Context context)
	{
		this.context = context;
	}

	@Override
	public final void macroGetResp(StateType type, String homeId)
	{
		Bundle bundle = new Bundle();
		bundle.putString("homeId", homeId);
		HandleManager.broadcastResult(context, type, "macroGet", null, bundle);
	}

	@Override
	public final void macroSetResp(StateType type, String homeId, ActionFullType action, MacroFullInfo macroFullInfo)
	{
		// Stored before broadcasting so that a receiver reacting to "macroSet" finds the updated
		// macro in GlobalData.
		GlobalData.macroFullInfo = macroFullInfo;
		Bundle bundle = new Bundle();
		bundle.putString("homeId", homeId);
		// Sent as the ordinal, so receivers map it back with ActionFullType.values(); reordering
		// that enum changes what a stored number means.
		bundle.putInt("action", action.ordinal());
		HandleManager.broadcastResult(context, type, "macroSet", null, bundle);
	}

	@Override
	public final void macroDetailResp(StateType type, String homeId, MacroFullInfo macroFullInfo)
	{
		// A later set or detail response overwrites this same field, so only the latest macro is
		// kept.
		GlobalData.macroFullInfo = macroFullInfo;
		Bundle bundle = new Bundle();
		bundle.putString("homeId", homeId);
		HandleManager.broadcastResult(context, type, "macroDetail", null, bundle);
	}

	@Override
	public final void macroExecuteResp(StateType type, String homeId, int state)
	{
		Bundle bundle = new Bundle();
		bundle.putString("homeId", homeId);
		HandleManager.broadcastResult(context, type, "macroExecute", null, bundle);
	}

	@Override
	public final void macroOrderResp(StateType type, String homeId)
	{
		Bundle bundle = new Bundle();
		bundle.putString("homeId", homeId);
		HandleManager.broadcastResult(context, type, "macroOrder", null, bundle);
	}

    @Override
    public final void fromDeviceMacroMultiDelete(StateType type, String homeId)
    {
        Log.e("MacroMultiDelete", "fromDeviceMacroMultiDelete: " + type.name());
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        HandleManager.broadcastResult(context, type, "macroMultiDelete", null, bundle);
    }

}
