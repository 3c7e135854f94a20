/*
 * Timeout action for the phone number refresh: it stops the refresh spinner and shows a request
 * timed out toast.
 */
package com.sylarex.newthinker.phonealarm;

import android.widget.Toast;

import com.sylarex.newthinker.R;

final class RequestTimeoutRunnable
implements Runnable
{
	final PhoneAlarmManagerAty owner;
	
	RequestTimeoutRunnable(PhoneAlarmManagerAty owner)
	{
		this.owner = owner;
	}
	
	public final void run()
	{
		this.owner.refreshLayout.setRefreshing(false);
		Toast.makeText(this.owner.context, R.string.text_request_time_out, Toast.LENGTH_SHORT).show();
	}
}
