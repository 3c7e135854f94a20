/*
 * Builds a title-less dialog from custom_loading_dialog and returns it without showing it. It sets
 * the message, shows or removes the spinner and each of the two buttons according to its flag,
 * attaches the given click listeners, and applies both cancel settings. The caller decides when to
 * show and dismiss it.
 */
package com.sylarex.newthinker.widget.progress;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sylarex.newthinker.R;

/**
 * The waiting dialog of ProgressTool: a message with an optional spinner and up to two buttons
 * below it (left and right), each shown only when asked for.
 */
public class CustomDialog {

    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable,
                                             boolean cancelOnTouchOutside, boolean showImage,
                                             boolean showLeft, boolean showRight,
                                             View.OnClickListener leftClick,
                                             View.OnClickListener rightClick) {
        Dialog dialog = new Dialog(context);
        // This must run before setContentView, because Android rejects window features once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_loading_dialog);
        ((TextView) dialog.findViewById(R.id.loading_message)).setText(msg);
        // GONE rather than INVISIBLE, so a hidden spinner or button takes up no room in the
        // layout.
        dialog.findViewById(R.id.loading_progress).setVisibility(showImage ? View.VISIBLE : View.GONE);
        View left = dialog.findViewById(R.id.loading_left_btn);
        left.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        left.setOnClickListener(leftClick);
        View right = dialog.findViewById(R.id.loading_right_btn);
        right.setVisibility(showRight ? View.VISIBLE : View.GONE);
        right.setOnClickListener(rightClick);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }
}
