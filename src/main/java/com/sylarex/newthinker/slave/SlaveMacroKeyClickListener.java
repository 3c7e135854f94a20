/*
 * Opens SetMacroKeyChooseAty for a tapped macro key on GLSlaveDetail, passing the row position as
 * the "road" extra.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class SlaveMacroKeyClickListener extends OnItemClickListenerImp {
    final GLSlaveDetail detail;

    SlaveMacroKeyClickListener(GLSlaveDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // Users who are not home admins get no response to the tap.
        if (!this.detail.isHomeAdmin) {
            return;
        }
        Intent intent = new Intent(this.detail.context, SetMacroKeyChooseAty.class);
        intent.putExtra("road", position);
        this.detail.startActivity(intent);
    }
}
