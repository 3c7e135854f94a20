/*
 * Stand-in for the EZ demo's cloud recordings list: the stand-in cloud keeps no recordings, so the
 * screen names the camera and the day asked for and shows that there are none.
 */
package com.videogo.remoteplayback.list;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.videogo.openapi.bean.EZCameraInfo;

import java.util.Calendar;

public class PlayBackListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EZCameraInfo camera = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        Calendar day = (Calendar) getIntent().getSerializableExtra("queryDate");
        TextView text = new TextView(this);
        text.setId(android.R.id.text1);
        text.setText(String.format("%s %tF: 0", camera == null ? "" : camera.getCameraName(), day));
        setContentView(text);
    }
}
