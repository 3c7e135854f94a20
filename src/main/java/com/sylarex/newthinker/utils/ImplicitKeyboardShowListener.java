/*
 * Asks for the soft keyboard for a CustomAlertDialog's edit field once the dialog is shown. It
 * uses SHOW_IMPLICIT, so the system treats the request as not coming from the user and may decline
 * to show it.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.sylarex.newthinker.view.CustomAlertDialog;

final class ImplicitKeyboardShowListener implements DialogInterface.OnShowListener {
    final Context context;
    final CustomAlertDialog.Builder builder;

    ImplicitKeyboardShowListener(Context context, CustomAlertDialog.Builder builder) {
        this.context = context;
        this.builder = builder;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(builder.getEdit(), InputMethodManager.SHOW_IMPLICIT);
    }
}
