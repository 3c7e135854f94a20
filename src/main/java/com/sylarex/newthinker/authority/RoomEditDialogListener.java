/*
 * Handles the edit button of the dialogs opened by RoomItemClickListener. It opens
 * RoomInfoActivity in edit mode for the tapped room and passes the room through
 * GlobalData.editRoom, not through the intent.
 */
package com.sylarex.newthinker.authority;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylarex.newthinker.activity.RoomInfoActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.RoomInfo;

final class RoomEditDialogListener extends OnDialogBtnClickListenerImp {

    final AuthorityRoomChooseActivity activity;
    final RoomInfo info;

    RoomEditDialogListener(AuthorityRoomChooseActivity activity, RoomInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // Set before leaving so that the chooser's next onResume merges marks with the edited
        // members instead of rebuilding them.
        this.activity.needRefresh = true;
        Intent intent = new Intent(this.activity.context, RoomInfoActivity.class);
        GlobalData.editRoom = this.info;
        intent.putExtra("isAdd", false);
        intent.putExtra("isSetAuthority", true);
        this.activity.startActivity(intent);
    }
}
