/*
 * Host responses cover router info, temperature and humidity calibration, smart-match lists, code
 * learning and sending, and GSM module info and settings. The first five callbacks carry no
 * StateType, while the five GSM callbacks do.
 */
package com.gl;

import java.util.ArrayList;

/** Callbacks of ThinkerHandle: the library answers each request through them, on the app's event loop. */
public abstract class ThinkerHandleObserver {
    public abstract void onThinkerSetRouterInfoResponse(String homeId, int thinkerId, String routerInfo);
    public abstract void onThinkerTempAndHumCalibrationResponse(String homeId, int deviceId, GlCalibrationAckInfo glCalibrationAckInfo);
    public abstract void onSmartMatchResponse(String homeId, int deviceId, ArrayList<String> matchList);
    /**
     * studyType comes as a plain int, not as ThinkerStudyType, and the learned data comes as text.
     */
    public abstract void onThinkerStudyResponse(String homeId, int hostId, StudyState studyState, int studyType, String studyData);
    public abstract void onSendCodeResponse(String homeId, int deviceId, boolean result);
    /**
     * Only the GSM info get returns data (GSMModelInfo); the four GSM set callbacks report just
     * the state, home and host.
     */
    public abstract void fromDeviceGSMInfoGet(StateType state, String homeId, int hostId, GSMModelInfo gsmModelInfo);
    public abstract void fromDeviceGSMModelSet(StateType state, String homeId, int hostId);
    public abstract void fromDeviceGSMCallSet(StateType state, String homeId, int hostId);
    public abstract void fromDeviceGSMSmsSet(StateType state, String homeId, int hostId);
    public abstract void fromDeviceGSMLangSet(StateType state, String homeId, int hostId);
}
