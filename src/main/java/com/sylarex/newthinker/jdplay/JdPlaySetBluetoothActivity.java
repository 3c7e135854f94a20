/*
 * Lets the user change the speaker's Bluetooth name and password. On opening, a loading HUD is
 * shown and the presenter is asked for the current name; its replies go to BluetoothViewCallback.
 * Each button click first reads the device's current mode from the JdPlayControlPresenter
 * singleton. If the mode is anything other than "switchmode_bt", the click is refused with a
 * notice to switch to Bluetooth mode. Otherwise a trimmed, non-empty value is sent to the
 * presenter.
 */
package com.sylarex.newthinker.jdplay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.garrafen.support.jdplay.sdk.JdBluetoothPresenter;
import com.garrafen.support.jdplay.sdk.JdPlayControlPresenter;

public class JdPlaySetBluetoothActivity extends BaseActivity {

    private CommonToolbar toolbar;
    EditText bluetoothNameEdit;
    private Button changeNameButton;
    EditText bluetoothPwdEdit;
    private Button changePwdButton;
    JdBluetoothPresenter bluetoothPresenter;

    private String bluetoothName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdplay_set_bluetooth);
        toolbar = (CommonToolbar) findViewById(R.id.title);
        initTitleBar(toolbar);
        bluetoothNameEdit = (EditText) findViewById(R.id.ed_tooch_name);
        changeNameButton = (Button) findViewById(R.id.bt_change_tooch);
        bluetoothPwdEdit = (EditText) findViewById(R.id.ed_tooch_pwd);
        changePwdButton = (Button) findViewById(R.id.bt_pwd_change);
        changeNameButton.setOnClickListener(this);
        changePwdButton.setOnClickListener(this);
        bluetoothPresenter = new JdBluetoothPresenter(this,
                new BluetoothViewCallback(this));
        // The HUD is shown before the request so that it covers the wait for the name reply.
        SimpleHUD.showLoadingMessage(context, getString(R.string.get_blue_tooth), true);
        bluetoothPresenter.getBluetoothName();
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View view) {
        // The mode is read fresh on every click, so switching to Bluetooth mode elsewhere takes
        // effect without reopening this screen.
        String mode = JdPlayControlPresenter.getInstance(this.getApplication()).getCurrentDeviceMode();
        switch (view.getId()) {
            case R.id.bt_change_tooch:
                // The trimmed name is stored in a field before the mode check, so it is updated
                // even when the click is refused.
                bluetoothName = bluetoothNameEdit.getText().toString().trim();
                if (!"switchmode_bt".equals(mode)) {
                    ToastUtils.show(context, "当前不在蓝牙模式，请切换到蓝牙模式后操作");
                    return;
                }
                // A name that is empty after trimming is not sent; a prompt toast is shown
                // instead.
                if (!TextUtils.isEmpty(bluetoothName)) {
                    bluetoothPresenter.setBluetoothName(bluetoothName);
                } else {
                    ToastUtils.show(context, R.string.edit_blue_tooth_name);
                }
                break;
            case R.id.bt_pwd_change:
                String pwd = bluetoothPwdEdit.getText().toString().trim();
                if (!"switchmode_bt".equals(mode)) {
                    ToastUtils.show(context, "当前不在蓝牙模式，请切换到蓝牙模式后操作");
                    return;
                }
                // The password follows the same rule: blank input after trimming only shows a
                // prompt.
                if (!TextUtils.isEmpty(pwd)) {
                    bluetoothPresenter.setBuetoothPwd(pwd);
                } else {
                    ToastUtils.show(context, R.string.edit_blue_tooth_pwd);
                }
            default:
                break;

        }
    }
}
