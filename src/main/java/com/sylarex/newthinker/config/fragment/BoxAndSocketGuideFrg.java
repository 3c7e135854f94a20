/*
 * First pairing page. It shows a reset or power guide chosen by the device type of the host
 * SocketConfig. Its next button moves the shared pager to page 1 and asks the AirKiss fragment to
 * reread the network, but only when Wi-Fi is connected; otherwise it offers to open the Wi-Fi
 * settings through BoxSocketWifiSettingsListener. An activity result code of 101 closes the host
 * activity.
 */
package com.sylarex.newthinker.config.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.config.SocketConfig;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetWortUtil;

@SuppressLint("ValidFragment")
public class BoxAndSocketGuideFrg extends BaseFragment {
    private ImageView guideImage;
    private TextView guideText;
    private SocketConfig socketConfig;
    private AirkissFrg airkissFrg;

    /**
     * Only this constructor sets airkissFrg, which onClick uses when Wi-Fi is connected.
     */
    public BoxAndSocketGuideFrg(AirkissFrg airkissFrg) {
        this.airkissFrg = airkissFrg;
    }

    public BoxAndSocketGuideFrg() {
    }

    public final View createView(LayoutInflater inflater) {
        // Casting the host to SocketConfig ties this fragment to that activity. socketConfig has
        // to be set here, before setupViews reads its devType.
        socketConfig = (SocketConfig) activity;
        return inflater.inflate(R.layout.boxandsocket_power_frg, null);
    }

    protected final void setupViews(View parentView) {
        parentView.findViewById(R.id.next_btn).setOnClickListener(this);
        guideImage = (ImageView) parentView.findViewById(R.id.guide_img);
        guideText = (TextView) parentView.findViewById(R.id.text_box_guide);
        // Each device type selects its own text and image. The socket models share
        // text_socket_guide and differ only in the picture.
        switch (socketConfig.devType) {
            case ThinkerMini:
                guideText.setText(R.string.text_reset_thinker_mini_tip);
                guideImage.setImageResource(R.drawable.lianjiemini);
                return;
            case EUWiFiSocket:
                guideText.setText(R.string.text_socket_guide);
                guideImage.setImageResource(R.drawable.add_eu_socket_guide);
                return;
            case RelayWiFiSocket:
                guideText.setText(R.string.text_socket_guide);
                guideImage.setImageResource(R.drawable.add_relay_socket_guide);
                return;
            case USWiFiSocket:
                guideText.setText(R.string.text_socket_guide);
                guideImage.setImageResource(R.drawable.add_us_socket_guide);
                return;
            case WallWiFiSocket:
                guideText.setText(R.string.text_socket_guide);
                guideImage.setImageResource(R.drawable.double_click_tip_icon_wall);
                return;
            case WiFiSocket:
                guideText.setText(R.string.text_socket_guide);
                guideImage.setImageResource(R.drawable.double_click_tip_icon);
                return;
            case YkbMini:
                guideText.setText(R.string.text_ykbmini_guide);
                guideImage.setImageResource(R.drawable.icon_ykbmini);
                return;
            case GasGuard:
                guideText.setText(R.string.text_gogas_guide);
                guideImage.setImageResource(R.drawable.icon_gas_guide);
                return;
            case AcManage:
                guideText.setText(R.string.text_ac_manager_guide);
                guideImage.setImageResource(R.drawable.icon_ac_manager);
                return;
            case ColorBulb:
                guideText.setText(R.string.text_color_bulb_guide);
                guideImage.setImageResource(R.drawable.icon_color_bulb_guide);
                return;
            case WiFiCurtain:
                guideText.setText(R.string.text_wifi_curtain_guide);
                guideImage.setImageResource(R.drawable.add_feekback_curtain_guide);
                return;
            case WiFiSwitch:
                guideText.setText(R.string.text_wifi_switch_guide);
                guideImage.setImageResource(R.drawable.add_img_fb1);
                return;
            case LinghtStrip:
                guideText.setText(R.string.text_add_light_strip_tip);
                guideImage.setImageResource(R.drawable.light_trip_add_tip);
                return;
            default:
                // Any type not listed above, such as the air sensor types, gets this generic tip
                // and picture.
                guideText.setText(R.string.text_ags_tip);
                guideImage.setImageResource(R.drawable.pm25_wifi_connect);
                return;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked and requestCode is ignored, so any activity started from
        // here that returns 101 closes the host.
        if (resultCode == 101) {
            activity.finish();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                // The page changes before refreshWifiInfo, so the AirKiss page shows the current
                // SSID. Without Wi-Fi, the pager stays where it is.
                if (NetWortUtil.isWifiConnected(activity)) {
                    socketConfig.viewPager.setCurrentItem(1);
                    airkissFrg.refreshWifiInfo();
                    return;
                }
                DialogUtils.showConfirmDialog(activity, activity.getString(R.string.text_connect_wifi), activity.getString(R.string.text_connect_wifi_tip), new BoxSocketWifiSettingsListener(this), true, R.string.text_go_setting, R.string.cancel);
                return;
            default:
                return;
        }
    }

    public final void initData() {
    }
}
