/*
 * A WebChromeClient for UserFeedbackActivity that keeps a reference to the activity and overrides
 * none of the base callbacks.
 */
package com.sylarex.newthinker.account;

import android.webkit.WebChromeClient;

final class FeedbackChromeClient extends WebChromeClient {
	final UserFeedbackActivity activity;

    FeedbackChromeClient(UserFeedbackActivity activity) {
		this.activity = activity;
	}
}
