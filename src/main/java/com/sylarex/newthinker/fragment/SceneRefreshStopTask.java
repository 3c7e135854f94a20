/*
 * Runnable that ends the SceneFragment's refresh indicator by calling setRefreshing(false) on its
 * refreshLayout.
 */
package com.sylarex.newthinker.fragment;

final class SceneRefreshStopTask implements Runnable{

    private final SceneFragment fragment;

    SceneRefreshStopTask(SceneFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public final void run() {
        fragment.refreshLayout.setRefreshing(false);
    }

}
