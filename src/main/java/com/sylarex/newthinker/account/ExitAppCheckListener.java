/*
 * Persists a toggle from BackToExitAppActivity: each time the checked state changes, the new value
 * is written to shared preferences under the IS_EXIT_APP key using the activity's context.
 */
package com.sylarex.newthinker.account;

import android.widget.CompoundButton;

import com.sylarex.newthinker.utils.SharePrefUtil;

final class ExitAppCheckListener implements CompoundButton.OnCheckedChangeListener

{
    final BackToExitAppActivity activity;

    ExitAppCheckListener(BackToExitAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        SharePrefUtil.saveBoolean(this.activity.context, "IS_EXIT_APP", isChecked);
    }
}
