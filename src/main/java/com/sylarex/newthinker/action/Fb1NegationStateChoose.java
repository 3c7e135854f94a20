/*
 * Screen for choosing which channels of the device in GlobalData.addActionDev an action applies
 * to. onCreate reads fromType, isEdit and edPosition from the intent, then initView works out the
 * channel count from the device's main and sub type. It builds one Fb1NegationData per channel
 * and, when editing, preselects rows from the stored action value. Rows are shown by
 * Fb1NegationAdapter inside a HeaderAndFooterWrapper with a tip footer. Fb1ItemClickListener
 * toggles rows and Fb1SaveClickListener writes the result back to the shared action list.
 */
package com.sylarex.newthinker.action;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.Fb1NegationData;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.GlDevType;
import com.gl.SwitchCtrlInfo;

import java.util.ArrayList;
import java.util.List;

public class Fb1NegationStateChoose extends BaseActivity {
    private CommonToolbar toolbar;
    private RecyclerView recyclerView;
    private View tipView;
    private CommonAdapter<Fb1NegationData> adapter;
    /**
     * The adapter actually attached to the RecyclerView; listeners refresh through it so the
     * footer stays in place.
     */
    HeaderAndFooterWrapper headerFooterWrapper;
    byte fromType; // 0: GlobalData.editActions, otherwise macro actions
    boolean isEdit;
    /**
     * Index of the action being replaced; it is read from the intent only when isEdit is true and
     * otherwise stays 0.
     */
    int editPosition;
    /**
     * Number of channel rows, from 1 to 4; it stays 1 when the device type matches no case in
     * initView.
     */
    int switchCount = 1;

    /**
     * One icon per channel, indexed by row, which limits switchCount to four.
     */
    private int[] drawableIds = {
            R.drawable.scene_tiaojian_a_select,
            R.drawable.scene_tiaojian_b_select,
            R.drawable.scene_tiaojian_c_select,
            R.drawable.scene_tiaojian_d_select,
    };

    /**
     * Row models shared with the adapter and both listeners; index i stands for channel i + 1.
     */
    List<Fb1NegationData> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.fb1_negation_state_choose_layout);
        Intent intent = getIntent();
        // A missing extra falls back to 1, so the macro action list is used unless the caller
        // passes 0.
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
        recyclerView = (RecyclerView) findViewById(R.id.list);
        // SYLAREX devices map mSubType through GlDevType, while SLAVE devices ask the room handle
        // for their slave type.
        switch (GlobalData.addActionDev.mMainType) {
            case SYLAREX:
                // mSubType is used as an ordinal index into GlDevType.values().
                switch (GlDevType.values()[GlobalData.addActionDev.mSubType]) {
                    case FEEDBACK_SWITCH_2:
                        switchCount = 2;
                        break;
                    case FEEDBACK_SWITCH_3:
                        switchCount = 3;
                        break;
                    case FEEDBACK_SWITCH_4:
                        switchCount = 4;
                        break;
                    default:
                        break;
                }
                break;
            case SLAVE:
                switch (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.addActionDev.mSubType)) {
                    case FB1_2:
                    case FB1_NEUTRAL_2:
                        switchCount = 2;
                        break;
                    case FB1_3:
                    case FB1_NEUTRAL_3:
                        switchCount = 3;
                        break;
                    case IO_MODULA:
                    case IO_MODULA_NEUTRAL:
                        switchCount = 4;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // For a new action the loop below never reads this value; when editing, it is replaced by
        // the decoded stored action.
        SwitchCtrlInfo switchCtrlInfo = new SwitchCtrlInfo(true, false, false, false, false, false, false, false, false);
        if (isEdit) {
            if (fromType == 0) {
                // fromType selects which shared list holds the edited action, and its mValue
                // string is decoded back into per-channel flags.
                switchCtrlInfo = GlobalData.soLib.actionHandle.getFeedbackSwicthActionInfo(GlobalData.editActions.get(editPosition).mValue);
            } else {
                switchCtrlInfo = GlobalData.soLib.actionHandle.getFeedbackSwicthActionInfo(GlobalData.macroFullInfo.mActions.get(editPosition).mValue);
            }

        }
        for (int i = 0; i < switchCount; i++) {
            Fb1NegationData data = new Fb1NegationData();
            data.setDrawable(drawableIds[i]);
            data.setChoose(false);
            // When editing, row i takes the A, B, C or D control flag in order, e.g. a 3-channel
            // device reads mACtrl, mBCtrl and mCCtrl but never mDCtrl.
            if (isEdit) {
                switch (i) {
                    case 0:
                        data.setChoose(switchCtrlInfo.mACtrl);
                        break;
                    case 1:
                        data.setChoose(switchCtrlInfo.mBCtrl);
                        break;
                    case 2:
                        data.setChoose(switchCtrlInfo.mCCtrl);
                        break;
                    case 3:
                        data.setChoose(switchCtrlInfo.mDCtrl);
                        break;
                    default:
                        break;
                }
            }
            // Switch names are looked up by 1-based index, so row 0 asks for name 1.
            data.setName(GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId, i + 1));
            dataList.add(data);
        }


        tipView = LayoutInflater.from(context).inflate(R.layout.negation_tip_layout, null);
        adapter = new Fb1NegationAdapter(this, context, dataList);
        headerFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(headerFooterWrapper);
        // The tip is added as a footer, so it appears below all channel rows.
        headerFooterWrapper.addFootView(tipView);

        toolbar.setRightClick(new Fb1SaveClickListener(this));
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView, new Fb1ItemClickListener(this)));
    }

}
