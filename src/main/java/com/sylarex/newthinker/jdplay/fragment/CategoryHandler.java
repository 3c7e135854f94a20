/*
 * Applies the messages that CategoryFragment posts to its views. Message 1 appends a page and sets
 * whether more can be pulled, 2 replaces the list with the tips view, and 3 only shows a toast.
 * Every case ends the pull-to-refresh animation.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sylarex.newthinker.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

final class CategoryHandler extends Handler {
    final CategoryFragment fragment;

    CategoryHandler(CategoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // what: 1 = data loaded, 2 = load failed or empty, 3 = no more data
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                this.fragment.hideProgress();
                fragment.loadingView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
                List objs = (List)msg.obj;
                // Both branches append at the end: an existing list keeps its rows and the new
                // page follows them.
                if(this.fragment.items.size() > 0) {
                    this.fragment.items.addAll(this.fragment.items.size(), objs);
                } else {
                    this.fragment.items.addAll(objs);
                }

                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.listView.onRefreshComplete();
                // arg1 is 1 when the presenter reported more pages. In that case pulling from the
                // end loads more; otherwise pulling is switched off.
                PullToRefreshBase.Mode mode = msg.arg1 == 1 ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.DISABLED;
                this.fragment.listView.setMode(mode);
                break;
            }
            case 2: {
                fragment.hideProgress();
                // msg.obj is cast and appended to the load_fail text, so senders of message 2 must
                // pass a String.
                fragment.tipsView.setText(fragment.getString(R.string.load_fail) + (String) msg.obj);
                fragment.progressBar.setVisibility(View.GONE);
                fragment.loadingView.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
                fragment.listView.onRefreshComplete();
                break;
            }
            case 3: {
                fragment.showToast((String)msg.obj);
                fragment.listView.onRefreshComplete();
                break;
            }
        }
    }
}
