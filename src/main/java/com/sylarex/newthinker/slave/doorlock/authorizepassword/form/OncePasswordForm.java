/*
 * Form for a one-time password: it sets the tip text and toolbar title, then on save checks the
 * remark and password and sends an ONCE-type INSERT request to the lock.
 */
package com.sylarex.newthinker.slave.doorlock.authorizepassword.form;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.SuperBaseActivity;
import com.sylarex.newthinker.handle.HandleManager;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.DoorLockTempPassword;
import com.gl.DoorLockTempPasswordType;

public final class OncePasswordForm extends BasePasswordForm {
    private int passwordId;

    public OncePasswordForm(SuperBaseActivity activity) {
        super(activity);
        this.tipView.setText(R.string.text_once_pass_tip);
    }

    @Override
    public void initToolbar(CommonToolbar toolbar) {
        toolbar.setMainTitle(R.string.text_once_password);
    }

    @Override
    public void onMemberSelected(HandleManager manager, String slaveId, int mainType) {
        String remark = this.remarksInput.getText().toString().trim();
        // Byte limit under the default UTF-8 encoding, so multi-byte characters use up the 24
        // bytes faster than ASCII letters.
        if (remark.getBytes().length > 24) {
            ToastUtils.show(activity, R.string.text_number_limit);
            return;
        }
        String password = this.passwordInput.getText().toString();
        // The raw input is counted untrimmed, so spaces count toward the six characters.
        if (password.length() != 6) {
            ToastUtils.show(activity, R.string.text_limit_pass_sex);
            return;
        }
        SimpleHUD.showLoadingMessage(activity, this.activity.getString(R.string.text_saving), true);
        // Begin, end, week and expiry are all zero, so no time window is attached to this
        // password.
        DoorLockTempPassword tmpPassword = new DoorLockTempPassword(
                this.passwordId, remark, password,
                DoorLockTempPasswordType.ONCE, 0,
                0, 0, 0L);
        manager.slaveDoorLock.toDeviceDoorLockTempPwdSet(
                slaveId,
                mainType,
                ActionFullType.INSERT,
                tmpPassword
        );
    }

}
