package com.sylarex.newthinker.utils;

import android.os.Looper;

import com.sylarex.standin.web.VendorService;
import com.sylarex.standin.web.WebStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start path's server-address request, answered by the vendor's web service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GetNpServerIpTaskTest {

    @Test
    public void serverAddressComesFromTheVendorWebService() throws Exception {
        WebStandIn.start();
        String[] answer = new String[1];
        // The one-element array lets the callback lambda store the answer text.
        new GetNpServerIpTask(RuntimeEnvironment.getApplication(), (text, type) -> answer[0] = text).execute("");
        // Polls at most 100 times, sleeping 50 ms and idling the main looper 50 ms each time, so
        // the background work and its main-thread callback both get to run; if no answer comes,
        // the parse below fails.
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        JSONObject address = new JSONObject(answer[0]);
        assertEquals(WebStandIn.SERVER_HOST, address.getString("host"));
        assertEquals(VendorService.serverPort, address.getInt("port"));
        assertEquals(VendorService.tcpPort, address.getInt("tcp_port"));
    }
}
