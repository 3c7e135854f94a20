/*
 * Opens SetMacroKeyChooseAty for a tapped row of the security remote list. The row position itself
 * is passed as the "road" extra, so row order must match the channel order.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class SecurityRemoteItemClickListener extends OnItemClickListenerImp {
    private final SecurityRemoteAty activity;

    SecurityRemoteItemClickListener(SecurityRemoteAty activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity.context, SetMacroKeyChooseAty.class);
        intent.putExtra("road", position);
        activity.startActivity(intent);
    }
}
