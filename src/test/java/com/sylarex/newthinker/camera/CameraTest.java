package com.sylarex.newthinker.camera;

import android.widget.TextView;

import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.RoomInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.slave.SubDeviceSteps;
import com.tutk.IOTC.CameraDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.sylarex.newthinker.loginandregister.AccountSteps.waitFor;
import static com.sylarex.newthinker.slave.SubDeviceSteps.click;
import static com.sylarex.newthinker.slave.SubDeviceSteps.next;
import static com.sylarex.newthinker.slave.SubDeviceSteps.open;
import static com.sylarex.newthinker.slave.SubDeviceSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    static final String UID = "CAMUID0000000000001A";
    final SubDeviceSteps home = new SubDeviceSteps();
    final RoomInfo room = room("Hall");

    RoomInfo room(String name) {
        GlobalData.soLib.roomHandle.roomSet(home.home.mHomeId, ActionFullType.INSERT, new RoomInfo(0, name, 0, "", 0));
        SubDeviceSteps.idle();
        return GlobalData.currentRoom = GlobalData.soLib.roomHandle.getRoomList(home.home.mHomeId).get(0);
    }

    static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @After
    public void switchOff() {
        CameraDevice.switchOffAll();
    }

    /** Job 47: a camera found on the LAN is picked, given its code and a name, and lands in the room. */
    @Test
    public void cameraFoundOnTheLanIsAddedToTheRoom() {
        CameraDevice.switchOn(UID, "8888", true);
        CameraSearchListActivity search = open(CameraSearchListActivity.class, null);
        waitFor(() -> ((android.view.ViewGroup) search.findViewById(R.id.list_view)).getChildCount() == 1);
        SubDeviceSteps.tap(search, R.id.list_view, 0);
        AddCameraActivity add = next(search);
        assertEquals(UID, text(add, R.id.edtUID));
        type(add, R.id.edtSecurityCode, "8888");
        type(add, R.id.edtNickName, "Porch");
        click(add, R.id.addBtn);
        DeviceInfo camera = home.device("Porch");
        assertEquals(UID, camera.mCamUid);
        assertEquals(DeviceMainType.CAMERA, camera.mMainType);
        assertEquals(room.mRoomId, camera.mRoomId);
        assertTrue(search.isFinishing());
    }

    /** The add screen's own answers, in order: no UID, a UID not of 20 characters, no name, no code; a UID already in the home. */
    @Test
    public void addScreenRefusesMissingFieldsAndATakenUid() {
        AddCameraActivity add = open(AddCameraActivity.class, null);
        int[] answers = {R.string.text_input_uid, R.string.text_input_error, R.string.text_input_nick_name, R.string.text_input_pwd};
        String[][] fields = {{"", ""}, {"CAMUID", ""}, {UID, ""}, {UID, "Porch"}};
        for (int i = 0; i < answers.length; i++) {
            type(add, R.id.edtUID, fields[i][0]);
            type(add, R.id.edtNickName, fields[i][1]);
            click(add, R.id.addBtn);
            com.sylarex.newthinker.loginandregister.AccountSteps.assertToast(answers[i]);
        }
        type(add, R.id.edtSecurityCode, "8888");
        click(add, R.id.addBtn);
        AddCameraActivity again = open(AddCameraActivity.class, null);
        click(again, R.id.btnScan);
        com.videogo.scan.main.CaptureActivity scanner = next(again);
        type(scanner, R.id.scan_code_input, UID.toLowerCase());
        click(scanner, R.id.scan_code_done);
        AddCameraActivity scanned = next(scanner);
        assertEquals(UID.toLowerCase(), text(scanned, R.id.edtUID));
        type(scanned, R.id.edtSecurityCode, "8888");
        type(scanned, R.id.edtNickName, "Gate");
        click(scanned, R.id.addBtn);
        assertEquals(add.getString(R.string.tips_add_camera_duplicated), text2(SubDeviceSteps.dialogView(R.id.message)));
        assertEquals(null, home.device("Gate"));
    }

    static String text2(android.view.View view) {
        return ((TextView) view).getText().toString();
    }

    /** Job 48: smart Wi-Fi hands a waiting camera the network; it is then picked from the LAN and added. */
    @Test
    public void smartWifiPutsTheWaitingCameraOnTheLan() {
        CameraDevice camera = CameraDevice.switchOn(UID, "8888", false);
        android.net.wifi.WifiManager phone = (android.net.wifi.WifiManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        org.robolectric.Shadows.shadowOf(info).setSSID("Home");
        org.robolectric.Shadows.shadowOf(phone).setConnectionInfo(info);
        org.robolectric.Shadows.shadowOf(phone).setScanResults(java.util.Collections.singletonList(
                org.robolectric.shadows.ShadowScanResult.newInstance("Home", "00:11:22:33:44:55", "[WPA2-PSK-CCMP]", -40, 2412)));
        com.sylarex.newthinker.config.SmartConfigCameraAndGuideAty guide = open(com.sylarex.newthinker.config.SmartConfigCameraAndGuideAty.class, null);
        com.sylarex.newthinker.loginandregister.AccountSteps.page(guide, 0).findViewById(R.id.next_btn).performClick();
        android.view.View wifi = com.sylarex.newthinker.loginandregister.AccountSteps.page(guide, 1);
        ((TextView) wifi.findViewById(R.id.pwd)).setText("wifi-pass");
        wifi.findViewById(R.id.confirm).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        com.sylarex.newthinker.config.AddCameraDeviceActivity add = next(guide);
        ((android.widget.ListView) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lstSearchResult)).performItemClick(null, 0, 0);
        type(add, R.id.edtSecurityCode, "8888");
        click(add, R.id.toolbar_right_text);
        assertEquals("Home", camera.ssid);
        assertEquals("wifi-pass", camera.wifiKey);
        assertEquals(6, camera.enctype);
        assertEquals(UID, home.device("admin").mCamUid);
    }

    /** A TUTK camera of the room, added as the add screen does; the home screen makes its channel. */
    DeviceInfo addCamera(String name) {
        GlobalData.soLib.roomHandle.roomDeviceSet(home.home.mHomeId, ActionFullType.INSERT, new DeviceInfo(0, name,
                DeviceMainType.CAMERA, "", 0, 0, UID, "admin", "8888", room.mRoomId, room.mOrder, false));
        SubDeviceSteps.idle();
        return home.device(name);
    }

    /** Job 104: full-screen live view of the room's camera: frames arrive, a snapshot is saved, the camera pans and stops, the album shows the snapshot. */
    @Test
    public void liveViewSnapsAndSteersTheCamera() {
        CameraDevice camera = CameraDevice.switchOn(UID, "8888", true);
        GlobalData.editCameraDevInfo = addCamera("Porch");
        com.sylarex.newthinker.utils.DeviceUtils.loadHomeQuickButtons(GlobalData.currentHome);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraLiveViewActivity live = open(CameraLiveViewActivity.class, GlobalData.editCameraDevInfo);
        CameraChannel channel = com.sylarex.newthinker.utils.DeviceUtils.getCameraByUid(UID);
        waitFor(() -> channel.isChannelConnected(0));
        click(live, R.id.shot_btn);
        java.io.File shots = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "NewChiDing/Snapshot/" + UID);
        waitFor(() -> shots.list() != null && shots.list().length == 1);
        live.direction(com.sylarex.newthinker.view.RockerView.Direction.DIRECTION_LEFT);
        assertEquals(3, camera.ptz);
        live.onFinish();
        assertEquals(0, camera.ptz);
        click(live, R.id.albumn_btn);
        GridViewGalleryActivity album = next(live);
        assertEquals(1, ((android.widget.GridView) album.findViewById(R.id.grid_view)).getAdapter().getCount());
    }
}
