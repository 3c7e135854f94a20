package com.sylarex.newthinker.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;

/**
 * One progress or message HUD at a time. The loading HUD stays until dismiss(); success, error
 * and info messages close themselves after a short while. A HUD the user cancels (back key, when
 * cancelable) reports to dialogDismissListener.
 */
public class SimpleHUD {

    public interface DialogDismissListener {
        void dialogDismissListener(DialogInterface dialog);
    }

    public static DialogDismissListener dialogDismissListener;

    private static final long MESSAGE_SHOW_TIME = 1500;
    private static Dialog dialog;
    private static Handler handler;
    private static final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public static void showLoadingMessage(Context context, String msg, boolean cancelable) {
        show(context, msg, 0, cancelable, false);
    }

    public static void showLoadingMessage(Context context, String msg, boolean cancelable,
                                          boolean cancelOnTouchOutside) {
        show(context, msg, 0, cancelable, cancelOnTouchOutside);
    }

    public static void showErrorMessage(Context context, String msg, boolean cancelable) {
        show(context, msg, R.drawable.simplehud_error, cancelable, false);
    }

    public static void showSuccessMessage(Context context, String msg, boolean cancelable) {
        show(context, msg, R.drawable.simplehud_success, cancelable, false);
    }

    public static void showInfoMessage(Context context, String msg, boolean cancelable) {
        show(context, msg, R.drawable.simplehud_info, cancelable, false);
    }

    /**
     * Changes the text of the HUD on screen, e.g. a countdown.
     */
    public static void setMessage(String msg) {
        if (dialog != null) {
            ((TextView) dialog.findViewById(R.id.simplehud_message)).setText(msg);
        }
    }

    public static void dismiss() {
        if (handler != null) {
            handler.removeCallbacks(dismissTask);
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the window of a destroyed activity is already gone
                }
            }
            dialog = null;
        }
    }

    private static void show(Context context, String msg, int imageRes, boolean cancelable,
                             boolean cancelOnTouchOutside) {
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.simple_hud);
        ((TextView) dialog.findViewById(R.id.simplehud_message)).setText(msg);
        ImageView image = (ImageView) dialog.findViewById(R.id.simplehud_image);
        View progress = dialog.findViewById(R.id.simplehud_progress);
        if (imageRes == 0) {
            image.setVisibility(View.GONE);
        } else {
            progress.setVisibility(View.GONE);
            image.setImageResource(imageRes);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface di) {
                if (dialogDismissListener != null) {
                    dialogDismissListener.dialogDismissListener(di);
                }
            }
        });
        dialog.show();
        if (imageRes != 0) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.postDelayed(dismissTask, MESSAGE_SHOW_TIME);
        }
    }
}
