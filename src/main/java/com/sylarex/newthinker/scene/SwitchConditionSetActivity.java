/*
 * Lets the user choose one channel of a one- to four-channel switch, and an open or close state
 * for it, as a scene condition that is either new or being edited. onCreate reads the device and
 * the trigger, edit and position extras from the intent. initView then hides rows beyond the
 * device's channel count, loads each channel's name, and fetches addDetail from SceneUtils; the
 * flags in addDetail decide which rows and buttons are blocked and which labels get a suffix.
 * Preselection works by calling performClick on rows and buttons, so every state change goes
 * through onClick, which keeps at most one channel selected along with its on flag. The duration
 * row exists only in trigger mode, and the time wheel dialog's three-value onConfirm fills it.
 */
package com.sylarex.newthinker.scene;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.ConditionDevInfo;
import com.sylarex.newthinker.been.Fb1ConditionAddDetial;
import com.sylarex.newthinker.callback.RoomSaveListener;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.SceneUtils;
import com.sylarex.newthinker.utils.TimeUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomTimeWheelDialog;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.SwitchCtrlInfo;

/**
 * Registers itself as the click listener for every row and button, and is handed to the toolbar's
 * save listener and to the time wheel dialog builder.
 */
public class SwitchConditionSetActivity extends BaseActivity implements RoomSaveListener {

  private CommonToolbar toolbar;

  /**
   * Comes from the "conDev" extra and must be non-null, because initView reads its main type,
   * subType and devId without checking.
   */
  ConditionDevInfo devInfo;
  /**
   * Both mode flags default to true when their extras are absent, so a caller that omits them gets
   * edit and trigger behaviour.
   */
  boolean editMode;
  boolean triggerMode;
  /**
   * May be null. Every use in onClick checks for null first, and refreshChannelStates is called
   * only when it is non-null.
   */
  private Fb1ConditionAddDetial addDetail;
  /**
   * Only passed on to SceneUtils when addDetail is fetched; defaults to 0.
   */
  private int editPosition;
  /**
   * Ranges from 1 to 4 and is set once in initView. It only gates whether channels B to D may be
   * auto-selected in refreshChannelStates.
   */
  private int channelCount;
  private TextView timeText;
  /**
   * Duration in the units chosen in the time wheel dialog. It is seeded from
   * GlobalData.editConInfo in trigger plus edit mode and reused to preset the dialog when it is
   * reopened.
   */
  int editDuration;
  private Button deleteButton;

  /**
   * The containers for channels B to D and their separator lines are hidden as pairs for channels
   * the device lacks; channel A is never hidden.
   */
  private LinearLayout layoutB;
  private LinearLayout layoutC;
  private LinearLayout layoutD;
  private View lineB;
  private View lineC;
  private View lineD;

  /**
   * Tapping a row selects that channel; the open and close buttons ignore clicks until their row
   * is selected.
   */
  private RelativeLayout channelRowA;
  private RelativeLayout channelRowB;
  private RelativeLayout channelRowC;
  private RelativeLayout channelRowD;

  private TextView openBtnA, openBtnB, openBtnC, openBtnD;
  private TextView closeBtnA, closeBtnB, closeBtnC, closeBtnD;
  private TextView nameA, nameB, nameC, nameD;
  private ImageView iconA, iconB, iconC, iconD;

  /**
   * Fetched for all four channels by 1-based index, even when fewer channels are visible.
   */
  private String noteNameA, noteNameB, noteNameC, noteNameD;

  /**
   * At most one of these is true after any row click, because each row handler clears the other
   * three.
   */
  boolean aSelected, bSelected, cSelected, dSelected;
  /**
   * Only the selected channel's flag matters; each row handler sets the other three to false.
   */
  boolean aOn, bOn, cOn, dOn;
  /**
   * Set by the first channel that refreshChannelStates auto-selects, so later channels skip
   * auto-selection. It is never reset.
   */
  private boolean limitTipShown;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.switch_con_set_layout);
    // With no extras, the screen assumes trigger mode, edit mode and position 0.
    devInfo = getIntent().getParcelableExtra("conDev");
    triggerMode = getIntent().getBooleanExtra("trigger", true);
    editMode = getIntent().getBooleanExtra("isEdit", true);
    editPosition = getIntent().getIntExtra("editPosition", 0);
    initView();
  }

  @Override
  public void initView() {
    toolbar = findViewById(R.id.title);
    deleteButton = findViewById(R.id.bnt_del);

    layoutB = findViewById(R.id.ll_b);
    layoutC = findViewById(R.id.ll_c);
    layoutD = findViewById(R.id.ll_d);

    channelRowA = findViewById(R.id.rl_a);
    channelRowB = findViewById(R.id.rl_b);
    channelRowC = findViewById(R.id.rl_c);
    channelRowD = findViewById(R.id.rl_d);

    lineB = findViewById(R.id.line_b);
    lineC = findViewById(R.id.line_c);
    lineD = findViewById(R.id.line_d);

    nameA = findViewById(R.id.name_a);
    nameB = findViewById(R.id.name_b);
    nameC = findViewById(R.id.name_c);
    nameD = findViewById(R.id.name_d);

    iconA = findViewById(R.id.icon_a);
    iconB = findViewById(R.id.icon_b);
    iconC = findViewById(R.id.icon_c);
    iconD = findViewById(R.id.icon_d);

    openBtnA = findViewById(R.id.open_btn_a);
    openBtnB = findViewById(R.id.open_btn_b);
    openBtnC = findViewById(R.id.open_btn_c);
    openBtnD = findViewById(R.id.open_btn_d);

    closeBtnA = findViewById(R.id.close_btn_a);
    closeBtnB = findViewById(R.id.close_btn_b);
    closeBtnC = findViewById(R.id.close_btn_c);
    closeBtnD = findViewById(R.id.close_btn_d);

    // The main type decides how subType maps to a model. Here it is used as an ordinal into
    // GlDevType.values(), so it must be a valid index or the lookup throws. Any model not listed
    // falls to the default and shows all four channels.
    if (devInfo.mMainType == DeviceMainType.SYLAREX) {
      switch (GlDevType.values()[devInfo.subType]) {
        case FEEDBACK_SWITCH_1:
          channelCount = 1;
          // Hiding both the layout and its line keeps separators from showing under missing
          // channels.
          layoutB.setVisibility(View.GONE);
          layoutC.setVisibility(View.GONE);
          layoutD.setVisibility(View.GONE);

          lineB.setVisibility(View.GONE);
          lineC.setVisibility(View.GONE);
          lineD.setVisibility(View.GONE);
          break;
        case FEEDBACK_SWITCH_2:
          channelCount = 2;
          layoutC.setVisibility(View.GONE);
          layoutD.setVisibility(View.GONE);

          lineC.setVisibility(View.GONE);
          lineD.setVisibility(View.GONE);
          break;
        case FEEDBACK_SWITCH_3:
          channelCount = 3;
          layoutD.setVisibility(View.GONE);

          lineD.setVisibility(View.GONE);
          break;
        default:
          channelCount = 4;
          break;
      }
    } else {
      // For other main types, the model comes from getSlaveType. Each neutral variant gets the
      // same channel count as its plain counterpart.
      switch (GlobalData.soLib.roomHandle.getSlaveType(devInfo.subType)) {
        case FB1_1:
        case FB1_NEUTRAL_1:
          channelCount = 1;
          layoutB.setVisibility(View.GONE);
          layoutC.setVisibility(View.GONE);
          layoutD.setVisibility(View.GONE);

          lineB.setVisibility(View.GONE);
          lineC.setVisibility(View.GONE);
          lineD.setVisibility(View.GONE);
          break;
        case FB1_2:
        case FB1_NEUTRAL_2:
          channelCount = 2;
          layoutC.setVisibility(View.GONE);
          layoutD.setVisibility(View.GONE);

          lineC.setVisibility(View.GONE);
          lineD.setVisibility(View.GONE);
          break;
        case FB1_3:
        case FB1_NEUTRAL_3:
          channelCount = 3;
          layoutD.setVisibility(View.GONE);

          lineD.setVisibility(View.GONE);
          break;
        default:
          channelCount = 4;
          break;
      }
    }

    // Channel indexes start at 1, so A is 1 and D is 4.
    noteNameA = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, devInfo.devId, 1);
    noteNameB = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, devInfo.devId, 2);
    noteNameC = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, devInfo.devId, 3);
    noteNameD = GlobalData.soLib.roomHandle.getSwitchNoteName(GlobalData.currentHome.mHomeId, devInfo.devId, 4);

    // Listeners must be set before the performClick calls below; without a listener, performClick
    // does not reach onClick and no preselection happens.
    channelRowA.setOnClickListener(this);
    channelRowB.setOnClickListener(this);
    channelRowC.setOnClickListener(this);
    channelRowD.setOnClickListener(this);

    openBtnA.setOnClickListener(this);
    openBtnB.setOnClickListener(this);
    openBtnC.setOnClickListener(this);
    openBtnD.setOnClickListener(this);

    closeBtnA.setOnClickListener(this);
    closeBtnB.setOnClickListener(this);
    closeBtnC.setOnClickListener(this);
    closeBtnD.setOnClickListener(this);

    deleteButton.setOnClickListener(this);

    // The duration tip and row are added only for trigger conditions, so timeText stays null in
    // other modes.
    if (triggerMode) {
      findViewById(R.id.text_continue_tip).setVisibility(View.VISIBLE);
      ((ViewStub) findViewById(R.id.vs_continue_time)).inflate();
      timeText = findViewById(R.id.text_time);
      ((LinearLayout) findViewById(R.id.ll_continue_time)).setOnClickListener(this);
      if (editMode) {
        // Keeping the stored duration lets the dialog open at the saved value.
        editDuration = GlobalData.editConInfo.mDuration;
        timeText.setText(TimeUtils.getDurationText(context, GlobalData.editConInfo.mDuration));
      } else {
        // A new trigger condition starts with a zero duration label.
        timeText.setText("0" + getResources().getString(R.string.text_min_after));
      }
    }

    toolbar.setRightClick(new SwitchConditionSaveListener(this));
    // Fetched before the edit preselection below, so the onClick guards already see its flags when
    // the simulated clicks run.
    addDetail = SceneUtils.getFb1ConditionAddDetail(devInfo, editMode, triggerMode, editPosition);

    if (editMode) {
      deleteButton.setVisibility(View.VISIBLE);
      // Decodes the saved condition value. The first controlled channel in the order A, B, C wins,
      // and D is the fallback when none of those is flagged.
      SwitchCtrlInfo in = GlobalData.soLib.conditionHandle
          .getFBSwicthConditionInfo(GlobalData.editConInfo.mValue);
      if (in.mACtrl) {
        // The row is clicked first because the open and close handlers act only on the selected
        // channel.
        channelRowA.performClick();
        if (in.mAOn) {
          openBtnA.performClick();
        } else {
          closeBtnA.performClick();
        }
      } else if (in.mBCtrl) {
        channelRowB.performClick();
        if (in.mBOn) {
          openBtnB.performClick();
        } else {
          closeBtnB.performClick();
        }
      } else if (in.mCCtrl) {
        channelRowC.performClick();
        if (in.mCOn) {
          openBtnC.performClick();
        } else {
          closeBtnC.performClick();
        }
      } else {
        channelRowD.performClick();
        if (in.mDOn) {
          openBtnD.performClick();
        } else {
          closeBtnD.performClick();
        }
      }
    }

    // Plain names are set here; refreshChannelStates may later overwrite them with suffixed text.
    nameA.setText(noteNameA);
    nameB.setText(noteNameB);
    nameC.setText(noteNameC);
    nameD.setText(noteNameD);

    // In trigger mode the limit flags act as each channel's "added" flag, and otherwise the
    // trigger flags do. onClick and setChannelColors use the same pairing.
    if (addDetail != null) {
      if (triggerMode) {
        refreshChannelStates(addDetail.isALimitAdd, addDetail.isBLimitAdd,
            addDetail.isCLimitAdd, addDetail.isDLimitAdd);
      } else {
        refreshChannelStates(addDetail.isATriggerAdd, addDetail.isBTriggerAdd,
            addDetail.isCTriggerAdd, addDetail.isDTriggerAdd);
      }
    } else if (!editMode) {
      // With no addDetail, a new condition defaults to channel A in the open state.
      channelRowA.performClick();
      openBtnA.performClick();
    }
  }

  /**
   * Applies one rule to each channel in turn. Outside trigger mode, a set limit flag marks the
   * name as unavailable and selects nothing. If the passed flag is set, the single allowed state
   * is clicked and the other button is marked unavailable, or the name is marked when both or
   * neither state flag is set. Otherwise, each state already flagged gets the has-add suffix and
   * the opposite button is clicked. Button clicks only take effect on the channel that is
   * currently selected.
   */
  private void refreshChannelStates(boolean aAdded, boolean bAdded, boolean cAdded, boolean dAdded) {
    // Starting from the plain names keeps suffixes from stacking if this runs more than once.
    nameA.setText(noteNameA);
    nameB.setText(noteNameB);
    nameC.setText(noteNameC);
    nameD.setText(noteNameD);

    if (!triggerMode && addDetail.isALimitAdd) {
      nameA.setText(noteNameA + getString(R.string.text_can_not_add));
    } else if (aAdded) {
      // Auto-selects the channel when not editing and when at least one state is free. A is
      // checked first, so it needs no limitTipShown test.
      if (!editMode && (!addDetail.aOn || !addDetail.aOff)) {
        limitTipShown = true;
        channelRowA.performClick();
      }
      // Example: aOn true and aOff false means open is the only allowed state. Open is clicked,
      // which takes effect only if A is selected, and close is labelled unavailable.
      if (addDetail.aOn && !addDetail.aOff) {
        openBtnA.performClick();
        openBtnA.setText(getString(R.string.text_open));
        closeBtnA.setText(getString(R.string.text_switch_off) + getString(R.string.text_can_not_add));
      } else if (addDetail.aOff && !addDetail.aOn) {
        closeBtnA.performClick();
        closeBtnA.setText(getString(R.string.text_switch_off));
        openBtnA.setText(getString(R.string.text_open) + getString(R.string.text_can_not_add));
      } else {
        // Both or neither state flag is set, so the whole channel is marked unavailable.
        nameA.setText(noteNameA + getString(R.string.text_can_not_add));
      }
    } else {
      // In this branch a set state flag means that state is already used; onClick blocks open when
      // aOn is set and blocks close when aOff is set.
      if (!editMode && (!addDetail.aOn || !addDetail.aOff)) {
        limitTipShown = true;
        channelRowA.performClick();
      }
      // Open is taken, so close is preselected and open is labelled as already added.
      if (addDetail.aOn) {
        closeBtnA.performClick();
        openBtnA.setText(getString(R.string.text_open) + getString(R.string.text_has_add1));
      }
      // Close is taken, so open is preselected. If both flags are set, this click comes last, but
      // it only matters if A is selected, which the row guard prevents.
      if (addDetail.aOff) {
        openBtnA.performClick();
        closeBtnA.setText(getString(R.string.text_switch_off) + getString(R.string.text_has_add1));
      }
    }

    // Same rule as channel A. Auto-selection additionally needs channel B to exist and no earlier
    // channel to have been picked.
    if (!triggerMode && addDetail.isBLimitAdd) {
      nameB.setText(noteNameB + getString(R.string.text_can_not_add));
    } else if (bAdded) {
      // Example: with channelCount 1, B is never auto-selected even when its flags would allow it,
      // because its row is hidden.
      if (!editMode && channelCount >= 2 && (!addDetail.bOn || !addDetail.bOff) && !limitTipShown) {
        limitTipShown = true;
        channelRowB.performClick();
      }
      if (addDetail.bOn && !addDetail.bOff) {
        openBtnB.performClick();
        openBtnB.setText(getString(R.string.text_open));
        closeBtnB.setText(getString(R.string.text_switch_off) + getString(R.string.text_can_not_add));
      } else if (addDetail.bOff && !addDetail.bOn) {
        closeBtnB.performClick();
        closeBtnB.setText(getString(R.string.text_switch_off));
        openBtnB.setText(getString(R.string.text_open) + getString(R.string.text_can_not_add));
      } else {
        nameB.setText(noteNameB + getString(R.string.text_can_not_add));
      }
    } else {
      if (!editMode && channelCount >= 2 && (!addDetail.bOn || !addDetail.bOff) && !limitTipShown) {
        limitTipShown = true;
        channelRowB.performClick();
      }
      if (addDetail.bOn) {
        closeBtnB.performClick();
        openBtnB.setText(getString(R.string.text_open) + getString(R.string.text_has_add1));
      }
      if (addDetail.bOff) {
        openBtnB.performClick();
        closeBtnB.setText(getString(R.string.text_switch_off) + getString(R.string.text_has_add1));
      }
    }

    // Channel C follows the same rule, gated on channelCount of at least 3.
    if (!triggerMode && addDetail.isCLimitAdd) {
      nameC.setText(noteNameC + getString(R.string.text_can_not_add));
    } else if (cAdded) {
      if (!editMode && channelCount >= 3 && (!addDetail.cOn || !addDetail.cOff) && !limitTipShown) {
        limitTipShown = true;
        channelRowC.performClick();
      }
      if (addDetail.cOn && !addDetail.cOff) {
        openBtnC.performClick();
        openBtnC.setText(getString(R.string.text_open));
        closeBtnC.setText(getString(R.string.text_switch_off) + getString(R.string.text_can_not_add));
      } else if (addDetail.cOff && !addDetail.cOn) {
        closeBtnC.performClick();
        closeBtnC.setText(getString(R.string.text_switch_off));
        openBtnC.setText(getString(R.string.text_open) + getString(R.string.text_can_not_add));
      } else {
        nameC.setText(noteNameC + getString(R.string.text_can_not_add));
      }
    } else {
      if (!editMode && channelCount >= 3 && (!addDetail.cOn || !addDetail.cOff) && !limitTipShown) {
        limitTipShown = true;
        channelRowC.performClick();
      }
      if (addDetail.cOn) {
        closeBtnC.performClick();
        openBtnC.setText(getString(R.string.text_open) + getString(R.string.text_has_add1));
      }
      if (addDetail.cOff) {
        openBtnC.performClick();
        closeBtnC.setText(getString(R.string.text_switch_off) + getString(R.string.text_has_add1));
      }
    }

    // Channel D follows the same rule, gated on channelCount 4.
    if (!triggerMode && addDetail.isDLimitAdd) {
      nameD.setText(noteNameD + getString(R.string.text_can_not_add));
    } else if (dAdded) {
      if (!editMode && channelCount >= 4 && (!addDetail.dOn || !addDetail.dOff) && !limitTipShown) {
        limitTipShown = true;
        channelRowD.performClick();
      }
      if (addDetail.dOn && !addDetail.dOff) {
        openBtnD.performClick();
        openBtnD.setText(getString(R.string.text_open));
        closeBtnD.setText(getString(R.string.text_switch_off) + getString(R.string.text_can_not_add));
      } else if (addDetail.dOff && !addDetail.dOn) {
        closeBtnD.performClick();
        closeBtnD.setText(getString(R.string.text_switch_off));
        openBtnD.setText(getString(R.string.text_open) + getString(R.string.text_can_not_add));
      } else {
        nameD.setText(noteNameD + getString(R.string.text_can_not_add));
      }
    } else {
      if (!editMode && channelCount >= 4 && (!addDetail.dOn || !addDetail.dOff) && !limitTipShown) {
        limitTipShown = true;
        channelRowD.performClick();
      }
      if (addDetail.dOn) {
        closeBtnD.performClick();
        openBtnD.setText(getString(R.string.text_open) + getString(R.string.text_has_add1));
      }
      if (addDetail.dOff) {
        openBtnD.performClick();
        closeBtnD.setText(getString(R.string.text_switch_off) + getString(R.string.text_has_add1));
      }
    }
  }

  // Highlights the open or close button of a channel and returns whether "open" is selected.
  private boolean setChannelColors(boolean triggerAdd, boolean limitAdd, boolean channelOn, TextView openView, TextView closeView) {
    // Starts by assuming open, and flips to close in either branch below.
    boolean resultOn = true;
    // Uses the same "added" test as refreshChannelStates and the button guards. When it holds, a
    // set channelOn means open is the allowed state, so an unset one picks close. Otherwise a set
    // channelOn means open is taken, so close is picked. Example: trigger mode with limitAdd false
    // and channelOn true takes the second branch, highlights close and returns false.
    if ((triggerMode && limitAdd) || (!triggerMode && triggerAdd)) {
      if (!channelOn) {
        closeView.setTextColor(getResources().getColor(R.color.tab_text_color_sel));
        openView.setTextColor(getResources().getColor(R.color.color_line_gray));
        resultOn = false;
      }
    } else if (channelOn) {
      closeView.setTextColor(getResources().getColor(R.color.tab_text_color_sel));
      openView.setTextColor(getResources().getColor(R.color.color_line_gray));
      resultOn = false;
    }
    // Open is highlighted only when neither branch chose close.
    if (resultOn) {
      openView.setTextColor(getResources().getColor(R.color.tab_text_color_sel));
      closeView.setTextColor(getResources().getColor(R.color.color_line_gray));
    }
    return resultOn;
  }

  @Override
  public void onClick(View v) {
    // Every row and button registered in initView lands here, including the simulated clicks from
    // initView and refreshChannelStates.
    switch (v.getId()) {
      case R.id.bnt_del:
        // Deletion happens only through the dialog's listener, which receives this activity.
        DialogUtils.showAlertDialog(context, R.string.text_confirm_del_con, DialogType.Common,
            new SwitchConditionDismissListener(this), null, true,
            R.string.text_confirm, R.string.text_cancel);
        break;
      case R.id.ll_continue_time:
        // Reachable only in trigger mode, since this row exists only after the stub is inflated.
        // In edit mode the dialog is preset with editDuration after it is created.
        CustomTimeWheelDialog.Builder builder = new CustomTimeWheelDialog.Builder();
        builder.create(context, this);
        if (editMode) {
          builder.setTime2(editDuration);
        }
        break;
      case R.id.open_btn_a:
        // Ignored unless A is selected. With addDetail, open is refused when it is not the allowed
        // state. Example: trigger mode with isALimitAdd true and aOff true breaks out, leaving aOn
        // unchanged.
        if (aSelected) {
          if (addDetail != null) {
            if ((triggerMode && addDetail.isALimitAdd) || (!triggerMode && addDetail.isATriggerAdd)) {
              if (addDetail.aOff) {
                break;
              }
            } else if (addDetail.aOn) {
              break;
            }
          }
          aOn = true;
          openBtnA.setTextColor(getResources().getColor(R.color.tab_text_color_sel));
          closeBtnA.setTextColor(getResources().getColor(R.color.color_line_gray));
        }
        break;
      // Mirror of the open handler: close is refused when open is the only allowed state, or when
      // close is already taken.
      case R.id.close_btn_a:
        if (aSelected) {
          if (addDetail != null) {
            if ((triggerMode && addDetail.isALimitAdd) || (!triggerMode && addDetail.isATriggerAdd)) {
              if (addDetail.aOn) {
                break;
              }
            } else if (addDetail.aOff) {
              break;
            }
          }
          aOn = false;
          openBtnA.setTextColor(getResources().getColor(R.color.color_line_gray));
          closeBtnA.setTextColor(getResources().getColor(R.color.tab_text_color_sel));
        }
        break;
      // Channels B to D repeat channel A's open and close guards with their own flags.
      case R.id.open_btn_b:
        if (bSelected) {
          if (addDetail != null) {
            if ((triggerMode && addDetail.isBLimitAdd) || (!triggerMode && addDetail.isBTriggerAdd)) {
              if (addDetail.bOff) {
                break;
              }
            } else if (addDetail.bOn) {
              break;
            }
          }
          bOn = true;
          openBtnB.setTextColor(getResources().getColor(R.color.tab_text_color_sel));
          closeBtnB.setTextColor(getResources().getColor(R.color.color_line_gray));
        }
        break;
      case R.id.close_btn_b:
        if (bSelected) {
          if (addDetail != null) {
            if ((triggerMode && addDetail.isBLimitAdd) || (!triggerMode && addDetail.isBTriggerAdd)) {
              if (addDetail.bOn) {
                break;
              }
            } else if (addDetail.bOff) {
              break;
            }
          }
          bOn = false;
          openBtnB.setTextColor(getResources().getColor(R.color.color_line_gray));
          closeBtnB.setTextColor(getResources().getColor(R.color.tab_text_color_sel));
        }
        break;
      case R.id.open_btn_c:
        if (cSelected) {
          if (addDetail != null) {
            if ((triggerMode && addDetail.isCLimitAdd) || (!triggerMode && addDetail.isCTriggerAdd)) {
              if (addDetail.cOff) {
                break;
              }
            } else if (addDetail.cOn) {
              break;
            }
          }
          cOn = true;
          openBtnC.setTextColor(getResources().getColor(R.color.tab_text_color_sel));
          closeBtnC.setTextColor(getResources().getColor(R.color.color_line_gray));
        }
        break;
      case R.id.close_btn_c:
        if (cSelected) {
          if (addDetail != null) {
            if ((triggerMode && addDetail.isCLimitAdd) || (!triggerMode && addDetail.isCTriggerAdd)) {
              if (addDetail.cOn) {
                break;
              }
            } else if (addDetail.cOff) {
              break;
            }
          }
          cOn = false;
          openBtnC.setTextColor(getResources().getColor(R.color.color_line_gray));
          closeBtnC.setTextColor(getResources().getColor(R.color.tab_text_color_sel));
        }
        break;
      case R.id.open_btn_d:
        if (dSelected) {
          if (addDetail != null) {
            if ((triggerMode && addDetail.isDLimitAdd) || (!triggerMode && addDetail.isDTriggerAdd)) {
              if (addDetail.dOff) {
                break;
              }
            } else if (addDetail.dOn) {
              break;
            }
          }
          dOn = true;
          openBtnD.setTextColor(getResources().getColor(R.color.tab_text_color_sel));
          closeBtnD.setTextColor(getResources().getColor(R.color.color_line_gray));
        }
        break;
      case R.id.close_btn_d:
        if (dSelected) {
          if (addDetail != null) {
            if ((triggerMode && addDetail.isDLimitAdd) || (!triggerMode && addDetail.isDTriggerAdd)) {
              if (addDetail.dOn) {
                break;
              }
            } else if (addDetail.dOff) {
              break;
            }
          }
          dOn = false;
          openBtnD.setTextColor(getResources().getColor(R.color.color_line_gray));
          closeBtnD.setTextColor(getResources().getColor(R.color.tab_text_color_sel));
        }
        break;
      // The row cannot be selected outside trigger mode when its limit flag is set, or in any mode
      // when both state flags are set; a refused click changes nothing.
      case R.id.rl_a:
        if (addDetail != null && ((!triggerMode && addDetail.isALimitAdd) || (addDetail.aOn && addDetail.aOff))) {
          break;
        }
        // Selecting a row makes it the only selected channel and clears the others' on flags.
        // Clicking the row that is already selected does nothing.
        if (!aSelected) {
          aSelected = true;
          bSelected = false;
          cSelected = false;
          dSelected = false;
          bOn = false;
          cOn = false;
          dOn = false;
          if (addDetail != null) {
            // The initial state comes from setChannelColors, which picks whichever of open or
            // close is still allowed.
            aOn = setChannelColors(addDetail.isATriggerAdd, addDetail.isALimitAdd, addDetail.aOn, openBtnA, closeBtnA);
            Log.e("SwitchConditionSet", " addDetial.aOn:" + addDetail.aOn);
          } else {
            // Without addDetail nothing is blocked, so the channel starts open.
            aOn = true;
            openBtnA.setTextColor(getResources().getColor(R.color.tab_text_color_sel));
            closeBtnA.setTextColor(getResources().getColor(R.color.color_line_gray));
          }
          Log.e("SwitchConditionSet", " isAon:" + aOn);
          // The other channels' buttons are all greyed, and only the selected channel's icon uses
          // the highlighted drawable.
          openBtnB.setTextColor(getResources().getColor(R.color.color_line_gray));
          closeBtnB.setTextColor(getResources().getColor(R.color.color_line_gray));
          openBtnC.setTextColor(getResources().getColor(R.color.color_line_gray));
          closeBtnC.setTextColor(getResources().getColor(R.color.color_line_gray));
          openBtnD.setTextColor(getResources().getColor(R.color.color_line_gray));
          closeBtnD.setTextColor(getResources().getColor(R.color.color_line_gray));

          iconA.setBackgroundResource(R.drawable.scene_tiaojian_a_select);
          iconB.setBackgroundResource(R.drawable.scene_b);
          iconC.setBackgroundResource(R.drawable.scene_c);
          iconD.setBackgroundResource(R.drawable.scene_d);
        }
        break;
      // Channel B row: same guard and exclusive selection as channel A.
      case R.id.rl_b:
        if (addDetail != null && ((!triggerMode && addDetail.isBLimitAdd) || (addDetail.bOn && addDetail.bOff))) {
          break;
        }
        if (!bSelected) {
          bSelected = true;
          aSelected = false;
          cSelected = false;
          dSelected = false;
          aOn = false;
          cOn = false;
          dOn = false;
          if (addDetail != null) {
            bOn = setChannelColors(addDetail.isBTriggerAdd, addDetail.isBLimitAdd, addDetail.bOn, openBtnB, closeBtnB);
          } else {
            bOn = true;
            openBtnB.setTextColor(getResources().getColor(R.color.tab_text_color_sel));
            closeBtnB.setTextColor(getResources().getColor(R.color.color_line_gray));
          }
          openBtnA.setTextColor(getResources().getColor(R.color.color_line_gray));
          closeBtnA.setTextColor(getResources().getColor(R.color.color_line_gray));
          openBtnC.setTextColor(getResources().getColor(R.color.color_line_gray));
          closeBtnC.setTextColor(getResources().getColor(R.color.color_line_gray));
          openBtnD.setTextColor(getResources().getColor(R.color.color_line_gray));
          closeBtnD.setTextColor(getResources().getColor(R.color.color_line_gray));

          iconA.setBackgroundResource(R.drawable.scene_a);
          iconB.setBackgroundResource(R.drawable.scene_tiaojian_b_select);
          iconC.setBackgroundResource(R.drawable.scene_c);
          iconD.setBackgroundResource(R.drawable.scene_d);
        }
        break;
      // Channel C row: same guard and exclusive selection as channel A.
      case R.id.rl_c:
        if (addDetail != null && ((!triggerMode && addDetail.isCLimitAdd) || (addDetail.cOn && addDetail.cOff))) {
          break;
        }
        if (!cSelected) {
          cSelected = true;
          aSelected = false;
          bSelected = false;
          dSelected = false;
          aOn = false;
          bOn = false;
          dOn = false;
          if (addDetail != null) {
            cOn = setChannelColors(addDetail.isCTriggerAdd, addDetail.isCLimitAdd, addDetail.cOn, openBtnC, closeBtnC);
          } else {
            cOn = true;
            openBtnC.setTextColor(getResources().getColor(R.color.tab_text_color_sel));
            closeBtnC.setTextColor(getResources().getColor(R.color.color_line_gray));
          }
          openBtnB.setTextColor(getResources().getColor(R.color.color_line_gray));
          closeBtnB.setTextColor(getResources().getColor(R.color.color_line_gray));
          openBtnA.setTextColor(getResources().getColor(R.color.color_line_gray));
          closeBtnA.setTextColor(getResources().getColor(R.color.color_line_gray));
          openBtnD.setTextColor(getResources().getColor(R.color.color_line_gray));
          closeBtnD.setTextColor(getResources().getColor(R.color.color_line_gray));

          iconA.setBackgroundResource(R.drawable.scene_a);
          iconB.setBackgroundResource(R.drawable.scene_b);
          iconC.setBackgroundResource(R.drawable.scene_tiaojian_c_select);
          iconD.setBackgroundResource(R.drawable.scene_d);
        }
        break;
      // Channel D row: same guard and exclusive selection as channel A.
      case R.id.rl_d:
        if (addDetail != null && ((!triggerMode && addDetail.isDLimitAdd) || (addDetail.dOn && addDetail.dOff))) {
          break;
        }
        if (!dSelected) {
          dSelected = true;
          aSelected = false;
          bSelected = false;
          cSelected = false;
          aOn = false;
          bOn = false;
          cOn = false;
          if (addDetail != null) {
            dOn = setChannelColors(addDetail.isDTriggerAdd, addDetail.isDLimitAdd, addDetail.dOn, openBtnD, closeBtnD);
          } else {
            dOn = true;
            openBtnD.setTextColor(getResources().getColor(R.color.tab_text_color_sel));
            closeBtnD.setTextColor(getResources().getColor(R.color.color_line_gray));
          }
          openBtnB.setTextColor(getResources().getColor(R.color.color_line_gray));
          closeBtnB.setTextColor(getResources().getColor(R.color.color_line_gray));
          openBtnC.setTextColor(getResources().getColor(R.color.color_line_gray));
          closeBtnC.setTextColor(getResources().getColor(R.color.color_line_gray));
          openBtnA.setTextColor(getResources().getColor(R.color.color_line_gray));
          closeBtnA.setTextColor(getResources().getColor(R.color.color_line_gray));

          iconA.setBackgroundResource(R.drawable.scene_a);
          iconB.setBackgroundResource(R.drawable.scene_b);
          iconC.setBackgroundResource(R.drawable.scene_c);
          iconD.setBackgroundResource(R.drawable.scene_tiaojian_d_select);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public final void onConfirm(String time1, String time2, String time3, String time4) {

  }

  @Override
  public final void onConfirm(String time1, String time2, String time3) {
    // Only the second value is used. It is parsed as an integer, so a non-numeric string throws
    // NumberFormatException. timeText is non-null here only because the dialog can only be opened
    // from the trigger-mode row.
    editDuration = Integer.valueOf(time2);
    StringBuilder builder = new StringBuilder();
    // Example: "15" gives 15 followed by the minute and after texts, while "0" leaves the label
    // empty.
    if (editDuration != 0) {
      builder.append(editDuration + getResources().getString(R.string.text_minute));
    }
    if (editDuration != 0) {
      builder.append(getResources().getString(R.string.text_after));
    }
    timeText.setText(builder.toString());
  }

}
