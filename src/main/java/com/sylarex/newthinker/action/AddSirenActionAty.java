/*
 * Lets the user pick a siren duration from 1 to 300 seconds on a cyclic wheel and store it as a
 * device action for GlobalData.addActionDev. In edit mode the stored action string is decoded to
 * preselect the wheel. The OK button calls saveSirenAction, which encodes sirenSecond and writes
 * the action into the smart or scene list. It then closes with result 12.
 */
package com.sylarex.newthinker.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.AddDevUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ActionInfo;
import com.gl.MacroActionType;
import com.wx.wheelview.socket.widget.WheelView;
import com.wx.wheelview.socket.widget.adapter.ArrayWheelAdapter;

import java.util.ArrayList;

/**
 * 描述: 添加警笛宏动作
 */
public class AddSirenActionAty extends BaseActivity {


    private CommonToolbar toolbar;
    private Button okButton;

    /*wheel*/
    private WheelView secondWheel;

    /**
     * Chosen duration in seconds; it starts at 1 to match wheel item 0, and the item index is one
     * less than the seconds.
     */
    short sirenSecond = 1;

		/**
		 * One label per wheel item, filled in onCreate before initView hands them to the adapter.
		 */
		private String[] secondLabels = new String[300];


    TextView durationText;

    private boolean edit;
    private int editPosition;
    private byte fromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_siren_action_layout);
        Intent intent = getIntent();
        fromType = intent.getByteExtra("fromType", (byte) 1);
        edit = intent.getBooleanExtra("isEdit", false);
        if (edit) {
            editPosition = intent.getIntExtra("edPosition", 0);
        }


        // Java evaluates the index before ++i, so slot i holds i+1: index 0 is "1" and index 299
        // is "300".
        for (int i = 0; i < 300; ) {
            secondLabels[i] = String.valueOf(++i);
        }

        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        okButton = (Button) findViewById(R.id.ok_btn);
        durationText = (TextView) findViewById(R.id.text_alarm_duration);
        secondWheel = (WheelView) findViewById(R.id.wheel_sec);

        toolbar.setMainTitle(AddDevUtils.getDeviceDisplayName(context, GlobalData.addActionDev));
        okButton.setOnClickListener(this);


        secondWheel.setWheelBackground(R.drawable.socket_wheel_bg);
        secondWheel.setWheelForeground(R.drawable.socket_wheel_val);
        secondWheel.setCyclic(true);
        secondWheel.setVisibleItems(5);
        secondWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, secondLabels));

        secondWheel.addChangingListener(new SirenWheelChangedListener(this));
        secondWheel.setCurrentItem(0);

        toolbar.setRightClick(new SirenSaveListener(this));

        // 编辑状态
        if (edit) {
            // fromType 0 reads from the smart edit list and any other value from the scene;
            // editPosition must be a valid index in that list.
            String value = fromType == 0 ? GlobalData.editActions.get(editPosition).mValue : GlobalData.macroFullInfo.mActions.get(editPosition).mValue;
            sirenSecond = GlobalData.soLib.actionHandle.getSirenSecond(value);
            // Seconds map back to an item index, e.g. 30 seconds selects item 29.
            secondWheel.setCurrentItem(sirenSecond -1 );
            durationText.setText(String.valueOf(sirenSecond));
        }
    }

    final void saveSirenAction() {
        // The library encodes the seconds, and the edit branch decodes this same string with
        // getSirenSecond.
        String value = GlobalData.soLib.actionHandle.getSirenValueString(sirenSecond);
        ActionInfo info = new ActionInfo(
                GlobalData.addActionDev.mMd5,
                GlobalData.addActionDev.mSubId,
                value,
                0,
                MacroActionType.DEVICE,
                "",
                "",
                new ArrayList<>()
        );
        // fromType 0 targets editActions and anything else the scene's actions; edit replaces the
        // entry at editPosition, otherwise the action is appended.
        if (fromType == 0) {
            if (edit) {
                GlobalData.editActions.set(editPosition, info);
            } else {
                GlobalData.editActions.add(info);
            }
        } else {
            if (edit) {
                GlobalData.macroFullInfo.mActions.set(editPosition, info);
            } else {
                GlobalData.macroFullInfo.mActions.add(info);
            }
        }
        // Result code 12 is returned whenever an action has been written.
        setResult(12);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ok_btn:
                saveSirenAction();
                break;
            default:
                break;
        }
    }

}
