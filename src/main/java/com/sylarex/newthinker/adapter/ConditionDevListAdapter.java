/*
 * Fills each row of a list of condition devices, picking an icon and a "limited" flag in convert
 * and then passing both to setViewInfo, which sets the room name, device name, icon, "already
 * added" label and rc-mode label. A row appears greyed as already added only when the item has
 * hasAdd set and convert passed limited as true. The isTrigger flag is fixed by the constructor
 * and changes how the four sensor types are limited. Sub-types of switches, scene panels and
 * slaves are resolved through GlobalData.soLib.roomHandle.getSlaveType, so that shared handle must
 * be set up before rows are drawn.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.ConditionDevInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.GlDevType;
import com.gl.Rf315mType;
import com.gl.SlaveType;

import java.util.List;

public class ConditionDevListAdapter extends CommonAdapter<ConditionDevInfo> {
    /**
     * When true, door, IR, smoke and water-leak sensors always get limited=false, so they never
     * show the added label in this list; the constructor is the only place it is set.
     */
    private boolean isTrigger = false;

    public ConditionDevListAdapter(Context context, List<ConditionDevInfo> datas, boolean trigger) {
        super(context, R.layout.condition_dev_list_item, datas);
        this.isTrigger = trigger;
    }

    @Override
    public void convert(ViewHolder holder, ConditionDevInfo deviceInfo,int position) {
        // Starts as the fallback icon. The SCENE_PANNEL default uses it, and the outer default
        // branch keeps it unless a known Sylarex or slave sub-type replaces it.
        int i = R.drawable.homepage_wenshidu_normal;
        switch (deviceInfo.type) {
            case SWITCH:
                // Only one-gang switches, with or without neutral, are limited; two-gang,
                // three-gang and any other switch variants pass false and are never greyed as
                // added.
                switch (GlobalData.soLib.roomHandle.getSlaveType(deviceInfo.subType)) {
                    case FB1_1:
                    case FB1_NEUTRAL_1:
                        setViewInfo(holder, deviceInfo, R.drawable.homepage_fb2_a_normal, true);
                        break;
                    case FB1_2:
                    case FB1_NEUTRAL_2:
                        setViewInfo(holder, deviceInfo, R.drawable.homepage_fb2_ab_normal, false);
                        break;
                    case FB1_3:
                    case FB1_NEUTRAL_3:
                        setViewInfo(holder, deviceInfo, R.drawable.homepage_fb2_abc_normal, false);
                        break;
                    default:
                        setViewInfo(holder, deviceInfo, R.drawable.homepage_io_1234_normal, false);
                        break;
                }
                break;
            case SCENE_PANNEL:
                switch (GlobalData.soLib.roomHandle.getSlaveType(deviceInfo.subType)) {
                    // A one-key panel is limited and a four-key panel is not. Both still get the
                    // rc-mode label later in setViewInfo.
                    case MACRO_KEY_1:
                        setViewInfo(holder, deviceInfo, R.drawable.room_qingjingmianban_a_on_icon_normal, true);
                        break;
                    case MACRO_KEY_4:
                        setViewInfo(holder, deviceInfo, R.drawable.homepage_qingjingmianban_abcd_normal, false);
                        break;
                    default:
                        setViewInfo(holder, deviceInfo, i, false);
                        break;
                }
                break;
            case WIFI_SOCKET:
                setViewInfo(holder, deviceInfo, R.drawable.homepage_chazuo_normal, false);
                break;
            case DOOR_SINER:
                // A sensor is limited only when the item asks for it and the list is not a trigger
                // list. For example, isLimitAdd=true with isTrigger=false gives limited=true, and
                // with hasAdd the row is greyed. The same rule repeats for the IR, smoke and
                // water-leak branches below.
                if(deviceInfo.isLimitAdd && !isTrigger){
                    setViewInfo(holder, deviceInfo, R.drawable.homepage_menciganyingqi_normal, true);
                }else{
                    setViewInfo(holder, deviceInfo, R.drawable.homepage_menciganyingqi_normal, false);
                }
                break;
            case IR_SINER:
                if(deviceInfo.isLimitAdd && !isTrigger){
                    setViewInfo(holder, deviceInfo, R.drawable.homepage_rentiganyingqi_normal, true);
                }else{
                    setViewInfo(holder, deviceInfo, R.drawable.homepage_rentiganyingqi_normal, false);
                }
                break;
            case SMOKE_SINER:
                if(deviceInfo.isLimitAdd && !isTrigger){
                    setViewInfo(holder, deviceInfo, R.drawable.icon_smoke_sensor_normal, true);
                }else{
                    setViewInfo(holder, deviceInfo, R.drawable.icon_smoke_sensor_normal, false);
                }
                break;
            case WATERLEAK_SINER:
                if(deviceInfo.isLimitAdd && !isTrigger){
                    setViewInfo(holder, deviceInfo, R.drawable.icon_waterleak_sensor_normal, true);
                }else{
                    setViewInfo(holder, deviceInfo, R.drawable.icon_waterleak_sensor_normal, false);
                }
                break;
            case RF315:
                Rf315mType type;
                // A subType past the end of the enum falls back to the first constant instead of
                // failing the array index. With N constants, any subType of N or more maps to
                // values()[0].
                if (deviceInfo.subType >= Rf315mType.values().length) {
                    type = Rf315mType.values()[0];
                } else {
                    type = Rf315mType.values()[deviceInfo.subType];
                }
                // Every RF315 kind passes limited=true, including the default, so any added RF315
                // sensor is greyed. OTHERS and the default share the same icon.
                switch (type) {
                    case GAS:
                        setViewInfo(holder, deviceInfo, R.drawable.room_meiqijaince_normal, true);
                        break;
                    case PIR:
                        setViewInfo(holder, deviceInfo, R.drawable.room_hongwaiganying_normal, true);
                        break;
                    case SHAKE:
                        setViewInfo(holder, deviceInfo, R.drawable.room_zhendongchuangan_normal, true);
                        break;
                    case SMOKE:
                        setViewInfo(holder, deviceInfo, R.drawable.room_yanwujiance_normal, true);
                        break;
                    case SOS:
                        setViewInfo(holder, deviceInfo, R.drawable.room_jinjianniu_normal, true);
                        break;
                    case DOOR:
                        setViewInfo(holder, deviceInfo, R.drawable.room_mencibaojing_normal, true);
                        break;
                    case OTHERS:
                        setViewInfo(holder, deviceInfo, R.drawable.room_qitaanfang_normal, true);
                        break;
                    default:
                        setViewInfo(holder, deviceInfo, R.drawable.room_qitaanfang_normal, true);
                        break;
                }
                break;
            case RC_REMOTE:
                // The remote's isRcMode is passed as the limited flag, so an added remote is
                // greyed only while in rc mode. Otherwise setViewInfo shows its rc-mode label.
                setViewInfo(holder, deviceInfo, R.drawable.homepage_yaokongqi_normal, deviceInfo.isRcMode);
                break;
            // TIMER is the only time-like entry that is not limited. VALID_TIME, LOCATION and
            // SECURITY_MODE below are limited and can show as added.
            case TIMER:
                setViewInfo(holder, deviceInfo, R.drawable.scene_time, false);
                break;
            case VALID_TIME:
                setViewInfo(holder, deviceInfo, R.drawable.scene_time,true);
                break;
            case LOCATION:
                setViewInfo(holder, deviceInfo, R.drawable.location_part_icon,true);
                break;
            case SECURITY_MODE:
                setViewInfo(holder, deviceInfo, R.drawable.scene_time,true);
                break;
            default:
                switch (deviceInfo.mMainType) {
                    case SYLAREX:
                        // subType is used directly as the GlDevType ordinal. THINKER, THINKER_PRO
                        // and THINKER_MINI replace the fallback icon, and any other value keeps
                        // it.
                        GlDevType type2 = GlDevType.values()[deviceInfo.subType];
                        switch (type2) {
                            case THINKER:
                                i = R.drawable.homepage_thinker_normal;
                                break;
                            case THINKER_PRO:
                                i = R.drawable.thinker_pro_nc_online;
                                break;
                            case THINKER_MINI:
                                i = R.drawable.homepage_thinkermini_normal;
                                break;
                            default:
                                break;
                        }
                        break;
                    case SLAVE:
                        // Among slaves, only RELAY_BETTER gets its own icon; every other slave
                        // type keeps the fallback.
                        SlaveType type3 = GlobalData.soLib.roomHandle.getSlaveType(deviceInfo.subType);
                        switch (type3) {
                            case RELAY_BETTER:
                                i = R.drawable.room_zhongji_online;
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                // Every type not handled above is limited, using whatever icon i holds at this
                // point.
                setViewInfo(holder, deviceInfo, i,true);
                break;
        }
    }

    /**
     * Writes one row. Every call hides the rc-mode label first, and only the not-added path may
     * show it again, so a row never keeps that label from data it showed earlier.
     */
    private void setViewInfo(ViewHolder holder, ConditionDevInfo deviceInfo, int imageId, boolean limited) {
        TextView nameView = (TextView) holder.getView(R.id.item_name);
        String roomName = deviceInfo.roomName;
        holder.getView(R.id.text_is_rc_mode).setVisibility(View.GONE);
        // The room name is wrapped in parentheses. Java string concatenation turns a null roomName
        // into "(null)".
        holder.setText(R.id.dev_room, "(" + roomName + ")");
        holder.setText(R.id.item_name, deviceInfo.name);
        holder.setBackgroundRes(R.id.item_icon, imageId);
        // Both conditions are needed to grey the row. An item that was added but passed
        // limited=false is drawn normally with a black name, and it can still get the rc-mode
        // label below.
        if(deviceInfo.hasAdd && limited){
            holder.getView(R.id.text_has_add).setVisibility(View.VISIBLE);
            nameView.setTextColor(mContext.getResources().getColor(R.color.gray_text));
        }else{
            holder.getView(R.id.text_has_add).setVisibility(View.GONE);
            nameView.setTextColor(mContext.getResources().getColor(R.color.black));
            switch (deviceInfo.type) {
                case RC_REMOTE:
                    holder.getView(R.id.text_is_rc_mode).setVisibility(View.VISIBLE);
                    // For remotes, the label text follows isRcMode and the name stays black. The
                    // greying for rc mode happened earlier through the limited flag.
                    if (deviceInfo.isRcMode) {
                        holder.setText(R.id.text_is_rc_mode, R.string.text_is_rc_mode);
                    } else {
                        holder.setText(R.id.text_is_rc_mode, R.string.text_is_not_rc_mode);
                    }
                    break;
                case SCENE_PANNEL:
                    // One-key and four-key panels show the label, and rc mode also turns the name
                    // gray, overriding the black set just above. Other panel variants show no
                    // label.
                    switch (GlobalData.soLib.roomHandle.getSlaveType(deviceInfo.subType)) {
                        case MACRO_KEY_1:
                        case MACRO_KEY_4:
                            holder.getView(R.id.text_is_rc_mode).setVisibility(View.VISIBLE);
                            if (deviceInfo.isRcMode) {
                                holder.setText(R.id.text_is_rc_mode, R.string.text_is_rc_mode);
                                nameView.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                            } else {
                                holder.setText(R.id.text_is_rc_mode, R.string.text_is_not_rc_mode);
                                nameView.setTextColor(mContext.getResources().getColor(R.color.black));
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
