/*
 * Pull-to-refresh listener that asks the fragment's presenter for the next page. The result
 * returns through setMusicResource, whose loadMore flag decides whether pulling stays enabled.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CategoryLoadMoreListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CategoryFragment fragment;

    CategoryLoadMoreListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.presenter.getMusicResourceMore();
    }
}
