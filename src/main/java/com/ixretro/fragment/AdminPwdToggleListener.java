/*
 * Switch handler for the step-four admin password field: when checked the text is shown plainly,
 * otherwise it is masked, and either way the cursor is then moved to the end of the text.
 */
package com.ixretro.fragment;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class AdminPwdToggleListener implements CompoundButton.OnCheckedChangeListener {
    final DoorBellAddGuideStepFourFrg activity;

    AdminPwdToggleListener(DoorBellAddGuideStepFourFrg activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Selection goes to the text length, e.g. 6 for a 6-character password, so further
            // typing appends.
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
        } else {
            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
        }
    }
}
