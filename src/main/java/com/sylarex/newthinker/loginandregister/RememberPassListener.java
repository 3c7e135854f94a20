/*
 * Saves the remember-password choice on every checkbox change, and when it is turned off deletes
 * the stored password for the current account.
 */
package com.sylarex.newthinker.loginandregister;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.sylarex.newthinker.utils.SharePrefUtil;

final class RememberPassListener implements CompoundButton.OnCheckedChangeListener {
    final SylaRexLoginActivity loginActivity;

    RememberPassListener(SylaRexLoginActivity sylaRexLoginActivity) {
        this.loginActivity = sylaRexLoginActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharePrefUtil.putBoolean(loginActivity.context, "rememberPassWord", isChecked);
        if (!isChecked && !TextUtils.isEmpty(loginActivity.account)) {
            SharePrefUtil.remove(loginActivity.context, loginActivity.account + "password");
        }
    }
}
