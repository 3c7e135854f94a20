package com.sylarex.newthinker.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A waiting dialog: a message with a spinner when showImage is set.
 */
public class CustomDialog {

    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable,
                                             boolean cancelOnTouchOutside, boolean showImage) {
        return com.sylarex.newthinker.widget.progress.CustomDialog.createLoadingDialog(context, msg,
                cancelable, cancelOnTouchOutside, showImage, false, false, null, null);
    }
}
