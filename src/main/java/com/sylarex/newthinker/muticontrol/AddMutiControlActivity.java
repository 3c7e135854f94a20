/*
 * Builds or edits a light multi-control group. The screen lists the host's devices, the user picks
 * entries and names the group, and saving sends one insert or update request to the control center
 * through GlobalData.soLib. The IS_EDIT extra selects edit mode, which moves renaming into a
 * dialog and adds a delete footer. State sits in package-visible fields, and the static methods
 * take the activity as an argument so other classes in the package can act on it. A save then
 * waits for a LightMultCtrlSetOk or LightMultCtrlSetFailed broadcast, with a five-second timeout
 * task that is cancelled when either broadcast arrives.
 */
package com.sylarex.newthinker.muticontrol;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.MutiCtrlDeviceAllInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.MutiCtrlUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.DevConnectState;
import com.gl.LightCtrlInfo;
import com.gl.LightMultCtrlInfo;

import java.util.ArrayList;
import java.util.List;

public class AddMutiControlActivity extends BaseActivity {
    private CommonToolbar toolbar;
    private RelativeLayout nameLayout;
    /**
     * Package-visible so MutiControlNameLimitWatcher and saveData can read the name and trim it.
     */
    EditText nameEditText;
    private ImageView arrowIcon;
    private RecyclerView recyclerView;
    HeaderAndFooterWrapper adapterWrapper;
    CustomAlertDialog.Builder dialogBuilder;
    private CommonAdapter<MutiCtrlDeviceAllInfo> adapter;
    /**
     * Created on the first save and reused after that; saveData posts it for 5000 ms and
     * onMyReceive removes it.
     */
    NetTimeoutMessageTask timeoutTask;

    /**
     * Set only through markSaving and cleared only on a successful save; a failed save leaves it
     * unchanged.
     */
    boolean isSaving = false;
    boolean isEdit = false;

    /**
     * Rows for the adapter; saveData builds its request from each entry's isChoose flag.
     */
    List<MutiCtrlDeviceAllInfo> deviceInfos = new ArrayList<>();
    /**
     * Byte limit for the name in UTF-8, checked by MutiControlNameLimitWatcher. For example, eight
     * three-byte Chinese characters fill it exactly, and a ninth goes over.
     */
    int maxNameBytes = 24;

    /**
     * Always returns true, so a caller can set the flag and use the result as a condition in one
     * step.
     */
    static boolean markSaving(AddMutiControlActivity activity) {
        activity.isSaving = true;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_muti_control_layout);
        // Keeps the keyboard closed when the screen opens, so the name field takes no input until
        // the user taps it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // When the extra is absent, the screen defaults to add mode.
        isEdit = getIntent().getBooleanExtra("IS_EDIT", false);
        initView();

        // Only the two set-result actions are listened for; they reach onMyReceive after saveData
        // sends a request.
        IntentFilter filter = new IntentFilter();
        filter.addAction("LightMultCtrlSetOk");
        filter.addAction("LightMultCtrlSetFailed");
        setBroadcastRegister(filter);
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.muti_control_title);
        nameLayout = (RelativeLayout) findViewById(R.id.rl_name);
        nameEditText = (EditText) findViewById(R.id.name_edit_text);
        arrowIcon = (ImageView) findViewById(R.id.arrow_icon);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        if (isEdit) {
            nameEditText.setInputType(EditorInfo.TYPE_NULL); // 编辑模式下名称通过对话框修改，不可直接输入
            nameEditText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            nameEditText.setFocusable(false);
            // In edit mode the name comes from the group being edited in GlobalData, or stays
            // empty when there is none.
            nameEditText.setText(GlobalData.editLightMultCtrlInfo != null ? GlobalData.editLightMultCtrlInfo.mName : "");
            // Taps on the row or on the field both go to onClick, which opens the rename dialog.
            nameLayout.setOnClickListener(this);
            nameEditText.setOnClickListener(this);
        } else {
            // In add mode the name is typed straight into the field, so the row's arrow is hidden.
            arrowIcon.setVisibility(View.GONE);

        }

        // Attached in both modes, so every text change to the field is checked against
        // maxNameBytes.
        nameEditText.addTextChangedListener(new MutiControlNameLimitWatcher(this));
        adapter = new MutiCtrlDeviceAdapter(this, context, deviceInfos);
        // The wrapper, not the inner adapter, is set on the RecyclerView so that a footer can be
        // added; data changes are therefore signalled on the wrapper.
        adapterWrapper = new HeaderAndFooterWrapper(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(divider);

        recyclerView.setAdapter(adapterWrapper);

        // The delete footer appears only when an existing group is being edited.
        if (isEdit) {
            View footView = LayoutInflater.from(context).inflate(R.layout.footer_delete_muti_control, recyclerView, false);
            adapterWrapper.addFootView(footView);
        }
        // RecyclerItemTouchListener turns row touches into clicks and hands them to
        // MutiCtrlItemClickListener.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView, new MutiCtrlItemClickListener(this)));
        toolbar.setLeftClick(new MutiCtrlLeftClickListener(this));
        toolbar.setRightClick(new MutiCtrlRightClickListener(this));


        // The list is cleared and refilled rather than replaced, so it stays the same object that
        // was passed to the adapter.
        deviceInfos.clear();
        deviceInfos.addAll(MutiCtrlUtils.getMutiCtrlDevices(context, isEdit));
        adapterWrapper.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.name_edit_text:
            case R.id.rl_name:
                // The rename dialog opens filled with the current name, and
                // MutiCtrlNameSaveListener is passed as its save listener.
                dialogBuilder = DialogUtils.showInputDialog(context, R.string.text_muti_control_name, nameEditText.getText().toString(), new MutiCtrlNameSaveListener(this));
                break;
        }
    }


    @Override
    public void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        // Any broadcast here answers the request, so the pending timeout task is cancelled and the
        // loading HUD is closed before the result is shown.
        handler.removeCallbacks(timeoutTask);
        SimpleHUD.dismiss();
        switch (intent.getAction()) {
            case "LightMultCtrlSetOk":
                ToastUtils.show(context, R.string.text_operate_success);
                isSaving = false;
                // On success the screen closes.
                finish();
                break;
            case "LightMultCtrlSetFailed":
                // On failure the screen stays open with its choices kept, so the user can save
                // again.
                ToastUtils.show(context, R.string.text_operate_fail);
                break;
        }
    }

    /**
     * Deletion goes ahead only when the edited host's state read from soLib is not OFFLINE. A
     * confirm dialog then passes the work to MutiCtrlDeleteConfirmListener.
     */
    static void deleteMutiControl(AddMutiControlActivity activity) {
        if (GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId).mState
                == DevConnectState.OFFLINE) {
            ToastUtils.show(activity.context, R.string.text_host_offline_can_not_del);
            return;
        }
        DialogUtils.showAlertDialog(activity.context, R.string.text_delete_this_muti_control, DialogType.Common,
                new MutiCtrlDeleteConfirmListener(activity), null, true, R.string.text_confirm, R.string.text_cancel);
    }

    /**
     * Warns that changes are not saved; its single confirm button runs
     * MutiCtrlExitConfirmListener.
     */
    static void showNoneSaveTip(AddMutiControlActivity activity) {
        DialogUtils.showSingleButtonDialog(activity.context, activity.getResources().getString(R.string.text_none_save_tip),
                DialogType.Common, new MutiCtrlExitConfirmListener(activity), true, R.string.text_confirm);
    }

    /**
     * Checks run in order, each returning early with a toast: the control center is online, the
     * name is not empty, and at least two entries are chosen. Only after all three pass is the
     * request sent, the timeout posted and the saving HUD shown.
     */
    static void saveData(AddMutiControlActivity activity) {
        Log.e("AddMutiControlActivity", "saveData: ");
        if (!DeviceUtils.isDeviceOnline(GlobalData.controlCenter)) {
            ToastUtils.show(activity.context, R.string.text_control_center_offline);
            return;
        }
        if (TextUtils.isEmpty(activity.nameEditText.getText())) {
            ToastUtils.show(activity.context, R.string.text_name_no_empty);
            return;
        }
        ArrayList<LightCtrlInfo> list = new ArrayList<>();
        // Counts chosen rows, not devices after merging, so two channels of one device count as
        // two and pass the check below.
        int chooseCount = 0;
        for (MutiCtrlDeviceAllInfo info : activity.deviceInfos) {
            if (info.isChoose) {
                chooseCount++;
                // Entries of the same device are merged into one, combining their channels
                boolean merged = false;
                // A device is matched on both mSubId and mMd5, and the first match in the list is
                // used.
                for (int index = 0; index < list.size(); index++) {
                    if (info.dev.mSubId == list.get(index).mSubId
                            && TextUtils.equals(info.dev.mMd5, list.get(index).mMd5)) {
                        // Channel flags are ORed: one row with only A on and another with only C
                        // on for the same device become one entry with A and C on.
                        LightCtrlInfo mergedInfo = new LightCtrlInfo(info.dev.mMd5, info.dev.mSubId,
                                list.get(index).mACtrl || info.ctrlInfo.mACtrl,
                                list.get(index).mBCtrl || info.ctrlInfo.mBCtrl,
                                list.get(index).mCCtrl || info.ctrlInfo.mCCtrl,
                                list.get(index).mDCtrl || info.ctrlInfo.mDCtrl);
                        // Replaces the entry in place, so the device keeps the position where it
                        // was first seen.
                        list.set(index, mergedInfo);
                        merged = true;
                        break;
                    }
                }
                if (!merged) {
                    list.add(new LightCtrlInfo(info.dev.mMd5, info.dev.mSubId, info.ctrlInfo.mACtrl,
                            info.ctrlInfo.mBCtrl, info.ctrlInfo.mCCtrl, info.ctrlInfo.mDCtrl));
                }
            }
        }
        // Fewer than two chosen rows, including none, stop here before any request goes out.
        if (chooseCount < 2) {
            ToastUtils.show(activity.context, R.string.text_add_muti_control_tip);
            return;
        }
        for (LightCtrlInfo info : list) {
            Log.e("allInfo save", " info.mSubId = " + info.mSubId + " ; info.mMd5 =" + info.mMd5);
        }
        // An update keeps the edited group's mId, while an insert below passes 0 as the id.
        if (activity.isEdit) {
            LightMultCtrlInfo info = new LightMultCtrlInfo(GlobalData.editLightMultCtrlInfo.mId,
                    activity.nameEditText.getText().toString(), list);
            GlobalData.soLib.centerHandle.deviceLightMultCtrlSetReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId,
                    ActionFullType.UPDATE, info);
        } else {
            LightMultCtrlInfo info = new LightMultCtrlInfo(0, activity.nameEditText.getText().toString(), list);
            GlobalData.soLib.centerHandle.deviceLightMultCtrlSetReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId,
                    ActionFullType.INSERT, info);
        }
        if (activity.timeoutTask == null) {
            activity.timeoutTask = new NetTimeoutMessageTask(activity.context);
        }
        // If no result broadcast arrives within five seconds, NetTimeoutMessageTask runs;
        // otherwise onMyReceive removes it first.
        activity.handler.postDelayed(activity.timeoutTask, 5000L);
        // The loading HUD stays up until onMyReceive dismisses it.
        SimpleHUD.showLoadingMessage(activity.context, activity.getResources().getString(R.string.text_saving), true);
    }
}
