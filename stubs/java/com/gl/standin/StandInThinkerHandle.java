package com.gl.standin;

import com.gl.DeviceInfo;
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

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the core's ThinkerHandle: what a host does itself — its temperature and humidity
 * reading and calibration, learning IR codes, sending codes, router settings and its GSM module
 * (which holds no SIM card here). Learning waits for a remote's signal, which never reaches the
 * stand-in host, until it is cancelled.
 */
final class StandInThinkerHandle extends ThinkerHandle {
    private static final Pattern ACTION = Pattern.compile("action\\W+(\\w+)");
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
        return (byte) (s.reachable(homeId, deviceId) == null ? 1 : 0);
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
        s.post(() -> s.thinker.onThinkerStudyResponse(homeId, deviceId, StudyState.CANCEL, 0, ""));
        return 0;
    }

    @Override
    public byte thinkerSendButtonCode(String homeId, int deviceId, byte[] buttonCode, byte buttonIndex) {
        boolean ok = s.reachable(homeId, deviceId) != null && buttonCode != null && buttonCode.length > 0;
        s.post(() -> s.thinker.onSendCodeResponse(homeId, deviceId, ok));
        return 0;
    }

    /** Router commands are JSON with an action: a Set or Setting stores it, a Get reads it back. */
    @Override
    public byte thinkerSetRouterInfo(String homeId, int deviceId, String routerInfo) {
        StandInState.Home h = s.home(homeId);
        Matcher m = ACTION.matcher(routerInfo == null ? "" : routerInfo);
        if (h == null || s.reachable(homeId, deviceId) == null || !m.find()) return 1;
        String action = m.group(1);
        if (action.startsWith("Get")) {
            String kept = h.prop("router" + action.substring(3), deviceId, null);
            if (kept != null) s.post(() -> s.thinker.onThinkerSetRouterInfoResponse(homeId, deviceId, kept));
        } else {
            h.put("router" + action.replaceFirst("^Set(ting)?", ""), deviceId, routerInfo);
            s.post(() -> s.thinker.onThinkerSetRouterInfoResponse(homeId, deviceId, routerInfo));
        }
        return 0;
    }

    /** CAL_CHECK_INFO reads the calibration; otherwise it sets the temperature or humidity offset. */
    @Override
    public byte thinkerTempAndHumCalibration(String homeId, int deviceId, GlCalibrationInfo info) {
        StandInState.Home h = s.home(homeId);
        boolean ok = h != null && s.reachable(homeId, deviceId) != null && info != null;
        GlCalibrationAckInfo c = new GlCalibrationAckInfo(ThinkerSlaveActState.SLAVE_ACT_NOT_OK, GlCalibrationWay.CAL_WAY_UP, (byte) 0,
                GlCalibrationWay.CAL_WAY_UP, (byte) 0);
        if (ok) {
            c = h.prop("calibration", deviceId, c);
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
