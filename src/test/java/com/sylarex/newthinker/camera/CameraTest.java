/*
 * Runs the camera screens end to end. Each test gets a fresh home with one room, switches on a
 * camera in CameraDevice's shared registry, and drives the add, live-view, settings, event and
 * cloud screens. It checks what the camera and the home's device list end up holding. camera()
 * stores a LAN camera the way the add screen would, cloudCamera() adds one through the cloud
 * guide, and snapshots() prepares storage for snapshot checks. waitFor polls until background work
 * shows its result, and every camera is switched off after each test.
 */
package com.sylarex.newthinker.camera;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.RoomInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.config.AddCameraDeviceActivity;
import com.sylarex.newthinker.config.AddCameraGuideAty;
import com.sylarex.newthinker.config.SmartConfigCameraAndGuideAty;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.securityalarm.HomeCameraRealplayActivity;
import com.sylarex.newthinker.slave.SubDeviceSteps;
import com.sylarex.newthinker.utils.CameraUtils2;
import com.sylarex.newthinker.utils.DensityUtil;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.view.RockerView;
import com.tutk.IOTC.CameraDevice;
import com.videogo.scan.main.CaptureActivity;
import com.videogo.ui.devicelist.SeriesNumSearchActivity;
import com.videogo.ui.util.YingShiCameraUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import static com.sylarex.newthinker.loginandregister.AccountSteps.assertToast;
import static com.sylarex.newthinker.loginandregister.AccountSteps.confirm;
import static com.sylarex.newthinker.loginandregister.AccountSteps.page;
import static com.sylarex.newthinker.loginandregister.AccountSteps.waitFor;
import static com.sylarex.newthinker.slave.SubDeviceSteps.click;
import static com.sylarex.newthinker.slave.SubDeviceSteps.dialogView;
import static com.sylarex.newthinker.slave.SubDeviceSteps.next;
import static com.sylarex.newthinker.slave.SubDeviceSteps.open;
import static com.sylarex.newthinker.slave.SubDeviceSteps.tap;
import static com.sylarex.newthinker.slave.SubDeviceSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera jobs, with cameras switched on in the stand-in's world and the home set up through the core. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Passes the add screen's UID checks, which "CAMUID" fails for length.
     */
    static final String UID = "CAMUID0000000000001A";
    /**
     * JUnit makes a new instance per test, so each test has its own home; room is declared after
     * home because room() reads it during field initialisation.
     */
    final SubDeviceSteps home = new SubDeviceSteps();
    final RoomInfo room = room();

    RoomInfo room() {
        GlobalData.soLib.roomHandle.roomSet(home.home.mHomeId, ActionFullType.INSERT, new RoomInfo(0, "Hall", 0, "", 0));
        SubDeviceSteps.idle();
        // The first room becomes the current one, and cameras added afterwards go into it.
        return GlobalData.currentRoom = GlobalData.soLib.roomHandle.getRoomList(home.home.mHomeId).get(0);
    }

    @After
    public void switchOff() {
        // Cameras live in a static registry, so switching them all off keeps one test's cameras
        // out of the next.
        CameraDevice.switchOffAll();
    }

    /**
     * Sets the text directly, with no key events.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The phone has storage and may write to it. */
    static File snapshots(String uid) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tests poll this folder until it holds exactly one file.
        return new File(Environment.getExternalStorageDirectory(), "NewChiDing/Snapshot/" + uid);
    }

    /** A LAN camera added to the room as the add screen does; the home screen then makes its channel. */
    DeviceInfo camera(String code) {
        // The camera uses the given code while the stored device always holds 8888, so
        // camera("1234") gives a camera that refuses the stored code.
        CameraDevice.switchOn(UID, code, true);
        GlobalData.soLib.roomHandle.roomDeviceSet(home.home.mHomeId, ActionFullType.INSERT, new DeviceInfo(0, "Porch",
                DeviceMainType.CAMERA, "", 0, 0, UID, "admin", "8888", room.mRoomId, room.mOrder, false));
        SubDeviceSteps.idle();
        DeviceUtils.loadHomeQuickButtons(GlobalData.currentHome);
        return GlobalData.editCameraDevInfo = home.device("Porch");
    }

    /** Signs in to the cloud from the add guide, adds a device by serial and code, and picks it into the room. */
    DeviceInfo cloudCamera() {
        // lastClickTime is a static field, set here far into the past before the guide's clicks.
        ReflectionHelpers.setStaticField(DensityUtil.class, "lastClickTime", -1000000L);
        AddCameraGuideAty guide = open(AddCameraGuideAty.class, null);
        click(guide, R.id.rl_add_ying_shi);
        EZCameraSearchListActivity list = next(guide);
        click(list, R.id.manualBtn);
        SeriesNumSearchActivity bySerial = next(list);
        // The serial and the verify code go into the search screen's two fields.
        type(bySerial, android.R.id.text1, "D12345678");
        type(bySerial, android.R.id.text2, "ABCDEF");
        click(bySerial, android.R.id.button1);
        // The list reloads so that it includes the device just added by serial.
        list.onRefresh();
        waitFor(() -> ((ViewGroup) list.findViewById(R.id.list_view)).getChildCount() == 1);
        tap(list, R.id.list_view, 0);
        confirm();
        // The room holds the device under the serial with a leading C.
        return GlobalData.editCameraDevInfo = home.device("CD12345678");
    }

    /** A camera found on the LAN is picked, given its code and a name, and lands in the room. */
    @Test
    public void cameraFoundOnTheLanIsAddedToTheRoom() {
        CameraDevice.switchOn(UID, "8888", true);
        CameraSearchListActivity search = open(CameraSearchListActivity.class, null);
        // The search runs in the background; the wait holds until exactly one camera is listed.
        waitFor(() -> ((ViewGroup) search.findViewById(R.id.list_view)).getChildCount() == 1);
        tap(search, R.id.list_view, 0);
        AddCameraActivity add = next(search);
        // Tapping the found camera fills its UID on the add screen.
        assertEquals(UID, text(add, R.id.edtUID));
        type(add, R.id.edtSecurityCode, "8888");
        type(add, R.id.edtNickName, "Porch");
        click(add, R.id.addBtn);
        DeviceInfo camera = home.device("Porch");
        assertEquals(UID, camera.mCamUid);
        assertEquals(DeviceMainType.CAMERA, camera.mMainType);
        assertEquals(room.mRoomId, camera.mRoomId);
        // Adding also closes the search screen behind it.
        assertTrue(search.isFinishing());
    }

    /** The add screen's answers in order (no UID, not 20 characters, no name, no code); a scanned UID already in the home is refused. */
    @Test
    public void addScreenRefusesMissingFieldsAndATakenUid() {
        AddCameraActivity add = open(AddCameraActivity.class, null);
        // answers[i] is the toast expected for fields[i], given as UID and name; the code stays
        // empty throughout, so the fourth case fails only on it.
        int[] answers = {R.string.text_input_uid, R.string.text_input_error, R.string.text_input_nick_name, R.string.text_input_pwd};
        String[][] fields = {{"", ""}, {"CAMUID", ""}, {UID, ""}, {UID, "Porch"}};
        // Each pass fills one more field, so each toast names the first check still failing; for
        // example pass 1 has a six-character UID and gets text_input_error.
        for (int i = 0; i < answers.length; i++) {
            type(add, R.id.edtUID, fields[i][0]);
            type(add, R.id.edtNickName, fields[i][1]);
            click(add, R.id.addBtn);
            assertToast(answers[i]);
        }
        type(add, R.id.edtSecurityCode, "8888");
        // With every field filled, Porch is added with this UID.
        click(add, R.id.addBtn);
        AddCameraActivity again = open(AddCameraActivity.class, null);
        click(again, R.id.btnScan);
        CaptureActivity scanner = next(again);
        // The scanned code is typed in lower case, and the add screen is expected to match it
        // against the UID already in the home.
        type(scanner, R.id.scan_code_input, UID.toLowerCase());
        click(scanner, R.id.scan_code_done);
        AddCameraActivity scanned = next(scanner);
        assertEquals(UID.toLowerCase(), text(scanned, R.id.edtUID));
        type(scanned, R.id.edtSecurityCode, "8888");
        type(scanned, R.id.edtNickName, "Gate");
        click(scanned, R.id.addBtn);
        assertEquals(add.getString(R.string.tips_add_camera_duplicated), ((TextView) dialogView(R.id.message)).getText().toString());
        assertNull(home.device("Gate"));
    }

    /** Smart Wi-Fi hands a waiting camera the phone's network; it is then picked from the LAN and added. */
    @Test
    public void smartWifiPutsTheWaitingCameraOnTheLan() {
        // Unlike camera(), this passes false; the checks below read what the camera then received.
        CameraDevice camera = CameraDevice.switchOn(UID, "8888", false);
        WifiManager phone = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        // The phone reports itself on network Home, and a scan lists that network with WPA2
        // security.
        shadowOf(phone).setConnectionInfo(info);
        shadowOf(phone).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("Home", "00:11:22:33:44:55", "[WPA2-PSK-CCMP]", -40, 2412)));
        SmartConfigCameraAndGuideAty guide = open(SmartConfigCameraAndGuideAty.class, null);
        page(guide, 0).findViewById(R.id.next_btn).performClick();
        View wifi = page(guide, 1);
        ((TextView) wifi.findViewById(R.id.pwd)).setText("wifi-pass");
        wifi.findViewById(R.id.confirm).performClick();
        // Advances the main looper's clock by 61 seconds in one step, so the guide's timed steps
        // run before the add screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AddCameraDeviceActivity add = next(guide);
        // The search results appear in a dialog's list, and item 0 is picked once a camera shows.
        ListView found = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lstSearchResult);
        waitFor(() -> found.getCount() > 0);
        found.performItemClick(null, 0, 0);
        type(add, R.id.edtSecurityCode, "8888");
        click(add, R.id.toolbar_right_text);
        // The camera received the phone's network name and the typed password; the test expects
        // enctype 6.
        assertEquals("Home", camera.ssid);
        assertEquals("wifi-pass", camera.wifiKey);
        assertEquals(6, camera.enctype);
        // The new device is stored under the name admin, with the camera's UID.
        assertEquals(UID, home.device("admin").mCamUid);
    }

    /** Full-screen live view: a snapshot of a frame is saved, the camera pans and stops, the album shows the snapshot. */
    @Test
    public void liveViewSnapsAndSteersTheCamera() {
        DeviceInfo porch = camera("8888");
        File shots = snapshots(UID);
        CameraLiveViewActivity live = open(CameraLiveViewActivity.class, porch);
        CameraChannel channel = DeviceUtils.getCameraByUid(UID);
        // The snapshot is taken only after channel 0 reports connected.
        waitFor(() -> channel.isChannelConnected(0));
        click(live, R.id.shot_btn);
        waitFor(() -> shots.list() != null && shots.list().length == 1);
        live.direction(RockerView.Direction.DIRECTION_LEFT);
        // Steering left is expected to set the camera's ptz to 3, and onFinish to set it back to
        // 0.
        assertEquals(3, CameraDevice.ALL.get(UID).ptz);
        live.onFinish();
        assertEquals(0, CameraDevice.ALL.get(UID).ptz);
        click(live, R.id.albumn_btn);
        GridViewGalleryActivity album = next(live);
        assertEquals(1, ((GridView) album.findViewById(R.id.grid_view)).getAdapter().getCount());
    }

    /** The detail screen shows the camera connected; its settings change the stream quality and the security code, which the camera keeps and saving stores. */
    @Test
    public void settingsChangeQualityAndSecurityCode() {
        CameraDetailActivity detail = open(CameraDetailActivity.class, camera("8888"));
        CameraDevice camera = CameraDevice.ALL.get(UID);
        // Waits until the detail screen's state text reads connected.
        waitFor(() -> text(detail, R.id.text_curtain_state).equals(detail.getString(R.string.connstus_connected)));
        click(detail, R.id.text_setting);
        AdvancedSettingActivity settings = next(detail);
        // loading turns false once the settings screen has read the camera.
        waitFor(() -> !settings.loading);
        ((Spinner) settings.findViewById(R.id.stream_spinner)).setSelection(0);
        // Selection 0 is expected to reach the camera as quality 1.
        waitFor(() -> camera.quality == 1);
        click(settings, R.id.modify_security_code);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edtOldPassword)).setText("8888");
        ((TextView) dialog.findViewById(R.id.edtNewPassword)).setText("9999");
        ((TextView) dialog.findViewById(R.id.edtConfirmPassword)).setText("9999");
        dialog.findViewById(R.id.btnOK).performClick();
        // The camera takes the new code at once, but the home's record changes only after the save
        // below.
        assertEquals("9999", camera.password);
        click(settings, R.id.toolbar_right_text);
        assertEquals("9999", home.device("Porch").mCamPwd);
    }

    /** The camera's recorded events are listed; a search by type keeps the motion it saw when panned. */
    @Test
    public void eventListShowsWhatTheCameraRecorded() {
        EventListActivity events = open(EventListActivity.class, camera("8888"));
        ListView list = (ListView) events.findViewById(R.id.list_view);
        // One recorded event is listed before the camera is panned.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Panning makes the camera record motion, which the search then finds.
        CameraUtils2.sendPtzCommand(1, 0, DeviceUtils.getCameraByUid(UID));
        click(events, R.id.toolbar_right_text);
        SearchEventActivity search = next(events);
        ((Spinner) search.findViewById(R.id.event_type_spinner)).setSelection(1);
        click(search, R.id.toolbar_right_text);
        // Robolectric does not pass results between activities on its own, so the search screen's
        // result intent is delivered here.
        shadowOf(events).receiveResult(new Intent(events, SearchEventActivity.class), Activity.RESULT_OK,
                shadowOf(search).getResultIntent());
        waitFor(() -> list.getAdapter().getCount() == 1 && list.getAdapter().getItem(0).toString()
                .endsWith(events.getString(R.string.evttype_motion_detection)));
    }

    /** A camera whose code was changed elsewhere refuses the stored one; the code typed in the prompt connects it and is stored. */
    @Test
    public void refusedSecurityCodeIsAskedForAndStored() {
        // The camera has code 1234 while the home stores 8888, so the connection is refused and a
        // prompt appears.
        open(HomeCameraRealplayActivity.class, camera("1234"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Answering with the camera's own code connects it, and the home then stores 1234.
        SubDeviceSteps.answer("1234");
        CameraChannel channel = DeviceUtils.getCameraByUid(UID);
        waitFor(() -> channel.isChannelConnected(0));
        assertEquals("1234", home.device("Porch").mCamPwd);
    }

    /** The cloud entry of the add guide signs in and lists the account's devices; a device added by serial is picked into the room. */
    @Test
    public void cloudCameraOfTheAccountIsAddedToTheRoom() {
        DeviceInfo camera = cloudCamera();
        assertEquals("D12345678", camera.mCamUid);
        // Cloud cameras are stored with sub type 1.
        assertEquals(1, camera.mSubType);
        assertEquals(room.mRoomId, camera.mRoomId);
    }

    /** The HD live view, which nothing opens, plays the camera: its loading bar goes once frames arrive. */
    @Test
    public void hdLiveViewShowsTheFrames() {
        CameraLiveViewHDActivity hd = open(CameraLiveViewHDActivity.class, camera("8888"));
        // Passes once the loading bar is gone, which the test ties to frames arriving.
        waitFor(() -> hd.loadBar.getVisibility() == View.GONE);
    }

    /** A cloud camera plays live from Home once its verify code is given, and a snapshot is saved. */
    @Test
    public void cloudCameraPlaysAfterItsVerifyCode() {
        File shots = snapshots("D12345678");
        HomeCameraRealplayActivity live = open(HomeCameraRealplayActivity.class, cloudCamera());
        // The stream button stays hidden for a cloud camera.
        assertFalse(live.findViewById(R.id.realplay_stream_btn).isShown());
        SurfaceView surface = (SurfaceView) live.findViewById(R.id.ying_shi_moniter);
        waitFor(() -> surface.getVisibility() == View.VISIBLE);
        // Android creates the surface once it is shown
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
        }
        // Playing asks for the verify code in an alert dialog, answered with the code given when
        // the camera was added.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog code = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) code.findViewById(android.R.id.edit)).setText("ABCDEF");
        code.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        YingShiCameraUtils player = YingShiCameraUtils.getInstance(live.getApplication());
        // Playback starts only after the verify code is accepted.
        waitFor(() -> player.mEZPlayer.playing);
        click(live, R.id.takePhotos_head);
        waitFor(() -> shots.list() != null && shots.list().length == 1);
    }
}
