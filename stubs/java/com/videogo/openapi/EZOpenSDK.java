/*
 * Stand-in for the EZ open SDK and its cloud: one account, signed in by the login stand-in
 * (ui.util.ActivityUtils), whose devices are the ones added by serial (SeriesNumSearchActivity or a
 * scan). Requests made while signed out are refused with a BaseException; listing the devices
 * takes a network round trip (100 ms).
 */
package com.videogo.openapi;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    /** Devices of the signed-in account, by serial. */
    public final Map<String, EZDeviceInfo> devices = new LinkedHashMap<>();
    private EZAccessToken token;

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public EZAccessToken getEZAccessToken() {
        return token;
    }

    public void setAccessToken(EZAccessToken token) {
        this.token = token;
    }

    private void checkSignedIn() throws BaseException {
        if (token == null) {
            throw new BaseException("not signed in", 110002);
        }
    }

    public synchronized EZDeviceInfo findDevice(String serial) {
        return devices.get(serial);
    }

    /** Adds a device to the account; an empty serial or one already there is refused. */
    public synchronized EZDeviceInfo addDevice(String serial, String verifyCode) throws BaseException {
        checkSignedIn();
        if (serial == null || serial.trim().isEmpty() || devices.containsKey(serial.trim())) {
            throw new BaseException("device not added", 120020);
        }
        EZDeviceInfo device = new EZDeviceInfo(serial.trim(), "C" + serial.trim(), verifyCode);
        devices.put(device.getDeviceSerial(), device);
        return device;
    }

    private static void roundTrip() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        roundTrip();
        checkSignedIn();
        List<EZDeviceInfo> all;
        synchronized (this) {
            all = new ArrayList<>(devices.values());
        }
        int from = Math.min(pageIndex * pageSize, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size())));
    }

    /** No other account shares devices with this one. */
    public List<EZDeviceInfo> getSharedDeviceList(int pageIndex, int pageSize) throws BaseException {
        roundTrip();
        checkSignedIn();
        return new ArrayList<>();
    }

    private EZDeviceInfo device(String serial) throws BaseException {
        checkSignedIn();
        EZDeviceInfo device = findDevice(serial);
        if (device == null) {
            throw new BaseException("no such device", 120002);
        }
        return device;
    }

    public void setDeviceName(String serial, String name) throws BaseException {
        device(serial).setDeviceName(name);
    }

    public void setVideoLevel(String serial, int cameraNo, int level) throws BaseException {
        device(serial).getCameraInfoList().get(cameraNo - 1).setVideoLevel(level);
    }

    /** The last PTZ command each device got, by serial. */
    public final Map<String, EZConstants.EZPTZCommand> ptz = new LinkedHashMap<>();

    public void controlPTZ(String serial, int cameraNo, EZConstants.EZPTZCommand command,
            EZConstants.EZPTZAction action, int speed) throws BaseException {
        device(serial);
        if (action == EZConstants.EZPTZAction.EZPTZActionSTART) {
            ptz.put(serial, command);
        } else {
            ptz.remove(serial);
        }
    }

    public EZPlayer createPlayer(String serial, int cameraNo) {
        return new EZPlayer(findDevice(serial));
    }

    /** Streams by URL reach no device in the stand-in cloud. */
    public EZPlayer createPlayerWithUrl(String url) {
        return new EZPlayer(null);
    }
}
