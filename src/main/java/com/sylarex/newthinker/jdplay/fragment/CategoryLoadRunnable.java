/*
 * Initial load that CategoryFragment posts 400 ms after building its view. It shows a loading
 * dialog, then asks the presenter for the category in the arguments, or for null when none were
 * given.
 */
package com.sylarex.newthinker.jdplay.fragment;

import com.sylarex.newthinker.R;
import com.garrafen.support.jdplay.api.data.resource.BCategory;

final class CategoryLoadRunnable implements Runnable {
    final CategoryFragment fragment;

    CategoryLoadRunnable(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.showProgress(this.fragment.getString(R.string.tip), this.fragment.getString(R.string.loading));
        this.fragment.presenter.getMusicResource(this.fragment.args == null ? null : (BCategory)this.fragment.args.getParcelable("BCategory"));
    }
}
