/*
 * Handles taps on the GSM number list, but only for admin users; for others a tap does nothing.
 * Rows 0 to size-1 are numbers, and tapping one asks to confirm deleting it. The row right after
 * the numbers opens the phone input dialog with type 0, and the row after that opens the mode
 * dialog with type 1.
 */
package com.sylarex.newthinker.devinfo;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.ToastUtils;

final class GsmNumberClickListener extends OnItemClickListenerImp {
    final GsmModelAty aty;

    GsmNumberClickListener(GsmModelAty aty) {
        super();
        this.aty = aty;
    }

    @Override
    public final void onItemClick(View view, int position) {
        if (this.aty.isAdmin) {
            int size = this.aty.smsList.size();
            int deletePosition;
            // the two footer rows after the numbers add an SMS number and pick the SMS language
            if (position == size) {
                // Example: with 5 numbers, the add row is position 5, and tapping it only shows
                // the full-list toast, so this path never adds a sixth number.
                if (size == 5) {
                    ToastUtils.show(this.aty.context, R.string.text_msg_number_is_full);
                } else {
                    this.aty.showPhoneInputDialog(0);
                }
            } else if (position == size + 1) {
                this.aty.showModeDialog(1);
            } else {
                // This index is handed to the delete listener, which reads the number back from
                // smsList at this index on confirm.
                deletePosition = position;
                String message = this.aty.getResources().getString(R.string.text_del_mag_number);
                String number = this.aty.smsList.get(position);
                StringBuilder builder = new StringBuilder();
                // The prompt is the localized message, a colon, the number and a question mark.
                builder.append(message).append(":").append(number).append("?");
                DialogUtils.showMessageDialog(this.aty.context, builder.toString(), DialogType.Common, new GsmDeleteNumberDialogListener(this, deletePosition), true, R.string.text_confirm);
            }
        }
    }
}
