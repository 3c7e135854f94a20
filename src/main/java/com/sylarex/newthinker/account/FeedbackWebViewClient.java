/*
 * Page callbacks for the WebView in UserFeedbackActivity: the activity's progress bar is hidden
 * once a page's content is about to be drawn, and each requested URL and load error is logged.
 */
package com.sylarex.newthinker.account;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FeedbackWebViewClient extends WebViewClient {
	final UserFeedbackActivity activity;

    FeedbackWebViewClient(UserFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageCommitVisible(WebView webView, String url) {
		this.activity.progressBar.setVisibility(View.GONE);
	}

	// Only http and https links are loaded inside the WebView
	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		Log.e("UserFeedbackActivity", " url::::::::::::::::::" + url);
		// Returning true means this WebView does not load the link itself, so a tel: link is not
		// loaded here, while an https: link returns false and loads normally.
		return (!url.startsWith("http:")) && (!url.startsWith("https:"));
	}

	@Override
	public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		Log.e("UserFeedbackActivity", " Errordescription::::::::::::::::::" + description);
	}
}
