/*
 * Copies a page title, captured when the WebView reported it, into the fragment's toolbar main
 * title. WebViewChromeClient runs it on the UI thread.
 */
package com.sylarex.newthinker.jdplay.fragment;

final class TitleUpdateTask implements Runnable {

    private final WebViewChromeClient chromeClient;
    private final String title;

    TitleUpdateTask(WebViewChromeClient chromeClient, String title) {
        this.chromeClient = chromeClient;
        this.title = title;
    }

    @Override
    public final void run() {
        chromeClient.fragment.toolbar.setMainTitle(title);
    }
}
