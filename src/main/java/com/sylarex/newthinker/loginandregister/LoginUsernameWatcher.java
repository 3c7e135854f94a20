/*
 * Keeps the login username free of spaces by rewriting the field whenever the text contains one.
 */
package com.sylarex.newthinker.loginandregister;

import android.text.Editable;
import android.text.TextWatcher;

final class LoginUsernameWatcher implements TextWatcher {
    final SylaRexLoginActivity loginActivity;

    LoginUsernameWatcher(SylaRexLoginActivity sylaRexLoginActivity) {
        this.loginActivity = sylaRexLoginActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start,
                                        int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
        // 判断是否包含空格，若包含，则去除
        if (s.toString().contains(" ")) {
            // Splitting on single spaces and joining the parts drops every space, e.g. "ab c"
            // becomes "abc". The setText call re-enters this watcher, but the new text has no
            // space, so that second call does nothing.
            String[] parts = s.toString().split(" ");
            String noSpaces = "";
            for (int i = 0; i < parts.length; i++) {
                noSpaces += parts[i];
            }
            loginActivity.usernameEdit.setText(noSpaces);
            // The cursor goes to start, the offset where the edit began. For example, typing a
            // space after "abc" gives start 3, so the cursor lands at the end of "abc".
            loginActivity.usernameEdit.setSelection(start);
        }
    }
}
