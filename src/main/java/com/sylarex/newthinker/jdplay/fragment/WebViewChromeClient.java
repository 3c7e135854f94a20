/*
 * Chrome client for the base web music fragment. It logs custom-view requests and dismisses them
 * at once, toggles the back-link view once a page finishes loading, and pushes page titles to the
 * toolbar. The UI changes go through ProgressVisibilityTask and TitleUpdateTask, both posted with
 * runOnUiThread.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewChromeClient extends WebChromeClient {

    final JdPlayBaseWebViewMusicFragment fragment;

    WebViewChromeClient(JdPlayBaseWebViewMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        Log.v(fragment.logTag, "onShowCustomView()....");
        super.onShowCustomView(view, callback);
        // Calling onCustomViewHidden right away tells the WebView the custom view is already gone,
        // so none stays on screen.
        callback.onCustomViewHidden();

    }

    @Override
    public final void onProgressChanged(final WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.v(fragment.logTag, "onProgressChanged()....progress = " + newProgress + " and view url = " + view.getUrl() + " first url " + fragment.homeUrl);
        // When back navigation is disabled, the back-link view is never touched.
        if (!fragment.isBackEnabled()) {
            return;
        }
        if (newProgress == 100) {
            fragment.getActivity().runOnUiThread(new ProgressVisibilityTask(this, view));
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        fragment.getActivity().runOnUiThread(new TitleUpdateTask(this, title));
    }

}
