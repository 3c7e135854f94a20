/*
 * Remote screen for the IR light in GlobalData.editHost, with open and close buttons, or one
 * switch button for a ONE_KEY device. Presses go through a KeyStudyUtils created on the first
 * click, which sends or learns a key using keyList. keyList is loaded in initView and replaced
 * when key broadcasts arrive. A "deviceInfoChange" broadcast either renames the title or, when it
 * marks the device deleted, closes the screen. startShake and stopShake animate both buttons with
 * one shared animation.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.remotebtnkey.study.KeyStudyUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.CustomType;
import com.gl.KeyInfo;
import com.gl.KeyType;

import java.util.ArrayList;
import java.util.List;

public class RcLightRemoteKey extends BaseActivity {
    List<String> keyNames;
    boolean isAdmin;
    Animation shakeAnim;

    private ImageView openButton, closeButton;
    private KeyStudyUtils keySender;
    /**
     * Passed to keySender.setEditMode on every click, so a change takes effect on the next press.
     */
    boolean learning = false;
    List<View> shakeViews = new ArrayList<>();
    private List<KeyInfo> keyList = new ArrayList<>();
    CommonToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_light_control_aty);

        // 注册广播接收器
        IntentFilter intent = new IntentFilter();
        // 获取按键返回
        intent.addAction("thinkerKeyGetOk");
        // 设备状态改变
        intent.addAction("thinkerSubStateOk");
        // 设备信息改变
        intent.addAction("deviceInfoChange");
        // 按键信息改变
        intent.addAction("keyInfoChanged");
        // 设置命令
        intent.addAction("thinkerKeySetOk");
        // 接受按键学习广播
        intent.addAction("onThinkerStudyResponse");
        setBroadcastRegister(intent);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        toolbar.setRightTextVisible(false);
        openButton = (ImageView) findViewById(R.id.open_btn);
        closeButton = (ImageView) findViewById(R.id.close_btn);

        toolbar.setMainTitle(GlobalData.editHost.mName);
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        // The request is asynchronous; the cached list read next is used until "thinkerKeyGetOk"
        // replaces it.
        GlobalData.soLib.rcHandle.thinkerKeyGetReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);

        keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        CustomType type = CustomType.values()[GlobalData.editHost.mSubType];
        // A ONE_KEY device hides the close row, and the open button acts as a single switch.
        if (type == CustomType.ONE_KEY) {
            findViewById(R.id.ll_light_close).setVisibility(View.GONE);
            openButton.setImageResource(R.drawable.custom_key_switch_selector);
            ((TextView)findViewById(R.id.open_tv)).setText(R.string.text_default_switch);
        }
        openButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        shakeViews.add(openButton);
        shakeViews.add(closeButton);
        toolbar.setRightClick(new RemoteKeyRightListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Created lazily on the first press and bound to editHost once; both study broadcasts are
        // ignored until then.
        if (keySender == null) {
            keySender = new KeyStudyUtils(context, handler);
            keySender.setDevice(GlobalData.editHost);
        }
        keySender.setEditMode(learning);
        switch (v.getId()) {
            case R.id.open_btn:
                // ONE_KEY devices send CTL_SWITCH and others CTL_LIGHT_ON, matching the
                // single-button layout set in initView.
                KeyType keyType = CustomType.values()[GlobalData.editHost.mSubType] == CustomType.ONE_KEY ?
                        KeyType.CTL_SWITCH : KeyType.CTL_LIGHT_ON;
                keySender.requestKeyStudy(keyList, keyType, false);
                break;
            case R.id.close_btn:
                keySender.requestKeyStudy(keyList, KeyType.CTL_LIGHT_OFF, false);
                break;
        }
    }


    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            // 设备状态改变返回
            case "thinkerSubStateOk":
                break;
            // 获取按键列表返回
            case "thinkerKeyGetOk":
                // 获取控制设备按键列表返回
            case "keyInfoChanged":
                // 按键信息改变
                keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);

                break;
            // 设置按键返回提示
            case "thinkerKeySetOk":
                // keySender is null until a button has been pressed, so success is reported only
                // to an existing sender.
                if (keySender != null) {
                    keySender.onStudySuccess();
                }
                keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                break;
            // 设备信息改变
            case "deviceInfoChange": {
                // A deletion flagged by RCPropertiesAty.finish closes this screen; otherwise only
                // the title is refreshed from editHost.
                boolean isDelete = intent.getBooleanExtra("isDevDel", false);
                if (isDelete) {
                    finish();
                    break;
                }
                toolbar.setMainTitle(GlobalData.editHost.mName);
            }
            break;
            case "onThinkerStudyResponse":
                if (keySender != null) {
                    keySender.onStudyResult(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        keySender = null;
    }

    // 停止按键抖动动画
    void stopShake() {
        // Clears only when the animation was ever loaded, since startShake is the only place that
        // loads it.
        if (shakeAnim != null) {
            for (View view : shakeViews) {
                view.clearAnimation();
            }
        }
    }

    // 开始按键抖动动画
    void startShake() {
        // Loaded once; setFillAfter keeps the end frame, and both buttons share this single
        // instance.
        if (shakeAnim == null) {
            shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake_anim);
            shakeAnim.reset();
            shakeAnim.setFillAfter(true);
        }
        for (View view : shakeViews) {
            view.startAnimation(shakeAnim);
        }
    }

}
