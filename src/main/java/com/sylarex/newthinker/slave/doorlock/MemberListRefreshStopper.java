/*
 * Runnable that DoorLockMemeberListAty posts three seconds after a refresh to hide the spinner,
 * regardless of the presenter's data.
 */
package com.sylarex.newthinker.slave.doorlock;

final class MemberListRefreshStopper implements Runnable {
    final DoorLockMemeberListAty owner;

    MemberListRefreshStopper(DoorLockMemeberListAty activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        owner.refreshLayout.setRefreshing(false);
    }
}
