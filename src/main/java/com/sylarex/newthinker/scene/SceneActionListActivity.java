/*
 * Shows the ordered action list of either a scene macro (GlobalData.macroFullInfo.mActions) or a
 * security mode (GlobalData.editActions when "fromSecurity" is set), and lets the user add, edit,
 * delay, delete and reorder actions. reloadActions rebuilds the local actions list from whichever
 * global source is active. Add and edit open a per-device page through startActionActivity with
 * request code 10, and a result of 12 triggers a reload. Delay edits and drag moves write to both
 * the local list and the global source, and hasChanges records unsaved work until a save-success
 * broadcast clears it. Save results come back as broadcasts to onMyReceive.
 */
package com.sylarex.newthinker.scene;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.action.AddFbCurtianActionAty;
import com.sylarex.newthinker.action.AddJdPlayActionAty;
import com.sylarex.newthinker.action.AddLightSwitchActionAty;
import com.sylarex.newthinker.action.AddRemotekeyActionAty;
import com.sylarex.newthinker.action.AddSirenActionAty;
import com.sylarex.newthinker.action.CenterAirSlaveActionCtrAty;
import com.sylarex.newthinker.action.ChooseRoomDevActivity;
import com.sylarex.newthinker.action.Fb1NegationStateChoose;
import com.sylarex.newthinker.action.FbSwitchActionAty;
import com.sylarex.newthinker.adapter.SceneActionDragableListAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.MarcoActionInfo;
import com.sylarex.newthinker.callback.RoomSaveListener;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.TopSpacingDecoration;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.sylarex.newthinker.view.CustomTimeWheelDialog;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.AcManageCtrlInfo;
import com.gl.DeviceInfo;
import com.gl.GlDevType;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Swipe-list click, move and state callbacks plus the adapter's inner-click callback all share
 * selectedPosition and the actions list.
 */
public class SceneActionListActivity extends BaseActivity implements RoomSaveListener,
        SceneActionDragableListAdapter.OnItemClickedListener,
        SwipeItemClickListener, OnItemMoveListener, OnItemStateChangedListener {

    private CommonToolbar toolbar;
    private SwipeMenuRecyclerView recyclerView;
    private SceneActionDragableListAdapter adapter;
    /**
     * Display copy of the active global action list, kept index-aligned with it so that positions
     * can be used on both.
     */
    List<MarcoActionInfo> actions = new ArrayList<>();
    /**
     * Row last touched by a click; the delay, edit and add paths read it after the dialog or page
     * returns.
     */
    int selectedPosition;
    /**
     * Picks the global source (editActions or macroFullInfo.mActions) and the fromType extra sent
     * to child pages.
     */
    boolean fromSecurity;
    private boolean isEditMode;
    /**
     * Row where the drag started and the last row it was swapped into; they are compared when the
     * drag goes idle.
     */
    private int dragFromPosition, dragToPosition;
    /**
     * Set by child-page results, security delay edits and real drags, and cleared only by
     * securityModeInfoRespOk.
     */
    boolean hasChanges = false;

    /**
     * Its callbacks are removed from the handler whenever any registered broadcast arrives.
     */
    NetTimeoutMessageTask timeoutTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_list_layout);
        Intent intent = getIntent();
        fromSecurity = intent.getBooleanExtra("fromSecurity", false);
        isEditMode = intent.getBooleanExtra("isEdit", false);
        // These five actions are the ones onMyReceive switches on; each marks the end of a pending
        // save request.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("macroSetOk");
        intentFilter.addAction("macroSetFail");
        intentFilter.addAction("macroSetFull");
        intentFilter.addAction("securityModeInfoRespOk");
        intentFilter.addAction("securityModeInfoRespFail");
        setBroadcastRegister(intentFilter);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.security_title);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setMainTitle(R.string.text_execute_task);
        // For scene macros the save button is hidden on automatic scenes or in edit mode, and
        // security lists always keep it.
        if (!fromSecurity) {
            // 自动场景或编辑时隐藏右侧按钮
            if (GlobalData.macroFullInfo.mAutoOn || isEditMode) {
                toolbar.setRightTextVisible(false);
            }
        }
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new TopSpacingDecoration(12));
        recyclerView.setSwipeItemClickListener(this);
        recyclerView.setOnItemStateChangedListener(this);
        recyclerView.setOnItemMoveListener(this);
        adapter = new SceneActionDragableListAdapter(context, actions);
        adapter.setOnItemClickedListener(this);
        recyclerView.setAdapter(adapter);
        // Back and save go to helper listeners that hold this activity, not to methods here.
        toolbar.setLeftClick(new SceneBackClickListener(this));
        toolbar.setRightClick(new SceneSaveClickListener(this));
        // The list must be loaded before the size check below, or a scene that already has actions
        // would also open the add page.
        reloadActions();
        // A new scene with no actions jumps straight to device choice; selectedPosition is still 0
        // here.
        if (actions.size() == 0 && !fromSecurity && GlobalData.isAddScene) {
            openActionPage(false, selectedPosition);
        }
    }

    /**
     * desc: 进入动作选择或编辑动作页面
     */
    private void openActionPage(boolean isEdit, int position) {
        // Editing uses the row's bound DeviceInfo, and a null means the device no longer exists,
        // so only a toast is shown.
        if (isEdit) {
            DeviceInfo deviceInfo = actions.get(position).deviceInfo;
            if (deviceInfo == null) {
                ToastUtils.show(context, R.string.text_enable_edit_device_not_exist);
            } else {
                // 编辑动作，需要根据设备主类型和子类型跳转到对应修改页面
                switch (deviceInfo.mMainType) {
                    case SLAVE:
                        // Slave devices are routed by the slave type that roomHandle derives from
                        // mSubType.
                        switch (GlobalData.soLib.roomHandle.getSlaveType(deviceInfo.mSubType)) {
                            case CURTAIN:
                                startActionActivity(AddFbCurtianActionAty.class, deviceInfo, isEdit, selectedPosition, 3);
                                break;
                            case DIMMER_SWITCH:
                                startActionActivity(AddLightSwitchActionAty.class, deviceInfo, isEdit, selectedPosition, 3);
                                break;
                            case AIR_CON_PANEL:
                                startActionActivity(AddRemotekeyActionAty.class, deviceInfo, isEdit, selectedPosition, 3);
                                break;
                            case SIREN:
                                startActionActivity(AddSirenActionAty.class, deviceInfo, isEdit, selectedPosition, 3);
                                break;
                            // Other slave types are decoded as feedback-switch actions, and
                            // mRockBack picks the negation-state page over the plain switch page.
                            default:
                                if (GlobalData.soLib.actionHandle
                                        .getFeedbackSwicthActionInfo(actions.get(position).actionInfo.mValue).mRockBack) {
                                    startActionActivity(Fb1NegationStateChoose.class, deviceInfo, isEdit, selectedPosition, 3);
                                } else {
                                    startActionActivity(FbSwitchActionAty.class, deviceInfo, isEdit, selectedPosition, 3);
                                }
                                break;
                        }
                        break;
                    case SYLAREX:
                        // mSubType is used as an ordinal into GlDevType, so it must lie within
                        // that enum's range.
                        switch (GlDevType.values()[deviceInfo.mSubType]) {
                            case WIFI_CURTAIN:
                                startActionActivity(AddFbCurtianActionAty.class, deviceInfo, isEdit, selectedPosition, 3);
                                break;
                            case THINKER_PRO:
                            case THINKER_MINI:
                                startActionActivity(AddSirenActionAty.class, deviceInfo, isEdit, selectedPosition, 3);
                                break;
                            case FEEDBACK_SWITCH_1:
                            case FEEDBACK_SWITCH_2:
                            case FEEDBACK_SWITCH_3:
                            case FEEDBACK_SWITCH_4:
                                if (GlobalData.soLib.actionHandle
                                        .getFeedbackSwicthActionInfo(actions.get(position).actionInfo.mValue).mRockBack) {
                                    startActionActivity(Fb1NegationStateChoose.class, deviceInfo, isEdit, selectedPosition, 3);
                                } else {
                                    startActionActivity(FbSwitchActionAty.class, deviceInfo, isEdit, selectedPosition, 3);
                                }
                                break;
                            // Bulbs and strips first show a confirm dialog, and their listener
                            // receives the device and the edit flag to act on.
                            case RGBW_BULB:
                                DialogUtils.showDialog(
                                        context,
                                        R.string.text_color_bulb_same_net_working_confirm_tip,
                                        DialogType.Common,
                                        new SmartBulbDialogConfirmListener(SceneActionListActivity.this,
                                                deviceInfo, isEdit), null, false,
                                        R.string.text_confirm, R.string.text_cancel);

                                break;
                            case RGBW_LIGHT_STRIP:
                                DialogUtils.showDialog(
                                        context,
                                        R.string.text_light_strip_same_net_working_confirm_tip,
                                        DialogType.Common,
                                        new SmartBulbDialogOkListener(SceneActionListActivity.this,
                                                deviceInfo, isEdit), null, false,
                                        R.string.text_confirm, R.string.text_cancel);
                                break;
                            // The control type decoded from the stored value sets ctrType: 2 for
                            // heating controls, 1 for fresh-air controls and 0 otherwise, while
                            // every other page gets 3.
                            case AC_MANAGE:
                                AcManageCtrlInfo ami = GlobalData.soLib.actionHandle
                                        .getAcManageActionInfo(actions.get(position).actionInfo.mValue);
                                int ctrType = 0;
                                switch (ami.mCtrlType) {
                                    case HEATING_FROST_PROTECTION:
                                    case HEATING_POWER:
                                    case HEATING_TEMPERATURE:
                                        ctrType = 2;
                                        break;
                                    case FRESH_SPEED:
                                    case FRESH_POWER:
                                    case FRESH_MODE:
                                        ctrType = 1;
                                        break;
                                    default:
                                        break;
                                }
                                startActionActivity(CenterAirSlaveActionCtrAty.class, deviceInfo, isEdit, selectedPosition, ctrType);
                                break;
                            // Remaining SYLAREX types pick from a two-entry open/off list instead
                            // of a page.
                            default:
                                // Remaining SYLAREX types pick from a two-entry open/off list
                                // instead of a page.
                                List<String> list = new ArrayList<>();
                                list.add(getResources().getString(R.string.text_open));
                                list.add(getResources().getString(R.string.text_switch_off));
                                showActionChoiceDialog(list, isEdit, deviceInfo);
                                break;
                        }
                        break;
                    case BGM:
                        // 跳转到设置页面
                        startActionActivity(AddJdPlayActionAty.class, deviceInfo, isEdit, selectedPosition, 3);
                        break;
                    case DATABASE:
                    case CUSTOM:
                        startActionActivity(AddRemotekeyActionAty.class, deviceInfo, isEdit, selectedPosition, 3);
                        break;
                    // Other main types open nothing.
                    default:
                        break;
                }
            }
        } else {
            // 添加动作，需要跳转到设备列表
            startActionActivity(ChooseRoomDevActivity.class, null, isEdit, selectedPosition, 3);
        }
    }

    /**
     * This local adapter only feeds the dialog and is separate from the list's adapter field.
     */
    private void showActionChoiceDialog(List<String> list, boolean isEdit,
                                        DeviceInfo deviceInfo) {
        ActionChoiceListAdapter adapter = new ActionChoiceListAdapter(SceneActionListActivity.this,
                context, list);
        CustomItemDialog dialog = new CustomItemDialog.Builder().create(context, adapter, new SwitchActionItemClickListener(SceneActionListActivity.this, deviceInfo, isEdit));
        dialog.show();
    }

    /**
     * The device goes through GlobalData.addActionDev, not the intent, so the child page reads it
     * from there.
     */
    final void startActionActivity(@SuppressWarnings("rawtypes") Class cls,
                                   DeviceInfo deviceInfo, boolean isEdit, int selPos, int ctrType) {
        GlobalData.addActionDev = deviceInfo;
        Intent intent = new Intent(context, cls);
        // 1：普通宏，0：安防
        intent.putExtra("fromType", (byte) (fromSecurity ? 0 : 1));
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("edPosition", selPos);
        intent.putExtra("ctrType", ctrType);
        // Request code 10 pairs with the check in onActivityResult.
        this.startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 10 with result 12 counts as a change; any other result leaves the list as it
        // was.
        if (requestCode == 10 && resultCode == 12) {
            hasChanges = true;
            reloadActions();
        }
    }

    /**
     * Static so that the outside listener classes can refresh the list after they change it.
     */
    static void refreshActionList(SceneActionListActivity activity) {
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Clearing first and refilling from the global source keeps actions index-aligned with it
     * after every child page returns.
     */
    final void reloadActions() {
        actions.clear();
        if (fromSecurity) {
            actions.addAll(GatherUtil.bindDeviceInfos(context, GlobalData.editActions));
        } else {
            actions.addAll(GatherUtil.buildMarcoActionInfos(GlobalData.macroFullInfo.mActions));
        }
        Log.e("SceneActionListActivity", "getData: " + new Gson().toJson(actions));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Every handled broadcast ends the pending request, so the HUD and the timeout go first
        // whatever the outcome.
        SimpleHUD.dismiss();
        handler.removeCallbacks(timeoutTask);
        String action = intent.getAction();
        switch (action) {
            case "macroSetOk":
                // Result 12 tells the caller that the macro was set, then this screen closes.
                setResult(12);
                finish();
                break;
            case "macroSetFail":
                // 添加扩展联动失败！
                ToastUtils.show(context, R.string.text_adding_extension_notok);
                break;
            case "macroSetFull":
                // 联动项已达上限！
                ToastUtils.show(context, R.string.text_scene_full);
                break;
            case "securityModeInfoRespOk":
                // 保存成功！
                hasChanges = false;
                ToastUtils.show(context, R.string.text_save_success);
                break;
            case "securityModeInfoRespFail":
                ToastUtils.show(context, R.string.text_save_fail);
                break;
        }
    }

    @Override
    public final void onConfirm(String hour, String min, String second) {
        // 延时模式选择
        if (fromSecurity) {
            // The delay is stored in seconds, so "01", "02", "03" gives 3600 + 120 + 3 = 3723,
            // written to both the global entry and the displayed action.
            GlobalData.editActions.get(selectedPosition).mDelay = Integer
                    .valueOf(hour) * 3600 + Integer.valueOf(min) * 60
                    + Integer.valueOf(second);
            actions.get(selectedPosition).actionInfo.mDelay = Integer
                    .valueOf(hour) * 3600 + Integer.valueOf(min) * 60
                    + Integer.valueOf(second);
            hasChanges = true;
        } else {
            // In macro mode only the displayed action's actionInfo is written, and hasChanges is
            // not set.
            actions.get(selectedPosition).actionInfo.mDelay = Integer.valueOf(hour) * 3600
                    + Integer.valueOf(min) * 60 + Integer.valueOf(second);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onConfirm(String startHour, String startMinute, String endHour,
                                String endMinute) {
        // 不做处理
    }

    /**
     * selectedPosition is recorded first so that the delay dialog's onConfirm later writes to this
     * row.
     */
    @Override
    public void onInnerItemClick(View v, int position) {
        selectedPosition = position;
        switch (v.getId()) {
            case R.id.delay_layout:
                Log.e("SceneActionListActivity", "onInnerItemClick: R.id.delay_layout");
                // 动作延时
                CustomTimeWheelDialog.Builder delayChoiceBuilder = new CustomTimeWheelDialog.Builder();
                // The wheel is preset with the row's current delay in seconds, taken from the same
                // source onConfirm writes to.
                delayChoiceBuilder.create(context, false, this, true);

                int seconds;
                if (fromSecurity) {
                    seconds = GlobalData.editActions.get(selectedPosition).mDelay;
                } else {
                    seconds = actions.get(selectedPosition).actionInfo.mDelay;
                }
                delayChoiceBuilder.setTime(seconds);
                break;
            case R.id.btn_del:
                Log.e("SceneActionListActivity", "onInnerItemClick: R.id.btn_del");
                DialogUtils.showDialog(context, R.string.text_comfirn_del_action,
                        DialogType.Common, new ActionDeleteListener(this, position), null, true,
                        R.string.text_confirm, R.string.text_cancel);
                break;
            case R.id.action_layout:
                Log.e("SceneActionListActivity", "onInnerItemClick: R.id.action_layout");
                openActionPage(true, position);
                break;
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {
        // Dragging is off by default and switched on only by a long press; onSelectedChanged
        // switches it off again.
        dragFromPosition = position;
        // 设置可以拖拽
        recyclerView.setLongPressDragEnabled(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onItemClick(View view, int adapterPosition) {
        // The position equal to actions.size() is the row after the last action, which is used for
        // adding. Other positions do nothing here.
        selectedPosition = adapterPosition;
        // The position equal to actions.size() is the row after the last action, which is used for
        // adding. Other positions do nothing here.
        if (adapterPosition == actions.size()) {
            if (GlobalData.controlCenter != null) {
                // 子类型 1 的主机动作数有限制
                if (GlobalData.controlCenter.mSubType == 1) {
                    if (actions.size() >= 16) {
                        ToastUtils.show(context, R.string.text_action_mini_limit);
                        return;
                    }
                }
            }

            // At exactly 50 actions adding is refused; below that the add page opens.
            if (actions.size() == 50) {
                ToastUtils.show(context, R.string.text_actions_max_count);
            } else {
                openActionPage(false, selectedPosition);
            }
        }
    }

    @Override
    public boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // The row at actions.size() is not an action, so it can neither move nor be a drop target.
        if (fromPosition == actions.size() || toPosition == actions.size()) {
            return false;
        }
        dragToPosition = toPosition;
        // Each move step swaps neighbours in both lists, so after dragging row 1 to row 3 both
        // hold the same new order.
        Collections.swap(actions, fromPosition, toPosition);
        if (fromSecurity) {
            Collections.swap(GlobalData.editActions, fromPosition, toPosition);
        } else {
            Collections.swap(GlobalData.macroFullInfo.mActions, fromPosition, toPosition);
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 0：拖拽结束（空闲状态）
        if (actionState == 0) {
            if (dragFromPosition != dragToPosition) {
                hasChanges = true;
            }
            // Drag is disabled again so that only a new long press can start one.
            recyclerView.setLongPressDragEnabled(false);
            adapter.notifyDataSetChanged();
        }
    }



}
