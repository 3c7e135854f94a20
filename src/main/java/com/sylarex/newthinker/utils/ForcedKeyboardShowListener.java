/*
 * Opens the soft keyboard for a CustomAlertDialog's edit field once the dialog is shown, when the
 * field is in a visible window. It uses SHOW_FORCED, which keeps the keyboard up until it is
 * explicitly hidden.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.sylarex.newthinker.view.CustomAlertDialog;

final class ForcedKeyboardShowListener implements DialogInterface.OnShowListener {
    final Context context;
    final CustomAlertDialog.Builder builder;

    ForcedKeyboardShowListener(Context context, CustomAlertDialog.Builder builder) {
        this.context = context;
        this.builder = builder;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(builder.getEdit(), InputMethodManager.SHOW_FORCED);
    }
}
