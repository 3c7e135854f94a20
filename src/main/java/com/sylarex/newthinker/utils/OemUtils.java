/*
 * Holds the fixed product configuration that the device-adding and room screens read. It covers
 * the server company type, the screen class used for each device category, the grouped lists of
 * addable device types, the default room keys and the drawable names built from those keys. Every
 * method is static and keeps no state. The methods that list values in code build a new array on
 * each call, so a caller may change what it receives without affecting later calls.
 * getRoomPicNames and getRoomIcons derive their names from getRoomNames through prefixed, so all
 * three lists share one order and length.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.AddSceneBoardAty;
import com.sylarex.newthinker.addslave.AddBatteryDevAty;
import com.sylarex.newthinker.addslave.AddCallBackDoorAty;
import com.sylarex.newthinker.addslave.AddDoorLockAty;
import com.sylarex.newthinker.addslave.AddFB1ScanfAty;
import com.sylarex.newthinker.addslave.AddIRSoundAlarmAty;
import com.sylarex.newthinker.addslave.AddPhysicalSecurity;
import com.sylarex.newthinker.addslave.AddSecurityRemoteAty;
import com.sylarex.newthinker.addslave.AddSmokeSensorAty;
import com.sylarex.newthinker.addslave.AddWaterLeakSensorAty;
import com.sylarex.newthinker.config.AddCameraGuideAty;
import com.sylarex.newthinker.config.BleConfigAty;
import com.sylarex.newthinker.config.SocketConfig;
import com.sylarex.newthinker.config.ThinkerConfig;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.jdplay.JdPlayAddDeviceActivity;
import com.sylarex.newthinker.remotecontrol.AddRemoteControlActivity;
import com.gl.CompanyType;
import com.gl.GlDevType;
import com.ixretro.ui.AddDoorBellActivity;

/**
 * @brief OEM 相关配置函数
 */
public class OemUtils {
    /**
     * OEM 版本时返回 true
     */
    public static boolean isOemEnabled(){
        // Fixed to false, so every caller that branches on it takes the non-OEM path.
        return false;
    }

    /*
     * 服务器配置行参 例：&corp=55
     */
    public static CompanyType getCompanyType(){
        // The text is parsed the way a server parameter would be. Splitting on "=" gives {"&corp",
        // "55"}, and the second piece becomes an enum index.
        String corp = "&corp=55";
        String paramArr[] = corp.split("=");
        // Integer.valueOf("55") yields 55. A non-numeric second piece would throw
        // NumberFormatException, and text with no "=" would leave no second piece and throw
        // ArrayIndexOutOfBoundsException.
        int ordinal = Integer.valueOf(paramArr[1]);
        // The constant is looked up by declaration position, so CompanyType must declare at least
        // 56 constants or this throws ArrayIndexOutOfBoundsException. Reordering the constants of
        // CompanyType silently changes which one is returned.
        CompanyType companyType = CompanyType.values()[ordinal];
        return companyType;
    }


    /**
     * 每种大类中配备什么配置类.
     *
     * @return 配置类
     */
    public static Class[] getConfigClasses(){
        // Entries are positional: 43 classes, many of them repeated. Anything that picks a class
        // by index depends on this exact order and length, and inserting or removing one entry
        // shifts every class after it.
        return new Class[]{
            SocketConfig.class, ThinkerConfig.class, ThinkerConfig.class,
            SocketConfig.class, SocketConfig.class, SocketConfig.class, SocketConfig.class, SocketConfig.class, SocketConfig.class,
            BleConfigAty.class, AddCameraGuideAty.class, JdPlayAddDeviceActivity.class, AddDoorBellActivity.class,
            SocketConfig.class, SocketConfig.class, SocketConfig.class, SocketConfig.class, SocketConfig.class,
            SocketConfig.class, BleConfigAty.class, SocketConfig.class, AddBatteryDevAty.class,
            AddFB1ScanfAty.class, AddFB1ScanfAty.class, AddSceneBoardAty.class, AddSceneBoardAty.class,
            AddFB1ScanfAty.class, AddSecurityRemoteAty.class, AddFB1ScanfAty.class, AddFB1ScanfAty.class,
            AddIRSoundAlarmAty.class, AddCallBackDoorAty.class, AddIRSoundAlarmAty.class, AddDoorLockAty.class,
            AddFB1ScanfAty.class,
            AddSmokeSensorAty.class, AddWaterLeakSensorAty.class, AddPhysicalSecurity.class,
            AddRemoteControlActivity.class, AddRemoteControlActivity.class, AddRemoteControlActivity.class, AddRemoteControlActivity.class, AddRemoteControlActivity.class,
        };
    }

    /**
     * 返回设备类型名称列表.
     *
     * @param context Context 参数
     * @return 设备类型名称列表
     */
    public static String[] getDevTypeNames(Context context){
        // Reads the text_dev_type string-array resource through the given context, so the names
        // follow that context's current locale and configuration.
        return context.getResources().getStringArray(R.array.text_dev_type);
    }

    /**
     * 返回遥控宝设备类型名称列表.
     *
     * @param context Context 参数
     * @return 遥控宝设备类型名称列表
     */
    public static String[] getYkbDevTypeNames(Context context){
        // Same lookup as getDevTypeNames, but reads the text_ykb_dev_type array instead.
        return context.getResources().getStringArray(R.array.text_ykb_dev_type);
    }


    /**
     * 返回联动控制的设备类型
     *
     * @return 联动控制的设备类型
     */
    public static AddDevType[][] getControlDevTypes(){
        // The single group holds the same 13 controlled-device types, in the same order, as the
        // third group of getDevTypeGroups. Editing one list without the other makes the two
        // disagree.
        AddDevType[][] devType = new AddDevType[][]{
            {
                AddDevType.AirCondition,        //空调
                AddDevType.TV,                  //电视
                AddDevType.STB,                 //机顶盒
                AddDevType.IPTV,                //网络机顶盒
                AddDevType.Curtain,             //窗帘
                AddDevType.Fan,                 //风扇
                AddDevType.SoundBox,            //背景音箱
                AddDevType.Light,               //灯光
                AddDevType.AC_FAN,
                AddDevType.PROJECTOR,           //投影仪
                AddDevType.AIR_PURIFIER,
                AddDevType.ONE_KEY,             //一键指令
                AddDevType.Custom               //自定义 (最后一条)
            }
        };
        return devType;
    }

    /**
     * 返回各个分组的设备类型(主设备/从设备/控制设备/其它安防设备)
     *
     * @return 各个分组的设备类型
     */
    public static AddDevType[][] getDevTypeGroups(){
        // Builds four groups in a fixed order: 14 host devices, 12 sub-devices, 13 controlled
        // devices and one other-security entry. getSectionTitles documents one title per group in
        // this same order, so adding, removing or reordering a group changes which title each
        // group is shown under.
        AddDevType[][] group = new AddDevType[][]{
            //部分主机设备
            {
                AddDevType.Thinker,
                AddDevType.ThinkerMini,
                AddDevType.YkbMini,             //遥控宝
                AddDevType.LocationBase,
                AddDevType.WiFiSocket,          //智能插座
                AddDevType.USWiFiSocket,        //美式智能插座
                AddDevType.EUWiFiSocket,        //欧式智能插座
                AddDevType.RelayWiFiSocket,     //继电器智能插座
                AddDevType.WallWiFiSocket,      //开关式智能插座
                AddDevType.Camera,              //摄像头
                AddDevType.BgmMusic,            //背景音乐
                AddDevType.DoorBell,            //可视门铃
                AddDevType.ColorBulb,           //彩灯泡（智能灯泡）
                AddDevType.LinghtStrip,         //色环灯带
            },

            //部分从设备
            {
                AddDevType.Extension,
                AddDevType.Switch,
                AddDevType.FbSocket,
                AddDevType.MacroPanel_1,
                AddDevType.MacroPanel_4,
                AddDevType.SmartControl,        //控制器
                AddDevType.FbCurtain,           //窗帘驱动器
                AddDevType.ACPanel,             //空调面板
                AddDevType.SoundAlarm,          //声光报警器
                AddDevType.DoorSensor,          //门窗传感器
                AddDevType.MotionSensor,        //人体感应器
                AddDevType.DoorLock,            //智能门锁
            },

            //控制设备
            {

                AddDevType.AirCondition,        //空调
                AddDevType.TV,                  //电视
                AddDevType.STB,                 //机顶盒
                AddDevType.IPTV,                //网络机顶盒
                AddDevType.Curtain,             //窗帘
                AddDevType.Fan,                 //风扇
                AddDevType.SoundBox,            //背景音箱
                AddDevType.Light,               //灯光
                AddDevType.AC_FAN,
                AddDevType.PROJECTOR,           //投影仪
                AddDevType.AIR_PURIFIER,
                AddDevType.ONE_KEY,             //一键指令
                AddDevType.Custom               //自定义 (最后一条)
            },

            //其它安防设备
            {
                AddDevType.OtherSecurity,
            },

        };
        return group;
    }

    /**
     * @return 默认的房间列表.
     */
    public static String[] getRoomNames(){
        // 25 fixed keys, with "default_room" at index 0. getRoomPicNames and getRoomIcons prefix
        // each key, so renaming or reordering an entry here changes the drawable name each index
        // maps to.
        return new String[]{
            "default_room",
            "livingroom",
            "bedroom",
            "diningroom",
            "toilet",
            "bathroom",
            "kitchen",
            "childroom",
            "babyroom",
            "medium",
            "relax",
            "activity",
            "office",
            "meeting",
            "study",
            "cloakroom",
            "flower",
            "backyard",
            "corridor",
            "basement",
            "balcony",
            "attic",
            "pet",
            "toy",
            "roof",
        };
    }

    /**
     * GlDevType 转 addDevType
     *
     * @param devType GlDevType
     * @return addDevType
     */
    public static int toAddDevTypeOrdinal(GlDevType devType){
        // Starts at 0 and keeps that value for any GlDevType not listed below. An unmapped type
        // therefore returns the same number as the first-declared AddDevType constant.
        int addDevTypeOrdinal = 0;
        // Switching on a null devType throws NullPointerException before any case is tried.
        switch (devType) {
            case THINKER:
                addDevTypeOrdinal = AddDevType.Thinker.ordinal();
                break;
            case THINKER_PRO:
                addDevTypeOrdinal = AddDevType.ThinkerPro.ordinal();
                break;
            case THINKER_MINI:
                addDevTypeOrdinal = AddDevType.ThinkerMini.ordinal();
                break;
            // Three plug variants collapse to the one WiFiSocket ordinal, so the result cannot be
            // turned back into the exact GlDevType.
            case PLUG:
            case PLUG_FOUR:
            case PLUG_POWER:
                addDevTypeOrdinal = AddDevType.WiFiSocket.ordinal();
                break;
            case GAS_GUARD:
                addDevTypeOrdinal = AddDevType.GasGuard.ordinal();
                break;
            case LOCATION_HOST:
                addDevTypeOrdinal = AddDevType.LocationBase.ordinal();
                break;
            case SMART_PI:
                addDevTypeOrdinal = AddDevType.YkbMini.ordinal();
                break;
            case AC_MANAGE:
                addDevTypeOrdinal = AddDevType.AcManage.ordinal();
                break;
            case RGBW_BULB:
                addDevTypeOrdinal = AddDevType.ColorBulb.ordinal();
                break;
            case WIFI_CURTAIN:
                addDevTypeOrdinal = AddDevType.WiFiCurtain.ordinal();
                break;
            case RGBW_LIGHT_STRIP:
                addDevTypeOrdinal = AddDevType.LinghtStrip.ordinal();
                break;
            default:
                break;
        }
        return addDevTypeOrdinal;
    }

    /**
     * Drawable names of the room pictures, one per room of getRoomNames, in the same order. The
     * second and third style of picture i are the name followed by 100 + i and 200 + i.
     */
    public static String[] getRoomPicNames() {
        // Example: room index 1, "livingroom", becomes "room_pic_livingroom".
        return prefixed("room_pic_");
    }

    /**
     * Drawable names of the room icons, named like the room pictures.
     */
    public static String[] getRoomIcons() {
        // Example: room index 0 becomes "room_ic_default_room".
        return prefixed("room_ic_");
    }

    /**
     * Builds one name per room key, keeping the order and length of getRoomNames, so the result
     * always has 25 entries.
     */
    private static String[] prefixed(String prefix) {
        String[] rooms = getRoomNames();
        String[] names = new String[rooms.length];
        for (int i = 0; i < rooms.length; i++) {
            names[i] = prefix + rooms[i];
        }
        return names;
    }

    /**
     * Titles of the groups of getDevTypeGroups: host devices, sub-devices, controlled devices and
     * other security devices.
     */
    public static String[] getSectionTitles(Context context) {
        // The length of the add_dev_section_titles resource has to match the four groups of
        // getDevTypeGroups for the titles and groups to line up by index.
        return context.getResources().getStringArray(R.array.add_dev_section_titles);
    }

}
