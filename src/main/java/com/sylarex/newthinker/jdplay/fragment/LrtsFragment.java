/*
 * Web music fragment titled by R.string.jdplay_tingshu that opens one fixed page and registers an
 * empty LrtsJsInterface under the name H5VideoJs. Back stays enabled as in the base class.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.webkit.WebView;

import com.sylarex.newthinker.R;

public class LrtsFragment extends JdPlayBaseWebViewMusicFragment {
    private final String pageUrl = "http://m.lrts.me/?referer=yiguo";

    @Override
    public final String getToolbarTitle() {
        return this.getString(R.string.jdplay_tingshu);
    }

    @Override
    public final void configureWebView(WebView webView) {
        webView.addJavascriptInterface(new LrtsFragment.LrtsJsInterface(), "H5VideoJs");
    }

    @Override
    public final String getStartUrl() {
        return this.pageUrl;
    }

    public final class LrtsJsInterface {
    }
}
