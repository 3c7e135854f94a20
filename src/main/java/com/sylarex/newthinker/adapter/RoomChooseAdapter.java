/*
 * Shows each room's name and loads its icon by building an android.resource URI to a drawable. The
 * drawable name comes from OemUtils.getRoomIcons and the room's mPicId, and Glide loads the
 * resulting URI into the card. Each bind rebuilds the URI from scratch in a new StringBuilder.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.OemUtils;
import com.gl.RoomInfo;

import java.util.List;

public class RoomChooseAdapter extends CommonAdapter<RoomInfo> {


    /**
     * Base drawable names. mPicId minus 0, 100 or 200 indexes into this array, so each range needs
     * a matching entry here.
     */
    private String[] icons;

    public RoomChooseAdapter(Context context, List<RoomInfo> datas) {
        super(context, R.layout.item_room_card, datas);
        icons = OemUtils.getRoomIcons();
    }

    @Override
    public void convert(com.sylarex.newthinker.adapter.holder.ViewHolder holder, RoomInfo t, int position) {
        holder.setText(R.id.room_name, t.mName);
        ImageView roomIcon = (ImageView) holder.getView(R.id.room_icon);
        StringBuilder stringBuilder = new StringBuilder();
        // Below 100 the name is used as is. From 100 to 199 the id is added after the name, so 105
        // gives icons[5] + "105". In the last branch 203 gives icons[3] + "203".
        if (t.mPicId < 100) {
            stringBuilder.append("android.resource://")
                .append(mContext.getPackageName()).append("/drawable/").append(icons[t.mPicId]);
        } else if (t.mPicId >= 100 && t.mPicId < 200) {
            stringBuilder.append("android.resource://")
                .append(mContext.getPackageName()).append("/drawable/").append(icons[t.mPicId - 100]).append(t.mPicId);
        } else {
            stringBuilder.append("android.resource://")
                .append(mContext.getPackageName()).append("/drawable/").append(icons[t.mPicId - 200]).append(t.mPicId);
        }
        // Glide loads the built URI into room_icon with disk caching turned off.
        Glide.with(mContext).load(stringBuilder.toString()).diskCacheStrategy(DiskCacheStrategy.NONE).into(roomIcon);
    }
}
