/*
 * Shows a number pad that sends digit keys for the device in GlobalData.editHost, either as custom
 * keys or as IR codes from the code library. The launching intent sets the mode: isCustom picks
 * the path, and type picks which of two code tables the digits use. In custom mode, an edit toggle
 * shakes the digit buttons and passes edit mode to KeyStudyUtils on each later tap. Broadcasts
 * keep keyList current and record whether a study reply arrived. finish reports that flag both as
 * the activity result and as a broadcast.
 */
package com.sylarex.newthinker.home.widget;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.remotebtnkey.study.KeyStudyUtils;
import com.sylarex.newthinker.utils.LibRcCodeUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.DatabaseType;
import com.gl.KeyInfo;
import com.gl.KeyType;
import com.gl.RcStateInfo;

import java.util.ArrayList;
import java.util.List;

public class NumberKeyWidgetActivity extends BaseActivity {

    private ImageView num1Btn;
    private ImageView num2Btn;
    private ImageView num3Btn;
    private ImageView num4Btn;
    private ImageView num5Btn;
    private ImageView num6Btn;
    private ImageView num7Btn;
    private ImageView num8Btn;
    private ImageView num9Btn;
    private ImageView num0Btn;
    private ImageView backBtn;
    private TextView backTxt;
    private TextView editTxt;
    /**
     * Read on the first IR send and reused for every later IR send while the screen is open.
     */
    private RcStateInfo rcState;
    private KeyStudyUtils keySender;
    /**
     * Comes from the intent's type extra and defaults to 0; 0 selects the first code of each
     * digit's pair in onClick, and any other value selects the second.
     */
    private int remoteType = 0;
    private boolean isCustom = false;
    /**
     * Becomes true when any study response arrives and is never reset; finish sends it as
     * isChanged.
     */
    private boolean learned = false;
    private List<KeyInfo> keyList = new ArrayList<>();
    /**
     * Loaded the first time edit mode is turned on and shared by all digit views; it stays null if
     * edit mode is never entered.
     */
    private Animation shakeAnim;
    /**
     * Flipped by the edit text and passed to KeyStudyUtils on every custom tap.
     */
    private boolean isEditing = false;
    /**
     * Holds the ten digit buttons only in custom mode; in IR mode it stays empty, and the edit
     * text is made visible only in custom mode.
     */
    private List<View> editableViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_tv_num_key);
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerKeyGetOk");
        filter.addAction("thinkerSubStateOk");
        filter.addAction("thinkerKeySetOk");
        filter.addAction("onThinkerStudyResponse");
        setBroadcastRegister(filter);

        Intent intent = getIntent();
        // The mode comes from the launcher, not from the device type; when the extras are missing,
        // the screen uses the IR path with remoteType 0.
        isCustom = intent.getBooleanExtra("isCustom",false);
        remoteType = intent.getIntExtra("type", 0);
        initView();
    }

    @Override
    public void initView() {
        num1Btn = findViewById(R.id.num1);
        num2Btn = findViewById(R.id.num2);
        num3Btn = findViewById(R.id.num3);
        num4Btn = findViewById(R.id.num4);
        num5Btn = findViewById(R.id.num5);
        num6Btn = findViewById(R.id.num6);
        num7Btn = findViewById(R.id.num7);
        num8Btn = findViewById(R.id.num8);
        num9Btn = findViewById(R.id.num9);
        num0Btn = findViewById(R.id.num0);
        backBtn = findViewById(R.id.back);
        backTxt = findViewById(R.id.back_tv);
        editTxt = findViewById(R.id.edit_tv);

        num1Btn.setOnClickListener(this);
        num2Btn.setOnClickListener(this);
        num3Btn.setOnClickListener(this);
        num4Btn.setOnClickListener(this);
        num5Btn.setOnClickListener(this);
        num6Btn.setOnClickListener(this);
        num7Btn.setOnClickListener(this);
        num8Btn.setOnClickListener(this);
        num9Btn.setOnClickListener(this);
        num0Btn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        backTxt.setOnClickListener(this);
        editTxt.setOnClickListener(this);

        // Custom mode asks the host for keys and reads the local list at once; a later
        // thinkerKeyGetOk replaces it.
        if (isCustom) {
            GlobalData.soLib.rcHandle.thinkerKeyGetReq(GlobalData.currentHome.mHomeId
                    , GlobalData.editHost.mDeviceId);
            keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId
                    , GlobalData.editHost.mDeviceId);

            editTxt.setVisibility(View.VISIBLE);
            editableViews.add(num1Btn);
            editableViews.add(num2Btn);
            editableViews.add(num3Btn);
            editableViews.add(num4Btn);
            editableViews.add(num5Btn);
            editableViews.add(num6Btn);
            editableViews.add(num7Btn);
            editableViews.add(num8Btn);
            editableViews.add(num9Btn);
            editableViews.add(num0Btn);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.num1:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_1);
                } else {
                    // Digit codes are fixed per remote type: digit 1 sends 0x05 when remoteType is
                    // 0 and 0x00 otherwise, and the other digits follow the same two-column
                    // choice.
                    sendNumberCode(remoteType == 0 ? (byte) 0x05 : (byte) 0x00);
                }
                break;
            case R.id.num2:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_2);
                } else {
                    sendNumberCode(remoteType == 0 ? (byte) 0x06 : (byte) 0x01);
                }
                break;
            case R.id.num3:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_3);
                } else {
                    sendNumberCode(remoteType == 0 ? (byte) 0x07 : (byte) 0x02);
                }
                break;
            case R.id.num4:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_4);
                } else {
                    sendNumberCode(remoteType == 0 ? (byte) 0x08 : (byte) 0x03);
                }
                break;
            case R.id.num5:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_5);
                } else {
                    sendNumberCode(remoteType == 0 ? (byte) 0x09 : (byte) 0x04);
                }
                break;
            case R.id.num6:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_6);
                } else {
                    sendNumberCode(remoteType == 0 ? (byte) 0x0A : (byte) 0x05);
                }
                break;
            case R.id.num7:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_7);
                } else {
                    sendNumberCode(remoteType == 0 ? (byte) 0x0B : (byte) 0x06);
                }
                break;
            case R.id.num8:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_8);
                } else {
                    sendNumberCode(remoteType == 0 ? (byte) 0x0C : (byte) 0x07);
                }
                break;
            case R.id.num9:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_9);
                } else {
                    sendNumberCode(remoteType == 0 ? (byte) 0x0D : (byte) 0x08);
                }
                break;
            case R.id.num0:
                if (isCustom) {
                    sendCustomKey(KeyType.CTL_0);
                } else {
                    sendNumberCode(remoteType == 0 ? (byte) 0x0F : (byte) 0x09);
                }
                break;
            // The arrow and its label both close the screen through finish, which also posts the
            // result.
            case R.id.back:
            case R.id.back_tv:
                finish();
                break;
            case R.id.edit_tv:
                // Leaving edit mode restores the label and clears each view's animation, and keeps
                // the loaded animation for the next time.
                if (isEditing) {
                    editTxt.setText(R.string.edit_txt);
                    if (shakeAnim != null) {
                        for (View view : editableViews) {
                            view.clearAnimation();
                        }
                    }
                    isEditing = false;
                } else {
                    editTxt.setText(R.string.complete_txt);
                    // Loaded only once; setFillAfter(true) keeps each view at the animation's end
                    // state after it finishes.
                    if (shakeAnim == null) {
                        shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake_anim);
                        shakeAnim.reset();
                        shakeAnim.setFillAfter(true);
                    }

                    // The same Animation instance is started on every digit view.
                    for (View view : editableViews) {
                        view.startAnimation(shakeAnim);
                    }
                    isEditing = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送自定义按键请求,或学习请求
     *
     * @param type 按键类型
     */
    private void sendCustomKey(KeyType type) {
        if (keySender == null) {
            keySender = new KeyStudyUtils(context, handler);
            keySender.setDevice(GlobalData.editHost);
        }
        // Edit mode is passed on every tap, so the sender, which is created only once, always
        // follows the current toggle state.
        keySender.setEditMode(isEditing);
        keySender.requestKeyStudy(keyList, type, false);
    }

    private void sendNumberCode(byte key) {
        Log.e("NumberKeyWidgetAty", " key:" + key);
        // The first IR tap loads the state. When mFileId is 0, no code lookup or send happens and
        // the text_ctr_fial_need_updata toast is shown instead.
        if (rcState == null) {
            rcState = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId
                    , GlobalData.editHost.mDeviceId);
        }
        if (rcState.mFileId == 0) {
            ToastUtils.show(context, R.string.text_ctr_fial_need_updata);
        } else {
            // mSubType must be a valid DatabaseType ordinal, or values()[...] throws
            // ArrayIndexOutOfBoundsException.
            byte[] base = LibRcCodeUtil.getRcCode(context, rcState.mFileId, key
                            , DatabaseType.values()[GlobalData.editHost.mSubType]);
            GlobalData.soLib.rcHandle
                    .thinkerCtrlDbIrReq(GlobalData.currentHome.mHomeId
                            , GlobalData.editHost.mDeviceId, base, key);
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        // The base class handles the broadcast before this screen's own cases run.
        super.onMyReceive(intent);
        Log.e("NumberKeyWidgetActivity", "onMyReceive: " + intent.getAction());
        switch (intent.getAction()) {
            case "thinkerSubStateOk":
                break;
            case "thinkerKeyGetOk":
                keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId
                        , GlobalData.editHost.mDeviceId);
                break;
            case "onThinkerStudyResponse":
                // Set before the null check, so a response counts as a change even if no custom
                // key was tapped on this screen.
                learned = true;
                if (keySender != null) {
                    keySender.onStudyResult(intent);
                }
                break;
            case "thinkerKeySetOk":
                if (keySender != null) {
                    keySender.onStudySuccess();
                }
                // Reads the list again after a key is saved, so later taps pass the updated keys
                // to requestKeyStudy.
                keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId
                        , GlobalData.editHost.mDeviceId);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // The outcome is delivered twice: as the activity result with code 10 and as a broadcast
        // with action isNumKeyOrCustomLearning. setResult must run before super.finish for the
        // caller to receive it.
        overridePendingTransition(R.anim.slide_right_in, R.anim.dialog_exit);
        Intent intent = new Intent("isNumKeyOrCustomLearning");
        // isNumKeyOrCustomLearning is always false from this screen, while isChanged tells whether
        // a study reply arrived.
        intent.putExtra("isNumKeyOrCustomLearning", false);
        intent.putExtra("isChanged",learned);
        setResult(10, intent);
        sendBroadcast(intent);
        super.finish();
    }
}
