/*
 * Receives the result of an add-to-next-play request started by AddNextPlayClickListener and
 * reports it through that listener's fragment. The progress dialog is closed on both outcomes, and
 * a failure also shows its message as a toast.
 */
package com.sylarex.newthinker.jdplay.fragment;

import com.garrafen.support.jdplay.sdk.JdPlayControlContract;

final class AddNextPlayCallback implements JdPlayControlContract.JdCallBack {
    final AddNextPlayClickListener clickListener;

    AddNextPlayCallback(AddNextPlayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onSuccess() {
        this.clickListener.fragment.hideProgress();
    }

    @Override
    public final void onFail(String msg) {
        this.clickListener.fragment.hideProgress();
        clickListener.fragment.showToast(msg);
    }
}
