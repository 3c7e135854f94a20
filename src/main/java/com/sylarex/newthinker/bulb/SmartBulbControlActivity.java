/*
 * Controls a colour bulb through a colour picker, brightness and temperature bars, a mode list, a
 * sunlight preset and an on/off switch. The current setting lives in the fields on, modeType,
 * white, red, green, blue and brightness; showValue renders them and colorBulbCtrl sends them.
 * loadState copies the device's reported state into those fields and runs from initView, from
 * onCreate and on each thinkerSubStateOk for this device. Each request sent from onClick posts a
 * 3-second timeout and shows a loading HUD, and deviceStateCtrlOk cancels both. The seek bars,
 * picker, mode list and toolbar use helper listener classes that hold this activity.
 */
package com.sylarex.newthinker.bulb;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.BulbColor;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.BulbModeType;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.VerticalSeekBar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ColorBulbState;
import com.gl.DevConnectState;
import com.gl.GlDevStateInfo;

import java.util.ArrayList;
import java.util.List;

import top.defaults.colorpicker.ColorPickerView;

public class SmartBulbControlActivity extends BaseActivity {

    private TextView valueText;
    private VerticalSeekBar temperatureBar;
    private ImageView modeImage;
    private ImageView sunlightImage;
    /**
     * Its selected state mirrors the on field: loadState and the switch handler keep them in step.
     */
    ImageView switchImage;
    /**
     * Posted 3000 ms after each control request in onClick; removed on deviceStateCtrlOk and in
     * onDestroy.
     */
    NetTimeoutMessageTask timeoutTask;
    ColorPickerView colorPicker;
    VerticalSeekBar brightnessBar;
    private CommonToolbar toolbar;
    /**
     * Nine mode names in a fixed order, built in onCreate after initView has run.
     */
    CommonAdapter<String> modeAdapter;
    /**
     * Set only when loadState finds the device not offline, together with deviceState, which is
     * why the switch handler reads mMode from it only in that case.
     */
    private ColorBulbState bulbState;
    GlDevStateInfo deviceState;
    int modeType = 0;
    /**
     * wifi灯参数
     */
    boolean on = false;
    int brightness = 50;
    int white = 0;
    /**
     * White RGB 255,255,255 at brightness 50 seeds the picker and readout before real state
     * arrives, and stays if the device is offline.
     */
    int red = 255;
    int green = 255;
    int blue = 255;
    /**
     * True only until the first loadState finishes, so the offline dialog appears at most once and
     * the temperature bar is reset only on the first online load.
     */
    private boolean showOfflineDialog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_bulb_control);
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerSubStateOk");
        filter.addAction("deviceInfoChange");
        filter.addAction("deviceStateCtrlOk");
        setBroadcastRegister(filter);
        timeoutTask = new NetTimeoutMessageTask(context);
        initView();
        loadState();

        List<String> data = new ArrayList<>();
        data.add(context.getResources().getString(R.string.text_bulb_dinner_mode));
        data.add(context.getResources().getString(R.string.text_bulb_reading_mode));
        data.add(context.getResources().getString(R.string.text_bulb_movie_mode));
        data.add(context.getResources().getString(R.string.text_bulb_sleep_mode));
        data.add(context.getResources().getString(R.string.text_bulb_3_chang_mode));
        data.add(context.getResources().getString(R.string.text_bulb_3_flash_mode));
        data.add(context.getResources().getString(R.string.text_bulb_7_chang_mode));
        data.add(context.getResources().getString(R.string.text_bulb_7_flash_mode));
        data.add(context.getResources().getString(R.string.text_bulb_7_gradient_mode));
        //初始化adapter
        modeAdapter = new BulbModeAdapter(this, context, data);
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        colorPicker = (ColorPickerView) findViewById(R.id.colorPickerView);

        brightnessBar = (VerticalSeekBar) findViewById(R.id.brightnessBar);
        temperatureBar = (VerticalSeekBar) findViewById(R.id.colorTemperatureBar);

        valueText = (TextView) findViewById(R.id.valueTv);

        modeImage = (ImageView) findViewById(R.id.modeImgv);
        sunlightImage = (ImageView) findViewById(R.id.sunlightImgv);
        switchImage = (ImageView) findViewById(R.id.switchImgv);
        modeImage.setOnClickListener(this);
        sunlightImage.setOnClickListener(this);
        switchImage.setOnClickListener(this);

        initTitleBar(toolbar);
        toolbar.setRightClick(new ToolbarRightListener(this));

        brightnessBar.setPadding(0, 0, 0, 0);
        brightnessBar.setOnSeekBarChangeListener(brightnessListener);
        temperatureBar.setPadding(0, 0, 0, 0);
        temperatureBar.setOnSeekBarChangeListener(temperatureListener);
        colorPicker.subscribe(new ColorPickListener(this));

        // Alpha 255 makes the picker's starting colour opaque.
        colorPicker.setInitialColor(toArgb(new int[]{255, red, green, blue}));
        showValue(red, green, blue, brightness, white);
        brightnessBar.setProgress(50);
        temperatureBar.setProgress(50);
        toolbar.setMainTitle(GlobalData.editHost.mName);

        // onCreate calls loadState again right after this; the showOfflineDialog flag keeps the
        // offline dialog from showing twice.
        loadState();
    }


    /**
     * Builds the readout from the current on and modeType fields plus the given values; the
     * parameters shadow the fields of the same names.
     */
    final void showValue(int red, int green, int blue, int brightness, int white) {
        Log.e("SmartBulbControlActivit", "showValue: mCurrentModeType = " + modeType);

        ColorBulbState status = new ColorBulbState(on, modeType, white, red, green, blue, brightness);
        valueText.setText(DeviceUtils.getColorBulbStatusText(context, status));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    private void loadState() {
        // The switch is deselected first and reselected further down only when the reported state
        // is on.
        clearSelection();
        deviceState = GlobalData.soLib.deviceHandle
                .getGLDeviceStateInfo(
                        GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId);
        // When offline, the method returns before touching the colour fields, so the previous
        // values stay on screen.
        if (deviceState.mState == DevConnectState.OFFLINE) {
            if (showOfflineDialog) {
                DialogUtils.showMessageDialog(context, getResources().getString(R.string.text_dev_offline), DialogType.Common, new DialogClickListener(this), false, R.string.text_confirm);
            }
            showOfflineDialog = false;
            return;
        }
        bulbState = GlobalData.soLib.singleHandle
                .getColorBulbState(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId);
        on = bulbState.mOnOff;
        white = bulbState.mWhite;
        red = bulbState.mRed;
        green = bulbState.mGreen;
        blue = bulbState.mBlue;
        brightness = bulbState.mBrightness;
        modeType = bulbState.mMode;
        colorPicker.setInitialColor(toArgb(new int[]{255, red, green, blue}));
        showValue(red, green, blue, brightness, white);

        brightnessBar.setProgress(brightness);
        // Only on the first load; later reloads keep the temperature bar where the user left it.
        if (showOfflineDialog) {
            temperatureBar.setProgress(50);
        }
        Log.e("SmartBulbControlActivit", "initData:  mWhite= "
                + white + " ; mRed = " + red + " ; mGreen =  " + green
                + " ; mBlue = " + blue + " ; mBrightness = "
                + brightness);

        if (on) {
            switchImage.setSelected(true);
        }
        showOfflineDialog = false;
    }

    /**
     * The array is read as alpha, red, green, blue; e.g. {255, 255, 255, 255} gives opaque white
     * 0xFFFFFFFF.
     */
    static int toArgb(int[] value) {
        return Color.argb(value[0], value[1], value[2], value[3]);
    }


    final void clearSelection() {
        switchImage.setSelected(false);
    }

    // A mode or a picked colour replaces the sunlight preset.
    final void clearSwitchSelection() {
        sunlightImage.setSelected(false);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.modeImgv:
                DialogUtils.showBulbModeDialog(context, new ModeItemClickListener(this), modeAdapter);
                break;
            case R.id.switchImgv:
                // Offline uses the SWITCH mode, otherwise the mode the bulb last reported; the
                // request below is sent in both cases.
                if (deviceState.mState == DevConnectState.OFFLINE) {
                    ToastUtils.showWithDuration(context, R.string.text_dev_offline, 500);
                    modeType = BulbModeType.SWITCH.getMode();
                } else {
                    modeType = bulbState.mMode;
                }
                clearSelection();
                Log.e("SmartBulbControlActivit", "mCurrentModeType:::" + modeType);
                // Toggles power, e.g. on true becomes false and the switch is deselected; colour
                // and brightness are sent unchanged.
                if (on) {
                    on = false;
                    switchImage.setSelected(false);
                } else {
                    on = true;
                    switchImage.setSelected(true);
                }
                showValue(red, green, blue, brightness, white);
                // The timeout is posted before the request, so a deviceStateCtrlOk reply always
                // has a callback to cancel.
                handler.postDelayed(timeoutTask, 3000);
                SimpleHUD.showLoadingMessage(context, context.getString(R.string.text_operating), true);
                GlobalData.soLib.singleHandle.colorBulbCtrl(
                        GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId,
                        new ColorBulbState(on, modeType, white, red, green, blue, brightness));
                break;
            case R.id.sunlightImgv:

                // Being offline only triggers a toast; the preset is still applied and sent.
                if (deviceState.mState == DevConnectState.OFFLINE) {
                    ToastUtils.showWithDuration(context, R.string.text_dev_offline, 500);
                }
                clearSelection();
                // The preset forces power on, SUNLIGHT mode, white 255 and brightness 100, and
                // takes indices 1 to 3 of BulbColor.SUNLIGHT, the same positions toArgb reads as
                // red, green and blue.
                on = true;
                switchImage.setSelected(true);
                modeType = BulbModeType.SUNLIGHT.getMode();
                sunlightImage.setSelected(true);
                red = BulbColor.SUNLIGHT[1];
                green = BulbColor.SUNLIGHT[2];
                blue = BulbColor.SUNLIGHT[3];
                white = 255;
                brightness = 100;
                brightnessBar.setProgress(brightness);
                colorPicker.setInitialColor(toArgb(new int[]{255, red, green, blue}));
                showValue(red, green, blue, brightness, white);

                handler.postDelayed(timeoutTask, 3000);
                SimpleHUD.showLoadingMessage(context, context.getString(R.string.text_operating), true);
                GlobalData.soLib.singleHandle.colorBulbCtrl(
                        GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId,
                        new ColorBulbState(on, modeType, white, red, green, blue, brightness));
                break;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        Log.e("SmartBulbControlActivit", "onMyReceive: " + intent.getAction());
        switch (intent.getAction()) {
            case "deviceInfoChange":
                // The isDevDel extra comes from ColorBulbDetailAty.finish: true closes this
                // screen, false refreshes the title in case the name changed.
                if (intent.getBooleanExtra("isDevDel", false)) {
                    finish();
                } else {
                    toolbar.setMainTitle(GlobalData.editHost.mName);
                }

                break;
            case "thinkerSubStateOk":
                if (intent.getIntExtra("deviceId", 0) == GlobalData.editHost
                        .mDeviceId) {
                    loadState();
                }
                break;
            case "deviceStateCtrlOk":
                // Cancels the pending timeout and HUD started by the control request.
                handler.removeCallbacks(timeoutTask);
                SimpleHUD.dismiss();
                ToastUtils.showWithDuration(context, R.string.text_control_suecceed, 500);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending timeout so it does not run after the activity is gone.
        handler.removeCallbacks(timeoutTask);
    }

    // text with the RGB values, brightness and color temperature
    static String formatValue(int red, int green, int blue, int brightness, int temperature) {
        return "R:" + red + "  G:" + green + " B:" + blue + "  \u4eae\u5ea6\uff1a" + brightness
                + "  \u8272\u6e29\uff1a" + temperature;
    }


    /**
     * Field initialisers run in the constructor, before onCreate, so initView can attach these
     * listeners.
     */
    private SeekBar.OnSeekBarChangeListener brightnessListener = new BrightnessSeekListener(this);
    private SeekBar.OnSeekBarChangeListener temperatureListener = new ColorTempSeekListener(this);
}
