/*
 * Lets the user compose a colour-bulb state (switch, mode, colour, brightness, white) and store it
 * as a device action, previewing each change on the real bulb. initView saves the bulb's live
 * state in bulbState. In edit mode it loads and previews the stored action. It wires the picker,
 * seek bars and buttons to the shared fields mode, brightness, whiteValue, the RGB values and
 * onOff. rightClick encodes those fields into an action string and writes it to the smart or scene
 * list. finish sends bulbState back, so previews are undone whether or not anything was saved.
 */
package com.sylarex.newthinker.action;

import android.content.Intent;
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
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.VerticalSeekBar;
import com.gl.ActionInfo;
import com.gl.ColorBulbState;
import com.gl.MacroActionType;

import java.util.ArrayList;
import java.util.List;

import top.defaults.colorpicker.ColorPickerView;

/**
 * Implements RightListener so the toolbar's right button calls rightClick, which saves and closes.
 */
public class AddSmartBulbActionActivity extends BaseActivity implements CommonToolbar.RightListener {

    private CommonToolbar toolbar;
    ColorPickerView colorPicker;
    VerticalSeekBar brightnessBar, colorTemperatureBar;
    private ImageView modeImageView, sunlightImageView;
    ImageView switchImageView;
    private TextView valueTextView;

    private boolean edit;
    private int editPosition;
    private byte fromType;

    /**
     * Device state captured before any preview; finish restores it.
     */
    private ColorBulbState bulbState;

    CommonAdapter<String> modeAdapter;

    /**
     * Working state that is sent to the bulb and encoded on save; the defaults give white RGB at
     * brightness 50 with white channel 0 and mode 0.
     */
    int mode = 0, brightness = 50, whiteValue = 0, redValue = 255, greenValue = 255, blueValue = 255;
    boolean onOff = false;

    private SeekBar.OnSeekBarChangeListener brightnessListener = new BulbBrightnessSeekListener(this);
    private SeekBar.OnSeekBarChangeListener temperatureListener = new BulbColorTempSeekListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_smart_bulb_action);
        Intent intent = getIntent();
        fromType = intent.getByteExtra("fromType", (byte) 1);
        edit = intent.getBooleanExtra("isEdit", false);
        if (edit) {
            editPosition = intent.getIntExtra("edPosition", 0);
        }
        // initView runs before the adapter exists, which is fine because modeAdapter is only used
        // when the mode button is clicked.
        initView();

        // Nine mode labels, in the order the adapter passed to the mode dialog receives them.
        List<String> modeStrs = new ArrayList<>();
        modeStrs.add(context.getResources().getString(R.string.text_bulb_dinner_mode));
        modeStrs.add(context.getResources().getString(R.string.text_bulb_reading_mode));
        modeStrs.add(context.getResources().getString(R.string.text_bulb_movie_mode));
        modeStrs.add(context.getResources().getString(R.string.text_bulb_sleep_mode));
        modeStrs.add(context.getResources().getString(R.string.text_bulb_3_chang_mode));
        modeStrs.add(context.getResources().getString(R.string.text_bulb_3_flash_mode));
        modeStrs.add(context.getResources().getString(R.string.text_bulb_7_chang_mode));
        modeStrs.add(context.getResources().getString(R.string.text_bulb_7_flash_mode));
        modeStrs.add(context.getResources().getString(R.string.text_bulb_7_gradient_mode));
        modeAdapter = new BulbModeAdapter(this, context, modeStrs);
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        colorPicker = findViewById(R.id.colorPickerView);
        brightnessBar = findViewById(R.id.brightnessBar);
        colorTemperatureBar = findViewById(R.id.colorTemperatureBar);
        valueTextView = findViewById(R.id.valueTv);
        modeImageView = findViewById(R.id.modeImgv);
        sunlightImageView = findViewById(R.id.sunlightImgv);
        switchImageView = findViewById(R.id.switchImgv);

        modeImageView.setOnClickListener(this);
        sunlightImageView.setOnClickListener(this);
        switchImageView.setOnClickListener(this);

        initTitleBar(toolbar);
        brightnessBar.setPadding(0,0,0,0);
        brightnessBar.setOnSeekBarChangeListener(brightnessListener);
        colorTemperatureBar.setPadding(0,0,0,0);
        colorTemperatureBar.setOnSeekBarChangeListener(temperatureListener);
        colorPicker.subscribe(new BulbColorChangedListener(this));
        // Opaque colour from the current RGB; with the defaults this is 0xFFFFFFFF.
        colorPicker.setInitialColor(toArgb(new int[]{255, redValue, greenValue, blueValue}));
        updateStateText(redValue, greenValue, blueValue, brightness, whiteValue);
        toolbar.setRightClick(this);
        // Captured before the edit branch previews the stored action, so it reflects the bulb as
        // found, not the preview.
        bulbState = GlobalData.soLib.singleHandle.getColorBulbState(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId);
        //如果为编辑状态
        if (edit) {
            // Clears the switch first so it ends up selected only if the stored action is on.
            resetSwitch();
            ColorBulbState tmpInfo;
            if (fromType == 0) {
                // fromType 0 decodes from the smart edit list and any other value from the scene;
                // editPosition must be valid there.
                tmpInfo = GlobalData.soLib.actionHandle.getColorBulbActionInfo(GlobalData.editActions.get(editPosition).mValue);
            } else {
                tmpInfo = GlobalData.soLib.actionHandle.getColorBulbActionInfo(GlobalData.macroFullInfo.mActions.get(editPosition).mValue);
            }
            // Preview: the bulb shows the stored action right away, and finish later restores
            // bulbState.
            GlobalData.soLib.singleHandle.colorBulbCtrl(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId, tmpInfo);
            onOff = tmpInfo.mOnOff;
            whiteValue = tmpInfo.mWhite;
            redValue = tmpInfo.mRed;
            greenValue = tmpInfo.mGreen;
            blueValue = tmpInfo.mBlue;
            brightness = tmpInfo.mBrightness;
            mode = tmpInfo.mMode;
            colorPicker.setInitialColor(toArgb(new int[]{255, redValue, greenValue, blueValue}));
            updateStateText(redValue, greenValue, blueValue, brightness, whiteValue);
            brightnessBar.setProgress(brightness);
            if (onOff) {
                switchImageView.setSelected(true);
            }
        }
    }

    /**
     * Builds a throwaway state from the current onOff and mode plus the given values, only to
     * format the status text; nothing is sent. ColorBulbState takes white, red, green, blue,
     * brightness in that order, unlike this method's parameters.
     */
    final void updateStateText(int red, int green, int blue, int bri, int whi) {
        ColorBulbState state =
                new ColorBulbState(onOff, mode,
                        whi, red, green, blue, bri);
        valueTextView.setText(DeviceUtils.getColorBulbStatusText(context, state));
    }

    /**
     * Array order is alpha, red, green, blue; e.g. {255, 255, 0, 0} gives opaque red.
     */
    static int toArgb(int[] array) {
        return Color.argb(array[0], array[1], array[2], array[3]);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.modeImgv:
                DialogUtils.showBulbModeDialog(context, new BulbModeItemClickListener(this), modeAdapter);
                break;
            case R.id.sunlightImgv:
                // Sunlight forces the bulb on, sets SUNLIGHT mode, full white and brightness 100,
                // updates the views, then sends the state to the bulb.
                resetSwitch();
                onOff = true;
                switchImageView.setSelected(true);
                mode = BulbModeType.SUNLIGHT.getMode();
                sunlightImageView.setSelected(true);
                // Indices 1 to 3 supply red, green and blue; index 0 is not read here.
                redValue = BulbColor.SUNLIGHT[1];
                greenValue = BulbColor.SUNLIGHT[2];
                blueValue = BulbColor.SUNLIGHT[3];
                whiteValue = 255;
                brightness = 100;
                brightnessBar.setProgress(brightness);

                colorPicker.setInitialColor(toArgb(new int[]{255, redValue, greenValue, blueValue}));
                updateStateText(redValue, greenValue, blueValue, brightness, whiteValue);
                GlobalData.soLib.singleHandle.colorBulbCtrl(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId,
                        new ColorBulbState(onOff, mode, whiteValue, redValue, greenValue, blueValue, brightness));
                break;
            case R.id.switchImgv:
                // Every tap sets SWITCH mode and flips onOff, then sends the full state with the
                // current colour and brightness.
                mode = BulbModeType.SWITCH.getMode();
                if (onOff) {
                    onOff = false;
                    switchImageView.setSelected(false);
                } else {
                    onOff = true;
                    switchImageView.setSelected(true);
                }
                GlobalData.soLib.singleHandle.colorBulbCtrl(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId,
                        new ColorBulbState(onOff, mode, whiteValue, redValue, greenValue, blueValue, brightness));
                break;
            default:
                break;
        }
    }

    final void resetSwitch() {
        switchImageView.setSelected(false);
    }

    final void resetBulbViews() {
        sunlightImageView.setSelected(false);
    }


    @Override
    public void rightClick() {
        // Encodes the current fields, not the bulb's live state, so the saved action matches what
        // the controls show.
        ColorBulbState tmpInfo = new ColorBulbState(onOff, mode, whiteValue, redValue, greenValue, blueValue, brightness);
        String value = GlobalData.soLib.actionHandle.getColorBulbActionValue(tmpInfo);
        Log.e("AddSmartBulbActionAct", " value:" + value);
        ActionInfo info = new ActionInfo(
                GlobalData.addActionDev.mMd5,
                GlobalData.addActionDev.mSubId,
                value,
                0,
                MacroActionType.DEVICE,
                "",
                "",
                new ArrayList<>());
        // Same routing as the edit branch: fromType 0 goes to editActions and others to the scene;
        // edit replaces, otherwise append.
        if (fromType == 0) {
            if (edit) {
                GlobalData.editActions.set(editPosition, info);
            } else {
                GlobalData.editActions.add(info);
            }
        } else {
            if (edit) {
                GlobalData.macroFullInfo.mActions.set(editPosition, info);
            } else {
                GlobalData.macroFullInfo.mActions.add(info);
            }
        }
        // Result 12 signals a saved action; finish then restores the bulb.
        setResult(12);
        finish();
    }

    @Override
    public void finish() {
        // The restore is sent before super.finish, while addActionDev and the home are still read
        // from GlobalData.
        GlobalData.soLib.singleHandle.colorBulbCtrl(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId, bulbState);
        super.finish();
    }

    // 颜色、亮度、色温的显示文字
    static String formatColorValue(int red, int green, int blue, int brightness, int colorTemperature) {
        // Labelled concatenation of the five values; e.g. 255, 128, 0, 50, 0 starts with "R:255
        // G:128 B:0  " followed by the brightness and colour-temperature numbers.
        return "R:" + red + "  G:" + green + " B:" + blue + "  \u4eae\u5ea6\uff1a" + brightness + "  \u8272\u6e29\uff1a" + colorTemperature;
    }
}
