/*
 * Screen for setting each channel of a feedback switch device to open, off or not controlled
 * within an action. onCreate reads fromType, isEdit and edPosition, then initView builds one
 * FbActionState per icon from the gathered resources, naming rows by 1-based switch index. When
 * editing, it fills isCtr and isOn from the decoded stored value. Taps go through
 * FbItemClickListener to a choice dialog, and FbSaveClickListener on the toolbar writes the result
 * back; states and optionNames are shared with these helpers.
 */
package com.sylarex.newthinker.action;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.ConditionDevInfo;
import com.sylarex.newthinker.been.FbActionState;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.ConditionDevType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.AddDevUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DeviceMainType;
import com.gl.SwitchCtrlInfo;

import java.util.ArrayList;
import java.util.List;

public class FbSwitchActionAty extends BaseActivity {
    /**
     * One entry per channel, in channel order; the adapter, the click listeners and the save
     * handler all read or change it.
     */
    List<FbActionState> states;
    private CommonToolbar toolbar;
    private TextView tipText;
    private RecyclerView recyclerView;
    /**
     * Only row 0 is read here, as the icon id for each channel.
     */
    private int[][] gatherData;
    CommonAdapter<FbActionState> adapter;
    byte fromType; // 0: GlobalData.editActions, otherwise macro actions
    boolean isEdit;
    /**
     * Index of the edited action, read only when isEdit is true.
     */
    int editPosition;

    /**
     * Dialog labels, built on the first tap by FbItemClickListener.
     */
    List<String> optionNames;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.condition_dev_list);
        Intent intent = getIntent();
        // A missing extra falls back to 1, which selects the macro action list.
        fromType = intent.getByteExtra("fromType", (byte) 1);
        isEdit = intent.getBooleanExtra("isEdit", false);
        if (isEdit) {
            editPosition = intent.getIntExtra("edPosition", 0);
        }
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        tipText = ((TextView) findViewById(R.id.text_tip));
        recyclerView = (RecyclerView) findViewById(R.id.dev_list);
        toolbar.setMainTitle(AddDevUtils.getDeviceDisplayName(context, GlobalData.addActionDev));
        toolbar.setRightText(getResources().getString(R.string.text_save));
        tipText.setText(R.string.text_please_choose);

        // The device is described as a switch of its current subtype so that GatherUtil can pick
        // its icons.
        ConditionDevInfo info = new ConditionDevInfo();
        info.type = ConditionDevType.SWITCH;
        info.subType = GlobalData.addActionDev.mSubType;

        // SYLAREX devices take type resources and the rest take condition resources. In both
        // cases the row count is gatherData[0].length.
        if (GlobalData.addActionDev.mMainType == DeviceMainType.SYLAREX) {
            gatherData = GatherUtil.getDevTypeResources(info);
        } else {
            gatherData = GatherUtil.getConditionResources(info);
        }
        states = new ArrayList<>();
        // The number of icons in gatherData[0] sets the row count, and row i is named after switch
        // i + 1.
        for (int i = 0; i < gatherData[0].length; i++) {
            FbActionState state = new FbActionState(gatherData[0][i], GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId,
                    GlobalData.addActionDev.mDeviceId, i + 1), false, true);
            states.add(state);
        }
        // When editing, the stored value is decoded and its A to D control and on flags are copied
        // onto the rows in order, as far as the row count goes.
        if (isEdit) {
            SwitchCtrlInfo infos;
            if (fromType == 0) {
                infos = GlobalData.soLib.actionHandle.getFeedbackSwicthActionInfo(GlobalData.editActions.get(editPosition).mValue);
            } else {
                infos = GlobalData.soLib.actionHandle
                        .getFeedbackSwicthActionInfo(GlobalData.macroFullInfo.mActions.get(editPosition).mValue);
            }
            // Sizes above three take the default branch and fill four rows.
            switch (states.size()) {
                case 1:
                    states.get(0).isCtr = infos.mACtrl;
                    states.get(0).isOn = infos.mAOn;
                    break;
                case 2:
                    states.get(0).isCtr = infos.mACtrl;
                    states.get(0).isOn = infos.mAOn;

                    states.get(1).isCtr = infos.mBCtrl;
                    states.get(1).isOn = infos.mBOn;
                    break;
                case 3:
                    states.get(0).isCtr = infos.mACtrl;
                    states.get(0).isOn = infos.mAOn;

                    states.get(1).isCtr = infos.mBCtrl;
                    states.get(1).isOn = infos.mBOn;

                    states.get(2).isCtr = infos.mCCtrl;
                    states.get(2).isOn = infos.mCOn;
                    break;
                default:
                    states.get(0).isCtr = infos.mACtrl;
                    states.get(0).isOn = infos.mAOn;

                    states.get(1).isCtr = infos.mBCtrl;
                    states.get(1).isOn = infos.mBOn;

                    states.get(2).isCtr = infos.mCCtrl;
                    states.get(2).isOn = infos.mCOn;

                    states.get(3).isCtr = infos.mDCtrl;
                    states.get(3).isOn = infos.mDOn;
                    break;
            }
        }
        adapter = new FbActionStateAdapter(this, context, states);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context,
                recyclerView, new FbItemClickListener(this)));
        // Saving is handled by FbSaveClickListener on the toolbar's right button.
        toolbar.setRightClick(new FbSaveClickListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        // addActionDev is cleared after the base finish, so nothing may read it once this screen
        // has finished.
        GlobalData.addActionDev = null;
    }
}
