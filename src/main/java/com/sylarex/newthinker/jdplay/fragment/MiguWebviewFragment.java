/*
 * Web music fragment titled by R.string.jdplay_migu that opens one fixed page and registers an
 * empty MiguJsInterface as MusicApp. It reports back as disabled through isBackEnabled.
 * CategoryFragment opens it for categories of the Migu song-list type.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.webkit.WebView;

import com.sylarex.newthinker.R;

public class MiguWebviewFragment extends JdPlayBaseWebViewMusicFragment {
    private final String pageUrl = "http://m.12530.com/order/page/26021/gjyx/sy1/index.html";

    @Override
    public final String getToolbarTitle() {
        return this.getString(R.string.jdplay_migu);
    }

    @Override
    public final void configureWebView(WebView webView) {
        webView.addJavascriptInterface(new MiguWebviewFragment.MiguJsInterface(), "MusicApp");
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final String getStartUrl() {
        return this.pageUrl;
    }

    public final class MiguJsInterface {
    }
}
