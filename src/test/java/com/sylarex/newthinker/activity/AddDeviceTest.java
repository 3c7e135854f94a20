/*
 * Robolectric tests that drive the add-device flows end to end through MainTour. Each test logs
 * in, makes the home "Lake house" and queues devices on StandInApi.last (its lan, smartConfig,
 * pairing and wifi collections). It then taps through the screens and checks what GlobalData.soLib
 * stored, or what dialog shows. The static helpers carry the shared steps: phoneOn and bluetooth
 * prepare the shadowed Wi-Fi, location and Bluetooth services, onPage clicks inside the current
 * pager page, wait advances the main looper clock, and dialogText reads the top dialog. BleBase
 * plays a BLE device: advert builds its scan result, connect hands its services to the app's GATT,
 * and its writable characteristic reassembles packets and provisions Wi-Fi.
 */
package com.sylarex.newthinker.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gl.ActionFullType;
import com.gl.CustomType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.DiscoverDeviceInfo;
import com.gl.DiscoverType;
import com.gl.GlDevType;
import com.gl.HomeInfo;
import com.gl.SlaveType;
import com.gl.standin.StandInApi;
import com.gl.standin.StandInState;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.addslave.AddFB1ScanfAty;
import com.sylarex.newthinker.addslave.AddSlaveHostChoose;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.config.BleConfigAty;
import com.sylarex.newthinker.config.HomeNoThinkerConfigtip;
import com.sylarex.newthinker.config.SocketConfig;
import com.sylarex.newthinker.config.ThinkerConfig;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.firmwareupdate.DeviceBindActivity;
import com.sylarex.newthinker.firmwareupdate.HomeCenterSetActivity;
import com.sylarex.newthinker.firmwareupdate.UpdateGoReadyActivity;
import com.sylarex.newthinker.thinkerConfig.ThinkerConfigActivity;
import com.sylarex.newthinker.thinkerConfig.WiFiSwitchActivity;
import com.sylarex.newthinker.ykbmini.AddYKBControlDevActivity;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * GlobalData and StandInApi.last are static, so each test reads only what the app stored during
 * that test's own tour.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    /** Home > add device lists a new hub on the network; binding it puts it in the room and makes it the centre. */
    @Test
    public void discoverBindAndSetCentre() {
        MainTour t = new MainTour().login("add@home.test").addHome("Lake house").back();
        // A NEW_DEVICE entry queued on lan before the add screen opens becomes row 0 of
        // discorver_list, which is tapped below.
        StandInApi.last.lan.add(new DiscoverDeviceInfo("Hall hub", GlDevType.THINKER, "hall-hub", "192.168.1.30", (short) 1, DiscoverType.NEW_DEVICE));
        t.click(R.id.add_home_device_panel);
        assertTrue(t.top() instanceof AddRoomControlBtnActivity);
        assertTrue(t.screen(), t.screen().contains("Hall hub"));
        t.tapRow(R.id.discorver_list, 0);
        assertTrue(t.top() instanceof DeviceBindActivity);
        t.click(R.id.addBtn);
        assertTrue(t.top() instanceof HomeCenterSetActivity);
        t.click(R.id.setBtn);
        // The hub is the only bound device, so it is index 0 of the home's full list; binding gave
        // it the current room.
        DeviceInfo hub = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId).get(0);
        assertEquals("Hall hub", hub.mName);
        assertEquals(GlobalData.currentRoom.mRoomId, hub.mRoomId);
        // Setting the centre stores the discovered id, the third DiscoverDeviceInfo argument
        // ("hall-hub"), as mCtrlCenter of the only home.
        assertEquals("hall-hub", GlobalData.soLib.homeHandle.getHomeList().get(0).mCtrlCenter);
    }

    /** Home > set control centre with no hub: the hubs found on the network are listed; one is bound and becomes the centre. */
    @Test
    public void centreFromDiscoveredHub() {
        MainTour t = new MainTour().login("tip@home.test").addHome("Lake house").back();
        StandInApi.last.lan.add(new DiscoverDeviceInfo("Loft hub", GlDevType.THINKER_PRO, "loft-hub", "192.168.1.33", (short) 1, DiscoverType.NEW_DEVICE));
        // With no hub bound, the centre button leads to HomeNoThinkerConfigtip instead of a host
        // list, and that screen lists what lan holds.
        t.click(R.id.set_center_btn);
        assertTrue(t.top() instanceof HomeNoThinkerConfigtip);
        // Picks the hub, binds it, then sets it as centre in one chain; each step waits on the
        // screen the previous one opened.
        t.tapRow(R.id.discorver_list, 0).click(R.id.addBtn).click(R.id.setBtn);
        assertEquals("loft-hub", GlobalData.soLib.homeHandle.getHomeList().get(0).mCtrlCenter);
    }

    /** Add device > Wi-Fi socket: smart-config sends the home Wi-Fi to the socket waiting for it, which is then bound. */
    @Test
    public void provisionWifiSocket() throws Exception {
        MainTour t = new MainTour().login("plug@home.test").addHome("Lake house").back();
        // The router's name and key, which provisioning compares with the key typed on the phone;
        // the plug on smartConfig answers only after a match (see smartConfigWrongKey).
        StandInApi.last.wifi.put("Lake", "pass1234");
        StandInApi.last.smartConfig.add(new DiscoverDeviceInfo("Desk plug", GlDevType.PLUG, "desk-plug", "192.168.1.40", (short) 1, DiscoverType.NEW_DEVICE));
        // The phone is on "Lake", so the socket set-up reads that network as the one to send.
        phoneOn("Lake");
        // Runs AsyncTask work inline on the calling thread, so the smart-config task started by
        // confirm has finished before click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Row 5 of the device-type list is the Wi-Fi socket entry, as the next assertion checks.
        t.click(R.id.add_home_device_panel).tapRow(R.id.list_view, 5);
        assertTrue(t.top() instanceof SocketConfig);
        t.click(R.id.next_btn).type(R.id.pwd, "pass1234").click(R.id.confirm);
        assertTrue(t.top() instanceof DeviceBindActivity);
        t.click(R.id.addBtn);
        // The plug is the only bound device, hence index 0.
        assertEquals("Desk plug", GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId).get(0).mName);
    }

    /** Add device > host, wired: the host plugged into the router is found and bound. */
    @Test
    public void provisionWiredHost() {
        MainTour t = new MainTour().login("wired@home.test").addHome("Lake house").back();
        StandInApi.last.lan.add(new DiscoverDeviceInfo("Den hub", GlDevType.THINKER, "den-hub", "192.168.1.50", (short) 1, DiscoverType.NEW_DEVICE));
        // Row 1 of the type list opens the host set-up pager ThinkerConfig.
        t.click(R.id.add_home_device_panel).tapRow(R.id.list_view, 1);
        assertTrue(t.top() instanceof ThinkerConfig);
        // Pager steps: next, choose wired, next, then confirm on the connected page, which starts
        // the LAN search that finds "Den hub".
        onPage(t, R.id.next_btn);
        onPage(t, R.id.wired_img);
        onPage(t, R.id.next_btn);
        onPage(t, R.id.confrim);
        assertTrue(t.top() instanceof DeviceBindActivity);
        t.click(R.id.addBtn);
        assertEquals("Den hub", GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId).get(0).mName);
    }

    /** Add device > host, Wi-Fi: on the host's hotspot the router's name and key go to the host, which is found on the router and bound. */
    @Test
    public void provisionWifiHost() throws Exception {
        MainTour t = new MainTour().login("attic@home.test").addHome("Lake house").back();
        StandInApi.last.wifi.put("Lake", "pass1234");
        StandInApi.last.lan.add(new DiscoverDeviceInfo("Attic hub", GlDevType.THINKER, "attic-hub", "192.168.1.60", (short) 1, DiscoverType.NEW_DEVICE));
        // The phone starts on the host's own hotspot; phoneOn still lists "Lake" as the only
        // scanned router.
        phoneOn("Host_attic");
        t.click(R.id.add_home_device_panel).tapRow(R.id.list_view, 1);
        onPage(t, R.id.next_btn);
        onPage(t, R.id.wifi);
        assertTrue(t.top() instanceof ThinkerConfigActivity);
        ((CheckBox) t.find(R.id.checkBox)).setChecked(true);
        // Ticks the checkbox so next is accepted, then types the router's name and key, which are
        // sent to the host.
        t.click(R.id.next).click(R.id.next_btn).type(R.id.wifi_name, "Lake").type(R.id.pwd, "pass1234").click(R.id.next);
        // Ten seconds of main-looper time lets the delayed send steps run until WiFiSwitchActivity
        // opens.
        wait(t, 10);
        assertTrue(t.top() instanceof WiFiSwitchActivity);
        // The phone must be back on the router before next, so that the search for the host runs
        // on "Lake".
        phoneOn("Lake");
        t.click(R.id.next_btn);
        // Five more seconds let the search find "Attic hub" and open the bind screen.
        wait(t, 5);
        assertTrue(t.top() instanceof DeviceBindActivity);
        t.click(R.id.addBtn);
        assertEquals("Attic hub", GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId).get(0).mName);
    }

    /** A hub found with old firmware is updated from the add screen, then offered for binding. */
    @Test
    public void updateFirmwareDuringSetup() {
        MainTour t = new MainTour().login("old@home.test").addHome("Lake house").back();
        // OLD_NEED_UPDATE sends the row to UpdateGoReadyActivity instead of straight to binding.
        StandInApi.last.lan.add(new DiscoverDeviceInfo("Old hub", GlDevType.THINKER, "old-hub", "192.168.1.70", (short) 1, DiscoverType.OLD_NEED_UPDATE));
        t.click(R.id.add_home_device_panel).tapRow(R.id.discorver_list, 0);
        assertTrue(t.top() instanceof UpdateGoReadyActivity);
        t.click(R.id.updateBtn);
        assertTrue(t.top() instanceof DeviceBindActivity);
        // After the update the queued entry's mDiscoverEnum is null, the state this assert pins.
        assertEquals(null, StandInApi.last.lan.get(0).mDiscoverEnum);
    }

    /** Add device > switch, with two hubs: the chosen hub's scan pairs the switch waiting for it into the room. */
    @Test
    public void addSubDevice() {
        // Two hubs exist before the switch is paired, so the switch lands at index 2 of the device
        // list.
        MainTour t = new MainTour().login("sub@home.test").addHome("Lake house").back().hub("hub-a").hub("hub-b");
        // One pairing waits on the queue; the FB1 scan below takes it.
        StandInApi.last.pairing.add(new StandInState.Pairing(SlaveType.FB1_1, "Hall switch"));
        // Position 17 of the type list is the switch type, which with two or more hubs opens
        // AddSlaveHostChoose.
        addType(t, 17);
        assertTrue(t.top() instanceof AddSlaveHostChoose);
        // Row 1 of the hub list picks "hub-b".
        t.tapRow(R.id.history_list, 1);
        assertTrue(t.top() instanceof AddFB1ScanfAty);
        t.click(R.id.fb1_scanf_btn);
        DeviceInfo sw = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId).get(2);
        assertEquals("Hall switch", sw.mName);
        // The paired switch carries the chosen hub's id in mMd5.
        assertEquals("hub-b", sw.mMd5);
        // After pairing, the flow returns to MainActivity.
        assertTrue(t.top() instanceof MainActivity);
    }

    /** An IR blaster just bound offers the appliances it can control; a fan is added to it, the screen waiting with its HUD for the hub's answer. */
    @Test
    public void addApplianceToBlaster() {
        MainTour t = new MainTour().login("ykb@home.test").addHome("Lake house").back();
        // A SMART_PI device: binding it leads to AddYKBControlDevActivity rather than back to the
        // list.
        StandInApi.last.lan.add(new DiscoverDeviceInfo("Blaster", GlDevType.SMART_PI, "blaster", "192.168.1.80", (short) 1, DiscoverType.NEW_DEVICE));
        t.click(R.id.add_home_device_panel).tapRow(R.id.discorver_list, 0).click(R.id.addBtn);
        AddYKBControlDevActivity screen = (AddYKBControlDevActivity) t.top();
        // findViewByPosition returns only laid-out rows; position 6 is the fan entry, as the type
        // checks below show.
        com.sylarex.newthinker.AppTour.tap(((RecyclerView) screen.findViewById(R.id.recyclerview)).getLayoutManager().findViewByPosition(6));
        // Until follow delivers the hub's answer, the screen is open and its progress dialog
        // shows.
        assertTrue(!screen.isFinishing() && ShadowDialog.getLatestDialog().isShowing());
        // Follow lets the hub's answer arrive, which hides the dialog and finishes the screen.
        t.follow();
        assertTrue(screen.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
        // The blaster is index 0, so the fan added to it is index 1.
        DeviceInfo fan = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId).get(1);
        assertEquals("blaster", fan.mMd5);
        assertEquals(DeviceMainType.CUSTOM, fan.mMainType);
        // mSubType holds the CustomType ordinal, not the enum.
        assertEquals(CustomType.FAN.ordinal(), fan.mSubType);
    }

    /** Add device > location base: Bluetooth switched on, the base found by the scan takes the home Wi-Fi over BLE, a retry after a wrong key sending only the new key, and is bound. */
    @Test
    public void provisionBleBase() throws Exception {
        MainTour t = new MainTour().login("ble@home.test").addHome("Lake house").back();
        StandInApi.last.wifi.put("Lake", "pass1234");
        // The discovered md5 "0a0b" must match the bytes BleBase serves below, or the bind would
        // not pair them.
        StandInApi.last.smartConfig.add(new DiscoverDeviceInfo("Base", GlDevType.LOCATION_HOST, "0a0b", "192.168.1.90", (short) 1, DiscoverType.NEW_DEVICE));
        phoneOn("Lake");
        // Bluetooth starts off so the screen has to wait for the STATE_ON broadcast sent below.
        BluetoothAdapter adapter = bluetooth(false);
        // Row 4 of the type list is the location base, opening BleConfigAty.
        t.click(R.id.add_home_device_panel).tapRow(R.id.list_view, 4);
        assertTrue(t.top() instanceof BleConfigAty);
        // kind 8 marks a base here; the tag test uses 9.
        BleBase base = new BleBase(adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"), new byte[]{0x0a, 0x0b}, (byte) 8);
        // The scan result is added before Bluetooth turns on, so the scan started after STATE_ON
        // already sees it.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(base.advert());
        shadowOf(adapter).setEnabled(true);
        // setEnabled alone only changes the shadow's state; this broadcast tells registered
        // receivers that Bluetooth turned on.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        t.follow();
        // The private gatt field is read by reflection; connect must run after the app has opened
        // that GATT, hence after follow.
        base.connect(ReflectionHelpers.getField(((BleConfigAty) t.top()).bleHelper, "gatt"));
        // With the services discovered the key page shows, and a wrong key is typed first.
        t.follow().type(R.id.pwd, "wrong");
        onPage(t, R.id.confirm);
        // Advances 91 seconds so the attempt with the wrong key has run its course before confirm
        // is pressed again.
        wait(t, 91);
        t.type(R.id.pwd, "pass1234");
        onPage(t, R.id.confirm);
        // keys gets one entry per complete JSON message, so two entries mean two messages: the
        // wrong key first, then the right one.
        assertEquals(Arrays.asList("wrong", "pass1234"), base.keys);
        DeviceInfo bound = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId).get(0);
        // "0a0b" is the lowercase hex of the md5 bytes 0x0a and 0x0b served by the base.
        assertEquals("0a0b", bound.mMd5);
        assertTrue(t.top() instanceof MainActivity);
    }

    /** Home > location tags > add: the tag found by the scan is named and bound to the home. */
    @Test
    public void addLocationTag() {
        // A centre hub and a location host device are bound before a tag can be added.
        MainTour t = new MainTour().login("tagadd@home.test").addHome("Lake house").back().centre("tag-hub").device("tag-base", GlDevType.LOCATION_HOST);
        // Bluetooth is on from the start, so the scan runs as soon as the screen opens.
        BluetoothAdapter adapter = bluetooth(true);
        BleBase tag = new BleBase(adapter.getRemoteDevice("AA:BB:CC:DD:EE:02"), new byte[]{0x0c, 0x0d}, (byte) 9);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(tag.advert());
        // Row 0 of part_list leads to BleConfigAty for the tag.
        t.click(R.id.part_manager).tapRow(R.id.part_list, 0);
        assertTrue(t.top() instanceof BleConfigAty);
        tag.connect(ReflectionHelpers.getField(((BleConfigAty) t.top()).bleHelper, "gatt"));
        // Names the tag "Keys" and saves through the toolbar's right text.
        t.follow().type(R.id.text_part_name, "Keys").click(R.id.toolbar_right_text);
        DeviceInfo part = GlobalData.soLib.roomHandle.getLocationPartList(GlobalData.currentHome.mHomeId).get(0);
        assertEquals("Keys", part.mName);
        assertEquals("0c0d", part.mMd5);
        // Binding also records the tag's md5 as the first home member's mAccessory.
        assertEquals("0c0d", GlobalData.soLib.homeHandle.getHomeMemberList(GlobalData.currentHome.mHomeId).get(0).mAccessory);
    }

    /** Location on, Bluetooth LE present, switched on or off. */
    static BluetoothAdapter bluetooth(boolean on) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Location permissions and an enabled GPS provider are granted ahead of the BLE scan.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Declares the BLE feature, so a check for it on the package manager passes.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // on sets only the adapter's state; no broadcast is sent here.
        shadowOf(adapter).setEnabled(on);
        return adapter;
    }

    /**
     * A BLE location base or tag as the phone sees it: it advertises, and once connected serves its md5 and
     * firmware and a Wi-Fi characteristic; the name and key written there in packets make it join that network.
     */
    static final class BleBase {
        final BluetoothDevice device;
        /**
         * Service holding the writable characteristic for the network name and key, plus reply.
         */
        final BluetoothGattService wifi = new BluetoothGattService(UUID.fromString("00003901-0000-1000-8000-00805f9b34fb"), 0);
        /**
         * Service holding the firmware and md5 characteristics, which the phone reads.
         */
        final BluetoothGattService info = new BluetoothGattService(UUID.fromString("00003801-0000-1000-8000-00805f9b34fb"), 0);
        /**
         * The base answers on this characteristic: 4 after a provision that returned a non-empty
         * result, else 0.
         */
        final BluetoothGattCharacteristic reply = new BluetoothGattCharacteristic(UUID.fromString("00003903-0000-1000-8000-00805f9b34fb"), 2 | 16, 1);
        /**
         * Payload text gathered across packets until the last packet of a message; cleared after
         * each parsed message.
         */
        final StringBuilder received = new StringBuilder();
        /**
         * One entry per complete message, the string read with getString(""), in arrival order.
         */
        final List<String> keys = new ArrayList<>();
        /**
         * Byte written into the advert at offsets 4 and 20.
         */
        final byte kind;

        BleBase(BluetoothDevice device, byte[] md5, byte kind) {
            this.device = device;
            this.kind = kind;
            // Firmware reads as the text "1.0"; md5 holds the raw bytes given to the constructor.
            BluetoothGattCharacteristic firmware = new BluetoothGattCharacteristic(UUID.fromString("00003803-0000-1000-8000-00805f9b34fb"), 2, 1);
            firmware.setValue("1.0");
            info.addCharacteristic(firmware);
            BluetoothGattCharacteristic md5Char = new BluetoothGattCharacteristic(UUID.fromString("00003802-0000-1000-8000-00805f9b34fb"), 2, 1);
            md5Char.setValue(md5);
            info.addCharacteristic(md5Char);
            // Anonymous subclass whose setValue override sees every packet the phone writes.
            wifi.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("00003902-0000-1000-8000-00805f9b34fb"), 8, 16) {
                @Override
                public boolean setValue(byte[] packet) {
                    // Bytes 1 to 19 carry payload; NUL padding is stripped, so a short last packet
                    // adds only its text. A packet under 20 bytes makes new String throw.
                    received.append(new String(packet, 1, 19, StandardCharsets.UTF_8).replace("\0", ""));
                    // Byte 0 holds the packet count in its high nibble and a zero-based index in
                    // its low one; for example 0x32 gives 2 == 3 - 1, marking the last packet, so
                    // the gathered text is parsed.
                    if ((packet[0] & 15) == (packet[0] >> 4 & 15) - 1) {
                        try {
                            JSONObject json = new JSONObject(received.toString());
                            // Cleared before the next message, so a retry starts from empty text.
                            received.setLength(0);
                            keys.add(json.getString(""));
                            // Provisioning with the received name and key counts as joined when it
                            // returns a non-empty result.
                            boolean joined = !StandInApi.last.provision(json.getString("ssid"), json.getString("")).isEmpty();
                            reply.setValue(new byte[]{(byte) (joined ? 4 : 0)});
                        } catch (JSONException e) {
                            // setValue cannot throw a checked exception, so malformed JSON fails
                            // the test as an AssertionError.
                            throw new AssertionError(e);
                        }
                    }
                    // The super call still stores the packet as the characteristic's value.
                    return super.setValue(packet);
                }
            });
            wifi.addCharacteristic(reply);
        }

        ScanResult advert() {
            // 62 zero bytes; the first five form one advertising structure of length 5 and type
            // 0xff, ending with kind.
            byte[] record = new byte[62];
            System.arraycopy(new byte[]{5, (byte) 0xff, (byte) 0x9d, 0x14, kind}, 0, record, 0, 5);
            // kind is also copied to offset 20 of the raw record, which ScanRecord keeps as given.
            record[20] = kind;
            // parseFromBytes is not public API, so it is called through ReflectionHelpers.
            ScanRecord parsed = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes", ReflectionHelpers.ClassParameter.from(byte[].class, record));
            // Signal strength -50 and timestamp 0.
            return new ScanResult(device, parsed, -50, 0);
        }

        void connect(BluetoothGatt gatt) {
            // Registers both services on the app's shadowed GATT before the connection is
            // reported, so a later discovery finds them.
            shadowOf(gatt).addDiscoverableService(wifi);
            shadowOf(gatt).addDiscoverableService(info);
            shadowOf(gatt).notifyConnection(device.getAddress());
        }
    }

    /** Smart-config with a wrong Wi-Fi key: no device joins, and the screen offers to configure again. */
    @Test
    public void smartConfigWrongKey() throws Exception {
        MainTour t = new MainTour().login("key@home.test").addHome("Lake house").back();
        StandInApi.last.wifi.put("Lake", "pass1234");
        StandInApi.last.smartConfig.add(new DiscoverDeviceInfo("Desk plug", GlDevType.PLUG, "desk-plug", "192.168.1.40", (short) 1, DiscoverType.NEW_DEVICE));
        phoneOn("Lake");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        t.click(R.id.add_home_device_panel).tapRow(R.id.list_view, 5).click(R.id.next_btn).type(R.id.pwd, "wrong").click(R.id.confirm);
        // A wrong key shows the config-fail dialog, and the screen stays on SocketConfig.
        assertTrue(dialogText().contains(t.top().getString(R.string.text_config_fail)));
        assertTrue(t.top() instanceof SocketConfig);
        // The plug is still queued: the wrong key took nothing from smartConfig.
        assertEquals(1, StandInApi.last.smartConfig.size());
    }

    /** Other sub-device screens: a door lock's own scan pairs it; a third-party sensor's code is recorded under the typed name. */
    @Test
    public void addDoorLockAndThirdPartySensor() {
        // One hub, index 0, so the lock and the sensor land at indexes 1 and 2.
        MainTour t = new MainTour().login("lock@home.test").addHome("Lake house").back().hub("lock-hub");
        StandInApi.last.pairing.add(new StandInState.Pairing(SlaveType.DOORLOCK, "Front lock"));
        // Position 27 opens the door lock's screen, whose own scan takes the DOORLOCK pairing.
        addType(t, 27).click(R.id.scanf_btn);
        StandInApi.last.pairing.add(new StandInState.Pairing(SlaveType.DOOR_SENSOR, "sensor"));
        // Position 43 opens the third-party sensor screen; the name typed in the dialog replaces
        // the paired name "sensor".
        addType(t, 43).click(R.id.rl_dev_name).dialogInput("Gate").click(R.id.record_code_btn);
        List<DeviceInfo> devices = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        assertEquals("Front lock", devices.get(1).mName);
        assertEquals("Gate", devices.get(2).mName);
        // The sensor is stored with main type RF315M.
        assertEquals(DeviceMainType.RF315M, devices.get(2).mMainType);
        assertTrue(t.top() instanceof MainActivity);
    }

    /** Home > add device, then the device type at that position of the list. */
    static MainTour addType(MainTour t, int position) {
        // Opens the type list; a new MainTour is not needed between calls.
        t.click(R.id.add_home_device_panel);
        ((RecyclerView) t.find(R.id.list_view)).scrollToPosition(position);
        // Returns the tour, so callers can chain the next click.
        return t.follow().tapRow(R.id.list_view, position);
    }

    /** Devices already bound, to this home or another, are listed as such and are not offered for binding. */
    @Test
    public void boundDevicesRefused() {
        MainTour t = new MainTour().login("bound@home.test").addHome("Lake house").back().hub("own-hub");
        String current = GlobalData.currentHome.mHomeId;
        // Inserts a second home "Cabin"; follow lets the request complete before its id is read at
        // index 1.
        GlobalData.soLib.homeHandle.homeSetReq(ActionFullType.INSERT, new HomeInfo("", "Cabin", 0, "", ""));
        t.follow();
        String cabin = GlobalData.soLib.homeHandle.getHomeList().get(1).mHomeId;
        DiscoverDeviceInfo other = new DiscoverDeviceInfo("Cabin hub", GlDevType.THINKER, "cabin-hub", "192.168.1.31", (short) 1, DiscoverType.NEW_DEVICE);
        StandInApi.last.lan.add(other);
        // Binds the other hub to Cabin directly through the device handle, not through the
        // screens.
        GlobalData.soLib.deviceHandle.deviceHomeSetReq(cabin, 0, other);
        t.follow();
        // Adding Cabin leaves the current home unchanged.
        assertEquals(current, GlobalData.currentHome.mHomeId);
        // ll_dis_show shows the discovered list; row 0 is "own-hub", bound here.
        t.click(R.id.add_home_device_panel).click(R.id.ll_dis_show).tapRow(R.id.discorver_list, 0);
        assertTrue(dialogText().contains(t.top().getString(R.string.text_binded_by_my_home)));
        // After that dialog is dismissed, row 1, the Cabin hub, gives the "bound by others"
        // message instead of a bind screen.
        t.dialogOk().tapRow(R.id.discorver_list, 1);
        assertTrue(dialogText().contains(t.top().getString(R.string.text_binded_by_others_if_reset_tips)));
        // Neither row opened a bind screen.
        assertTrue(t.top() instanceof AddRoomControlBtnActivity);
    }

    /** A sub-device needs a hub: without one the add is refused; a hub's scan that finds nothing adds nothing. */
    @Test
    public void subDeviceNeedsHubAndPairing() {
        MainTour t = new MainTour().login("nohub@home.test").addHome("Lake house").back();
        addType(t, 17);
        // With no hub, position 17 gives the "no host" dialog instead of a hub choice.
        assertTrue(dialogText().contains(t.top().getString(R.string.text_can_not_add_slave_without_host)));
        // After that dialog and going back, one hub is bound; with a single hub the switch screen
        // opens directly, and its scan starts.
        addType(t.dialogOk().back().hub("lone-hub"), 17).click(R.id.fb1_scanf_btn);
        // Nothing is on the pairing queue, so six seconds pass without a result.
        wait(t, 6);
        assertTrue(t.top() instanceof AddFB1ScanfAty);
        // Only the hub is in the device list: the scan added nothing.
        assertEquals(1, GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId).size());
    }

    /** Wired host set-up that finds no host tells the user the network timed out. */
    @Test
    public void wiredHostNotFound() {
        MainTour t = new MainTour().login("nohost@home.test").addHome("Lake house").back();
        searchWiredHost(t);
        // No device is on lan, so 100 seconds of looper time let the search time out.
        wait(t, 100);
        assertTrue(dialogText().contains(t.top().getString(R.string.text_net_out_time)));
    }

    /** Backing out of a wired host search that was started drops its timeout: no time-out shows later. */
    @Test
    public void wiredHostSearchLeftByBack() {
        MainTour t = new MainTour().login("leave@home.test").addHome("Lake house").back();
        searchWiredHost(t);
        // Cancels the search dialog, then leaves through the toolbar's back button on the page.
        ShadowDialog.getLatestDialog().cancel();
        onPage(t, R.id.toolbar_left);
        wait(t, 100);
        // The timeout text is not in the latest dialog after the same 100 seconds, so leaving
        // dropped the timeout.
        assertFalse(dialogText().contains(t.top().getString(R.string.text_net_out_time)));
    }

    /** Add device > host, wired, through to confirm on the connected page, which starts the search. */
    static void searchWiredHost(MainTour t) {
        t.click(R.id.add_home_device_panel).tapRow(R.id.list_view, 1);
        onPage(t, R.id.next_btn);
        onPage(t, R.id.wired_img);
        onPage(t, R.id.next_btn);
        onPage(t, R.id.confrim);
    }

    /** Visible texts of the dialog on top. */
    static String dialogText() {
        StringBuilder out = new StringBuilder();
        // Walks the latest dialog's whole view tree from its decor view.
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        // Every TextView, buttons and edit fields included, adds its text followed by '|'.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            // Depth first, in child order, so the texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Clicks a view of the page a set-up pager shows. */
    static void onPage(MainTour t, int id) {
        // Every set-up pager uses R.id.viewpager, so the pager found is the one on the top screen.
        ViewPager pager = (ViewPager) t.find(R.id.viewpager);
        ((BaseFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())).rootView.findViewById(id).performClick();
        // Follow lets the screen change caused by the click take place.
        t.follow();
    }

    static void wait(MainTour t, int seconds) {
        // idleFor advances the main looper's clock, running every delayed task that falls due
        // within those seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        t.follow();
    }

    /** The phone on a Wi-Fi network, as its user joined it. */
    static void phoneOn(String ssid) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A connected Wi-Fi network, set both as the active network and as the TYPE_WIFI entry, so
        // either lookup finds it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.2"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        // Whatever ssid is passed, the only router in the Wi-Fi scan is "Lake", WPA2 on 2412 MHz.
        android.net.wifi.ScanResult router = new android.net.wifi.ScanResult();
        router.SSID = "Lake";
        router.capabilities = "[WPA2-PSK-CCMP]";
        router.frequency = 2412;
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(Collections.singletonList(router));
    }
}
