/*
 * Lets the user pick one road of the edited feedback switch and mark it open or closed. initView
 * works out from the host's type how many of the four road rows A to D to show. It also fills in
 * each road's note name and routes every row and every open/close button to onClick. onClick keeps
 * at most one road selected, resets the other roads' states and recolors buttons and icons to
 * match. The selected and state flags are package-private, so same-package classes such as
 * SwitchNotifyRoadRightListener, which gets this activity for the toolbar's right button, can read
 * them.
 */
package com.sylarex.newthinker.slave;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DeviceMainType;
import com.gl.GlDevType;

public class SwitchNotifyRoadSetActivity extends BaseActivity {
    private CommonToolbar toolbar;
    /**
     * Road count from 1 to 4, set in initView from the host type; rows past it are hidden.
     */
    private int roadCount;
    /**
     * Per-road names loaded for roads 1 to 4 in initView and shown in nameTextA to nameTextD.
     */
    private String noteNameA, noteNameB, noteNameC, noteNameD;
    private Button deleteBtn;
    /**
     * Containers for roads B to D, hidden with their divider lines when the host has fewer roads;
     * initView never hides road A.
     */
    private LinearLayout layoutB, layoutC, layoutD;
    private View lineB, lineC, lineD;
    /**
     * Which road row is selected. All start false, and after any row tap exactly one is true. Open
     * and close taps only act on the selected road.
     */
    boolean selectedA, selectedB, selectedC, selectedD;
    /**
     * On/off choice per road. Selecting a road sets its state to true and every other road's to
     * false; open and close then change only the selected road's value.
     */
    boolean stateA, stateB, stateC, stateD;
    /**
     * Tappable rows; in onClick a tap on a row selects that road.
     */
    private RelativeLayout rowA, rowB, rowC, rowD;
    private ImageView iconA, iconB, iconC, iconD;
    private TextView nameTextA, nameTextB, nameTextC, nameTextD;
    /**
     * Open and close labels act as buttons: the chosen one is colored tab_text_color_sel and the
     * other color_line_gray.
     */
    private TextView openBtnA, openBtnB, openBtnC, openBtnD;
    private TextView closeBtnA, closeBtnB, closeBtnC, closeBtnD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, since every findViewById there reads from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.switch_nitify_road_set_layout);
        initView();
    }

    @Override
    public void initView() {
        // Every view below is looked up by id, and the casts assume the layout declares these view
        // types.
        toolbar = (CommonToolbar)findViewById(R.id.title);
        deleteBtn = (Button) findViewById(R.id.bnt_del);
        layoutB = (LinearLayout) findViewById(R.id.ll_b);
        layoutC = (LinearLayout) findViewById(R.id.ll_c);
        layoutD = (LinearLayout) findViewById(R.id.ll_d);
        rowA = (RelativeLayout) findViewById(R.id.rl_a);
        rowB = (RelativeLayout) findViewById(R.id.rl_b);
        rowC = (RelativeLayout) findViewById(R.id.rl_c);
        rowD = (RelativeLayout) findViewById(R.id.rl_d);
        lineB = findViewById(R.id.line_b);
        lineC = findViewById(R.id.line_c);
        lineD = findViewById(R.id.line_d);
        nameTextA = (TextView) findViewById(R.id.name_a);
        nameTextB = (TextView) findViewById(R.id.name_b);
        nameTextC = (TextView) findViewById(R.id.name_c);
        nameTextD = (TextView) findViewById(R.id.name_d);
        iconA = (ImageView) findViewById(R.id.icon_a);
        iconB = (ImageView) findViewById(R.id.icon_b);
        iconC = (ImageView) findViewById(R.id.icon_c);
        iconD = (ImageView) findViewById(R.id.icon_d);
        openBtnA = (TextView) findViewById(R.id.open_btn_a);
        openBtnB = (TextView) findViewById(R.id.open_btn_b);
        openBtnC = (TextView) findViewById(R.id.open_btn_c);
        openBtnD = (TextView) findViewById(R.id.open_btn_d);
        closeBtnA = (TextView) findViewById(R.id.close_btn_a);
        closeBtnB = (TextView) findViewById(R.id.close_btn_b);
        closeBtnC = (TextView) findViewById(R.id.close_btn_c);
        closeBtnD = (TextView) findViewById(R.id.close_btn_d);

        // For SYLAREX devices, mSubType must be a valid GlDevType ordinal, or values()[] throws
        // ArrayIndexOutOfBoundsException. Other main types are mapped through getSlaveType
        // instead.
        if (GlobalData.editHost.mMainType == DeviceMainType.SYLAREX) {
            // The subtype's ordinal picks the road count: FEEDBACK_SWITCH_1, _2 and _3 give 1, 2
            // and 3, and any other subtype gives 4 with every row shown.
            switch (GlDevType.values()[GlobalData.editHost.mSubType]) {
                case FEEDBACK_SWITCH_1:
                    roadCount = 1;
                    // One road: rows B, C and D and their dividers are hidden, leaving only A.
                    layoutB.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    layoutD.setVisibility(View.GONE);
                    lineB.setVisibility(View.GONE);
                    lineC.setVisibility(View.GONE);
                    lineD.setVisibility(View.GONE);
                    break;
                case FEEDBACK_SWITCH_2:
                    roadCount = 2;
                    // Two roads: only C and D are hidden, and B stays.
                    layoutC.setVisibility(View.GONE);
                    layoutD.setVisibility(View.GONE);
                    lineC.setVisibility(View.GONE);
                    lineD.setVisibility(View.GONE);
                    break;
                case FEEDBACK_SWITCH_3:
                    roadCount = 3;
                    // Three roads hide D alone.
                    layoutD.setVisibility(View.GONE);
                    lineD.setVisibility(View.GONE);
                    break;
                // Any other SYLAREX subtype keeps all four rows.
                default:
                    roadCount = 4;
                    break;
            }
        } else {
            // Other main types map mSubType through getSlaveType, and the FB1 and FB1_NEUTRAL
            // variants with the same number share a road count and hide the same rows. Example:
            // FB1_NEUTRAL_2 gives 2 roads and hides C and D.
            switch (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType)) {
                case FB1_1:
                case FB1_NEUTRAL_1:
                    roadCount = 1;
                    layoutB.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    layoutD.setVisibility(View.GONE);
                    lineB.setVisibility(View.GONE);
                    lineC.setVisibility(View.GONE);
                    lineD.setVisibility(View.GONE);
                    break;
                case FB1_2:
                case FB1_NEUTRAL_2:
                    roadCount = 2;
                    layoutC.setVisibility(View.GONE);
                    layoutD.setVisibility(View.GONE);
                    lineC.setVisibility(View.GONE);
                    lineD.setVisibility(View.GONE);
                    break;
                case FB1_3:
                case FB1_NEUTRAL_3:
                    roadCount = 3;
                    layoutD.setVisibility(View.GONE);
                    lineD.setVisibility(View.GONE);
                    break;
                // Unlisted slave types show all four roads.
                default:
                    roadCount = 4;
                    break;
            }
        }

        // Names are read for roads 1 to 4 whatever roadCount is, so hidden rows still get their
        // text. Road numbers here are 1-based and map to A to D in order.
        noteNameA = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 1);
        noteNameB = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 2);
        noteNameC = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 3);
        noteNameD = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, 4);

        // All rows and buttons share this activity as their listener, and onClick tells them apart
        // by view id.
        rowA.setOnClickListener(this);
        rowB.setOnClickListener(this);
        rowC.setOnClickListener(this);
        rowD.setOnClickListener(this);

        openBtnA.setOnClickListener(this);
        openBtnB.setOnClickListener(this);
        openBtnC.setOnClickListener(this);
        openBtnD.setOnClickListener(this);
        closeBtnA.setOnClickListener(this);
        closeBtnB.setOnClickListener(this);
        closeBtnC.setOnClickListener(this);
        closeBtnD.setOnClickListener(this);

        // The right toolbar button is handled by SwitchNotifyRoadRightListener, which is given
        // this activity.
        toolbar.setRightClick(new SwitchNotifyRoadRightListener(this));

        nameTextA.setText(noteNameA);
        nameTextB.setText(noteNameB);
        nameTextC.setText(noteNameC);
        nameTextD.setText(noteNameD);
    }

    @Override
    public void onClick(View view) {
        // Row ids select a road; open and close ids change the selected road's state and are
        // ignored for any other road. Example: tap row B, then close B, and selectedB is true
        // while stateB goes from true to false. Tapping row A next makes stateA true and resets
        // stateB to false.
        switch (view.getId()) {
            case R.id.rl_a:
                // Tapping the row already selected does nothing, so its open/close choice is kept
                // instead of being reset to open.
                if (!selectedA) {
                    selectedA = true;
                    selectedB = false;
                    selectedC = false;
                    selectedD = false;

                    // Selecting A clears the other roads' states and defaults A to open, so only
                    // the selected road can be on.
                    stateB = false;
                    stateC = false;
                    stateD = false;
                    stateA = true;

                    // The colors mirror stateA: open highlighted, close gray.
                    openBtnA.setTextColor(this.getResources().getColor(R.color.tab_text_color_sel));
                    closeBtnA.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                    Log.e("SwitchConditionSet", " isAon:" + stateA);

                    // Unselected roads show both buttons gray, with no choice highlighted.
                    openBtnB.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                    closeBtnB.setTextColor(this.getResources().getColor(R.color.color_line_gray));

                    openBtnC.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                    closeBtnC.setTextColor(this.getResources().getColor(R.color.color_line_gray));

                    openBtnD.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                    closeBtnD.setTextColor(this.getResources().getColor(R.color.color_line_gray));

                    // Only the selected road gets its select icon; the others go back to their
                    // plain icons.
                    iconA.setBackgroundResource(R.drawable.scene_tiaojian_a_select);
                    iconB.setBackgroundResource(R.drawable.scene_b);
                    iconC.setBackgroundResource(R.drawable.scene_c);
                    iconD.setBackgroundResource(R.drawable.scene_d);
                }
                break;
            case R.id.open_btn_a:
                // Ignored unless A is selected, so an unselected road's state and colors stay as
                // they are.
                if (selectedA) {
                    stateA = true;
                    openBtnA.setTextColor(this.getResources().getColor(R.color.tab_text_color_sel));
                    closeBtnA.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                }
                break;
            case R.id.close_btn_a:
                // Closing A sets stateA false and highlights close instead of open.
                if (selectedA) {
                    stateA = false;
                    openBtnA.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                    closeBtnA.setTextColor(this.getResources().getColor(R.color.tab_text_color_sel));
                }
                break;
            case R.id.rl_b:
                // Road B follows the same steps as A: exclusive selection, its state defaulted to
                // open, and the other roads reset and grayed.
                if (!selectedB) {
                    selectedB = true;
                    selectedA = false;
                    selectedC = false;
                    selectedD = false;

                    stateA = false;
                    stateC = false;
                    stateD = false;
                    stateB = true;

                    openBtnB.setTextColor(this.getResources().getColor(R.color.tab_text_color_sel));
                    closeBtnB.setTextColor(this.getResources().getColor(R.color.color_line_gray));

                    openBtnA.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                    closeBtnA.setTextColor(this.getResources().getColor(R.color.color_line_gray));

                    openBtnC.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                    closeBtnC.setTextColor(this.getResources().getColor(R.color.color_line_gray));

                    openBtnD.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                    closeBtnD.setTextColor(this.getResources().getColor(R.color.color_line_gray));

                    // B's select icon replaces its plain one, and A, C and D revert.
                    iconA.setBackgroundResource(R.drawable.scene_a);
                    iconB.setBackgroundResource(R.drawable.scene_tiaojian_b_select);
                    iconC.setBackgroundResource(R.drawable.scene_c);
                    iconD.setBackgroundResource(R.drawable.scene_d);
                }
                break;
            case R.id.open_btn_b:
                // As for A, open and close on B only act while B is selected.
                if (selectedB) {
                    stateB = true;
                    openBtnB.setTextColor(this.getResources().getColor(R.color.tab_text_color_sel));
                    closeBtnB.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                }
                break;
            case R.id.close_btn_b:
                if (selectedB) {
                    stateB = false;
                    openBtnB.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                    closeBtnB.setTextColor(this.getResources().getColor(R.color.tab_text_color_sel));
                }
                break;
            case R.id.rl_c:
                // Road C repeats the pattern with C as the selected road.
                if (!selectedC) {
                    selectedC = true;
                    selectedA = false;
                    selectedB = false;
                    selectedD = false;

                    stateA = false;
                    stateB = false;
                    stateD = false;
                    stateC = true;

                    openBtnC.setTextColor(this.getResources().getColor(R.color.tab_text_color_sel));
                    closeBtnC.setTextColor(this.getResources().getColor(R.color.color_line_gray));

                    openBtnB.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                    closeBtnB.setTextColor(this.getResources().getColor(R.color.color_line_gray));

                    openBtnA.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                    closeBtnA.setTextColor(this.getResources().getColor(R.color.color_line_gray));

                    openBtnD.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                    closeBtnD.setTextColor(this.getResources().getColor(R.color.color_line_gray));

                    iconA.setBackgroundResource(R.drawable.scene_a);
                    iconB.setBackgroundResource(R.drawable.scene_b);
                    iconC.setBackgroundResource(R.drawable.scene_tiaojian_c_select);
                    iconD.setBackgroundResource(R.drawable.scene_d);
                }
                break;
            case R.id.open_btn_c:
                // Open and close on C are ignored unless C is selected.
                if (selectedC) {
                    stateC = true;
                    openBtnC.setTextColor(this.getResources().getColor(R.color.tab_text_color_sel));
                    closeBtnC.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                }
                break;
            case R.id.close_btn_c:
                if (selectedC) {
                    stateC = false;
                    openBtnC.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                    closeBtnC.setTextColor(this.getResources().getColor(R.color.tab_text_color_sel));
                }
                break;
            case R.id.rl_d:
                // Road D repeats the pattern; the color calls run in a different road order here
                // but set the same end colors.
                if (!selectedD) {
                    selectedD = true;
                    selectedA = false;
                    selectedB = false;
                    selectedC = false;

                    stateA = false;
                    stateB = false;
                    stateC = false;
                    stateD = true;

                    openBtnD.setTextColor(this.getResources().getColor(R.color.tab_text_color_sel));
                    closeBtnD.setTextColor(this.getResources().getColor(R.color.color_line_gray));

                    openBtnB.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                    closeBtnB.setTextColor(this.getResources().getColor(R.color.color_line_gray));

                    openBtnC.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                    closeBtnC.setTextColor(this.getResources().getColor(R.color.color_line_gray));

                    openBtnA.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                    closeBtnA.setTextColor(this.getResources().getColor(R.color.color_line_gray));

                    iconA.setBackgroundResource(R.drawable.scene_a);
                    iconB.setBackgroundResource(R.drawable.scene_b);
                    iconC.setBackgroundResource(R.drawable.scene_c);
                    iconD.setBackgroundResource(R.drawable.scene_tiaojian_d_select);
                }
                break;
            case R.id.open_btn_d:
                // D's open and close act only while D is selected.
                if (selectedD) {
                    stateD = true;
                    openBtnD.setTextColor(this.getResources().getColor(R.color.tab_text_color_sel));
                    closeBtnD.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                }
                break;
            case R.id.close_btn_d:
                // Closing D highlights close and clears stateD.
                if (selectedD) {
                    stateD = false;
                    openBtnD.setTextColor(this.getResources().getColor(R.color.color_line_gray));
                    closeBtnD.setTextColor(this.getResources().getColor(R.color.tab_text_color_sel));
                }
                break;
            // Ids not listed here leave all selection and state unchanged.
            default:
                break;
        }
    }
}
