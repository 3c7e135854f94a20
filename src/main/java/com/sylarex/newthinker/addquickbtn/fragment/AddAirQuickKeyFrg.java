/*
 * Builds an air-conditioner remote layout in code and lets the user pick one of its keys as a
 * quick key for the edited device. setupViews reads the device's current remote state from
 * GlobalData.soLib. It then computes every child's position from the real screen size and places
 * the panel, four buttons, a temperature dial and their labels in childLayout by top/left margins.
 * The buttons and the dial send clicks to onClick, which inserts a DeviceQuickInfo built from
 * quickIndex and an AirKeyType ordinal and then finishes the host activity; for the dial, the
 * field tempUp picks plus or minus.
 */
package com.sylarex.newthinker.addquickbtn.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AirKeyType;
import com.sylarex.newthinker.view.MyScrollView;
import com.gl.ActionFullType;
import com.gl.DeviceQuickInfo;
import com.gl.RcStateInfo;

/**
 * The lint suppression covers the constructor that takes an argument; the no-arg constructor
 * leaves quickIndex at 0, which is the index an instance built through it will write.
 */
@SuppressLint("ValidFragment")
public class AddAirQuickKeyFrg extends BaseFragment {

  /**
   * These icons are looked up inside the inflated panel view, not the fragment layout; setupViews
   * sets their backgrounds from the remote state.
   */
  private ImageView windDirView, windSpeedView, modelView;
  private TextView temperatureView;

  private MyScrollView scrollView;
  private RelativeLayout childLayout;
  /**
   * Slot number written into each DeviceQuickInfo; it is cast to byte there, so values above 127
   * wrap, e.g. 200 becomes -56.
   */
  private int quickIndex;

  public AddAirQuickKeyFrg(int quickIndex) {
    this.quickIndex = quickIndex;
  }

  public AddAirQuickKeyFrg() {
  }

  @Override
  public final View createView(LayoutInflater inflater) {
    return inflater.inflate(R.layout.rc_viewpager_layout, null);
  }

  @Override
  protected final void setupViews(View v) {

    scrollView = (MyScrollView) v.findViewById(R.id.sv_views);
    childLayout = (RelativeLayout) v.findViewById(R.id.sv_child);
    // Every child is placed by a top margin derived from the screen height, so the container is
    // given at least that height to keep the bottom row of buttons inside it.
    childLayout.setMinimumHeight(GlobalData.REALSCREEN_HEIGHT);

    // State of the current home's edited device; it only decides what the panel shows, not which
    // key a click inserts.
    RcStateInfo rcStateInfo = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId,
        GlobalData.editHost.mDeviceId);
    //控制板间距
    int panelMargin = (int) ((GlobalData.REALSCREEN_WIDTH - GlobalData.REALSCREEN_WIDTH * 0.94722223f) / 2f);
    //控制板高度
    int controlHeight = (int) (GlobalData.REALSCREEN_HEIGHT * 0.38333333f);
    //圆盘宽高
    int dialHeight = (int) (GlobalData.REALSCREEN_HEIGHT * 0.46313727f);
    int dialWidth = (int) (GlobalData.REALSCREEN_WIDTH * 0.22006641f);
    //圆盘距离底部距离
    int dialButtom = (int) ((GlobalData.REALSCREEN_HEIGHT - dialHeight - panelMargin - controlHeight)
        / 2f);

    //按钮高宽
    int itemSize = (int) (GlobalData.REALSCREEN_WIDTH * 0.19722222f);
    //按钮间隔
    int verticalSpace = (int) ((GlobalData.REALSCREEN_HEIGHT - itemSize * 2 - controlHeight - panelMargin) / 3f);
    // horizontalSpace splits the width left after two buttons and the dial into four gaps: on
    // 1080x1920, itemSize 212 and dialWidth 237 give (1080-424-237)/4 = 104, and verticalSpace is
    // (1920-424-735-28)/3 = 244.
    int horizontalSpace = (int) ((GlobalData.REALSCREEN_WIDTH - itemSize * 2 - dialWidth) / 4f);
    //圆盘左边到屏幕左边距离
    int dialLeft = (int) ((GlobalData.REALSCREEN_WIDTH - dialWidth) / 2f);
    // On 1080x1920: panelMargin 28, controlHeight 735, dialHeight 889, so dialButtom is
    // (1920-889-28-735)/2 = 134 and dialTop is 1920-889-134 = 897. Each int cast truncates, which
    // is why 1920*0.38333333 yields 735, not 736.
    int dialTop = GlobalData.REALSCREEN_HEIGHT - dialHeight - dialButtom;

    int leftX = horizontalSpace;
    int rightX = GlobalData.REALSCREEN_WIDTH - itemSize - horizontalSpace;
    int topY1 = GlobalData.REALSCREEN_HEIGHT - itemSize * 2 - verticalSpace * 2;
    // With the same numbers, topY1 = 1920-424-488 = 1008, topY2 = 1008+212+244 = 1464 and rightX =
    // 1080-212-104 = 764, leaving verticalSpace below the lower row.
    int topY2 = topY1 + itemSize + verticalSpace;

    LayoutInflater inflater = activity.getLayoutInflater();
    // Each button is the root of its own inflated layout; onClick switches on the clicked view's
    // id, so each layout's root must carry the id tested there, or a click only finishes the
    // activity.
    View btn_switch = inflater.inflate(R.layout.irlib_ac_switch_btn, null);
    View btn_model = inflater.inflate(R.layout.irlib_ac_model_btn, null);
    View btn_wind_dir = inflater.inflate(R.layout.irlib_ac_winddir_btn, null);
    View btn_wind_speed = inflater.inflate(R.layout.irlib_ac_windspeed_btn, null);

    View panelView = inflater.inflate(R.layout.irlib_ac_panel_view, null);

    // The temperature dial; it receives both the touch listener and the click listener at the end
    // of setupViews.
    View buttenLayout = inflater.inflate(R.layout.irlib_ac_temperature_btn, null);

    temperatureView = (TextView) panelView.findViewById(R.id.irlib_tv_temperature);
    windDirView = (ImageView) panelView.findViewById(R.id.irlib_iv_winddir);
    windSpeedView = (ImageView) panelView.findViewById(R.id.irlib_iv_windspeed);
    modelView = (ImageView) panelView.findViewById(R.id.irlib_iv_model);

    // In this state the temperature reads as dashes plus the unit letter and all three icons stay
    // empty.
    if (rcStateInfo.mAcPowerState == 1) {//关机
      temperatureView.setText("--" + getString(R.string.text_irlib_temperature_letter));
      windSpeedView.setBackgroundDrawable(null);
      windDirView.setBackgroundDrawable(null);
      modelView.setBackgroundDrawable(null);
    } else {
      temperatureView.setText(rcStateInfo.mAcTemperature + getString(R.string.text_irlib_temperature_letter));
      windSpeedView.setBackgroundDrawable(null);
      windDirView.setBackgroundDrawable(null);
      // Clearing before the switches means a mode, direction or speed outside the listed cases
      // leaves its icon blank rather than keeping an earlier drawable.
      modelView.setBackgroundDrawable(null);
      switch (rcStateInfo.mAcMode) {
        case 0:
          modelView.setBackgroundResource(R.drawable.irlib_ac_model_auto);
          break;
        case 1:
          modelView.setBackgroundResource(R.drawable.irlib_ac_model_cold);
          break;
        case 2:
          modelView.setBackgroundResource(R.drawable.irlib_ac_model_wet);
          break;
        case 3:
          modelView.setBackgroundResource(R.drawable.irlib_ac_model_wind);
          break;
        case 4:
          modelView.setBackgroundResource(R.drawable.irlib_ac_model_heat);
          break;
        default:
          break;
      }

      switch (rcStateInfo.mAcDirection) {
        case 0:
          windDirView.setBackgroundResource(R.drawable.irlib_ac_dir_auto);
          break;
        case 1:
          windDirView.setBackgroundResource(R.drawable.irlib_ac_dir_1);
          break;
        case 2:
          windDirView.setBackgroundResource(R.drawable.irlib_ac_dir_2);
          break;
        case 3:
          windDirView.setBackgroundResource(R.drawable.irlib_ac_dir_3);
          break;
        case 4:
          windDirView.setBackgroundResource(R.drawable.irlib_ac_dir_4);
          break;
        default:
          break;
      }

      switch (rcStateInfo.mAcSpeed) {
        case 0:
          windSpeedView.setBackgroundResource(R.drawable.irlib_ac_wind_speed_auto);
          break;
        case 1:
          windSpeedView.setBackgroundResource(R.drawable.irlib_ac_wind_speed1);
          break;
        case 2:
          windSpeedView.setBackgroundResource(R.drawable.irlib_ac_wind_speed2);
          break;
        case 3:
          windSpeedView.setBackgroundResource(R.drawable.irlib_ac_wind_speed3);
          break;
        default:
          break;
      }
    }

    btn_switch.setOnClickListener(this);
    btn_model.setOnClickListener(this);
    btn_wind_dir.setOnClickListener(this);
    btn_wind_speed.setOnClickListener(this);

    // One Paint is reused only to measure label widths; its text size is set to each label's size
    // before measuring, since measureText depends on it.
    Paint paint = new Paint();

    // switch 标签
    final TextView tvSwtich = new TextView(getActivity());
    tvSwtich.setText(getActivity().getString(R.string.text_irlib_label_switch));
    tvSwtich.setTextColor(getResources().getColor(R.color.ios7_gray));
    tvSwtich.setSingleLine(true);
    paint.setTextSize(tvSwtich.getTextSize());
    int temHeight = tvSwtich.getLineHeight();
    int sW = (int) paint.measureText(tvSwtich.getText().toString());
    // Centers the label under the left column and puts its top half a line below the button; a
    // label wider than itemSize gives a smaller offset and reaches left of the button.
    int sPx = (int) ((itemSize - sW) / 2f) + horizontalSpace;
    int sPy = (int) (topY1 + itemSize + temHeight / 2f);

    // 模式 标签
    final TextView tvModel = new TextView(getActivity());
    tvModel.setText(getActivity().getString(R.string.text_irlib_label_model));
    tvModel.setTextColor(getResources().getColor(R.color.ios7_gray));
    tvModel.setSingleLine(true);
    paint.setTextSize(tvModel.getTextSize());
    int mH = tvModel.getLineHeight();
    sW = (int) paint.measureText(tvModel.getText().toString());
    int mPx = (int) ((itemSize - sW) / 2f) + horizontalSpace;
    int mPy = (int) (topY2 + itemSize + mH / 2f);

    // 风向标签
    final TextView tvWindDir = new TextView(getActivity());
    tvWindDir.setText(getActivity().getString(R.string.text_irlib_label_manual_wind_dir));
    tvWindDir.setTextColor(Color.BLACK);
    tvWindDir.setSingleLine(true);
    paint.setTextSize(tvWindDir.getTextSize());
    int d_H = tvWindDir.getLineHeight();
    sW = (int) paint.measureText(tvWindDir.getText().toString());
    // Same centering as the left labels, but relative to the right column at rightX.
    int d_Px = (int) ((itemSize - sW) / 2f) + rightX;
    int d_Py = (int) ((topY1 + itemSize + d_H / 2f));

    // 风速
    TextView tvWindSpeed = new TextView(getActivity());
    tvWindSpeed.setText(getActivity().getString(R.string.text_irlib_label_manual_wind_speed));
    tvWindSpeed.setTextColor(getResources().getColor(R.color.ios7_gray));
    tvWindSpeed.setSingleLine(true);
    paint.setTextSize(tvWindSpeed.getTextSize());
    int w_H = tvWindSpeed.getLineHeight();
    sW = (int) paint.measureText(tvWindSpeed.getText().toString());
    int w_Px = (int) ((itemSize - sW) / 2f) + rightX;
    int w_Py = (int) ((topY2 + itemSize + w_H / 2f));

    RelativeLayout.LayoutParams lp_panel = new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, controlHeight);
    // The panel spans the width minus panelMargin on each side and starts panelMargin from the
    // top; its height is part of the sums used above for the dial and button spacing.
    lp_panel.setMargins(panelMargin, panelMargin, panelMargin, 0);

    RelativeLayout.LayoutParams lp_swtich_btn = new RelativeLayout.LayoutParams(itemSize, itemSize);
    // These children get no alignment rules, so their left and top margins act as absolute
    // coordinates inside childLayout.
    lp_swtich_btn.setMargins(leftX, topY1, 0, 0);

    RelativeLayout.LayoutParams lp_model_btn = new RelativeLayout.LayoutParams(itemSize, itemSize);
    lp_model_btn.setMargins(leftX, topY2, 0, 0);

    RelativeLayout.LayoutParams lp_dir_btn = new RelativeLayout.LayoutParams(itemSize, itemSize);
    lp_dir_btn.setMargins(rightX, topY1, 0, 0);

    RelativeLayout.LayoutParams lp_win_speed_btn = new RelativeLayout.LayoutParams(itemSize, itemSize);
    lp_win_speed_btn.setMargins(rightX, topY2, 0, 0);

    RelativeLayout.LayoutParams butLP = new RelativeLayout.LayoutParams(dialWidth, dialHeight);
    butLP.setMargins(dialLeft, dialTop, 0, 0);

    RelativeLayout.LayoutParams swLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    swLP.setMargins(sPx, sPy, 0, 0);

    RelativeLayout.LayoutParams modelLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    modelLP.setMargins(mPx, mPy, 0, 0);

    RelativeLayout.LayoutParams windDirLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    windDirLP.setMargins(d_Px, d_Py, 0, 0);

    RelativeLayout.LayoutParams windSpeedLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    windSpeedLP.setMargins(w_Px, w_Py, 0, 0);

    final RelativeLayout.LayoutParams temLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    scrollView.setVisibility(View.VISIBLE);
    childLayout.setVisibility(View.VISIBLE);
    // Clearing first keeps a second setupViews call from stacking a duplicate set of views.
    childLayout.removeAllViews();
    childLayout.addView(panelView, lp_panel);
    childLayout.addView(btn_switch, lp_swtich_btn);
    childLayout.addView(btn_model, lp_model_btn);
    childLayout.addView(btn_wind_dir, lp_dir_btn);
    childLayout.addView(btn_wind_speed, lp_win_speed_btn);
    childLayout.addView(tvSwtich, swLP);
    childLayout.addView(tvModel, modelLP);
    childLayout.addView(tvWindDir, windDirLP);
    childLayout.addView(tvWindSpeed, windSpeedLP);

    // 温度 标签
    final TextView tvTem = new TextView(getActivity());
    tvTem.setText(getString(R.string.text_temperature));
    tvTem.setTextColor(getResources().getColor(R.color.ios7_gray));
    tvTem.setSingleLine(true);
    paint.setTextSize(tvTem.getTextSize());

    int p_H = tvTem.getLineHeight();
    // Centers the label on the dial, horizontally by its measured width and vertically by half its
    // line height; with dialTop 897 and dialHeight 889 the dial's middle is at 1341.5.
    int temPx = (int) ((dialWidth - (int) paint.measureText(tvTem.getText().toString())) / 2f)
        + dialLeft;
    int temPy = (int) (dialTop + dialHeight / 2f - p_H / 2f);

    temLP.setMargins(temPx, temPy, 0, 0);
    // The dial is added before its label so the label draws over it, as later children draw on
    // top.
    childLayout.addView(buttenLayout, butLP);
    childLayout.addView(tvTem, temLP);

    View touchView = buttenLayout;
    // The touch listener gets this fragment and the dial; the click listener set next is what
    // writes the plus or minus key based on tempUp.
    touchView.setOnTouchListener(new AddAirQuickKeyTouchListener(this, touchView));
    touchView.setOnClickListener(this);
  }

  /**
   * In onClick only 1 selects AIR_TEMP_PLUS; 0 or any other value selects AIR_TEMP_MINUS. Nothing
   * in this class assigns it, so it starts at 0.
   */
  int tempUp;// 0 down 1 up

  @Override
  public void onClick(View v) {
    DeviceQuickInfo deviceQuickInfo;
    switch (v.getId()) {
      case R.id.switch_imgv:
        // The key code is the enum ordinal, so reordering AirKeyType constants changes the stored
        // key; every DeviceQuickInfo in this class passes 0 as the first argument.
        deviceQuickInfo = new DeviceQuickInfo(0, (byte) quickIndex, (byte) AirKeyType.AIR_SWITCH.ordinal());
        GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId,
            GlobalData.editHost.mDeviceId,
            ActionFullType.INSERT, deviceQuickInfo);
        break;
      case R.id.btn_model:
        deviceQuickInfo = new DeviceQuickInfo(0, (byte) quickIndex, (byte) AirKeyType.AIR_MODE.ordinal());
        GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId,
            GlobalData.editHost.mDeviceId,
            ActionFullType.INSERT, deviceQuickInfo);
        break;
      case R.id.btn_winddir:
        deviceQuickInfo = new DeviceQuickInfo(0, (byte) quickIndex, (byte) AirKeyType.AIR_WIN_DIR.ordinal());
        GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId,
            GlobalData.editHost.mDeviceId,
            ActionFullType.INSERT, deviceQuickInfo);
        break;
      case R.id.btn_windspeed:
        deviceQuickInfo = new DeviceQuickInfo(0, (byte) quickIndex, (byte) AirKeyType.AIR_WIN_SPEED.ordinal());
        GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId,
            GlobalData.editHost.mDeviceId,
            ActionFullType.INSERT, deviceQuickInfo);
        break;
      case R.id.btn_tem:
        if (tempUp == 1) {
          deviceQuickInfo = new DeviceQuickInfo(0, (byte) quickIndex, (byte) AirKeyType.AIR_TEMP_PLUS.ordinal());
          GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId,
              GlobalData.editHost.mDeviceId,
              ActionFullType.INSERT, deviceQuickInfo);
        } else {
          deviceQuickInfo = new DeviceQuickInfo(0, (byte) quickIndex, (byte) AirKeyType.AIR_TEMP_MINUS.ordinal());
          GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId,
              GlobalData.editHost.mDeviceId,
              ActionFullType.INSERT, deviceQuickInfo);
        }
        break;
      default:
        break;
    }
    // Runs after every click, including ids matching no case, so any view using this listener
    // closes the screen whether or not a key was inserted.
    activity.finish();
  }


  @Override
  public final void initData() {

  }
}
