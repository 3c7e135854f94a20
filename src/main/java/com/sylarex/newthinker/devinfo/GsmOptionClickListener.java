/*
 * Handles picks from an option list whose row 0 is a title and ignored. Type 0 maps the row to a
 * GSM module mode and sends a "set"; any other type maps it to a language and sends a language
 * set. Loading is then shown.
 */
package com.sylarex.newthinker.devinfo;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.GSMModelModel;

final class GsmOptionClickListener extends OnItemClickListenerImp {
    final GsmModelAty aty;
    final int type;

    GsmOptionClickListener(GsmModelAty aty, int type) {
        super();
        this.aty = aty;
        this.type = type;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // row 0 is the title row
        if (position != 0) {
            if (this.type == 0) {
                // Row n maps to enum constant n-1, so row 1 is the first constant; rows must
                // follow declaration order, and a row past the last constant throws
                // ArrayIndexOutOfBoundsException.
                GSMModelModel gsmModel = GSMModelModel.values()[position - 1];
                GlobalData.soLib.thinkerHandle.toDeviceGSMModelSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, "set", gsmModel);
            } else {
                com.gl.LanguageType crop = com.gl.LanguageType.values()[position - 1];
                GlobalData.soLib.thinkerHandle.toDeviceGSMLangSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, crop);
            }
            aty.showLoading();
        }
    }
}
