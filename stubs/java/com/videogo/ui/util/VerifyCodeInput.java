/*
 * Stand-in for the EZ demo's verify-code dialog: a text field prefilled with the last code; OK
 * hands the typed code to the listener.
 */
package com.videogo.ui.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class VerifyCodeInput {

    public interface VerifyCodeInputListener {
        void onInputVerifyCode(String verifyCode);
    }

    public static Dialog VerifyCodeInputDialog(Context context, String code, String serial,
            final VerifyCodeInputListener listener) {
        final EditText edit = new EditText(context);
        edit.setId(android.R.id.edit);
        edit.setText(code);
        return new AlertDialog.Builder(context).setTitle(serial).setView(edit)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onInputVerifyCode(edit.getText().toString());
                    }
                }).setNegativeButton(android.R.string.cancel, null).create();
    }
}
