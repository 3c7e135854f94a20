/*
 * Runs the flow that gives a remote-control key its code, either learned through a host device or
 * generated by the library. requestKeyStudy fires an existing key or, in edit mode or for a
 * missing key, starts a learning path chosen by the host type. That path goes through dialogs and
 * listeners back to startStudy, which enters study mode on the host. onStudyResult then saves the
 * received data as a key, and onStudySuccess closes the wait. The listeners share the fields
 * keyTypeIndex, rcState, codeType, firstLearn and isLearning with this class, and setDevice must
 * be called before any request.
 */
package com.sylarex.newthinker.remotebtnkey.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.sylarex.newthinker.widget.progress.ProgressTool;
import com.sylarex.newthinker.widget.progress.ProgressToolOption;
import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.KeyInfo;
import com.gl.KeyType;
import com.gl.RcStateInfo;

import java.util.ArrayList;
import java.util.List;

public final class KeyStudyUtils {

    private final String logTag = "KeyStudyUtils";
    /**
     * Rebuilt before each choice dialog so that list positions match the click listeners' switch
     * cases.
     */
    List<String> dialogItems;
    /**
     * Written by CodeTypeClickListener just before it builds the KeyInfo for a generated code.
     */
    int codeType;
    /**
     * Display names indexed by KeyType ordinal; keyTypeIndex picks the name stored with a new key.
     */
    String[] keyNames;
    AppCompatActivity activity;
    /**
     * Fetched fresh in requestKeyStudy and startStudy; the cancel listener reads its host id to
     * end study mode.
     */
    RcStateInfo rcState;
    ProgressTool progressTool;
    NetTimeoutMessageTask timeoutTask;
    DeviceInfo device;
    /**
     * firstLearn is true when the key type had no stored entry, which makes an edit-mode result an
     * INSERT rather than an UPDATE.
     */
    private boolean editMode, firstLearn;
    /**
     * Ordinal of the key type being handled; stored keys use this value plus one as their id.
     */
    int keyTypeIndex;
    Handler handler;
    /**
     * Set when study mode is entered; onStudyResult acts only while it is true and clears it, so
     * one result is handled per session.
     */
    boolean isLearning;

    public KeyStudyUtils(AppCompatActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        keyNames = this.activity.getResources().getStringArray(R.array.text_custom_key_name);
    }

    /**
     * Needed before requestKeyStudy, which reads device.mDeviceId.
     */
    public final void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Returns true only when the key type is already stored and edit mode is off; the stored key
     * is then fired unless isSilent is set. Every learning path returns false, including a missing
     * or offline state.
     */
    public final boolean requestKeyStudy(List<KeyInfo> keyInfoList, KeyType keyType, boolean isSilent) {
        // position of an already learned key of this type, -1 if there is none
        int keyIndex = -1;
        for (int i = 0; i < keyInfoList.size(); i++) {
            // Stored ids are the ordinal plus one, so id 4 maps back to KeyType.values()[3]; the
            // first match wins.
            if (KeyType.values()[keyInfoList.get(i).mKeyId - 1] == keyType) {
                keyIndex = i;
                break;
            }
        }
        final boolean isFirst;
        isFirst = (keyIndex == -1);
        Log.e(logTag, " isEdit:" + editMode + " isFirst:" + isFirst);
        // In edit mode even an existing key is learned again; otherwise only a missing key starts
        // learning.
        if (editMode || isFirst) {
            firstLearn = isFirst;
            this.keyTypeIndex = keyType.ordinal();
            rcState = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, device.mDeviceId);
            // If there is no state for the device, this returns false without any message.
            if (rcState == null) {
                return false;
            }
            switch (rcState.mOnline) {
                case OFFLINE:
                    ToastUtils.show(activity, R.string.text_offline_can_not_learn);
                    break;
                default:
                    if (rcState != null) {
                        DeviceInfo hostDevice = DeviceUtils.getDeviceById(rcState.mHostDeviceId);
                        // SMART_PI hosts under the SYLAREX main type go to learning directly in
                        // edit mode, or after a confirm dialog otherwise; every other host gets a
                        // learn-or-create-code choice.
                        if (hostDevice.mMainType == DeviceMainType.SYLAREX) {
                            if (GlDevType.values()[hostDevice.mSubType] == GlDevType.SMART_PI) {
                                Log.e(logTag, " isEdit::::" + editMode);
                                if (editMode) {
                                    startStudy(hostDevice);
                                } else {
                                    DialogUtils.showAlertDialog(activity, R.string.text_key_not_learn_tip, DialogType.Common,
                                            (new StudyDialogClickListener(this, hostDevice)), null, true, R.string.text_confirm, R.string.text_cancel);
                                }
                            } else {
                                dialogItems = new ArrayList<String>();
                                dialogItems.add(activity.getResources().getString(R.string.text_learn));
                                dialogItems.add(activity.getResources().getString(R.string.text_create_code));
                                this.keyTypeIndex = keyType.ordinal();
                                DialogUtils.showItemDialog(activity, dialogItems, new StudyTypeClickListener(this, hostDevice));
                            }
                        } else {
                            dialogItems = new ArrayList<String>();
                            dialogItems.add(activity.getResources().getString(R.string.text_learn));
                            dialogItems.add(activity.getResources().getString(R.string.text_create_code));
                            this.keyTypeIndex = keyType.ordinal();
                            DialogUtils.showItemDialog(activity, dialogItems, new StudyTypeClickListener(this, hostDevice));
                        }
                    }
                    break;
            }
            return false;
        } else {
            if (!isSilent) {
                GlobalData.soLib.rcHandle.thinkerCtrlRcReq(GlobalData.currentHome.mHomeId,
                        device.mDeviceId, (byte) keyInfoList.get(keyIndex).mKeyId);
            }
            return true;
        }
    }


    /**
     * Re-reads the remote state, because this also runs from dialog callbacks; an offline device
     * gets a toast and study mode is not entered.
     */
    final void startStudy(DeviceInfo hostDevice) {
        rcState = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, device.mDeviceId);
        if (rcState == null) {
            return;
        }
        switch (rcState.mOnline) {
            case OFFLINE:
                ToastUtils.show(activity, R.string.text_offline_can_not_learn);
                break;
            default:
                if (rcState != null) {
                    Log.e(logTag, " name:" + hostDevice.mName + " id:" + hostDevice.mDeviceId + " stateId:" + rcState.mHostDeviceId);
                    // Set before the host is asked to enter study mode, so onStudyResult will
                    // accept this session's result.
                    isLearning = true;
                    showStudyDialog(hostDevice);
                    GlobalData.soLib.thinkerHandle.thinkerEnterStudy(GlobalData.currentHome.mHomeId, rcState.mHostDeviceId);
                }
                break;
        }
    }


    private void showStudyDialog(DeviceInfo hostDevice) {
        // The progress tool is built once with fixed timeouts and reused in later sessions.
        if (progressTool == null) {
            progressTool = new ProgressTool(activity);
            ProgressToolOption option = new ProgressToolOption();
            option.longTimeout = 1600;
            option.shortTimeout = 1000;
            option.waittingTimeout = 0;
            option.showImage = true;
            progressTool.setOption(option);
        }
        String tip;
        // The tip text depends on whether a SMART_PI host or another host does the learning;
        // either way the host's name is filled in.
        if (hostDevice != null && hostDevice.mMainType == DeviceMainType.SYLAREX && GlDevType.values()[hostDevice.mSubType] == GlDevType.SMART_PI) {
            tip = String.format(activity.getResources().getString(R.string.study_by_smart_pi_tip), hostDevice.mName);
        } else {
            tip = String.format(activity.getResources().getString(R.string.study_by_thinker_tip), hostDevice.mName);
        }
        // The dialog's cancel button is wired to CancelStudyClickListener, which ends study mode
        // on the host.
        progressTool.showDialog(tip, false, true, null, (new CancelStudyClickListener(this)), null, true);
    }


    /**
     * Called when the key set is confirmed: it closes the loading HUD and removes the pending
     * timeout so it does not fire after success.
     */
    public final void onStudySuccess() {
        SimpleHUD.dismiss();
        handler.removeCallbacks(timeoutTask);
        ToastUtils.show(activity, R.string.text_operate_success);
    }


    /**
     * Reads studyState from the intent extras. A value of 0 means data arrived and is saved as a
     * key, 1 and 2 only close the waiting dialog, and other values do nothing beyond clearing the
     * flag.
     */
    public final void onStudyResult(Intent intent) {
        Log.e(logTag, " isLearnInThisPage:" + isLearning);
        if (!isLearning) {
            return;
        }
        isLearning = false;
        Bundle b = intent.getExtras();
        int state = b.getInt("studyState");
        // Only state 0 sends a request, so only state 0 shows the loading HUD and posts the 3000
        // ms timeout.
        if (state == 0) {
            SimpleHUD.showLoadingMessage(activity, activity.getResources().getString(R.string.text_adding), false);
            if (timeoutTask == null) {
                timeoutTask = new NetTimeoutMessageTask(activity);
            }
            handler.postDelayed(timeoutTask, 3000);
        }
        switch (state) {
            case 0:
                if (progressTool != null) {
                    progressTool.hideWaitingDialog();
                }
                // studyType becomes the key's code type, and studyData is the payload sent with
                // it.
                int type = b.getInt("studyType");
                final String data = b.getString("studyData");
                Log.e(logTag, "onMyReceive:  学习遥控的图片 =  " + KeyType.values()[this.keyTypeIndex].name());
                if (editMode) {
                    ActionFullType infoType;
                    // For example, editing a key that already existed leaves firstLearn false and
                    // so gives UPDATE; outside edit mode only missing keys reach this point, so
                    // INSERT is used.
                    if (firstLearn) {
                        infoType = ActionFullType.INSERT;
                    } else {
                        infoType = ActionFullType.UPDATE;
                    }
                    Log.e(logTag, "onMyReceive: KeyType.values()[keyType].name() =  " + KeyType.values()[this.keyTypeIndex].name() + " fullType:" + infoType);
                    KeyInfo info = new KeyInfo(this.keyTypeIndex + 1, type, this.keyTypeIndex,
                            KeyType.values()[this.keyTypeIndex], this.keyNames[this.keyTypeIndex]);
                    GlobalData.soLib.rcHandle.thinkerKeySetReq(GlobalData.currentHome.mHomeId,
                            device.mDeviceId, infoType, info, data);
                } else {
                    KeyInfo info = new KeyInfo(this.keyTypeIndex + 1, type, this.keyTypeIndex, KeyType.values()[this.keyTypeIndex], this.keyNames[this.keyTypeIndex]);
                    GlobalData.soLib.rcHandle.thinkerKeySetReq(GlobalData.currentHome.mHomeId, device.mDeviceId, ActionFullType.INSERT, info, data);
                }
                break;
            case 1:
            case 2:
                if (progressTool != null) {
                    progressTool.hideWaitingDialog();
                }
                break;

        }
    }


    /**
     * The item order (315, 433, then the last option) matches positions 0, 1 and default in
     * CodeTypeClickListener.
     */
    final void showCodeTypeDialog() {
        dialogItems = new ArrayList<String>();
        dialogItems.add(activity.getResources().getString(R.string.rf315_text));
        dialogItems.add(activity.getResources().getString(R.string.rf433_text));
        dialogItems.add(activity.getResources().getString(R.string.createcode_liwo_text));
        new CustomItemDialog.Builder().create(activity,
                new KeyNameAdapter(this, activity, dialogItems),
                (new CodeTypeClickListener(this))).show();
    }
}
