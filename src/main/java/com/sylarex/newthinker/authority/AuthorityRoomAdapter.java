/*
 * Binds each RoomInfo to a grid cell of the room chooser. Each cell gets the room name, a
 * background image loaded from a drawable resource URI, a selected mark and a label saying who may
 * enter. It reads picNames and selectedRooms from the owning AuthorityRoomChooseActivity on every
 * bind, so picNames must be filled, as onCreate does, before the list is first shown.
 */
package com.sylarex.newthinker.authority;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.RoomInfo;

import java.util.List;

/**
 * Keeps a reference to the activity so each bind sees its current selection and picture name
 * table.
 */
final class AuthorityRoomAdapter extends CommonAdapter<RoomInfo> {

    final AuthorityRoomChooseActivity activity;

    AuthorityRoomAdapter(AuthorityRoomChooseActivity activity, Context context, List<RoomInfo> datas) {
        super(context, R.layout.item_authority_room, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, RoomInfo room, int position) {
        holder.setText(R.id.text_room_name, room.mName);

        StringBuilder sb = new StringBuilder();
        // IDs below 100 index picNames directly. For 100 to 199 and above 200, 100 or 200 is
        // subtracted to pick the name and the full ID is appended. For example, ID 103 gives
        // picNames[3] followed by "103".
        if (room.mPicId < 100) {
            sb.append("android.resource://").append(this.mContext.getPackageName()).append("/drawable/").append(this.activity.picNames[room.mPicId]);
        }else if (room.mPicId >= 100 && room.mPicId < 200) {
            sb.append("android.resource://").append(this.mContext.getPackageName()).append("/drawable/").append(this.activity.picNames[room.mPicId - 100 ]).append(room.mPicId);
        } else {
            // An ID of exactly 200 also takes this branch and gives picNames[0] followed by "200".
            sb.append("android.resource://").append(this.mContext.getPackageName()).append("/drawable/").append(this.activity.picNames[room.mPicId - 200 ]).append(room.mPicId);
        }
        ImageView backView = (ImageView) holder.getView(R.id.room_background);
        // With DiskCacheStrategy.NONE, Glide keeps no disk copy, so each bind loads from the
        // resource.
        Glide.with(this.mContext).load(sb.toString()).diskCacheStrategy(DiskCacheStrategy.NONE).into(backView);
        ((ImageView) holder.getView(R.id.selected_icon)).setSelected(this.activity.selectedRooms.get(room.mRoomId, false));
        // The checks run in order. An empty member string means all members may enter, the exact
        // string "admin" means admin only, and anything else is a comma-separated list of
        // accounts.
        if (TextUtils.isEmpty(room.mMembers)) {
            holder.setText(R.id.text_room_allowed_user, R.string.text_all_members);
        } else if (AuthorityRoomChooseActivity.isAdminOnly(room)) {
            holder.setText(R.id.text_room_allowed_user, R.string.text_admin_only);
        } else {
            holder.setText(R.id.text_room_allowed_user, R.string.text_selected_member_allowed);
        }
    }
}
