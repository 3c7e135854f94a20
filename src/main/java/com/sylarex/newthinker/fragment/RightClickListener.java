/*
 * Writes the toggle's state into the IS_EXIT_APP preference on every change: true when checked and
 * false when unchecked.
 */
package com.sylarex.newthinker.fragment;

import android.widget.CompoundButton;

import com.sylarex.newthinker.utils.SharePrefUtil;

final class RightClickListener implements CompoundButton.OnCheckedChangeListener{
    final AccountFragment fragment;

    RightClickListener(AccountFragment accountFragment) {
        fragment = accountFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        SharePrefUtil.putBoolean(fragment.activity, "IS_EXIT_APP", b);
    }
}
