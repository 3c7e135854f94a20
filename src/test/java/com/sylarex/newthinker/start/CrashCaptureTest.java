/*
 * Checks what the app does when a thread it starts dies from an uncaught exception. One test logs
 * in through ServicesTour and waits until a new crash log reaches VendorService, then checks its
 * file name and contents. The other starts WebStandIn and checks that the process was killed.
 */
package com.sylarex.newthinker.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarex.newthinker.service.ServicesTour;
import com.sylarex.standin.web.VendorService;
import com.sylarex.standin.web.WebStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CrashCaptureTest {

    /** A thread of the started app dies; its crash report (version, stack) reaches the crash-log server. */
    @Test
    public void crashIsCapturedAndUploaded() throws Exception {
        ServicesTour t = ServicesTour.login("crash@home.test");
        int before = VendorService.crashLogs.size();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker broke");
        });
        worker.start();
        worker.join();
        // Polls up to 50 times every 100 ms, about 5 s, and calls follow on each pass until the
        // log count grows.
        for (int i = 0; i < 50 && VendorService.crashLogs.size() == before; i++) {
            Thread.sleep(100);
            t.follow();
        }
        assertEquals(before + 1, VendorService.crashLogs.size());
        String[] log = VendorService.crashLogs.get(before);
        // The name is "crash_", 14 digits, "_", 6 digits, "_", digits, then ".log".
        assertTrue(log[0], log[0].matches("crash_\\d{14}_\\d{6}_\\d+\\.log"));
        assertTrue(log[1].startsWith("APP Version:1.0\r\n"));
        assertTrue(log[1].contains("java.lang.IllegalStateException: worker broke"));
    }

    /** A crash closes the app instead of leaving it frozen. */
    @Test
    public void crashClosesTheApp() throws Exception {
        WebStandIn.start();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker broke");
        });
        worker.start();
        worker.join();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
