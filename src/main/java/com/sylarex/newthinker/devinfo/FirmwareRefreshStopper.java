/*
 * Runnable that, when run, turns off the refreshing indicator of the given history screen's
 * refreshLayout.
 */
package com.sylarex.newthinker.devinfo;

final class FirmwareRefreshStopper implements Runnable {

    final FirmwareUpdataHistory history;

    FirmwareRefreshStopper(FirmwareUpdataHistory firmwareupdatahistory) {
        history = firmwareupdatahistory;
    }

    @Override
    public final void run() {
        history.refreshLayout.setRefreshing(false);
    }
}
