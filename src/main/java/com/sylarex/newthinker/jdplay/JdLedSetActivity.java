/*
 * Shows and changes a speaker LED's brightness and night mode through JdLedCtrlPresenter. onCreate
 * wires a 0–100 seek bar and a switch to listeners, shows a loading HUD, then asks the presenter
 * for the current brightness and mode. The presenter's callbacks dismiss the HUD and post the
 * reported values to the views with runOnUiThread. A failure also dismisses the HUD and shows a
 * toast with the error message and its code.
 */
package com.sylarex.newthinker.jdplay;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.Switch;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.garrafen.support.jdplay.sdk.JdLedCtrlContract;
import com.garrafen.support.jdplay.sdk.JdLedCtrlPresenter;

public class JdLedSetActivity extends BaseActivity implements JdLedCtrlContract.View {
    JdLedCtrlPresenter ledPresenter;
    private CommonToolbar toolbar;

    SeekBar brightSeekBar;
    Switch modeSwitch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdplay_led_set);
        toolbar = (CommonToolbar) findViewById(R.id.title);
        initTitleBar(toolbar);

        brightSeekBar = (SeekBar) findViewById(R.id.sb_led_brigth);
        // Brightness values run from 0 to 100 on this bar.
        brightSeekBar.setMax(100);
        modeSwitch = (Switch) findViewById(R.id.sw_led_mode);
        ledPresenter = new JdLedCtrlPresenter(this, this);
        modeSwitch.setOnCheckedChangeListener(new LedNightModeListener(this));
        brightSeekBar.setOnSeekBarChangeListener(new LedBrightnessSeekListener(this));
        // One HUD covers two queries, so the first query callback to arrive dismisses it.
        SimpleHUD.showLoadingMessage(context, "正在加载Led灯数据，请稍后...", true);
        ledPresenter.queryLedBrigth();
        ledPresenter.queryLedMode();

    }

    @Override
    public void initView() {

    }

    @Override
    public void onLedBrigth(int value) {
        SimpleHUD.dismiss();
        // Posting through runOnUiThread means the seek bar is updated on the main thread,
        // whichever thread the presenter calls back on.
        runOnUiThread(new SetLedProgressRunnable(this, value));
    }

    @Override
    public void onLedNigthMode(boolean on) {
        SimpleHUD.dismiss();
        runOnUiThread(new SetLedCheckedRunnable(this, on));
    }

    @Override
    public void onSetLedBrigthSuccess() {
        SimpleHUD.dismiss();
    }

    @Override
    public void onSetLedNigthModeSuccess() {
        SimpleHUD.dismiss();
    }

    @Override
    public void onOperationFail(int code, String errorMsg) {
        SimpleHUD.dismiss();
        ToastUtils.show(context, errorMsg + " errCode:" + code);

    }
}
