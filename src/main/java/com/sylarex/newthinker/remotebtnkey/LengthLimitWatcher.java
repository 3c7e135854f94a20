/*
 * Enforces the byte limit on the custom key name field. After each edit it compares the UTF-8 byte
 * length of the text with the activity's maxNameLength. When the text is over, it shows a toast,
 * removes one character and puts the cursor at the end. The two other watcher callbacks do
 * nothing.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.ToastUtils;

import java.io.UnsupportedEncodingException;

final class LengthLimitWatcher implements TextWatcher
{
    final AddCustomKeyAty activity;

    private int selectionEnd;

    private int selectionStart;

    LengthLimitWatcher(AddCustomKeyAty activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable edit)
    {
        int length = 0;
        try
        {
            // Counts bytes, not characters. With a limit of 24, eight three-byte characters give 0
            // and fit, while a ninth gives 24 - 27 = -3.
            length = activity.maxNameLength - edit.toString().getBytes("UTF-8").length;
        }
        catch (UnsupportedEncodingException e)
        {
            // If the encoding lookup fails, length stays 0 and the text is accepted as it is.
            e.printStackTrace();
            
        }
        
        selectionStart = activity.keyNameEdit.getSelectionStart();
        selectionEnd = activity.keyNameEdit.getSelectionEnd();
        if (length < 0)
        {
            ToastUtils.showToast(activity.context, R.string.text_outof_limit);
            // Deletes the single character before the cursor, or the last character when the cursor
            // is at the start, assuming the overflow came from the character just typed there.
            if (selectionStart <= 0)
            {
                selectionStart = selectionEnd = edit.length();
            }
            edit.delete(selectionStart - 1, selectionEnd);
            activity.keyNameEdit.setText(edit);
            activity.keyNameEdit.setSelection(activity.keyNameEdit.length());
        }
    }
}
