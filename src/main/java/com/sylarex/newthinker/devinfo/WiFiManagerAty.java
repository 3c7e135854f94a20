/*
 * Screen for reading and changing a router's Wi-Fi settings through thinkerSetRouterInfo. On start
 * it asks for the current setting, toggling the switch sends an enable or disable command, and the
 * confirm button checks and sends a new SSID and key. Each request shows a loading dialog and arms
 * timeoutTask on the shared handler. Each onThinkerSetRouterInfoResponse broadcast cancels that
 * timeout, hides the dialog and updates the view by the reply's action field. Input errors reuse
 * the same dialog field and post hideDialogTask instead.
 */
package com.sylarex.newthinker.devinfo;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class WiFiManagerAty extends BaseActivity {


    /**
     * Milliseconds before hideDialogTask runs after an input error is shown.
     */
    private final int shortDelay = 1600;
    /**
     * Timeout in milliseconds for the SettingWifi request, longer than the 5000 used for the other
     * requests.
     */
    private final int longDelay = 9000;
    /**
     * Last Wi-Fi state reported by a GetWifiSetting, EnableWifi or DisableWifi reply.
     */
    boolean wifiEnabled = false;
    private Dialog loadingDialog;

    Switch wifiSwitch;
    private LinearLayout wifiSettingLayout;
    private Button confirmButton;
    private EditText ssidEdit;
    private EditText passwordEdit;
    private EditText confirmEdit;

    /**
     * Both tasks get this activity and run on the base class's handler. timeoutTask is re-armed
     * for each request and removed on each reply.
     */
    private Runnable hideDialogTask = new WiFiManagerRefreshTask(this);
    private Runnable timeoutTask = new WiFiManagerTimeoutTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_manager);
        IntentFilter filter = new IntentFilter();
        // This is the only action onMyReceive acts on; other broadcasts are ignored.
        filter.addAction("onThinkerSetRouterInfoResponse");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        wifiSwitch = (Switch) findViewById(R.id.item_wifi_disable);
        wifiSettingLayout = (LinearLayout) findViewById(R.id.wifiSetting);
        confirmButton = (Button) findViewById(R.id.confrimBtn);

        ssidEdit = (EditText) findViewById(R.id.item_et_ssid);
        passwordEdit = (EditText) findViewById(R.id.item_et_password);
        confirmEdit = (EditText) findViewById(R.id.item_et_confirm);

        wifiSwitch.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // This dialog can't be cancelled; the 5000 ms timeout covers the case where no reply
        // arrives.
        showWaitingDialog(getString(R.string.text_getting), false, 5000);
        // Router commands are sent as a quoted, escaped JSON string
        GlobalData.soLib.thinkerHandle.thinkerSetRouterInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, "\"{\\\"action\\\":\\\"GetWifiSetting\\\"}\"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_wifi_disable:
                showWaitingDialog(getString(R.string.text_requesting), false, 5000);
                // By the time onClick runs, the Switch has already toggled, so isChecked gives the
                // new state. The switch is set again from the router's reply.
                String command = wifiSwitch.isChecked() ? "\"{\\\"action\\\":\\\"EnableWifi\\\"}\"" : "\"{\\\"action\\\":\\\"DisableWifi\\\"}\"";
                GlobalData.soLib.thinkerHandle.thinkerSetRouterInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, command);
                break;
            case R.id.confrimBtn:
                String ssid = ssidEdit.getText().toString();
                String key = passwordEdit.getText().toString();
                String confirm = confirmEdit.getText().toString();

                // The checks run in order: password mismatch, then length under 8, then empty
                // SSID. Only the first failing check is reported.
                if (!key.equals(confirm)) {
                    showErrorDialog(getResources().getString(R.string.text_wifi_passwd_notsame));
                } else if (key.length() < 8 || confirm.length() < 8) {
                    showErrorDialog(getResources().getString(R.string.text_wifi_passwd_tooshort));
                } else if (ssid.equals("")) {
                    showErrorDialog(getResources().getString(R.string.text_wifi_ssid_blank));
                } else {
                    // Unlike the other requests, this one can be cancelled and uses longDelay as
                    // its timeout.
                    showWaitingDialog(getResources().getString(R.string.text_change_setting), true, longDelay);
                    String setting = "\"{\\\"action\\\":\\\"SettingWifi\\\",\\\"ssid\\\":\\\"" + escapeForCommand(ssid) + "\\\",\\\"key\\\":\\\"" + escapeForCommand(key) + "\\\"}\"";
                    GlobalData.soLib.thinkerHandle.thinkerSetRouterInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, setting);
                }
                break;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        if (intent.getAction().equals("onThinkerSetRouterInfoResponse")) {
            Log.e("WiFiManagerAty", "onMyReceive onThinkerSetRouterInfoResponse:");
            // A reply of any action cancels the pending timeout before the dialog is hidden.
            handler.removeCallbacks(timeoutTask);
            hideWaitingDialog();
            try {
                // A missing key or malformed JSON throws JSONException, which is only printed. The
                // dialog stays hidden and the view keeps its state.
                JSONObject routerInfoObj = new JSONObject(intent.getExtras().getString("routerInfo"));
                String action = routerInfoObj.getString("action");
                if (action.equals("GetWifiSetting")) {
                    String disabled = routerInfoObj.getString("disabled");

                    String ssid = routerInfoObj.getString("ssid");
                    ssidEdit.setText(ssid);
                    ssidEdit.setSelection(ssid.length());

                    // Only the string "1" means disabled. Any other value shows the settings
                    // fields and checks the switch.
                    if (disabled.equals("1")) {
                        wifiEnabled = false;
                        wifiSwitch.setChecked(false);
                        wifiSettingLayout.setVisibility(View.GONE);
                        confirmButton.setVisibility(View.GONE);
                    } else {
                        wifiEnabled = true;
                        wifiSettingLayout.setVisibility(View.VISIBLE);
                        confirmButton.setVisibility(View.VISIBLE);
                        wifiSwitch.setChecked(true);
                    }

                } else if (action.equals("SettingWifi")) {
                    int result = routerInfoObj.getInt("result");
                    // Only result 1 closes the screen; otherwise the screen stays open after the
                    // failure toast.
                    if (result == 1) {
                        ToastUtils.show(context, R.string.text_config_success);
                        finish();
                    } else {
                        ToastUtils.show(context, R.string.text_config_fail);
                    }

                } else if (action.equals("DisableWifi")) {
                    wifiEnabled = false;
                    wifiSwitch.setChecked(false);
                    wifiSettingLayout.setVisibility(View.GONE);
                    confirmButton.setVisibility(View.GONE);

                } else if (action.equals("EnableWifi")) {
                    wifiEnabled = true;
                    wifiSettingLayout.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.VISIBLE);
                    wifiSwitch.setChecked(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces any open dialog and restarts the timeout, so only the latest request's delay is
     * pending.
     */
    private void showWaitingDialog(String message, boolean cancelable, int delayTime) {
        hideWaitingDialog();
        loadingDialog = CustomDialog.createLoadingDialog(context, message, true, false, cancelable);
        loadingDialog.show();
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, delayTime);
    }

    /**
     * Escapes a value for the inner JSON string and again for the outer quoted command string.
     */
    public static String escapeForCommand(String value) {
        // Backslashes are doubled before quotes in each pass, so the escapes just added are not
        // escaped again in the same pass. For example, a"b becomes a\"b after the first pass and
        // a\\\"b after the second.
        String json = value.replace("\\", "\\\\").replace("\"", "\\\"");
        return json.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private void showErrorDialog(String message) {
        hideWaitingDialog();
        handler.removeCallbacks(timeoutTask);
        // The pending request timeout is removed first; the message is then shown in the loading
        // dialog, which can't be cancelled here.
        loadingDialog = CustomDialog.createLoadingDialog(context, message, true, false, false);
        loadingDialog.show();
        // hideDialogTask is posted after shortDelay (1600 ms) in place of timeoutTask.
        handler.postDelayed(hideDialogTask, shortDelay);
    }

    /**
     * Only dismisses the dialog: loadingDialog keeps its reference, and no handler task is removed
     * here.
     */
    final void hideWaitingDialog() {
        Log.e("WiFiManagerAty", "hideWaitingDialog: ");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Dismissing here covers every way the screen closes, including a successful SettingWifi
        // reply.
        hideWaitingDialog();
    }
}
