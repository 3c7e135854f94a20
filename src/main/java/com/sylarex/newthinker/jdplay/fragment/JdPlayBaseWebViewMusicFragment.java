/*
 * Base for fragments that show a music web page in a WebView under a toolbar. Subclasses supply
 * the title, the start address and extra WebView setup such as script interfaces. onCreateView
 * enables caching, JavaScript, DOM and database storage, runs configureWebView, and then loads the
 * start address. Page starts and finishes drive the shared progress dialog through
 * MusicWebViewClient. The back-address view and the toolbar's left button get BackClickListener
 * and ToolbarLeftListener, each holding this fragment.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.view.CommonToolbar;

public abstract class JdPlayBaseWebViewMusicFragment extends JdPlayBaseOnlineFragment {
    /**
     * Uses the subclass's simple name, so log lines show which web fragment produced them.
     */
    final String logTag = this.getClass().getSimpleName();
    View backUrlView;
    /**
     * Overwritten in onCreateView by getStartUrl(), so this initial value matters only before the
     * view exists.
     */
    String homeUrl = "http://www.home.example/";

    private String currentUrl;
    private View rootView;
    protected CommonToolbar toolbar;
    private WebChromeClient chromeClient;
    WebView webView;

    public JdPlayBaseWebViewMusicFragment() {
        this.currentUrl = this.homeUrl;
        this.backEnabled = true;
        this.chromeClient = new WebViewChromeClient(this);
    }

    private final class MusicWebViewClient extends WebViewClient {
        private MusicWebViewClient() {
        }

        @Override
        public final void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            hideProgress();
        }

        @Override
        public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            showProgress(getString(R.string.tip), getString(R.string.loading));
        }
    }

    public abstract void configureWebView(WebView paramWebView);

    public abstract String getToolbarTitle();

    public abstract String getStartUrl();

    /**
     * MiguWebviewFragment overrides this to return false.
     */
    public boolean isBackEnabled() {
        return this.backEnabled;
    }

    private boolean backEnabled = true;

    @Override
    public void onDestroy() {
        // webView is assigned only in onCreateView. Removing its child views and destroying it
        // releases the page before the fragment is destroyed.
        this.webView.removeAllViews();
        this.webView.destroy();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.jdplay_webview_layout, (ViewGroup) null);
        this.toolbar = (CommonToolbar) this.rootView.findViewById(R.id.title);
        this.backUrlView = this.rootView.findViewById(R.id.back_url);
        this.webView = (WebView) this.rootView.findViewById(R.id.webView);
        this.toolbar.setMainTitle(this.getToolbarTitle());
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Subclass setup runs after the common settings, so it can change them, but before the
        // layout algorithm and clients are set, so those settings win.
        this.configureWebView(this.webView);
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webView.setWebViewClient(new MusicWebViewClient());
        this.webView.setWebChromeClient(this.chromeClient);
        String firstUrl = this.getStartUrl();
        Log.d(this.logTag, "setFirstUrl " + firstUrl);
        // Both fields take the start address, so the home and current page agree at the first
        // load.
        this.currentUrl = this.homeUrl = firstUrl;
        this.webView.loadUrl(this.currentUrl);
        this.backUrlView.setOnClickListener(new BackClickListener(this));
        this.toolbar.setLeftClick(new ToolbarLeftListener(this));
        return this.rootView;
    }
}
