/*
 * Click handler for TimezoneAty's list. Tapping a row shows a confirm dialog with the change-zone
 * text followed by that row's name. The row position goes to a TimezoneConfirmListener, which
 * applies the zone only if the user confirms.
 */
package com.sylarex.newthinker.devinfo;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;

final class TimezoneItemClickListener extends OnItemClickListenerImp {

    final TimezoneAty timezoneAty;

    TimezoneItemClickListener(TimezoneAty timezoneaty) {
        timezoneAty = timezoneaty;
    }

    @Override
    public final void onItemClick(View view, int position) {
        DialogUtils.showMessageDialog(
                timezoneAty.context, timezoneAty.getResources().getString(R.string.text_whether_change_zone) +
                        timezoneAty.timezoneNames[position], DialogType.Common,
                new TimezoneConfirmListener(this, position), true, R.string.text_confirm);
    }
}
