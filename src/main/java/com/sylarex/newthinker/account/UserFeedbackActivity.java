/*
 * Shows a web page in a WebView below a toolbar. initView configures the WebView and reads the
 * address and an optional title from the launching Intent. It falls back to a fixed default
 * address whenever the given one is missing or is not http or https. It then attaches
 * FeedbackChromeClient and FeedbackWebViewClient before loading the page. The back key first
 * leaves a custom fullscreen view if one is set, then steps back through the page history, and
 * finishes the activity only when there is no history left.
 */
package com.sylarex.newthinker.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.view.CommonToolbar;

public class UserFeedbackActivity extends BaseActivity {

    private CommonToolbar titleBar;
    ProgressBar progressBar;
    private WebView webView;
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    protected static final FrameLayout.LayoutParams fullscreenParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    private String feedbackUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SENSOR lets the screen follow the device's physical rotation, including the reverse
        // orientations.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        setContentView(R.layout.activity_user_feedback);
        initView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        titleBar = (CommonToolbar) findViewById(R.id.title_bar);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) this.findViewById(R.id.progress_bar);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true); //设置此属性，可任意比例缩放。大视图模式
        // Together with the wide viewport, overview mode zooms out so that the page width fits the
        // screen.
        settings.setLoadWithOverviewMode(true);
        // Pinch zoom stays available through the built-in controls, but the on-screen zoom buttons
        // are hidden.
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        Intent intent = getIntent();
        // If WEB_URL is absent the result is null, and the check below replaces it with the
        // default.
        feedbackUrl = intent.getStringExtra("WEB_URL");
        if (intent.hasExtra("TITLE")) {
            titleBar.setMainTitle(intent.getStringExtra("TITLE"));
        }
        if (feedbackUrl == null || !isWebUrl(feedbackUrl)) {
            feedbackUrl = "http://feedback.example/form";
        }

        // Both clients are attached before loadUrl, so the first page load already hides the
        // progress bar and passes links through the URL filter.
        webView.setWebChromeClient(new FeedbackChromeClient(this));
        webView.setWebViewClient(new FeedbackWebViewClient(this));
        webView.loadUrl(feedbackUrl);
    }

    private static boolean isWebUrl(String url) {
        // A string without a scheme, such as "host/page", gives a null scheme, and
        // equalsIgnoreCase returns false for null, so the string is rejected.
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release, and every back press is consumed by returning true,
        // whichever branch runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                if (customView != null) {
                    // Clearing FLAG_FULLSCREEN brings back the status bar before the container is
                    // removed from the decor view.
                    UserFeedbackActivity.this.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    FrameLayout decor = (FrameLayout) getWindow().getDecorView();
                    decor.removeView(fullscreenContainer);
                    fullscreenContainer = null;
                    customView = null;
                    // The callback tells the WebView that the page's custom view is no longer
                    // shown.
                    customViewCallback.onCustomViewHidden();
                    webView.setVisibility(View.VISIBLE);
                    // After leaving fullscreen, the orientation is locked to portrait rather than
                    // set back to the sensor mode chosen in onCreate.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base class teardown, once the activity itself is
        // ending.
        webView.destroy();
    }
}
