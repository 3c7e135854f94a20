/*
 * Keeps the invite account field free of spaces by writing it back without them whenever the
 * changed text contains one.
 */
package com.sylarex.newthinker.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 添加家庭成员，邀请号码输入
 */
final class MemberInviteTextWatcher implements TextWatcher {
    private final MemberInviteActivity activity;

    MemberInviteTextWatcher(MemberInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {//监听空格，并去除空格
        // Splitting on a space and joining the parts removes every space, e.g. "ab cd" becomes
        // "abcd". The text written back has no space, so if it comes through here again nothing is
        // changed.
        if (s.toString().contains(" ")) {
            String[] parts = s.toString().split(" ");
            String noSpaces = "";
            for (int i = 0; i < parts.length; i++) {
                noSpaces += parts[i];
            }
            this.activity.inviteAccount.setText(noSpaces);
            this.activity.inviteAccount.setSelection(start);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
