/*
 * Worker thread that fills AddTVSTBRemoteKeyFrg's keyViews through RcCreateUtils and records the
 * matching icon, both chosen by the device's DatabaseType subtype. It then posts
 * RemoteKeyViewsUpdater to place the views on the UI thread.
 */
package com.sylarex.newthinker.action.fragment;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.RcCreateUtils;
import com.gl.DatabaseType;

final class RemoteKeyLoader extends Thread {
    final AddTVSTBRemoteKeyFrg fragment;

    RemoteKeyLoader(AddTVSTBRemoteKeyFrg addTVSTBRemoteKeyFrg) {
        fragment = addTVSTBRemoteKeyFrg;
    }

    @Override
    public final void run() {
        fragment.keyViews.clear();
        // Only TV, STB and IPTV have cases. Any other subtype leaves keyViews empty and iconResId
        // unchanged, and a subtype past the enum's length throws before anything is posted.
        switch (DatabaseType.values()[GlobalData.addActionDev.mSubType]) {
            case TV:
                fragment.iconResId = R.drawable.homepage_dianshi_normal;
                RcCreateUtils.createTvKeys(fragment.activity, fragment.keyViews, false);
                break;
            case STB:
                fragment.iconResId = R.drawable.homepage_jidinghe_normal;
                RcCreateUtils.createStbKeys(fragment.activity, fragment.keyViews, false);
                break;
            case IPTV:
                fragment.iconResId = R.drawable.iptv_on;
                RcCreateUtils.createIptvKeys(fragment.activity, fragment.keyViews);
                break;
        }
        fragment.activity.runOnUiThread(new RemoteKeyViewsUpdater(this));
    }
}
