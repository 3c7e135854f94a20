/*
 * OK-button handler of the change-password dialog. It rejects empty fields, an old password that
 * differs from the camera's stored one, and a new password that differs from its confirmation,
 * each with its own toast. When all checks pass, it sends the change to the camera, records the
 * new password in static AdvancedSettingActivity fields and closes the dialog.
 */
package com.sylarex.newthinker.camera;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.ToastUtils;
import com.tutk.IOTC.AVIOCTRLDEFs;

final class SecurityCodeSubmitListener implements View.OnClickListener {

    final ModifySecurityCodeClickListener outer;
    final EditText oldPassword;
    final EditText newPassword;
    final EditText confirmPassword;
    final Dialog dialog;

    SecurityCodeSubmitListener(ModifySecurityCodeClickListener modifySecurityCodeClickListener, EditText oldPassword, EditText newPassword, EditText confirmPassword, Dialog dialog) {
        this.outer = modifySecurityCodeClickListener;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String strOldPwd = this.oldPassword.getText().toString();
        String strNewPwd = this.newPassword.getText().toString();
        String strConfirmPwd = this.confirmPassword.getText().toString();
        if (strOldPwd.length() == 0 || strNewPwd.length() == 0 || strConfirmPwd.length() == 0) {
            ToastUtils.show(this.outer.activity.context, R.string.tips_all_field_can_not_empty);
        } else if (this.outer.activity.camera != null && strOldPwd.equalsIgnoreCase(this.outer.activity.camera.password)) {
            if (strNewPwd.equals(strConfirmPwd)) {
                if (this.outer.activity.camera != null) {
                    this.outer.activity.camera.sendIOCtrl(0, 818, AVIOCTRLDEFs.SMsgAVIoctrlSetPasswdReq.parseContent(strOldPwd, strNewPwd));
                }
                // These statics are set right after the request is sent, before any reply. On
                // every failure path the dialog stays open so the user can try again.
                AdvancedSettingActivity.password = strNewPwd;
                AdvancedSettingActivity.passwordChanged = true;
                this.dialog.dismiss();
                return;
            }
            ToastUtils.show(this.outer.activity.context, R.string.tips_new_passwords_do_not_match);
        } else {
            ToastUtils.show(this.outer.activity.context, R.string.tips_old_password_is_wrong);
        }
    }

}
