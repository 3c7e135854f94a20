/*
 * Stand-in for the EZ demo's add-by-serial screen: the serial and the device's verify code are
 * typed (or come from a scan) and the device is added to the signed-in cloud account.
 */
package com.videogo.ui.devicelist;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

public class SeriesNumSearchActivity extends Activity implements View.OnClickListener {
    private EditText serial;
    private EditText verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        serial = new EditText(this);
        serial.setId(android.R.id.text1);
        serial.setText(getIntent().getStringExtra("SerialNo"));
        verifyCode = new EditText(this);
        verifyCode.setId(android.R.id.text2);
        verifyCode.setText(getIntent().getStringExtra("VerifyCode"));
        Button add = new Button(this);
        add.setId(android.R.id.button1);
        add.setText(android.R.string.ok);
        add.setOnClickListener(this);
        root.addView(serial);
        root.addView(verifyCode);
        root.addView(add);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        try {
            EZOpenSDK.getInstance().addDevice(serial.getText().toString(), verifyCode.getText().toString());
            finish();
        } catch (BaseException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
