/*
 * Lets the user choose devices for a preset scene, builds a macro action for each chosen device,
 * and sends the whole macro in GlobalData.macroFullInfo to the control center as an insert. The
 * macro's icon type decides both the device source and the header. Icon 27 lists database devices,
 * and their current remote-control air-con state becomes the action. Any other icon lists slaves,
 * and their feedback switch info becomes the action. Saving is asynchronous: rightClick shows a
 * loading HUD, posts a three-second timeout and sends the request, and the macroSet broadcasts
 * handled in onMyReceive end the wait.
 */
package com.sylarex.newthinker.action;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.DeviceAllInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.SceneUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.ActionInfo;
import com.gl.DbAcCtrlInfo;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.MacroActionType;
import com.gl.RcStateInfo;

import java.util.ArrayList;
import java.util.List;

public class Fb1ListChooseAty extends BaseActivity implements CommonToolbar.RightListener {

    private CommonToolbar toolbar;
    private TextView tipText;
    private RecyclerView devList;
    List<DeviceAllInfo> devices;
    CommonAdapter<DeviceAllInfo> adapter;
    private int iconType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.condition_dev_list);

        // The three replies to macroSetReq, each handled in onMyReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("macroSetOk");
        filter.addAction("macroSetFail");
        filter.addAction("macroSetFull");
        setBroadcastRegister(filter);

        initView();

    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        tipText = (TextView) findViewById(R.id.text_tip);
        devList = (RecyclerView) findViewById(R.id.dev_list);

        // Icon 27 takes database devices; every other icon takes slave devices.
        iconType = GlobalData.macroFullInfo.mIcon;
        if (iconType != 27) {
            devices = SceneUtils.getDeviceAllInfos(context, true, DeviceMainType.SLAVE, null);
        } else {
            devices = SceneUtils.getDeviceAllInfos(context, false, DeviceMainType.DATABASE, null);
        }
        // Icons 22 to 26 get the fb1 titles, and 22 and 23 show no tip. Any other icon, 27
        // included, uses the air-off title and the air tips.
        switch (iconType) {
            case 22:
                setupHeader(false, R.string.text_fb1_all_off, 0, R.string.text_no_fb1);
                break;

            case 23:
                setupHeader(true, R.string.text_fb1_all_on, 0, R.string.text_no_fb1);
                break;
            case 24:
                setupHeader(true, R.string.text_open_door_light, R.string.text_please_choose_ctr_fb1, R.string.text_no_fb1);
                break;
            case 25:
                setupHeader(true, R.string.text_has_people_light, R.string.text_please_choose_ctr_fb1, R.string.text_no_fb1);
                break;
            case 26:
                setupHeader(false, R.string.text_no_people_lightoff, R.string.text_please_choose_ctr_fb1, R.string.text_no_fb1);
                break;
            default:
                setupHeader(false, R.string.text_open_door_airoff, R.string.text_please_choose_ctr_air, R.string.text_no_code_air);
        }


        adapter = new DeviceChooseAdapter(this, context, devices);
        devList.setLayoutManager(new LinearLayoutManager(context));
        devList.setAdapter(adapter);

        devList.addOnItemTouchListener(new RecyclerItemTouchListener(context, devList, new DeviceChooseClickListener(this)));

        toolbar.setRightClick(this);

    }

    /**
     * Set by setupHeader from the icon: true for icons 23, 24 and 25, false otherwise.
     */
    boolean turnOn;
    byte fromType;

    /**
     * With no devices, the save button is hidden and the noData text replaces the tip; a tip of 0
     * means no tip and clears the text.
     */
    private void setupHeader(boolean turnOn, int mainTitle, int tip, int noData) {
        this.turnOn = turnOn;

        toolbar.setMainTitle(mainTitle);
        toolbar.setRightText(getResources().getString(R.string.text_save));

        if (devices.size() == 0) {
            toolbar.setRightTextVisible(false);
            tipText.setText(noData);
        } else {
            if (tip == 0) {
                tipText.setText("");
            } else {
                tipText.setText(tip);
            }
        }
    }

    private NetTimeoutMessageTask timeoutTask;
    // Number of actions mActions held before the first save on this page.
    private int baseActionCount = -1;

    @Override
    public void onMyReceive(Intent intent) {
        // Any reply ends the wait: the pending timeout is cancelled and the HUD closed before the
        // result is handled.
        handler.removeCallbacks(timeoutTask);
        SimpleHUD.dismiss();
        switch (intent.getAction()) {
            case "macroSetOk":
                // Only success closes the page; a failed or full reply shows a toast and keeps the
                // choices, so the user can save again.
                finish();
                break;
            case "macroSetFail":
                ToastUtils.show(context, R.string.text_adding_extension_notok);
                break;
            case "macroSetFull":
                ToastUtils.show(context, R.string.text_scene_full);
                break;
        }
    }

    @Override
    public void rightClick() {
        if (GlobalData.macroFullInfo.mActions != null) {
            // The count is taken on the first save only, so each later save cuts off the actions
            // this page added before instead of stacking them again. Example: with 2 existing
            // actions, a first save adds 3 and gives 5; a second save truncates back to 2 and
            // re-adds the current choices.
            if (baseActionCount < 0) {
                baseActionCount = GlobalData.macroFullInfo.mActions.size();
            }
            GlobalData.macroFullInfo.mActions.subList(baseActionCount,
                    GlobalData.macroFullInfo.mActions.size()).clear();
        }
        if (iconType != 27) {
            String actionValue;
            DeviceInfo d = null;
            for (DeviceAllInfo device : devices) {
                if (device.isChoose) {
                    // An action is added only when the chosen device differs in md5 or sub id from
                    // the one last added. Consecutive chosen rows of the same device therefore
                    // give one action, built from the first row's ctrlInfo. Example: rows A/1,
                    // A/2, B give actions for A (from A/1) and for B.
                    if (d == null) {
                        d = device.dev;
                        actionValue = GlobalData.soLib.actionHandle.getFeedbackSwicthActionValue(device.ctrlInfo);
                        ActionInfo action = new ActionInfo(d.mMd5, d.mSubId, actionValue, 0,
                                MacroActionType.DEVICE, "", "", new ArrayList<Integer>());
                        GlobalData.macroFullInfo.mActions.add(action);
                    } else if (!d.mMd5.equals(device.dev.mMd5) || d.mSubId != device.dev.mSubId) {
                        d = device.dev;
                        actionValue = GlobalData.soLib.actionHandle.getFeedbackSwicthActionValue(device.ctrlInfo);
                        ActionInfo action = new ActionInfo(d.mMd5, d.mSubId, actionValue, 0,
                                MacroActionType.DEVICE, "", "", new ArrayList<Integer>());
                        GlobalData.macroFullInfo.mActions.add(action);
                    }
                }

            }

        } else {
            for (DeviceAllInfo device : devices) {
                if (device.isChoose) {
                    // The device's current remote-control mode, temperature, speed and direction
                    // are read here, so the action carries the settings the device has at save
                    // time.
                    RcStateInfo sa = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, device.dev.mDeviceId);
                    DbAcCtrlInfo acCtrlInfo = new DbAcCtrlInfo(1, sa.mAcMode, sa.mAcTemperature, sa.mAcSpeed,
                            sa.mAcDirection);
                    String actionValue = GlobalData.soLib.actionHandle.getDBACValueString(acCtrlInfo);
                    ActionInfo action = new ActionInfo(device.dev.mMd5, device.dev.mSubId, actionValue, 0,
                            MacroActionType.DEVICE, "", "", new ArrayList<Integer>());
                    GlobalData.macroFullInfo.mActions.add(action);
                }
            }
        }

        // Checks the whole list, including actions kept from before this page, so a macro that
        // already had actions is sent even when nothing new is chosen.
        if (GlobalData.macroFullInfo.mActions == null || GlobalData.macroFullInfo.mActions.size() == 0) {
            ToastUtils.show(context, R.string.text_no_fb_or_devs_choosed_tip);
        } else {
            // An offline control center blocks sending; the actions just built stay in mActions
            // until the next save truncates them.
            if (GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId,
                    GlobalData.controlCenter.mDeviceId).mState == DevConnectState.OFFLINE) {
                ToastUtils.show(context, R.string.text_control_center_offline);
                return;
            }
            if (timeoutTask == null) {
                timeoutTask = new NetTimeoutMessageTask(context);
            }
            SimpleHUD.showLoadingMessage(context, getResources().getString(R.string.text_adding), false);
            // If no reply arrives within 3000 ms the timeout task runs; onMyReceive removes it
            // when a reply comes first.
            handler.postDelayed(timeoutTask, 3000);
            GlobalData.soLib.macroHandle.macroSetReq(GlobalData.currentHome.mHomeId, ActionFullType.INSERT, GlobalData.macroFullInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared macro is dropped when this page is destroyed, so code reading
        // GlobalData.macroFullInfo afterwards finds null.
        GlobalData.macroFullInfo = null;
    }
}
