package com.sylarex.newthinker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.bulb.ColorBulbDetailAty;
import com.sylarex.newthinker.bulb.SmartBulbControlActivity;
import com.sylarex.newthinker.camera.CameraDetailActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.devinfo.GLWiFiCurtainDetailAty;
import com.sylarex.newthinker.devinfo.GLWifiFbSwitchDetail;
import com.sylarex.newthinker.devinfo.HostDetialInfoAty;
import com.sylarex.newthinker.gogas.GasSensorActivity;
import com.sylarex.newthinker.gogas.GasSensorDetailAty;
import com.sylarex.newthinker.jdplay.JdPlayPropertyActivity;
import com.sylarex.newthinker.location.LocationBaseDevInfo;
import com.sylarex.newthinker.remotebtnkey.CurtainRemoteKey;
import com.sylarex.newthinker.remotebtnkey.RCPropertiesAty;
import com.sylarex.newthinker.remotebtnkey.RcLightRemoteKey;
import com.sylarex.newthinker.remotebtnkey.TVAndSTBRemoteKey;
import com.sylarex.newthinker.slave.DoorLockManagerAty;
import com.sylarex.newthinker.slave.GLAutoCurtainDetail;
import com.sylarex.newthinker.slave.GLSlaveDetail;
import com.sylarex.newthinker.slave.SecurityRemoteAty;
import com.sylarex.newthinker.socket.PlugCtrmainActivity;
import com.sylarex.newthinker.socket.SocketItemAty;
import com.sylarex.newthinker.ykbmini.YKBMiniPropertyActivity;
import com.gl.CustomType;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.SlaveStateInfo;
import com.ixretro.play.DoorBellPropertyActivity;

import java.util.ArrayList;
import java.util.List;

// This excerpt is one section of the DeviceUtils utility class. It covers choosing the
// switch icon for a slave device's state and choosing and launching the detail screen
// for a device.
public class DeviceUtils {

    static int requestCode = 1101;

    /**
     * Picks the drawable for a slave's switch state. Type 1 reads only mSwitchA, type 2 reads A
     * and B, type 3 reads A to C, and any other type, including 0 or 4, reads all four.
     */
    private static int getSwitchIcon(SlaveStateInfo slaveStateInfo, int type) {
        // Every branch below assigns a drawable, so 0 is never returned.
        int icon = 0;

        switch (type) {
            case 1://fb1
                icon = slaveStateInfo.mSwitchA ? R.drawable.homepage_fb2_a_normal : R.drawable.homepage_fb2_a_off_normal;
                break;
            case 2://fb2
                // The four branches cover every A/B combination, so the final else is reached only
                // when both are on.
                if (!slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB) {
                    icon = R.drawable.homepage_fb2_ab_off_normal;    //00
                } else if (slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB) {
                    icon = R.drawable.homepage_fb2_ab_a_on_icon_normal;//10
                } else if (!slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB) {
                    icon = R.drawable.homepage_fb2_ab_b_normal;//01
                } else {
                    icon = R.drawable.homepage_fb2_ab_normal;//11
                }
                break;
            case 3://fb3
                // The eight patterns are mutually exclusive, so their order does not matter. Only
                // the last pattern is left to the else.
                if (!slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC) {
                    icon = R.drawable.homepage_fb2_abc_off_normal;//000
                } else if (slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC) {
                    icon = R.drawable.homepage_fb2_abc_normal;//111
                } else if (!slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC) {
                    icon = R.drawable.homepage_fb2_abc_bc_normal;//011
                } else if (slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC) {
                    icon = R.drawable.homepage_fb2_abc_ac_normal;//101
                } else if (slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC) {
                    icon = R.drawable.homepage_fb2_abc_ab_normal;//110
                } else if (!slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC) {
                    icon = R.drawable.homepage_fb2_abc_c_normal;//001
                } else if (slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC) {
                    icon = R.drawable.homepage_fb2_abc_a_normal;//100
                } else {
                    // Reached only for 010, since the other seven patterns are tested above.
                    icon = R.drawable.homepage_fb2_abc_b_normal;//010
                }
                break;
            default:
                // The sixteen A/B/C/D patterns are tested one by one. Each comment gives the
                // pattern in A, B, C, D order.
                if (!slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC && !slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_1234_off_normal;//0000
                } else if (slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC && !slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_1_normal;//1000
                } else if (!slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC && !slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_2_normal;//0100
                } else if (!slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC && !slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_3_normal;//0010
                } else if (!slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC && slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_4_normal;//0001
                } else if (slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC && !slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_12_normal;//1100
                } else if (slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC && !slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_13_normal;//1010
                } else if (slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC && slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_14_normal;//1001
                } else if (!slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC && !slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_23_normal;//0110
                } else if (!slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC && slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_24_normal;//0101
                } else if (!slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC && slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_34_normal;//0011
                } else if (slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC && !slaveStateInfo.mSwitchD) {
                    icon = R.drawable.homepage_io_123_normal;//1110
                } else if (slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && !slaveStateInfo.mSwitchC && slaveStateInfo.mSwitchD) {
                    // 1101
                    icon = R.drawable.homepage_io_124_normal;
                } else if (slaveStateInfo.mSwitchA && !slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC && slaveStateInfo.mSwitchD) {
                    // 1011
                    icon = R.drawable.homepage_io_134_normal;
                } else if (!slaveStateInfo.mSwitchA && slaveStateInfo.mSwitchB && slaveStateInfo.mSwitchC && slaveStateInfo.mSwitchD) {
                    // 0111
                    icon = R.drawable.homepage_io_234_normal;
                } else {
                    // Reached only for 1111, since the other fifteen patterns are tested above.
                    icon = R.drawable.homepage_io_1234_normal;//1111
                }
                break;
        }
        return icon;

    }


    /**
     * Opens the screen for GlobalData.editHost, which must be set before the call. When
     * detailGroup is true, each device that has two screens opens its first branch. Some cases
     * show a menu dialog instead, and some open nothing.
     */
    public static void openDeviceDetail(Context mContext, boolean detailGroup) {
        Intent it = null;
        // A main type with no case here leaves it null, so nothing is started.
        switch (GlobalData.editHost.mMainType) {
            case SYLAREX:
                // mSubType is used as an index into GlDevType.values(). A value outside that range
                // throws ArrayIndexOutOfBoundsException.
                switch (GlDevType.values()[GlobalData.editHost.mSubType]) {
                    case THINKER:
                    case THINKER_MINI:
                    case THINKER_PRO:
                        it = new Intent(mContext, HostDetialInfoAty.class);
                        break;

                    case PLUG:
                    case PLUG_FOUR:
                    case PLUG_POWER:
                        if (detailGroup) {
                            it = new Intent(mContext, SocketItemAty.class);
                        } else {
                            it = new Intent(mContext, PlugCtrmainActivity.class);
                        }
                        break;

                    case RGBW_BULB:
                    case RGBW_LIGHT_STRIP:
                        if (detailGroup) {
                            it = new Intent(mContext, ColorBulbDetailAty.class);
                        } else {
                            it = new Intent(mContext, SmartBulbControlActivity.class);
                        }
                        break;

                    case FEEDBACK_SWITCH_1:
                    case FEEDBACK_SWITCH_2:
                    case FEEDBACK_SWITCH_3:
                    case FEEDBACK_SWITCH_4:
                        it = new Intent(mContext, GLWifiFbSwitchDetail.class);
                        break;

                    case WIFI_CURTAIN:
                        it = new Intent(mContext, GLWiFiCurtainDetailAty.class);
                        break;

                    case LOCATION_HOST:
                        it = new Intent(mContext, LocationBaseDevInfo.class);
                        break;
                    case SMART_PI:
                        if (detailGroup) {
                            it = new Intent(mContext, YKBMiniPropertyActivity.class);
                        } else {
                            // The menu has three items for the home admin and two otherwise, so
                            // item 0 differs between the two. The listener gets isHomeAdmin for
                            // that reason.
                            List<String> menuStrings = new ArrayList<String>();
                            boolean isHomeAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
                            if (isHomeAdmin) {
                                menuStrings.add(mContext.getResources().getString(R.string.text_add_control_dev));
                            }
                            menuStrings.add(mContext.getResources().getString(R.string.text_smart_timer));
                            menuStrings.add(mContext.getResources().getString(R.string.text_dev_attribute));
                            // This cast needs mContext to be an AppCompatActivity. No intent is
                            // set on this path.
                            DialogUtils.showItemDialog((AppCompatActivity) mContext, menuStrings, new YkbMenuClickListener(isHomeAdmin, mContext));
                        }
                        break;
                    case GAS_GUARD:
                        if (detailGroup) {
                            it = new Intent(mContext, GasSensorDetailAty.class);
                        } else {
                            it = new Intent(mContext, GasSensorActivity.class);
                        }
                        break;
                    case AC_MANAGE:
                        if (detailGroup) {
                            it = new Intent(mContext, HostDetialInfoAty.class);
                        } else {
                            // mContext must be an Activity for this cast. The dialog replaces the
                            // screen launch, so it stays null.
                            DialogUtils.showQuickItemDialog((Activity) mContext, GlobalData.editHost.mName, false,
                                    new HostMenuClickListener(mContext));
                        }
                        break;
                    // it stays null, so tapping this device does nothing.
                    case PM25:
                        // no detail screen for this device
                        break;
                    default:
                        it = new Intent(mContext, GLSlaveDetail.class);
                        break;
                }
                break;
            case SLAVE:
                // These cases match the ordinal of the slave type enum. Reordering that enum
                // changes which screen each slave opens.
                int type = GlobalData.soLib.slaveHandle.getSlaveType(GlobalData.editHost.mSubType).ordinal();
                switch (type) {
                    // Ordinals 8 and 14 open the same screen whatever detailGroup is.
                    case 8:
                    case 14:
                        it = new Intent(mContext, GLAutoCurtainDetail.class);
                        break;
                    case 3:
                        if (detailGroup) {
                            it = new Intent(mContext, GLSlaveDetail.class);
                        } else {
                            it = new Intent(mContext, DoorLockManagerAty.class);
                        }
                        break;
                    case 20:
                        if (detailGroup) {
                            it = new Intent(mContext, GLSlaveDetail.class);
                        } else {
                            it = new Intent(mContext, TVAndSTBRemoteKey.class);
                        }
                        break;
                    // Ordinal 28 ignores detailGroup.
                    case 28:
                        it = new Intent(mContext, SecurityRemoteAty.class);
                        break;
                    default:
                        it = new Intent(mContext, GLSlaveDetail.class);
                        break;
                }
                break;
            // Here detailGroup chooses between the properties screen and the remote key screen.
            case AIR_CON:
                if (detailGroup) {
                    it = new Intent(mContext, RCPropertiesAty.class);
                }else{
                    it = new Intent(mContext, TVAndSTBRemoteKey.class);
                }
                break;
            // DATABASE shares this case with CUSTOM, so the subtype checks below first test for
            // CUSTOM.
            case DATABASE:
            case CUSTOM:
                if (detailGroup) {
                    it = new Intent(mContext, RCPropertiesAty.class);
                }else if(GlobalData.editHost.mMainType == DeviceMainType.CUSTOM && CustomType.values()[GlobalData.editHost.mSubType] == CustomType.CURTAIN){
                    it = new Intent(mContext, CurtainRemoteKey.class);
                }else if(GlobalData.editHost.mMainType == DeviceMainType.CUSTOM && (CustomType.values()[GlobalData.editHost.mSubType] == CustomType.RC_LIGHT || CustomType.values()[GlobalData.editHost.mSubType] == CustomType.ONE_KEY)){
                    it = new Intent(mContext, RcLightRemoteKey.class);
                }else{
                    it = new Intent(mContext, TVAndSTBRemoteKey.class);
                }
                break;
            // RF315M, BGM, CAMERA and DOORBELL each open one screen whatever detailGroup is.
            case RF315M:
                it = new Intent(mContext, GLSlaveDetail.class);
                break;
            case BGM:
                it = new Intent(mContext, JdPlayPropertyActivity.class);
                break;
            case CAMERA:
                it = new Intent(mContext, CameraDetailActivity.class);
                break;
            case DOORBELL:
                it = new Intent(mContext, DoorBellPropertyActivity.class);
                break;
        }
        // it is null after the dialog paths, PM25 and unlisted main types. The intent carries no
        // extras or flags.
        if (it != null) {
            mContext.startActivity(it);
        }

    }

}
