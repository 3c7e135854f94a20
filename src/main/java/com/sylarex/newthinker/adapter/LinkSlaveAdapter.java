/*
 * Shows a pick list of five fixed group rows followed by one row per device, and marks one chosen
 * row. getItemCount adds the five fixed rows only when the device list is non-empty.
 * onBindViewHolder maps position 5 onward back to devices with an offset of 5. setPositionAndEvent
 * stores the chosen row and the in or leave label that row displays.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.gl.DeviceInfo;

import java.util.List;

public class LinkSlaveAdapter extends CommonAdapter<DeviceInfo> {

    /**
     * The value -1 means no row is chosen, so no chose_logo is visible and every part_state is
     * blank.
     */
    private int choosePositon = -1;
    private String mEvent;

    public LinkSlaveAdapter(Context context, List<DeviceInfo> datas) {
        super(context, R.layout.part_condition_item_layout, datas);
    }

    @Override
    public void convert(com.sylarex.newthinker.adapter.holder.ViewHolder holder, DeviceInfo t, int position) {

    }

    @Override
    public int getItemCount() {
        if (super.getItemCount() == 0) {
            return 0;
        } else {
            // Three devices give 8 rows: positions 0 to 4 are the fixed rows and positions 5 to 7
            // are devices 0 to 2.
            return super.getItemCount() + 5;
        }
    }

    @Override
    public void onBindViewHolder(com.sylarex.newthinker.adapter.holder.ViewHolder holder, int position) {
        if (choosePositon == position) {
            holder.getView(R.id.chose_logo).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.chose_logo).setVisibility(View.GONE);
        }
        // Event text appears only when the chosen row is a device row (position 5 or above) and
        // this is that row. Choosing a fixed row leaves all part_state text blank.
        if (choosePositon < 5) {
            holder.setText(R.id.part_state, "");
        } else {
            if (choosePositon == position) {
                holder.setText(R.id.part_state, mEvent);
            } else {
                holder.setText(R.id.part_state, "");
            }
        }
        switch (position) {
            case 0:
                holder.setText(R.id.part_name, R.string.text_all_part_in);
                holder.setBackgroundRes(R.id.part_icon, R.drawable.icon_part_many_body);
                break;
            case 1:
                holder.setText(R.id.part_name, R.string.text_all_part_leave);
                holder.setBackgroundRes(R.id.part_icon, R.drawable.icon_part_many_body);
                break;
            case 2:
                holder.setText(R.id.part_name, R.string.text_some_part_in);
                holder.setBackgroundRes(R.id.part_icon, R.drawable.icon_part_somebody);
                break;
            case 3:
                holder.setText(R.id.part_name, R.string.text_some_part_leave);
                holder.setBackgroundRes(R.id.part_icon, R.drawable.icon_part_somebody);
                break;
            case 4:
                holder.setText(R.id.part_name, R.string.text_some_and_or_part_in);
                holder.setBackgroundRes(R.id.part_icon, R.drawable.icon_part_nobody);
                break;
            default:
                // Subtracts the five fixed rows, so position 7 reads device index 2.
                holder.setText(R.id.part_name, getItem(position - 5).mName);
                holder.setBackgroundRes(R.id.part_icon, R.drawable.icon_part_nobody);
                break;
        }
    }

    /**
     * Does not notify the adapter, so the caller must refresh the list before the new choice and
     * label appear.
     */
    public void setPositionAndEvent(int chosePosition, boolean isIn) {
        choosePositon = chosePosition;
        if (isIn) {
            mEvent = mContext.getResources().getString(R.string.text_part_in);
        } else {
            mEvent = mContext.getResources().getString(R.string.text_part_leave);
        }
    }

}
