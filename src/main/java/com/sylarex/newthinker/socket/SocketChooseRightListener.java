/*
 * Toolbar confirm action that stores the chosen device globally as the binding socket and closes
 * the picker.
 */
package com.sylarex.newthinker.socket;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DeviceInfo;

final class SocketChooseRightListener implements CommonToolbar.RightListener {
    final SocketChooseActivity activity;

    SocketChooseRightListener(SocketChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        // A negative position means no row was chosen, so the screen closes without setting a
        // result.
        if(this.activity.selectedPosition >= 0) {
            GlobalData.bindingSocket = this.activity.deviceList.get(this.activity.selectedPosition);
            // -1 equals Activity.RESULT_OK.
            this.activity.setResult(-1);
        }

        this.activity.finish();
    }
}
