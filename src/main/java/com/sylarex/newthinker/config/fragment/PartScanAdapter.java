/*
 * List adapter for PartScaneOkFrg that binds each MemberInfo row to the room_device_choose_item
 * layout, showing the member's mAccount as its name.
 */
package com.sylarex.newthinker.config.fragment;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.MemberInfo;

import java.util.List;

final class PartScanAdapter extends CommonAdapter {
    final PartScaneOkFrg fragment;

    PartScanAdapter(PartScaneOkFrg fragment, Context context, List list) {
        super(context, R.layout.room_device_choose_item, list);
        this.fragment = fragment;
    }

    @Override
    public final void convert(ViewHolder holder, Object obj, int position) {
        MemberInfo info = (MemberInfo) obj;
        holder.setText(R.id.devName, info.mAccount);
        // The check mark shows only on the row whose position equals the fragment's selectedIndex.
        // When the index is -1, every row hides it, and GONE also frees the mark's space.
        if (fragment.selectedIndex == position) {
            holder.getView(R.id.img_remote_chose).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.img_remote_chose).setVisibility(View.GONE);
        }
    }
}
