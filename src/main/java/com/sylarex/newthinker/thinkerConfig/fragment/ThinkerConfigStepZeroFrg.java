/*
 * Shows the reset guide image for the chosen device type and controls the step to
 * ThinkerConfigStepTwoFrg. Ticking the checkbox enables Next through onCheckedChanged. On click,
 * Next forwards devType if Wi-Fi is connected, or else offers to open the system Wi-Fi settings.
 */
package com.sylarex.newthinker.thinkerConfig.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetWortUtil;

//配置前的复位引导页，勾选确认后才可进入下一步
@SuppressLint("ValidFragment")
public class ThinkerConfigStepZeroFrg extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    private CheckBox checkBox;
    private Button nextButton;
    private ImageView guideImage;
    /**
     * Ordinal into AddDevType, set by the constructor and forwarded to step two in the arguments
     * bundle under "devType".
     */
    private int devType;

    public ThinkerConfigStepZeroFrg(int i) {
        this.devType = i;
    }

    @Override
    public void initData() {

    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.fragment_thinker_config_step_zero, null);
    }

    @Override
    protected void setupViews(View view) {
        checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        nextButton = (Button) view.findViewById(R.id.next);
        guideImage = (ImageView) view.findViewById(R.id.dev_reset_guid);
        nextButton.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);

        // values()[devType] throws ArrayIndexOutOfBoundsException when devType is outside the
        // enum's ordinal range; any other type keeps the layout's default image.
        switch (AddDevType.values()[devType]) {
            case Thinker:
                guideImage.setImageResource(R.drawable.guide_icon_yellow_light_off);
                break;
            case ThinkerPro:
                guideImage.setImageResource(R.drawable.thinker_pro_reset);
                break;
            default:
                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Every return to this page, including coming back from step two, clears the tick.
        // setChecked(false) fires onCheckedChanged only if the box was ticked, so the button is
        // disabled explicitly as well.
        checkBox.setChecked(false);
        nextButton.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Wi-Fi is checked at click time rather than when the box is ticked, so a
                // connection lost while on this page is caught here.
                boolean result = NetWortUtil.isWifiConnected(activity);
                if (result) {
                    ThinkerConfigStepTwoFrg frg = new ThinkerConfigStepTwoFrg();
                    Bundle bundle = new Bundle();
                    bundle.putInt("devType", devType);
                    frg.setArguments(bundle);
                    replaceFragment(frg);
                } else {
                    DialogUtils.showConfirmDialog(activity, activity.getString(R.string.text_connect_wifi),
                            activity.getString(R.string.text_connect_wifi_tip), new WifiSettingsDialogListener(this), true,
                            R.string.text_go_setting, R.string.cancel);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
       nextButton.setEnabled(b);
    }
}
