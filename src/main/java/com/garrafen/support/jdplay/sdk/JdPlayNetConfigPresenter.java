/*
 * Sends Wi-Fi name and password to a device as a sound wave, then waits for that device to appear
 * online. sendNetConfig builds the payload with a random two-character code and posts two messages
 * to a main-looper Handler: one starts SinVoicePlayer and one fires a timeout after 60 seconds. A
 * device listener registered with the JdPlay singleton watches for a device whose swRand contains
 * that code. The first online match cancels the timeout, selects the device and reports success.
 * destroy undoes the listener registration made in the constructor.
 */
package com.garrafen.support.jdplay.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.garrafen.support.jdplay.api.IJdPlayDeviceListener;
import com.garrafen.support.jdplay.api.JdPlay;
import com.garrafen.support.jdplay.api.data.JdDeviceInfo;
import com.libswtr.encoder.SinVoicePlayer;

import java.util.List;
import java.util.Random;

public class JdPlayNetConfigPresenter implements JdPlayNetConfigContract.Presenter {
    static final String TAG = "JdPlayNetConfigPresenter";

    private static final int MSG_START_WAVE = 1000;
    private static final int MSG_NETWORK_OVERTIME = 1001;

    private static final int FREQRESULOTION = 2;
    private static final int MINFREQ = 7000;
    private static final int RECEIVERSAMPLERATE = 44100;

    JdPlayNetConfigContract.View mView;
    SinVoicePlayer mSinVoicePlayer;
    private Context mContext;
    /**
     * Set by sendNetConfig and cleared on success or timeout. While it is null no device can
     * match, so state changes after either outcome are ignored.
     */
    String mSoundWaveRandomCode;
    Handler mHanlder;
    String mSendText = null;

    private IJdPlayDeviceListener mIJdPlayDeviceListener = new IJdPlayDeviceListener() {
        @Override
        public void onCreateGroup(int type, String groupId, String owner) {

        }

        @Override
        public String onJoinGroup(int type, int code, String groupId, String member) {
            return null;
        }

        @Override
        public void onLeaveGroup(int type, int code, String groupId, String member) {

        }

        @Override
        public void onDevicesStateChange(List<JdDeviceInfo> deviceInfos) {
            for (JdDeviceInfo deviceInfo : deviceInfos) {
                String softInfo = deviceInfo.getSwRand();
                Log.d(TAG, "softInfo:" + softInfo);
                if (!TextUtils.isEmpty(softInfo) && !TextUtils.isEmpty(mSoundWaveRandomCode)) {
                    // The check is containment, not equality, and getOnlineStatus must be 1. A
                    // device that is still offline is skipped and may match on a later change.
                    if (softInfo.contains(mSoundWaveRandomCode) && deviceInfo.getOnlineStatus() == 1) {
                        // Clearing every message drops both the pending timeout and any queued
                        // wave start, so no failure is reported after success.
                        mHanlder.removeCallbacksAndMessages(null);
                        JdPlay.getInstance().selectDevice(deviceInfo.getUuid());
                        mSoundWaveRandomCode = null;
                        if (mView != null) {
                            mView.onNetConfigSuccess(deviceInfo.getUuid());
                        }
                        return;
                    }
                }
            }

        }
    };

    private SinVoicePlayer.Listener mSinListener = new SinVoicePlayer.Listener() {
        @Override
        public void onPlayStart(int timeout) {
            if (mView == null){
                return;
            }
            Log.v(TAG, "onPlayStart");
            mView.onSoundWaveStart(timeout);
        }

        @Override
        public void onPlayEnd() {
            if (mView == null){
                return;
            }
            Log.v(TAG, "onPlayEnd");
            mView.onSoundWaveEnd();
            mSinVoicePlayer.stop();
        }
    };

    public JdPlayNetConfigPresenter(Context context, JdPlayNetConfigContract.View view) {
        mContext = context;
        mView = view;
        initPlay();
    }

    @Override
    public void sendNetConfig(String wifiName, String wifiPwd) {
        wifiName = wifiName + "\n";
        wifiPwd = wifiPwd + "\n";
        // For example, "home" and "pw" give "home\npw\n" followed by two of the 62 letters and
        // digits, such as "home\npw\nq7"; the code is one of 3844 values.
        mSoundWaveRandomCode = getRandomString(2);
        mSendText = wifiName + wifiPwd + mSoundWaveRandomCode;
        // Removing before sending keeps at most one start and one timeout queued, so a repeated
        // call restarts the 60000 ms window instead of adding a second one.
        mHanlder.removeMessages(MSG_START_WAVE);
        mHanlder.sendEmptyMessage(MSG_START_WAVE);
        mHanlder.removeMessages(MSG_NETWORK_OVERTIME);
        mHanlder.sendEmptyMessageDelayed(MSG_NETWORK_OVERTIME, 60 * 1000);
        mView.onSoundWaveStart(60 * 1000);
    }

    /**
     * Called when the screen closes: takes the device listener off the JdPlay singleton, drops the
     * pending start and timeout, and stops the wave.
     */
    @Override
    public void destroy() {
        JdPlay.getInstance().removeDeviceListener(mIJdPlayDeviceListener);
        mHanlder.removeCallbacksAndMessages(null);
        mSinVoicePlayer.stop();
    }


    private void initPlay() {

        mSinVoicePlayer = new SinVoicePlayer();
        mSinVoicePlayer.setListener(mSinListener);

        JdPlay.getInstance().addDeviceListener(mIJdPlayDeviceListener);

        mHanlder = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_START_WAVE:
                        Log.v(TAG, "sendNetConfig");
                        // The player is stopped first so that a wave still playing from an earlier
                        // send does not overlap the new one.
                        mSinVoicePlayer.stop();
                        if (!TextUtils.isEmpty(mSendText)) {
                            mSinVoicePlayer.play(mSendText);
                        }
                        break;
                    case MSG_NETWORK_OVERTIME:
                        // The timeout stops the wave, drops queued messages and clears the code,
                        // so a device that appears later no longer counts as success; the failure
                        // uses -2 and a fixed literal message.
                        mSinVoicePlayer.stop();
                        mHanlder.removeCallbacksAndMessages(null);
                        mSoundWaveRandomCode = null;
                        if (mView != null) {
                            mView.onNetConfigFail(-2, "连接超时!");
                        }
                        break;
                }
            }
        };
    }

    private static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

}
