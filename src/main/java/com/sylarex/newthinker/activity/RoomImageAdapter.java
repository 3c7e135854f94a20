/*
 * List adapter for the room picture chooser. Each row shows the room's name and loads its picture
 * from the app's drawables through an android.resource URI built from the package name and the
 * room's drawable name.
 */
package com.sylarex.newthinker.activity;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.NewRoomBeen;

import java.util.List;

final class RoomImageAdapter extends CommonAdapter<NewRoomBeen> {

    final ChooseRoomImgActivity activity;

    RoomImageAdapter(ChooseRoomImgActivity activity, Context context, List<NewRoomBeen> rooms) {
        super(context, R.layout.room_list_item_layout, rooms);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, NewRoomBeen room, int position) {
        holder.setText(R.id.text_room_name, room.getRoomName());
        ImageView imageView = (ImageView) holder.getView(R.id.room_background);
        String packageName = this.mContext.getPackageName();
        String drawable = room.getDrawable();
        Glide.with(this.mContext).load("android.resource://" + packageName + "/drawable/" + drawable).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }
}
