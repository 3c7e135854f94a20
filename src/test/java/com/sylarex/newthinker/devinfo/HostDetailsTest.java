/*
 * Robolectric tests drive the host's detail screen, HostDetialInfoAty, and the screens it opens.
 * Each test builds its state through the `home` fixture and the helpers statically imported from
 * SubDeviceSteps, then opens the screen for the fixture's host. It taps views and takes the screen
 * started next with next(). When a child screen sets a result, back() must hand that result to its
 * caller before the caller's views are checked. The tests check both what the screens show and
 * what is stored in the fixture or GlobalData.soLib, and waitFor() polls for results that need
 * real time to arrive.
 */
package com.sylarex.newthinker.devinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sylarex.newthinker.devinfo.fragment.StaticConfigFrg;

import com.gl.ActionFullType;
import com.gl.GlDevType;
import com.gl.RoomInfo;
import com.gl.TempAndHumInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.DevResetGuideActivity;
import com.sylarex.newthinker.config.ThinkerConfig;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.debug.HostRemoteDebugAty;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.slave.ChooseSongAty;
import com.sylarex.newthinker.slave.SoundSongChooseAty;
import com.sylarex.standin.web.VendorService;
import com.sylarex.standin.web.WebStandIn;
import com.sylarex.newthinker.slave.SubDeviceSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import static com.sylarex.newthinker.slave.SubDeviceSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HostDetailsTest {
    /**
     * JUnit 4 builds a new test instance for every test method, so each test starts from its own
     * fixture.
     */
    private final SubDeviceSteps home = new SubDeviceSteps();

    /** The screen on top has finished: its result goes back to the screen that opened it. */
    public static void back(Activity done, Activity caller) {
        done.finish();
        // Robolectric does not pass results between activities by itself. This hands the child's
        // starting intent, result code and result intent to the caller, and idle() then runs the
        // caller's follow-up before any assertion reads it.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    /**
     * Formats the current time as HH:mm in the named zone, the same form as the first five
     * characters of the screen's time text.
     */
    private static String clock(String zone) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone(zone));
        return format.format(new Date());
    }

    /** The host shows its reading; it is renamed, moved to a room, set to another time zone (its clock follows), then deleted. */
    @Test
    public void renameRoomTimeZoneAndDelete() {
        // The reading is keyed by the host's md5 plus ":0". The assertion below shows 235
        // displayed as "23.5°C", so the value is read in tenths of a degree.
        home.core.climate.put(home.host.mMd5 + ":0", new TempAndHumInfo(235, 45));
        // A room must exist before the screen opens, so that the room dialog has an entry to pick.
        GlobalData.soLib.roomHandle.roomSet(home.home.mHomeId, ActionFullType.INSERT, new RoomInfo(0, "Hall", 1, "", 0));
        idle();
        HostDetialInfoAty details = open(HostDetialInfoAty.class, home.host);
        assertEquals("23.5°C", text(details, R.id.tem));
        click(details, R.id.rl_room);
        // The dialog's second entry is chosen, and the check below compares the stored device's
        // room id with the first room of the home.
        tapInDialog(1);
        assertEquals("Hall", text(details, R.id.room_name));
        assertEquals(GlobalData.soLib.roomHandle.getRoomList(home.home.mHomeId).get(0).mRoomId, home.device("Host").mRoomId);

        click(details, R.id.rl_host_name);
        // An empty name is refused with a toast, and the next answer is accepted.
        answer("");
        assertEquals(details.getString(R.string.text_name_no_empty), ShadowToast.getTextOfLatestToast());
        answer("Hall host");
        assertEquals("Hall host", text(details, R.id.text_host_name));
        // The device is looked up by its new name, so this proves the rename was stored and did
        // not only change the label.
        assertEquals("Hall host", home.device("Hall host").mName);

        click(details, R.id.hostTime);
        TimezoneAty zones = next(details);
        RecyclerView list = zones.findViewById(R.id.timezone_list);
        // RecyclerView only creates views for positions near the visible ones, so the list is
        // scrolled before row 19 is tapped.
        list.scrollToPosition(19);
        idle();
        tap(list, 19);
        dialogView(R.id.positiveButton).performClick();
        back(zones, details);
        assertEquals("GMT+8:00", shadowOf(zones).getResultIntent().getStringExtra("GMT_TIME_ZONE"));
        // The check accepts a clock read just before or just after the screen text, so a minute
        // that turns over between the two reads does not fail it.
        String before = clock("GMT+8"), shown = text(details, R.id.time).substring(0, 5);
        assertTrue(shown, shown.equals(before) || shown.equals(clock("GMT+8")));

        click(details, R.id.btn_del_home);
        dialogView(R.id.positiveButton).performClick();
        idle();
        // Deleting closes the screen, and the device can no longer be found under its name.
        assertTrue(details.isFinishing());
        assertNull(home.device("Hall host"));
    }

    /** The host's WAN is set to a static address (after a look at the wireless tab) and its own Wi-Fi renamed (the two passwords must match). */
    @Test
    public void wanAndWifiSettings() {
        // The fixture's host starts with a dynamic WAN address.
        HostDetialInfoAty details = open(HostDetialInfoAty.class, home.host);
        assertEquals(details.getString(R.string.text_dyn_ip), text(details, R.id.network_setting_tv));
        click(details, R.id.outside_net_setting);
        OuterWorkSettingAty wan = next(details);
        click(wan, R.id.static_ly);
        click(wan, R.id.wifi_link_ly);
        click(wan, R.id.link_ly);
        // The first fragment of the wired pager is the static form. Its four fields are filled
        // before the toolbar's right text saves them.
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
        // The confirmation differs from the password only in its last two characters. The first
        // press shows the mismatch message and keeps the screen open.
        click(wifi, R.id.confrimBtn);
        assertEquals(wifi.getString(R.string.text_wifi_passwd_notsame), ((TextView) dialogView(R.id.loading_message)).getText().toString());
        ((TextView) wifi.findViewById(R.id.item_et_confirm)).setText("abcd1234");
        click(wifi, R.id.confrimBtn);
        assertTrue(wifi.isFinishing());

        // A fresh screen reads the stored settings back, rather than the text left in the old
        // views.
        details = open(HostDetialInfoAty.class, home.host);
        assertEquals(details.getString(R.string.text_static_ip), text(details, R.id.network_setting_tv));
        assertEquals("Hall", text(details, R.id.wifiName));
    }

    /** The GSM screen of a host that is offline gets no module info; its test button then does nothing. */
    @Test
    public void gsmTestWithoutInfo() {
        // Dropping the host from the fixture's LAN list takes it offline.
        home.core.lan.removeIf(d -> d.mMd5.equals(home.host.mMd5));
        HostDetialInfoAty details = open(HostDetialInfoAty.class, home.host);
        click(details, R.id.GSM_Model);
        GsmModelAty gsm = next(details);
        click(gsm, R.id.btn_gsm_test);
        // No dialog at all shows that the button press started nothing.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The control centre's linked devices, each with the address it is linked at. */
    @Test
    public void linkedDevices() {
        home.bind(GlDevType.PLUG, "Plug");
        home.bind(GlDevType.PLUG, "Lamp");
        // Lamp is dropped from the LAN list, so it shows as not connected to the centre.
        home.core.lan.removeIf(d -> d.mName.equals("Lamp"));
        // Both globals point at the fixture's host, so the screen treats it as the home's control
        // centre.
        GlobalData.currentHome.mCtrlCenter = home.host.mMd5;
        GlobalData.controlCenter = home.host;
        HostDetialInfoAty details = open(HostDetialInfoAty.class, home.host);
        click(details, R.id.p_connect_dev);
        RecyclerView list = next(details).findViewById(R.id.updata_list);
        String[] shown = new String[3];
        // The first three rows are read in list order: the centre itself, Plug with its linked
        // address, and Lamp.
        for (int i = 0; i < 3; i++) {
            shown[i] = ((TextView) list.getChildAt(i).findViewById(R.id.text_ip_state)).getText().toString();
        }
        assertArrayEquals(new String[]{details.getString(R.string.text_center_devinfo), "192.0.2.6",
                details.getString(R.string.text_dev_not_connect_center)}, shown);
        // The static control-centre global is cleared so that later tests in the same process do
        // not see this host as centre.
        GlobalData.controlCenter = null;
    }

    /** Remote assistance on shows the port the host opened; off hides it. */
    @Test
    public void remoteAssistance() {
        HostDetialInfoAty details = open(HostDetialInfoAty.class, home.host);
        click(details, R.id.host_debug_help);
        HostRemoteDebugAty assist = next(details);
        click(assist, R.id.debug_switch);
        int port = home.core.homes.get(home.home.mHomeId).prop("assist", home.host.mDeviceId, 0);
        assertTrue(port > 0);
        assertEquals(String.valueOf(port), text(assist, R.id.text_port));
        // Reopening the screen proves that the on state is read back from the stored property.
        assist = open(HostRemoteDebugAty.class, home.host);
        assertTrue(((Switch) assist.findViewById(R.id.debug_switch)).isChecked());
        click(assist, R.id.debug_switch);
        assertEquals(View.INVISIBLE, assist.findViewById(R.id.port_view).getVisibility());
        // The default is -1 here, so an absent property cannot pass as a switched-off 0.
        assertEquals(0, (int) home.core.homes.get(home.home.mHomeId).prop("assist", home.host.mDeviceId, -1));
    }

    /** A host reset by its button needs binding again; the reset guide, once ticked, leads to configuring it. */
    @Test
    public void resetGuide() {
        // Putting the host's md5 in the fixture's reset set marks it as reset by its button.
        home.core.reset.add(home.host.mMd5);
        HostDetialInfoAty details = open(HostDetialInfoAty.class, home.host);
        assertEquals(details.getString(R.string.text_need_bind_again), text(details, R.id.text_online));
        click(details, R.id.text_reset_config_btn);
        DevResetGuideActivity guide = next(details);
        // Next stays disabled until the checkbox is ticked.
        assertFalse(guide.findViewById(R.id.next).isEnabled());
        click(guide, R.id.checkBox);
        click(guide, R.id.next);
        // Once the guide's result comes back, the details screen starts ThinkerConfig. The default
        // -1 makes a missing devType extra fail.
        back(guide, details);
        Intent config = shadowOf(details).getNextStartedActivity();
        assertEquals(ThinkerConfig.class.getName(), config.getComponent().getClassName());
        assertEquals(AddDevType.Thinker.ordinal(), config.getIntExtra("devType", -1));
    }

    /** The host's siren sound: the song picked from the list is set on the host and shown. */
    @Test
    public void sirenSound() {
        HostDetialInfoAty details = open(HostDetialInfoAty.class, home.host);
        click(details, R.id.item_siren_layout);
        ChooseSongAty sound = next(details);
        // The names come from the same string array the picker shows, so index 2 is the third row.
        String[] songs = sound.getResources().getStringArray(R.array.text_slave_sound_song);
        click(sound, R.id.item_sound_song_layout);
        SoundSongChooseAty picker = next(sound);
        tap(picker, R.id.listview, 2);
        back(picker, sound);
        assertEquals(songs[2], text(sound, R.id.item_item_sound_song));
        // A freshly opened sound screen shows the same song, so the choice was stored on the host.
        assertEquals(songs[2], text(open(ChooseSongAty.class, home.host), R.id.item_item_sound_song));
    }

    /** The host's firmware history: each release of its type with its notes, from the vendor's service. */
    @Test
    public void firmwareHistory() {
        WebStandIn.start();
        VendorService.Firmware release = new VendorService.Firmware(GlDevType.THINKER.ordinal(), "3.1.0", "更快", "Faster scenes");
        VendorService.firmware.add(release);
        HostDetialInfoAty details = open(HostDetialInfoAty.class, home.host);
        click(details, R.id.host_updata_info);
        RecyclerView list = next(details).findViewById(R.id.updata_list);
        // The list fills only after the request returns, so the test polls rather than reading it
        // at once.
        waitFor(() -> list.getChildCount() > 0);
        // `firmware` is a static list, so the added release is taken out again once the list has
        // loaded.
        VendorService.firmware.remove(release);
        assertEquals(1, list.getChildCount());
        assertEquals("3.1.0", ((TextView) list.getChildAt(0).findViewById(R.id.firmware_ver)).getText().toString());
        assertEquals("Faster scenes", ((TextView) list.getChildAt(0).findViewById(R.id.text_updata_info)).getText().toString());
    }

    /**
     * Runs up to 100 rounds, each an idle() followed by a 50 ms sleep, which is about 5 s of
     * sleeping at most. It returns at once if the condition already holds. An interrupt becomes an
     * AssertionError, and the final assertion fails the test if the condition never became true.
     */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
