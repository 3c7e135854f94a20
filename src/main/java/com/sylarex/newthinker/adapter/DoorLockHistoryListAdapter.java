/*
 * Shows a door lock's records in the shared row with the icon and check box hidden. The name
 * column joins the account and the record type, and the value column holds the formatted time.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.view.View;

import com.gl.DoorLockRecord;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.utils.TimeUtils;

import java.util.List;

/**
 * A door lock's records: who opened it, how, and when.
 */
public class DoorLockHistoryListAdapter extends CommonAdapter<DoorLockRecord> {

    public DoorLockHistoryListAdapter(Context context, List<DoorLockRecord> records) {
        super(context, R.layout.foundation_list_item, records);
    }

    @Override
    public void convert(ViewHolder holder, DoorLockRecord record, int position) {
        holder.getView(R.id.item_icon).setVisibility(View.GONE);
        // A null type leaves only the account followed by a trailing space.
        holder.setText(R.id.item_name, record.mAccount + " " + (record.mType == null ? "" : record.mType.name()));
        // The numeric time is turned into a string before TimeUtils formats it.
        holder.setText(R.id.item_value, TimeUtils.formatTime(String.valueOf(record.mTime)));
        holder.getView(R.id.item_check).setVisibility(View.GONE);
    }
}
