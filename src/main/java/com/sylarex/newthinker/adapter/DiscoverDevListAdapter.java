/*
 * Binds each discovered device record to one list row. The row gets a photo chosen from the device
 * type, the name and IP text, and a status label chosen from the discovery state. All convert
 * logic works from the record's mType and mDiscoverEnum fields plus resources looked up through
 * the stored context. Text colours are set back to black on every bind before the status switch
 * may turn them gray, so a reused row never keeps gray text from a device bound earlier.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.DiscoverDeviceInfo;

import java.util.List;

public class DiscoverDevListAdapter extends CommonAdapter<DiscoverDeviceInfo> {

    /**
     * Kept only to look up strings and colours during convert; the superclass also receives the
     * same context.
     */
    protected Context mContext;


    /**
     * Layout id and data list go straight to CommonAdapter; this class adds no state of its own
     * beyond the context.
     */
    public DiscoverDevListAdapter(Context context, int layoutId, List<DiscoverDeviceInfo> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    /**
     * Runs per row in two stages: the first switch picks the member_photo background from mType,
     * then name and IP are filled and colours reset, then the second switch sets the
     * member_authority label from mDiscoverEnum.
     */
    @Override
    public void convert(ViewHolder viewHolder, DiscoverDeviceInfo tempInfo, int position) {
        //选择图像
        switch (tempInfo.mType) {
            // The three plug variants fall through to one shared socket icon.
            case PLUG:
            case PLUG_POWER:
            case PLUG_FOUR:
                viewHolder.setBackgroundRes(R.id.member_photo, R.drawable.homepage_chazuo_normal);
                break;
            case SMART_PI:
                viewHolder.setBackgroundRes(R.id.member_photo, R.drawable.icon_ykbmini_normal);
                break;
            case LOCATION_HOST:
                viewHolder.setBackgroundRes(R.id.member_photo, R.drawable.location_base_online);
                break;
            case THINKER_PRO:
                viewHolder.setBackgroundRes(R.id.member_photo, R.drawable.thinker_pro_nc_online);
                break;
            case THINKER_MINI:
                viewHolder.setBackgroundRes(R.id.member_photo, R.drawable.homepage_thinkermini_normal);
                break;
            case GAS_GUARD:
                viewHolder.setBackgroundRes(R.id.member_photo, R.drawable.icon_gas_sensor_normal);
                break;
            case AC_MANAGE:
                viewHolder.setBackgroundRes(R.id.member_photo, R.drawable.icon_ac_manager_normal);
                break;
            case RGBW_BULB:
                viewHolder.setBackgroundRes(R.id.member_photo, R.drawable.icon_color_bulb_normal);
                break;
            case WIFI_CURTAIN:
                viewHolder.setBackgroundRes(R.id.member_photo, R.drawable.homepage_wifi_curtain10_normal);
                break;
            case FEEDBACK_SWITCH_1:
                viewHolder.setBackgroundRes(R.id.member_photo, R.drawable.homepage_wifi_fb2_a_normal);
                break;
            case FEEDBACK_SWITCH_2:
                viewHolder.setBackgroundRes(R.id.member_photo, R.drawable.homepage_wifi_fb2_ab_normal);
                break;
            case FEEDBACK_SWITCH_3:
                viewHolder.setBackgroundRes(R.id.member_photo, R.drawable.homepage_wifi_fb2_abc_normal);
                break;
            case FEEDBACK_SWITCH_4:
                viewHolder.setBackgroundRes(R.id.member_photo, R.drawable.homepage_wifi_io_1234_normal);
                break;
            case RGBW_LIGHT_STRIP:
                viewHolder.setBackgroundRes(R.id.member_photo, R.drawable.light_strip_online);
                break;
            // Any type not named above, for example a plain controller type, falls back to the
            // generic homepage_thinker_normal icon.
            default:
                viewHolder.setBackgroundRes(R.id.member_photo, R.drawable.homepage_thinker_normal);
        }
        viewHolder.setText(R.id.mamber_name, tempInfo.mName);
        viewHolder.setText(R.id.mamber_ip, tempInfo.mIp);
        // All three labels are reset to black here because only MY_HOME and OTHER_HOME set gray
        // below; without the reset a reused row would stay gray after being rebound to a
        // firmware-state or unbound device.
        viewHolder.setTextColor(R.id.mamber_name, mContext.getResources().getColor(R.color.black_text));
        viewHolder.setTextColor(R.id.mamber_ip, mContext.getResources().getColor(R.color.black_text));
        viewHolder.setTextColor(R.id.member_authority, mContext.getResources().getColor(R.color.black_text));
        // The three firmware states only set text and show the label; the two bound states also
        // gray out all three labels; every other state hides the label.
        switch (tempInfo.mDiscoverEnum) {
            //需要升级固件
            case OLD_NEED_UPDATE:
                viewHolder.setText(R.id.member_authority, mContext.getString(R.string.text_need_update_firmware));
                viewHolder.getView(R.id.member_authority).setVisibility(View.VISIBLE);
                break;
            //需要联网升级固件
            case OLD_NEED_NETWORK_TO_UPDATE:
                viewHolder.setText(R.id.member_authority, mContext.getString(R.string.text_need_network_upgrade));
                viewHolder.getView(R.id.member_authority).setVisibility(View.VISIBLE);
                break;
            //固件升级中
            case OLD_IN_UPDATE:
                viewHolder.setText(R.id.member_authority, mContext.getString(R.string.text_need_upgrade));
                viewHolder.getView(R.id.member_authority).setVisibility(View.VISIBLE);
                break;
            //已经被我绑定
            case MY_HOME:
                viewHolder.setText(R.id.member_authority, mContext.getString(R.string.text_binded_by_my_home_tip));
                viewHolder.getView(R.id.member_authority).setVisibility(View.VISIBLE);
                // Gray on name, IP and label marks the device as not selectable-looking; this
                // overrides the black set just before the switch.
                viewHolder.setTextColor(R.id.member_authority, mContext.getResources().getColor(R.color.gray));
                viewHolder.setTextColor(R.id.mamber_ip, mContext.getResources().getColor(R.color.gray));
                viewHolder.setTextColor(R.id.mamber_name, mContext.getResources().getColor(R.color.gray));
                break;
            //已被他人绑定
            case OTHER_HOME:
                viewHolder.setText(R.id.member_authority, mContext.getString(R.string.text_binded_by_others));
                viewHolder.getView(R.id.member_authority).setVisibility(View.VISIBLE);
                viewHolder.setTextColor(R.id.member_authority, mContext.getResources().getColor(R.color.gray));
                viewHolder.setTextColor(R.id.mamber_ip, mContext.getResources().getColor(R.color.gray));
                viewHolder.setTextColor(R.id.mamber_name, mContext.getResources().getColor(R.color.gray));
                break;
            // The label is hidden rather than cleared, so any text left from an earlier bind of
            // this row stays in the view but is not shown.
            default:
                viewHolder.getView(R.id.member_authority).setVisibility(View.GONE);
        }
    }

}
