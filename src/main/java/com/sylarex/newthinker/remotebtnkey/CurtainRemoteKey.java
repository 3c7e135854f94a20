/*
 * Curtain remote screen: the open, stop and close buttons each pass their key type and the cached
 * key list to a KeyStudyUtils, whose mode follows keyFlag. The curtain position comes from the
 * slave state at start and is refreshed on each thinkerSubStateOk broadcast. The key list is
 * requested from the host and read from the local cache at once, then read again after
 * thinkerKeyGetOk and thinkerKeySetOk so that later clicks use the current keys. The shake methods
 * animate the same three buttons kept in buttons.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.remotebtnkey.study.KeyStudyUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DevConnectState;
import com.gl.KeyInfo;
import com.gl.KeyType;
import com.gl.SlaveStateInfo;

import java.util.ArrayList;
import java.util.List;

public class CurtainRemoteKey extends BaseActivity {

    CommonToolbar toolbar;

    private TextView progressText;
    private SeekBar progressBar;
    private ImageView
            openButton,
            stopButton,
            closeButton;

    /**
     * Read on every click, so a change takes effect at the next button press.
     */
    boolean keyFlag = false;
    List<String> labels;
    /**
     * Holds open, stop and close so that the shake methods can start or clear all three together.
     */
    List<View> buttons = new ArrayList<>();


    private SlaveStateInfo slaveState;
    private KeyStudyUtils keyController;
    boolean isAdmin;
    Animation shakeAnimation;
    //key list
    private List<KeyInfo> keyInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_curtain_control_aty);
        // The sub-state, key-list, key-set and study broadcasts are handled in onMyReceive;
        // deviceInfoChange may close the screen.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("thinkerSubStateOk");
        intentFilter.addAction("deviceInfoChange");
        intentFilter.addAction("thinkerKeySetOk");
        intentFilter.addAction("thinkerKeyGetOk");
        intentFilter.addAction("onThinkerStudyResponse");
        setBroadcastRegister(intentFilter);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        toolbar.setRightTextVisible(false);
        openButton = (ImageView) findViewById(R.id.open_btn);
        stopButton = (ImageView) findViewById(R.id.stop_btn);
        closeButton = (ImageView) findViewById(R.id.close_btn);
        progressText = (TextView) findViewById(R.id.progress_text);
        progressBar = (SeekBar) findViewById(R.id.curtain_progress);

        toolbar.setMainTitle(GlobalData.editHost.mName);
        //get authority
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        //get key list
        GlobalData.soLib.rcHandle.thinkerKeyGetReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        // The request's answer arrives later as thinkerKeyGetOk; until then this reads whatever
        // list is cached now.
        keyInfos = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);

        //set listener
        openButton.setOnClickListener(CurtainRemoteKey.this);
        stopButton.setOnClickListener(CurtainRemoteKey.this);
        closeButton.setOnClickListener(CurtainRemoteKey.this);
        // The bar only displays the position and cannot be dragged.
        progressBar.setEnabled(false);

        buttons.add(openButton);
        buttons.add(stopButton);
        buttons.add(closeButton);

        // The toolbar's right click goes to a separate listener that gets this activity.
        toolbar.setRightClick(new CurtainRemoteRightListener(this));


        slaveState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData
                .editHost.mDeviceId);
        // When the curtain is offline the text and bar keep their layout defaults.
        if (slaveState.mOnline != DevConnectState.OFFLINE) {
            // mCurtainState is shown as a percent, so 40 shows "40%" and moves the bar to 40.
            progressText.setText(slaveState.mCurtainState + "%");
            progressBar.setProgress(slaveState.mCurtainState);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Created on the first click only, bound to this screen's handler and the current host.
        if (keyController == null) {
            keyController = new KeyStudyUtils(context, handler);
            keyController.setDevice(GlobalData.editHost);
        }
        keyController.setEditMode(keyFlag);

        int id = view.getId();
        //open
        if (id == R.id.open_btn) {
            keyController.requestKeyStudy(keyInfos, KeyType.CTL_CURTAIN_OPEN, false);

        } else if (id == R.id.stop_btn) {
            keyController.requestKeyStudy(keyInfos, KeyType.CTL_CURTAIN_STOP, false);

        } else if (id == R.id.close_btn) {
            keyController.requestKeyStudy(keyInfos, KeyType.CTL_CURTAIN_CLOSE, false);
        }

    }

    @Override
    public void onMyReceive(Intent intent) {
        Log.e("CurtainRemoteKey", "onMyReceive: " + intent.getAction());
        switch (intent.getAction()) {
            case "thinkerSubStateOk":
                // This local copy shadows the field, so the slaveState field keeps its value from
                // initView.
                SlaveStateInfo slaveState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData
                        .editHost.mDeviceId);
                Log.e("CurtainRemoteKey", "onMyReceive: " + slaveState.mCurtainState);
                progressText.setText(slaveState.mCurtainState + "%");
                progressBar.setProgress(slaveState.mCurtainState);
                break;

            case "deviceInfoChange":
                // A deleted device closes the screen; any other change only renames the title.
                boolean isDevDel = intent.getBooleanExtra("isDevDel", false);
                if (isDevDel) {
                    finish();
                } else {
                    toolbar.setMainTitle(GlobalData.editHost.mName);
                }
                break;
            case "thinkerKeyGetOk":
                keyInfos = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost
                        .mDeviceId);
                break;
            case "thinkerKeySetOk":
                // The controller exists only after the first button click, so broadcasts arriving
                // earlier are ignored here.
                if (keyController != null) {
                    keyController.onStudySuccess();
                }
                keyInfos = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost
                        .mDeviceId);
                break;
            case "onThinkerStudyResponse":
                if (keyController != null) {
                    keyController.onStudyResult(intent);
                }
                break;
        }

    }

    //stop shaking the buttons
    void stopShakeAnimation() {
        // If the animation was never loaded the buttons were never shaken, so there is nothing to
        // clear.
        if (shakeAnimation != null) {
            for (View view : buttons) {
                view.clearAnimation();
            }
        }
    }

    //shake the buttons
    void startShakeAnimation() {
        if (shakeAnimation == null) {
            // Loaded once and shared by all three buttons; setFillAfter keeps each button at the
            // animation's end state.
            shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake_anim);
            shakeAnimation.reset();
            shakeAnimation.setFillAfter(true);
        }
        for (View view : buttons) {
            view.startAnimation(shakeAnimation);
        }
    }
}
