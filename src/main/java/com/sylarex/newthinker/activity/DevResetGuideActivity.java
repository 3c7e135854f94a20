/*
 * Shows the reset instructions for one device kind and returns a matching add-device type to the
 * caller. The kind arrives as the "mSubType" extra, read as an ordinal of GlDevType. initView uses
 * it to pick the tip text, the picture and an AddDevType ordinal. The agree checkbox switches the
 * Next button on and off, and Next returns RESULT_OK with "devType".
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.gl.GlDevType;

public class DevResetGuideActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private CheckBox agreeCheck;
    private Button nextButton;
    private TextView tipText;
    private ImageView guideImage;
    /**
     * GlDevType ordinal from the caller; it defaults to 0, and a value outside the enum throws
     * ArrayIndexOutOfBoundsException.
     */
    private int subType;
    /**
     * AddDevType ordinal returned to the caller; it stays 0 for kinds whose case does not set it
     * and for kinds with no case.
     */
    private int devType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_reset_guide);
        subType = getIntent().getIntExtra("mSubType", 0);
        initView();
    }

    @Override
    public void initView() {
        agreeCheck = (CheckBox) findViewById(R.id.checkBox);
        nextButton = (Button) findViewById(R.id.next);
        tipText = (TextView) findViewById(R.id.tipTv);
        guideImage = (ImageView) findViewById(R.id.imgV);

        nextButton.setOnClickListener(this);
        agreeCheck.setOnCheckedChangeListener(this);
        // The int is turned back into the enum by index, so the caller must send an ordinal of
        // this same GlDevType.
        switch (GlDevType.values()[subType]) {
            case THINKER:
                devType = AddDevType.Thinker.ordinal();
                tipText.setText(R.string.text_reset_thinker_tip2);
                guideImage.setImageResource(R.drawable.guide_icon_thinker_reset);
                break;
            case THINKER_MINI:
                devType = AddDevType.ThinkerMini.ordinal();
                tipText.setText(R.string.text_reset_thinker_mini_tip);
                guideImage.setImageResource(R.drawable.lianjiemini);
                break;
            // All three plug kinds share the WiFi socket guide and type.
            case PLUG:
            case PLUG_POWER:
            case PLUG_FOUR:
                devType = AddDevType.WiFiSocket.ordinal();
                tipText.setText(R.string.text_reset_wifi_socket_tip);
                guideImage.setImageResource(R.drawable.double_click_tip_icon);
                break;
            case THINKER_PRO:
                tipText.setText(R.string.text_reset_thinker_tip2);
                guideImage.setImageResource(R.drawable.thinker_pro_reset);
                break;
            case GAS_GUARD:
                devType = AddDevType.GasGuard.ordinal();
                tipText.setText(R.string.text_gogas_guide);
                guideImage.setImageResource(R.drawable.icon_gas_guide);
                break;
            case LOCATION_HOST:
                devType = AddDevType.LocationBase.ordinal();
                tipText.setText(R.string.text_reset_location_host_tip);
                guideImage.setImageResource(R.drawable.add_base_host_guide_icon2);
                break;
            case SMART_PI:
                devType = AddDevType.YkbMini.ordinal();
                tipText.setText(R.string.text_reset_ykbmini_tip);
                guideImage.setImageResource(R.drawable.icon_ykbmini);
                break;
            case AC_MANAGE:
                devType = AddDevType.AcManage.ordinal();
                tipText.setText(R.string.text_gogas_guide);
                guideImage.setImageResource(R.drawable.icon_ac_manager);
                break;
            case RGBW_BULB:
                devType = AddDevType.ColorBulb.ordinal();
                tipText.setText(R.string.text_color_bulb_guide);
                guideImage.setImageResource(R.drawable.icon_color_bulb_guide);
                break;
            case WIFI_CURTAIN:
                devType = AddDevType.WiFiCurtain.ordinal();
                tipText.setText(R.string.text_wifi_curtain_guide);
                guideImage.setImageResource(R.drawable.add_feekback_curtain_guide);
                break;
            case RGBW_LIGHT_STRIP:
                devType = AddDevType.LinghtStrip.ordinal();
                tipText.setText(R.string.text_add_light_strip_tip);
                guideImage.setImageResource(R.drawable.light_trip_add_tip);
                break;
            case FEEDBACK_SWITCH_1:
            case FEEDBACK_SWITCH_2:
            case FEEDBACK_SWITCH_3:
            case FEEDBACK_SWITCH_4:
                tipText.setText(R.string.text_wifi_switch_guide);
                guideImage.setImageResource(R.drawable.add_img_fb1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                // Only the ordinal is returned, so the caller must map it back with
                // AddDevType.values().
                Intent intent = new Intent();
                intent.putExtra("devType", devType);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Next follows the checkbox, so the user can continue only after ticking it.
        nextButton.setEnabled(isChecked);
    }


}
