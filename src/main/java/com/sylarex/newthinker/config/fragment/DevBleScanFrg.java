/*
 * First step of Bluetooth provisioning: it shows a guide for the device type and starts a BLE scan
 * once its preconditions hold. On Android M and later it needs GPS on and coarse location granted.
 * Each missing condition sends the user to a system screen or permission prompt, and
 * onActivityResult or onRequestPermissionsResult resumes the chain. checkBleAndScan then requires
 * BLE support, an adapter and Bluetooth switched on, asking the user to enable it if needed,
 * before startBleScan runs with a 60-second stop. onDestroy stops the scan, closes the activity's
 * BLE helper and drops every pending handler callback.
 */
package com.sylarex.newthinker.config.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.config.BleConfigAty;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.ToastUtils;

/**
 * 扫描蓝牙设备
 */
@SuppressLint("ValidFragment")
public class DevBleScanFrg extends BaseFragment {

    BleConfigAty configActivity;
    boolean scanning;
    /**
     * Runs the delayed stop-scan runnable. It is set to null in onDestroy after its queue is
     * cleared.
     */
    Handler timeoutHandler = new DevBleScanHandler(this);
    BluetoothLeScanner leScanner;
    /**
     * Scan results are delivered to a DevBleScanCallback built with this fragment.
     */
    ScanCallback scanCallback = new DevBleScanCallback(this);
    /**
     * Passed in by the first constructor; the no-argument constructor leaves it null.
     */
    DevBleConfigFrg configFrg;

    public DevBleScanFrg(DevBleConfigFrg configFrg) {
        this.configFrg = configFrg;
    }

    public DevBleScanFrg() {
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        configActivity = (BleConfigAty) activity;
        return inflater.inflate(R.layout.add_ble_dev_tip_layout, null);
    }

    @Override
    protected final void setupViews(View view) {
        // Compares the activity's devType with the ordinal of LocationBase; every other value
        // shows the part guide.
        if (configActivity.devType == AddDevType.LocationBase.ordinal()) {
            view.findViewById(R.id.ll_add_base_host_guide).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.ll_add_part_host_guide).setVisibility(View.VISIBLE);
        }
        // 安卓M以上版本，动态获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager locationManager = (LocationManager) configActivity.getSystemService
                    (Context.LOCATION_SERVICE);
            // 判断GPS是否开启
            boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!ok) {
                ToastUtils.show(activity, R.string.text_need_gps_server);
                // 跳转到打开地理位置服务界面
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 0 is handled in onActivityResult, which checks GPS again. Returning
                // here defers the scan until then.
                startActivityForResult(intent, 0);
                return;
            } else {
                if (ContextCompat.checkSelfPermission(configActivity, Manifest.permission
                        .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Code 1 is answered in onRequestPermissionsResult. The Bluetooth enable
                    // request also uses code 1, but its answer arrives in onActivityResult
                    // instead.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                            1);
                    return;
                }
            }
        }
        // Reached directly on versions below M, or when GPS is on and the permission is already
        // granted.
        checkBleAndScan();
    }


    @Override
    public final void initData() {

    }

    private void checkBleAndScan() {
        // 检查设备是否支持蓝牙
        if (!configActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastUtils.show(configActivity, R.string.ble_not_supported);
            activity.finish();
            return;
        }
        // 检查设备上是否支持蓝牙
        BluetoothManager bluetoothManager = (BluetoothManager) configActivity.getSystemService
                (Context.BLUETOOTH_SERVICE);
        // Stored on the activity, where startBleScan and onActivityResult read it later.
        configActivity.bluetoothAdapter = bluetoothManager.getAdapter();
        if (configActivity.bluetoothAdapter == null) {
            ToastUtils.show(configActivity, R.string.error_bluetooth_not_supported);
            return;
        }
        // 没有开启蓝牙，就打开蓝牙
        if (!configActivity.bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The result comes back to onActivityResult with code 1.
            startActivityForResult(enableBtIntent, 1);
        } else {
            startBleScan();
        }
    }

    public final void startBleScan() {
        // 开始扫描
        if (leScanner == null) {
            // The scanner is fetched once and reused on later calls.
            leScanner = configActivity.bluetoothAdapter.getBluetoothLeScanner();
        }
        // 60s后停止扫描
        timeoutHandler.postDelayed(new DevBleStopScanRunnable(this), 60000);
        scanning = true;
        leScanner.startScan(scanCallback);
    }

    @Override
    public void onDestroy() {
        Log.e("DevBleScanFrg", " mScanning:::::::" + scanning);
        // stopScan only runs when the flag shows a scan is active.
        if (scanning) {
            scanning = false;
            leScanner.stopScan(scanCallback);
        }
        if (configActivity.bleHelper != null) {
            configActivity.bleHelper.disconnect();
            configActivity.bleHelper.close();
        }
        // A null token removes all pending runnables and messages, including any stop-scan
        // runnable, before the handler reference is dropped.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        if (requestCode == 1) {
            // An empty result array, which Android delivers when the request is interrupted, is
            // treated as a denial and closes the activity.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(configActivity, R.string.text_need_location_perssiom);
                configActivity.finish();
            } else {
                checkBleAndScan();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean ok;
        if (requestCode == 0) {
            LocationManager locationManager = (LocationManager) configActivity.getSystemService
                    (Context.LOCATION_SERVICE);
            // 判断GPS是否开启
            ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // If GPS is still off, nothing further happens and no scan starts.
            if (ok) {
                if (ContextCompat.checkSelfPermission(configActivity, Manifest.permission
                        .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                            1);
                } else {
                    checkBleAndScan();
                }
            }
        }
        if (requestCode == 1) {
            // 用户仍未打开蓝牙，弹出提示
            if (!configActivity.bluetoothAdapter.isEnabled()) {
                DialogUtils.showTypeDialog(configActivity, R.string.text_need_bluetooth, DialogType.Common,
                        new DevBleExitDialogListener(this), null, false, R.string.text_confirm, R.string.text_cancel);
            }
        }
    }

}
