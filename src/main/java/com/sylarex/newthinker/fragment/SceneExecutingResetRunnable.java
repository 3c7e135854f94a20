/*
 * Sets the shared GlobalData.sceneExecuting flag back to false whenever it runs, on whichever
 * thread runs it.
 */
package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.data.GlobalData;

final class SceneExecutingResetRunnable implements Runnable {
    final SceneFragment fragment;

    SceneExecutingResetRunnable(SceneFragment sceneFragment) {
        fragment = sceneFragment;
    }

    @Override
    public final void run() {
        GlobalData.sceneExecuting = false;
    }
}
