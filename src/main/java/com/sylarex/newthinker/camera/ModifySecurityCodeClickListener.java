/*
 * Opens the change-password dialog with old, new and confirm fields. It hands all three fields and
 * the dialog to SecurityCodeSubmitListener, which validates them when OK is pressed.
 */
package com.sylarex.newthinker.camera;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;

final class ModifySecurityCodeClickListener implements View.OnClickListener {

    final AdvancedSettingActivity activity;

    ModifySecurityCodeClickListener(AdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(this.activity.context, R.style.AlertDialog);
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        View layout = inflater.inflate(R.layout.modify_security_code, null);
        dialog.setContentView(layout);
        EditText oldPassword = (EditText) layout.findViewById(R.id.edtOldPassword);
        EditText newPassword = (EditText) layout.findViewById(R.id.edtNewPassword);
        EditText confirmPassword = (EditText) layout.findViewById(R.id.edtConfirmPassword);
        ((Button) layout.findViewById(R.id.btnOK)).setOnClickListener(new SecurityCodeSubmitListener(this, oldPassword, newPassword, confirmPassword, dialog));
        dialog.show();
        // The window is resized after show() from the GlobalData screen size, and the casts
        // truncate. For example, a 1920 by 1080 screen gives a height of 960 and a width of 972
        // px.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.height = (int) (((double) GlobalData.SCREEN_HEIGHT) * 0.5d);
        p.width = (int) (((double) GlobalData.SCREEN_WIDTH) * 0.9d);
        dialogWindow.setAttributes(p);
    }

}
