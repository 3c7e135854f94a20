/*
 * Checkbox listener for the Wi-Fi password field. When checked, the text is shown plainly through
 * HideReturnsTransformationMethod; when unchecked, it is masked again with
 * PasswordTransformationMethod. Only the display changes, and getText returns the same text either
 * way.
 */
package com.sylarex.newthinker.camera;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final AdvancedSettingWifiDialogClickListener outer;
    final EditText passwordField;

    PasswordVisibilityListener(AdvancedSettingWifiDialogClickListener outer, EditText passwordField) {
        this.outer = outer;
        this.passwordField = passwordField;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        if (arg1) {
            this.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
