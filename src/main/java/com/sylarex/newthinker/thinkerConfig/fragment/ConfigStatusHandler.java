/*
 * Turns each message from DotAnimThread into status text for the step-three fragment: the
 * auto-configuring label followed by the message's dot string, set on configingText.
 */
package com.sylarex.newthinker.thinkerConfig.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sylarex.newthinker.R;

final class ConfigStatusHandler extends Handler {
    final ThinkerConfigStepThreeFrg fragment;

    ConfigStatusHandler(ThinkerConfigStepThreeFrg thinkerConfigStepThreeFrg) {
        this.fragment = thinkerConfigStepThreeFrg;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Log.e("handleMessage", "msg.obj.toString() = " + message.obj.toString());
        // Messages queued before the fragment detached can still arrive here; getString needs an
        // attached fragment, so those are dropped.
        if (this.fragment.isAdded()) {
            this.fragment.configingText.setText(this.fragment.getString(R.string.text_host_auto_configing) + message.obj.toString());
        }
    }
}
