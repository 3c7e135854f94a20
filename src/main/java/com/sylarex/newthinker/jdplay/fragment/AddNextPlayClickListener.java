/*
 * Click handler for a song row's add-next button. It first shows a progress dialog, then asks the
 * application-wide control presenter to queue the row's item as the next song; AddNextPlayCallback
 * closes the dialog when the presenter answers.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.view.View;

import com.sylarex.newthinker.R;
import com.garrafen.support.jdplay.api.data.resource.EglSong;
import com.garrafen.support.jdplay.sdk.JdPlayControlPresenter;

final class AddNextPlayClickListener implements View.OnClickListener {
    final CategoryFragment.CategoryAdapter adapter;
    final Object item;
    final CategoryFragment fragment;

    AddNextPlayClickListener(CategoryFragment.CategoryAdapter adapter, Object item, CategoryFragment fragment) {
        this.adapter = adapter;
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showProgress(this.fragment.getString(R.string.tip), "正在添加到下一首，请稍后...");
        // item must be an EglSong; CategoryAdapter attaches this listener only to EglSong rows.
        JdPlayControlPresenter.getInstance(this.fragment.getActivity().getApplication()).addNextPlay((EglSong) item, new AddNextPlayCallback(this));
    }
}
