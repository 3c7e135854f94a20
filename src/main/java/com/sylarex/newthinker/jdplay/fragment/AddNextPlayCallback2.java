package com.sylarex.newthinker.jdplay.fragment;

import com.garrafen.support.jdplay.sdk.JdPlayControlContract;

final class AddNextPlayCallback2 implements JdPlayControlContract.JdCallBack {

    private final AddNextPlayClickListener2 clickListener;

    AddNextPlayCallback2(AddNextPlayClickListener2 clickListener) {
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
