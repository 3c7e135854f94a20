/*
 * Draws each song row with a music icon and the name from songNames at that position. The checkbox
 * gets a tick background only when selectedMap marks that position as selected.
 */
package com.sylarex.newthinker.slave;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class SoundSongAdapter extends CommonAdapter {
    final SoundSongChooseAty activity;

    SoundSongAdapter(SoundSongChooseAty activity, Context context, List list) {
        super(context, R.layout.comm_listview_item_tv, list);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, Object bean, int position) {
        CheckBox checkBox = (CheckBox) holder.getView(R.id.btn);
        holder.setBackgroundRes(R.id.icon, R.drawable.facility_icon_music);
        checkBox.setVisibility(View.VISIBLE);
        if (this.activity.selectedMap.get(position)) {
            checkBox.setBackgroundResource(R.drawable.homepage_dagou_icon);
        } else {
            // Clearing the background on every unselected bind stops a row that showed a tick
            // earlier from keeping it.
            checkBox.setBackgroundDrawable(null);
        }
        holder.setText(R.id.name, this.activity.songNames[position]);
    }
}
