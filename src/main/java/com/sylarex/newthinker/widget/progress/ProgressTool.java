/*
 * Drives one loading or tip dialog at a time, built by CustomDialog and held in waiting, with a
 * Handler for timeouts. Any show call first dismisses the current dialog. A waiting dialog may
 * post task, which replaces it with a timeout failure tip. Success and failure tips post tipTask,
 * which hides the tip and can finish the activity. setOption must be called before any show call,
 * and the tip paths cast mContext to Activity.
 */
package com.sylarex.newthinker.widget.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

public class ProgressTool {
    public ProgressToolOption option;
    public Context mContext;

    public ProgressTool(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 设置option
     *
     * @param option
     */
    public void setOption(ProgressToolOption option) {
        this.option = option;
    }

    /**
     * 显示等待弹窗
     */
    public void showDialog(String text, DialogInterface.OnCancelListener cancelListener, boolean isLongTime) {
        // This variant never shows the two optional buttons.
        showWaitingDialog(text, option.showImage, option.waittingTimeout, false, false, null, null, cancelListener,
                isLongTime);
    }

    public void showDialog(String text, boolean isVisiableOne, boolean isVisiableTwo, View.OnClickListener leftChange, View.OnClickListener rightChange, boolean isLongTime) {
        showWaitingDialog(text, option.showImage, option.waittingTimeout, isVisiableOne, isVisiableTwo, leftChange, rightChange,
                isLongTime);
    }

    public void showDialog(String text, boolean isVisiableOne, boolean isVisiableTwo, View.OnClickListener leftChange, View.OnClickListener rightChange, DialogInterface.OnCancelListener cancelListener, boolean isLongTime) {
        showWaitingDialog(text, option.showImage, option.waittingTimeout, isVisiableOne, isVisiableTwo, leftChange, rightChange, cancelListener,
                isLongTime);
    }

    /**
     * 显示成功的弹窗
     */
    public void showSuccess() {
        this.showSuccessDialog();
    }

    public void showSuccess(String tip, boolean finish) {
        // isFinish stays set after this call, so it also decides whether a later timeout tip from
        // task finishes the activity.
        this.isFinish = finish;
        this.showSuccessDialog(tip, option.longTimeout);
    }

    public void showFail(String tip, boolean finish) {
        this.isFinish = finish;
        this.showFailureDialog(tip, option.longTimeout);
    }


    public Dialog waiting;

    /**
     * Read by tipTask; it only becomes true through showSuccess(String, boolean) or showFail.
     */
    boolean isFinish;

    //具体实现
    private void showWaitingDialog(String text, boolean showImage, int timeout, boolean isVisiableOne, boolean isVisiableTwo, View.OnClickListener leftChange,
                                   View.OnClickListener rightChange, final DialogInterface.OnCancelListener cancelListener, boolean isLongTime) {
        hideWaitingDialog();
        waiting = CustomDialog.createLoadingDialog(mContext, text, true, false, showImage, isVisiableOne, isVisiableTwo, leftChange, rightChange);
        // The dialog can't be cancelled with the back key.
        waiting.setCancelable(false);
        waiting.show();
        waiting.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A cancelled dialog must not be swapped for the timeout failure later, so the
                // pending task is removed first.
                handler.removeCallbacks(task);
                if (cancelListener != null) {
                    cancelListener.onCancel(dialog);
                }
            }
        });
        // The timeout is scheduled only when it is positive and isLongTime is true. For example,
        // with waittingTimeout 30000 the dialog is replaced by option.timeoutText after 30 s
        // unless it is hidden or cancelled first.
        if (timeout > 0 && isLongTime) {
            handler.postDelayed(task, timeout);
        }
    }

    private void showWaitingDialog(String text, boolean showImage, int timeout, boolean isVisiableOne, boolean isVisiableTwo, View.OnClickListener leftChange, View.OnClickListener rightChange, boolean isLongTime) {
        hideWaitingDialog();

        waiting = CustomDialog.createLoadingDialog(mContext, text, true, false, showImage, isVisiableOne, isVisiableTwo, leftChange, rightChange);
        waiting.show();

        waiting.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                handler.removeCallbacks(task);
            }
        });

        if (timeout > 0 && isLongTime) {
            handler.postDelayed(task, timeout);
        }
    }

    /**
     * Closes the waiting dialog and cancels its timeout, without showing any tip.
     */
    private void showSuccessDialog() {
        hideWaitingDialog();
        handler.removeCallbacks(task);
    }

    private void showSuccessDialog(String text, int timeout) {
        hideWaitingDialog();
        handler.removeCallbacks(task);
        waiting = CustomDialog.createLoadingDialog(mContext, text, true, false, false, false, false, null, null);
        // When the activity is already finishing, the tip is neither shown nor given an auto-hide.
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        waiting.show();
        handler.postDelayed(tipTask, timeout);
    }

    final void showFailureDialog(String text, int timeout) {
        hideWaitingDialog();
        handler.removeCallbacks(task);
        waiting = CustomDialog.createLoadingDialog(mContext, text, true, false, false, false, false, null, null);
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        waiting.show();
        handler.postDelayed(tipTask, timeout);
    }

    public void hideWaitingDialog() {
        if (waiting != null) {
            waiting.dismiss();
            waiting = null;
        }
    }

    /**
     * Unlike hideWaitingDialog, this keeps the reference, so waiting stays non-null after the
     * dialog closes.
     */
    public void dismissWaitingDialog() {
        if (waiting != null) {
            waiting.dismiss();
        }
    }

    /**
     * Created on the constructing thread and bound to its Looper, so tasks and dialogs run on that
     * thread.
     */
    public Handler handler = new Handler();

    public Runnable tipTask = new Runnable() {
        public void run() {
            hideWaitingDialog();
            if (isFinish) {
                ((Activity) mContext).finish();
            }
        }
    };

    /**
     * Turns an expired wait into a failure tip, shown for option.shortTimeout, which then runs
     * tipTask.
     */
    public Runnable task = new Runnable() {
        public void run() {
            hideWaitingDialog();
            showFailureDialog(option.timeoutText, option.shortTimeout);
        }
    };
}
