/*
 * Lets the user choose a location condition. Rows 0 to 4 are fixed choices, and from row 5 on each
 * row is a location part of the current home, with row i + 5 standing for parts index i. The
 * selection lives in position, event, value and selectedPart. onPartItemClick and applyValue
 * update it, and when editing, applyPosition first seeds it from GlobalData.editConInfo. Trigger
 * conditions also get a delay in minutes picked on a time wheel. The right toolbar button writes
 * the result into editConInfo when editing, or appends a new LOCATION condition to the scene's
 * triggers or additions, then returns result 11.
 */
package com.sylarex.newthinker.scene;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.LinkSlaveAdapter;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.callback.RoomSaveListener;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.PartConditionDevListDecoration;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.TimeUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomTimeWheelDialog;
import com.gl.ConditionInfo;
import com.gl.ConditionType;
import com.gl.DeviceInfo;
import com.gl.SecurityModeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置条件选择界面
 */
public class LinkPartConditionDev extends BaseActivity implements RoomSaveListener, CommonToolbar.RightListener {

    private TextView timeText;
    /**
     * Delay in minutes (hours × 60 + minutes); seconds from the wheel are discarded.
     */
    private int duration;
    private RecyclerView partList;
    private LinkSlaveAdapter adapter;
    /**
     * Created only in edit mode, so every refresh must choose between the wrapper and the adapter
     * based on edit.
     */
    private HeaderAndFooterWrapper wrapper;
    List<DeviceInfo> parts;
    /**
     * Read only in rightClick; when null, an edit keeps the stored md5 and sub id, while a new
     * condition gets an empty md5 and sub id 0.
     */
    DeviceInfo selectedPart;
    /**
     * Location value string built by conditionHandle from a code byte and the event flag.
     */
    private String value;
    private boolean event;
    private boolean trigger;
    private boolean edit;
    /**
     * Selected row index, written by onPartItemClick and applyPosition and passed to the adapter
     * for highlighting.
     */
    int position;

    /**
     * Code 2 is the part-row code. position must already hold the part row, for example row 8 for
     * parts index 3, so leaving that part gives applyValue(2, false).
     */
    static void applyPartEvent(LinkPartConditionDev dev, boolean event) {
        dev.applyValue((byte) 2, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.link_part_condition_dev);
        // Both flags must be read before initView, which branches on them.
        trigger = getIntent().getBooleanExtra("trigger", true);
        edit = getIntent().getBooleanExtra("isEdit", false);
        initView();
    }

    @Override
    public void initView() {
        partList = (RecyclerView) findViewById(R.id.part_lisr);
        CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.title);
        // Only triggers have a delay row. The ViewStub must be inflated before text_time and
        // ll_continue_time exist in the view tree.
        if (trigger) {
            findViewById(R.id.text_continue_tip).setVisibility(View.VISIBLE);
            ViewStub vsContinueTime = (ViewStub) findViewById(R.id.vs_continue_time);
            vsContinueTime.inflate();
            timeText = (TextView) findViewById(R.id.text_time);
            findViewById(R.id.ll_continue_time).setOnClickListener(this);
            // Editing shows the stored delay; a new trigger starts at zero minutes.
            if (edit) {
                duration = GlobalData.editConInfo.mDuration;
                timeText.setText(TimeUtils.getDurationText(context, GlobalData.editConInfo.mDuration));
            } else {
                timeText.setText("0" + getResources().getString(R.string.text_min_after));
            }
        }
        // The order of this list fixes the part rows, since applyPosition maps list index i to row
        // i + 5.
        parts = GlobalData.soLib.roomHandle.getLocationPartList(GlobalData.currentHome.mHomeId);
        adapter = new LinkSlaveAdapter(context, parts);
        partList.setLayoutManager(new LinearLayoutManager(context));
        partList.addItemDecoration(new PartConditionDevListDecoration());
        // In edit mode the adapter is wrapped so that a delete-button footer can follow the rows.
        if (edit) {
            wrapper = new HeaderAndFooterWrapper<>(adapter);
            View footView = LayoutInflater.from(context).inflate(R.layout.del_button_layout, partList, false);
            wrapper.addFootView(footView);
            partList.setAdapter(wrapper);
        } else {
            partList.setAdapter(adapter);
        }
        partList.addOnItemTouchListener(new RecyclerItemTouchListener(context, partList, new LinkPartItemClick(this)));
        toolbar.setRightClick(this);
        // Runs last because applyPosition notifies the adapter or wrapper, which must already be
        // built. The "type" extra chooses the row group.
        if (edit) {
            applyPosition(getIntent().getIntExtra("type", 0), getIntent().getBooleanExtra("event", true));
        }
    }

    @Override
    public void onClick(View v) {
        // Opened from the delay row; this activity is passed as the listener, so the chosen time
        // arrives in onConfirm. When editing, the wheel starts at the current duration.
        CustomTimeWheelDialog.Builder timebuilder = new CustomTimeWheelDialog.Builder();
        timebuilder.create(context, true, this, false);
        if (edit) {
            timebuilder.setTime(duration);
        }
    }

    @Override
    public final void onConfirm(String hour, String minute, String second) {
        // Integer.valueOf throws on non-numeric text. Example: "1" and "30" give duration 90 and
        // the text 1 hour 30 minute after; "0" and "0" give 0 and an empty label.
        int h = Integer.valueOf(hour);
        int m = Integer.valueOf(minute);
        duration = h * 60 + m;

        StringBuilder s = new StringBuilder();
        if (h != 0) {
            s.append(h).append(getResources().getString(R.string.text_hour));
        }
        if (m != 0) {
            s.append(m).append(getResources().getString(R.string.text_minute));
        }
        if (h != 0 || m != 0) {
            s.append(getResources().getString(R.string.text_after));
        }
        timeText.setText(s.toString());
    }

    @Override
    public final void onConfirm(String text1, String text2, String longitude, String latitude) {
        // DO NOTHING
    }

    /**
     * Maps the stored condition back to a row. Type 0 gives row 0 or 1 and type 3 gives row 2 or
     * 3, chosen by event; type 1 gives row 4. Type 2 gives the first part whose md5 matches, so a
     * match at index 2 gives row 7; with no match position keeps its previous value. value is
     * copied as stored, not rebuilt.
     */
    private void applyPosition(int type, boolean event) {
        this.event = event;
        value = GlobalData.editConInfo.mValue;
        switch (type) {
            case 0:
                position = this.event ? 0 : 1;
                break;
            case 1:
                position = 4;
                break;
            case 2:
                for (int i = 0; i < parts.size(); i++) {
                    if (GlobalData.editConInfo.mMd5.equals(parts.get(i).mMd5)) {
                        position = i + 5;
                        break;
                    }
                }
                break;
            case 3:
                position = this.event ? 2 : 3;
                break;
            default:
                break;
        }
        // Tells the adapter which row to mark and with which event.
        adapter.setPositionAndEvent(position, this.event);
        if (edit) {
            wrapper.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds value from a code and the event; position must already be set, since it is reused
     * for the adapter. Rows 0 and 1 use code 0, rows 2 and 3 code 3, row 4 code 1, and part rows
     * code 2.
     */
    private void applyValue(byte value, boolean event) {
        this.event = event;
        this.value = GlobalData.soLib.conditionHandle.getLocationValueString(value, this.event);
        adapter.setPositionAndEvent(position, this.event);
        if (edit) {
            wrapper.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void rightClick() {
        // Edits change GlobalData.editConInfo in place, so the caller sees them without a new
        // object.
        if (edit) {
            if (selectedPart != null) {
                GlobalData.editConInfo.mMd5 = selectedPart.mMd5;
                GlobalData.editConInfo.mSubId = selectedPart.mSubId;
            }
            GlobalData.editConInfo.mDuration = duration;
            GlobalData.editConInfo.mValue = value;
        } else {
            String mMd5 = "";
            int mSubId = 0;
            if (selectedPart != null) {
                mMd5 = selectedPart.mMd5;
                mSubId = selectedPart.mSubId;
            }
            // Unlike device conditions, the chosen duration fills the slot where those pass 0.
            ConditionInfo info = new ConditionInfo(ConditionType.LOCATION, mMd5, mSubId, value, 0, 0, 0, 0, duration, "",
                    SecurityModeType.NONE);
            if (trigger) {
                GlobalData.macroFullInfo.mTriggers.add(info);
            } else {
                GlobalData.macroFullInfo.mAdditions.add(info);
            }
        }
        // Result 11 tells the condition list to refresh.
        setResult(11);
        finish();
    }

    static void onPartItemClick(LinkPartConditionDev dev, int position) {
        dev.position = position;
        switch (position) {
            case 0:
                dev.applyValue((byte) 0, true);
                return;
            case 1:
                dev.applyValue((byte) 0, false);
                return;
            case 2:
                dev.applyValue((byte) 3, true);
                return;
            case 3:
                dev.applyValue((byte) 3, false);
                return;
            case 4:
                dev.applyValue((byte) 1, true);
                return;
            // Part rows (5 and above) first ask whether the condition is entering or leaving.
            // value stays unchanged until LinkPartDevSelectClick handles the choice.
            default: {
                // 选择进入或离开该位置
                List<String> items = new ArrayList<>();
                items.add(dev.getResources().getString(R.string.text_part_in));
                items.add(dev.getResources().getString(R.string.text_part_leave));
                DialogUtils.showItemDialog(dev.context, items, new LinkPartDevSelectClick(dev));
                return;
            }
        }
    }
}
