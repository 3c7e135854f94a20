/*
 * Receives the result of queueing a song to play next and updates the local music fragment, which
 * it reaches through the click listener's adapter.
 */
package com.sylarex.newthinker.jdplay.fragment;

import com.garrafen.support.jdplay.sdk.JdPlayControlContract;

final class LocalMusicAddNextPlayCallback implements JdPlayControlContract.JdCallBack {

    /**
     * Used only to reach clickListener.menu.fragment when a result arrives.
     */
    private final LocalMusicAddNextPlayClickListener clickListener;

    LocalMusicAddNextPlayCallback(LocalMusicAddNextPlayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onSuccess() {
        clickListener.menu.fragment.hideProgress();

    }

    /**
     * Both outcomes hide the progress first; only failure shows the message.
     */
    @Override
    public final void onFail(String message) {
        clickListener.menu.fragment.hideProgress();
        clickListener.menu.fragment.showToast(message);
    }
}
