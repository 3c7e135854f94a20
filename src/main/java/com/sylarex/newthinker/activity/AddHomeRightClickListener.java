/*
 * Handles the toolbar's right-button tap on the add-home screen: it reads the typed name, rejects
 * it with a toast if it is blank after trimming, and otherwise sends a request to insert a new
 * home. It works only through the activity's fields: the name input, the chosen picture index, the
 * shared handler, and a timeout task that is created on the first tap and reused on later ones.
 */
package com.sylarex.newthinker.activity;

import android.text.TextUtils;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.HomeInfo;

final class AddHomeRightClickListener implements CommonToolbar.RightListener {
    final AddNewHomeActivity activity;

    AddHomeRightClickListener(AddNewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void rightClick() {
        String homeName = activity.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(homeName)) {
            ToastUtils.show(activity.context, R.string.text_name_no_empty);
        } else {
            if (activity.pendingTimeout == null) {
                activity.pendingTimeout = new NetTimeoutMessageTask(activity.context);
            }
            SimpleHUD.showLoadingMessage(activity.context, activity.getResources().getString(R.string.text_adding), false);
            // 0xbb8 is 3000, so the timeout task runs 3 seconds after the request is sent, unless
            // something removes it first.
            activity.handler.postDelayed(activity.pendingTimeout, 0xbb8L);
//                        注册Home
            HomeInfo homeInfo = new HomeInfo("", homeName, activity.selectedPicIndex, GlobalData.soLib.api.getCurUsername(), "");
            GlobalData.soLib.homeHandle.homeSetReq(ActionFullType.INSERT, homeInfo);
        }
    }
}
