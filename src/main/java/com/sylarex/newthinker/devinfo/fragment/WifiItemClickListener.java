/*
 * Copies the tapped network's SSID into the owner fragment's name field and clears its password
 * field.
 */
package com.sylarex.newthinker.devinfo.fragment;

import android.view.View;

import com.sylarex.newthinker.been.WifiElement;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class WifiItemClickListener extends OnItemClickListenerImp {
	final WirelessConnectionsFrg owner;

	WifiItemClickListener(WirelessConnectionsFrg owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(View view, int position) {
		// Reads the owner's current list at tap time, so it follows any list replaced by
		// updateWifiList.
		WifiElement wifi = owner.wifiList.get(position);
		owner.ssidEdit.setText(wifi.ssid);
		owner.ssidEdit.setSelection(wifi.ssid.length());
		owner.pawEdit.setText("");
	}
}
