/*
 * Robolectric tests that drive the doorbell features through the app's own screens and services:
 * the setup guide, the settings, the clip and recording lists, the live view and push calls.
 * Before each test, logInWithAHomeAndARoom resets the app's globals as in a new process, logs a
 * new account into a home with one room and switches on a new doorbell, whose public fields (ssid,
 * settings, clips, audioBytes) the tests then check. The SDK and the push service answer on other
 * threads, so the tests alternate idle, which runs the main looper, with waitFor, which polls
 * until a condition holds. Robolectric does not run the services and screens the app starts, so
 * the tests take the intents from the shadow application's queues (startedService,
 * startedActivity, which leave the intent in started) and build those components themselves.
 */
package com.ixretro;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chiding.home.R;
import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.evvedor.ppcs_api.FCMMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.ixretro.play.DoorBellPlayActivity;
import com.ixretro.play.DoorBellPropertyActivity;
import com.ixretro.play.PlayBackActivity;
import com.ixretro.playlibrary.DoorBellDevice;
import com.ixretro.playlibrary.TOCOPlayer;
import com.ixretro.push.InCallActivity;
import com.ixretro.push.SubscribeIntentService;
import com.ixretro.tocopush.DPS_Service;
import com.ixretro.tocopush.TOCOPushDPS;
import com.ixretro.tocopush.TOCOPushFCM;
import com.ixretro.ui.AddDoorBellActivity;
import com.ixretro.ui.PirOnLevelSetActivity;
import com.ixretro.ui.RecordVideoListActivity;
import com.sylarex.newthinker.AppTour;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.handle.HandleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doorbell jobs, from the doorbell screens through the SDK to the doorbell and push stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DoorBellTest {
    private static int accounts;
    /** A new doorbell for each test, so that no other test's phone is subscribed to it. */
    private final String did = "TOSEE-" + (123456 + accounts) + "-ABCDE";
    /**
     * The core singleton created for this test; the same object is also stored in
     * GlobalData.soLib, where the screens read it.
     */
    private HandleManager core;
    private String homeId;
    /**
     * The doorbell switched on for this test; the tests read what it received through its public
     * fields.
     */
    private DoorBellDevice bell;

    /**
     * Every media source reports a 60,000 ms length with no preparation delay, which is why a
     * phone recording shows "01:00". The push singletons are set to null by reflection (null
     * instance, since the fields are static), so that each test creates them again after
     * newProcess has reset the globals.
     */
    @Before
    public void logInWithAHomeAndARoom() throws ReflectiveOperationException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        AppTour.newProcess();
        for (Field field : new Field[]{TOCOPushDPS.class.getDeclaredField("mPushDPS"), TOCOPushFCM.class.getDeclaredField("mPushFCM")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        core = GlobalData.soLib = HandleManager.getInstance(RuntimeEnvironment.getApplication());
        AppTour.logInWithHomeAndRoom(core, "bell" + accounts++ + "@mail.example", "Hall", DoorBellTest::idle);
        // Screens opened directly, such as the settings, read the edit home, so it is pointed at
        // the home just created.
        GlobalData.editHome = GlobalData.currentHome;
        homeId = GlobalData.currentHome.mHomeId;
        // Switching off doorbells left over from earlier tests means only this test's doorbell
        // answers. The network list holds the single network whose key "wifi-key-1" the guide must
        // send for setup to succeed.
        DoorBellDevice.switchOffAll();
        DoorBellDevice.NETWORKS.put("Home Wi-Fi", "wifi-key-1");
        bell = DoorBellDevice.switchOn(did, 0, 8 << 20);
    }

    /** The five steps set the doorbell up on the home Wi-Fi and add it to the room. */
    @Test
    public void theGuideSetsTheDoorbellUpAndAddsItToTheRoom() {
        // The guide has already sent the Wi-Fi key. The name step appears only after the admin
        // password step's work comes back from another thread, so the test polls for it instead of
        // idling once.
        AddDoorBellActivity add = addGuideToStepFour("wifi-key-1");
        type(step(add), R.id.adminPasswdEdt, "admin-1");
        click(step(add), R.id.next_btn);
        waitFor(() -> step(add).findViewById(R.id.deviceNameEdt) != null);
        type(step(add), R.id.deviceNameEdt, "Front door");
        click(step(add), R.id.next_btn);

        // The doorbell records the network it joined. The added device's camera uid is the did
        // with ":0" appended, the same form addDoorbell builds.
        assertEquals("Home Wi-Fi", bell.ssid);
        DeviceInfo added = core.roomHandle.getDeviceListAll(homeId).get(0);
        assertEquals(DeviceMainType.DOORBELL, added.mMainType);
        assertEquals("Front door", added.mName);
        assertEquals(did + ":0", added.mCamUid);
        assertEquals(GlobalData.currentRoom.mRoomId, added.mRoomId);
        assertTrue(add.isFinishing());
        // Finishing the guide starts the subscription service for the new doorbell; it is the next
        // queued service.
        Intent subscribe = shadowOf(add).getNextStartedService();
        assertEquals(SubscribeIntentService.class.getName(), subscribe.getComponent().getClassName());
        assertEquals(did, subscribe.getStringExtra("did"));
    }

    /** Leaving the guide while the doorbell still scans Wi-Fi: the scan's answer comes to a closed step. */
    @Test
    public void leavingTheGuideDuringTheWifiScanDoesNotCrash() {
        // The phone's current Wi-Fi is reported as the doorbell's hotspot, in the same way as in
        // addGuideToStepFour.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(bell.hotspot());
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        ActivityController<AddDoorBellActivity> guide = Robolectric.buildActivity(AddDoorBellActivity.class).setup();
        idle();
        click(step(guide.get()), R.id.next_btn);
        RecyclerView networks;
        // The DoorBellDevice class lock is held across the second click and the teardown, so any
        // doorbell code that synchronizes on that class waits until the guide is destroyed. Its
        // scan answer then reaches a step that is already closed.
        synchronized (DoorBellDevice.class) {
            click(step(guide.get()), R.id.next_btn);
            networks = step(guide.get()).findViewById(R.id.wifi_list);
            guide.pause().stop().destroy();
        }
        // The list was captured before the teardown. The test passes once the answer has filled
        // its adapter without an exception.
        waitFor(() -> networks.getAdapter().getItemCount() > 0);
    }

    /** A wrong Wi-Fi key: the doorbell can't join, setup fails and the guide stays on its step. */
    @Test
    public void aWrongWifiKeyFailsTheSetup() {
        AddDoorBellActivity add = addGuideToStepFour("wrong-key");
        type(step(add), R.id.adminPasswdEdt, "admin-1");
        click(step(add), R.id.next_btn);
        // The failure dialog appears only after the doorbell has tried the key, so the test waits
        // for the dialog and for its message view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        assertEquals(add.getString(R.string.text_config_fail), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
        // The admin password field is still on the current step, so the guide did not advance, and
        // the doorbell joined no network.
        assertTrue(step(add).findViewById(R.id.adminPasswdEdt) != null);
        assertEquals(null, bell.ssid);
    }

    /** The PIR level set on its screen reaches the doorbell and shows in its settings. */
    @Test
    public void thePirLevelSetOnItsScreenReachesTheDoorbell() {
        DoorBellPropertyActivity settings = openSettings();
        // The settings start out showing the mid level.
        assertEquals(settings.getString(R.string.text_mid_level), text(screen(settings), R.id.pir_on));
        click(screen(settings), R.id.rl_pir_on);
        PirOnLevelSetActivity pir = next(settings);
        SeekBar level = pir.findViewById(R.id.seek_bar);
        // setProgress alone does not end a drag, so the stop-tracking callback is called as a
        // lifted finger would call it.
        level.setProgress(3);
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        assertEquals(pir.getString(R.string.text_pir_on_leve3), text(screen(pir), R.id.tip_tv));
        pir.finish();
        // The PIR screen was built separately, so the settings never get its result; the test
        // hands it RESULT_OK for its own started intent, and the settings then show level 3 as the
        // high level.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(3, bell.settings.get("pir_on"));
        assertEquals(settings.getString(R.string.text_high_level), text(screen(settings), R.id.pir_on));
    }

    /** The clip the doorbell recorded when it rang is listed by day and played. */
    @Test
    public void aClipRecordedOnTheSdCardIsListedAndPlayed() {
        addDoorbell();
        bell.ring();
        PlayBackActivity playback = Robolectric.buildActivity(PlayBackActivity.class,
                new Intent().putExtra("did", did)).setup().get();
        RecyclerView list = playback.findViewById(R.id.recyclerview);
        // Two rows: the day header and the one clip recorded by the ring.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no child views until it is measured and laid out.
        layOut(list);
        // The first day's first clip; element 0 is the name that its row shows.
        String[] clip = bell.clips.firstEntry().getValue().get(0);
        assertEquals(bell.clips.firstKey(), text(list.getChildAt(0), R.id.item_name));
        assertEquals(clip[0], text(list.getChildAt(1), R.id.name));
        list.getChildAt(1).performClick();
        idle();
        assertEquals("00:15", text(screen(playback), R.id.tv_end_time));
    }

    /** Closing the clip list leaves no player behind in the SDK. */
    @Test
    public void theClipListReleasesItsPlayerWhenClosed() {
        addDoorbell();
        // The SDK's player count before the screen opens; after destroy it must be back to this
        // number.
        int players = players();
        ActivityController<PlayBackActivity> playback = Robolectric.buildActivity(PlayBackActivity.class,
                new Intent().putExtra("did", did)).setup();
        // The searching view is hidden once the clip search has answered.
        waitFor(() -> playback.get().findViewById(R.id.searching_view).getVisibility() == View.GONE);
        playback.pause().stop().destroy();
        assertEquals(players, players());
    }

    /** A video the live view recorded on the phone is listed with the phone's recordings and plays. */
    @Test
    public void aVideoRecordedOnThePhoneIsListedAndPlays() throws java.io.IOException {
        DeviceInfo doorbell = addDoorbell();
        // The recording folder is built from the device's camera uid under external storage. Both
        // mkdirs and createNewFile must return true, so the folder must not exist yet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "NewThinker/ToSEE/" + doorbell.mCamUid);
        assertTrue(folder.mkdirs() && new File(folder, "20260101120000.mp4").createNewFile());
        // Registers PhoneMedia under the authority "media", so the app's media queries are
        // answered from the files on storage.
        Robolectric.setupContentProvider(PhoneMedia.class, "media");
        RecordVideoListActivity videos = Robolectric.buildActivity(RecordVideoListActivity.class).setup().get();
        RecyclerView list = videos.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        // The rows react to touch, so a tap is dispatched instead of performClick; the length
        // comes from the 60,000 ms the provider reports.
        tap(list.getChildAt(0));
        assertEquals("01:00", text(screen(videos), R.id.tv_end_time));
    }

    /** The live view connects and plays; talking sends the phone's sound to the doorbell. */
    @Test
    public void theLiveViewPlaysAndTalksToTheDoorbell() {
        DeviceInfo doorbell = addDoorbell();
        DoorBellPlayActivity live = Robolectric.buildActivity(DoorBellPlayActivity.class,
                new Intent().putExtra("did", doorbell.mCamUid)).setup().get();
        // The load bar is hidden once the live view is connected and playing.
        waitFor(() -> live.findViewById(R.id.load_bar).getVisibility() == View.GONE);
        click(screen(live), R.id.iv_intercom);
        // Talking sends audio to the doorbell asynchronously, so the test polls its byte count. A
        // second click turns the intercom off again.
        waitFor(() -> bell.audioBytes > 0);
        assertTrue(live.findViewById(R.id.iv_intercom).isSelected());
        click(screen(live), R.id.iv_intercom);
        assertTrue(!live.findViewById(R.id.iv_intercom).isSelected());
    }

    /** Leaving the live view and coming back: closed at last, it leaves no player behind in the SDK. */
    @Test
    public void theLiveViewReleasesItsPlayerAfterLeavingAndComingBack() {
        DeviceInfo doorbell = addDoorbell();
        // Each round waits for playback, then sends the screen to the background and brings it
        // back, so two restarts happen before the final destroy.
        int players = players();
        ActivityController<DoorBellPlayActivity> live = Robolectric.buildActivity(DoorBellPlayActivity.class,
                new Intent().putExtra("did", doorbell.mCamUid)).setup();
        for (int i = 0; i < 2; i++) {
            waitFor(() -> live.get().findViewById(R.id.load_bar).getVisibility() == View.GONE);
            live.pause().stop().restart().start().resume();
        }
        waitFor(() -> live.get().findViewById(R.id.load_bar).getVisibility() == View.GONE);
        live.pause().stop().destroy();
        // The release completes off the main thread, so the count is polled instead of asserted at
        // once.
        waitFor(() -> players() == players);
    }

    /** Subscribed after adding, the phone is called when the doorbell rings and answers it. */
    @Test
    public void aRingCallsThePhoneAndAnsweringOpensTheLiveView() {
        addDoorbell();
        // The subscription service is started by hand, as Android would. It starts the DPS
        // service, which is then started by hand too, before the ring.
        startService(new Intent(RuntimeEnvironment.getApplication(), SubscribeIntentService.class).putExtra("did", did));
        waitFor(() -> startedService(DPS_Service.class));
        startService(new Intent(RuntimeEnvironment.getApplication(), DPS_Service.class));
        bell.ring();
        // startedActivity leaves the call's intent in started, and the call screen is built from
        // it.
        waitFor(() -> startedActivity(InCallActivity.class));
        InCallActivity call = Robolectric.buildActivity(InCallActivity.class, started).setup().get();
        // Characters 6 to 11 of the did; for "TOSEE-123456-ABCDE" that is "123456".
        assertEquals(did.substring(6, 12), text(screen(call), R.id.num));
        touch(call.findViewById(R.id.accept_call));
        Intent live = shadowOf(call).getNextStartedActivity();
        assertEquals(DoorBellPlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(did, live.getStringExtra("did"));
        assertTrue(call.isFinishing());
    }

    /** The settings' push switch shows the subscription and turns it off. */
    @Test
    public void thePushSwitchSubscribesAndUnsubscribes() {
        DoorBellPropertyActivity settings = openSettings();
        ImageView push = settings.findViewById(R.id.notification_switch);
        // A dialog left over from loading the settings must close before the switch is read.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // The switch state is read from the resource id of its background drawable. Each click
        // waits for the answer to come back from another thread.
        assertEquals(R.drawable.sence_kaiguan_off, shadowOf(push.getBackground()).getCreatedFromResId());
        click(screen(settings), R.id.notification_switch);
        waitFor(() -> shadowOf(push.getBackground()).getCreatedFromResId() == R.drawable.sence_kaiguan_on);
        click(screen(settings), R.id.notification_switch);
        waitFor(() -> shadowOf(push.getBackground()).getCreatedFromResId() == R.drawable.sence_kaiguan_off);
    }

    /** A doorbell set up by another account refuses this phone, which shows it offline without its settings. */
    @Test
    public void aDoorbellOfAnotherAccountShowsOffline() {
        // The doorbell is configured and added under another account's name.
        addDoorbell("other@mail.example");
        DoorBellPropertyActivity settings = Robolectric.buildActivity(DoorBellPropertyActivity.class).setup().get();
        waitFor(() -> settings.getString(R.string.text_offline).equals(text(screen(settings), R.id.text_online)));
        // The PIR row and the notification row are both hidden for a doorbell that is offline.
        assertEquals(View.GONE, settings.findViewById(R.id.rl_pir_on).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_notification).getVisibility());
    }

    /** A refused call closes without the live view; an unanswered one leaves a missed-visit notice. */
    @Test
    public void aRefusedCallClosesAndAnUnansweredOneLeavesANotice() {
        addDoorbell();
        // The same ring intent opens both calls.
        Intent ring = new Intent().putExtra("did", did);
        InCallActivity refused = Robolectric.buildActivity(InCallActivity.class, ring).setup().get();
        touch(refused.findViewById(R.id.refuse_call));
        assertTrue(refused.isFinishing());
        // A refused call starts no screen at all.
        assertEquals(null, shadowOf(refused).getNextStartedActivity());

        InCallActivity unanswered = Robolectric.buildActivity(InCallActivity.class, ring).setup().get();
        // Advances the main looper's clock by 11 s without waiting in real time, long enough here
        // for the unanswered call to close itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(unanswered.isFinishing());
        assertEquals(unanswered.getString(R.string.text_have_a_visit), notificationText());
    }

    /** Motion at a doorbell of the home is a notice, not a call; a doorbell of no home is ignored. */
    @Test
    public void motionIsANoticeAndAStrangersDoorbellIsIgnored() {
        addDoorbell();
        // A payload whose id is not in the home starts nothing, and neither does a payload for
        // this home's doorbell; only a notification is left.
        push("{\"id\":\"TOSEE-999999-ZZZZZ\",\"mode\":1}");
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        push("{\"id\":\"" + did + "\",\"mode\":2}");
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_pir_on), notificationText());
    }

    /** Through Firebase: with an FCM token the phone subscribes there and the ring arrives as a message. */
    @Test
    public void withAnFcmTokenTheRingComesThroughFirebase() {
        addDoorbell();
        Application app = RuntimeEnvironment.getApplication();
        // A new token delivered as Firebase delivers one, so that the subscription that follows
        // goes through FCM.
        startService(new Intent(app, FCMMessagingService.class).setAction(FirebaseMessagingService.ACTION_NEW_TOKEN)
                .putExtra("token", "fcm-token-1"));
        startService(new Intent(app, SubscribeIntentService.class).putExtra("did", did));
        waitFor(() -> startedService(DPS_Service.class));
        bell.ring();
        // The ring arrives as a start of the FCM service; started holds that intent, which is then
        // started by hand.
        waitFor(() -> startedService(FCMMessagingService.class));
        startService(started);
        waitFor(() -> startedActivity(InCallActivity.class));
        assertEquals(did, started.getStringExtra("did"));
    }

    /** The phone's media store: the videos on its storage, each a minute long. */
    public static final class PhoneMedia extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // When args is null or the folder cannot be listed, the cursor has no rows. Otherwise
            // the last two characters of args[0] are cut off and the rest is listed as a folder;
            // for "/a/b/%" the folder is "/a/b".
            MatrixCursor videos = new MatrixCursor(columns);
            File[] files = args == null ? null : new File(args[0].substring(0, args[0].length() - 2)).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                Object[] row = new Object[columns.length];
                // _data is the path, title is the file name, duration is always 60,000 ms and
                // _size is the file length. Any other column, such as an id, gets the row's
                // position plus one, so the values start at 1.
                for (int c = 0; c < columns.length; c++) {
                    row[c] = columns[c].equals("_data") ? files[i].getPath() : columns[c].equals("title") ? files[i].getName()
                            : columns[c].equals("duration") ? 60_000 : columns[c].equals("_size") ? files[i].length() : i + 1;
                }
                videos.addRow(row);
            }
            return videos;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Nothing can be written: inserts give null, and deletes and updates change zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** What the DPS service hands the app when a doorbell's notification arrives. */
    private static void push(String payload) {
        // The broadcast is limited to the app's own package; idle lets the receiver run before the
        // test checks anything.
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.ixretro.push").setPackage(app.getPackageName()).putExtra("payload", payload));
        idle();
    }

    private static String notificationText() {
        // Reads only the first posted notification; if none was posted, get(0) throws and the test
        // fails.
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString();
    }

    /** How many players the SDK holds. */
    private static int players() {
        // The static map is read while holding the TOCOPlayer class lock, so its size is not read
        // while code that synchronizes on that class is changing it.
        synchronized (TOCOPlayer.class) {
            return ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(TOCOPlayer.class, "players").size();
        }
    }

    /** The doorbell set up on the home Wi-Fi by this account and added to the room, as the guide does. */
    private DeviceInfo addDoorbell() {
        // Uses the logged-in account, so the doorbell accepts this phone.
        return addDoorbell(core.api.getCurUsername());
    }

    private DeviceInfo addDoorbell(String account) {
        // The device is configured through the SDK, as the guide does, and then inserted in the
        // room under the given account. get(0) picks the only device of the new home, and editHost
        // points at it, so the settings screen opens on it.
        TOCOPlayer.startConfig("Home Wi-Fi", "wifi-key-1", "admin-1", account, "GMT", TOCOPlayer.DEV_LANG_TYPE.DEVICE_LANG_EN, new byte[128]);
        core.roomHandle.roomDeviceSet(homeId, ActionFullType.INSERT, new DeviceInfo(0, "Front door", DeviceMainType.DOORBELL, "", 0, 0,
                did + ":0", account, "admin-1", GlobalData.currentRoom.mRoomId, 0, false));
        idle();
        return GlobalData.editHost = core.roomHandle.getDeviceListAll(homeId).get(0);
    }

    /** The doorbell's settings, as the room's edit mode opens them, once connected. */
    private DoorBellPropertyActivity openSettings() {
        // The settings screen is ready once it shows the online text, which depends on the
        // doorbell answering.
        addDoorbell();
        DoorBellPropertyActivity settings = Robolectric.buildActivity(DoorBellPropertyActivity.class).setup().get();
        waitFor(() -> settings.getString(R.string.text_online).equals(text(screen(settings), R.id.text_online)));
        return settings;
    }

    /**
     * The last intent taken by startedActivity or startedService, so that a test can build or
     * inspect it afterwards.
     */
    private Intent started;

    /**
     * Takes one intent off the queue on each call, matching or not, and returns false if the queue
     * is empty.
     */
    private boolean startedActivity(Class<?> screen) {
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started != null && started.getComponent().getClassName().equals(screen.getName());
    }

    /**
     * Drains the started services until one of the given class turns up; any other service taken
     * before it is dropped. Returns false once the queue is empty.
     */
    private boolean startedService(Class<?> service) {
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(service.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Android starts the service: created, then handed the intent. */
    @SuppressWarnings("unchecked")
    private static void startService(Intent intent) {
        // The class comes from the intent's component; the service is created, then given the
        // intent with flags 0 and start id 1.
        try {
            Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent)
                    .create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the app started last, opened as Android does. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) {
        // Peeks, so the intent stays in the queue; the new screen is built with it and taken
        // through its whole setup.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void layOut(View view) {
        // Measures exactly 1080 by 2000 pixels and places the view at the origin, so a
        // RecyclerView lays out its rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2000);
    }

    /** A finger's tap on a list row. */
    private static void tap(View row) {
        // Dispatches to the row's parent at the row's middle, so the row must already be laid out.
        AppTour.tap(row);
        idle();
    }

    /** A finger lifted off the view. */
    private static void touch(View view) {
        // Touches at (1, 1), just inside the view's top left corner.
        AppTour.touch(view, 1, 1);
        idle();
    }

    /**
     * The phone's current Wi-Fi is made the doorbell's hotspot. The first click moves to the step
     * that reports the connection, the second asks for the network scan, and the list appears
     * asynchronously. Tapping its first row fills in the network name and hides the list. The key
     * is then typed and sent.
     */
    private AddDoorBellActivity addGuideToStepFour(String wifiKey) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(bell.hotspot());
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        AddDoorBellActivity add = Robolectric.buildActivity(AddDoorBellActivity.class).setup().get();
        idle();
        click(step(add), R.id.next_btn);
        assertEquals(add.getString(R.string.text_connect_device), text(step(add), R.id.link_state_tv));
        click(step(add), R.id.next_btn);
        RecyclerView networks = step(add).findViewById(R.id.wifi_list);
        waitFor(() -> networks.getVisibility() == View.VISIBLE);
        layOut(networks);
        tap(networks.getChildAt(0));
        assertEquals("Home Wi-Fi", text(step(add), R.id.wifi_name));
        assertEquals(View.GONE, networks.getVisibility());
        type(step(add), R.id.wifiPasswdEdt, wifiKey);
        click(step(add), R.id.next_btn);
        return add;
    }

    /** The view of the guide's current step. */
    private static View step(Activity activity) {
        // The guide's current step is the fragment in fragment_container, and its root view holds
        // the step's fields.
        return ((BaseFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container)).rootView;
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        // Clicks, then runs the main looper so that the click's posted work runs.
        root.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs the tasks due on the main looper within the next 300 ms of its clock, delayed ones
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Runs the app until the condition holds (the SDK and the push service answer from other threads). */
    private static void waitFor(BooleanSupplier condition) {
        // Checks the condition first, so nothing runs if it already holds. Then up to 100 rounds
        // of idle plus 20 ms of real sleep for the other threads, about 2 s of real time, before
        // failing the assertion. An interrupt during the sleep is restored, not swallowed.
        boolean holds;
        for (int i = 0; !(holds = condition.getAsBoolean()) && i < 100; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(holds);
    }
}
