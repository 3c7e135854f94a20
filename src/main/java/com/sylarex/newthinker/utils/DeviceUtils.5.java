package com.sylarex.newthinker.utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AirKeyType;
import com.gl.AcPanelStateInfo;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.DeviceQuickInfo;
import com.gl.FeedbackSwitchState;
import com.gl.GlDevType;
import com.gl.KeyInfo;
import com.gl.KeyType;
import com.gl.RcStateInfo;
import com.gl.SlaveStateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that draw device quick-key shortcuts, reading device data from GlobalData.
 */
public class DeviceUtils {
    static int requestCode = 1101;
    /**
     * Fills up to four quick-key slots (image and label) for GlobalData.editHost in
     * GlobalData.currentHome. For air conditioners it also fills ll_air_top, iv_air_model and
     * tv_air_tem. quickInfos gives the keys in slot order; null means the slot count is worked out
     * from the device type alone. Views are only written, never reset as a group, so any slot or
     * view the chosen branch does not touch keeps what it showed before. editHost and currentHome
     * must be set. As it changes views, it belongs on the UI thread.
     */
    public static void updateQuickKeyViews(List<DeviceQuickInfo> quickInfos, LinearLayout layout1, LinearLayout layout2,
                         LinearLayout layout3, ImageView bgImageView1, ImageView bgImageView2,
                         ImageView bgImageView3, ImageView bgImageView4, TextView labelTextView1,
                         TextView labelTextView2, TextView labelTextView3, TextView labelTextView4,
                         RelativeLayout ll_air_top, ImageView iv_air_model, TextView tv_air_tem) {
        // Entry i of quickInfos is drawn into lstImageView[i] and lstTextView[i]. The fixed length
        // of 4 is why size is capped below.
        ImageView lstImageView[] = {bgImageView1, bgImageView2, bgImageView3, bgImageView4};
        TextView lstTextView[] = {labelTextView1, labelTextView2, labelTextView3, labelTextView4};
        int size;
        if (quickInfos == null) {
            switch (GlobalData.editHost.mMainType) {
                case SYLAREX:
                    // mSubType must be a valid GlDevType ordinal, or an
                    // ArrayIndexOutOfBoundsException is thrown. Other SYLAREX subtypes, including
                    // FEEDBACK_SWITCH_4, get four slots.
                    switch (GlDevType.values()[GlobalData.editHost.mSubType]) {
                        case FEEDBACK_SWITCH_1:
                            size = 1;
                            break;
                        case FEEDBACK_SWITCH_2:
                            size = 2;
                            break;
                        case FEEDBACK_SWITCH_3:
                            size = 3;
                            break;
                        default:
                            size = 4;
                            break;
                    }
                    break;
                case SLAVE:
                    // slave types compared by ordinal
                    switch (GlobalData.soLib.c.getSlaveType(GlobalData.editHost.mSubType).ordinal()) {
                        // These slave-type ordinals must stay in step with the slave branch of the
                        // ordinal switch below. There, 2 and 3 fill one slot, 4, 5, 6, 9, 10 and
                        // 11 fill three switches, and anything else fills four. Reordering the
                        // enum returned by getSlaveType changes both mappings at once.
                        case 2:
                        case 3:
                        case 9:
                        case 4:
                            size = 1;
                            break;
                        case 10:
                        case 5:
                            size = 2;
                            break;
                        case 11:
                        case 6:
                            size = 3;
                            break;
                        default:
                            size = 4;
                            break;
                    }
                    break;
                // Main types other than SYLAREX and SLAVE get a single slot when no list is
                // given.
                default:
                    size = 1;
                    break;
            }
        }else {
            // An empty list gives size 0, so every slot loop below runs zero times.
            size = quickInfos.size();
            // Only four image and label slots exist, so a longer list is cut to its first four
            // entries. Six quick infos show four keys, and the loops below never index past 3.
            if(size > 4){
                size = 4;
            }
        }

        // Size 1 hides all three layouts, and each further slot shows one more: 2 shows layout1, 3
        // adds layout2, 4 adds layout3. An empty list gives size 0, which matches no case and
        // leaves the layouts as they were.
        switch (size) {
            case 1:
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                break;
            case 2:
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                break;
            case 3:
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.GONE);
                break;
            case 4:
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // main types compared by ordinal
        switch (GlobalData.editHost.mMainType.ordinal()) {
            // The size switch above matches mMainType by constant, but this one matches by
            // ordinal. Reordering that enum moves these branches without moving the size choice.
            case 1: {
                // The state is fetched before the subtype is checked, so it is read even for
                // subtypes that update nothing.
                FeedbackSwitchState feedbackSwitchState = GlobalData.soLib.f.getFeedbackSwitchState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                switch (GlDevType.values()[GlobalData.editHost.mSubType]) {
                    case FEEDBACK_SWITCH_1:
                    case FEEDBACK_SWITCH_2:
                    case FEEDBACK_SWITCH_3:
                    case FEEDBACK_SWITCH_4:
                        //switchA
                        if (feedbackSwitchState.mSwitchA) {
                            bgImageView1.setBackgroundResource(R.drawable.room_quick_a_selected);
                        } else {
                            bgImageView1.setBackgroundResource(R.drawable.room_quick_a_normal);
                        }
                        //switchB
                        if (feedbackSwitchState.mSwitchB) {
                            bgImageView2.setBackgroundResource(R.drawable.room_quick_b_selected);
                        } else {
                            bgImageView2.setBackgroundResource(R.drawable.room_quick_b_normal);
                        }
                        //switchC
                        if (feedbackSwitchState.mSwitchC) {
                            bgImageView3.setBackgroundResource(R.drawable.room_quick_c_selected);
                        } else {
                            bgImageView3.setBackgroundResource(R.drawable.room_quick_c_normal);
                        }
                        //switchD
                        if (feedbackSwitchState.mSwitchD) {
                            bgImageView4.setBackgroundResource(R.drawable.room_quick_d_selected);
                        } else {
                            bgImageView4.setBackgroundResource(R.drawable.room_quick_d_normal);
                        }
                        //label
                        labelTextView1.setText(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1));
                        labelTextView2.setText(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2));
                        labelTextView3.setText(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 3));
                        labelTextView4.setText(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 4));
                        break;
                    default:
                        break;
                }
                break;
            }
            case 2: {
                // Hidden first so that only the air-panel branch leaves ll_air_top shown; every
                // other slave type ends with it hidden.
                ll_air_top.setVisibility(View.GONE);
                switch (GlobalData.soLib.c.getSlaveType(GlobalData.editHost.mSubType).ordinal()) {
                    case 20: {
                        // air conditioner panel
                        ll_air_top.setVisibility(View.VISIBLE);
                        // This loop calls quickInfos.get, so in this branch quickInfos must be
                        // non-null with at least size entries.
                        for (int i = 0; i < size; i++) {
                            DeviceQuickInfo quickInfo = quickInfos.get(i);
                            // mKey must be a valid AirKeyType ordinal. Key types not listed here,
                            // such as AIR_WIN_DIR, leave that slot's image and label as they were.
                            switch (AirKeyType.values()[quickInfo.mKey]) {
                                case AIR_SWITCH:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_switch_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_switch);
                                    break;
                                case AIR_MODE:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_mode2_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_model);
                                    break;
                                case AIR_WIN_SPEED:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_windspeed_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_manual_wind_speed);
                                    break;
                                case AIR_TEMP_PLUS:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_up_shortcut);
                                    lstTextView[i].setText(R.string.text_tem_up);
                                    break;
                                case AIR_TEMP_MINUS:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_down_shortcut);
                                    lstTextView[i].setText(R.string.text_tem_down);
                                    break;
                                default:
                                    break;
                            }
                        }
                        // The state is read after the key slots are filled and only drives
                        // tv_air_tem and iv_air_model.
                        AcPanelStateInfo acState = GlobalData.soLib.i.getAcPanelState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                        if (!acState.mPower) {
                            tv_air_tem.setText("--");
                            // Passing null removes any mode icon left from an earlier call.
                            iv_air_model.setBackgroundDrawable(null);
                        } else {
                            // The cast keeps only the whole-number part of the temperature before
                            // the degree sign is appended.
                            tv_air_tem.setText((int) acState.mTemperature + "℃");
                            // Only modes 0 and 1 have icons here; any other mode keeps the icon
                            // already shown.
                            switch (acState.mMode) {
                                case 0:
                                    iv_air_model.setBackgroundResource(R.drawable.ui_icon_refrigeration_shortcut);
                                    break;
                                case 1:
                                    iv_air_model.setBackgroundResource(R.drawable.ui_icon_heating_shortcut);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    case 2:
                    case 3:
                        // door lock
                        bgImageView1.setBackgroundResource(R.drawable.lock_off_def);
                        labelTextView1.setText(R.string.text_door_lock);
                        break;
                    case 9:
                    case 10:
                    case 11:
                    case 4:
                    case 5:
                    case 6: {
                        // These types read switches A to C only, and the fourth image and label
                        // are not touched. With a null list, their size is at most 3.
                        SlaveStateInfo slaveState = GlobalData.soLib.i.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                        //switchA
                        if (slaveState.mSwitchA) {
                            bgImageView1.setBackgroundResource(R.drawable.room_quick_a_selected);
                        } else {
                            bgImageView1.setBackgroundResource(R.drawable.room_quick_a_normal);
                        }
                        //switchB
                        if (slaveState.mSwitchB) {
                            bgImageView2.setBackgroundResource(R.drawable.room_quick_b_selected);
                        } else {
                            bgImageView2.setBackgroundResource(R.drawable.room_quick_b_normal);
                        }
                        //switchC
                        if (slaveState.mSwitchC) {
                            bgImageView3.setBackgroundResource(R.drawable.room_quick_c_selected);
                        } else {
                            bgImageView3.setBackgroundResource(R.drawable.room_quick_c_normal);
                        }
                        //label
                        labelTextView1.setText(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1));
                        labelTextView2.setText(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2));
                        labelTextView3.setText(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 3));
                        break;
                    }
                    default: {
                        // Remaining slave types use the numbered io icons instead of the lettered
                        // ones and fill all four slots.
                        SlaveStateInfo slaveState = GlobalData.soLib.i.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                        //switchA
                        if (slaveState.mSwitchA) {
                            bgImageView1.setBackgroundResource(R.drawable.room_quick_io1_selected);
                        } else {
                            bgImageView1.setBackgroundResource(R.drawable.room_quick_io1_normal);
                        }
                        //switchB
                        if (slaveState.mSwitchB) {
                            bgImageView2.setBackgroundResource(R.drawable.room_quick_io2_selected);
                        } else {
                            bgImageView2.setBackgroundResource(R.drawable.room_quick_io2_normal);
                        }
                        //switchC
                        if (slaveState.mSwitchC) {
                            bgImageView3.setBackgroundResource(R.drawable.room_quick_io3_selected);
                        } else {
                            bgImageView3.setBackgroundResource(R.drawable.room_quick_io3_normal);
                        }
                        //switchD
                        if (slaveState.mSwitchD) {
                            bgImageView4.setBackgroundResource(R.drawable.room_quick_io4_selected);
                        } else {
                            bgImageView4.setBackgroundResource(R.drawable.room_quick_io4_normal);
                        }
                        labelTextView1.setText(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1));
                        labelTextView2.setText(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2));
                        labelTextView3.setText(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 3));
                        labelTextView4.setText(GlobalData.soLib.c.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 4));
                        break;
                    }
                }
                break;
            }
            case 3:
                // mSubType must be a valid DatabaseType ordinal here. Types other than AC, TV,
                // IPTV and STB leave ll_air_top and every slot as they were.
                switch (DatabaseType.values()[GlobalData.editHost.mSubType]) {
                    case AC: {
                        // Unlike the panel branch, this AC table also maps AIR_WIN_DIR.
                        ll_air_top.setVisibility(View.VISIBLE);
                        for (int i = 0; i < size; i++) {
                            // Like the panel branch, this loop calls quickInfos.get, so quickInfos
                            // must be non-null here.
                            DeviceQuickInfo quickInfo = quickInfos.get(i);
                            switch (AirKeyType.values()[quickInfo.mKey]) {
                                case AIR_SWITCH:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_switch_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_switch);
                                    break;
                                case AIR_MODE:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_mode2_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_model);
                                    break;
                                case AIR_WIN_DIR:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_directionofwind_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_manual_wind_dir);
                                    break;
                                case AIR_WIN_SPEED:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_windspeed_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_manual_wind_speed);
                                    break;
                                case AIR_TEMP_PLUS:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_up_shortcut);
                                    lstTextView[i].setText(R.string.text_tem_up);
                                    break;
                                case AIR_TEMP_MINUS:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_down_shortcut);
                                    lstTextView[i].setText(R.string.text_tem_down);
                                    break;
                                default:
                                    break;
                            }
                        }
                        // The remote state is read after the key loop and only drives the
                        // temperature label and mode icon.
                        RcStateInfo rcState = GlobalData.soLib.k.getRcState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                        // A power state of 1 is drawn like an unpowered panel, with placeholder
                        // text and no mode icon. Every other value shows the temperature and mode.
                        if (rcState.mAcPowerState == 1) {
                            tv_air_tem.setText("--");
                            iv_air_model.setBackgroundDrawable(null);
                        } else {
                            tv_air_tem.setText(rcState.mAcTemperature + "℃");
                            // These mode codes differ from the panel's. Here 0 is auto and 4 is
                            // heat, while the panel branch draws 0 as cooling and 1 as heating, so
                            // the two tables cannot be merged.
                            switch (rcState.mAcMode) {
                                case 0:
                                    iv_air_model.setBackgroundResource(R.drawable.ui_icon_automaticmode_shortcut);
                                    break;
                                case 1:
                                    iv_air_model.setBackgroundResource(R.drawable.ui_icon_refrigeration_shortcut);
                                    break;
                                case 2:
                                    iv_air_model.setBackgroundResource(R.drawable.ui_icon_dehumidification_shortcut);
                                    break;
                                case 3:
                                    iv_air_model.setBackgroundResource(R.drawable.ui_icon_windclass_shortcut);
                                    break;
                                case 4:
                                    iv_air_model.setBackgroundResource(R.drawable.ui_icon_heating_shortcut);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    case TV:
                        // For TV, IPTV and STB, ll_air_top is hidden, and keys with unlisted codes
                        // leave their slot unchanged.
                        ll_air_top.setVisibility(View.GONE);
                        for (int i = 0; i < size; i++) {
                            // Key codes belong to each library, and the same code means a
                            // different key on TV, IPTV and STB. For example, 3 is the mode key
                            // here, left on IPTV and digit 4 on STB. Digits here are 5..13 for
                            // 1..9 and 15 for 0, while STB uses 0..8 for 1..9 and 9 for 0.
                            switch (quickInfos.get(i).mKey) {
                                case 0:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_switch_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_switch);
                                    break;
                                case 15:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_0);
                                    lstTextView[i].setText("0");
                                    break;
                                case 3:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_setting_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_mode);
                                    break;
                                case 4:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_sleep_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_sleep);
                                    break;
                                case 5:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_1);
                                    lstTextView[i].setText("1");
                                    break;
                                case 6:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_2);
                                    lstTextView[i].setText("2");
                                    break;
                                case 7:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_3);
                                    lstTextView[i].setText("3");
                                    break;
                                case 8:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_4);
                                    lstTextView[i].setText("4");
                                    break;
                                case 9:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_5);
                                    lstTextView[i].setText("5");
                                    break;
                                case 10:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_6);
                                    lstTextView[i].setText("6");
                                    break;
                                case 11:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_7);
                                    lstTextView[i].setText("7");
                                    break;
                                case 12:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_8);
                                    lstTextView[i].setText("8");
                                    break;
                                case 13:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_9);
                                    lstTextView[i].setText("9");
                                    break;
                                case 25:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_up_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_up);
                                    break;
                                case 26:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_down_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_down);
                                    break;
                                case 27:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_left_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_left);
                                    break;
                                case 28:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_play_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_right);
                                    break;
                                case 29:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_menu_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_menu);
                                    break;
                                case 30:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_mode2_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_screen);
                                    break;
                                case 31:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_tvav_shortcut);
                                    lstTextView[i].setText(R.string.text_tv_avtv);
                                    break;
                                case 32:
                                    lstImageView[i].setBackgroundResource(R.drawable.ok_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_ok);
                                    break;
                                case 33:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_addvolume_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_vol_plus);
                                    break;
                                case 34:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_reducevolume_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_vol_minus);
                                    break;
                                case 35:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_add_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_ch_plus);
                                    break;
                                case 36:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_reduction_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_ch_minus);
                                    break;
                                case 37:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_mute_shortcut);
                                    lstTextView[i].setText(R.string.text_mute);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case IPTV:
                        ll_air_top.setVisibility(View.GONE);
                        for (int i = 0; i < size; i++) {
                            // IPTV codes run 0 to 11 without gaps, unlike the sparse TV and STB
                            // tables.
                            switch (quickInfos.get(i).mKey) {
                                case 0:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_switch_shortcut);
                                    lstTextView[i].setText(R.string.text_irlib_label_switch);
                                    break;
                                case 1:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_up_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_up);
                                    break;
                                case 2:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_down_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_down);
                                    break;
                                case 3:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_left_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_left);
                                    break;
                                case 4:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_right_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_right);
                                    break;
                                case 5:
                                    lstImageView[i].setBackgroundResource(R.drawable.ok_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_ok);
                                    break;
                                case 6:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_menu_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_menu);
                                    break;
                                case 7:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_home_shotcut);
                                    lstTextView[i].setText(R.string.text_app_home);
                                    break;
                                case 8:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_return_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_back);
                                    break;
                                case 9:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_addvolume_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_vol_plus);
                                    break;
                                case 10:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_reducevolume_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_vol_minus);
                                    break;
                                case 11:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_setting_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_setting);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case STB:
                        ll_air_top.setVisibility(View.GONE);
                        for (int i = 0; i < size; i++) {
                            // STB digit codes are shifted by one: code 0 is digit 1 and code 9 is
                            // digit 0.
                            switch (quickInfos.get(i).mKey) {
                                case 28:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_return_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_back);
                                    break;
                                case 45:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_setting_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_setting);
                                    break;
                                case 0:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_1);
                                    lstTextView[i].setText("1");
                                    break;
                                case 1:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_2);
                                    lstTextView[i].setText("2");
                                    break;
                                case 2:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_3);
                                    lstTextView[i].setText("3");
                                    break;
                                case 3:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_4);
                                    lstTextView[i].setText("4");
                                    break;
                                case 4:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_5);
                                    lstTextView[i].setText("5");
                                    break;
                                case 5:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_6);
                                    lstTextView[i].setText("6");
                                    break;
                                case 6:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_7);
                                    lstTextView[i].setText("7");
                                    break;
                                case 7:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_8);
                                    lstTextView[i].setText("8");
                                    break;
                                case 8:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_9);
                                    lstTextView[i].setText("9");
                                    break;
                                case 9:
                                    lstImageView[i].setBackgroundResource(R.drawable.quick_normal_0);
                                    lstTextView[i].setText("0");
                                    break;
                                case 12:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_switch_shortcut);
                                    lstTextView[i].setText(R.string.text_stb_wait);
                                    break;
                                case 13:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_add_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_ch_plus);
                                    break;
                                case 14:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_reduction_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_ch_minus);
                                    break;
                                case 15:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_addvolume_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_vol_plus);
                                    break;
                                case 16:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_reducevolume_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_vol_minus);
                                    break;
                                case 17:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_up_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_up);
                                    break;
                                case 18:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_down_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_down);
                                    break;
                                case 19:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_left_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_left);
                                    break;
                                case 20:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_right_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_right);
                                    break;
                                case 21:
                                    lstImageView[i].setBackgroundResource(R.drawable.ok_shortcut);
                                    lstTextView[i].setText(R.string.default_tv_ok);
                                    break;
                                case 22:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_exit_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_exit);
                                    break;
                                case 23:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_menu_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_menu);
                                    break;
                                case 33:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_mute_shortcut);
                                    lstTextView[i].setText(R.string.text_mute);
                                    break;
                                case 34:
                                    lstImageView[i].setBackgroundResource(R.drawable.ui_icon_collection_shortcut);
                                    lstTextView[i].setText(R.string.text_default_tv_favourite);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 4: {
                // ll_air_top is hidden for every custom type, whichever subtype follows.
                ll_air_top.setVisibility(View.GONE);
                // isTv only changes the labels of CTL_MODE and CTL_SET. isReadFromNet takes names
                // and icons from the key list stored for this device instead of the fixed string
                // array.
                boolean isTv = false;
                boolean isReadFromNet = false;
                ArrayList<KeyInfo> lstkeys = null;
                switch (CustomType.values()[GlobalData.editHost.mSubType]) {
                    case TV:
                        isTv = true;
                        break;
                    case CUSTOM:
                        isReadFromNet = true;
                        // The key list is fetched once per call and then searched by mKeyId for
                        // every slot.
                        lstkeys = GlobalData.soLib.k.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                        break;
                    default:
                        break;
                }
                String[] lst_stk = null;
                for (int i = 0; i < size; i++) {
                    DeviceQuickInfo quickInfo = quickInfos.get(i);
                    KeyType keyType;
                    if (isReadFromNet) {
                        KeyInfo key_tmp = null;
                        // There is no break, so when several keys share one mKeyId, the last one
                        // in the list supplies the name and icon.
                        for (KeyInfo type : lstkeys) {
                            if (type.mKeyId == quickInfo.mKey) {
                                key_tmp = type;
                            }
                        }
                        // A key id with no match in the fetched list ends the whole method here.
                        // Slots before i keep their new text and icons, and slots from i on keep
                        // whatever they showed before.
                        if (key_tmp == null) {
                            return;
                        }
                        lstTextView[i].setText(key_tmp.mName);
                        // For stored keys, the icon comes from the key's own mIcon, not from the
                        // quick key's number.
                        keyType = key_tmp.mIcon;
                    } else {
                        // The string array is loaded at most once per call, from the first slot's
                        // context. It is loaded only for types that take labels from it, never for
                        // CUSTOM.
                        if (lst_stk == null) {
                            lst_stk = lstTextView[i].getContext().getResources().getStringArray(R.array.text_custom_key_name);
                        }
                        // quickInfo.mKey must be a valid index both into this string array and
                        // into KeyType.values(). Otherwise an ArrayIndexOutOfBoundsException is
                        // thrown.
                        lstTextView[i].setText(lst_stk[quickInfo.mKey]);
                        // Custom types other than CUSTOM map the quick key number straight to a
                        // KeyType ordinal.
                        keyType = KeyType.values()[quickInfo.mKey];
                    }
                    switch (keyType) {
                        case CTL_AUTO:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_automaticmode_shortcut);
                            break;
                        case CTL_AVTV:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_tvav_shortcut);
                            break;
                        case CTL_BACKWARD:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_slowlyforward_shortcut);
                            break;
                        case CTL_CH_DOWN:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_reduction_shortcut);
                            break;
                        case CTL_CH_UP:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_add_shortcut);
                            break;
                        case CTL_COLLECT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_collection_shortcut);
                            break;
                        case CTL_COOL:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_refrigeration_shortcut);
                            break;
                        case CTL_COOL_WIND:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_windspeed_shortcut);
                            break;
                        case CTL_CURTAIN_CLOSE:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_curtainclose_shortcut);
                            break;
                        case CTL_CURTAIN_OPEN:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_curtainopen_shortcut);
                            break;
                        case CTL_CURTAIN_STOP:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_curtainstop_shortcut);
                            break;
                        case CTL_DEL:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_delete_shortcut);
                            break;
                        case CTL_DRY:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_dehumidification_shortcut);
                            break;
                        case CTL_EXIT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_exit_shortcut);
                            break;
                        case CTL_FORWARD:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_fastforward_shortcut);
                            break;
                        case CTL_HEAT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_heating_shortcut);
                            break;
                        case CTL_LIGHT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_light_shortcut);
                            break;
                        case CTL_MENU:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_menu_shortcut);
                            break;
                        case CTL_MODE:
                            // The label from the key name was set before this switch, so for a TV
                            // this replaces it. Other custom types keep the generic name.
                            if (isTv) {
                                lstTextView[i].setText(R.string.text_default_tv_screen);
                            }
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_mode2_shortcut);
                            break;
                        case CTL_MOVE_OUT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_popup_shortcut);
                            break;
                        case CTL_MUTE:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_mute_shortcut);
                            break;
                        case CTL_NEXT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_afterbeforesong_shortcut);
                            break;
                        case CTL_O2:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_oxygenbar_shortcut);
                            break;
                        case CTL_OUTLET:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_socket_shortcut);
                            break;
                        case CTL_PLAY_STOP:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_suspended_shortcut);
                            break;
                        case CTL_PLUG:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_plug_shortcut);
                            break;
                        case CTL_PRE:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_nextsong_shortcut);
                            break;
                        case CTL_RANDOM:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_randombroadcast_shortcut);
                            break;
                        case CTL_REPEAT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_repeats_shortcut);
                            break;
                        case CTL_RETURN:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_return_shortcut);
                            break;
                        case CTL_OK:
                            lstImageView[i].setBackgroundResource(R.drawable.ok_shortcut);
                            break;
                        case CTL_UP:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_up_shortcut);
                            break;
                        case CTL_DOWN:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_down_shortcut);
                            break;
                        case CTL_LEFT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_left_shortcut);
                            break;
                        case CTL_RIGHT:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_right_shortcut);
                            break;
                        case CTL_0:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_0);
                            break;
                        case CTL_1:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_1);
                            break;
                        case CTL_2:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_2);
                            break;
                        case CTL_3:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_3);
                            break;
                        case CTL_4:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_4);
                            break;
                        case CTL_5:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_5);
                            break;
                        case CTL_6:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_6);
                            break;
                        case CTL_7:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_7);
                            break;
                        case CTL_8:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_8);
                            break;
                        case CTL_9:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_9);
                            break;
                        case CTL_10:
                            lstImageView[i].setBackgroundResource(R.drawable.quick_normal_9);
                            break;
                        case CTL_SET:
                            if (isTv) {
                                lstTextView[i].setText(R.string.text_default_tv_mode);
                            }
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_setting_shortcut);
                            break;
                        case CTL_SLEEP:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_sleep_shortcut);
                            break;
                        case CTL_SWITCH:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_switch_shortcut);
                            break;
                        case CTL_TIME:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_time_shortcut);
                            break;
                        case CTL_VOL_DOWN:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_reducevolume_shortcut);
                            break;
                        case CTL_VOL_UP:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_addvolume_shortcut);
                            break;
                        case CTL_WIND:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_wind_shortcut);
                            break;
                        case CTL_WIND_CLASS:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_windclass_shortcut);
                            break;
                        case CTL_WIND_DIR:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_directionofwind_shortcut);
                            break;
                        case CTL_WIND_SPEED:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_windspeed_shortcut);
                            break;
                        case CTL_LIGHT_ON:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_lighton_shotcut);
                            break;
                        case CTL_LIGHT_OFF:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_lightoff_shotcut);
                            break;
                        case CTL_FRESH:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_fresh_shotcut);
                            break;
                        case CTL_POWER_SAVE:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_power_save_shotcut);
                            break;
                        case CTL_DEODORATE:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_deodorant_shotcut);
                            break;
                        case CTL_LED:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_led_shotcut);
                            break;
                        case CTL_HOME:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_home_shotcut);
                            break;
                        case CTL_PURITY:
                            lstImageView[i].setBackgroundResource(R.drawable.ui_icon_purity_shotcut);
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            // For unmatched main types, only the layout visibility set above changes.
            default:
                break;
        }
    }

}
