/*
 * Handles the toolbar's left button. It steps the WebView back while it has history, and only when
 * none is left does it leave through the fragment's goBack().
 */
package com.sylarex.newthinker.jdplay.fragment;

import com.sylarex.newthinker.view.CommonToolbar;

final class ToolbarLeftListener implements CommonToolbar.LeftListener {

    private final JdPlayBaseWebViewMusicFragment fragment;

    ToolbarLeftListener(JdPlayBaseWebViewMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void leftClick() {
        if (fragment.webView.canGoBack()) {
            fragment.webView.goBack();
        } else {
            fragment.goBack();
        }
    }
}
