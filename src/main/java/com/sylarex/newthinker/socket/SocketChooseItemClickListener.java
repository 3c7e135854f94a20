/*
 * Row tap handler that stores the tapped index as the selection and redraws the whole list so the
 * switches move to that row.
 */
package com.sylarex.newthinker.socket;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class SocketChooseItemClickListener extends OnItemClickListenerImp {
    final SocketChooseActivity activity;

    SocketChooseItemClickListener(SocketChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        this.activity.selectedPosition = position;
        this.activity.adapter.notifyDataSetChanged();
    }
}
