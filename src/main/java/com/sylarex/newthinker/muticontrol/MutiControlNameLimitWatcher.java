package com.sylarex.newthinker.muticontrol;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.ToastUtils;

import java.io.UnsupportedEncodingException;

/**
 * Keeps the group name within activity.maxNameBytes UTF-8 bytes.
 */
final class MutiControlNameLimitWatcher implements TextWatcher {
    final AddMutiControlActivity activity;
    private int selectionStart;
    private int selectionEnd;

    MutiControlNameLimitWatcher(AddMutiControlActivity addMutiControlActivity) {
        activity = addMutiControlActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Remaining UTF-8 bytes allowed for the name
        int len = 0;
        try {
            // For example, with a limit of 24, nine 3-byte characters give 27 bytes, so len is -3.
            len = activity.maxNameBytes - s.toString().getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        selectionStart = activity.nameEditText.getSelectionStart();
        selectionEnd = activity.nameEditText.getSelectionEnd();
        if (len < 0) {
            ToastUtils.show(activity.context, R.string.text_outof_limit);
            // Removes the character before the cursor, or the last character when the cursor is at
            // the start. setText fires this watcher again, so the trim repeats until the name fits.
            if (selectionStart > 0) {
                s.delete(selectionStart - 1, selectionEnd);
            } else {
                s.delete(s.length() - 1, s.length());
            }
            activity.nameEditText.setText(s);
            activity.nameEditText.setSelection(activity.nameEditText.length());
        }
    }
}
