/*
 * Rebroadcasts each newly discovered device as a local deviceDiscoverNewResp intent whose extras
 * copy the token, address, md5 and name, plus the type and discovery kind as ordinals.
 */
package com.sylarex.newthinker.handle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.gl.DiscoverDeviceInfo;
import com.gl.GuideHandleObserver;

public final class GuideStateObserver extends GuideHandleObserver {
    private Context context;

    public GuideStateObserver(Context context) {
        this.context = context;
    }

    @Override
    public final void deviceDiscoverNewResp(DiscoverDeviceInfo info) {
        Intent localIntent = new Intent("deviceDiscoverNewResp");
        Bundle bundle = new Bundle();
        // The token stays a short, so receivers must read it as a short; the enum ordinals need
        // the same enum order on the reading side.
        bundle.putShort("mToken", info.mToken);
        bundle.putString("mIp", info.mIp);
        bundle.putString("mMd5", info.mMd5);
        bundle.putInt("mType", info.mType.ordinal());
        bundle.putInt("discoverType", info.mDiscoverEnum.ordinal());
        bundle.putString("mName", info.mName);
        localIntent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(localIntent);
    }
}
