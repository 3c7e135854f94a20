/*
 * Lets the user pick a PIR detection level from 0 to 3 with a seek bar that starts at the pir_on
 * extra. Each move updates a level label and a tip, and the chosen level is sent to the device
 * through TOCOPlayer.setDeviceParam only when the drag ends.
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

/**
 * PIR 检测灵敏度
 */
public class PirOnLevelSetActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    private SeekBar seekBar;
    private TextView levelText;
    private TextView tipText;
    private int playerHandle;
    private int pirOnLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pir_on_set);
        Intent intent = getIntent();
        playerHandle = intent.getIntExtra("mPlayerHandler", 0);
        pirOnLevel = intent.getIntExtra("pir_on", 0);
        initView();
    }

    @Override
    public void initView() {
        levelText = (TextView) findViewById(R.id.level_tv);
        tipText = (TextView) findViewById(R.id.tip_tv);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setProgress(pirOnLevel);
        // setLevel is also called directly, because setProgress fires no callback when the bar's
        // value does not change, and the labels would stay empty.
        setLevel(pirOnLevel);
    }

    /**
     * Maps 0 to off, 1 to low, 2 to mid and 3 to high, each with its own tip. Any other value
     * leaves both texts unchanged.
     */
    private void setLevel(int level) {
        switch (level) {
            case 0:
                levelText.setText(R.string.text_close);
                tipText.setText(R.string.text_pir_on_leve0);
                break;
            case 1:
                levelText.setText(R.string.text_low_level);
                tipText.setText(R.string.text_pir_on_leve1);
                break;
            case 2:
                levelText.setText(R.string.text_mid_level);
                tipText.setText(R.string.text_pir_on_leve2);
                break;
            case 3:
                levelText.setText(R.string.text_high_level);
                tipText.setText(R.string.text_pir_on_leve3);
                break;
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for programmatic changes alike, so the labels always follow the
        // bar.
        setLevel(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sent once per drag. For example, releasing at 2 sends "2" with the pir_on parameter
        // ordinal, and the result is only logged.
        int result = TOCOPlayer.setDeviceParam(playerHandle, String.valueOf(seekBar.getProgress()), TOCOPlayer.DEVICETYPE.DeviceType_pir_on.ordinal());
        Log.e("PirOnLevelSetActivity", "onStopTrackingTouch: result = " + result);
    }

    @Override
    public void finish() {
        // RESULT_OK is returned whether or not the device accepted a value.
        setResult(RESULT_OK);
        super.finish();
    }
}
