/*
 * Keeps the toolbar action of NickNameModifyActivity in step with the nickname field. After each
 * edit, non-empty text turns the right text to the selected color and makes it clickable, and
 * empty text sets the normal color and makes it unclickable.
 */
package com.sylarex.newthinker.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylarex.newthinker.R;

final class NickNameTextWatcher implements TextWatcher
{
    final NickNameModifyActivity activity;

    NickNameTextWatcher(NickNameModifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // Any length above zero counts, so a field holding a single space already enables the
        // action.
        if (editable.length() > 0)
        {
            this.activity.toolbar.setRightTextColor(R.color.tab_text_color_sel);
            this.activity.toolbar.setRightTextClickable(true);
            return;
        }
        this.activity.toolbar.setRightTextColor(R.color.tab_text_color_normal);
        this.activity.toolbar.setRightTextClickable(false);
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}
}
