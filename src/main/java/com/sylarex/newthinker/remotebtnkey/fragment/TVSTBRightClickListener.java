package com.sylarex.newthinker.remotebtnkey.fragment;

import android.content.Intent;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.remotebtnkey.RCPropertiesAty;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DatabaseType;

import java.util.ArrayList;

final class TVSTBRightClickListener implements CommonToolbar.RightListener {
	final TVSTBRemoteKeyFrg fragment;

	TVSTBRightClickListener(TVSTBRemoteKeyFrg frg) {
		fragment = frg;
	}

	@Override
	public final void rightClick() {
		// Non-admins skip the menu and go straight to the remote's properties page.
		if (!fragment.isHomeAdmin) {
			fragment.startActivity(new Intent(fragment.activity,
					RCPropertiesAty.class));
		} else {
			// The menu list is built once and kept on the fragment. Its order matters:
			// ShortcutItemClickListener maps positions 0, 1 and 2 by it. Only TV and set-top box
			// remotes get the third entry, the binding of their power to a Wi-Fi socket.
			if (fragment.hostNames == null) {
				fragment.hostNames = new ArrayList<String>();
				fragment.hostNames.add(fragment.getResources().getString(R.string.text_link_key));
				fragment.hostNames.add(fragment.getResources().getString(R.string.text_setting));
				DatabaseType type = DatabaseType.values()[GlobalData.editHost.mSubType];
				if (type == DatabaseType.TV || type == DatabaseType.STB) {
					fragment.hostNames.add(fragment.getResources().getString(R.string.text_wifi_socket_bind));
				}
			}
			DialogUtils.showItemDialog(fragment.activity, fragment.hostNames,
					new ShortcutItemClickListener(this));
		}
	}
}
