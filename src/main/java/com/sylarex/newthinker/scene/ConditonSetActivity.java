/*
 * Lets the user set up or edit one scene condition for a single device: a temperature or humidity
 * threshold, a sensor state, a board road or a Wi-Fi socket state. onCreate reads the device and
 * the trigger and edit flags from the intent, then initView inflates the stub that matches
 * devInfo.type. For row-based types, setupSlaves builds the option rows and marks rows as added,
 * invalid or chosen, using addDetail and the triggers already stored in GlobalData.macroFullInfo.
 * clickPosition is the selected row and is shared by initView, setupSlaves and rightClick.
 * rightClick either rewrites GlobalData.editConInfo in place or appends a new ConditionInfo to
 * mTriggers or mAdditions, then returns result 11 and finishes.
 */
package com.sylarex.newthinker.scene;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.ConditionDevInfo;
import com.sylarex.newthinker.been.ConditionSlaveBeen;
import com.sylarex.newthinker.been.Fb1ConditionAddDetial;
import com.sylarex.newthinker.callback.RoomSaveListener;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.ConditionDevType;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.SceneUtils;
import com.sylarex.newthinker.utils.TimeUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomTimeWheelDialog;
import com.gl.ConditionInfo;
import com.gl.ConditionType;
import com.gl.PlugConditionInfo;
import com.gl.SecurityModeType;
import com.gl.SwitchCtrlInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as the listener for the view clicks, the time wheel dialog (onConfirm) and the
 * toolbar's right button (rightClick), so all user input comes back through the methods below.
 */
public class ConditonSetActivity extends BaseActivity implements RoomSaveListener, CommonToolbar.RightListener {

    /**
     * Built in setupSlaves over slaveList, so it only exists for the sensor, board and socket
     * types.
     */
    CommonAdapter<ConditionSlaveBeen> slaveAdapter;

    private CommonToolbar toolbar;
    /**
     * Read from the "conDev" extra; its type picks the layout branch, and its md5 and mSubId
     * identify the device in every new ConditionInfo.
     */
    ConditionDevInfo devInfo;
    /**
     * One entry per column of slaveResources: hasAdd marks a row already used by another
     * condition, isValid false marks it unusable, and setChoose marks the current selection.
     */
    List<ConditionSlaveBeen> slaveList;
    /**
     * Index of the selected row, where -1 means nothing can be chosen and rightClick then saves
     * nothing. It starts at 0, and the HUMANDTEM branch never changes it, so saving still goes
     * ahead for that type.
     */
    int clickPosition;

    /**
     * isTrigger defaults to true and decides whether a new condition joins mTriggers or
     * mAdditions; isEdit means GlobalData.editConInfo is rewritten instead of a new condition
     * being created.
     */
    private boolean isTrigger, isEdit;

    private CheckBox temperatureCheck, humidityCheck, biggerCheck, smallerCheck;
    private TextView valueText, unitText;
    private LinearLayout continueTimeLayout;
    private TextView timeText;
    private Button deleteButton;
    private RecyclerView chooseList;

    /**
     * Stays 0 unless the dialog sets it or an edited condition supplies it, and is written into
     * every ConditionInfo built on save.
     */
    private int duration;
    /**
     * Summary of the conditions already added for this device, set only for the sensor and socket
     * types; it stays null for boards, which skips the socket and two-row branches.
     */
    Fb1ConditionAddDetial addDetail;

    /**
     * Row 0 holds drawable ids and row 1 string ids, one column per option row.
     */
    private int[][] slaveResources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.condition_set_aty_layout);
        // The extras are read before initView because every branch there depends on them; devInfo
        // must be present, since initView reads devInfo.title straight away.
        devInfo = getIntent().getParcelableExtra("conDev");
        isTrigger = getIntent().getBooleanExtra("trigger", true);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        initView();
    }

    @Override
    public void initView() {
        deleteButton = (Button) findViewById(R.id.bnt_del);
        toolbar = findViewById(R.id.title);
        toolbar.setMainTitle(devInfo.title);
        // Each case inflates only its own ViewStub, so views of other types, such as the
        // checkboxes or timeText, stay null for the rest of the screen's life.
        switch (devInfo.type) {

            case HUMANDTEM:
                ViewStub stub = (ViewStub) findViewById(R.id.hum_tem);
                stub.inflate();
                temperatureCheck = findViewById(R.id.ch_tem);
                humidityCheck = findViewById(R.id.ch_hum);
                biggerCheck = findViewById(R.id.ch_bigger);
                smallerCheck = findViewById(R.id.ch_smaller);
                valueText = findViewById(R.id.value_hum_tem);
                unitText = findViewById(R.id.text_unit);
                // When editing, the stored condition's mType picks which checkbox starts checked.
                // Making the checked box unclickable keeps exactly one box of each pair checked,
                // because a click on it could otherwise uncheck it.
                if (isEdit) {
                    switch (GlobalData.editConInfo.mType) {
                        case TEMPERATURE:
                            unitText.setText(R.string.text_tem_unit);
                            temperatureCheck.setChecked(true);
                            temperatureCheck.setClickable(false);
                            break;
                        case HUMIDITY:
                            unitText.setText("%");
                            humidityCheck.setChecked(true);
                            humidityCheck.setClickable(false);
                            break;
                        default:
                            break;
                    }
                    deleteButton.setVisibility(View.VISIBLE);
                    // The threshold is decoded from the stored value string and cast to int, which
                    // drops any fraction before display.
                    valueText.setText("" + (int) GlobalData.soLib.conditionHandle.getTempHumValue(GlobalData.editConInfo.mValue));
                    if (GlobalData.soLib.conditionHandle.getTempHumBigger(GlobalData.editConInfo.mValue)) {
                        biggerCheck.setChecked(true);
                        biggerCheck.setClickable(false);
                    } else {
                        smallerCheck.setChecked(true);
                        smallerCheck.setClickable(false);
                    }
                } else {
                    temperatureCheck.setChecked(true);
                    temperatureCheck.setClickable(false);
                    biggerCheck.setChecked(true);
                    biggerCheck.setClickable(false);
                    unitText.setText(R.string.text_tem_unit);
                }
                temperatureCheck.setOnClickListener(this);
                humidityCheck.setOnClickListener(this);
                biggerCheck.setOnClickListener(this);
                smallerCheck.setOnClickListener(this);
                break;
            case DOOR_SINER:
            case IR_SINER:
            case SMOKE_SINER:
            case WATERLEAK_SINER:
                if (isEdit) {
                    deleteButton.setVisibility(View.VISIBLE);
                    // A true state maps to row 0 and false to row 1; rightClick encodes it back
                    // with clickPosition == 0, so the mapping must stay the same in both places.
                    if (GlobalData.soLib.conditionHandle.getDoorMotionState(GlobalData.editConInfo.mValue)) {
                        clickPosition = 0;
                    } else {
                        clickPosition = 1;
                    }
                }
                // addDetail has to be ready before setupSlaves, which reads it to mark rows that
                // are taken.
                addDetail = SceneUtils.getSensorConditionDetail(devInfo);
                setupSlaves(false);
                break;

            case SCENE_PANNEL:
            case RC_REMOTE:
                if (isEdit) {
                    deleteButton.setVisibility(View.VISIBLE);
                    // Roads are numbered from 1 and rows from 0, so a stored road 3 selects row 2;
                    // rightClick adds the 1 back when saving.
                    clickPosition = GlobalData.soLib.conditionHandle.getMacroBoradRoad(GlobalData.editConInfo.mValue) - 1;
                }
                setupSlaves(false);
                break;

            case WIFI_SOCKET:
                if (isEdit) {
                    deleteButton.setVisibility(View.VISIBLE);
                    // Power mode with a start flag maps to row 1 and without it to row 2; switch
                    // mode maps to row 0 when mAOn is set, otherwise to row 3. These are the same
                    // rows rightClick turns back into a PlugConditionInfo.
                    PlugConditionInfo plugInfo = GlobalData.soLib.conditionHandle.getWiFiSocketConditionInfo(GlobalData.editConInfo.mValue);
                    if (plugInfo.mIsPowerMode) {
                        clickPosition = plugInfo.mIsPowerStart ? 1 : 2;
                    } else {
                        clickPosition = plugInfo.mSwitchCtrlInfo.mAOn ? 0 : 3;
                    }
                }
                addDetail = SceneUtils.getSocketConditionDetail(devInfo);
                setupSlaves(true);
                break;
            default:
                break;
        }
        toolbar.setRightClick(this);
        deleteButton.setOnClickListener(this);
    }

    /**
     * Called only from initView after devInfo, isEdit, isTrigger, clickPosition and, for sensors
     * and sockets, addDetail are set. The adapter is built at the end, after every row flag is
     * final.
     */
    private void setupSlaves(boolean isWiFiSocket) {
        ViewStub stub2 = (ViewStub) findViewById(R.id.slave_con);
        stub2.inflate();
        slaveResources = GatherUtil.getConditionResources(devInfo);
        slaveList = new ArrayList<>();
        for (int i = 0; i < slaveResources[0].length; i++) {
            ConditionSlaveBeen slaveBeen = new ConditionSlaveBeen();
            // Pre-selects the edited row; when not editing, clickPosition is still 0, so row 0
            // starts chosen until a later branch changes it.
            if (i == clickPosition) {
                slaveBeen.setChoose(true);
            }
            // In RC mode every row except index 2 starts as already added.
            if (devInfo.isRcMode) {
                if (i != 2) {
                    slaveBeen.hasAdd = true;
                }
            }
            slaveBeen.setDrawable(slaveResources[0][i]);
            slaveBeen.setRoomName(getResources().getString(slaveResources[1][i]));
            slaveList.add(slaveBeen);
        }

        // Socket rows 0 to 3 match the A to D flags of addDetail. For a trigger, the first row
        // with a limit flag becomes the only valid row. That row is selected unless it already has
        // a trigger and this is a new condition, in which case all rows are added and nothing is
        // selected. Example: isALimitAdd with isATriggerAdd while editing gives
        // applySelection({1,2,3},{1,2,3},0), leaving only row 0 usable and selected.
        if (isWiFiSocket) {
            if (addDetail != null) {
                if (isTrigger) {
                    if (addDetail.isALimitAdd) {
                        if (addDetail.isATriggerAdd && !isEdit) {
                            applySelection(new int[]{0, 1, 2, 3}, new int[]{1, 2, 3}, -1);
                        } else {
                            applySelection(new int[]{1, 2, 3}, new int[]{1, 2, 3}, 0);
                        }
                    } else if (addDetail.isBLimitAdd) {
                        if (addDetail.isBTriggerAdd && !isEdit) {
                            applySelection(new int[]{0, 1, 2, 3}, new int[]{0, 2, 3}, -1);
                        } else {
                            applySelection(new int[]{0, 2, 3}, new int[]{0, 2, 3}, 1);
                        }
                    } else if (addDetail.isCLimitAdd) {
                        if (addDetail.isCTriggerAdd && !isEdit) {
                            applySelection(new int[]{0, 1, 2, 3}, new int[]{0, 1, 3}, -1);
                        } else {
                            applySelection(new int[]{0, 1, 3}, new int[]{0, 1, 3}, 2);
                        }
                    } else if (addDetail.isDLimitAdd) {
                        if (addDetail.isDTriggerAdd && !isEdit) {
                            applySelection(new int[]{0, 1, 2, 3}, new int[]{0, 1, 2}, -1);
                        } else {
                            applySelection(new int[]{0, 1, 2}, new int[]{0, 1, 2}, 3);
                        }
                    } else {

                        // With no limit flag set, editing selects the edited row and marks the
                        // other rows by their trigger flags. A new condition instead selects the
                        // first row whose trigger flag is false, so flags {true,false,true,false}
                        // select row 1; if all four are set, clickPosition ends at -1.
                        boolean[] triggerAddFlags = new boolean[]{
                                addDetail.isATriggerAdd,
                                addDetail.isBTriggerAdd,
                                addDetail.isCTriggerAdd,
                                addDetail.isDTriggerAdd,
                        };
                        boolean firstSelected = false;
                        for (int index = 0; index < triggerAddFlags.length; index++) {
                            if (isEdit) {
                                if (index == clickPosition) {
                                    slaveList.get(index).setChoose(true);
                                    firstSelected = true;
                                } else {
                                    slaveList.get(index).hasAdd = triggerAddFlags[index];
                                }
                            } else {
                                if (!firstSelected && !triggerAddFlags[index]) {
                                    clickPosition = index;
                                    slaveList.get(index).setChoose(true);
                                    firstSelected = true;
                                }
                                slaveList.get(index).hasAdd = triggerAddFlags[index];
                            }
                        }
                        if (!firstSelected) {
                            clickPosition = -1;
                        }
                    }
                } else {
                    // For an addition, two or more socket triggers block every row. With none, the
                    // row that has a limit flag is the only one left valid, but it is also marked
                    // added and nothing is selected. If no limit flag is set, nothing here
                    // changes, and row 0 keeps its selection from the loop above.
                    if (addDetail.socketTriggerAddNum >= 2) {
                        applySelection(new int[]{0, 1, 2, 3}, new int[]{0, 1, 2, 3}, -1);
                    } else if (addDetail.socketTriggerAddNum == 0) {
                        if (addDetail.isALimitAdd) {
                            applySelection(new int[]{0, 1, 2, 3}, new int[]{1, 2, 3}, -1);
                        } else if (addDetail.isBLimitAdd) {
                            applySelection(new int[]{0, 1, 2, 3}, new int[]{0, 2, 3}, -1);
                        } else if (addDetail.isCLimitAdd) {
                            applySelection(new int[]{0, 1, 2, 3}, new int[]{0, 1, 3}, -1);
                        } else if (addDetail.isDLimitAdd) {
                            applySelection(new int[]{0, 1, 2, 3}, new int[]{0, 1, 2}, -1);
                        }
                    } else {
                        if (addDetail.isATriggerAdd) {
                            if (addDetail.isALimitAdd && !isEdit) {
                                applySelection(new int[]{0, 1, 2, 3}, new int[]{1, 2, 3}, -1);
                            } else {
                                applySelection(new int[]{1, 2, 3}, new int[]{1, 2, 3}, 0);
                            }
                        } else if (addDetail.isBTriggerAdd) {
                            if (addDetail.isBLimitAdd && !isEdit) {
                                applySelection(new int[]{0, 1, 2, 3}, new int[]{0, 2, 3}, -1);
                            } else {
                                applySelection(new int[]{0, 2, 3}, new int[]{0, 2, 3}, 1);
                            }
                        } else if (addDetail.isCTriggerAdd) {
                            if (addDetail.isCLimitAdd && !isEdit) {
                                applySelection(new int[]{0, 1, 2, 3}, new int[]{0, 1, 3}, -1);
                            } else {
                                applySelection(new int[]{0, 1, 3}, new int[]{0, 1, 3}, 2);
                            }
                        } else if (addDetail.isDTriggerAdd) {
                            if (addDetail.isDLimitAdd && !isEdit) {
                                applySelection(new int[]{0, 1, 2, 3}, new int[]{0, 1, 2}, -1);
                            } else {
                                applySelection(new int[]{0, 1, 2}, new int[]{0, 1, 2}, 3);
                            }
                        }
                    }
                }
            }
        } else {
            // Four rows means a multi-road board. Each existing trigger for the same md5 and sub
            // id marks its road as added, except the road being edited, and the scan below then
            // selects the edited road when editing, or else the first free road.
            if (slaveList.size() == 4) {
                // A stored road outside 1 to 4 would make get(addMacBit - 1) throw
                // IndexOutOfBoundsException.
                for (ConditionInfo info : GlobalData.macroFullInfo.mTriggers) {
                    if (info.mMd5.equals(devInfo.md5) && info.mSubId == devInfo.mSubId) {
                        int addMacBit = GlobalData.soLib.conditionHandle.getMacroBoradRoad(info.mValue);
                        if (isEdit && clickPosition == (addMacBit - 1)) {
                            continue;
                        }
                        slaveList.get(addMacBit - 1).hasAdd = true;
                    }
                }
                boolean flag = false;
                //选中第一个未添加的回路（编辑时选中正在编辑的回路），全部已添加时不选中
                for (int i = 0; i < slaveList.size(); i++) {
                    // While editing, only the edited row can pass this test; it is free because
                    // the loop above skipped it. A new condition takes the first row not yet
                    // added. Any row that fails is explicitly unchosen, which clears the choice
                    // made while the rows were built.
                    if (!flag && !slaveList.get(i).hasAdd && (!isEdit || i == clickPosition)) {
                        slaveList.get(i).setChoose(true);
                        clickPosition = i;
                        flag = true;
                    } else {
                        slaveList.get(i).setChoose(false);
                    }
                }
                if (!flag) {
                    clickPosition = -1;
                }

            } else {
                // The two-row case covers the sensors and any other row count. The aOn, aOff, bOn
                // and bOff flags of addDetail decide which of the two rows stay usable.
                if (addDetail != null) {
                    // Both states are already in use. Editing frees the edited row and marks the
                    // other one added. A new condition gets no selection, and as an addition both
                    // rows are also made invalid.
                    if (addDetail.aOn && addDetail.aOff) {
                        if (isEdit) {
                            if (clickPosition == 0) {
                                slaveList.get(1).hasAdd = true;
                            } else {
                                slaveList.get(0).hasAdd = true;
                            }
                        } else {
                            clickPosition = -1;
                            slaveList.get(0).hasAdd = true;
                            slaveList.get(1).hasAdd = true;
                            if (!isTrigger) {
                                slaveList.get(0).isValid = false;
                                slaveList.get(1).isValid = false;
                            }
                        }
                    } else if (addDetail.aOn && addDetail.bOn) {
                        if (!isEdit) {
                            clickPosition = -1;
                            slaveList.get(0).hasAdd = true;
                        }
                        slaveList.get(1).isValid = false;
                        slaveList.get(1).hasAdd = true;
                    } else if (addDetail.aOff && addDetail.bOff) {
                        slaveList.get(0).isValid = false;
                        slaveList.get(0).hasAdd = true;
                        if (!isEdit) {
                            clickPosition = -1;
                            slaveList.get(1).hasAdd = true;
                        }
                    } else {
                        // For a trigger where row 0 already has a trigger with aOn, a new
                        // condition moves the selection to row 1. If it has bOff instead, row 1 is
                        // marked added and row 0 keeps its initial selection.
                        if (isTrigger) {
                            if (addDetail.isATriggerAdd) {
                                if (addDetail.aOn) {
                                    if (!isEdit) {
                                        clickPosition = 1;
                                        slaveList.get(0).hasAdd = true;
                                        slaveList.get(0).setChoose(false);
                                        slaveList.get(1).setChoose(true);
                                    }
                                } else {
                                    if (addDetail.bOff) {
                                        if (!isEdit) {
                                            slaveList.get(1).hasAdd = true;
                                        }
                                    }
                                }
                            } else {
                                if (addDetail.bOn) {
                                    slaveList.get(1).hasAdd = true;
                                    slaveList.get(1).isValid = false;
                                    slaveList.get(0).setChoose(true);
                                } else {
                                    if (addDetail.bOff) {
                                        clickPosition = 1;
                                        slaveList.get(0).hasAdd = true;
                                        slaveList.get(0).setChoose(false);
                                        slaveList.get(0).isValid = false;
                                        slaveList.get(1).setChoose(true);
                                    }
                                }
                            }
                        } else {
                            // For an addition, aOn blocks row 1 and selects row 0, while aOff
                            // blocks row 0 and selects row 1, with clickPosition set to 1.
                            if (addDetail.aOn) {
                                slaveList.get(1).hasAdd = true;
                                slaveList.get(1).isValid = false;
                                slaveList.get(0).setChoose(true);
                            } else {
                                if (addDetail.aOff) {
                                    clickPosition = 1;
                                    slaveList.get(0).hasAdd = true;
                                    slaveList.get(0).setChoose(false);
                                    slaveList.get(0).isValid = false;
                                    slaveList.get(1).setChoose(true);
                                }
                            }
                        }
                    }
                }
            }
        }
        chooseList = (RecyclerView) findViewById(R.id.choose_list);
        // The adapter and the touch listener are created after all flags are set, so the first
        // bind already shows them; both receive this activity.
        slaveAdapter = new ConditionSlaveAdapter(this, context, slaveList);
        chooseList.setLayoutManager(new LinearLayoutManager(context));
        chooseList.setAdapter(slaveAdapter);
        chooseList.addOnItemTouchListener(new RecyclerItemTouchListener(context, chooseList,
                new ConditionSlaveItemClickListener(this)));

        // The continue-time row exists only for door and IR triggers. onConfirm writes to
        // timeText, which is only non-null here, and the dialog that calls onConfirm can only be
        // opened from this row.
        if (isTrigger && (devInfo.type == ConditionDevType.DOOR_SINER || devInfo.type == ConditionDevType.IR_SINER)) {
            findViewById(R.id.text_continue_tip).setVisibility(View.VISIBLE);
            ViewStub continueTimeStub = (ViewStub) findViewById(R.id.vs_continue_time);
            continueTimeStub.inflate();
            continueTimeLayout = (LinearLayout) findViewById(R.id.ll_continue_time);
            timeText = (TextView) findViewById(R.id.text_time);
            continueTimeLayout.setOnClickListener(this);
            if (isEdit) {
                // Restoring the stored duration keeps it on save when the user does not open the
                // dialog.
                duration = GlobalData.editConInfo.mDuration;
                timeText.setText(TimeUtils.getDurationText(context, GlobalData.editConInfo.mDuration));
            } else {
                // A new condition shows zero and keeps duration at its default of 0.
                timeText.setText("0" + getResources().getString(R.string.text_min_after));
            }
        }
    }

    //标记已添加与不可用的回路，并选中 selectedIndex（-1 为不选中）
    private void applySelection(int[] empty, int[] disabled, int selectedIndex) {
        // Despite its name, the empty list sets hasAdd, and disabled clears isValid. Indices must
        // lie in 0 to 3. A selectedIndex of -1 still resets clickPosition, which turns the later
        // rightClick into a no-op.
        for (int i : empty) {
            slaveList.get(i).hasAdd = true;
        }
        for (int i : disabled) {
            slaveList.get(i).isValid = false;
        }
        clickPosition = selectedIndex;
        if (selectedIndex != -1) {
            slaveList.get(selectedIndex).setChoose(true);
        }
    }

    @Override
    public void onClick(View view) {
        // The two checkbox pairs act like radio buttons: checking one box unchecks its partner,
        // makes the partner clickable and locks the checked box, which matches the initial state
        // set in initView.
        switch (view.getId()) {
            case R.id.ll_continue_time:
                //选择延时时长
                CustomTimeWheelDialog.Builder builder = new CustomTimeWheelDialog.Builder();
                builder.create(context, this);
                if (isEdit) {
                    builder.setTime2(duration);
                }
                break;
            case R.id.ch_hum:
                if (humidityCheck.isChecked()) {
                    temperatureCheck.setChecked(false);
                    temperatureCheck.setClickable(true);
                    humidityCheck.setClickable(false);
                    unitText.setText("%");
                }
                break;
            case R.id.ch_bigger:
                if (biggerCheck.isChecked()) {
                    smallerCheck.setChecked(false);
                    biggerCheck.setClickable(false);
                    smallerCheck.setClickable(true);
                }
                break;
            case R.id.ch_smaller:
                if (smallerCheck.isChecked()) {
                    biggerCheck.setChecked(false);
                    biggerCheck.setClickable(true);
                    smallerCheck.setClickable(false);
                }
                break;
            case R.id.ch_tem:
                if (temperatureCheck.isChecked()) {
                    humidityCheck.setChecked(false);
                    temperatureCheck.setClickable(false);
                    humidityCheck.setClickable(true);
                    unitText.setText(R.string.text_tem_unit);
                }
                break;
            case R.id.bnt_del:
                //删除此条件
                DialogUtils.showAlertDialog(context, R.string.text_confirm_del_con, DialogType.Common,
                        new ConditionSetExitDialogListener(this), null, true,
                        R.string.text_confirm, R.string.text_cancel);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onConfirm(String first, String second, String third, String four) {

    }

    @Override
    public final void onConfirm(String first, String second, String third) {
        // The second string is the duration. Integer.valueOf throws NumberFormatException on text
        // that is not a number. For "5" the label becomes 5 plus the minute and after strings; for
        // "0" both appends are skipped and the label is empty.
        duration = Integer.valueOf(second);
        StringBuilder sb = new StringBuilder();
        if (duration != 0) {
            sb.append(duration).append(getResources().getString(R.string.text_minute));
        }
        if (duration != 0) {
            sb.append(getResources().getString(R.string.text_after));
        }
        timeText.setText(sb.toString());
    }

    @Override
    public void rightClick() {
        // -1 means no selectable row is left, so pressing the right button neither saves nor
        // closes the screen.
        Log.e("ConditionSetActivity", " clickPosition:" + clickPosition);
        if (clickPosition != -1) {
            switch (devInfo.type) {
                case HUMANDTEM:
                    ConditionType conditionType;
                    // One of the two boxes is always checked through the radio behaviour in
                    // onClick; the return covers the case where neither is.
                    if (temperatureCheck.isChecked()) {
                        conditionType = ConditionType.TEMPERATURE;
                    } else if (humidityCheck.isChecked()) {
                        conditionType = ConditionType.HUMIDITY;
                    } else {
                        return;
                    }
                    String v = valueText.getText().toString().trim();
                    if (TextUtils.isEmpty(v)) {
                        ToastUtils.show(context, R.string.text_please_input_hum_tem);
                        return;
                    }

                    // Integer.valueOf throws on text that is not a number. The 0 to 100 check
                    // keeps the value inside byte range (up to 127), so 25 becomes (byte) 25 with
                    // no wraparound.
                    int tvValue = Integer.valueOf(v);
                    if (tvValue > 100 || tvValue < 0) {
                        ToastUtils.show(context, R.string.text_phease_input_tem_correct);
                        return;
                    }
                    // Editing changes the shared editConInfo in place, its type and encoded value
                    // only; the caller holds the same object and sees the change.
                    if (isEdit) {
                        GlobalData.editConInfo.mType = conditionType;
                        GlobalData.editConInfo.mValue = GlobalData.soLib.conditionHandle.getTempHumValueString((byte) tvValue,
                                biggerCheck.isChecked());
                    } else {
                        ConditionInfo info = new ConditionInfo(conditionType, devInfo.md5, devInfo.mSubId,
                                GlobalData.soLib.conditionHandle.getTempHumValueString((byte) tvValue, biggerCheck.isChecked()),
                                0, 0, 0, 0, duration,
                                "", SecurityModeType.NONE);
                        if (isTrigger) {
                            GlobalData.macroFullInfo.mTriggers.add(info);
                        } else {
                            GlobalData.macroFullInfo.mAdditions.add(info);
                        }
                    }
                    break;
                case DOOR_SINER:
                case IR_SINER:
                case SMOKE_SINER:
                case WATERLEAK_SINER:
                    // Editing also stores duration, so a change made in the continue-time dialog
                    // reaches the edited condition.
                    if (isEdit) {
                        GlobalData.editConInfo.mDuration = duration;
                        GlobalData.editConInfo.mValue = GlobalData.soLib.conditionHandle.getDoorMotionValueString(
                                clickPosition == 0);
                    } else {
                        ConditionInfo info = new ConditionInfo(ConditionType.DEVICE, devInfo.md5, devInfo.mSubId,
                                GlobalData.soLib.conditionHandle.getDoorMotionValueString(clickPosition == 0),
                                0, 0, 0, 0, duration,
                                "", SecurityModeType.NONE);
                        if (isTrigger) {
                            GlobalData.macroFullInfo.mTriggers.add(info);
                        } else {
                            GlobalData.macroFullInfo.mAdditions.add(info);
                        }
                    }

                    break;
                case SCENE_PANNEL:
                case RC_REMOTE:
                    // The row index is turned back into a road number. A new board condition is
                    // always appended to mTriggers, whatever isTrigger is.
                    if (isEdit) {
                        GlobalData.editConInfo.mValue = GlobalData.soLib.conditionHandle.getMacroBoradValueString((byte) (clickPosition + 1));
                    } else {
                        ConditionInfo info = new ConditionInfo(ConditionType.DEVICE, devInfo.md5, devInfo.mSubId,
                                GlobalData.soLib.conditionHandle.getMacroBoradValueString((byte) (clickPosition + 1)), 0, 0, 0,
                                0, duration, "", SecurityModeType.NONE);
                        GlobalData.macroFullInfo.mTriggers.add(info);
                    }
                    break;
                case WIFI_SOCKET:
                    PlugConditionInfo wiFiSocketConditionInfo = null;
                    // The four rows give the same mapping that initView decodes: 1 and 2 are power
                    // mode with and without the start flag, and 0 and 3 are switch mode, differing
                    // only in the sixth SwitchCtrlInfo argument. Any other clickPosition leaves
                    // the info null.
                    switch (clickPosition) {
                        case 0:
                            wiFiSocketConditionInfo = new PlugConditionInfo(false, false,
                                    new SwitchCtrlInfo(false, true, false, false, false, true, false, false, false));
                            break;
                        case 1:
                            wiFiSocketConditionInfo = new PlugConditionInfo(true, true,
                                    new SwitchCtrlInfo(false, true, false, false, false, true, false, false, false));
                            break;
                        case 2:
                            wiFiSocketConditionInfo = new PlugConditionInfo(true, false,
                                    new SwitchCtrlInfo(false, true, false, false, false, true, false, false, false));
                            break;
                        case 3:
                            wiFiSocketConditionInfo = new PlugConditionInfo(false, false,
                                    new SwitchCtrlInfo(false, true, false, false, false, false, false, false, false));
                            break;
                    }
                    if (isEdit) {
                        GlobalData.editConInfo.mValue = GlobalData.soLib.conditionHandle.getWiFiSocketConditionValue(wiFiSocketConditionInfo);
                    } else {
                        ConditionInfo info = new ConditionInfo(ConditionType.DEVICE, devInfo.md5, devInfo.mSubId,
                                GlobalData.soLib.conditionHandle.getWiFiSocketConditionValue(wiFiSocketConditionInfo),
                                0, 0, 0, 0, duration,
                                "", SecurityModeType.NONE);
                        if (isTrigger) {
                            GlobalData.macroFullInfo.mTriggers.add(info);
                        } else {
                            GlobalData.macroFullInfo.mAdditions.add(info);
                        }
                    }

                    break;
                default:
                    break;
            }
            // Result code 11 is set before finish so the screen that opened this one receives it.
            setResult(11);
            finish();
        }

    }
}
