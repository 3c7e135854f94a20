/*
 * A dialog-style activity with its own numeric keypad for entering a door lock password and
 * sending an unlock request. initView stops the system keyboard from opening for the password
 * field and routes every key view to onClick. onClick turns digit and backspace keys into edits at
 * the cursor through editPassword. Confirm sends the password once it has at least four
 * characters. The dialog closes on the back key view or when the deviceStateCtrlOk broadcast
 * arrives.
 */
package com.sylarex.newthinker.slave.doorlock;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;

import java.lang.reflect.Method;

/**
 * 输入门锁密码页面
 */

public class OpenDoorDialogAty extends BaseActivity {

    private ImageView digit1View;
    private ImageView digit2View;
    private ImageView digit3View;
    private ImageView digit4View;
    private ImageView digit5View;
    private ImageView digit6View;
    private ImageView digit7View;
    private ImageView digit8View;
    private ImageView digit9View;
    private ImageView digit0View;
    private ImageView backButton;
    private TextView confirmButton;
    private TextView backspaceButton;
    private EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the dialog does not close it.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.door_lock_open_dialog_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("deviceStateCtrlOk");
        setBroadcastRegister(filter);
        initView();
    }


    @Override
    public void initView() {
        digit1View = (ImageView) findViewById(R.id.num1);
        digit2View = (ImageView) findViewById(R.id.num2);
        digit3View = (ImageView) findViewById(R.id.num3);
        digit4View = (ImageView) findViewById(R.id.num4);
        digit5View = (ImageView) findViewById(R.id.num5);
        digit6View = (ImageView) findViewById(R.id.num6);
        digit7View = (ImageView) findViewById(R.id.num7);
        digit8View = (ImageView) findViewById(R.id.num8);
        digit9View = (ImageView) findViewById(R.id.num9);
        digit0View = (ImageView) findViewById(R.id.num0);
        backButton = (ImageView) findViewById(R.id.btn_back);
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        backspaceButton = (TextView) findViewById(R.id.bnt_backapace);
        passwordInput = (EditText) findViewById(R.id.text_passwod);

        // 设置为不使用系统键盘
        if (android.os.Build.VERSION.SDK_INT > 10) {
            // Calling setShowSoftInputOnFocus(false) by reflection keeps the field focusable with
            // a cursor but without a soft keyboard. Any exception, such as the method not being
            // found, is only printed, and the default keyboard behaviour remains.
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{boolean.class});
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(passwordInput, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 添加事件
        digit1View.setOnClickListener(this);
        digit2View.setOnClickListener(this);
        digit3View.setOnClickListener(this);
        digit4View.setOnClickListener(this);
        digit5View.setOnClickListener(this);
        digit6View.setOnClickListener(this);
        digit7View.setOnClickListener(this);
        digit8View.setOnClickListener(this);
        digit9View.setOnClickListener(this);
        digit0View.setOnClickListener(this);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each digit 0 to 9 has its own id; backspace, back and confirm have their own cases, and
        // any other id is ignored.
        switch (v.getId()) {
            case R.id.bnt_backapace:
                editPassword(true, 0);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_confirm:
                String password = passwordInput.getText().toString();
                //密码小于4位不处理
                if (password.length() < 4) {
                    return;
                }
                // The dialog stays open after sending and closes when the deviceStateCtrlOk
                // broadcast arrives.
                GlobalData.soLib.slaveControl.thinkerCtrlDoorLockReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, password);
                break;
            case R.id.num0:
                editPassword(false, 0);
                break;
            case R.id.num1:
                editPassword(false, 1);
                break;
            case R.id.num2:
                editPassword(false, 2);
                break;
            case R.id.num3:
                editPassword(false, 3);
                break;
            case R.id.num4:
                editPassword(false, 4);
                break;
            case R.id.num5:
                editPassword(false, 5);
                break;
            case R.id.num6:
                editPassword(false, 6);
                break;
            case R.id.num7:
                editPassword(false, 7);
                break;
            case R.id.num8:
                editPassword(false, 8);
                break;
            case R.id.num9:
                editPassword(false, 9);
                break;
            default:
                break;
        }
    }

    /**
     * Edits at the cursor rather than at the end: with 1234 and the cursor after 12, backspace
     * leaves 134 and the digit 5 gives 12534.
     */
    private void editPassword(boolean deleteKey, int number) {
        Editable editable = passwordInput.getText();
        int start = passwordInput.getSelectionStart();
        // 删除光标前一位
        if (deleteKey) {
            if (editable != null && editable.length() > 0) {
                // At position 0 there is nothing before the cursor, so backspace does nothing.
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
            }
        }
        // 输入
        else {
            editable.insert(start, Integer.toString(number));
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Only deviceStateCtrlOk is handled, and it closes the dialog.
        switch (intent.getAction()) {
            case "deviceStateCtrlOk":
                finish();
                break;
            default:
                break;
        }
    }

}
