/*
 * Form for a regular password that is valid within a weekly time window. Mode 0 creates a new
 * password with a default window. Any other mode edits the password held in
 * GlobalData.tempPassword: the fields are prefilled and a delete button is added. The valid-time
 * row opens SetRegularPasswordAty with the current window; setValidTime stores a window and
 * redraws its label; onMemberSelected sends the stored window with the inputs as an INSERT or an
 * UPDATE.
 */
package com.sylarex.newthinker.slave.doorlock.authorizepassword.form;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.SuperBaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.handle.HandleManager;
import com.sylarex.newthinker.slave.doorlock.authorizepassword.SetRegularPasswordAty;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.TimeUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.DoorLockTempPassword;
import com.gl.DoorLockTempPasswordType;

/**
 * Description:授权密码
 */

public final class RegularPasswordForm extends BasePasswordForm {
    private byte mode;
    private int passwordId;
    private TextView validTimeView;
    private int beginTime;
    private int endTime;
    private int week;
    private LinearLayout validTimeLayout;

    public RegularPasswordForm(SuperBaseActivity activity, int mode) {
        super(activity);
        this.mode = (byte) mode;
        this.tipView.setText(R.string.text_limited_pass_tip);
        this.validTimeView = (TextView) activity.findViewById(R.id.text_valid_time);
        this.validTimeLayout = (LinearLayout) activity.findViewById(R.id.ll_valid_time);
        this.validTimeLayout.setVisibility(View.VISIBLE);
        // In edit mode, GlobalData.tempPassword must already hold the password being edited; the
        // early return skips the default window.
        if (mode != 0) {
            this.passwordId = GlobalData.tempPassword.mPasswordId;
            this.remarksInput.setText(GlobalData.tempPassword.mName);
            this.passwordInput.setText(GlobalData.tempPassword.mPassword);
            setValidTime(GlobalData.tempPassword.mBegin, GlobalData.tempPassword.mEnd,
                    (byte) GlobalData.tempPassword.mWeek);
            return;
        }
        // Default window for a new password: begin 0, end 1380 minutes (23 × 60), week value 0.
        setValidTime(0, 1380, (byte) 0);
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        // The delete button is shown only in edit mode, while the valid-time row always gets the
        // listener.
        if (this.mode != 0) {
            Button deleteBtn = (Button) this.activity.findViewById(R.id.bnt_del);
            deleteBtn.setVisibility(View.VISIBLE);
            deleteBtn.setOnClickListener(listener);
        }
        this.validTimeLayout.setOnClickListener(listener);
    }

    @Override
    public void initToolbar(CommonToolbar toolbar) {
        toolbar.setMainTitle(R.string.text_accredit_password);
    }

    @Override
    public void onMemberSelected(HandleManager manager, String slaveId, int mainType) {
        String remark = remarksInput.getText().toString().trim();
        if (remark.getBytes().length > 24) {
            ToastUtils.show(activity, R.string.text_number_limit);
            return;
        }
        String password = passwordInput.getText().toString();
        if (password.length() != 6) {
            ToastUtils.show(activity, R.string.text_limit_pass_sex);
            return;
        }
        SimpleHUD.showLoadingMessage(activity, this.activity.getString(R.string.text_saving), true);
        ActionFullType type = this.mode == 0 ? ActionFullType.INSERT : ActionFullType.UPDATE;
        // passwordId stays 0 for a new password and holds the copied id when editing.
        DoorLockTempPassword tmpPassword = new DoorLockTempPassword(
                this.passwordId, remark, password,
                DoorLockTempPasswordType.REGULAR, beginTime,
                endTime, week, 0L);
        manager.slaveDoorLock.toDeviceDoorLockTempPwdSet(
                slaveId,
                mainType,
                type,
                tmpPassword
        );
    }

    @Override
    public void setValidTime(int beginTime, int endTime, byte week) {
        // The fields are stored after the label is built, so the saved window is always the one
        // last shown. The label has three lines: title, weekday text, then start~end.
        String pre = this.activity.getString(R.string.text_valid_time);
        String weekPre = TimeUtils.getWeekText(week, this.activity);
        String start = TimeUtils.minutesToTime(beginTime);
        String end = TimeUtils.minutesToTime(endTime);
        validTimeView.setText(pre + "\n" + weekPre + "\n " + start + "~" + end);
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.week = week;
    }

    @Override
    public void onViewClick(View v, final String slaveId, final int mainType) {
        // Any view other than the valid-time row is treated as the delete button; setClickListener
        // registers only those two views.
        if (v.getId() != R.id.ll_valid_time) {
            // 删除
            final DoorLockTempPassword tmpPassword =GlobalData.tempPassword;
            String message = this.activity.getString(R.string.text_del_password)+tmpPassword.mName;
            DialogUtils.showMessageDialog(
                    this.activity,
                    message,
                    DialogType.Common,
                    new DeleteConfirmListener(this, slaveId, mainType, tmpPassword),
                    true,
                    R.string.text_confirm

            );
        } else {
            // 时间段
            Intent intent = new Intent(activity, SetRegularPasswordAty.class);
            // The keys beginTime, endTime and Week (capital W) must match what
            // SetRegularPasswordAty reads; week is sent as an int.
            intent.putExtra("beginTime", this.beginTime);
            intent.putExtra("endTime", this.endTime);
            intent.putExtra("Week", this.week);
            // Request code 100 marks this result for the hosting activity. A chosen window reaches
            // this form only through setValidTime.
            activity.startActivityForResult(intent, 100);
        }
    }
}
