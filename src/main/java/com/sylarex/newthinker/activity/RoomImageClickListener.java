/*
 * On a tap in the room picture list, turns the position into a picture id based on the checked
 * style radio button. It returns the id as the extra picId with result code 2 and then finishes
 * the chooser.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class RoomImageClickListener extends OnItemClickListenerImp {

    final ChooseRoomImgActivity activity;

    RoomImageClickListener(ChooseRoomImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        int picId;
        // Each style group starts its picture ids 100 further on
        if (this.activity.styleGroup.getCheckedRadioButtonId() == R.id.rb1) {
            // Example: position 4 gives 5 with rb1, 105 with rb2, and 205 with any other checked
            // button or with none checked.
            picId = position + 1;
        } else if (this.activity.styleGroup.getCheckedRadioButtonId() == R.id.rb2) {
            picId = position + 100 + 1;
        } else {
            picId = position + 200 + 1;
        }

        Intent intent = new Intent();
        intent.putExtra("picId", picId);
        this.activity.setResult(2, intent);
        this.activity.finish();
    }
}
