/*
 * Shows the remote-control screen for the device in GlobalData.editHost. initView picks one
 * key-panel fragment from the device's main type and sub type and places it in a single container;
 * onMyReceive then routes broadcast actions to whichever fragment was chosen. The fragment fields
 * also serve as routing state, since initView sets at most one of them. A learning flag, toggled
 * by its own broadcast, suspends key refreshes while number or custom keys are being learned.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.remotebtnkey.fragment.AcPanelRemoteKeyFrg;
import com.sylarex.newthinker.remotebtnkey.fragment.AirRemoteKeyFrg;
import com.sylarex.newthinker.remotebtnkey.fragment.CenterAirRemoteKeyFrg;
import com.sylarex.newthinker.remotebtnkey.fragment.CustomRemoteFrg;
import com.sylarex.newthinker.remotebtnkey.fragment.FanBoxRemoteKeyFrg;
import com.sylarex.newthinker.remotebtnkey.fragment.HeatingAndFreshCtrBtnFrg;
import com.sylarex.newthinker.remotebtnkey.fragment.TVSTBRemoteKeyFrg;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.AirConSubType;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.DeviceMainType;
import com.gl.SlaveType;

public class TVAndSTBRemoteKey extends BaseActivity {

    private CommonToolbar toolbar;
    private LinearLayout remoteParentLayout;
    /**
     * Each of these five is non-null only when initView chose that fragment; onMyReceive tests
     * them for null to decide which panel to update.
     */
    private CustomRemoteFrg customRemoteFrg;
    private FanBoxRemoteKeyFrg fanBoxRemoteKeyFrg;
    private AcPanelRemoteKeyFrg acPanelRemoteKeyFrg;
    private HeatingAndFreshCtrBtnFrg heatingAndFreshCtrBtnFrg;
    private CenterAirRemoteKeyFrg centerAirRemoteKeyFrg;

    /*
     * 数字键或自定义按键学习期间为 true，此时不刷新遥控按键
     */
    private boolean isNumKeyOrCustomKeyLearning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_control_aty);
        // The actions added here are the ones onMyReceive switches on.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("thinkerKeySetOk");
        intentFilter.addAction("thinkerKeyGetOk");
        intentFilter.addAction("deviceInfoChange");
        intentFilter.addAction("thinkerSubStateOk");
        intentFilter.addAction("deviceStateCtrlOk");
        intentFilter.addAction("keyInfoChanged");
        intentFilter.addAction("onThinkerStudyResponse");
        intentFilter.addAction("isNumKeyOrCustomLearning");
        setBroadcastRegister(intentFilter);
        initView();
    }

    @Override
    public void initView() {
        remoteParentLayout = (LinearLayout) findViewById(R.id.remote_control_parent);
        toolbar = (CommonToolbar) findViewById(R.id.title);
        toolbar.setRightTextVisible(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // mSubType is used as an ordinal into the matching enum's values(), so it must lie within
        // that enum's range or the lookup throws ArrayIndexOutOfBoundsException. A type or sub
        // type with no case here leaves the transaction empty, and the container shows no panel.
        switch (GlobalData.editHost.mMainType) {
            case DATABASE:
                switch (DatabaseType.values()[GlobalData.editHost.mSubType]) {
                    case TV:
                    case STB:
                    case IPTV:
                        // TV, STB and IPTV share one fragment; this one and the AC fragment below
                        // are not kept in fields, so no broadcast branch reaches them.
                        transaction.replace(R.id.rl_constact, new TVSTBRemoteKeyFrg(toolbar));
                        break;

                    case AC:
                        transaction.replace(R.id.rl_constact, new AirRemoteKeyFrg(toolbar));
                        break;
                }
                break;
            case CUSTOM: //自定义设备
                // Nine custom types share the fan-box panel; every other custom type, such as
                // CURTAIN or ONE_KEY, falls to the generic custom panel, which also receives this
                // activity.
                switch (CustomType.values()[GlobalData.editHost.mSubType]) {
                    case FAN:
                    case AIR_PURIFIER:
                    case SOUNDBOX:
                    case TV:
                    case STB:
                    case AC:
                    case PROJECTOR:
                    case IPTV:
                    case AC_FAN:
                        fanBoxRemoteKeyFrg = new FanBoxRemoteKeyFrg(toolbar);
                        transaction.replace(R.id.rl_constact, fanBoxRemoteKeyFrg);
                        break;
                    default:
                        customRemoteFrg = new CustomRemoteFrg(this, toolbar);
                        transaction.replace(R.id.rl_constact, customRemoteFrg);
                        break;
                }
                break;
            case SLAVE:
                // Slave sub types are resolved through the room handle instead of values(), and
                // only the air-conditioner panel type gets a fragment.
                switch (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType)) {
                    case AIR_CON_PANEL:
                        acPanelRemoteKeyFrg = new AcPanelRemoteKeyFrg(toolbar);
                        transaction.replace(R.id.rl_constact, acPanelRemoteKeyFrg);
                        break;
                }
                break;
            case AIR_CON:
                // AC gets the central-air panel; every other air-con sub type gets the
                // heating-and-fresh panel.
                switch (AirConSubType.values()[GlobalData.editHost.mSubType]) {
                    case AC:
                        centerAirRemoteKeyFrg = new CenterAirRemoteKeyFrg(toolbar);
                        transaction.replace(R.id.rl_constact, centerAirRemoteKeyFrg);
                        break;
                    default:
                        heatingAndFreshCtrBtnFrg = new HeatingAndFreshCtrBtnFrg(toolbar);
                        transaction.replace(R.id.rl_constact, heatingAndFreshCtrBtnFrg);
                        break;
                }
                break;
        }
        // Committed once after the switch, so at most one replace is applied.
        transaction.commit();
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "isNumKeyOrCustomLearning"://数字键回调
                // A missing extra counts as false, which turns refreshes back on.
                isNumKeyOrCustomKeyLearning = intent.getBooleanExtra("isNumKeyOrCustomLearning", false);
                break;
            case "thinkerKeySetOk":
                if (isNumKeyOrCustomKeyLearning) {//如果数字键在学习 也是走的这个广播，不需要刷新遥控按键
                    return;
                }
                // A key-set result refreshes the fan-box list directly. For the custom panel it
                // closes the HUD, shows success and requests the key list again for the current
                // home and device instead of redrawing at once.
                if (fanBoxRemoteKeyFrg != null) {
                    fanBoxRemoteKeyFrg.refreshKeyList();
                }
                if (customRemoteFrg != null) {
                    SimpleHUD.dismiss();
                    ToastUtils.showToast(context, R.string.text_operate_success);
                    GlobalData.soLib.rcHandle.thinkerKeyGetReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                }
                break;
            case "thinkerKeyGetOk":
                if (isNumKeyOrCustomKeyLearning) {//如果数字键在学习 也是走的这个广播，不需要刷新遥控按键
                    return;
                }
                if (customRemoteFrg != null) {
                    customRemoteFrg.refreshKeys((Bundle) null);
                }
                if (fanBoxRemoteKeyFrg != null) {
                    fanBoxRemoteKeyFrg.refreshKeyList();
                }
                break;
            case "deviceInfoChange":
                // isDevDel defaults to false, so a change without the extra only refreshes the
                // title from editHost.
                boolean isDevDel = intent.getBooleanExtra("isDevDel", false);
                if (isDevDel) {
                    finish();
                } else {
                    toolbar.setMainTitle(GlobalData.editHost.mName);
                }
                break;
            case "deviceStateCtrlOk":
                // The loading HUD shown here for air-con devices stays up until a
                // thinkerSubStateOk reaches the AIR_CON branch below, which dismisses it.
                if (GlobalData.editHost.mMainType == DeviceMainType.AIR_CON) {
                    SimpleHUD.showLoadingMessage(context, getString(R.string.text_refresh_state), true);
                }
                break;
            case "thinkerSubStateOk":
                switch (GlobalData.editHost.mMainType) {
                    case SLAVE:
                        // The slave type is looked up again on each broadcast rather than cached
                        // from initView.
                        if (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType) == SlaveType.AIR_CON_PANEL) {
                            if (acPanelRemoteKeyFrg != null) {
                                acPanelRemoteKeyFrg.refreshPanelState();
                            }
                        }
                        break;
                    case AIR_CON:
                        SimpleHUD.dismiss();
                        // heatingAndFreshCtrBtnFrg is checked first, but initView sets at most one
                        // of the two, so a single initData runs.
                        if (heatingAndFreshCtrBtnFrg != null) {
                            heatingAndFreshCtrBtnFrg.initData();
                        } else if (centerAirRemoteKeyFrg != null) {
                            centerAirRemoteKeyFrg.initData();
                        }
                        break;
                }
                break;
            case "keyInfoChanged":
                if (isNumKeyOrCustomKeyLearning) {//如果数字键在学习 也是走的这个广播，不需要刷新遥控按键
                    return;
                }
                if (fanBoxRemoteKeyFrg != null) {
                    fanBoxRemoteKeyFrg.refreshKeyList();
                }
                break;
            case "onThinkerStudyResponse":
                if (isNumKeyOrCustomKeyLearning) {//如果数字键在学习 也是走的这个广播，不需要刷新遥控按键
                    return;
                }
                if (fanBoxRemoteKeyFrg != null) {
                    // The whole intent, extras included, is handed to the fan-box panel.
                    fanBoxRemoteKeyFrg.handleIntent(intent);
                }
                break;
        }
    }
}
