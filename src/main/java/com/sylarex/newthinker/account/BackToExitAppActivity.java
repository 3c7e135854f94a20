/*
 * Settings screen with one switch bound to the IS_EXIT_APP boolean preference. initView shows the
 * stored value, or false if none is stored, and passes changes to an ExitAppCheckListener that
 * holds this activity.
 */
package com.sylarex.newthinker.account;

import android.os.Bundle;
import android.widget.Switch;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.utils.SharePrefUtil;

public class BackToExitAppActivity extends BaseActivity {
private Switch exitSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_to_exit);
        initView();
    }

    @Override
    public void initView() {
        exitSwitch = this.findViewById(R.id.switch_btn);
        exitSwitch.setChecked(SharePrefUtil.getBoolean(context, "IS_EXIT_APP", false));
        exitSwitch.setOnCheckedChangeListener(new ExitAppCheckListener(this));
    }
}
