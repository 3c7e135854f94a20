/*
 * Binds each scanned Wi-Fi entry to a list row, showing its SSID, encryption and signal
 * percentage. Strings come from the owner fragment's resources.
 */
package com.sylarex.newthinker.devinfo.fragment;

import android.content.Context;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.WifiElement;

import java.util.List;

final class WifiListAdapter extends CommonAdapter<WifiElement> {
	final WirelessConnectionsFrg owner;

	WifiListAdapter(WirelessConnectionsFrg owner, Context context, List<WifiElement> datas) {
		super(context, R.layout.network_list_row, datas);
		this.owner = owner;
	}

	@Override
	public final void convert(ViewHolder holder, WifiElement wifiElement, int position) {
		TextView ssidTx = (TextView) holder.getView(R.id.txtSSID);
		TextView cabityTx = (TextView) holder.getView(R.id.txtCapabilities);
		TextView levelTx = (TextView) holder.getView(R.id.txtLevel);
		ssidTx.setText(wifiElement.ssid);
		// The capabilities string takes the encryption value as a format argument.
		cabityTx.setText(owner.getResources().getString(R.string.capabilities_msg, wifiElement.encrypt));
		// Appends the percentage after the label, so a percent of 72 shows as the label followed
		// by "72%".
		levelTx.setText(owner.getResources().getString(R.string.signal_level_msg) + String.valueOf(wifiElement.percent) + "%");
	}
}
