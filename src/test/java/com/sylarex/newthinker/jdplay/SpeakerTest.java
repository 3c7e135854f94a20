/*
 * Drives the speaker screens against NativeJdPlay, which the JdPlay SDK reaches on its own network
 * thread. Before each test, a new account logs in with a home and a room, and speaker JDSPK0001 is
 * switched on. After each test, the HandleManager singleton and GlobalData.soLib are cleared and
 * every speaker is switched off, so no core or login carries over. Screens are built with
 * Robolectric: next() checks the started intent and builds that activity, and returnResult hands a
 * finished screen's result back. waitFor polls the main looper because SDK replies arrive
 * asynchronously.
 */
package com.sylarex.newthinker.jdplay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.RoomInfo;
import com.garrafen.support.jdplay.api.JdDeviceManager;
import com.garrafen.support.jdplay.api.JdPlay;
import com.garrafen.support.jdplay.standin.NativeJdPlay;
import com.garrafen.support.jdplay.sdk.JdPlayControlPresenter;
import com.garrafen.support.jdplay.sdk.JdPlayNetConfigPresenter;
import com.sylarex.newthinker.AppTour;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.handle.HandleManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The speaker jobs, from the speaker screens through the SDK to the speaker stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerTest {
    /**
     * Shared by the class's tests so that each login uses a new numbered account, starting from 0.
     */
    private static int accounts;
    private HandleManager core;
    private String homeId;

    @Before
    public void logInWithAHomeAndARoom() {
        core = HandleManager.getInstance(RuntimeEnvironment.getApplication());
        GlobalData.soLib = core;
        // SpeakerTest::idle is passed in so the login steps can drain the main looper between
        // requests.
        AppTour.logInWithHomeAndRoom(core, "speaker" + accounts++ + "@mail.example", "Living room", SpeakerTest::idle);
        homeId = GlobalData.currentHome.mHomeId;
        // Switched on after login; JDSPK0001 is the uuid that speakerInHome and editSpeaker look
        // for.
        NativeJdPlay.switchOn("JDSPK0001", "Music speaker");
    }

    /** The next test is a new process: no core and no login left. */
    @After
    public void endTheProcess() {
        // Nulling the singleton field makes the next getInstance build a new HandleManager.
        ReflectionHelpers.setStaticField(HandleManager.class, "instance", null);
        GlobalData.soLib = null;
        NativeJdPlay.switchOffAll();
    }

    /** Of the speakers found on the network, the one picked is added to the current room. */
    @Test
    public void aSpeakerOnTheNetworkIsAddedToTheRoom() {
        NativeJdPlay.switchOn("JDSPK0002", "Kitchen speaker");
        JdPlayAddDeviceActivity add = Robolectric.buildActivity(JdPlayAddDeviceActivity.class).setup().get();
        clickDialog(R.id.positiveButton);
        // The list shows two rows once both speakers are found; row 1 is the kitchen speaker
        // checked below.
        waitFor(() -> add.recyclerView.getChildCount() == 2);
        View row = add.recyclerView.getChildAt(1);
        assertEquals(add.getString(R.string.text_online), text(row, R.id.device_status));

        // x = 10 taps near the row's left edge.
        tap(add.recyclerView, row, 10);
        clickDialog(R.id.positiveButton);
        idle();
        // The home had no devices before, so the added speaker is at index 0.
        DeviceInfo added = core.roomHandle.getDeviceListAll(homeId).get(0);
        assertEquals("JDSPK0002", added.mCamUid);
        assertEquals("Kitchen speaker", text(row, R.id.device_name));
        assertEquals(text(row, R.id.device_name), added.mName);
        assertEquals(GlobalData.currentRoom.mRoomId, added.mRoomId);
        // Confirming the add finishes the screen.
        assertTrue(add.isFinishing());
    }

    /** A song picked from the speaker's storage plays; next, pause, volume and the playlist follow. */
    @Test
    public void theControlScreenPlaysPausesSkipsAndShowsThePlaylist() {
        JdPlayControlActivity control = openControl();
        control.findViewById(R.id.tv_local).performClick();
        JdPlayMusicResourseActivity source = next(control, JdPlayMusicResourseActivity.class);
        // Waits for the first category page to show six rows, then clicks row 1, whose song
        // "Speaker storage 2" should start playing.
        clickItem(list(source, 0, 6), 1);
        waitFor(() -> "Speaker storage 2".equals(text(control, R.id.song_name)));
        // While a song plays, the key shows jdplay_pasue.
        assertEquals(R.drawable.jdplay_pasue, image(control, R.id.play_pause));

        control.findViewById(R.id.next).performClick();
        waitFor(() -> "Speaker storage 3".equals(text(control, R.id.song_name)));
        control.findViewById(R.id.play_pause).performClick();
        waitFor(() -> image(control, R.id.play_pause) == R.drawable.jdplay_play);

        SeekBar volume = control.findViewById(R.id.volume_bar);
        volume.setProgress(70);
        // The listener's onStopTrackingTouch is called by hand, as at the end of a drag, so the
        // screen's code for a finished drag runs with progress 70.
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        waitFor(() -> JdPlay.getInstance().getMediaStates().getVolume() == 70);

        control.findViewById(R.id.playlist).performClick();
        waitFor(() -> control.playlistAdapter.isShowing());
        // The playlist holds the six storage songs and marks index 2, "Speaker storage 3", after
        // one next from index 1.
        assertEquals(6, control.playlistAdapter.songs.size());
        assertEquals(2, control.playlistAdapter.selectedIndex);
    }

    /** The children's source opens an album whose song then plays; Migu is a web page. */
    @Test
    public void aChildrensAlbumIsBrowsedAndItsSongPlays() {
        JdPlayControlActivity control = openControl();
        control.findViewById(R.id.jdplay_music_resource).performClick();
        JdMusicResourceActivity sources = next(control, JdMusicResourceActivity.class);
        sources.findViewById(R.id.ll_child).performClick();
        JdPlayMusicResourseActivity children = next(sources, JdPlayMusicResourseActivity.class);
        // Depth 0 is the category page with two rows; clicking row 1 opens depth 1, the album,
        // which must show eight rows.
        clickItem(list(children, 0, 2), 1);
        ListView album = list(children, 1, 8);
        assertEquals("Bedtime stories 1", text(album.getChildAt(0), R.id.category_name));
        // Row 3 is the fourth song, so "Bedtime stories 4" is the one expected to play.
        clickItem(album, 3);
        waitFor(() -> "Bedtime stories 4".equals(text(children, R.id.song_name)));

        // The sources screen is tapped again after its first child screen; next() only reads its
        // next started intent.
        sources.findViewById(R.id.ll_migu).performClick();
        JdPlayMusicResourseActivity migu = next(sources, JdPlayMusicResourseActivity.class);
        idle();
        WebView page = migu.findViewById(R.id.webView);
        // Only the start of the URL last loaded into the web view is compared.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://m.12530.com/"));
    }

    /** The speaker is renamed (not to an empty name), moved to another room and deleted. */
    @Test
    public void theSpeakerIsRenamedMovedAndDeleted() {
        // A second room is added so that the move dialog has a target at row 1.
        core.roomHandle.roomSet(homeId, ActionFullType.INSERT, new RoomInfo(0, "Bedroom", 1, "", 1));
        idle();
        JdPlayPropertyActivity speaker = openProperties();
        speaker.findViewById(R.id.rl_host_name).performClick();
        // An empty name only brings up the text_name_no_empty toast, so the row is clicked again
        // for the real name.
        inputDialog("");
        assertEquals(speaker.getString(R.string.text_name_no_empty), ShadowToast.getTextOfLatestToast());
        speaker.findViewById(R.id.rl_host_name).performClick();
        inputDialog("Kitchen speaker");
        // The rename must reach both the SDK's device info and the home's device list.
        waitFor(() -> "Kitchen speaker".equals(JdPlay.getInstance().getJdDeviceInfo().get(0).getName()));
        assertEquals("Kitchen speaker", speakerInHome().mName);

        speaker.findViewById(R.id.rl_room).performClick();
        idle();
        RecyclerView rooms = ShadowDialog.getLatestDialog().findViewById(R.id.home_list);
        // Row 1 of the dialog's home_list is Bedroom, the second room in getRoomList.
        tap(rooms, rooms.getChildAt(1), 10);
        idle();
        assertEquals("Bedroom", text(speaker, R.id.room_name));
        assertEquals(core.roomHandle.getRoomList(homeId).get(1).mRoomId, speakerInHome().mRoomId);

        speaker.findViewById(R.id.btn_del_home).performClick();
        clickDialog(R.id.positiveButton);
        idle();
        // The speaker was the home's only device, so the list is empty after the delete.
        assertTrue(core.roomHandle.getDeviceListAll(homeId).isEmpty());
        assertTrue(speaker.isFinishing());
    }

    /** In a new process (no speaker selected yet), Room > edit > the speaker shows it online. */
    @Test
    public void theSpeakerEditedFromTheRoomIsOnline() {
        // Clearing selectedUuid on the device manager recreates a start where no speaker has been
        // picked yet.
        ReflectionHelpers.setField(JdDeviceManager.getInstance(null), "selectedUuid", null);
        editSpeaker();
        // The property screen is built directly, not through next(), and relies on the editHost
        // that editSpeaker set.
        JdPlayPropertyActivity speaker = Robolectric.buildActivity(JdPlayPropertyActivity.class).setup().get();
        assertEquals(speaker.getString(R.string.online), text(speaker, R.id.text_online));
    }

    /** An alarm with a time, weekdays, a song and a name is added, listed, switched off and deleted. */
    @Test
    public void anAlarmIsAddedListedSwitchedOffAndDeleted() {
        JdPlayPropertyActivity speaker = openProperties();
        speaker.findViewById(R.id.alarm_setting).performClick();
        JdPlayAlarmListActivity alarms = next(speaker, JdPlayAlarmListActivity.class);
        // The list shows one row per alarm plus one more, the add row at index size().
        waitFor(() -> alarms.recyclerView.getChildCount() == alarms.displayedAlarms.size() + 1);
        int before = alarms.displayedAlarms.size();
        // Tapping that extra row, at index before, opens the add screen.
        tap(alarms.recyclerView, alarms.recyclerView.getChildAt(before), 10);
        JdPlayAddAlarmActivity add = next(alarms, JdPlayAddAlarmActivity.class);
        add.timePicker.setCurrentHour(7);
        add.timePicker.setCurrentMinute(30);
        add.findViewById(R.id.alarm_repeat).performClick();
        JdWeekCheckActivity week = next(add, JdWeekCheckActivity.class);
        week.findViewById(R.id.rl_mon).performClick();
        week.findViewById(R.id.rl_wen).performClick();
        week.findViewById(R.id.toolbar_right_text).performClick();
        // The week screen finishes on its toolbar tick; handing its result back lets the add
        // screen fill repeat_tv.
        returnResult(week, add);
        // Monday and Wednesday are joined with a comma, in the order they were tapped.
        assertEquals(add.getString(R.string.text_dot_mon) + "," + add.getString(R.string.text_dot_wed), text(add, R.id.repeat_tv));
        add.findViewById(R.id.alarm_song).performClick();
        JdPlayAddAlarmSongActivity song = next(add, JdPlayAddAlarmSongActivity.class);
        ((TextView) song.findViewById(R.id.search_content)).setText("rhymes 2");
        song.findViewById(R.id.search_btn).performClick();
        ListView found = song.findViewById(R.id.song_listview);
        // The search for "rhymes 2" returns seven songs; laidOut makes row 0 a real child so it
        // can be clicked.
        waitFor(() -> found.getAdapter().getCount() == 7);
        clickItem(laidOut(found), 0);
        song.findViewById(R.id.toolbar_right_text).performClick();
        returnResult(song, add);
        add.findViewById(R.id.name_tv).performClick();
        inputDialog("Wake up");
        add.findViewById(R.id.toolbar_right_text).performClick();
        returnResult(add, alarms);

        waitFor(() -> alarms.displayedAlarms.size() == before + 1);
        View row = alarms.recyclerView.getChildAt(before);
        assertEquals("07:30", text(row, R.id.alarm_time));
        assertEquals("Wake up", text(row, R.id.alarm_name));
        assertEquals(text(add, R.id.repeat_tv), text(row, R.id.alarm_cycle));
        // A tap 5 px from the row's right edge hits its switch and turns the new alarm off.
        tap(alarms.recyclerView, row, row.getWidth() - 5);
        // The switch shows sence_kaiguan_off once the speaker confirms the change.
        waitFor(() -> background(alarms.recyclerView.getChildAt(before).findViewById(R.id.timer_switch)) == R.drawable.sence_kaiguan_off);

        tap(alarms.recyclerView, alarms.recyclerView.getChildAt(before), 10);
        JdPlayEditAlarmActivity edit = next(alarms, JdPlayEditAlarmActivity.class);
        // The edit screen shows the song picked in the search as "Nursery rhymes 2".
        assertEquals("Nursery rhymes 2", text(edit, R.id.song_tv));
        edit.findViewById(R.id.btn_del).performClick();
        returnResult(edit, alarms);
        waitFor(() -> alarms.displayedAlarms.size() == before);
    }

    /** The sound-wave network set-up, once closed, leaves no device listener on the SDK. */
    @Test
    public void aClosedNetConfigLeavesNoDeviceListener() {
        // The SDK's private listener list is read by reflection; creating and destroying the
        // presenter must leave its size unchanged.
        List<?> listeners = ReflectionHelpers.getField(JdPlay.getInstance(), "mDeviceListener");
        int before = listeners.size();
        new JdPlayNetConfigPresenter(RuntimeEnvironment.getApplication(), null).destroy();
        assertEquals(before, listeners.size());
    }

    /** A timed power-on is set and the speaker's screen shows its time. */
    @Test
    public void aTimedPowerOnIsSetAndShown() {
        JdPlayPropertyActivity speaker = openProperties();
        speaker.findViewById(R.id.timing_start).performClick();
        JdTimmingPowerSwitchActivity timer = next(speaker, JdTimmingPowerSwitchActivity.class);
        // The picker is set only after timer.alarm has arrived from the speaker.
        waitFor(() -> timer.alarm != null);
        timer.timePicker.setCurrentHour(6);
        timer.timePicker.setCurrentMinute(45);
        timer.findViewById(R.id.toolbar_right_text).performClick();
        returnResult(timer, speaker);
        // Only the start of the label, 06:45 and an opening parenthesis, is compared; the rest is
        // not checked.
        waitFor(() -> text(speaker, R.id.power_on_time).startsWith("06:45("));
    }

    /** LED brightness and night light, the Bluetooth mode, and the Bluetooth name only in that mode. */
    @Test
    public void ledModeAndBluetoothAreSet() {
        JdPlayPropertyActivity speaker = openProperties();
        speaker.findViewById(R.id.led_setting).performClick();
        JdLedSetActivity led = next(speaker, JdLedSetActivity.class);
        SeekBar bright = led.findViewById(R.id.sb_led_brigth);
        // Brightness first reads 60 from the speaker, before it is changed.
        waitFor(() -> bright.getProgress() == 60);
        bright.setProgress(80);
        shadowOf(bright).getOnSeekBarChangeListener().onStopTrackingTouch(bright);
        led.findViewById(R.id.sw_led_mode).performClick();
        // Reopening the LED screen reads brightness and mode back from the speaker, so both must
        // have been stored.
        speaker.findViewById(R.id.led_setting).performClick();
        JdLedSetActivity again = next(speaker, JdLedSetActivity.class);
        waitFor(() -> again.brightSeekBar.getProgress() == 80 && again.modeSwitch.isChecked());

        speaker.findViewById(R.id.bluetooth_setting).performClick();
        JdPlaySetBluetoothActivity bluetooth = next(speaker, JdPlaySetBluetoothActivity.class);
        // The Bluetooth screen counts as loaded once the password field shows 0000.
        waitFor(() -> "0000".equals(bluetooth.bluetoothPwdEdit.getText().toString()));
        bluetooth.bluetoothNameEdit.setText("Party speaker");
        bluetooth.findViewById(R.id.bt_change_tooch).performClick();
        // Outside Bluetooth mode the name change is refused; the toast is compared against this
        // literal text, not against a resource.
        assertEquals("当前不在蓝牙模式，请切换到蓝牙模式后操作", ShadowToast.getTextOfLatestToast());

        speaker.findViewById(R.id.play_mode_switch).performClick();
        JdPlaySettingModeActivity modes = next(speaker, JdPlaySettingModeActivity.class);
        RecyclerView modeList = modes.findViewById(R.id.recyclerview);
        // The mode list has two rows; tapping row 1 makes switchmode_bt the current mode.
        waitFor(() -> modeList.getChildCount() == 2);
        tap(modeList, modeList.getChildAt(1), 10);
        waitFor(() -> "switchmode_bt".equals(JdPlayControlPresenter.getInstance(modes.getApplication()).getCurrentDeviceMode()));
        // The same Bluetooth screen is retried now that the mode is Bluetooth, and this time it
        // reports success.
        bluetooth.findViewById(R.id.bt_change_tooch).performClick();
        waitFor(() -> bluetooth.getString(R.string.text_setting_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A speaker of the home that is not on the network: the control screen says it is offline. */
    @Test
    public void aSpeakerNotOnTheNetworkIsShownOffline() {
        // No speaker has been switched on under JDSPK0404, so the SDK never reports this device.
        core.roomHandle.roomDeviceSet(homeId, ActionFullType.INSERT, new DeviceInfo(0, "Old speaker", DeviceMainType.BGM,
                "", 0, 0, "JDSPK0404", "", "", GlobalData.currentRoom.mRoomId, GlobalData.currentRoom.mOrder, false));
        idle();
        GlobalData.editHost = core.roomHandle.getDeviceListAll(homeId).get(0);
        JdPlayControlActivity control = Robolectric.buildActivity(JdPlayControlActivity.class).setup().get();
        idle();
        // The title is read from the latest dialog's decor view, the offline dialog.
        assertEquals(control.getString(R.string.title_jdplay_offline), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
    }

    /** While the phone has no network the speaker is offline, and its settings say so. */
    @Test
    public void withoutNetworkTheSpeakerIsOffline() {
        JdPlayPropertyActivity speaker = openProperties();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so that the finally block can restore it for later tests.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        try {
            shadowOf(connectivity).setActiveNetworkInfo(null);
            // The CONNECTIVITY_ACTION broadcast tells the app the network is gone, after which the
            // speaker's online status drops to 0.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitFor(() -> JdPlay.getInstance().getJdDeviceInfo().get(0).getOnlineStatus() == 0);
            speaker.findViewById(R.id.led_setting).performClick();
            next(speaker, JdLedSetActivity.class);
            // The LED screen's request fails with the on_device_off text followed by errCode:-3.
            waitFor(() -> (speaker.getString(R.string.on_device_off) + " errCode:-3").equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored even when an assertion fails, and the test waits for status 1 so the next
            // test starts online.
            shadowOf(connectivity).setActiveNetworkInfo(network);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitFor(() -> JdPlay.getInstance().getJdDeviceInfo().get(0).getOnlineStatus() == 1);
        }
    }

    private DeviceInfo speakerInHome() {
        for (DeviceInfo device : core.roomHandle.getDeviceListAll(homeId)) {
            if ("JDSPK0001".equals(device.mCamUid)) {
                return device;
            }
        }
        // Throws rather than returning null, so a missing speaker fails with a plain message.
        throw new AssertionError("the speaker is not in the home");
    }

    /** The speaker, opened from the room as the control screen. */
    private JdPlayControlActivity openControl() {
        editSpeaker();
        return Robolectric.buildActivity(JdPlayControlActivity.class).setup().get();
    }

    /** The speaker as adding it puts it in the room, tapped there. */
    private void editSpeaker() {
        // The device is keyed by mCamUid JDSPK0001 and placed in the current room.
        core.roomHandle.roomDeviceSet(homeId, ActionFullType.INSERT, new DeviceInfo(0, "Music speaker", DeviceMainType.BGM,
                "", 0, 0, "JDSPK0001", "", "", GlobalData.currentRoom.mRoomId, GlobalData.currentRoom.mOrder, false));
        idle();
        GlobalData.editHost = speakerInHome();
        // Waits until the SDK's device manager knows the uuid, so that it is known before any
        // screen opens.
        waitFor(() -> JdDeviceManager.getInstance(RuntimeEnvironment.getApplication()).queryDeviceByUuid("JDSPK0001") != null);
    }

    private JdPlayPropertyActivity openProperties() {
        JdPlayControlActivity control = openControl();
        control.findViewById(R.id.setting_btn).performClick();
        JdPlayPropertyActivity speaker = next(control, JdPlayPropertyActivity.class);
        // Returns only once isLoaded is set, so callers tap a filled screen.
        waitFor(() -> speaker.isLoaded);
        return speaker;
    }

    /** The finished screen hands its result to the one that started it. */
    private static void returnResult(Activity finished, Activity caller) {
        assertTrue(finished.isFinishing());
        // The finished screen's own intent, result code and result intent are delivered to the
        // caller through its shadow, which matches them to the request that started it.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static void inputDialog(String text) {
        // Runs the looper first so that the dialog just requested is the latest one.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit)).setText(text);
        dialog.findViewById(R.id.positiveButton).performClick();
    }

    private static int background(View view) {
        // Compares the resource id the drawable was created from, not its pixels.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the started screen is not of the expected class.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The list of the category page at this depth, once it shows this many rows. */
    private static ListView list(JdPlayMusicResourseActivity activity, int depth, int rows) {
        // A one-element array lets the lambda hand the found list back out.
        ListView[] list = new ListView[1];
        waitFor(() -> {
            List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
            // Keeps waiting while the fragment at this depth is missing or has no view yet.
            if (shown.size() <= depth || shown.get(depth).getView() == null) {
                return false;
            }
            list[0] = ((PullToRefreshListView) shown.get(depth).getView().findViewById(R.id.list_view)).getRefreshableView();
            return list[0].getAdapter().getCount() == rows;
        });
        return laidOut(list[0]);
    }

    /** Every row of the list laid out, as on a tall screen. */
    private static ListView laidOut(ListView list) {
        // Measured exactly at 480 by 4000 px, because ListView only makes child views for rows
        // that fit, so every row of a short list gets a child to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static void clickItem(ListView list, int position) {
        // The position is passed as the item id too.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static void clickDialog(int button) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
    }

    /** A tap at x on the row, through the list's touch listeners. */
    private static void tap(RecyclerView list, View row, int x) {
        // Touches at x from the row's left and at its vertical middle, in the list's coordinates,
        // so the list's touch listeners handle the tap.
        AppTour.touch(list, row.getLeft() + x, row.getTop() + row.getHeight() / 2f);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the speaker answers on its network thread. */
    private static void waitFor(BooleanSupplier done) {
        // Up to 200 rounds, each advancing the main looper by 100 ms and then sleeping 10 ms for
        // the SDK thread. That gives at most 20 s of looper time and at least 2 s of real time
        // before the final check.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a condition met in the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}
