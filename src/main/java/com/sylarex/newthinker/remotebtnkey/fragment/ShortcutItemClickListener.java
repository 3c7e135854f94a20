package com.sylarex.newthinker.remotebtnkey.fragment;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.remotebtnkey.RCPropertiesAty;
import com.sylarex.newthinker.remotebtnkey.ShortcutAty;
import com.sylarex.newthinker.socket.TVBindSocketActivity;

final class ShortcutItemClickListener extends OnItemClickListenerImp {
	final TVSTBRightClickListener parent;

	ShortcutItemClickListener(TVSTBRightClickListener p) {
		parent = p;
	}

	@Override
	public final void onItemClick(View v, int position) {
		// Positions follow the order of hostNames. 0 is the link-key entry, which opens
		// ShortcutAty; 1 is the settings entry, which opens RCPropertiesAty; 2, shown for TVs and
		// set-top boxes, opens the socket binding.
		switch (position) {
		case 0:
			parent.fragment.startActivity(new Intent(parent.fragment.activity, ShortcutAty.class));
			break;
		case 1:
			parent.fragment.startActivity(new Intent(parent.fragment.activity, RCPropertiesAty.class));
			break;
		case 2:
			parent.fragment.startActivity(new Intent(parent.fragment.activity, TVBindSocketActivity.class));
			break;

		default:
			break;
		}
	}
}
