/*
 * Wraps a record fetch so it can be handed around as a Runnable: run starts the given task with a
 * one-element argument array holding an empty string.
 */
package com.sylarex.newthinker.phonealarm.fragment;

import com.sylarex.newthinker.utils.FetchVoiceRecordTask;

final class RechargeRecordRefreshRunnable implements Runnable {

    final RechargeAndExpensesRecordFragment fragment;
    final FetchVoiceRecordTask task;

    RechargeRecordRefreshRunnable(RechargeAndExpensesRecordFragment fragment, FetchVoiceRecordTask task) {
        this.fragment = fragment;
        this.task = task;

    }

    @Override
    public void run() {
        task.execute(new String[]{""});
    }
}
