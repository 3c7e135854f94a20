/*
 * Lets the user set the intercom volume with a seek bar that starts at the ring_vol extra. The
 * current value is shown as text while dragging, and it is sent to the device through
 * TOCOPlayer.setDeviceParam with the passed player handle only when the drag ends.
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

public class InterComVolumeSetActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    private SeekBar seekBar;
    private TextView progressText;
    private int playerHandle;
    private int ringVolume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_vol_set);
        Intent intent = getIntent();
        // Both extras default to 0 when absent.
        playerHandle = intent.getIntExtra("mPlayerHandler", 0);
        ringVolume = intent.getIntExtra("ring_vol", 0);
        initView();
    }

    @Override
    public void initView() {
        progressText = (TextView) findViewById(R.id.progress);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setProgress(ringVolume);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        progressText.setText(progress + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sent once per drag rather than on every step. The value travels as a decimal string, the
        // parameter is chosen by the enum ordinal, and the result is only logged.
        int result = TOCOPlayer.setDeviceParam(playerHandle, String.valueOf(seekBar.getProgress()), TOCOPlayer.DEVICETYPE.DeviceType_intercom_volume.ordinal());
        Log.e("InterComVolumeSetActivity", "onStopTrackingTouch: result = " + result);
    }

    @Override
    public void finish() {
        // RESULT_OK is returned whether or not any setting succeeded.
        setResult(RESULT_OK);
        super.finish();
    }
}
