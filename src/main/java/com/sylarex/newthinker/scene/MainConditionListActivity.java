/*
 * Shows and edits one condition list of the scene in GlobalData.macroFullInfo: triggers or limit
 * conditions, chosen by the "isTrigger" extra. The adapter is bound to macroFullInfo's own list,
 * so screens that add to it only need a refresh here. The footer opens ConitionDevListActivity
 * with request code 10. Result 11 refreshes the list and result 12 removes the condition at
 * editPosition. The static helpers let click handler objects look up a condition's device, confirm
 * a deletion and start editing.
 */
package com.sylarex.newthinker.scene;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.ConditionAdapter;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.ConditionDevInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.TopSpacingDecoration;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.SceneUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ConditionInfo;
import com.gl.ConditionType;
import com.gl.DeviceInfo;

import java.util.List;

/**
 * 场景条件列表
 */
public class MainConditionListActivity extends BaseActivity {

    private CommonToolbar toolbar;
    private RecyclerView list;
    /**
     * The same list object as mTriggers or mAdditions, so removing here changes the global scene.
     */
    List<ConditionInfo> conditions;
    HeaderAndFooterWrapper wrapper;
    /**
     * Cache of every device in the home, filled on the first lookup.
     */
    List<DeviceInfo> devices;
    boolean trigger;
    private ConditionAdapter adapter;
    /**
     * Index removed on result 12; it must be set before the edit screen is started, and
     * startEditCondition also sends it as an extra.
     */
    int editPosition;
    private View footerView;
    private TextView footerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slave_action_choose_layout);
        // These scene-condition actions are handed to BaseActivity for registration.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("macroConditionGetOk");
        intentFilter.addAction("macroConditionSetOk");
        intentFilter.addAction("macroConditionSetFail");
        setBroadcastRegister(intentFilter);
        // This screen reads "isTrigger", while the screens it opens receive "trigger".
        trigger = getIntent().getBooleanExtra("isTrigger", true);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.security_title);
        list = (RecyclerView) findViewById(R.id.list_view);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setRightTextVisible(false);
        if (trigger) {
            toolbar.setMainTitle(R.string.text_start_con);
            conditions = GlobalData.macroFullInfo.mTriggers;
        } else {
            toolbar.setMainTitle(R.string.text_limit_con);
            conditions = GlobalData.macroFullInfo.mAdditions;
        }
        adapter = new ConditionAdapter(context, trigger, conditions);
        wrapper = new HeaderAndFooterWrapper<>(adapter);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(wrapper);
        footerView = LayoutInflater.from(context).inflate(R.layout.add_footer_with_img_layout, list, false);
        footerText = (TextView) footerView.findViewById(R.id.add_text);
        // The footer says "add more" once the list has at least one condition.
        if (trigger) {
            if (conditions.size() > 0) {
                footerText.setText(R.string.text_add_more_main_con);
            } else {
                footerText.setText(R.string.text_add_main_con);
            }
        } else {
            if (conditions.size() > 0) {
                footerText.setText(R.string.text_add_more_limit_con);
            } else {
                footerText.setText(R.string.text_add_limit_con);
            }
        }
        wrapper.addFootView(footerView);
        TopSpacingDecoration decoration = new TopSpacingDecoration(12);
        list.addItemDecoration(decoration);
        footerView.setOnClickListener(this);
        list.addOnItemTouchListener(new RecyclerItemTouchListener(context, list, new MainConditionItemClick(this)));
        // A new scene with no conditions skips straight to device selection.
        if (conditions.size() == 0 && GlobalData.isAddScene) {
            Intent intent = new Intent(context, ConitionDevListActivity.class);
            intent.putExtra("trigger", trigger);
            startActivityForResult(intent, 10);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_footer_add) {  //add 按钮
            // A control center with sub type 1 allows at most 4 conditions; any other stops at
            // exactly 20. Example: sub type 1 with 4 conditions shows the four-limit toast.
            if (GlobalData.controlCenter.mSubType == 1) {
                if (conditions.size() >= 4) {
                    ToastUtils.show(context, R.string.text_con_limit_four);
                    return;
                }
            }
            if (conditions.size() == 20) {
                ToastUtils.show(context, R.string.text_conditions_max_count);
                return;
            }
            Intent intent = new Intent(context, ConitionDevListActivity.class);
            intent.putExtra("trigger", trigger);
            startActivityForResult(intent, 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For 11 the child already changed the global list, so only a refresh is needed; 12 means
        // the edited condition was deleted.
        if (requestCode == 10 && resultCode == 11) {  //条件页面返回刷新数据
            wrapper.notifyDataSetChanged();
        } else if (requestCode == 10 && resultCode == 12) {
            conditions.remove(editPosition);
            wrapper.notifyDataSetChanged();
        }
        // The footer text is recomputed for every result, including a cancel, since the count may
        // have changed.
        if (trigger) {
            if (conditions.size() > 0) {
                footerText.setText(R.string.text_add_more_main_con);
            } else {
                footerText.setText(R.string.text_add_main_con);
            }
        } else {
            if (conditions.size() > 0) {
                footerText.setText(R.string.text_add_more_limit_con);
            } else {
                footerText.setText(R.string.text_add_limit_con);
            }
        }
    }

    // 根据条件查找对应的设备并转换为条件设备信息
    static ConditionDevInfo findConditionDevInfo(MainConditionListActivity activity, ConditionInfo info) {
        // All devices are loaded once, on the first lookup, and later lookups reuse them.
        // Location conditions read the location parts on each lookup.
        if (activity.devices == null) {
            activity.devices = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        }
        // Location conditions are matched against the location parts, all others against the
        // cached device list. Both sub id and md5 must match; with no match, null is converted.
        List<DeviceInfo> source = info.mType == ConditionType.LOCATION
                ? GlobalData.soLib.roomHandle.getLocationPartList(GlobalData.currentHome.mHomeId)
                : activity.devices;
        DeviceInfo device = null;
        for (DeviceInfo item : source) {
            if (item.mSubId == info.mSubId && item.mMd5.equals(info.mMd5)) {
                device = item;
                break;
            }
        }
        return SceneUtils.toConditionDevInfo(activity.context, device, activity.trigger, true);
    }

    static void showDeleteDialog(MainConditionListActivity activity, int position) {
        // Only confirming has a handler, which removes the condition at the given position;
        // cancelling just closes the dialog.
        DialogUtils.showDialog(activity.context, R.string.text_need_del_con_tip, DialogType.Common,
                new MainConditionRemoveDialogClick(activity, position), null, true, R.string.text_confirm, R.string.text_cancel);
    }

    /**
     * isEdit true makes the setting screen edit the existing condition rather than create one;
     * request code 10 routes its result to onActivityResult.
     */
    static void startEditCondition(MainConditionListActivity activity, Intent intent, ConditionDevInfo info) {
        intent.putExtra("conDev", info);
        intent.putExtra("trigger", activity.trigger);
        intent.putExtra("isEdit", true);
        intent.putExtra("editPosition", activity.editPosition);
        activity.startActivityForResult(intent, 10);
    }
}
