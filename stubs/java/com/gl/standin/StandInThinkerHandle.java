package com.gl.standin;

import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.GSMModelInfo;
import com.gl.GSMModelModel;
import com.gl.GSMModelState;
import com.gl.GlCalibrationAckInfo;
import com.gl.GlCalibrationInfo;
import com.gl.GlCalibrationObject;
import com.gl.GlCalibrationWay;
import com.gl.LanguageType;
import com.gl.StudyState;
import com.gl.TempAndHumInfo;
import com.gl.ThinkerHandle;
import com.gl.ThinkerHandleObserver;
import com.gl.ThinkerSlaveActState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;

/**
 * Stand-in for the core's ThinkerHandle: what a host does itself — its temperature and humidity
 * reading and calibration (and its sub-devices'), learning IR codes, sending codes, router
 * settings and its GSM module (which holds no SIM card here). Learning waits for a remote's signal
 * (StandInState.remoteKey) until it is cancelled.
 */
final class StandInThinkerHandle extends ThinkerHandle {
    private final StandInState s;

    StandInThinkerHandle(StandInState s) {
        this.s = s;
    }

    @Override
    public void init(ThinkerHandleObserver obs) {
        s.thinker = obs;
    }

    /** The host's reading with its calibration applied; null when the host reports none. */
    @Override
    public TempAndHumInfo getThinkerTempAndHum(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId);
        DeviceInfo d = h == null ? null : h.device(deviceId);
        TempAndHumInfo t = s.climate(d);
        if (t == null) return null;
        GlCalibrationAckInfo c = h.prop("calibration", deviceId, null);
        if (c == null) return t;
        int tem = (c.mTemCalWay == GlCalibrationWay.CAL_WAY_UP ? 1 : -1) * c.mTemCalValue;
        int hum = (c.mHumCalWay == GlCalibrationWay.CAL_WAY_UP ? 1 : -1) * c.mHumCalValue;
        return new TempAndHumInfo(t.mTemperatureTen + tem * 10, t.mHumidity + hum);
    }

    @Override
    public byte thinkerEnterStudy(String homeId, int deviceId) {
        if (s.reachable(homeId, deviceId) == null) return 1;
        s.studying.add(homeId + "/" + deviceId);
        return 0;
    }

    @Override
    public byte thinkerEnterMatch(String homeId, int deviceId) {
        if (s.reachable(homeId, deviceId) == null) return 1;
        s.matching.add(homeId + "/" + deviceId);
        return 0;
    }

    @Override
    public byte thinkerCancelStudy(String homeId, int deviceId) {
        s.matching.remove(homeId + "/" + deviceId);
        s.studying.remove(homeId + "/" + deviceId);
        s.post(() -> s.thinker.onThinkerStudyResponse(homeId, deviceId, StudyState.CANCEL, 0, ""));
        return 0;
    }

    @Override
    public byte thinkerSendButtonCode(String homeId, int deviceId, byte[] buttonCode, byte buttonIndex) {
        boolean ok = s.reachable(homeId, deviceId) != null && buttonCode != null && buttonCode.length > 0;
        s.post(() -> s.thinker.onSendCodeResponse(homeId, deviceId, ok));
        return 0;
    }

    /**
     * Router commands are a JSON text sent as a JSON string; the host answers with a JSON object
     * of the same action. It keeps its WAN setting (DHCP, a static address, or a Wi-Fi network in
     * range that it joins with that network's key) and its own Wi-Fi.
     */
    @Override
    public byte thinkerSetRouterInfo(String homeId, int deviceId, String routerInfo) {
        StandInState.Home h = s.home(homeId);
        DeviceInfo d = s.reachable(homeId, deviceId);
        JSONObject answer;
        try {
            Object text = new JSONTokener(String.valueOf(routerInfo)).nextValue();
            JSONObject cmd = new JSONObject(text instanceof String ? (String) text : routerInfo);
            if (h == null || d == null) return 1;
            JSONObject wan = h.prop("routerWan", deviceId, new JSONObject().put("roto", "dhcp"));
            JSONObject wifi = h.prop("routerWifi", deviceId, new JSONObject().put("disabled", "0").put("ssid", d.mName));
            String action = cmd.getString("action");
            answer = new JSONObject().put("action", action);
            switch (action) {
                case "GetWanSetting":
                    answer = new JSONObject(wan.toString()).put("action", action);
                    break;
                case "GetWifiSetting":
                    answer.put("disabled", wifi.getString("disabled")).put("ssid", wifi.getString("ssid"));
                    break;
                case "EnableWifi":
                case "DisableWifi":
                    wifi.put("disabled", action.startsWith("Dis") ? "1" : "0");
                    break;
                case "SettingWifi": {
                    boolean ok = !cmd.optString("ssid").isEmpty() && cmd.optString("key").length() >= 8;
                    if (ok) wifi.put("ssid", cmd.getString("ssid")).put("key", cmd.getString("key"));
                    answer.put("result", ok ? 1 : 0);
                    break;
                }
                case "GetWifiList": {
                    JSONArray list = new JSONArray();
                    for (String ssid : s.wifi.keySet()) {
                        list.put(new JSONObject().put("S", ssid).put("P", 100 - 15 * list.length()).put("WEP", 0).put("WPA", 2).put("SU", "AES"));
                    }
                    answer.put("data", list);
                    break;
                }
                case "SettingWan": {
                    String proto = cmd.getString("proto");
                    JSONObject set = new JSONObject().put("roto", proto);
                    boolean ok = "dhcp".equals(proto);
                    if ("static".equals(proto)) {
                        ok = ipv4(cmd.optString("ip")) && ipv4(cmd.optString("mask")) && ipv4(cmd.optString("gateway")) && ipv4(cmd.optString("dns"));
                        set.put("ipaddr", cmd.optString("ip")).put("netmask", cmd.optString("mask")).put("gwaddr", cmd.optString("gateway"))
                                .put("dns", new JSONArray().put(cmd.optString("dns")));
                    } else if ("sta".equals(proto)) {
                        ok = cmd.optString("key").equals(s.wifi.get(cmd.optString("ssid")));
                        set.put("ssid", cmd.optString("ssid")).put("key", cmd.optString("key"));
                    }
                    if (ok) h.put("routerWan", deviceId, set);
                    answer.put("proto", proto).put("result", ok ? 1 : 0);
                    break;
                }
                default:
                    return 1;
            }
        } catch (JSONException e) {
            return 1;
        }
        String reply = answer.toString();
        s.post(() -> s.thinker.onThinkerSetRouterInfoResponse(homeId, deviceId, reply));
        return 0;
    }

    private static boolean ipv4(String text) {
        String[] parts = text.split("\\.", -1);
        for (String part : parts) {
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) return false;
        }
        return parts.length == 4;
    }

    /**
     * CAL_CHECK_INFO reads the calibration; otherwise it sets the temperature or humidity offset.
     * It belongs to the host's sub-device of the slave id given, or to the host itself with id 0.
     */
    @Override
    public byte thinkerTempAndHumCalibration(String homeId, int deviceId, GlCalibrationInfo info) {
        StandInState.Home h = s.home(homeId);
        DeviceInfo host = s.reachable(homeId, deviceId);
        int named = 0;
        for (DeviceInfo d : host != null && info != null ? h.devices : new ArrayList<DeviceInfo>()) {
            if (info.mSlaveId == 0 ? d == host : d.mMainType == DeviceMainType.SLAVE && d.mMd5.equals(host.mMd5)
                    && d.mSubId == (info.mSlaveId & 0xff)) named = d.mDeviceId;
        }
        boolean ok = named != 0;
        GlCalibrationAckInfo c = new GlCalibrationAckInfo(ThinkerSlaveActState.SLAVE_ACT_NOT_OK, GlCalibrationWay.CAL_WAY_UP, (byte) 0,
                GlCalibrationWay.CAL_WAY_UP, (byte) 0);
        if (ok) {
            c = h.prop("calibration", named, c);
            if (info.mCalObject == GlCalibrationObject.CAL_TEMPERATURE) {
                c.mTemCalWay = info.mCalWay;
                c.mTemCalValue = info.mCalValue;
            } else if (info.mCalObject == GlCalibrationObject.CAL_HUMIDIYT) {
                c.mHumCalWay = info.mCalWay;
                c.mHumCalValue = info.mCalValue;
            }
            c.mStateAck = ThinkerSlaveActState.SLAVE_ACT_OK;
        }
        GlCalibrationAckInfo answer = new GlCalibrationAckInfo(c.mStateAck, c.mTemCalWay, c.mTemCalValue, c.mHumCalWay, c.mHumCalValue);
        s.post(() -> s.thinker.onThinkerTempAndHumCalibrationResponse(homeId, deviceId, answer));
        return 0;
    }

    @Override
    public byte thinkerAirKiss(String ssid, String passwd) {
        return 0;
    }

    @Override
    public byte thinkerAirKissCancel() {
        return 0;
    }

    private GSMModelInfo gsm(String homeId, int deviceId) {
        StandInState.Home h = s.home(homeId);
        return h == null || s.reachable(homeId, deviceId) == null ? null : h.prop("gsm", deviceId,
                new GSMModelInfo(GSMModelState.NO_SIM, GSMModelModel.NORMAL, "", "", false, new ArrayList<>(), LanguageType.SIMPLIFIED_CHINESE));
    }

    @Override
    public byte toDeviceGSMInfoGet(String homeId, int deviceId) {
        GSMModelInfo g = gsm(homeId, deviceId);
        GSMModelInfo answer = g == null ? null : new GSMModelInfo(g.mState, g.mModel, g.mSelfNum, g.mCallNum, g.mCallEn,
                new ArrayList<>(g.mSmsList), g.mLanguage);
        s.post(() -> s.thinker.fromDeviceGSMInfoGet(StandInState.state(g != null), homeId, deviceId, answer));
        return 0;
    }

    @Override
    public byte toDeviceGSMModelSet(String homeId, int deviceId, String phoneNumber, GSMModelModel model) {
        GSMModelInfo g = gsm(homeId, deviceId);
        if (g != null) g.mModel = model;
        s.post(() -> s.thinker.fromDeviceGSMModelSet(StandInState.state(g != null), homeId, deviceId));
        return 0;
    }

    @Override
    public byte toDeviceGSMCallSet(String homeId, int deviceId, boolean isAllowAnswer, String phoneNumber) {
        GSMModelInfo g = gsm(homeId, deviceId);
        if (g != null) {
            g.mCallEn = isAllowAnswer;
            g.mCallNum = phoneNumber;
        }
        s.post(() -> s.thinker.fromDeviceGSMCallSet(StandInState.state(g != null), homeId, deviceId));
        return 0;
    }

    /** smsTrigger is "insert" or "delete", smsTriggerBack the number. */
    @Override
    public byte toDeviceGSMSmsSet(String homeId, int deviceId, String smsTrigger, String smsTriggerBack) {
        GSMModelInfo g = gsm(homeId, deviceId);
        boolean ok = g != null;
        if (ok && "insert".equals(smsTrigger)) {
            if (!g.mSmsList.contains(smsTriggerBack)) g.mSmsList.add(smsTriggerBack);
        } else if (ok) {
            ok = g.mSmsList.remove(smsTriggerBack);
        }
        boolean done = ok;
        s.post(() -> s.thinker.fromDeviceGSMSmsSet(StandInState.state(done), homeId, deviceId));
        return 0;
    }

    @Override
    public byte toDeviceGSMLangSet(String homeId, int deviceId, LanguageType language) {
        GSMModelInfo g = gsm(homeId, deviceId);
        if (g != null) g.mLanguage = language;
        s.post(() -> s.thinker.fromDeviceGSMLangSet(StandInState.state(g != null), homeId, deviceId));
        return 0;
    }
}
