/*
 * Binds each DefaultMemberBean preset to an item_default_note_layout row that shows only its
 * mMemberNote text.
 */
package com.sylarex.newthinker.activity;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.DefaultMemberBean;

import java.util.List;

final class MemberInviteNoteAdapter extends CommonAdapter {
    private final MemberInviteActivity activity;

    MemberInviteNoteAdapter(MemberInviteActivity activity, Context context, List data) {
        super(context, R.layout.item_default_note_layout, data);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        // The list must hold only DefaultMemberBean items; any other type fails on this cast.
        DefaultMemberBean defaultMemberBean = (DefaultMemberBean) o;
        holder.setText(R.id.item_name, defaultMemberBean.mMemberNote);
    }
}
