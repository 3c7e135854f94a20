/*
 * Worker thread that builds the key views for a custom remote before they are shown. It empties
 * the fragment's viewList, then picks an icon and an RcCreateUtils builder by the device's
 * CustomType subtype. Finally it posts CustomRemoteViewsUpdater to the UI thread, which attaches
 * the filled list to the fragment.
 */
package com.sylarex.newthinker.action.fragment;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.RcCreateUtils;
import com.gl.CustomType;

final class CustomRemoteKeyLoader extends Thread {
    final AddCustomTVSTBRemoteKeyFrg fragment;
    CustomRemoteKeyLoader(AddCustomTVSTBRemoteKeyFrg frag) {
        fragment = frag;
    }

    @Override
    public final void run() {
        // Cleared first so that a repeated run doesn't add a second set of keys.
        fragment.viewList.clear();
        // mSubType is used as an ordinal. A value past the enum's length throws
        // ArrayIndexOutOfBoundsException and ends the thread before anything is posted.
        switch (CustomType.values()[GlobalData.addActionDev.mSubType]) {
            case TV:
                fragment.drawableId = R.drawable.homepage_dianshi_normal;
                RcCreateUtils.createCustomTvKeys(fragment.activity, fragment.viewList);
                break;
            case STB:
                fragment.drawableId = R.drawable.homepage_jidinghe_normal;
                RcCreateUtils.createCustomStbKeys(fragment.activity, fragment.viewList);
                break;
            case IPTV:
            // IPTV and PROJECTOR share the same icon and key set.
            case PROJECTOR:
                fragment.drawableId = R.drawable.iptv_on;
                RcCreateUtils.createCustomIptvKeys(fragment.activity, fragment.viewList);
                break;
            case FAN:
                fragment.drawableId = R.drawable.room_fengshan_icon_normal;
                RcCreateUtils.createCustomFanKeys(fragment.activity, fragment.viewList);
                break;
            case SOUNDBOX:
                fragment.drawableId = R.drawable.room_yinxiang_icon_normal;
                RcCreateUtils.createCustomSoundboxKeys(fragment.activity, fragment.viewList);
                break;
            case RC_LIGHT:
                fragment.drawableId = R.drawable.room_light_normal;
                RcCreateUtils.createCustomLightKeys(fragment.activity, fragment.viewList);
                break;
            case CURTAIN:
                fragment.drawableId = R.drawable.room_chuanglian_normal;
                RcCreateUtils.createCustomCurtainKeys(fragment.activity, fragment.viewList);
                break;
            case AC_FAN:
                fragment.drawableId = R.drawable.ac_fan_rc_online;
                RcCreateUtils.createCustomAcFanKeys(fragment.activity, fragment.viewList);
                break;
            case ONE_KEY:
                fragment.drawableId = R.drawable.one_key_rc_online;
                RcCreateUtils.createCustomOneKeyKeys(fragment.activity, fragment.viewList);
                break;
            case AIR_PURIFIER:
                fragment.drawableId = R.drawable.air_clean_online;
                RcCreateUtils.createCustomAirPurifierKeys(fragment.activity, fragment.viewList);
                break;
        }

        // Views can only be attached on the UI thread, so the list is handed over there. A subtype
        // without a case leaves drawableId unchanged and viewList empty, so the updater attaches
        // nothing.
        fragment.activity.runOnUiThread(new CustomRemoteViewsUpdater(this));
    }
}
