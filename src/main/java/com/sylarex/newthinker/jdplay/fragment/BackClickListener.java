/*
 * Steps the fragment's WebView one page back in its history on each click; when there is no
 * history, the click does nothing.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private final JdPlayBaseWebViewMusicFragment fragment;

    BackClickListener(JdPlayBaseWebViewMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.webView.canGoBack()) {
            fragment.webView.goBack();
        }
    }
}
