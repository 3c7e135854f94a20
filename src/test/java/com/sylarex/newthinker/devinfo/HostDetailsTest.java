package com.sylarex.newthinker.devinfo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sylarex.newthinker.devinfo.fragment.StaticConfigFrg;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.slave.SubDeviceSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HostDetailsTest {
    private final SubDeviceSteps home = new SubDeviceSteps();

    /** The screen on top has finished: its result goes back to the screen that opened it. */
    static void back(Activity done, Activity caller) {
        done.finish();
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    private static String clock(String zone) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone(zone));
        return format.format(new Date());
    }

    /** Job 51: the host is renamed, set to another time zone (its clock follows), then deleted. */
    @Test
    public void renameTimeZoneAndDelete() {
        HostDetialInfoAty details = open(HostDetialInfoAty.class, home.host);
        click(details, R.id.rl_host_name);
        answer("");
        assertEquals(details.getString(R.string.text_name_no_empty), ShadowToast.getTextOfLatestToast());
        answer("Hall host");
        assertEquals("Hall host", text(details, R.id.text_host_name));
        assertEquals("Hall host", home.device("Hall host").mName);

        click(details, R.id.hostTime);
        TimezoneAty zones = next(details);
        RecyclerView list = zones.findViewById(R.id.timezone_list);
        list.scrollToPosition(19);
        idle();
        tap(list, 19);
        dialogView(R.id.positiveButton).performClick();
        back(zones, details);
        assertEquals("GMT+8:00", shadowOf(zones).getResultIntent().getStringExtra("GMT_TIME_ZONE"));
        String before = clock("GMT+8"), shown = text(details, R.id.time).substring(0, 5);
        assertTrue(shown, shown.equals(before) || shown.equals(clock("GMT+8")));

        click(details, R.id.btn_del_home);
        dialogView(R.id.positiveButton).performClick();
        idle();
        assertTrue(details.isFinishing());
        assertNull(home.device("Hall host"));
    }

    /** Job 52: the host's WAN is set to a static address and its own Wi-Fi renamed (the two passwords must match). */
    @Test
    public void wanAndWifiSettings() {
        HostDetialInfoAty details = open(HostDetialInfoAty.class, home.host);
        assertEquals(details.getString(R.string.text_dyn_ip), text(details, R.id.network_setting_tv));
        click(details, R.id.outside_net_setting);
        OuterWorkSettingAty wan = next(details);
        click(wan, R.id.static_ly);
        StaticConfigFrg page = (StaticConfigFrg) wan.wiredFrg.fragments.get(0);
        type(page, R.id.ip, "192.168.1.20");
        type(page, R.id.mask, "255.255.255.0");
        type(page, R.id.host, "192.168.1.1");
        type(page, R.id.dns, "192.168.1.1");
        click(wan, R.id.toolbar_right_text);
        assertTrue(wan.isFinishing());

        click(details, R.id.wifi_manager);
        WiFiManagerAty wifi = next(details);
        ((TextView) wifi.findViewById(R.id.item_et_ssid)).setText("Hall");
        ((TextView) wifi.findViewById(R.id.item_et_password)).setText("abcd1234");
        ((TextView) wifi.findViewById(R.id.item_et_confirm)).setText("abcd1243");
        click(wifi, R.id.confrimBtn);
        assertEquals(wifi.getString(R.string.text_wifi_passwd_notsame), ((TextView) dialogView(R.id.loading_message)).getText().toString());
        ((TextView) wifi.findViewById(R.id.item_et_confirm)).setText("abcd1234");
        click(wifi, R.id.confrimBtn);
        assertTrue(wifi.isFinishing());

        details = open(HostDetialInfoAty.class, home.host);
        assertEquals(details.getString(R.string.text_static_ip), text(details, R.id.network_setting_tv));
        assertEquals("Hall", text(details, R.id.wifiName));
    }
}
