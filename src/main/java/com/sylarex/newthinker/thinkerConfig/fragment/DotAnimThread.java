/*
 * Background loop that feeds ConfigStatusHandler. Each pass builds a growing dot string and posts
 * it through the fragment's handler, so the label update runs on the handler's thread and not on
 * this one.
 */
package com.sylarex.newthinker.thinkerConfig.fragment;

import android.os.Message;

final class DotAnimThread extends Thread {
    final ThinkerConfigStepThreeFrg fragment;

    DotAnimThread(ThinkerConfigStepThreeFrg thinkerConfigStepThreeFrg) {
        this.fragment = thinkerConfigStepThreeFrg;
    }

    @Override
    public final void run() {
        // Runs once per second while visible. dotCount 0 to 3 gives 1 to 4 dots (" ." to " . . .
        // ."), then restarts; the count is static, so it is shared.
        while (this.fragment.visible) {
            if (ThinkerConfigStepThreeFrg.dotCount >= 4) {
                ThinkerConfigStepThreeFrg.dotCount = 0;
            }
            StringBuilder stringBuilder = new StringBuilder();
            int i = 0;
            while (i <= ThinkerConfigStepThreeFrg.dotCount) {
                stringBuilder.append(" .");
                i++;
            }
            ThinkerConfigStepThreeFrg.dotCount++;
            Message obtainMessage = this.fragment.handler.obtainMessage();
            obtainMessage.obj = stringBuilder.toString();
            obtainMessage.sendToTarget();
            // An interrupt only ends the sleep early and is logged; the loop keeps running until
            // visible is false.
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
