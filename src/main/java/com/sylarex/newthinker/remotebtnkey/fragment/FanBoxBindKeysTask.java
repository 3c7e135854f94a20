/*
 * Runnable that sets FanBoxRemoteKeyFrg as the click listener of every view in its keyViews and
 * passes each view to addKeyView.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import com.sylarex.newthinker.view.BaseView;

import java.util.Iterator;

final class FanBoxBindKeysTask implements Runnable {
    final FanBoxRemoteKeyFrg fragment;
    FanBoxBindKeysTask(FanBoxRemoteKeyFrg fragment) {
        this.fragment = fragment;
    }
    public void run() {

        Iterator<BaseView> baseViewIterator = fragment.keyViews.iterator();

        // The outer loop runs only once: the inner loop walks every view and then run returns.
        while (true) {
            while (baseViewIterator.hasNext()) {
                BaseView baseView = baseViewIterator.next();
                baseView.setOnClickListener(fragment);
                FanBoxRemoteKeyFrg.addKeyView(fragment, baseView);
            }
            return;
        }
    }
}
