/*
 * Stand-in for the EZ demo's alarm messages of a device: the stand-in cloud sends no alarms, so
 * the screen names the device and shows that there are none.
 */
package com.videogo.ui.message;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class EZMessageActivity2 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setId(android.R.id.text1);
        text.setText(getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID") + ": 0");
        setContentView(text);
    }
}
