/*
 * Enforces a byte budget on the playback text box. After each edit it counts UTF-8 bytes and shows
 * how many remain. When the count goes over budget, it warns, removes one character before the
 * cursor and rewrites the box.
 */
package com.sylarex.newthinker.action;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.ToastUtils;

import java.io.UnsupportedEncodingException;

final class JdPlayTextLimitWatcher implements TextWatcher {
    private CharSequence text;
    private int selectionStart;
    private int selectionEnd;

    final AddJdPlayActionAty activity;

    JdPlayTextLimitWatcher(AddJdPlayActionAty activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.text = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int remaining = 0;

        try {
            // Counts bytes, not characters: with maxBytes 30, ten 3-byte characters leave 0 while
            // ten ASCII letters leave 20. If encoding fails, remaining stays 0.
            remaining = this.activity.maxBytes -
                    s.toString().getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.activity.countText.setText(String.valueOf(remaining));
        this.selectionStart = this.activity.voiceEdit.getSelectionStart();
        this.selectionEnd = this.activity.voiceEdit.getSelectionEnd();
        if (remaining < 0) {
            ToastUtils.show(this.activity.context, R.string
                    .text_outof_limit);
            // Both the delete and the setText below re-enter this watcher, so overlong input is
            // trimmed one character per pass until remaining is no longer negative.
            if (this.selectionStart > 0) {
                s.delete(this.selectionStart - 1, this.selectionEnd);
            } else {
                // With the cursor at 0, the last character is removed instead.
                s.delete(s.length() - 1, s.length());
            }
            this.activity.voiceEdit.setText(s);
            // The cursor is moved to the end because setText replaces the content.
            this.activity.voiceEdit.setSelection(this.activity.voiceEdit.length());
        }
    }
}
