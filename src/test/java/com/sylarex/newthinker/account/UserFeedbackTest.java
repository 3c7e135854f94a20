/*
 * One scenario: on the phone alarm screen, the terms link must open UserFeedbackActivity.
 * ServicesTour logs in, opens and clicks, and then finds views on the top screen to check the
 * toolbar title and the WebView's address.
 */
package com.sylarex.newthinker.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.phonealarm.PhoneAlarmAty;
import com.sylarex.newthinker.service.ServicesTour;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserFeedbackTest {

    /** The phone alarm's terms link opens the web page screen with the terms' title and address. */
    @Test
    public void termsLinkOpensTheWebPage() {
        ServicesTour t = ServicesTour.login("web@home.test").open(PhoneAlarmAty.class).click(R.id.show_protoco);
        assertTrue(t.top() instanceof UserFeedbackActivity);
        assertEquals(t.top().getString(R.string.text_phone_alarm_protoco_tv1), t.text(R.id.toolbar_title));
        // The shadow reports the address last passed to loadUrl, so no page has to load.
        assertEquals("http://www.vendor.example/app/voiceAlarm.html", shadowOf((WebView) t.find(R.id.webView)).getLastLoadedUrl());
    }
}
