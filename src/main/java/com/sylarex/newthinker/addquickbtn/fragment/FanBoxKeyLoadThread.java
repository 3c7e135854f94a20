/*
 * Fills the fragment's viewList off the UI thread with the key views for the edited device's
 * CustomType subtype. It then posts FanBoxKeyAttachRunnable to the UI thread, which adds them to
 * the layout.
 */
package com.sylarex.newthinker.addquickbtn.fragment;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.RcCreateUtils;
import com.gl.CustomType;

final class FanBoxKeyLoadThread extends Thread {
    final AddFanBoxRemoteKeyFrg owner;

    FanBoxKeyLoadThread(AddFanBoxRemoteKeyFrg owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Clearing first stops a repeated load from piling duplicate views into the list.
        owner.viewList.clear();
        // mSubType must be a valid CustomType index. Subtypes not listed leave the list empty, so
        // nothing is attached.
        switch (CustomType.values()[GlobalData.editHost.mSubType]) {
            case TV:
                // Only the TV and STB builders take the extra true argument.
                RcCreateUtils.createTvViews(owner.activity, owner.viewList, true);
                break;
            case STB:
                RcCreateUtils.createStbViews(owner.activity, owner.viewList, true);
                break;
            case PROJECTOR:
            // Projector and IPTV share one builder.
            case IPTV:
                RcCreateUtils.createIptvProjectorViews(owner.activity, owner.viewList);
                break;
            case ONE_KEY:
                RcCreateUtils.createOneKeyViews(owner.activity, owner.viewList);
                break;
            case RC_LIGHT:
                RcCreateUtils.createLightViews(owner.activity, owner.viewList);
                break;
            case FAN:
                RcCreateUtils.createFanViews(owner.activity, owner.viewList);
                break;
            case SOUNDBOX:
                RcCreateUtils.createSoundboxViews(owner.activity, owner.viewList);
                break;
            case AC_FAN:
                RcCreateUtils.createAcFanViews(owner.activity, owner.viewList);
                break;
            case AIR_PURIFIER:
                RcCreateUtils.createAirPurifierViews(owner.activity, owner.viewList);
                break;
            default:
                break;
        }
        // The post happens only after the list is complete, since views may be added to the layout
        // only on the UI thread.
        owner.activity.runOnUiThread(new FanBoxKeyAttachRunnable(this));
    }
}
