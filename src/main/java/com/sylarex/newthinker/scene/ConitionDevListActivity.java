/*
 * Lists the devices that can serve as a scene condition, either as a trigger or as a limit
 * condition depending on the "trigger" extra. The loader fills the shared devices list and signals
 * through the handler, and messageDeal then refreshes the adapter. The static helpers take the
 * activity as an argument so the click handler objects built here can reach its fields. They can
 * append a DEVICE condition straight to GlobalData.macroFullInfo, open a setting screen with
 * request code 10, or show a local-network tip dialog. Result code 11 is passed up to the caller
 * before this screen closes.
 */
package com.sylarex.newthinker.scene;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.ConditionDevListAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.ConditionDevInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.ConditionDevDividerDecoration;
import com.sylarex.newthinker.decoration.ConditionHeaderDecoration;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.SceneUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ConditionInfo;
import com.gl.ConditionType;
import com.gl.SecurityModeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件设备选择界面
 */
public class ConitionDevListActivity extends BaseActivity {

    private CommonToolbar toolbar;
    private RecyclerView deviceList;
    private ConditionDevListAdapter adapter;
    /**
     * The adapter, both decorations and the loader all receive this one list instance, so it must
     * be filled in place; assigning a new list would leave them showing stale data.
     */
    List<ConditionDevInfo> devices;
    /**
     * When true, new conditions go to mTriggers, otherwise to mAdditions; defaults to true when
     * the extra is absent.
     */
    boolean trigger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before initView, which uses it for the title, the adapter and the loader.
        trigger = getIntent().getBooleanExtra("trigger", true);
        setContentView(R.layout.condition_dev_list);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        deviceList = (RecyclerView) findViewById(R.id.dev_list);
        toolbar.setRightTextVisible(false);
        // Only limit conditions change the title; triggers keep the title from the layout.
        if (!trigger) {
            toolbar.setMainTitle(R.string.text_limit_con);
        }
        devices = new ArrayList<>();
        adapter = new ConditionDevListAdapter(context, devices, trigger);
        deviceList.setLayoutManager(new LinearLayoutManager(context));
        deviceList.addItemDecoration(new ConditionHeaderDecoration(context, devices));
        deviceList.addItemDecoration(new ConditionDevDividerDecoration(context, devices));
        deviceList.setAdapter(adapter);
        deviceList.addOnItemTouchListener(new RecyclerItemTouchListener(context, deviceList, new ConditionDevItemClick(this)));
        // The handler is passed so the loader can post a message with what 1 once devices is
        // filled.
        SceneUtils.loadConditionDevices(context, trigger, devices, handler);
    }

    @Override
    public void messageDeal(Message msg) {
        // Other message codes are ignored.
        if (msg.what == 1) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 10 matches startConditionSetting and 11 means the setting screen saved a condition;
        // 11 is forwarded so the condition list refreshes. Any other result leaves this screen
        // open.
        if (requestCode == 10 && resultCode == 11) {  //条件页面返回刷新数据
            setResult(11);
            finish();
        }
    }

    static void addDeviceCondition(ConitionDevListActivity activity, ConditionDevInfo info, String value) {
        // The device's md5 and sub id identify the condition; the duration and other numeric
        // fields are zero, the text is empty and no security mode is set.
        ConditionInfo conditionInfo = new ConditionInfo(ConditionType.DEVICE, info.md5, info.mSubId, value, 0, 0, 0, 0, 0, "",
                SecurityModeType.NONE);
        if (activity.trigger) {
            GlobalData.macroFullInfo.mTriggers.add(conditionInfo);
        } else {
            GlobalData.macroFullInfo.mAdditions.add(conditionInfo);
        }
        // Result 11 is the code MainConditionListActivity treats as "refresh".
        activity.setResult(11);
        activity.finish();
    }

    // 提示设备需要与主机处于同一局域网
    static void showLocalNetTip(ConitionDevListActivity activity, ConditionDevInfo info) {
        String tip;
        // The switch uses the enum's ordinal, so reordering that enum changes which device types
        // get the shorter tip. Ordinals 8, 11, 12 and 13 name only the device and the control
        // center; every other type also names the device found by findSylarexDeviceByCondition.
        switch (info.type.ordinal()) {
            case 8:
            case 11:
            case 12:
            case 13:
                tip = String.format(activity.context.getString(R.string.text_ctrl_host_local_net_tip2), info.name,
                        GlobalData.controlCenter.mName);
                break;
            default:
                tip = String.format(activity.context.getString(R.string.text_ctrl_host_local_net_tip),
                        info.name, DeviceUtils.findSylarexDeviceByCondition(info).mName, GlobalData.controlCenter.mName);
                break;
        }
        // Confirming is handled by ConditionDevDialogClick, which gets both the activity and the
        // chosen device.
        DialogUtils.showTipDialog(activity.context, tip, DialogType.Common, new ConditionDevDialogClick(activity, info), true,
                R.string.text_confirm);
    }

    /**
     * The caller supplies the intent with its target screen. isEdit false marks a new condition,
     * and request code 10 matches the check in onActivityResult.
     */
    static void startConditionSetting(ConitionDevListActivity activity, Intent intent, ConditionDevInfo info) {
        intent.putExtra("conDev", info);
        intent.putExtra("trigger", activity.trigger);
        intent.putExtra("isEdit", false);
        activity.startActivityForResult(intent, 10);
    }
}
