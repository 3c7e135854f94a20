/*
 * Calls NotificationBarMsgReceiver.onReceive directly with the night and disarm actions, then
 * checks the mode WidgetSteps' core records for its home. WidgetHost, installed as a shadow, runs
 * the pending work between steps.
 */
package com.sylarex.newthinker.receiver;

import android.content.Intent;

import com.gl.SecurityModeType;
import com.sylarex.newthinker.appwidget.WidgetHost;
import com.sylarex.newthinker.appwidget.WidgetSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.class)
public class NotificationBarMsgReceiverTest {

    /** The notification bar's security buttons set the current home's mode in the core. */
    @Test
    public void shortcutButtonsSetTheMode() {
        WidgetSteps s = new WidgetSteps();
        new NotificationBarMsgReceiver().onReceive(s.app, new Intent("com.sylarex.newthinker.ACTION_AT_NIGHT"));
        // Running WidgetHost for 300 after each broadcast lets the receiver's work reach s.core
        // before the mode is read; reading it at once could still show the earlier mode.
        WidgetHost.run(300);
        assertEquals(SecurityModeType.NIGHT, s.core.homes.get(s.homeId).mode);
        new NotificationBarMsgReceiver().onReceive(s.app, new Intent("com.sylarex.newthinker.ACTION_DISALARM"));
        WidgetHost.run(300);
        assertEquals(SecurityModeType.DISARM, s.core.homes.get(s.homeId).mode);
    }
}
