package com.sylarex.newthinker.utils;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.BulbModeType;
import com.gl.ColorBulbState;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.FeedbackSwitchState;
import com.gl.GlDevType;
import com.gl.RoomInfo;
import com.gl.SlaveStateInfo;
import com.gl.TempAndHumInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceUtils {

    static int requestCode = 1101;

    /**
     * Finds the SYLAREX device whose mMd5 matches the given device, then collects devices sharing
     * that mMd5 that fit the requested type. Returns an empty list when no such SYLAREX device
     * exists. Each mSubType passed to GlDevType.values() must be a valid ordinal, or the array
     * lookup throws.
     */
    public static List<DeviceInfo> getRelatedDevices(DeviceInfo device, int type) {
        List<DeviceInfo> devices = new ArrayList<>();
        List<DeviceInfo> allDevices = GlobalData.soLib.homeHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        DeviceInfo gateway = null;
        for (DeviceInfo gldevice:allDevices) {
            switch (gldevice.mMainType){
                case SYLAREX:
                    if(gldevice.mMd5.equals(device.mMd5)){
                        // If several SYLAREX devices share the mMd5, the last one in list order
                        // is used.
                        gateway = gldevice;
                    }
                    break;
            }
        }
        if(gateway != null){
            for (DeviceInfo gldevice : allDevices) {
                // The gateway itself passes this check, so it can appear in the result alongside
                // other devices with the same mMd5.
                if(gldevice.mMd5.equals(gateway.mMd5)){
                    switch (gldevice.mMainType){
                        case SYLAREX:
                            switch (type) {
                                // Type 1 never adds SYLAREX devices; only the SLAVE branch
                                // contributes for this type.
                                case 1:
                                    break;
                                case 2:
                                    switch (GlDevType.values()[gldevice.mSubType]) {
                                        // A SYLAREX device is kept only when its subtype equals
                                        // the gateway's. For the gateway itself this is always
                                        // true when it is THINKER_MINI or THINKER_PRO.
                                        case THINKER_MINI:
                                            if(GlDevType.values()[gateway.mSubType]== GlDevType.THINKER_MINI) {
                                                devices.add(gldevice);
                                            }
                                            break;
                                        case THINKER_PRO:
                                            if(GlDevType.values()[gateway.mSubType]== GlDevType.THINKER_PRO) {
                                                devices.add(gldevice);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                default:
                                    switch (GlDevType.values()[gldevice.mSubType]) {
                                        case THINKER_MINI:
                                            if(GlDevType.values()[gateway.mSubType]== GlDevType.THINKER_MINI) {
                                                devices.add(gldevice);
                                            }
                                            break;
                                        case THINKER_PRO:
                                            if(GlDevType.values()[gateway.mSubType]== GlDevType.THINKER_PRO) {
                                                devices.add(gldevice);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                            }
                            break;
                        case SLAVE:
                            // The type chosen by the caller selects which slave kinds are
                            // collected. Type 1 takes the switch and IO kinds, type 2 only SIREN,
                            // and any other value takes the ordinal set below.
                            switch (type) {
                                case 1:
                                    switch (GlobalData.soLib.homeHandle.getSlaveType(gldevice.mSubType)) {
                                        case FB1_1:
                                        case FB1_2:
                                        case FB1_3:
                                        case FB1_NEUTRAL_1:
                                        case FB1_NEUTRAL_2:
                                        case FB1_NEUTRAL_3:
                                        case IO_MODULA:
                                        case IO_MODULA_NEUTRAL:
                                            devices.add(gldevice);
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                case 2:
                                    switch (GlobalData.soLib.homeHandle.getSlaveType(gldevice.mSubType)) {
                                        case SIREN:
                                            devices.add(gldevice);
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                default:
                                    // matched by slave type ordinal
                                    switch (GlobalData.soLib.homeHandle.getSlaveType(gldevice.mSubType).ordinal()) {
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 9:
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 19:
                                            devices.add(gldevice);
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return devices;
    }

    /**
     * Own devices are searched before shared ones, so if a serial appears in both lists, the own
     * copy is returned. Returns null when neither list has the serial, including when both fetches
     * fail.
     */
    public static EZDeviceInfo getEZDeviceBySerial(String deviceSerial) {
        List<EZDeviceInfo> ezDeviceInfos = new ArrayList<>();
        List<EZDeviceInfo> myDevices =  getEZMyDeviceList(ezDeviceInfos,0,20);
        for (EZDeviceInfo myDevice : myDevices){
            if(myDevice.getDeviceSerial().equals(deviceSerial)){
                return myDevice;
            }
        }
        List<EZDeviceInfo>  sharedDevices = new ArrayList<>();
         sharedDevices = getEZSharedDeviceList(sharedDevices,0,20);
        for (EZDeviceInfo sharedDevice : sharedDevices){
            if(sharedDevice.getDeviceSerial().equals(deviceSerial)){
                return sharedDevice;
            }
        }
        return null;

    }



    /**
     * Pages are fetched from index 0 upward, adding 1 each time. Only a full page (size equal to
     * pageSize) leads to the next request, and a short or empty page ends the chain. With 45
     * devices and a page size of 20, pages 0 and 1 are full and page 2 holds 5, giving 45. With
     * exactly 40, page 2 comes back empty and the chain stops. Every path returns the same list
     * that was passed in, so the caller's list is filled in place.
     */
    public static List<EZDeviceInfo>  getEZMyDeviceList(List<EZDeviceInfo> ezDeviceInfos,int pageStart, int pageSize ){
        Log.e("getEZMyDeviceInfo", "getEZMyDeviceInfo: " + ezDeviceInfos.size());
        try {
            List<EZDeviceInfo> devices = EZOpenSDK.getInstance().getDeviceList(pageStart, pageSize);
            if(devices == null || devices.size() == 0){
                return ezDeviceInfos;
            }else if(devices.size() < pageSize){
                    ezDeviceInfos.addAll(devices);
            }else{
                ezDeviceInfos.addAll(devices);
                ezDeviceInfos = getEZMyDeviceList(ezDeviceInfos,pageStart + 1,pageSize);
            }
        } catch (BaseException e) {
            e.printStackTrace();
        }
        Log.e("getEZMyDeviceInfo", "mDeviceInfos.size()  = " + ezDeviceInfos.size() );
        return ezDeviceInfos;
    }


    /**
     * Same paging rules as getEZMyDeviceList, but over shared devices: a full page asks for the
     * next one, and a short or empty page stops. The passed-in list is filled in place and
     * returned, and pages gathered before a BaseException are kept.
     */
    public static List<EZDeviceInfo> getEZSharedDeviceList(List<EZDeviceInfo> ezDeviceInfos, int pageStart, int pageSize) {
        try {
            List<EZDeviceInfo> devices = EZOpenSDK.getInstance().getSharedDeviceList(pageStart, pageSize);
            if(devices == null || devices.size() == 0){
                return ezDeviceInfos;
            }else if(devices.size() < pageSize){
                ezDeviceInfos.addAll(devices);
            }else{
                ezDeviceInfos.addAll(devices);
                ezDeviceInfos = getEZSharedDeviceList(ezDeviceInfos,pageStart + 1,pageSize);
            }
        } catch (BaseException e) {
            e.printStackTrace();
        }
        return ezDeviceInfos;
    }

    /**
     * Looks up the room of GlobalData.editHost in the given home by mRoomId. When no room matches,
     * a new default room with id 0 is built and returned; it is not added to the room list.
     */
    public static RoomInfo getEditHostRoom(Context context, String homeId) {
        List<RoomInfo> roomList = GlobalData.soLib.homeHandle.getRoomList(homeId);
        RoomInfo roomInfo;
        for (int i = 0; i < roomList.size(); i++) {
            roomInfo = roomList.get(i);
            if (roomInfo.mRoomId == GlobalData.editHost.mRoomId) {
                return roomInfo;
            }
        }
        return new RoomInfo(0, context.getResources().getString(R.string.text_default_room), 0, "", 0);
    }

    /**
     * Searches every device of the current home and returns the first one with a matching id, or
     * null if none matches.
     */
    public static DeviceInfo getDeviceById(int id) {
        List<DeviceInfo> deviceList = GlobalData.soLib.homeHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        for (DeviceInfo device : deviceList) {
            if (device.mDeviceId == id) {
                return device;
            }
        }
        return null;
    }

    public static SpannableStringBuilder getColorBulbStatusText(Context context, ColorBulbState colorBulbState) {
        StringBuffer actionToSend = new StringBuffer();
        if(colorBulbState.mOnOff){
            if(colorBulbState.mMode == BulbModeType.DINNER.getMode()){
                actionToSend.append( "[" + context.getString(R.string.text_bulb_dinner_mode) + "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.SUNLIGHT.getMode()){
                actionToSend.append("[" + context.getString(R.string.text_bulb_sunlight_mode) + "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.READING.getMode()){
                actionToSend.append( "[" + context.getString(R.string.text_bulb_reading_mode) + "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.SLEEP.getMode()){
                actionToSend.append( "[" + context.getString(R.string.text_bulb_sleep_mode)+ "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.MOVIE.getMode()){
                actionToSend.append("[" + context.getString(R.string.text_bulb_movie_mode) + "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.THREE_CHANGE.getMode()){
                actionToSend.append( "[" + context.getString(R.string.text_bulb_3_chang_mode)+ "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.THREE_FLASH.getMode()){
                actionToSend.append( "[" + context.getString(R.string.text_bulb_3_flash_mode) + "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.SEVEN_CHANGE.getMode()){
                actionToSend.append( "[" + context.getString(R.string.text_bulb_7_chang_mode) + "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.SEVEN_FLASH.getMode()){
                actionToSend.append( "[" + context.getString(R.string.text_bulb_7_flash_mode)+ "]" + context.getString(R.string.text_irlib_label_model));
            }else if(colorBulbState.mMode == BulbModeType.SEVEN_GRADIENT.getMode()){
                actionToSend.append( "[" + context.getString(R.string.text_bulb_7_gradient_mode)+ "]" + context.getString(R.string.text_irlib_label_model));
            }else{
                Log.e("SpannableStringBuilder", "getColorBulbAction: colorBulbState.mRed = " + colorBulbState.mRed +"colorBulbState.mGreen = " + colorBulbState.mGreen+"colorBulbState.mBlue = " + colorBulbState.mBlue );
                actionToSend.append(context.getString(R.string.text_bulb_color) + "  " + context.getResources().getString(R.string.text_bulb_color_br) + colorBulbState.mBrightness);
            }

        }else{
            // When the bulb is off, the mode, color and brightness are ignored.
            actionToSend.append(context.getResources().getString(R.string.text_switch_off));
        }
        String statusText = actionToSend.toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(statusText);
        // The color span is applied only if the text holds "●", which can only come from the
        // string resources used above. Only the first occurrence is colored.
        if(statusText.contains("●")){
            Log.e("SpannableStringBuilder", "getColorBulbAction: " + statusText );
            // Alpha is fixed at 255, so the swatch is fully opaque. The red, green and blue fields
            // are expected to be in the 0–255 range.
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.argb(255,colorBulbState.mRed,colorBulbState.mGreen,colorBulbState.mBlue));
            builder.setSpan(redSpan,
                    statusText.indexOf("●"), statusText.indexOf("●") + new String("●").length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static String getDeviceStatusText(Context context, DeviceInfo device) {
        StringBuffer stringBuffer = new StringBuffer();
        // The offline state is checked first, so an offline device never shows a reading or switch
        // state.
        if (device.mMainType == DeviceMainType.SYLAREX) {
            if (GlobalData.soLib.deviceHandle
                    .getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, device.mDeviceId).mState
                    == DevConnectState.OFFLINE) {
                stringBuffer.append(context.getString(R.string.text_offline));
            } else {   //thinkers
                // matched by GlDevType ordinal
                switch (GlDevType.values()[device.mSubType].ordinal()) {
                    case 1:
                    case 2:
                    case 10:
                        TempAndHumInfo tempAndhumInfo = GlobalData.soLib.thinkerHandle
                                .getThinkerTempAndHum(GlobalData.currentHome.mHomeId,
                                        device.mDeviceId);
                        // When no temperature and humidity data is available, the device is shown
                        // as online instead of showing a reading.
                        if (tempAndhumInfo == null) {
                            stringBuffer.append(context.getString(R.string.text_online));
                        } else {
                            stringBuffer.append(
                                    String.valueOf((float) tempAndhumInfo.mTemperatureTen / 10));
                            stringBuffer.append("°C/");
                            stringBuffer.append(
                                    String.valueOf(Float.valueOf(tempAndhumInfo.mHumidity)));
                            stringBuffer.append("%");
                        }
                        break;
                    case 17:
                        FeedbackSwitchState feedbackSwitchStateA1 = GlobalData.soLib.singleDeviceHandle
                                .getFeedbackSwitchState(GlobalData.currentHome.mHomeId,
                                        device.mDeviceId);
                        // Each channel letter is followed directly by the on or off text with no
                        // separator. Channels run in order from A to the number of gangs for this
                        // subtype.
                        stringBuffer.append("A");
                        stringBuffer.append(feedbackSwitchStateA1.mSwitchA
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        break;
                    case 18:
                        FeedbackSwitchState feedbackSwitchStateA2 = GlobalData.soLib.singleDeviceHandle
                                .getFeedbackSwitchState(GlobalData.currentHome.mHomeId,
                                        device.mDeviceId);
                        stringBuffer.append("A");
                        stringBuffer.append(feedbackSwitchStateA2.mSwitchA
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        stringBuffer.append("B");
                        stringBuffer.append(feedbackSwitchStateA2.mSwitchB
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        break;
                    case 19:
                        FeedbackSwitchState feedbackSwitchStateA3 = GlobalData.soLib.singleDeviceHandle
                                .getFeedbackSwitchState(GlobalData.currentHome.mHomeId,
                                        device.mDeviceId);
                        stringBuffer.append("A");
                        stringBuffer.append(feedbackSwitchStateA3.mSwitchA
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        stringBuffer.append("B");
                        stringBuffer.append(feedbackSwitchStateA3.mSwitchB
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        stringBuffer.append("C");
                        stringBuffer.append(feedbackSwitchStateA3.mSwitchC
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        break;
                    case 20:
                        FeedbackSwitchState feedbackSwitchStateA4 = GlobalData.soLib.singleDeviceHandle
                                .getFeedbackSwitchState(GlobalData.currentHome.mHomeId,
                                        device.mDeviceId);
                        stringBuffer.append("A");
                        stringBuffer.append(feedbackSwitchStateA4.mSwitchA
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        stringBuffer.append("B");
                        stringBuffer.append(feedbackSwitchStateA4.mSwitchB
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        stringBuffer.append("C");
                        stringBuffer.append(feedbackSwitchStateA4.mSwitchC
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        stringBuffer.append("D");
                        stringBuffer.append(feedbackSwitchStateA4.mSwitchD
                                ? context.getString(R.string.text_turn_on)
                                : context.getString(R.string.text_turn_off));
                        break;
                    case 12:
                        int mProgress = GlobalData.soLib.singleDeviceHandle
                                .getWifiCurtainState(GlobalData.currentHome.mHomeId,
                                        device.mDeviceId);
                        stringBuffer.append(context.getString(R.string.text_curtain_open));
                        // Progress is in tenths of a percent, so 755 shows as "75.5%".
                        stringBuffer.append(String.valueOf((float) mProgress / 10));
                        stringBuffer.append("%");
                        break;
                    default:
                        stringBuffer.append(context.getString(R.string.text_online));
                        break;
                }
            }
        } else if (device.mMainType == DeviceMainType.SLAVE) {     //slaves
            SlaveStateInfo slaveState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, device.mDeviceId);
            if (slaveState.mOnline == DevConnectState.OFFLINE) {
                stringBuffer.append(context.getString(R.string.text_offline));
            } else {
                // Channel counts follow the slave kind: 1 for FB1_1 and FB1_NEUTRAL_1, up to 4 for
                // the IO modules. Unlisted kinds show only the online text.
                switch (GlobalData.soLib.homeHandle.getSlaveType(device.mSubType)) {
                    case FB1_1:
                    case FB1_NEUTRAL_1:
                        stringBuffer.append("A");
                        stringBuffer.append(slaveState.mSwitchA ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        break;
                    case FB1_2:
                    case FB1_NEUTRAL_2:
                        stringBuffer.append("A");
                        stringBuffer.append(slaveState.mSwitchA ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        stringBuffer.append("B");
                        stringBuffer.append(slaveState.mSwitchB ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        break;
                    case FB1_3:
                    case FB1_NEUTRAL_3:
                        stringBuffer.append("A");
                        stringBuffer.append(slaveState.mSwitchA ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        stringBuffer.append("B");
                        stringBuffer.append(slaveState.mSwitchB ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        stringBuffer.append("C");
                        stringBuffer.append(slaveState.mSwitchC ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        break;
                    case IO_MODULA:
                    case IO_MODULA_NEUTRAL:
                        stringBuffer.append("A");
                        stringBuffer.append(slaveState.mSwitchA ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        stringBuffer.append("B");
                        stringBuffer.append(slaveState.mSwitchB ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        stringBuffer.append("C");
                        stringBuffer.append(slaveState.mSwitchC ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        stringBuffer.append("D");
                        stringBuffer.append(slaveState.mSwitchD ? context.getString(R.string.text_turn_on) : context.getString(R.string.text_turn_off));
                        break;
                    case CURTAIN:
                        stringBuffer.append(context.getString(R.string.text_curtain_open));
                        // As with the wifi curtain, the state is in tenths of a percent, so 300
                        // shows as "30.0%".
                        stringBuffer.append(String.valueOf((float) slaveState.mCurtainState / 10));
                        stringBuffer.append("%");
                        break;
                    case DOOR_SENSOR:
                        stringBuffer.append(context.getString(slaveState.mSensorState ? R.string.text_door_open : R.string.text_door_close));
                        break;
                    case MOTION_SENSOR:
                        stringBuffer.append(context.getString(slaveState.mSensorState ? R.string.text_has_people : R.string.text_no_people));
                        break;
                    case SMOKE_SENSOR:
                        stringBuffer.append(context.getString(slaveState.mSensorState ? R.string.text_has_smoke : R.string.text_no_smoke));
                        break;
                    case WATER_LEAK_SENSOR:
                        stringBuffer.append(context.getString(slaveState.mSensorState ? R.string.text_has_waterleak : R.string.text_no_waterleak));
                        break;
                    case DIMMER_SWITCH:
                        stringBuffer.append(context.getString(R.string.text_bulb_brightness));
                        // The raw brightness number is appended as it is, with no unit.
                        stringBuffer.append(slaveState.mCurLight);
                        break;
                    default:
                        stringBuffer.append(context.getString(R.string.text_online));
                        break;
                }
            }
        } else {       //wifirc
            if (GlobalData.soLib.rcHandle
                    .getRcState(GlobalData.currentHome.mHomeId, device.mDeviceId).mOnline == DevConnectState.OFFLINE) {
                stringBuffer.append(context.getString(R.string.text_offline));
            } else {
                stringBuffer.append(context.getString(R.string.text_online));
            }
        }
        return stringBuffer.toString();
    }

}
