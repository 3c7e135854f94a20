/*
 * Runnable posted by TimingUpdateService: when the native library and its home handle exist and a
 * user is logged in, it sends a home invite request. Whether or not it sent one, it then asks the
 * service to schedule the next run.
 */
package com.sylarex.newthinker.service;

import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;

// 定时任务执行器
final class TimingUpdateTask implements Runnable {
   final TimingUpdateService service;

   TimingUpdateTask(TimingUpdateService service) {
      this.service = service;
   }

   @Override
   public final void run() {
      if (GlobalData.soLib != null && GlobalData.soLib.homeHandle != null) {
         if (GlobalData.soLib.api.hasLogin()) {
            Log.e("AcceptInvationFragment", "run: ");
            GlobalData.soLib.homeHandle.homeInviteGetReq();
         }
      }
      //重新启动任务
      service.scheduleUpdate();
   }
}
