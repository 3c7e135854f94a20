/*
 * Shows the network time-out text as a SimpleHUD error message when run. The string is resolved
 * from the stored context's resources at run time, not at construction, so that context must still
 * be usable then.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.widget.SimpleHUD;

public final class NetTimeoutMessageTask implements Runnable {
   private Context context;


   public NetTimeoutMessageTask(Context context) {
      this.context = context;
   }

   @Override
   public final void run() {
      Context target = this.context;
      Context resourceContext = this.context;
      int messageId = R.string.text_net_out_time;
      String message = resourceContext.getResources().getString(messageId);
      Boolean cancelable = Boolean.FALSE;
      SimpleHUD.showErrorMessage(target, message, cancelable);
   }
}
