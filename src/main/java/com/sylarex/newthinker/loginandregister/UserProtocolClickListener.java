/*
 * Click listener that keeps a UserProtocoAty reference; its onClick body is empty, so clicks have
 * no effect.
 */
package com.sylarex.newthinker.loginandregister;

import android.view.View;

final class UserProtocolClickListener implements View.OnClickListener {
    final UserProtocoAty activity;

    UserProtocolClickListener(UserProtocoAty userprotocoaty) {
        activity = userprotocoaty;
    }

    @Override
    public final void onClick(View view) {
    }
}
