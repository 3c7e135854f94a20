/*
 * When run, shows SimpleHUD's error message with the network-timeout text over FindPhonePWDFrg's
 * activity, reading both the activity and resources from the fragment at that moment.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.widget.SimpleHUD;

final class FindPhoneNetTimeoutRunnable implements Runnable {
    final FindPhonePWDFrg phoneFragment;

    FindPhoneNetTimeoutRunnable(FindPhonePWDFrg fragment) {
        phoneFragment = fragment;
    }

    @Override
    public void run() {
        SimpleHUD.showErrorMessage(phoneFragment.getActivity(), phoneFragment.getResources().getString(R.string.text_net_out_time), false);
    }
}
