/*
 * Picks the security-mode condition for an automatic scene. Tapping one of the four mode rows
 * saves at once: in add mode it appends a new SECURITY_MODE condition to
 * GlobalData.macroFullInfo.mAdditions, otherwise it overwrites the mode on GlobalData.editConInfo.
 * It then returns result code 11. In edit mode a delete button appears and opens a confirmation
 * dialog handled by SecurityModeDismissListener.
 */
package com.sylarex.newthinker.scene;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ConditionInfo;
import com.gl.ConditionType;
import com.gl.SecurityModeType;

/**
 * 布防模式场景条件选择页面
 */

public class SecurityModeConditionSetActivity extends BaseActivity {
    private CommonToolbar toolbar;
    private LinearLayout leaveLayout, atHomeLayout, atNightLayout, disalarmLayout;

    /**
     * Defaults to true when the caller passes no "isAddNew" extra, so the screen adds a new
     * condition unless told it is editing.
     */
    private boolean isAddNew;
    /**
     * Starts as NONE and is overwritten by each row tap immediately before saveCondition runs.
     */
    private SecurityModeType selectedMode = SecurityModeType.NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_scene_security_mode_condition_set_layout);
        isAddNew = getIntent().getBooleanExtra("isAddNew", true);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        leaveLayout = (LinearLayout) findViewById(R.id.leaveLayout);
        atHomeLayout = (LinearLayout) findViewById(R.id.atHomeLayout);
        atNightLayout = (LinearLayout) findViewById(R.id.atNightLayout);
        disalarmLayout = (LinearLayout) findViewById(R.id.disalarmLayout);

        leaveLayout.setOnClickListener(this);
        atHomeLayout.setOnClickListener(this);
        atNightLayout.setOnClickListener(this);
        disalarmLayout.setOnClickListener(this);

        // The delete button is shown and wired only when editing an existing condition.
        if (!isAddNew) {
            Button delbut = (Button) findViewById(R.id.bnt_del);
            delbut.setVisibility(View.VISIBLE);
            delbut.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the mode rows are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leaveLayout:
                selectedMode = SecurityModeType.LEAVE;
                saveCondition();
                break;
            case R.id.atHomeLayout:
                selectedMode = SecurityModeType.HOME;
                saveCondition();
                break;
            case R.id.atNightLayout:
                selectedMode = SecurityModeType.NIGHT;
                saveCondition();
                break;
            case R.id.disalarmLayout:
                selectedMode = SecurityModeType.DISARM;
                saveCondition();
                break;
            case R.id.bnt_del:
                // Deletion happens only through the dialog listener after the user confirms.
                DialogUtils.showAlertDialog(context, R.string.text_confirm_del_con, DialogType.Common,
                    new SecurityModeDismissListener(SecurityModeConditionSetActivity.this), null, true, R.string.text_confirm, R.string.text_cancel);
                break;
            default:
                break;
        }
    }

    private void saveCondition() {
        if (isAddNew) {
            // Add mode requires macroFullInfo and its mAdditions list to exist, since the new
            // condition is appended to the shared list in place.
            ConditionInfo info = new ConditionInfo(ConditionType.SECURITY_MODE, "", 0, "", 0, 0, 0, 0, 0, "", selectedMode);
            GlobalData.macroFullInfo.mAdditions.add(info);
        } else {
            GlobalData.editConInfo.mSecurityType = selectedMode;
        }
        // Result 11 matches no named branch in SceneInfoDetialAty.onActivityResult, so the caller
        // falls through to rebuilding its list from the updated shared data.
        setResult(11);
        finish();
    }
}
