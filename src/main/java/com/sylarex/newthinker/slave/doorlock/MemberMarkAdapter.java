/*
 * Binds each preset mark string to the text_account view of a door_lock_member_item row. The list
 * is taken as a raw List but bound as strings, so it must hold only strings. Rows follow list
 * order, which MemberMarkClickListener relies on.
 */
package com.sylarex.newthinker.slave.doorlock;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class MemberMarkAdapter extends CommonAdapter<String> {
    final ChangeDoorLockMemberMarksAty owner;

    MemberMarkAdapter(ChangeDoorLockMemberMarksAty activity, Context context, List datas) {
        super(context, R.layout.door_lock_member_item, datas);

        owner = activity;
    }

    @Override
    public final void convert(ViewHolder holder, String t, int position) {
        String memberMark = t;
        holder.setText(R.id.text_account, memberMark);
    }
}
