/*
 * Lets the user create or edit one automatic security rule made of a time value, a week value and
 * a security mode. Starting values come from GlobalData.editRuleInfo when a rule was placed there,
 * otherwise from fixed defaults. Time and week are changed in SecurityTimeSetActivity and the mode
 * in SecurityTypeChooseActivity, and both results come back through onActivityResult. The
 * "securityAutoRuleOk" and "securityAutoRuleFail" broadcasts end a pending request: each dismisses
 * the HUD and cancels the timeout task, then success closes the screen and failure shows a toast.
 * The back key asks for confirmation, and onDestroy clears the shared rule.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.TimeUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.AutoRuleInfo;
import com.gl.SecurityModeType;

public class AddSecurityActivity extends BaseActivity {
    private CommonToolbar toolbar;
    private TextView timeText, weekText, typeText;
    /**
     * Rule time as handed to TimeUtils.formatTime and to the time screen under "time"; it defaults
     * to 30 when no rule is being edited.
     */
    int ruleTime;
    /**
     * Week value as handed to TimeUtils.formatWeek and to the time screen under "week"; the
     * default 127 has its seven low bits set.
     */
    byte week;
    SecurityModeType mode;
    int editPosition;
    boolean editing = false;
    /**
     * Removed from the handler whenever a result broadcast arrives, so its timeout does not run
     * after the answer is in.
     */
    NetTimeoutMessageTask timeoutTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_security_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("securityAutoRuleOk");
        filter.addAction("securityAutoRuleFail");
        // Passes the filter to the base class so that these two actions reach onMyReceive.
        setBroadcastRegister(filter);
        Intent intent = getIntent();
        // Editing mode is chosen only by the presence of "edPosition", so the 0 default of
        // getIntExtra is never used.
        if (intent.hasExtra("edPosition")) {
            editing = true;
            this.editPosition = intent.getIntExtra("edPosition", 0);
        }
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.security_title);
        timeText = (TextView) findViewById(R.id.text_time);
        weekText = (TextView) findViewById(R.id.text_week);
        typeText = (TextView) findViewById(R.id.text_security_type);

        toolbar.setMainTitle(R.string.text_add_auto_rule);
        // The rule to edit travels through shared GlobalData rather than the intent; the cast to
        // byte keeps only the low 8 bits of mWeek.
        if (GlobalData.editRuleInfo != null) {
            ruleTime = GlobalData.editRuleInfo.mTime;
            week = (byte) GlobalData.editRuleInfo.mWeek;
            mode = GlobalData.editRuleInfo.mMode;
            showMode(mode);
        } else {
            // Defaults for a new rule, shown in the same way as a loaded one.
            week = 127;
            ruleTime = 30;
            mode = SecurityModeType.LEAVE;
            showMode(mode);
        }
        timeText.setText(TimeUtils.formatTime(ruleTime));
        weekText.setText(TimeUtils.formatWeek(week, context));

        // Toolbar clicks go to listener classes that receive this activity.
        toolbar.setLeftClick(new SecurityLeftClickListener(this));
        toolbar.setRightClick(new SecurityRightClickListener(this));

        findViewById(R.id.rl_time_set).setOnClickListener(this);
        findViewById(R.id.rl_security_choose).setOnClickListener(this);
    }


    /**
     * Sets the label for each of the four modes; any other value leaves the label unchanged.
     */
    private void showMode(SecurityModeType mode) {
        switch (mode) {
            case HOME:
                typeText.setText(getResources().getString(R.string.text_at_home_alarm));
                break;
            case LEAVE:
                typeText.setText(getResources().getString(R.string.text_go_out_alarm));
                break;
            case NIGHT:
                typeText.setText(getResources().getString(R.string.text_night_alarm));
                break;
            case DISARM:
                typeText.setText(getResources().getString(R.string.text_disalarm));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false after confirmExit stops the key from finishing the screen directly, so
        // the dialog decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    final void confirmExit() {
        DialogUtils.showMessageDialog(context, getResources().getString(R.string.text_none_save_tip), DialogType.Common, new SecurityExitDialogListener(this), true, R.string.text_confirm);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            // Request code 3 pairs with result code 4 in onActivityResult; the current time and
            // week are sent so the picker starts from them.
            case R.id.rl_time_set:
                bundle = new Bundle();
                bundle.putInt("time", ruleTime);
                bundle.putByte("week", week);
                intent = new Intent(context, SecurityTimeSetActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 3);
                break;
            // The mode is sent as its string resource id. The chooser answers on request code 1
            // with result code 2 and a "type" id.
            case R.id.rl_security_choose:
                intent = new Intent(AddSecurityActivity.this, SecurityTypeChooseActivity.class);
                if (mode == SecurityModeType.HOME) {
                    intent.putExtra("type", R.string.text_at_home_alarm);
                } else if (mode == SecurityModeType.LEAVE) {
                    intent.putExtra("type", R.string.text_go_out_alarm);
                } else if (mode == SecurityModeType.NIGHT) {
                    intent.putExtra("type", R.string.text_night_alarm);
                } else if (mode == SecurityModeType.DISARM) {
                    intent.putExtra("type", R.string.text_disalarm);
                }
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Both outcomes first stop the progress HUD and the pending timeout.
        SimpleHUD.dismiss();
        handler.removeCallbacks(timeoutTask);
        switch (intent.getAction()) {
            case "securityAutoRuleOk":
                // Only success closes the screen; after a failure the user stays on it with the
                // same values.
                finish();
                break;
            case "securityAutoRuleFail":
                ToastUtils.showToast(context, R.string.text_operate_fail);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared rule so that a later add, which does not set it, starts from the
        // defaults.
        GlobalData.editRuleInfo = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 2) {
            // The returned resource id both sets the label and selects the mode. For example,
            // R.string.text_night_alarm shows the night text and sets NIGHT. An id matching no
            // case changes the label but keeps the old mode.
            int type = data.getIntExtra("type", R.string.text_go_out_alarm);
            typeText.setText(context.getResources().getString(type));
            switch (type) {
                case R.string.text_at_home_alarm:
                    mode = SecurityModeType.HOME;
                    break;
                case R.string.text_go_out_alarm:
                    mode = SecurityModeType.LEAVE;
                    break;
                case R.string.text_night_alarm:
                    mode = SecurityModeType.NIGHT;
                    break;
                case R.string.text_disalarm:
                    mode = SecurityModeType.DISARM;
                    break;
            }

        } else if (requestCode == 3 && resultCode == 4) {
            // Both values are replaced from the child's bundle; a missing key reads as 0.
            Bundle bundle = data.getExtras();
            this.ruleTime = bundle.getInt("time");
            this.week = bundle.getByte("week");
            Log.e("AddSecurityActivity", "week = " + week + " ;time = " + this.ruleTime);
            timeText.setText(TimeUtils.formatTime(this.ruleTime));
            weekText.setText(TimeUtils.formatWeek(this.week, context));
        }
    }

    // Tells the user that a rule with the same week, time and mode already exists
    static void showRuleExistedDialog(AddSecurityActivity activity, AutoRuleInfo info) {
        // Builds "<existed text>\n<week>  <time>  <mode>", with two spaces between the parts. The
        // activity is a parameter because the method is static.
        StringBuffer buffer = new StringBuffer();
        buffer.append(activity.getResources().getString(R.string.text_rule_existed));
        buffer.append("\n");
        buffer.append(TimeUtils.formatWeek((byte) info.mWeek, activity.context));
        buffer.append("  ");
        buffer.append(TimeUtils.formatTime(info.mTime));
        buffer.append("  ");
        switch (info.mMode) {
            case HOME:
                buffer.append(activity.getResources().getString(R.string.text_at_home_alarm));
                break;
            case LEAVE:
                buffer.append(activity.getResources().getString(R.string.text_go_out_alarm));
                break;
            case NIGHT:
                buffer.append(activity.getResources().getString(R.string.text_night_alarm));
                break;
            case DISARM:
                buffer.append(activity.getResources().getString(R.string.text_disalarm));
                break;
            default:
                break;
        }
        DialogUtils.showMessageDialog(activity.context, buffer.toString(), DialogType.Common, new SecurityNoOpDialogListener(activity), false, R.string.text_confirm);
    }
}
