/*
 * Shows a seek bar for a device's ring volume, starting at the value passed in the intent, and
 * echoes every change as text. The value is sent to the device only when a drag ends, through
 * TOCOPlayer.setDeviceParam with the player handle from the intent. Finishing always reports
 * RESULT_OK.
 */
package com.ixretro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chiding.home.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.ixretro.playlibrary.TOCOPlayer;

public class RingVolumeSetActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    private TextView progressText;
    private SeekBar volumeSeekBar;
    private int ringVolume;
    private int playerHandle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring_vol_set);
        Intent intent = getIntent();
        // Both extras default to 0 when absent, so a missing volume starts the bar at 0.
        playerHandle = intent.getIntExtra("mPlayerHandler", 0);
        ringVolume = intent.getIntExtra("ring_vol", 0);
        initView();
    }

    @Override
    public void initView() {
        progressText = (TextView) findViewById(R.id.progress);
        volumeSeekBar = (SeekBar) findViewById(R.id.seek_bar);
        volumeSeekBar.setOnSeekBarChangeListener(this);
        // If this differs from the bar's current value, onProgressChanged fires and fills the
        // text, so the listener and progressText must be set up first, as above.
        volumeSeekBar.setProgress(ringVolume);
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        progressText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends the value as a decimal string, with the ring-volume enum's ordinal as the
        // parameter type; the result is only logged.
        int result = TOCOPlayer.setDeviceParam(playerHandle, String.valueOf(seekBar.getProgress()), TOCOPlayer.DEVICETYPE.DeviceType_ring_volume.ordinal());
        Log.e("RingVolumeSetActivity", "onStopTrackingTouch: result = " + result);
    }

}
