/*
 * Runs on the UI thread after CustomRemoteKeyLoader and walks the fragment's viewList. It makes
 * the fragment each view's click listener and passes the view to
 * AddCustomTVSTBRemoteKeyFrg.addKeyView. The loop ends when the iterator runs out, so an empty
 * list attaches nothing.
 */
package com.sylarex.newthinker.action.fragment;

import com.sylarex.newthinker.view.BaseView;

import java.util.Iterator;

final class CustomRemoteViewsUpdater implements Runnable {
    final  CustomRemoteKeyLoader loader;

    CustomRemoteViewsUpdater(CustomRemoteKeyLoader customremotekeyloader) {
        loader = customremotekeyloader;
    }

    @Override
    public final void run() {
        Iterator<BaseView> it = loader.fragment.viewList.iterator();
        do {
            if (!it.hasNext()) {
                return;
            }
            BaseView keyView = it.next();
            keyView.setOnClickListener(loader.fragment);
            AddCustomTVSTBRemoteKeyFrg.addKeyView(loader.fragment, keyView);
        } while (true);
    }
}
