/*
 * Cancels the toast currently held in ToastUtils.toast when run.
 */
package com.sylarex.newthinker.utils;

final class ToastCancelTask implements Runnable {
   @Override
   public final void run() {
      ToastUtils.toast.cancel();
   }
}
