/*
 * Shows the fragment's back-link view whenever the WebView's current URL differs from the
 * fragment's home URL, and hides it on the home page itself. WebViewChromeClient runs it on the UI
 * thread when a page reaches 100 percent.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.view.View;
import android.webkit.WebView;

final class ProgressVisibilityTask implements Runnable {

    private final WebViewChromeClient chromeClient;
    private final WebView view;

    ProgressVisibilityTask(WebViewChromeClient chromeClient, WebView view) {
        this.chromeClient = chromeClient;
        this.view = view;
    }

    @Override
    public final void run() {
        // A null current URL does not equal the home URL, so in that case the view is shown.
        if (!chromeClient.fragment.homeUrl.equals(view.getUrl())) {
            chromeClient.fragment.backUrlView.setVisibility(View.VISIBLE);
        } else {
            chromeClient.fragment.backUrlView.setVisibility(View.GONE);
        }
    }
}
