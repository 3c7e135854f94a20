/*
 * Binds each item of the plug control list. The item value is a drawable resource id used as the
 * icon background, and the label is the activity's title string at the same position.
 */
package com.sylarex.newthinker.socket;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class PlugCtrItemAdapter extends CommonAdapter {
	final PlugCtrmainActivity activity;

	PlugCtrItemAdapter(PlugCtrmainActivity activity, Context context, List datas) {
		super(context, R.layout.plug_ctr_item_layout, datas);
		this.activity = activity;
	}

	
	@Override
	public final void convert(ViewHolder holder, Object item, int position) {
		// The cast assumes every element of datas is an Integer resource id; any other type throws
		// ClassCastException.
		holder.setBackgroundRes(R.id.item_icon, (Integer) item);
		// The position indexes tabTitleIds directly, so datas must not have more entries than that
		// array.
		String itemName = this.activity.getResources().getString(this.activity.tabTitleIds[position]);
		holder.setText(R.id.text_item_name, itemName);
	}
}
