/*
 * Deferred start for a records fetch: the records screen posts it with a delay, and when it runs
 * it executes the task with an empty argument.
 */
package com.sylarex.newthinker.phonealarm;

import com.sylarex.newthinker.utils.FetchVoiceRecordTask;

final class RechargeHistoryLoadRunnable
        implements Runnable {
    final FetchVoiceRecordTask task;
    final RechargeAndExpensesRecordAty owner;

    RechargeHistoryLoadRunnable(RechargeAndExpensesRecordAty owner, FetchVoiceRecordTask task) {
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        this.task.execute("");
    }
}
