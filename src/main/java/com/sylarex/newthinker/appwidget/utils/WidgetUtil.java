/*
 * Builds and draws the data behind a widget that controls devices and scenes. Cloud device data
 * comes in through buildWidgetDevs or getWidgetDevsData. Both keep the supported devices, each
 * paired with a key set, and both write the sylarex host devices to SharedPreferences under
 * WIDGET_HOST_LIST; getWidgetDevsData also rewrites the per-home WIDGET_DEV_LIST entry.
 * getQuickCtrlDevList and getCtrlSceneList read those per-home JSON lists back through Gson.
 * getDevDrawable picks a device image from main_type, sub_type and live switch state, and
 * setUpSwitchView fills up to four RemoteViews switch slots through setKeyViews and getKeyIcon.
 * Database and custom devices show online only after a host list has been saved, because
 * getSubDevStatus reads their state from it.
 */
package com.sylarex.newthinker.appwidget.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.appwidget.bean.CloundDevInfo;
import com.sylarex.newthinker.appwidget.bean.CloundSceneInfo;
import com.sylarex.newthinker.appwidget.bean.GetDeviceResult;
import com.sylarex.newthinker.appwidget.bean.WidgetDevInfo;
import com.sylarex.newthinker.appwidget.bean.WidgetKeyInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.BulbModeType;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.gl.KeyInfo;
import com.gl.KeyType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and no fields. All state lives in SharedPreferences, reached through
 * SharePrefUtil, and in GlobalData, so each reading method parses the stored JSON again on every
 * call. Most methods can be called in any order. The exception is getDevDrawable for database and
 * custom devices: it sees only the host list written by the most recent buildWidgetDevs or
 * getWidgetDevsData call.
 */
public class WidgetUtil {

    /**
     * Overwrites the single WIDGET_HOST_LIST entry. That key has no home id appended, so each save
     * replaces whatever hosts were stored before, whichever home they came from. An empty list is
     * stored as an empty string rather than the JSON "[]". getSubDevStatus finds no hosts for
     * either form, so nothing depends on which one is written. hostList must be non-null, because
     * size() is called on it.
     */
    private static void saveHostList(Context context, List<CloundDevInfo> hostList) {
        Log.e("WidgetUtil", "saveHostList: " + new Gson().toJson(hostList));
        if (hostList.size() == 0) {
            SharePrefUtil.saveString(context, "WIDGET_HOST_LIST", "");
            return;
        }
        SharePrefUtil.saveString(context, "WIDGET_HOST_LIST", new Gson().toJson(hostList));
    }

    /**
     * Returns the widget devices stored for the home whose id is saved under CHOOSE_HOME_ID. It
     * reads the WIDGET_DEV_LIST key with that id appended, which is the same key getWidgetDevsData
     * writes. When nothing is stored, or the stored text is empty because the last refresh matched
     * no device, the fresh empty ArrayList is returned instead of null. Each WidgetDevInfo comes
     * back exactly as it was serialized, so its device state is only as new as the last save.
     */
    public static List<WidgetDevInfo> getQuickCtrlDevList(Context context) {
        Log.e("WidgetUtil", " GridRemoteViewsFactory  getQuickCtrlDevList: ");
        List<WidgetDevInfo> list = new ArrayList<>();
        String chooseHomeId = SharePrefUtil.getString(context, "CHOOSE_HOME_ID", "");
        String result = SharePrefUtil.getString(context, "WIDGET_DEV_LIST" + chooseHomeId, "");
        if (!TextUtils.isEmpty(result)) {
            Log.e("WidgetUtil", " GridRemoteViewsFactory  getQuickCtrlDevList: 111");
            Gson gson = new Gson();
            // Gson needs the Type from WidgetDevInfoListType to build a list of WidgetDevInfo
            // objects. A raw List would be filled with untyped maps instead. The parsed list
            // replaces the empty list created above.
            list = gson.fromJson(result, new WidgetDevInfoListType().getType());
        }
        Log.e("WidgetUtil", " GridRemoteViewsFactory  getQuickCtrlDevList: " + new Gson().toJson(list));
        return list;
    }

    /**
     * Chooses a device image in two steps. main_type picks the family and sub_type picks the image
     * set; within a set, the online flag (property.status == 1) and the sw1 to sw4 channel values
     * pick one drawable. Any main_type or sub_type without a case keeps the add_icon default.
     * main_type must be non-null, because a String switch on null throws NullPointerException.
     * Sylarex and slave devices take their state from devInfo.property, while database and custom
     * devices take it from the stored host list through getSubDevStatus, the only use of context
     * here.
     */
    public static int getDevDrawable(Context context, CloundDevInfo devInfo) {
        int iconRes = R.drawable.add_icon;
        // sub_type numbers only mean something within a main_type. For example, 3 selects the
        // homepage_chazuo images under sylarex but the jidinghe images under database and custom.
        switch (devInfo.main_type) {
            case "sylarex":
                switch (devInfo.sub_type) {
                    case 3:
                    case 7:
                        // Sub_types 3, 7, 12, 14 and 16 read property.status without a null check,
                        // so they need a non-null property. Sylarex 17 to 20 and every slave case
                        // check property first and show the offline image when it is null.
                        if (devInfo.property.status == 1) {
                            iconRes = R.drawable.homepage_chazuo_normal;
                        } else {
                            iconRes = R.drawable.homepage_chazuo_offline;
                        }
                        break;
                    case 12:
                        if (devInfo.property.status == 1) {
                            // Buckets the position by tens: value / 10 is rounded, and a result
                            // from 2 to 10 selects the matching curtain2 to curtain10 image. Value
                            // 100 gives 10 and homepage_wifi_curtain10_normal. A value that rounds
                            // to 0 or 1, or to anything above 10, falls to the default curtain1
                            // image.
                            switch (Math.round(devInfo.property.value / 10)) {
                                case 2: {
                                    iconRes = R.drawable.homepage_wifi_curtain2_normal;
                                    break;
                                }
                                case 3: {
                                    iconRes = R.drawable.homepage_wifi_curtain3_normal;
                                    break;
                                }
                                case 4: {
                                    iconRes = R.drawable.homepage_wifi_curtain4_normal;
                                    break;
                                }
                                case 5: {
                                    iconRes = R.drawable.homepage_wifi_curtain5_normal;
                                    break;
                                }
                                case 6: {
                                    iconRes = R.drawable.homepage_wifi_curtain6_normal;
                                    break;
                                }
                                case 7: {
                                    iconRes = R.drawable.homepage_wifi_curtain7_normal;
                                    break;
                                }
                                case 8: {
                                    iconRes = R.drawable.homepage_wifi_curtain8_normal;
                                    break;
                                }
                                case 9: {
                                    iconRes = R.drawable.homepage_wifi_curtain9_normal;
                                    break;
                                }
                                case 10: {
                                    iconRes = R.drawable.homepage_wifi_curtain10_normal;
                                    break;
                                }
                                default: {
                                    iconRes = R.drawable.homepage_wifi_curtain1_normal;
                                    break;
                                }
                            }
                        } else {
                            // An offline sylarex curtain uses the same offline image as an
                            // offline slave curtain.
                            iconRes = R.drawable.homepage_curtain2_offline;
                        }
                        break;
                    // Sub_types 14 and 16 read only the online flag. No channel or mode value
                    // changes the image, so one online image and one offline image cover every
                    // state.
                    case 14:
                        if (devInfo.property.status == 1) {
                            iconRes = R.drawable.icon_color_bulb_normal;
                        } else {
                            iconRes = R.drawable.icon_color_bulb_offline;
                        }
                        break;
                    case 16:
                        if (devInfo.property.status == 1) {
                            iconRes = R.drawable.light_strip_online;
                        } else {
                            iconRes = R.drawable.light_strip_offline;
                        }
                        break;
                    case 17:
                        // Single-channel rule: sw1 == 0 shows the off image, and any other sw1
                        // value, not only 1, shows the on image. For example, sw1 = 2 shows
                        // homepage_wifi_fb2_a_normal.
                        if (devInfo.property != null && devInfo.property.status == 1) {
                            if (devInfo.property.sw1 == 0) {
                                iconRes = R.drawable.homepage_wifi_fb2_a_off_normal;
                            } else {
                                iconRes = R.drawable.homepage_wifi_fb2_a_normal;
                            }
                        } else {
                            iconRes = R.drawable.homepage_fb2_a_off_offline;
                        }
                        break;
                    case 18:
                        if (devInfo.property != null && devInfo.property.status == 1) {
                            // The tests run in order and the first matching pair wins. For sw1 = 0
                            // and sw2 = 1, the first two tests fail and the third gives
                            // homepage_wifi_fb2_ab_b_normal. Both channels off gives the ab_off
                            // image.
                            if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 0) {
                                iconRes = R.drawable.homepage_wifi_fb2_ab_off_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 1) {
                                iconRes = R.drawable.homepage_wifi_fb2_ab_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 1) {
                                iconRes = R.drawable.homepage_wifi_fb2_ab_b_normal;
                            } else {
                                iconRes = R.drawable.homepage_wifi_fb2_ab_a_on_icon_normal;
                            }
                        } else {
                            iconRes = R.drawable.homepage_fb2_ab_off_offline;
                        }
                        break;
                    case 19:
                        if (devInfo.property != null && devInfo.property.status == 1) {
                            // Seven explicit tests cover seven of the eight on/off combinations.
                            // The final else takes the remaining combination and also any channel
                            // value other than 0 or 1. Trace for sw1 = 1, sw2 = 0, sw3 = 1: the
                            // first six tests fail, and the seventh matches and gives
                            // homepage_wifi_fb2_abc_ac_normal.
                            if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 0) {
                                iconRes = R.drawable.homepage_wifi_fb2_abc_off_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 1) {
                                iconRes = R.drawable.homepage_wifi_fb2_abc_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 1) {
                                iconRes = R.drawable.homepage_wifi_fb2_abc_bc_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 1) {
                                iconRes = R.drawable.homepage_wifi_fb2_abc_c_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 0) {
                                iconRes = R.drawable.homepage_wifi_fb2_abc_b_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 0) {
                                iconRes = R.drawable.homepage_wifi_fb2_abc_a_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 1) {
                                iconRes = R.drawable.homepage_wifi_fb2_abc_ac_normal;
                            } else {
                                iconRes = R.drawable.homepage_wifi_fb2_abc_ab_normal;
                            }
                        } else {
                            iconRes = R.drawable.homepage_fb2_abc_off_offline;
                        }
                        break;
                    case 20:
                        if (devInfo.property != null && devInfo.property.status == 1) {
                            // Fifteen tests name fifteen of the sixteen on/off combinations of sw1
                            // to sw4. The else takes the all-on case together with any value
                            // outside 0 and 1. Example: sw1 = 0, sw2 = 1, sw3 = 0, sw4 = 1 first
                            // matches the tenth test and gives homepage_wifi_io_24_normal.
                            if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 0 && devInfo.property.sw4 == 0) {
                                iconRes = R.drawable.homepage_wifi_io_1234_off_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 0 && devInfo.property.sw4 == 0) {
                                iconRes = R.drawable.homepage_wifi_io_1_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 0 && devInfo.property.sw4 == 0) {
                                iconRes = R.drawable.homepage_wifi_io_2_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 1 && devInfo.property.sw4 == 0) {
                                iconRes = R.drawable.homepage_wifi_io_3_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 0 && devInfo.property.sw4 == 1) {
                                iconRes = R.drawable.homepage_wifi_io_4_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 0 && devInfo.property.sw4 == 0) {
                                iconRes = R.drawable.homepage_wifi_io_12_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 1 && devInfo.property.sw4 == 0) {
                                iconRes = R.drawable.homepage_wifi_io_13_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 0 && devInfo.property.sw4 == 1) {
                                iconRes = R.drawable.homepage_wifi_io_14_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 1 && devInfo.property.sw4 == 0) {
                                iconRes = R.drawable.homepage_wifi_io_23_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 0 && devInfo.property.sw4 == 1) {
                                iconRes = R.drawable.homepage_wifi_io_24_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 1 && devInfo.property.sw4 == 1) {
                                iconRes = R.drawable.homepage_wifi_io_34_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 1 && devInfo.property.sw4 == 0) {
                                iconRes = R.drawable.homepage_wifi_io_123_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 0 && devInfo.property.sw4 == 1) {
                                iconRes = R.drawable.homepage_wifi_io_124_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 1 && devInfo.property.sw4 == 1) {
                                iconRes = R.drawable.homepage_wifi_io_134_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 1 && devInfo.property.sw4 == 1) {
                                iconRes = R.drawable.homepage_wifi_io_234_normal;
                            } else {
                                iconRes = R.drawable.homepage_wifi_io_1234_normal;
                            }
                        } else {
                            iconRes = R.drawable.homepage_fb2_abcd_off_offline;
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Slave sub_types come in pairs that share one image set: 49 with 65, 50 with 66, 51
            // with 67, and 52 with 68. Sub_type 48 has no case here, so it keeps add_icon,
            // although getDevDrawableOnline gives it an image.
            case "slave":
                switch (devInfo.sub_type) {
                    case 97:
                        if (devInfo.property != null && devInfo.property.status == 1) {
                            // Same tens bucketing as the sylarex curtain, but with the slave
                            // curtain images. Value 50 gives curtain5, and buckets 0, 1 and above
                            // 10 show curtain1. This branch null-checks property, unlike sylarex
                            // sub_type 12.
                            switch (Math.round(devInfo.property.value / 10)) {
                                case 2: {
                                    iconRes = R.drawable.homepage_curtain2_normal;
                                    break;
                                }
                                case 3: {
                                    iconRes = R.drawable.homepage_curtain3_normal;
                                    break;
                                }
                                case 4: {
                                    iconRes = R.drawable.homepage_curtain4_normal;
                                    break;
                                }
                                case 5: {
                                    iconRes = R.drawable.homepage_curtain5_normal;
                                    break;
                                }
                                case 6: {
                                    iconRes = R.drawable.homepage_curtain6_normal;
                                    break;
                                }
                                case 7: {
                                    iconRes = R.drawable.homepage_curtain7_normal;
                                    break;
                                }
                                case 8: {
                                    iconRes = R.drawable.homepage_curtain8_normal;
                                    break;
                                }
                                case 9: {
                                    iconRes = R.drawable.homepage_curtain9_normal;
                                    break;
                                }
                                case 10: {
                                    iconRes = R.drawable.homepage_curtain10_normal;
                                    break;
                                }
                                default: {
                                    iconRes = R.drawable.homepage_curtain1_normal;
                                    break;
                                }
                            }
                        } else {
                            iconRes = R.drawable.homepage_curtain2_offline;
                        }
                        break;
                    case 49:
                    case 65:
                        // Same single-channel rule as sylarex 17, but it uses the homepage_fb2
                        // images without "wifi" in the name. A non-zero sw1 other than 1 still
                        // shows the on image.
                        if (devInfo.property != null && devInfo.property.status == 1) {
                            if (devInfo.property.sw1 == 0) {
                                iconRes = R.drawable.homepage_fb2_a_off_normal;
                            } else {
                                iconRes = R.drawable.homepage_fb2_a_normal;
                            }
                        } else {
                            iconRes = R.drawable.homepage_fb2_a_off_offline;
                        }
                        break;
                    case 50:
                    case 66:
                        if (devInfo.property != null && devInfo.property.status == 1) {
                            // Same fall-through as the sylarex two-channel case. sw1 = 1 with sw2
                            // = 0, and any unexpected value, reach the A-on icon.
                            if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 0) {
                                iconRes = R.drawable.homepage_fb2_ab_off_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 1) {
                                iconRes = R.drawable.homepage_fb2_ab_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 1) {
                                iconRes = R.drawable.homepage_fb2_ab_b_normal;
                            } else {
                                iconRes = R.drawable.homepage_fb2_ab_a_on_icon_normal;
                            }
                        } else {
                            iconRes = R.drawable.homepage_fb2_ab_off_offline;
                        }
                        break;
                    case 51:
                    case 67:
                        if (devInfo.property != null && devInfo.property.status == 1) {
                            // Same seven tests as the sylarex three-channel case. The else covers
                            // sw1 = 1, sw2 = 1, sw3 = 0.
                            if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 0) {
                                iconRes = R.drawable.homepage_fb2_abc_off_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 1) {
                                iconRes = R.drawable.homepage_fb2_abc_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 1) {
                                iconRes = R.drawable.homepage_fb2_abc_bc_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 1) {
                                iconRes = R.drawable.homepage_fb2_abc_c_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 0) {
                                iconRes = R.drawable.homepage_fb2_abc_b_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 0) {
                                iconRes = R.drawable.homepage_fb2_abc_a_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 1) {
                                iconRes = R.drawable.homepage_fb2_abc_ac_normal;
                            } else {
                                iconRes = R.drawable.homepage_fb2_abc_ab_normal;
                            }
                        } else {
                            iconRes = R.drawable.homepage_fb2_abc_off_offline;
                        }
                        break;
                    case 52:
                    case 68:
                        // Slave 52 and 68 share this io image set, even though setUpSwitchView
                        // draws 68 in fb2 mode and 52 in io mode.
                        if (devInfo.property != null && devInfo.property.status == 1) {
                            Log.e("WidgetUtil", "getDevDrawable: devInfo.property.sw1 = " + devInfo.property.sw1 + " ; devInfo.property.sw2 = " + devInfo.property.sw2 + "  ; devInfo.property.sw3 = " + devInfo.property.sw3 + " ; devInfo.property.sw4 = " + devInfo.property.sw4);
                            // Same fifteen tests as the sylarex four-channel case. The else
                            // covers all four channels on.
                            if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 0 && devInfo.property.sw4 == 0) {
                                iconRes = R.drawable.homepage_io_1234_off_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 0 && devInfo.property.sw4 == 0) {
                                iconRes = R.drawable.homepage_io_1_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 0 && devInfo.property.sw4 == 0) {
                                iconRes = R.drawable.homepage_io_2_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 1 && devInfo.property.sw4 == 0) {
                                iconRes = R.drawable.homepage_io_3_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 0 && devInfo.property.sw4 == 1) {
                                iconRes = R.drawable.homepage_io_4_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 0 && devInfo.property.sw4 == 0) {
                                iconRes = R.drawable.homepage_io_12_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 1 && devInfo.property.sw4 == 0) {
                                iconRes = R.drawable.homepage_io_13_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 0 && devInfo.property.sw4 == 1) {
                                iconRes = R.drawable.homepage_io_14_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 1 && devInfo.property.sw4 == 0) {
                                iconRes = R.drawable.homepage_io_23_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 0 && devInfo.property.sw4 == 1) {
                                iconRes = R.drawable.homepage_io_24_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 1 && devInfo.property.sw4 == 1) {
                                iconRes = R.drawable.homepage_io_34_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 1 && devInfo.property.sw4 == 0) {
                                iconRes = R.drawable.homepage_io_123_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 0 && devInfo.property.sw4 == 1) {
                                iconRes = R.drawable.homepage_io_124_normal;
                            } else if (devInfo.property.sw1 == 1 && devInfo.property.sw2 == 0 && devInfo.property.sw3 == 1 && devInfo.property.sw4 == 1) {
                                iconRes = R.drawable.homepage_io_134_normal;
                            } else if (devInfo.property.sw1 == 0 && devInfo.property.sw2 == 1 && devInfo.property.sw3 == 1 && devInfo.property.sw4 == 1) {
                                iconRes = R.drawable.homepage_io_234_normal;
                            } else {
                                iconRes = R.drawable.homepage_io_1234_normal;
                            }
                        } else {
                            iconRes = R.drawable.homepage_io_1234_off_offline;
                        }
                        break;
                    case 145:
                        // For 145 only the online flag is read. No sw field affects the image.
                        if (devInfo.property != null && devInfo.property.status == 1) {
                            iconRes = R.drawable.homepage_acpanel_normal;
                        } else {
                            iconRes = R.drawable.homepage_acpanel_offline;
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Database devices have no state of their own here. Each branch asks getSubDevStatus,
            // which finds the stored host with the same md5 and uses that host's status. If no
            // host list was saved, or the host is missing from it, the offline image is shown.
            case "database":
                switch (devInfo.sub_type) {
                    case 1:
                        if (getSubDevStatus(context, devInfo)) {
                            iconRes = R.drawable.homepage_kongtiao_normal;
                        } else {
                            iconRes = R.drawable.room_kongtiao_offline;
                        }
                        break;
                    case 2:
                        if (getSubDevStatus(context, devInfo)) {
                            iconRes = R.drawable.homepage_dianshi_normal;
                        } else {
                            iconRes = R.drawable.room_dianshi_offline;
                        }
                        break;
                    case 3:
                        if (getSubDevStatus(context, devInfo)) {
                            iconRes = R.drawable.homepage_jidinghe_normal;
                        } else {
                            iconRes = R.drawable.room_jidinghe_offline;
                        }
                        break;
                    case 7:
                        // Database sub_type 7 uses the iptv_on and iptv_ofline pair, which custom
                        // sub_type 8 shares below.
                        if (getSubDevStatus(context, devInfo)) {
                            iconRes = R.drawable.iptv_on;
                        } else {
                            iconRes = R.drawable.iptv_ofline;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case "custom":
                // Custom sub_types 1 to 3 reuse the online and offline pairs of database sub_types
                // 1 to 3. Each custom case also decides online state through getSubDevStatus.
                switch (devInfo.sub_type) {
                    case 0://自定义
                        if (getSubDevStatus(context, devInfo)) {
                            iconRes = R.drawable.room_zidingyi_normal;
                        } else {
                            iconRes = R.drawable.room_zidingyi_icon_offline;
                        }
                        break;
                    case 1://空调
                        if (getSubDevStatus(context, devInfo)) {
                            iconRes = R.drawable.homepage_kongtiao_normal;
                        } else {
                            iconRes = R.drawable.room_kongtiao_offline;
                        }
                        break;
                    case 2://电视机
                        if (getSubDevStatus(context, devInfo)) {
                            iconRes = R.drawable.homepage_dianshi_normal;
                        } else {
                            iconRes = R.drawable.room_dianshi_offline;
                        }
                        break;
                    case 3://机顶盒
                        if (getSubDevStatus(context, devInfo)) {
                            iconRes = R.drawable.homepage_jidinghe_normal;
                        } else {
                            iconRes = R.drawable.room_jidinghe_offline;
                        }
                        break;
                    case 4://窗帘
                        if (getSubDevStatus(context, devInfo)) {
                            iconRes = R.drawable.room_chuanglian_normal;
                        } else {
                            iconRes = R.drawable.room_chuanglian_offline;
                        }
                        break;
                    case 5://风扇
                        if (getSubDevStatus(context, devInfo)) {
                            iconRes = R.drawable.room_fengshan_icon_normal;
                        } else {
                            iconRes = R.drawable.room_fengshan_offline;
                        }
                        break;
                    case 6://音响
                        if (getSubDevStatus(context, devInfo)) {
                            iconRes = R.drawable.room_yinxiang_icon_normal;
                        } else {
                            iconRes = R.drawable.room_yinxiang_offline;
                        }
                        break;
                    case 7://灯
                        if (getSubDevStatus(context, devInfo)) {
                            iconRes = R.drawable.room_light_normal;
                        } else {
                            iconRes = R.drawable.room_light_offline;
                        }
                        break;
                    // Custom 8 reuses the iptv pair of database 7. Sub_types 9 to 12 each have an
                    // online/offline pair of their own.
                    case 8:
                        if (getSubDevStatus(context, devInfo)) {
                            iconRes = R.drawable.iptv_on;
                        } else {
                            iconRes = R.drawable.iptv_ofline;
                        }
                        break;
                    case 9:
                        if (getSubDevStatus(context, devInfo)) {
                            iconRes = R.drawable.ac_fan_rc_online;
                        } else {
                            iconRes = R.drawable.ac_fan_rc_offline;
                        }
                        break;
                    case 10:
                        if (getSubDevStatus(context, devInfo)) {
                            iconRes = R.drawable.projector_rc_online;
                        } else {
                            iconRes = R.drawable.projector_rc_offline;
                        }
                        break;
                    case 11:
                        if (getSubDevStatus(context, devInfo)) {
                            iconRes = R.drawable.air_clean_online;
                        } else {
                            iconRes = R.drawable.air_clean_offline;
                        }
                        break;
                    case 12:
                        if (getSubDevStatus(context, devInfo)) {
                            iconRes = R.drawable.one_key_rc_online;
                        } else {
                            iconRes = R.drawable.one_key_rc_offline;
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // iconRes always holds one of the drawable ids assigned above, so an unknown type returns
        // add_icon and never 0.
        return iconRes;
    }

    /**
     * 获取子设备的状态
     *
     * @return true：在线 false：离线
     */
    private static boolean getSubDevStatus(Context context, CloundDevInfo devInfo) {
        // Starts from offline. An empty or missing host list, or a device whose md5 matches no
        // host, therefore yields false.
        boolean isOnLine = false;
        List<CloundDevInfo> hosts = new ArrayList<>();
        // WIDGET_HOST_LIST holds only what saveHostList wrote, so this check depends on
        // buildWidgetDevs or getWidgetDevsData having run earlier. The JSON is parsed again on
        // every call, which means once for each database or custom device that is drawn.
        String result = SharePrefUtil.getString(context, "WIDGET_HOST_LIST", "");
        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            hosts = gson.fromJson(result, new CloundDevInfoListType().getType());
        }
        for (CloundDevInfo devInfoQuick : hosts) {
            // Matches by md5 through TextUtils.equals, which treats two nulls as equal, so a
            // device and a host that both lack an md5 count as a match. The loop stops at the
            // first host with that md5 even when that host is offline, so a later duplicate with
            // status 1 is never checked.
            if (TextUtils.equals(devInfoQuick.md5, devInfo.md5)) {
                // A matching host whose property is null counts as offline.
                if (devInfoQuick.property != null && devInfoQuick.property.status == 1) {
                    isOnLine = true;
                }
                break;
            }
        }
        Log.e("WidgetUtil", "getSubDevStatus: " + devInfo.name + (isOnLine ? "在线" : "离线"));
        return isOnLine;
    }

    /**
     * Returns the online image for a device type without reading property or the host list. It
     * therefore works for devices that carry no state, and it never checks status. Switch panels
     * get their all-channels-on image. Unknown types fall back to add_icon, like getDevDrawable.
     */
    public static int getDevDrawableOnline(CloundDevInfo devInfo) {
        int iconRes = R.drawable.add_icon;
        switch (devInfo.main_type) {
            case "sylarex":
                switch (devInfo.sub_type) {
                    case 3:
                    case 7:
                        iconRes = R.drawable.homepage_chazuo_normal;
                        break;
                    case 12:
                        // Sylarex 12 gets the curtain10 image, the top bucket of getDevDrawable's
                        // tens scale. Slave 97 below takes this same
                        // homepage_wifi_curtain10_normal image instead of a homepage_curtain
                        // image.
                        iconRes = R.drawable.homepage_wifi_curtain10_normal;
                        break;
                    case 14:
                        iconRes = R.drawable.icon_color_bulb_normal;
                        break;
                    case 16:
                        iconRes = R.drawable.light_strip_online;
                        break;
                    case 17:
                        iconRes = R.drawable.homepage_wifi_fb2_a_normal;
                        break;
                    case 18:
                        iconRes = R.drawable.homepage_wifi_fb2_ab_normal;
                        break;
                    case 19:
                        iconRes = R.drawable.homepage_wifi_fb2_abc_normal;
                        break;
                    case 20:
                        iconRes = R.drawable.homepage_wifi_io_1234_normal;
                        break;
                    default:
                        break;
                }
                break;
            case "slave":
                switch (devInfo.sub_type) {
                    case 97:
                        iconRes = R.drawable.homepage_wifi_curtain10_normal;
                        break;
                    case 49:
                    case 65:
                        iconRes = R.drawable.homepage_fb2_a_normal;
                        break;
                    case 50:
                    case 66:
                        iconRes = R.drawable.homepage_fb2_ab_normal;
                        break;
                    case 51:
                    case 67:
                        iconRes = R.drawable.homepage_fb2_abc_normal;
                        break;
                    // Here 48 shares the four-channel image of 52 and 68, while getDevDrawable has
                    // no case for 48.
                    case 48:
                    case 52:
                    case 68:
                        iconRes = R.drawable.homepage_io_1234_normal;
                        break;
                    case 145:
                        iconRes = R.drawable.homepage_acpanel_normal;
                        break;
                    default:
                        break;
                }
                break;
            case "database":
                switch (devInfo.sub_type) {
                    case 1:
                        iconRes = R.drawable.homepage_kongtiao_normal;
                        break;
                    case 2:
                        iconRes = R.drawable.homepage_dianshi_normal;
                        break;
                    case 3:
                        iconRes = R.drawable.homepage_jidinghe_normal;
                        break;
                    case 7:
                        iconRes = R.drawable.iptv_on;
                        break;
                    default:
                        break;
                }
                break;
            // The custom cases return the same images as the online branches of getDevDrawable, so
            // the two methods agree for every custom sub_type from 0 to 12.
            case "custom":
                switch (devInfo.sub_type) {
                    case 0://自定义
                        iconRes = R.drawable.room_zidingyi_normal;
                        break;
                    case 1://空调
                        iconRes = R.drawable.homepage_kongtiao_normal;
                        break;
                    case 2://电视机
                        iconRes = R.drawable.homepage_dianshi_normal;
                        break;
                    case 3://机顶盒
                        iconRes = R.drawable.homepage_jidinghe_normal;
                        break;
                    case 4://窗帘
                        iconRes = R.drawable.room_chuanglian_normal;
                        break;
                    case 5://风扇
                        iconRes = R.drawable.room_fengshan_icon_normal;
                        break;
                    case 6://音响
                        iconRes = R.drawable.room_yinxiang_icon_normal;
                        break;
                    case 7://灯
                        iconRes = R.drawable.room_light_normal;
                        break;
                    case 8:
                        iconRes = R.drawable.iptv_on;
                        break;
                    case 9:
                        iconRes = R.drawable.ac_fan_rc_online;
                        break;
                    case 10:
                        iconRes = R.drawable.projector_rc_online;
                        break;
                    case 11:
                        iconRes = R.drawable.air_clean_online;
                        break;
                    case 12:
                        iconRes = R.drawable.one_key_rc_online;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return iconRes;
    }

    /**
     * Splits the cloud device list in one pass. Supported devices become WidgetDevInfo entries,
     * with their key sets built now. Sylarex hosts (sub_type 1, 2, 10 and 11) go only into the
     * stored host list, never into the result. Other types are dropped. devList and each device's
     * main_type must be non-null.
     */
    public static List<WidgetDevInfo> buildWidgetDevs(Context context, List<CloundDevInfo> devList) {
        // hosts is built fresh on each call and stored once after the loop. The stored host list
        // therefore reflects only this devList, and a devList with no hosts clears it.
        List<CloundDevInfo> hosts = new ArrayList<>();
        List<WidgetDevInfo> list = new ArrayList<>();
        for (CloundDevInfo devInfo : devList) {
            // A WidgetDevInfo is made for every device but kept only for supported types. A kept
            // entry holds the same CloundDevInfo object from devList, not a copy, so later changes
            // to that object show through it.
            WidgetDevInfo widgetDevInfo = new WidgetDevInfo();
            switch (devInfo.main_type) {
                case "sylarex":
                    switch (devInfo.sub_type) {
                        case 3:
                        case 7:
                        case 12:
                        case 14:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                            widgetDevInfo.devInfo = devInfo;
                            // getKeyInfos runs once for each kept device. For custom sub_type 0
                            // this means one key request through GlobalData for each such device,
                            // made while the list is being built.
                            widgetDevInfo.keyInfos = getKeyInfos(context, devInfo);
                            list.add(widgetDevInfo);
                            break;
                        case 1:
                        case 2:
                        case 10:
                        case 11:
                            hosts.add(devInfo);
                            break;
                        default:
                            break;
                    }
                    break;
                case "slave":
                    switch (devInfo.sub_type) {
                        case 97:
                        case 145:
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 65:
                        case 66:
                        case 67:
                        case 68:
                            widgetDevInfo.devInfo = devInfo;
                            widgetDevInfo.keyInfos = getKeyInfos(context, devInfo);
                            list.add(widgetDevInfo);
                            break;
                        default:
                            break;
                    }
                    break;
                case "database":
                    // Only database sub_types 1, 2, 3 and 7 are kept. These are exactly the
                    // database types that getKeyInfos and getDevDrawable handle.
                    switch (devInfo.sub_type) {
                        case 1:
                        case 2:
                        case 3:
                        case 7:
                            widgetDevInfo.devInfo = devInfo;
                            widgetDevInfo.keyInfos = getKeyInfos(context, devInfo);
                            list.add(widgetDevInfo);
                            break;
                        default:
                            break;
                    }
                    break;
                case "custom":
                    // Custom sub_type 1 has no case, so such devices are dropped. getKeyInfos has
                    // no custom 1 key set either, even though getDevDrawable has an image for it.
                    switch (devInfo.sub_type) {
                        case 0:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                            widgetDevInfo.devInfo = devInfo;
                            widgetDevInfo.keyInfos = getKeyInfos(context, devInfo);
                            list.add(widgetDevInfo);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        // The host list is saved even when it is empty. That writes an empty string, so
        // getSubDevStatus reports every database and custom device offline until a later save that
        // contains hosts.
        saveHostList(context, hosts);
        return list;
    }

    /**
     * Builds the fixed key set that a device shows on the widget, one WidgetKeyInfo per key in
     * slot order. setUpSwitchView draws only the first four. Labels come from context.getString
     * now, so their text is fixed when the list is built. The cases match exactly the types
     * buildWidgetDevs keeps. Types without a case, such as custom 1, return an empty list. Every
     * entry passes false as its last argument.
     */
    private static List<WidgetKeyInfo> getKeyInfos(Context context, CloundDevInfo devInfo) {
        List<WidgetKeyInfo> keyInfoList = new ArrayList<>();
        switch (devInfo.main_type) {
            case "sylarex":
                switch (devInfo.sub_type) {
                    case 3:
                    case 7:
                        // Sylarex 3 and 7 get one key. For these types getKeyIcon ignores the key
                        // code and always returns ui_icon_switch_normal.
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.ui_icon_switch_normal, 1, 0, false));
                        break;
                    case 12:
                        // The three curtain keys are numbered 1, 2 and 3. getKeyIcon for sylarex
                        // 12 and slave 97 maps codes 1 and 2 and sends 3, or any other code, to
                        // the close image.
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_curtain_open), R.drawable.custom_key_curtain_open_selector, 1, 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_curtain_stop), R.drawable.custom_key_curtain_stop_selector, 2, 2, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_curtain_close), R.drawable.custom_key_curtain_close_selector, 3, 3, false));
                        break;
                    case 14:
                    case 16:
                        // Eleven keys whose codes are BulbModeType mode values. getKeyIcon gives
                        // the switch image only to the code equal to
                        // BulbModeType.SWITCH.getMode(), and custom_key_collect_selector to all
                        // the others. Only the first four keys reach a widget slot.
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.custom_key_switch_selector, 1, BulbModeType.SWITCH.getMode(), false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_bulb_dinner_mode), R.drawable.custom_key_collect_selector, 2, BulbModeType.DINNER.getMode(), false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_bulb_sunlight_mode), R.drawable.custom_key_collect_selector, 3, BulbModeType.SUNLIGHT.getMode(), false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_bulb_reading_mode), R.drawable.custom_key_collect_selector, 4, BulbModeType.READING.getMode(), false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_bulb_movie_mode), R.drawable.custom_key_collect_selector, 5, BulbModeType.MOVIE.getMode(), false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_bulb_sleep_mode), R.drawable.custom_key_collect_selector, 6, BulbModeType.SLEEP.getMode(), false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_bulb_3_chang_mode), R.drawable.custom_key_collect_selector, 7, BulbModeType.THREE_CHANGE.getMode(), false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_bulb_3_flash_mode), R.drawable.custom_key_collect_selector, 8, BulbModeType.THREE_FLASH.getMode(), false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_bulb_7_chang_mode), R.drawable.custom_key_collect_selector, 9, BulbModeType.SEVEN_CHANGE.getMode(), false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_bulb_7_flash_mode), R.drawable.custom_key_collect_selector, 10, BulbModeType.SEVEN_FLASH.getMode(), false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_bulb_7_gradient_mode), R.drawable.custom_key_collect_selector, 11, BulbModeType.SEVEN_GRADIENT.getMode(), false));
                        break;
                    case 17:
                        // Sylarex panel keys number their channels from 1 up to four, and every
                        // label is text_default_switch. These types take setKeyViews' plain mode,
                        // so the stored labels are shown instead of the fbs names.
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_a_off, 1, 1, false));
                        break;
                    case 18:
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_a_off, 1, 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_b_off, 2, 2, false));
                        break;
                    case 19:
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_a_off, 1, 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_b_off, 2, 2, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_c_off, 3, 3, false));
                        break;
                    case 20:
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_a_off, 1, 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_b_off, 2, 2, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_c_off, 3, 3, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_d_off, 4, 4, false));
                        break;
                    default:
                        break;
                }
                break;
            case "slave":
                switch (devInfo.sub_type) {
                    case 97:
                        // Same three curtain keys as sylarex 12, with the same numbering, so
                        // getKeyIcon handles both types the same way.
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_curtain_open), R.drawable.custom_key_curtain_open_selector, 1, 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_curtain_stop), R.drawable.custom_key_curtain_stop_selector, 2, 2, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_curtain_close), R.drawable.custom_key_curtain_close_selector, 3, 3, false));
                        break;
                    case 48:
                        // Sub_type 48 gets a single key for channel 1 with the io1 image.
                        // setUpSwitchView sends 48 to io mode, where the slot image follows sw1.
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_io1_normal, 1, 1, false));
                        break;
                    case 49:
                    case 65:
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_a_off, 1, 1, false));
                        break;
                    case 50:
                    case 66:
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_a_off, 1, 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_b_off, 2, 2, false));
                        break;
                    case 51:
                    case 67:
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_a_off, 1, 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_b_off, 2, 2, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_c_off, 3, 3, false));
                        break;
                    // Sub_type 68 gets the four-channel fb2 key set, while 52 gets the io images.
                    // This matches setUpSwitchView, which draws 68 in fb2 mode and 52 in io mode.
                    case 68:
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_a_off, 1, 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_b_off, 2, 2, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_c_off, 3, 3, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_fb2_d_off, 4, 4, false));
                        break;
                    case 52:
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_io1_normal, 1, 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_io2_normal, 2, 2, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_io3_normal, 3, 3, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.homequick_io4_normal, 4, 4, false));
                        break;
                    case 145:
                        // The 145 codes 1 to 5 line up with getKeyIcon's slave 145 chain: 1 is
                        // switch, 2 is mode, 3 is winddir, 4 is up, and anything else is down.
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_switch), R.drawable.custom_key_switch_selector, 1, 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_model), R.drawable.custom_key_mode_selector, 2, 2, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_manual_wind_speed), R.drawable.custom_key_winddir_selector, 3, 3, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_tem_up), R.drawable.custom_key_up_selector, 4, 4, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_tem_down), R.drawable.custom_key_down_selector, 5, 5, false));
                        break;
                    default:
                        break;
                }
                break;
            case "database":
                switch (devInfo.sub_type) {
                    case 1: {
                        // Database sub_type 1 uses codes 1 to 6. These line up with getKeyIcon's
                        // database 1 chain, which sends 6 and any unknown code to the down image.
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_switch), R.drawable.custom_key_switch_selector, 0, 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_model), R.drawable.custom_key_mode_selector, 0, 2, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_manual_wind_dir), R.drawable.custom_key_winddir_selector, 0, 3, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_manual_wind_speed), R.drawable.custom_key_windspeed2_selector, 0, 4, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_tem_up), R.drawable.custom_key_up_selector, 0, 5, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_tem_down), R.drawable.custom_key_down_selector, 0, 6, false));
                        break;
                    }
                    case 2: {
                        // The television codes do not follow label order. Each one matches a case
                        // in getTvKeyIcon, for example 37 with the mute image and 15 with ctl0.
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_switch), R.drawable.custom_key_switch_selector, 0, 0, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_mute), R.drawable.custom_key_mute_selector, 0, 37, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_tv_avtv), R.drawable.custom_key_tvav_selector, 0, 31, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_vol_plus), R.drawable.custom_key_volup_selector, 0, 33, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_vol_minus), R.drawable.custom_key_voldown_selector, 0, 34, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_ch_plus), R.drawable.custom_key_chup_selector, 0, 35, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_ch_minus), R.drawable.custom_key_chdown_selector, 0, 36, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_ok), R.drawable.custom_key_ok_selector, 0, 32, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_left), R.drawable.custom_key_left_selector, 0, 27, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_right), R.drawable.custom_key_right_selector, 0, 28, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_up), R.drawable.custom_key_up_selector, 0, 25, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_down), R.drawable.custom_key_down_selector, 0, 26, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_screen), R.drawable.custom_key_mode_selector, 0, 30, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_menu), R.drawable.custom_key_menu_selector, 0, 29, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_mode), R.drawable.custom_key_set_selector, 0, 3, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_sleep), R.drawable.custom_key_sleep_selector, 0, 4, false));

                        // Digit keys use literal text from "1" to "0" rather than string
                        // resources, so these labels do not change with the app's language.
                        keyInfoList.add(new WidgetKeyInfo("1", R.drawable.custom_key_ctl1_selector, 0, 5, false));
                        keyInfoList.add(new WidgetKeyInfo("2", R.drawable.custom_key_ctl2_selector, 0, 6, false));
                        keyInfoList.add(new WidgetKeyInfo("3", R.drawable.custom_key_ctl3_selector, 0, 7, false));
                        keyInfoList.add(new WidgetKeyInfo("4", R.drawable.custom_key_ctl4_selector, 0, 8, false));
                        keyInfoList.add(new WidgetKeyInfo("5", R.drawable.custom_key_ctl5_selector, 0, 9, false));
                        keyInfoList.add(new WidgetKeyInfo("6", R.drawable.custom_key_ctl6_selector, 0, 10, false));
                        keyInfoList.add(new WidgetKeyInfo("7", R.drawable.custom_key_ctl7_selector, 0, 11, false));
                        keyInfoList.add(new WidgetKeyInfo("8", R.drawable.custom_key_ctl8_selector, 0, 12, false));
                        keyInfoList.add(new WidgetKeyInfo("9", R.drawable.custom_key_ctl9_selector, 0, 13, false));
                        keyInfoList.add(new WidgetKeyInfo("0", R.drawable.custom_key_ctl0_selector, 0, 15, false));
                        break;
                    }
                    case 3: {
                        // The set-top codes match getStbKeyIcon. Digits "1" to "9" use 0 to 8, "0"
                        // uses 9, and 12 goes with text_stb_wait and the switch image.
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_stb_wait), R.drawable.custom_key_switch_selector, 0, 12, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_mute), R.drawable.custom_key_mute_selector, 0, 33, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_setting), R.drawable.custom_key_set_selector, 0, 45, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_vol_plus), R.drawable.custom_key_volup_selector, 0, 15, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_vol_minus), R.drawable.custom_key_voldown_selector, 0, 16, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_ch_plus), R.drawable.custom_key_chup_selector, 0, 13, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_ch_minus), R.drawable.custom_key_chdown_selector, 0, 14, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_ok), R.drawable.custom_key_ok_selector, 0, 21, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_left), R.drawable.custom_key_left_selector, 0, 19, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_right), R.drawable.custom_key_right_selector, 0, 20, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_up), R.drawable.custom_key_up_selector, 0, 17, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_down), R.drawable.custom_key_down_selector, 0, 18, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_menu), R.drawable.custom_key_menu_selector, 0, 23, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_favourite), R.drawable.custom_key_collect_selector, 14, 34, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_back), R.drawable.custom_key_return_selector, 0, 28, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_exit), R.drawable.custom_key_exit_selector, 0, 22, false));

                        keyInfoList.add(new WidgetKeyInfo("1", R.drawable.custom_key_ctl1_selector, 0, 0, false));
                        keyInfoList.add(new WidgetKeyInfo("2", R.drawable.custom_key_ctl2_selector, 0, 1, false));
                        keyInfoList.add(new WidgetKeyInfo("3", R.drawable.custom_key_ctl3_selector, 0, 2, false));
                        keyInfoList.add(new WidgetKeyInfo("4", R.drawable.custom_key_ctl4_selector, 0, 3, false));
                        keyInfoList.add(new WidgetKeyInfo("5", R.drawable.custom_key_ctl5_selector, 0, 4, false));
                        keyInfoList.add(new WidgetKeyInfo("6", R.drawable.custom_key_ctl6_selector, 0, 5, false));
                        keyInfoList.add(new WidgetKeyInfo("7", R.drawable.custom_key_ctl7_selector, 0, 6, false));
                        keyInfoList.add(new WidgetKeyInfo("8", R.drawable.custom_key_ctl8_selector, 0, 7, false));
                        keyInfoList.add(new WidgetKeyInfo("9", R.drawable.custom_key_ctl9_selector, 0, 8, false));
                        keyInfoList.add(new WidgetKeyInfo("0", R.drawable.custom_key_ctl0_selector, 0, 9, false));
                        break;
                    }
                    case 7: {
                        // These codes follow getRemoteKeyIcon. The switch key's code 0 has no case
                        // there, so it still gets the switch image through that method's default.
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_switch), R.drawable.custom_key_switch_selector, 0, 0, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_setting), R.drawable.custom_key_set_selector, 0, 11, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_ok), R.drawable.custom_key_ok_selector, 0, 5, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_left), R.drawable.custom_key_left_selector, 0, 3, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_right), R.drawable.custom_key_right_selector, 0, 4, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_up), R.drawable.custom_key_up_selector, 0, 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_down), R.drawable.custom_key_down_selector, 0, 2, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_app_home), R.drawable.custom_key_exit_selector, 0, 7, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_back), R.drawable.custom_key_return_selector, 0, 8, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_menu), R.drawable.custom_key_menu_selector, 0, 6, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_vol_plus), R.drawable.custom_key_volup_selector, 0, 9, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_vol_minus), R.drawable.custom_key_voldown_selector, 0, 10, false));
                        break;
                    }
                    default:
                        break;
                }
                break;
            case "custom":
                switch (devInfo.sub_type) {
                    case 0: {
                        // custom remote: keys come from the device's stored key list
                        GlobalData.soLib.rcHandle.thinkerKeyGetReq(GlobalData.currentHome.mHomeId, devInfo.device_id);
                        List<KeyInfo> customKeys = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, devInfo.device_id);
                        for (KeyInfo keyInfo : customKeys) {
                            // Copies each stored key's name and id in order. The second argument
                            // gets mIcon.ordinal() instead of a drawable id. getKeyIcon for custom
                            // sub_type 0 later passes keyInfo.icon to getCtrlKeyIcon, which uses
                            // it as an index into KeyType.values().
                            keyInfoList.add(new WidgetKeyInfo(keyInfo.mName, keyInfo.mIcon.ordinal(), 0, keyInfo.mKeyId, false));
                        }
                        break;
                    }
                    case 2:
                        // Custom codes are a KeyType ordinal plus one, and getKeyIcon subtracts
                        // the one before calling getCtrlKeyIcon. Trace: with n as the ordinal of
                        // KeyType.CTL_MUTE, the mute key is stored as n + 1 and drawn from
                        // values()[n], which is the mute image.
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_switch), R.drawable.custom_key_switch_selector, 0, KeyType.CTL_SWITCH.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_mute), R.drawable.custom_key_mute_selector, 0, KeyType.CTL_MUTE.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_tv_avtv), R.drawable.custom_key_tvav_selector, 0, KeyType.CTL_AVTV.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_vol_plus), R.drawable.custom_key_volup_selector, 0, KeyType.CTL_VOL_UP.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_vol_minus), R.drawable.custom_key_voldown_selector, 0, KeyType.CTL_VOL_DOWN.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_ch_plus), R.drawable.custom_key_chup_selector, 0, KeyType.CTL_CH_UP.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_ch_minus), R.drawable.custom_key_chdown_selector, 0, KeyType.CTL_CH_DOWN.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_ok), R.drawable.custom_key_ok_selector, 0, KeyType.CTL_OK.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_left), R.drawable.custom_key_left_selector, 0, KeyType.CTL_LEFT.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_right), R.drawable.custom_key_right_selector, 0, KeyType.CTL_RIGHT.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_up), R.drawable.custom_key_up_selector, 0, KeyType.CTL_UP.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_down), R.drawable.custom_key_down_selector, 0, KeyType.CTL_DOWN.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_screen), R.drawable.custom_key_mode_selector, 0, KeyType.CTL_MODE.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_menu), R.drawable.custom_key_menu_selector, 0, KeyType.CTL_MENU.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_mode), R.drawable.custom_key_set_selector, 0, KeyType.CTL_SET.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_sleep), R.drawable.custom_key_sleep_selector, 0, KeyType.CTL_SLEEP.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo("1", R.drawable.custom_key_ctl1_selector, 0, KeyType.CTL_1.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("2", R.drawable.custom_key_ctl2_selector, 0, KeyType.CTL_2.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("3", R.drawable.custom_key_ctl3_selector, 0, KeyType.CTL_3.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("4", R.drawable.custom_key_ctl4_selector, 0, KeyType.CTL_4.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("5", R.drawable.custom_key_ctl5_selector, 0, KeyType.CTL_5.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("6", R.drawable.custom_key_ctl6_selector, 0, KeyType.CTL_6.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("7", R.drawable.custom_key_ctl7_selector, 0, KeyType.CTL_7.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("8", R.drawable.custom_key_ctl8_selector, 0, KeyType.CTL_8.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("9", R.drawable.custom_key_ctl9_selector, 0, KeyType.CTL_9.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("0", R.drawable.custom_key_ctl0_selector, 0, KeyType.CTL_0.ordinal() + 1, false));
                        break;
                    case 3:
                        // Custom set-top keys use KeyType constants, so their codes differ from
                        // the literal codes of database sub_type 3. They are drawn through
                        // getCtrlKeyIcon, not getStbKeyIcon.
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_stb_wait), R.drawable.custom_key_switch_selector, 0, KeyType.CTL_SWITCH.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_mute), R.drawable.custom_key_mute_selector, 0, KeyType.CTL_MUTE.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_setting), R.drawable.custom_key_set_selector, 0, KeyType.CTL_SET.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_vol_plus), R.drawable.custom_key_volup_selector, 0, KeyType.CTL_VOL_UP.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_vol_minus), R.drawable.custom_key_voldown_selector, 0, KeyType.CTL_VOL_DOWN.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_ch_plus), R.drawable.custom_key_chup_selector, 0, KeyType.CTL_CH_UP.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_ch_minus), R.drawable.custom_key_chdown_selector, 0, KeyType.CTL_CH_DOWN.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_ok), R.drawable.custom_key_ok_selector, 0, KeyType.CTL_OK.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_left), R.drawable.custom_key_left_selector, 0, KeyType.CTL_LEFT.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_right), R.drawable.custom_key_right_selector, 0, KeyType.CTL_RIGHT.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_up), R.drawable.custom_key_up_selector, 0, KeyType.CTL_UP.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_down), R.drawable.custom_key_down_selector, 0, KeyType.CTL_DOWN.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_menu), R.drawable.custom_key_menu_selector, 0, KeyType.CTL_MENU.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_favourite), R.drawable.custom_key_collect_selector, 14, KeyType.CTL_COLLECT.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_back), R.drawable.custom_key_return_selector, 0, KeyType.CTL_RETURN.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_exit), R.drawable.custom_key_exit_selector, 0, KeyType.CTL_EXIT.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo("1", R.drawable.custom_key_ctl1_selector, 0, KeyType.CTL_1.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("2", R.drawable.custom_key_ctl2_selector, 0, KeyType.CTL_2.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("3", R.drawable.custom_key_ctl3_selector, 0, KeyType.CTL_3.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("4", R.drawable.custom_key_ctl4_selector, 0, KeyType.CTL_4.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("5", R.drawable.custom_key_ctl5_selector, 0, KeyType.CTL_5.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("6", R.drawable.custom_key_ctl6_selector, 0, KeyType.CTL_6.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("7", R.drawable.custom_key_ctl7_selector, 0, KeyType.CTL_7.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("8", R.drawable.custom_key_ctl8_selector, 0, KeyType.CTL_8.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("9", R.drawable.custom_key_ctl9_selector, 0, KeyType.CTL_9.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo("0", R.drawable.custom_key_ctl0_selector, 0, KeyType.CTL_0.ordinal() + 1, false));
                        break;
                    case 4:
                        // The curtain keys here are KeyType codes, unlike the 1 to 3 numbering of
                        // sylarex 12 and slave 97, so getCtrlKeyIcon picks their open, stop and
                        // close images.
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_curtain_open), R.drawable.custom_key_curtain_open_selector, 0, KeyType.CTL_CURTAIN_OPEN.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_curtain_stop), R.drawable.custom_key_curtain_stop_selector, 0, KeyType.CTL_CURTAIN_STOP.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_curtain_close), R.drawable.custom_key_curtain_close_selector, 0, KeyType.CTL_CURTAIN_CLOSE.ordinal() + 1, false));
                        break;
                    case 5:
                        // Custom 5 and 9 start with the same four keys, built from CTL_SWITCH,
                        // CTL_WIND_SPEED, CTL_WIND_DIR and CTL_WIND_CLASS. Custom 5 then adds
                        // CTL_TIME, while 9 adds CTL_O2 before CTL_TIME and five more keys after
                        // it.
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.custom_key_switch_selector, 0, KeyType.CTL_SWITCH.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_manual_wind_speed), R.drawable.custom_key_windspeed2_selector, 0, KeyType.CTL_WIND_SPEED.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_manual_wind_dir), R.drawable.custom_key_winddir_selector, 0, KeyType.CTL_WIND_DIR.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_manual_wind_class), R.drawable.custom_key_windclass_selector, 0, KeyType.CTL_WIND_CLASS.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_timing), R.drawable.custom_key_time_selector, 0, KeyType.CTL_TIME.ordinal() + 1, false));
                        break;
                    case 6:
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.custom_key_switch_selector, 0, KeyType.CTL_SWITCH.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_moveout), R.drawable.custom_key_moveout_selector, 0, KeyType.CTL_MOVE_OUT.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_vol_plus), R.drawable.custom_key_volup_selector, 0, KeyType.CTL_VOL_UP.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_vol_minus), R.drawable.custom_key_voldown_selector, 0, KeyType.CTL_VOL_DOWN.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_ch_plus), R.drawable.custom_key_chup_selector, 0, KeyType.CTL_CH_UP.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_ch_minus), R.drawable.custom_key_chdown_selector, 0, KeyType.CTL_CH_DOWN.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_ok), R.drawable.custom_key_ok_selector, 0, KeyType.CTL_OK.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_left), R.drawable.custom_key_left_selector, 0, KeyType.CTL_LEFT.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_right), R.drawable.custom_key_right_selector, 0, KeyType.CTL_RIGHT.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_up), R.drawable.custom_key_up_selector, 0, KeyType.CTL_UP.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_down), R.drawable.custom_key_down_selector, 0, KeyType.CTL_DOWN.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_repeat), R.drawable.custom_key_repeat_selector, 0, KeyType.CTL_REPEAT.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_random), R.drawable.custom_key_random_selector, 14, KeyType.CTL_RANDOM.ordinal() + 1, false));
                        break;
                    case 7:
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_light_on), R.drawable.custom_key_light_on_selector, 0, KeyType.CTL_LIGHT_ON.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_light_off), R.drawable.custom_key_light_off_selector, 14, KeyType.CTL_LIGHT_OFF.ordinal() + 1, false));
                        break;
                    case 8:
                        // Custom 8 and 10 build the same twelve keys in the same order. Only their
                        // device images differ.
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_switch), R.drawable.custom_key_switch_selector, 0, KeyType.CTL_SWITCH.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_setting), R.drawable.custom_key_set_selector, 0, KeyType.CTL_SET.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_ok), R.drawable.custom_key_ok_selector, 0, KeyType.CTL_OK.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_left), R.drawable.custom_key_left_selector, 0, KeyType.CTL_LEFT.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_right), R.drawable.custom_key_right_selector, 0, KeyType.CTL_RIGHT.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_up), R.drawable.custom_key_up_selector, 0, KeyType.CTL_UP.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_down), R.drawable.custom_key_down_selector, 0, KeyType.CTL_DOWN.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_app_home), R.drawable.custom_key_exit_selector, 0, KeyType.CTL_HOME.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_back), R.drawable.custom_key_return_selector, 0, KeyType.CTL_RETURN.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_menu), R.drawable.custom_key_menu_selector, 0, KeyType.CTL_MENU.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_vol_plus), R.drawable.custom_key_volup_selector, 0, KeyType.CTL_VOL_UP.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_vol_minus), R.drawable.custom_key_voldown_selector, 0, KeyType.CTL_VOL_DOWN.ordinal() + 1, false));
                        break;
                    case 9:
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_switch), R.drawable.custom_key_switch_selector, 0, KeyType.CTL_SWITCH.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_manual_wind_speed), R.drawable.custom_key_windspeed2_selector, 0, KeyType.CTL_WIND_SPEED.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_manual_wind_dir), R.drawable.custom_key_winddir_selector, 0, KeyType.CTL_WIND_DIR.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_manual_wind_class), R.drawable.custom_key_windclass_selector, 0, KeyType.CTL_WIND_CLASS.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_o2), R.drawable.custom_key_o2_selector, 0, KeyType.CTL_O2.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_timing), R.drawable.custom_key_time_selector, 0, KeyType.CTL_TIME.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_cool_wind), R.drawable.custom_key_coolwind_selector, 0, KeyType.CTL_COOL_WIND.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_mute), R.drawable.custom_key_mute_selector, 0, KeyType.CTL_MUTE.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_ctl_light), R.drawable.custom_key_led_selector, 0, KeyType.CTL_LED.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_ctl_heat), R.drawable.custom_key_heat_selector, 0, KeyType.CTL_HOT_WIND.ordinal() + 1, false));
                        break;
                    case 10:
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_switch), R.drawable.custom_key_switch_selector, 0, KeyType.CTL_SWITCH.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_setting), R.drawable.custom_key_set_selector, 0, KeyType.CTL_SET.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_ok), R.drawable.custom_key_ok_selector, 0, KeyType.CTL_OK.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_left), R.drawable.custom_key_left_selector, 0, KeyType.CTL_LEFT.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_right), R.drawable.custom_key_right_selector, 0, KeyType.CTL_RIGHT.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_up), R.drawable.custom_key_up_selector, 0, KeyType.CTL_UP.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_down), R.drawable.custom_key_down_selector, 0, KeyType.CTL_DOWN.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_app_home), R.drawable.custom_key_exit_selector, 0, KeyType.CTL_HOME.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_back), R.drawable.custom_key_return_selector, 0, KeyType.CTL_RETURN.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_menu), R.drawable.custom_key_menu_selector, 0, KeyType.CTL_MENU.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_vol_plus), R.drawable.custom_key_volup_selector, 0, KeyType.CTL_VOL_UP.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_vol_minus), R.drawable.custom_key_voldown_selector, 0, KeyType.CTL_VOL_DOWN.ordinal() + 1, false));
                        break;
                    case 11:
                        // Only the first four keys, built from CTL_SWITCH, CTL_AUTO, CTL_UP and
                        // CTL_DOWN, reach a widget slot. setKeyViews' plain mode never draws the
                        // later entries.
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_switch), R.drawable.custom_key_switch_selector, 0, KeyType.CTL_SWITCH.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_ac_mode_auto), R.drawable.custom_key_auto_selector, 0, KeyType.CTL_AUTO.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_up), R.drawable.custom_key_up_selector, 0, KeyType.CTL_UP.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.default_tv_down), R.drawable.custom_key_down_selector, 0, KeyType.CTL_DOWN.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_default_tv_sleep), R.drawable.custom_key_sleep_selector, 0, KeyType.CTL_SLEEP.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_timing), R.drawable.custom_key_time_selector, 0, KeyType.CTL_TIME.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_manual_wind_speed), R.drawable.custom_key_windspeed2_selector, 0, KeyType.CTL_WIND_SPEED.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_o2), R.drawable.custom_key_o2_selector, 0, KeyType.CTL_O2.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_ctl_light), R.drawable.custom_key_led_selector, 0, KeyType.CTL_LED.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_ctl_fresh), R.drawable.custom_key_fresh_selector, 0, KeyType.CTL_FRESH.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_ctl_power_save), R.drawable.custom_key_power_save_selector, 0, KeyType.CTL_POWER_SAVE.ordinal() + 1, false));

                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_ctl_purity), R.drawable.custom_key_purity_selector, 0, KeyType.CTL_PURITY.ordinal() + 1, false));
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_ctl_deodorate), R.drawable.custom_key_deodorate_selector, 0, KeyType.CTL_DEODORATE.ordinal() + 1, false));
                        break;
                    case 12:
                        keyInfoList.add(new WidgetKeyInfo(context.getString(R.string.text_irlib_label_switch), R.drawable.custom_key_switch_selector, 0, KeyType.CTL_SWITCH.ordinal() + 1, false));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Returns a new list on each call, and an empty list, never null, for unknown types.
        // setUpSwitchView leaves slot visibility unchanged for such an empty list.
        return keyInfoList;
    }

    /**
     * Loads the scene list stored under WIDGET_SCENE_LIST with curHomeId appended. Unlike
     * getQuickCtrlDevList, the home id comes from the caller, not from CHOOSE_HOME_ID. Nothing
     * stored gives an empty list instead of null.
     */
    public static List<CloundSceneInfo> getCtrlSceneList(Context context, String curHomeId) {
        List<CloundSceneInfo> list = new ArrayList<>();
        String result = SharePrefUtil.getString(context, "WIDGET_SCENE_LIST" + curHomeId, "");
        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            // CloundSceneInfoListType supplies the generic list type so that Gson builds
            // CloundSceneInfo objects instead of untyped maps.
            list = gson.fromJson(result, new CloundSceneInfoListType().getType());
        }
        Log.e("getCtrlSceneList", "list.size() =  " + list.size());
        return list;
    }

    /**
     * Maps a scene's icon number to one of 29 drawables by array position, so sceneInfo.icon must
     * be from 0 to 28; for example, icon 3 gives scene_sleep. A value outside that range throws
     * ArrayIndexOutOfBoundsException. The array is rebuilt on every call, and its order must stay
     * in step with the stored icon numbers.
     */
    public static int getSceneIcon(CloundSceneInfo sceneInfo) {
        int[] icons = new int[]{
                R.drawable.scene_gohome,
                R.drawable.scene_leavehome,
                R.drawable.scene_getup,
                R.drawable.scene_sleep,
                R.drawable.scene_eat,
                R.drawable.scene_work,
                R.drawable.scene_sports,
                R.drawable.scene_film,
                R.drawable.scene_music,
                R.drawable.scene_visitor,
                R.drawable.scene_reading,
                R.drawable.scene_shading,
                R.drawable.scene_relax,
                R.drawable.scene_recreation,
                R.drawable.scene_meeting,
                R.drawable.scene_purift,
                R.drawable.scene_arefaction,
                R.drawable.scene_humidification,
                R.drawable.scene_cool,
                R.drawable.scene_heat,
                R.drawable.scene_wind,
                R.drawable.scene_clean,
                R.drawable.scene_lightoff,
                R.drawable.scene_lighton,
                R.drawable.scene_kaimenkaideng_nor,
                R.drawable.scene_renlaikaideng_nor,
                R.drawable.scene_renzouguandeng_nor,
                R.drawable.scene_kaimenkaikongtiao_nor,
                R.drawable.scene_zidingyi_nor};
        return icons[sceneInfo.icon];
    }

    /**
     * Opens this app's launcher activity. It queries every ACTION_MAIN activity in
     * CATEGORY_LAUNCHER, keeps the first one whose package is this app's, and pins the intent to
     * it with an explicit component.
     */
    public static void launchHomeActivity(Context context) {
        String pkgName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a context that is
        // not an Activity. RESET_TASK_IF_NEEDED resets the app's existing task when it is brought
        // forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // The query returns launcher activities of every installed app, so the package check below
        // narrows the result to this one.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent,
                PackageManager.GET_ACTIVITIES);
        String className = null;
        for (int i = 0; i < resolveInfos.size(); i++) {
            ResolveInfo resolveInfo = resolveInfos.get(i);
            // The first match wins. If the app has several launcher activities, the order the
            // package manager returns decides which one opens.
            if (resolveInfo.activityInfo.packageName.equals(pkgName)) {
                className = resolveInfo.activityInfo.name;
                break;
            }
        }
        if (TextUtils.isEmpty(className)) {
            intent = null;
        } else {
            // The explicit component makes the intent resolve straight to the activity found
            // above, without another lookup among all matching activities.
            intent.setComponent(new ComponentName(pkgName, className));
        }
        context.startActivity(intent);
    }

    /**
     * Refreshes the chosen home's stored widget devices from a cloud response. When the parsed
     * result has devices, the sylarex hosts are saved, and each stored widget device is matched by
     * device_id to its fresh CloundDevInfo while keeping its stored keyInfos. Stored devices
     * missing from the response are dropped, and the order follows the stored list. The outcome is
     * written back under the same key and returned. Example: stored ids 5 then 9, and a response
     * with ids 9, 5 and one host, give entries for 5 then 9 and a host list of one.
     */
    public static List<WidgetDevInfo> getWidgetDevsData(Context context, String result) {
        Log.e("WidgetUtil", "getWidgetDevsData: result = " + result);
        List<CloundDevInfo> hosts = new ArrayList<>();
        List<WidgetDevInfo> quikDevs = new ArrayList<>();
        List<WidgetDevInfo> widgetDevs = new ArrayList<>();
        // The home id is read once, so the load and the final write use the same key.
        String curHomeID = SharePrefUtil.getString(context, "CHOOSE_HOME_ID", "");
        String widgetDevsStr = SharePrefUtil.getString(context, "WIDGET_DEV_LIST" + curHomeID, "");
        if (!TextUtils.isEmpty(widgetDevsStr)) {
            Gson gson = new Gson();
            quikDevs = gson.fromJson(widgetDevsStr, new WidgetDevInfoListTypeCopy().getType());
        }
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, so such a response skips the whole refresh
        // block below.
        GetDeviceResult deviceResult = gson.fromJson(result, GetDeviceResult.class);
        // With no devices, neither the host save nor the matching runs, so the stored host list
        // stays as it was. The widget list is still overwritten with an empty string after the
        // block.
        if (deviceResult != null && deviceResult.devices != null && !deviceResult.devices.isEmpty()) {
            for (CloundDevInfo devInfo : deviceResult.devices) {
                // Every device in the response needs a non-null main_type, because equals is
                // called on it. Only sub_types 1, 2, 10 and 11 count as hosts, the same set
                // buildWidgetDevs uses.
                if (devInfo.main_type.equals("sylarex")
                        && (devInfo.sub_type == 1
                        || devInfo.sub_type == 2
                        || devInfo.sub_type == 10
                        || devInfo.sub_type == 11)) {
                    hosts.add(devInfo);
                }
            }
            // Saved before matching, and replaced even when no hosts were found, so
            // getSubDevStatus sees only the hosts from this response.
            saveHostList(context, hosts);
            for (WidgetDevInfo quikDev : quikDevs) {
                for (CloundDevInfo devInfo : deviceResult.devices) {
                    // The inner loop stops at the first device with the same device_id. A device
                    // stored twice in the widget list still yields two entries, one for each
                    // stored copy.
                    if (devInfo.device_id == quikDev.devInfo.device_id) {
                        WidgetDevInfo devInfo1 = new WidgetDevInfo();
                        devInfo1.devInfo = devInfo;
                        // keyInfos are carried over from the stored entry instead of being rebuilt
                        // with getKeyInfos. Key sets therefore stay as they were first stored, and
                        // only the device state is refreshed.
                        devInfo1.keyInfos = quikDev.keyInfos;
                        widgetDevs.add(devInfo1);
                        break;
                    }
                }
            }
        }
        // An empty result is stored as an empty string, which getQuickCtrlDevList reads as no
        // devices.
        if (widgetDevs.size() > 0) {
            SharePrefUtil.saveString(context, "WIDGET_DEV_LIST" + curHomeID, new Gson().toJson(widgetDevs));
        } else {
            SharePrefUtil.saveString(context, "WIDGET_DEV_LIST" + curHomeID, "");
        }
        return widgetDevs;
    }

    /**
     * Fills the four switch slots of one widget item. First it sets slot visibility from the
     * number of keys, then it routes by main_type and sub_type to the code that sets images and
     * labels. A null widgetDevInfo or devInfo leaves remoteViews untouched, and keyInfos must be
     * non-null. Example: a slave 50 device with two keys shows slots 1 and 2, hides slots 3 and 4,
     * and draws both through fb2 mode.
     */
    public static void setUpSwitchView(Context context, WidgetDevInfo widgetDevInfo, RemoteViews remoteViews) {
        if (widgetDevInfo == null || widgetDevInfo.devInfo == null) {
            return;
        }
        CloundDevInfo devInfo = widgetDevInfo.devInfo;
        // Only sizes 1 to 4 change visibility. An empty key list, or one with more than four keys
        // such as the eleven bulb keys, leaves whatever visibility the layout or earlier calls
        // set.
        switch (widgetDevInfo.keyInfos.size()) {
            case 1:
                remoteViews.setViewVisibility(R.id.switch1, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.switch2, View.GONE);
                remoteViews.setViewVisibility(R.id.switch3, View.GONE);
                remoteViews.setViewVisibility(R.id.switch4, View.GONE);
                break;
            case 2:
                remoteViews.setViewVisibility(R.id.switch1, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.switch2, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.switch3, View.GONE);
                remoteViews.setViewVisibility(R.id.switch4, View.GONE);
                break;
            case 3:
                remoteViews.setViewVisibility(R.id.switch1, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.switch2, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.switch3, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.switch4, View.GONE);
                break;
            case 4:
                remoteViews.setViewVisibility(R.id.switch1, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.switch2, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.switch3, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.switch4, View.VISIBLE);
                break;
            default:
                break;
        }
        switch (devInfo.main_type) {
            case "sylarex":
                switch (devInfo.sub_type) {
                    case 3:
                    case 7:
                        // Sub_types 3 and 7 read property.sw, a field separate from sw1 to sw4,
                        // and so need a non-null property. Their label is always
                        // text_default_switch.
                        Log.e("WidgetUtil", "setUpSwitchView: devInfo.property.sw = " + devInfo.property.sw);
                        remoteViews.setImageViewResource(R.id.switch1_img, devInfo.property.sw == 1 ? R.drawable.homequick_socket_on_selector : R.drawable.homequick_socket_off_selector);
                        remoteViews.setTextViewText(R.id.switch1_tv, context.getString(R.string.text_default_switch));
                        break;
                    // Sylarex curtains, bulbs and switch panels all take the plain branch. Their
                    // slot images come from getKeyIcon, which gives fixed off images for panels,
                    // rather than from the live sw1 to sw4 values. Only the slave panels below
                    // draw live channel state.
                    case 12:
                    case 14:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                        setKeyViews(context, remoteViews, widgetDevInfo, false, false);
                        break;
                    default:
                        break;
                }
                break;
            case "slave":
                // The flags passed to setKeyViews decide which image family shows the live channel
                // state. 49 to 51 and 65 to 68 use the fb2 selectors, 48 and 52 use the io
                // selectors, and 97 and 145 use getKeyIcon.
                switch (devInfo.sub_type) {
                    case 49:
                    case 50:
                    case 51:
                    case 65:
                    case 66:
                    case 67:
                    case 68:
                        setKeyViews(context, remoteViews, widgetDevInfo, true, false);
                        break;
                    case 48:
                    case 52:
                        setKeyViews(context, remoteViews, widgetDevInfo, false, true);
                        break;
                    case 97:
                    case 145:
                        setKeyViews(context, remoteViews, widgetDevInfo, false, false);
                        break;
                    default:
                        break;
                }
                break;
            case "database":
            // Database and custom devices always take the plain mode, where images come from
            // getKeyIcon and labels from the stored key names, with no live state.
            case "custom":
                setKeyViews(context, remoteViews, widgetDevInfo, false, false);
                break;
            default:
                break;
        }
    }

    /**
     * Writes an image and a label for each key into slots switch1 to switch4, in one of three
     * modes. In fb2 and io modes the slot is the key's list position and the key's road picks the
     * channel. That channel's sw value picks the on or off selector, and when devInfo.fbs is
     * non-empty, the fbs entry at road minus one gives the label. Roads 1 to 3 are explicit, and
     * every other road is treated as channel 4. If both flags are true, fb2 mode wins.
     */
    private static void setKeyViews(Context context, RemoteViews remoteViews, WidgetDevInfo widgetDevInfo, boolean isFb2, boolean isIO) {

        CloundDevInfo devInfo = widgetDevInfo.devInfo;
        if (isFb2) {
            // property must be non-null here, and a non-empty fbs needs an entry at every road's
            // index. Example: roads 1 and 2 with sw1 = 1 and sw2 = 0 give slot 1
            // homequick_fb2_a_on_selector and slot 2 homequick_fb2_b_off_selector, labelled with
            // the first and second fbs names.
            for (int i = 0; i < widgetDevInfo.keyInfos.size(); i++) {
                int key = widgetDevInfo.keyInfos.get(i).road;
                if (i == 0) {
                    if (key == 1) {
                        remoteViews.setImageViewResource(R.id.switch1_img, devInfo.property.sw1 == 1 ? R.drawable.homequick_fb2_a_on_selector : R.drawable.homequick_fb2_a_off_selector);
                        // When fbs is null or empty, every slot falls back to the
                        // text_default_switch label, whatever its road is.
                        remoteViews.setTextViewText(R.id.switch1_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(0).name : context.getString(R.string.text_default_switch));
                    } else if (key == 2) {
                        remoteViews.setImageViewResource(R.id.switch1_img, devInfo.property.sw2 == 1 ? R.drawable.homequick_fb2_b_on_selector : R.drawable.homequick_fb2_b_off_selector);
                        remoteViews.setTextViewText(R.id.switch1_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(1).name : context.getString(R.string.text_default_switch));
                    } else if (key == 3) {
                        remoteViews.setImageViewResource(R.id.switch1_img, devInfo.property.sw3 == 1 ? R.drawable.homequick_fb2_c_on_selector : R.drawable.homequick_fb2_c_off_selector);
                        remoteViews.setTextViewText(R.id.switch1_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(2).name : context.getString(R.string.text_default_switch));
                    } else {
                        remoteViews.setImageViewResource(R.id.switch1_img, devInfo.property.sw4 == 1 ? R.drawable.homequick_fb2_d_on_selector : R.drawable.homequick_fb2_d_off_selector);
                        remoteViews.setTextViewText(R.id.switch1_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(3).name : context.getString(R.string.text_default_switch));
                    }
                } else if (i == 1) {
                    if (key == 1) {
                        remoteViews.setImageViewResource(R.id.switch2_img, devInfo.property.sw1 == 1 ? R.drawable.homequick_fb2_a_on_selector : R.drawable.homequick_fb2_a_off_selector);
                        remoteViews.setTextViewText(R.id.switch2_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(0).name : context.getString(R.string.text_default_switch));
                    } else if (key == 2) {
                        remoteViews.setImageViewResource(R.id.switch2_img, devInfo.property.sw2 == 1 ? R.drawable.homequick_fb2_b_on_selector : R.drawable.homequick_fb2_b_off_selector);
                        remoteViews.setTextViewText(R.id.switch2_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(1).name : context.getString(R.string.text_default_switch));
                    } else if (key == 3) {
                        remoteViews.setImageViewResource(R.id.switch2_img, devInfo.property.sw3 == 1 ? R.drawable.homequick_fb2_c_on_selector : R.drawable.homequick_fb2_c_off_selector);
                        remoteViews.setTextViewText(R.id.switch2_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(2).name : context.getString(R.string.text_default_switch));
                    } else {
                        remoteViews.setImageViewResource(R.id.switch2_img, devInfo.property.sw4 == 1 ? R.drawable.homequick_fb2_d_on_selector : R.drawable.homequick_fb2_d_off_selector);
                        remoteViews.setTextViewText(R.id.switch2_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(3).name : context.getString(R.string.text_default_switch));
                    }
                } else if (i == 2) {
                    if (key == 1) {
                        remoteViews.setImageViewResource(R.id.switch3_img, devInfo.property.sw1 == 1 ? R.drawable.homequick_fb2_a_on_selector : R.drawable.homequick_fb2_a_off_selector);
                        remoteViews.setTextViewText(R.id.switch3_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(0).name : context.getString(R.string.text_default_switch));
                    } else if (key == 2) {
                        remoteViews.setImageViewResource(R.id.switch3_img, devInfo.property.sw2 == 1 ? R.drawable.homequick_fb2_b_on_selector : R.drawable.homequick_fb2_b_off_selector);
                        remoteViews.setTextViewText(R.id.switch3_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(1).name : context.getString(R.string.text_default_switch));
                    } else if (key == 3) {
                        remoteViews.setImageViewResource(R.id.switch3_img, devInfo.property.sw3 == 1 ? R.drawable.homequick_fb2_c_on_selector : R.drawable.homequick_fb2_c_off_selector);
                        remoteViews.setTextViewText(R.id.switch3_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(2).name : context.getString(R.string.text_default_switch));
                    } else {
                        remoteViews.setImageViewResource(R.id.switch3_img, devInfo.property.sw4 == 1 ? R.drawable.homequick_fb2_d_on_selector : R.drawable.homequick_fb2_d_off_selector);
                        remoteViews.setTextViewText(R.id.switch3_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(3).name : context.getString(R.string.text_default_switch));
                    }
                } else {
                    // Positions from index 3 onward all write slot 4. With more than four keys,
                    // the channel of the last key ends up in that slot.
                    if (key == 1) {
                        remoteViews.setImageViewResource(R.id.switch4_img, devInfo.property.sw1 == 1 ? R.drawable.homequick_fb2_a_on_selector : R.drawable.homequick_fb2_a_off_selector);
                        remoteViews.setTextViewText(R.id.switch4_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(0).name : context.getString(R.string.text_default_switch));
                    } else if (key == 2) {
                        remoteViews.setImageViewResource(R.id.switch4_img, devInfo.property.sw2 == 1 ? R.drawable.homequick_fb2_b_on_selector : R.drawable.homequick_fb2_b_off_selector);
                        remoteViews.setTextViewText(R.id.switch4_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(1).name : context.getString(R.string.text_default_switch));
                    } else if (key == 3) {
                        remoteViews.setImageViewResource(R.id.switch4_img, devInfo.property.sw3 == 1 ? R.drawable.homequick_fb2_c_on_selector : R.drawable.homequick_fb2_c_off_selector);
                        remoteViews.setTextViewText(R.id.switch4_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(2).name : context.getString(R.string.text_default_switch));
                    } else {
                        remoteViews.setImageViewResource(R.id.switch4_img, devInfo.property.sw4 == 1 ? R.drawable.homequick_fb2_d_on_selector : R.drawable.homequick_fb2_d_off_selector);
                        remoteViews.setTextViewText(R.id.switch4_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(3).name : context.getString(R.string.text_default_switch));
                    }
                }
            }
        } else if (isIO) {
            // Io mode matches fb2 mode slot for slot. The only difference is that it uses the
            // homequick_io1 to io4 on and off selectors.
            for (int i = 0; i < widgetDevInfo.keyInfos.size(); i++) {
                int key = widgetDevInfo.keyInfos.get(i).road;
                if (i == 0) {
                    if (key == 1) {
                        remoteViews.setImageViewResource(R.id.switch1_img, devInfo.property.sw1 == 1 ? R.drawable.homequick_io1_on_selector : R.drawable.homequick_io1_off_selector);
                        remoteViews.setTextViewText(R.id.switch1_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(0).name : context.getString(R.string.text_default_switch));
                    } else if (key == 2) {
                        remoteViews.setImageViewResource(R.id.switch1_img, devInfo.property.sw2 == 1 ? R.drawable.homequick_io2_on_selector : R.drawable.homequick_io2_off_selector);
                        remoteViews.setTextViewText(R.id.switch1_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(1).name : context.getString(R.string.text_default_switch));
                    } else if (key == 3) {
                        remoteViews.setImageViewResource(R.id.switch1_img, devInfo.property.sw3 == 1 ? R.drawable.homequick_io3_on_selector : R.drawable.homequick_io3_off_selector);
                        remoteViews.setTextViewText(R.id.switch1_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(2).name : context.getString(R.string.text_default_switch));
                    } else {
                        remoteViews.setImageViewResource(R.id.switch1_img, devInfo.property.sw4 == 1 ? R.drawable.homequick_io4_on_selector : R.drawable.homequick_io4_off_selector);
                        remoteViews.setTextViewText(R.id.switch1_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(3).name : context.getString(R.string.text_default_switch));
                    }
                } else if (i == 1) {
                    if (key == 1) {
                        remoteViews.setImageViewResource(R.id.switch2_img, devInfo.property.sw1 == 1 ? R.drawable.homequick_io1_on_selector : R.drawable.homequick_io1_off_selector);
                        remoteViews.setTextViewText(R.id.switch2_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(0).name : context.getString(R.string.text_default_switch));
                    } else if (key == 2) {
                        remoteViews.setImageViewResource(R.id.switch2_img, devInfo.property.sw2 == 1 ? R.drawable.homequick_io2_on_selector : R.drawable.homequick_io2_off_selector);
                        remoteViews.setTextViewText(R.id.switch2_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(1).name : context.getString(R.string.text_default_switch));
                    } else if (key == 3) {
                        remoteViews.setImageViewResource(R.id.switch2_img, devInfo.property.sw3 == 1 ? R.drawable.homequick_io3_on_selector : R.drawable.homequick_io3_off_selector);
                        remoteViews.setTextViewText(R.id.switch2_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(2).name : context.getString(R.string.text_default_switch));
                    } else {
                        remoteViews.setImageViewResource(R.id.switch2_img, devInfo.property.sw4 == 1 ? R.drawable.homequick_io4_on_selector : R.drawable.homequick_io4_off_selector);
                        remoteViews.setTextViewText(R.id.switch2_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(3).name : context.getString(R.string.text_default_switch));
                    }
                } else if (i == 2) {
                    if (key == 1) {
                        remoteViews.setImageViewResource(R.id.switch3_img, devInfo.property.sw1 == 1 ? R.drawable.homequick_io1_on_selector : R.drawable.homequick_io1_off_selector);
                        remoteViews.setTextViewText(R.id.switch3_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(0).name : context.getString(R.string.text_default_switch));
                    } else if (key == 2) {
                        remoteViews.setImageViewResource(R.id.switch3_img, devInfo.property.sw2 == 1 ? R.drawable.homequick_io2_on_selector : R.drawable.homequick_io2_off_selector);
                        remoteViews.setTextViewText(R.id.switch3_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(1).name : context.getString(R.string.text_default_switch));
                    } else if (key == 3) {
                        remoteViews.setImageViewResource(R.id.switch3_img, devInfo.property.sw3 == 1 ? R.drawable.homequick_io3_on_selector : R.drawable.homequick_io3_off_selector);
                        remoteViews.setTextViewText(R.id.switch3_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(2).name : context.getString(R.string.text_default_switch));
                    } else {
                        remoteViews.setImageViewResource(R.id.switch3_img, devInfo.property.sw4 == 1 ? R.drawable.homequick_io4_on_selector : R.drawable.homequick_io4_off_selector);
                        remoteViews.setTextViewText(R.id.switch3_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(3).name : context.getString(R.string.text_default_switch));
                    }
                } else {
                    if (key == 1) {
                        remoteViews.setImageViewResource(R.id.switch4_img, devInfo.property.sw1 == 1 ? R.drawable.homequick_io1_on_selector : R.drawable.homequick_io1_off_selector);
                        remoteViews.setTextViewText(R.id.switch4_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(0).name : context.getString(R.string.text_default_switch));
                    } else if (key == 2) {
                        remoteViews.setImageViewResource(R.id.switch4_img, devInfo.property.sw2 == 1 ? R.drawable.homequick_io2_on_selector : R.drawable.homequick_io2_off_selector);
                        remoteViews.setTextViewText(R.id.switch4_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(1).name : context.getString(R.string.text_default_switch));
                    } else if (key == 3) {
                        remoteViews.setImageViewResource(R.id.switch4_img, devInfo.property.sw3 == 1 ? R.drawable.homequick_io3_on_selector : R.drawable.homequick_io3_off_selector);
                        remoteViews.setTextViewText(R.id.switch4_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(2).name : context.getString(R.string.text_default_switch));
                    } else {
                        remoteViews.setImageViewResource(R.id.switch4_img, devInfo.property.sw4 == 1 ? R.drawable.homequick_io4_on_selector : R.drawable.homequick_io4_off_selector);
                        remoteViews.setTextViewText(R.id.switch4_tv, devInfo.fbs != null && !devInfo.fbs.isEmpty() ? devInfo.fbs.get(3).name : context.getString(R.string.text_default_switch));
                    }
                }
            }
        } else {
            // Plain mode counts from 1. Every position past 3 writes slot 4 with the entry at
            // index 3, so slot 4 always shows the fourth key and later keys are never drawn,
            // unlike fb2 mode, where the last key wins.
            for (int i = 1; i <= widgetDevInfo.keyInfos.size(); i++) {
                if (i == 1) {
                    // getKeyIcon receives both the device and the key. Custom sub_type 0 draws
                    // from the key's stored icon, while the other types draw from its code.
                    remoteViews.setImageViewResource(R.id.switch1_img, getKeyIcon(widgetDevInfo.devInfo, widgetDevInfo.keyInfos.get(0)));
                    remoteViews.setTextViewText(R.id.switch1_tv, widgetDevInfo.keyInfos.get(0).key_name);
                } else if (i == 2) {
                    remoteViews.setImageViewResource(R.id.switch2_img, getKeyIcon(widgetDevInfo.devInfo, widgetDevInfo.keyInfos.get(1)));
                    remoteViews.setTextViewText(R.id.switch2_tv, widgetDevInfo.keyInfos.get(1).key_name);
                } else if (i == 3) {
                    remoteViews.setImageViewResource(R.id.switch3_img, getKeyIcon(widgetDevInfo.devInfo, widgetDevInfo.keyInfos.get(2)));
                    remoteViews.setTextViewText(R.id.switch3_tv, widgetDevInfo.keyInfos.get(2).key_name);
                } else {
                    remoteViews.setImageViewResource(R.id.switch4_img, getKeyIcon(widgetDevInfo.devInfo, widgetDevInfo.keyInfos.get(3)));
                    remoteViews.setTextViewText(R.id.switch4_tv, widgetDevInfo.keyInfos.get(3).key_name);
                }
            }
        }
    }

    /**
     * Picks the image for one key from the device's main_type, sub_type and the key's keyType
     * code, with custom_key_switch_selector as the default. Many sets use an if chain whose final
     * branch catches every remaining code, so an unexpected code shows the last image of that set.
     * Database sets hand off to getTvKeyIcon, getStbKeyIcon and getRemoteKeyIcon, and custom sets
     * hand off to getCtrlKeyIcon.
     */
    public static int getKeyIcon(CloundDevInfo devInfo, WidgetKeyInfo keyInfo) {
        int keyIcon = R.drawable.custom_key_switch_selector;
        int key = keyInfo.keyType;
        switch (devInfo.main_type) {
            case "sylarex":
                switch (devInfo.sub_type) {
                    case 3:
                    case 7:
                        keyIcon = R.drawable.ui_icon_switch_normal;
                        break;
                    case 12:
                        // Codes 1 and 2 are explicit. Code 3, and any other code, gives the close
                        // image.
                        if (key == 1) {
                            keyIcon = R.drawable.custom_key_curtain_open_selector;
                        } else if (key == 2) {
                            keyIcon = R.drawable.custom_key_curtain_stop_selector;
                        } else {
                            keyIcon = R.drawable.custom_key_curtain_close_selector;
                        }
                        break;
                    case 14:
                    case 16:
                        // Compares against the same BulbModeType.SWITCH mode value that
                        // getKeyInfos stored for the first bulb key, so only that key gets the
                        // switch image.
                        if (key == BulbModeType.SWITCH.getMode()) {
                            keyIcon = R.drawable.custom_key_switch_selector;
                        } else {
                            keyIcon = R.drawable.custom_key_collect_selector;
                        }
                        break;
                    case 17:
                        // Sylarex panels reach this point through setUpSwitchView's plain branch.
                        // Their slots show these fixed off images whatever the channel state is.
                        keyIcon = R.drawable.homequick_fb2_a_off;
                        break;
                    case 18:
                        // Any code other than 1 gives the b image, so a two-key panel numbered 1
                        // and 2 shows a then b.
                        if (key == 1) {
                            keyIcon = R.drawable.homequick_fb2_a_off;
                        } else {
                            keyIcon = R.drawable.homequick_fb2_b_off;
                        }
                        break;
                    case 19:
                        if (key == 1) {
                            keyIcon = R.drawable.homequick_fb2_a_off;
                        } else if (key == 2) {
                            keyIcon = R.drawable.homequick_fb2_b_off;
                        } else {
                            keyIcon = R.drawable.homequick_fb2_c_off;
                        }
                        break;
                    case 20:
                        if (key == 1) {
                            keyIcon = R.drawable.homequick_fb2_a_off;
                        } else if (key == 2) {
                            keyIcon = R.drawable.homequick_fb2_b_off;
                        } else if (key == 3) {
                            keyIcon = R.drawable.homequick_fb2_c_off;
                        } else {
                            keyIcon = R.drawable.homequick_fb2_d_off;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case "slave":
                switch (devInfo.sub_type) {
                    case 97:
                        if (key == 1) {
                            keyIcon = R.drawable.custom_key_curtain_open_selector;
                        } else if (key == 2) {
                            keyIcon = R.drawable.custom_key_curtain_stop_selector;
                        } else {
                            keyIcon = R.drawable.custom_key_curtain_close_selector;
                        }
                        break;
                    case 48:
                        // Sub_type 48 gets the io1 image whatever its code is.
                        keyIcon = R.drawable.homequick_io1_normal;
                        break;
                    case 49:
                    case 65:
                        keyIcon = R.drawable.homequick_fb2_a_off;
                        break;
                    case 50:
                    case 66:
                        if (key == 1) {
                            keyIcon = R.drawable.homequick_fb2_a_off;
                        } else {
                            keyIcon = R.drawable.homequick_fb2_b_off;
                        }
                        break;
                    case 51:
                    case 67:
                        if (key == 1) {
                            keyIcon = R.drawable.homequick_fb2_a_off;
                        } else if (key == 2) {
                            keyIcon = R.drawable.homequick_fb2_b_off;
                        } else {
                            keyIcon = R.drawable.homequick_fb2_c_off;
                        }
                        break;
                    case 68:
                        if (key == 1) {
                            keyIcon = R.drawable.homequick_fb2_a_off;
                        } else if (key == 2) {
                            keyIcon = R.drawable.homequick_fb2_b_off;
                        } else if (key == 3) {
                            keyIcon = R.drawable.homequick_fb2_c_off;
                        } else {
                            keyIcon = R.drawable.homequick_fb2_d_off;
                        }
                        break;
                    case 52:
                        if (key == 1) {
                            keyIcon = R.drawable.homequick_io1_normal;
                        } else if (key == 2) {
                            keyIcon = R.drawable.homequick_io2_normal;
                        } else if (key == 3) {
                            keyIcon = R.drawable.homequick_io3_normal;
                        } else {
                            keyIcon = R.drawable.homequick_io4_normal;
                        }
                        break;
                    case 145:
                        if (key == 1) {
                            keyIcon = R.drawable.custom_key_switch_selector;
                        } else if (key == 2) {
                            keyIcon = R.drawable.custom_key_mode_selector;
                        } else if (key == 3) {
                            keyIcon = R.drawable.custom_key_winddir_selector;
                        } else if (key == 4) {
                            keyIcon = R.drawable.custom_key_up_selector;
                        } else {
                            keyIcon = R.drawable.custom_key_down_selector;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case "database":
                switch (devInfo.sub_type) {
                    case 1:
                        if (key == 1) {
                            keyIcon = R.drawable.custom_key_switch_selector;
                        } else if (key == 2) {
                            keyIcon = R.drawable.custom_key_mode_selector;
                        } else if (key == 3) {
                            keyIcon = R.drawable.custom_key_winddir_selector;
                        } else if (key == 4) {
                            keyIcon = R.drawable.custom_key_windspeed2_selector;
                        } else if (key == 5) {
                            keyIcon = R.drawable.custom_key_up_selector;
                        } else {
                            keyIcon = R.drawable.custom_key_down_selector;
                        }
                        break;
                    case 2:
                        // Each database remote keeps its own code table, so the same code draws
                        // different images per sub_type. For example, code 5 is ctl1 for sub_type
                        // 2, ctl6 for sub_type 3 and ok for sub_type 7.
                        keyIcon = getTvKeyIcon(key);
                        break;
                    case 3:
                        keyIcon = getStbKeyIcon(key);
                        break;
                    case 7:
                        keyIcon = getRemoteKeyIcon(key);
                        break;
                    default:
                        break;
                }
                break;
            case "custom":
                // Custom sub_type 0 keys keep an ordinal taken from the device's key list in icon,
                // so their image comes from there. Other custom keys store the KeyType ordinal
                // plus one, and the subtraction here undoes that. keyType must therefore be at
                // least 1, because 0 gives index -1 and getCtrlKeyIcon would throw
                // ArrayIndexOutOfBoundsException.
                if (devInfo.sub_type == 0) {
                    keyIcon = getCtrlKeyIcon(keyInfo.icon);
                } else {
                    keyIcon = getCtrlKeyIcon(key - 1);
                }
                break;
            default:
                break;
        }
        return keyIcon;
    }

    /**
     * Maps a KeyType index to its image by looking up KeyType.values()[key] and switching on that
     * constant. An index at or past the number of constants returns the switch image instead of
     * throwing. key must be non-negative. Constants without a case give the switch image too, as
     * CTL_SWITCH does.
     */
    private static int getCtrlKeyIcon(int key) {
        if (key >= KeyType.values().length) {
            return R.drawable.custom_key_switch_selector;
        }
        // The order of the KeyType constants decides which index means which key. The
        // ordinal-plus-one codes stored by getKeyInfos depend on that order staying fixed between
        // storing and drawing.
        switch (KeyType.values()[key]) {
            case CTL_SWITCH:
                return R.drawable.custom_key_switch_selector;
            case CTL_AVTV:
                return R.drawable.custom_key_avtv_selector;
            case CTL_EXIT:
                return R.drawable.custom_key_exit_selector;
            case CTL_RETURN:
                return R.drawable.custom_key_return_selector;
            case CTL_VOL_UP:
                return R.drawable.custom_key_volup_selector;
            case CTL_VOL_DOWN:
                return R.drawable.custom_key_voldown_selector;
            case CTL_CH_UP:
                return R.drawable.custom_key_chup_selector;
            case CTL_CH_DOWN:
                return R.drawable.custom_key_chdown_selector;
            case CTL_MUTE:
                return R.drawable.custom_key_mute_selector;
            case CTL_FORWARD:
                return R.drawable.custom_key_forward_selector;
            case CTL_BACKWARD:
                return R.drawable.custom_key_backward_selector;
            case CTL_PRE:
                return R.drawable.custom_key_pre_selector;
            case CTL_NEXT:
                return R.drawable.custom_key_next_selector;
            case CTL_PLAY_STOP:
                return R.drawable.custom_key_play_selector;
            case CTL_REPEAT:
                return R.drawable.custom_key_repeat_selector;
            case CTL_RANDOM:
                return R.drawable.custom_key_random_selector;
            case CTL_MOVE_OUT:
                return R.drawable.custom_key_moveout_selector;
            case CTL_MENU:
                return R.drawable.custom_key_menu_selector;
            case CTL_COLLECT:
                return R.drawable.custom_key_collect_selector;
            case CTL_SET:
                return R.drawable.custom_key_set_selector;
            case CTL_DEL:
                return R.drawable.custom_key_del_selector;
            case CTL_ROUND_BTN:
                return R.drawable.custom_key_roundbin_selector;
            case CTL_AUTO:
                return R.drawable.custom_key_auto_selector;
            case CTL_O2:
                return R.drawable.custom_key_o2_selector;
            case CTL_WIND_SPEED:
                return R.drawable.custom_key_windspeed2_selector;
            case CTL_WIND_DIR:
                return R.drawable.custom_key_winddir_selector;
            case CTL_WIND_CLASS:
                return R.drawable.custom_key_windclass_selector;
            case CTL_TIME:
                return R.drawable.custom_key_time_selector;
            case CTL_COOL_WIND:
                return R.drawable.custom_key_coolwind_selector;
            case CTL_DRY:
                return R.drawable.custom_key_dry_selector;
            case CTL_HEAT:
                return R.drawable.custom_key_heat_selector;
            case CTL_COOL:
                return R.drawable.custom_key_cool_selector;
            // CTL_WIND shares the windclass image with CTL_WIND_CLASS, and CTL_HOT_WIND below
            // shares the heat image with CTL_HEAT.
            case CTL_WIND:
                return R.drawable.custom_key_windclass_selector;
            case CTL_MODE:
                return R.drawable.custom_key_mode_selector;
            case CTL_SLEEP:
                return R.drawable.custom_key_sleep_selector;
            case CTL_CHANGE_BG:
                return R.drawable.custom_key_custom_selector;
            case CTL_OUTLET:
                return R.drawable.custom_key_socket_selector;
            case CTL_PLUG:
                return R.drawable.custom_key_plug_selector;
            case CTL_LIGHT:
                return R.drawable.custom_key_light_selector;
            case CTL_CURTAIN_OPEN:
                return R.drawable.custom_key_curtain_open_selector;
            case CTL_CURTAIN_STOP:
                return R.drawable.custom_key_curtain_stop_selector;
            case CTL_CURTAIN_CLOSE:
                return R.drawable.custom_key_curtain_close_selector;
            case CTL_OK:
                return R.drawable.custom_key_ok_selector;
            case CTL_LEFT:
                return R.drawable.custom_key_left_selector;
            case CTL_RIGHT:
                return R.drawable.custom_key_right_selector;
            case CTL_UP:
                return R.drawable.custom_key_up_selector;
            case CTL_DOWN:
                return R.drawable.custom_key_down_selector;
            case CTL_LIGHT_ON:
                return R.drawable.custom_key_light_on_selector;
            case CTL_LIGHT_OFF:
                return R.drawable.custom_key_light_off_selector;
            case CTL_1:
                return R.drawable.custom_key_ctl1_selector;
            case CTL_2:
                return R.drawable.custom_key_ctl2_selector;
            case CTL_3:
                return R.drawable.custom_key_ctl3_selector;
            case CTL_4:
                return R.drawable.custom_key_ctl4_selector;
            case CTL_5:
                return R.drawable.custom_key_ctl5_selector;
            case CTL_6:
                return R.drawable.custom_key_ctl6_selector;
            case CTL_7:
                return R.drawable.custom_key_ctl7_selector;
            case CTL_8:
                return R.drawable.custom_key_ctl8_selector;
            case CTL_9:
                return R.drawable.custom_key_ctl9_selector;
            case CTL_0:
                return R.drawable.custom_key_ctl0_selector;
            case CTL_FRESH:
                return R.drawable.custom_key_fresh_selector;
            case CTL_POWER_SAVE:
                return R.drawable.custom_key_power_save_selector;
            case CTL_DEODORATE:
                return R.drawable.custom_key_deodorate_selector;
            case CTL_LED:
                return R.drawable.custom_key_led_selector;
            case CTL_HOT_WIND:
                return R.drawable.custom_key_heat_selector;
            case CTL_HOME:
                return R.drawable.custom_key_home_selector;
            case CTL_PURITY:
                return R.drawable.custom_key_purity_selector;
            default:
                return R.drawable.custom_key_switch_selector;
        }
    }

    /**
     * Maps the literal codes that getKeyInfos assigns to database sub_type 2. Codes 5 to 13 give
     * ctl1 to ctl9 and 15 gives ctl0. Any code without a case keeps the switch default, and code 0
     * is also mapped to it explicitly.
     */
    private static int getTvKeyIcon(int key) {
        int keyIcon = R.drawable.custom_key_switch_selector;
        switch (key) {
            case 0:
                keyIcon = R.drawable.custom_key_switch_selector;
                break;
            case 31:
                keyIcon = R.drawable.custom_key_tvav_selector;
                break;
            case 32:
                keyIcon = R.drawable.custom_key_ok_selector;
                break;
            case 33:
                keyIcon = R.drawable.custom_key_volup_selector;
                break;
            case 34:
                keyIcon = R.drawable.custom_key_voldown_selector;
                break;
            case 35:
                keyIcon = R.drawable.custom_key_chup_selector;
                break;
            case 36:
                keyIcon = R.drawable.custom_key_chdown_selector;
                break;
            case 37:
                keyIcon = R.drawable.custom_key_mute_selector;
                break;
            case 3:
                keyIcon = R.drawable.custom_key_set_selector;
                break;
            case 4:
                keyIcon = R.drawable.custom_key_sleep_selector;
                break;
            case 5:
                keyIcon = R.drawable.custom_key_ctl1_selector;
                break;
            case 6:
                keyIcon = R.drawable.custom_key_ctl2_selector;
                break;
            case 7:
                keyIcon = R.drawable.custom_key_ctl3_selector;
                break;
            case 8:
                keyIcon = R.drawable.custom_key_ctl4_selector;
                break;
            case 9:
                keyIcon = R.drawable.custom_key_ctl5_selector;
                break;
            case 10:
                keyIcon = R.drawable.custom_key_ctl6_selector;
                break;
            case 11:
                keyIcon = R.drawable.custom_key_ctl7_selector;
                break;
            case 12:
                keyIcon = R.drawable.custom_key_ctl8_selector;
                break;
            case 13:
                keyIcon = R.drawable.custom_key_ctl9_selector;
                break;
            case 15:
                keyIcon = R.drawable.custom_key_ctl0_selector;
                break;
            case 25:
                keyIcon = R.drawable.custom_key_up_selector;
                break;
            case 26:
                keyIcon = R.drawable.custom_key_down_selector;
                break;
            case 27:
                keyIcon = R.drawable.custom_key_left_selector;
                break;
            case 28:
                keyIcon = R.drawable.custom_key_right_selector;
                break;
            case 29:
                keyIcon = R.drawable.custom_key_menu_selector;
                break;
            case 30:
                keyIcon = R.drawable.custom_key_mode_selector;
                break;
        }
        return keyIcon;
    }

    /**
     * Maps the codes of database sub_type 3. Codes 0 to 9 give ctl1 to ctl9 and then ctl0, so code
     * 9 is the "0" key. Code 12, and any code without a case, gives the switch image.
     */
    private static int getStbKeyIcon(int key) {
        int keyIcon = R.drawable.custom_key_switch_selector;
        switch (key) {
            case 0:
                keyIcon = R.drawable.custom_key_ctl1_selector;
                break;
            case 1:
                keyIcon = R.drawable.custom_key_ctl2_selector;
                break;
            case 2:
                keyIcon = R.drawable.custom_key_ctl3_selector;
                break;
            case 3:
                keyIcon = R.drawable.custom_key_ctl4_selector;
                break;
            case 4:
                keyIcon = R.drawable.custom_key_ctl5_selector;
                break;
            case 5:
                keyIcon = R.drawable.custom_key_ctl6_selector;
                break;
            case 6:
                keyIcon = R.drawable.custom_key_ctl7_selector;
                break;
            case 7:
                keyIcon = R.drawable.custom_key_ctl8_selector;
                break;
            case 8:
                keyIcon = R.drawable.custom_key_ctl9_selector;
                break;
            case 9:
                keyIcon = R.drawable.custom_key_ctl0_selector;
                break;
            case 45:
                keyIcon = R.drawable.custom_key_set_selector;
                break;
            case 12:
                keyIcon = R.drawable.custom_key_switch_selector;
                break;
            case 13:
                keyIcon = R.drawable.custom_key_chup_selector;
                break;
            case 14:
                keyIcon = R.drawable.custom_key_chdown_selector;
                break;
            case 15:
                keyIcon = R.drawable.custom_key_volup_selector;
                break;
            case 16:
                keyIcon = R.drawable.custom_key_voldown_selector;
                break;
            case 33:
                keyIcon = R.drawable.custom_key_mute_selector;
                break;
            case 17:
                keyIcon = R.drawable.custom_key_up_selector;
                break;
            case 18:
                keyIcon = R.drawable.custom_key_down_selector;
                break;
            case 19:
                keyIcon = R.drawable.custom_key_left_selector;
                break;
            case 20:
                keyIcon = R.drawable.custom_key_right_selector;
                break;
            case 21:
                keyIcon = R.drawable.custom_key_ok_selector;
                break;
            case 22:
                keyIcon = R.drawable.custom_key_exit_selector;
                break;
            case 34:
                keyIcon = R.drawable.custom_key_collect_selector;
                break;
            case 23:
                keyIcon = R.drawable.custom_key_menu_selector;
                break;
            case 28:
                keyIcon = R.drawable.custom_key_return_selector;
                break;
        }
        return keyIcon;
    }

    /**
     * Maps the codes of database sub_type 7. The switch key's code 0 has no case and takes the
     * switch default. Code 7 gives custom_key_home_selector.
     */
    private static int getRemoteKeyIcon(int key) {
        int keyIcon = R.drawable.custom_key_switch_selector;
        switch (key) {
            case 11:
                keyIcon = R.drawable.custom_key_set_selector;
                break;
            case 1:
                keyIcon = R.drawable.custom_key_up_selector;
                break;
            case 2:
                keyIcon = R.drawable.custom_key_down_selector;
                break;
            case 3:
                keyIcon = R.drawable.custom_key_left_selector;
                break;
            case 4:
                keyIcon = R.drawable.custom_key_right_selector;
                break;
            case 5:
                keyIcon = R.drawable.custom_key_ok_selector;
                break;
            case 6:
                keyIcon = R.drawable.custom_key_menu_selector;
                break;
            case 7:
                keyIcon = R.drawable.custom_key_home_selector;
                break;
            case 8:
                keyIcon = R.drawable.custom_key_return_selector;
                break;
            case 9:
                keyIcon = R.drawable.custom_key_volup_selector;
                break;
            case 10:
                keyIcon = R.drawable.custom_key_voldown_selector;
                break;
        }
        return keyIcon;
    }
}
