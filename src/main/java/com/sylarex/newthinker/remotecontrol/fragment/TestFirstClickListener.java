/*
 * Handles a tap on a result row by showing the text_test_first info message on the owning
 * fragment's activity; it changes no state of the adapter or fragment.
 */
package com.sylarex.newthinker.remotecontrol.fragment;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.widget.SimpleHUD;

final class TestFirstClickListener implements View.OnClickListener {
    final IntelligentMatchResultFrg.ResultAdapter owner;

    TestFirstClickListener(IntelligentMatchResultFrg.ResultAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SimpleHUD.showInfoMessage(owner.fragment.activity, owner.fragment.getResources().getString(R.string.text_test_first), false);
    }
}
