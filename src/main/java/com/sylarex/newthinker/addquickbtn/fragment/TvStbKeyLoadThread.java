/*
 * Fills the fragment's viewList off the UI thread with TV, STB or IPTV key views, chosen by the
 * edited device's DatabaseType subtype. It then posts TvStbKeyAttachRunnable to the UI thread to
 * add them.
 */
package com.sylarex.newthinker.addquickbtn.fragment;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.RcCreateUtils;
import com.gl.DatabaseType;

final class TvStbKeyLoadThread extends Thread {
    final AddTVSTBQuickKeyFrg owner;

    TvStbKeyLoadThread(AddTVSTBQuickKeyFrg owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.viewList.clear();
        // mSubType must be a valid DatabaseType index. Any other type leaves the list empty, so
        // nothing is attached.
        switch (DatabaseType.values()[GlobalData.editHost.mSubType]) {
            case TV:
                RcCreateUtils.createTvViews(owner.activity, owner.viewList, true);
                break;
            case STB:
                RcCreateUtils.createStbViews(owner.activity, owner.viewList, true);
                break;
            case IPTV:
                RcCreateUtils.createIptvViews(owner.activity, owner.viewList);
                break;
            default:
                break;
        }
        owner.activity.runOnUiThread(new TvStbKeyAttachRunnable(this));
    }
}
