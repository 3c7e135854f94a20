/*
 * Dialog button callback that starts the login on the activity and then cancels the dialog; the
 * login screen shows it when no push token is stored.
 */
package com.sylarex.newthinker.loginandregister;

import android.content.DialogInterface;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    final SylaRexLoginActivity loginActivity;

    LoginDialogClickListener(SylaRexLoginActivity sylaRexLoginActivity) {
        this.loginActivity = sylaRexLoginActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which){
        loginActivity.doLogin();
        dialog.cancel();
    }
}
