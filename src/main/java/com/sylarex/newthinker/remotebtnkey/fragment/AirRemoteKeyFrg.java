/*
 * Shows an air-conditioner remote panel and sends control commands for it. setupViews reads the
 * remote's state object from the global library handle, then builds the panel, four buttons, their
 * labels and a temperature pad, placing each at pixel margins computed from the real screen size.
 * Each click in onClick changes a field of that shared state in place, redraws the panel through
 * applyRcState, and records ctrlType and ctrlValue for the command. It then passes the state to
 * LibRcCodeUtil.sendAcCtrl, unless mFileId is 0. When mAcPowerState is 1 the panel shows dashes
 * and no icons.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.LibRcCodeUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.MyScrollView;
import com.gl.RcStateInfo;

import java.util.List;

@SuppressLint("ValidFragment")
public class AirRemoteKeyFrg extends BaseFragment {
    private MyScrollView scrollView;
    private TextView temperatureView;
    private ImageView windSpeedView;
    private ImageView windDirView;
    private ImageView modelView;
    /**
     * Set by each onClick branch and passed to sendAcCtrl: 1 only when the temperature button
     * raises, 0 in every other branch that sets it.
     */
    private int ctrlValue;
    /**
     * Command kind passed to sendAcCtrl, chosen per button in onClick: 0 switch, 1 mode, 2
     * temperature, 3 wind speed, 4 wind direction.
     */
    private int ctrlType;
    /*
     * 1：短按自增，2：短按自减
     */
    int tempMode;
    /**
     * Fetched once in setupViews and changed in place by onClick, so the panel, the bounds checks
     * and the sent command all read this one object.
     */
    private RcStateInfo rcState;
    boolean isHomeAdmin;
    List<String> stringList;
    private CommonToolbar toolbar;
    private RelativeLayout childLayout;

    /**
     * setupViews sets the title and right-click handler on this toolbar, so it must be supplied
     * before the views are set up.
     */
    public AirRemoteKeyFrg(CommonToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public AirRemoteKeyFrg() {
        super();
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        // Inflated with no parent; the layout's own root sizing applies, not a container's.
        return inflater.inflate(R.layout.rc_viewpager_layout, null);
    }

    @Override
    protected final void setupViews(View view) {
        scrollView = (MyScrollView) view.findViewById(R.id.sv_views);
        childLayout = (RelativeLayout)  view.findViewById(R.id.sv_child);

        // Reads the edited host and current home from GlobalData, so both must be set before this
        // fragment is shown.
        toolbar.setMainTitle(GlobalData.editHost.mName);
        childLayout.setMinimumHeight(GlobalData.REALSCREEN_HEIGHT);
        isHomeAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        toolbar.setRightClick(new AirRightListener(this));
        // The returned state drives the initial display below and is the object every click
        // mutates.
        rcState = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);

        // Sizes are fixed fractions of the real screen; for a 1000x2000 screen this gives a panel
        // 766 high, a pad 846 high and 200 wide, and buttons 197 square.
        int acSideHeight = (int) (0.38333333f * GlobalData.REALSCREEN_HEIGHT);
        int acBottomHeight = (int) (0.42313725f * GlobalData.REALSCREEN_HEIGHT);

        int acBottomWidth = (int) (0.20006642f * GlobalData.REALSCREEN_WIDTH);
        int                acSmallSize = (int) (0.19722222f * GlobalData.REALSCREEN_WIDTH);

        // Side margin of the panel, half of what remains after a 0.947-wide panel; for width 1000
        // it is (1000 - 947.2) / 2, about 26.
        int    acPanelTopMargin = (int) ((GlobalData.REALSCREEN_WIDTH - 0.94722223f
                * GlobalData.REALSCREEN_WIDTH) / 2);  //边

        // Horizontal gap for the button columns; for width 1000 and button 197 it is (1000 - 591)
        // / 4 = 102, and the right column mirrors it at 1000 - 197 - 102 = 701.
        int           acLeftMargin = (int) ((GlobalData.REALSCREEN_WIDTH - acSmallSize * 2 - acSmallSize) / 4f);
        // Vertical gap that, after two button rows and the panel, leaves equal space; for 2000
        // high it is (2000 - 394 - 766 - 26) / 3 = 271.
        int           acUpMargin = (int) ((GlobalData.REALSCREEN_HEIGHT - 2 * acSmallSize - acSideHeight - acPanelTopMargin) / 3f);

        // Centers the pad horizontally; for width 1000 the pad starts at (1000 - 200) / 2 = 400.
        int acBottomLeftMargin    = (int) ((GlobalData.REALSCREEN_WIDTH - acBottomWidth) / 2f);
        // Centers the pad vertically between the panel's bottom and the screen's bottom: 2000 -
        // 846 - (2000 - 846 - 26 - 766) / 2 = 973, leaving 181 above and below it.
        int acBottomTopMargin    = GlobalData.REALSCREEN_HEIGHT - acBottomHeight - (GlobalData.REALSCREEN_HEIGHT - acBottomHeight - acPanelTopMargin - acSideHeight) / 2;
        // First button row top, 2000 - 394 - 542 = 1064 in the example, so that the second row at
        // 1064 + 197 + 271 = 1532 ends exactly 271 above the screen's bottom.
        int switchLabelTxtTopMargin   = GlobalData.REALSCREEN_HEIGHT - 2 * acSmallSize - 2 * acUpMargin;
        int modelLabelTxtTopMargin    = switchLabelTxtTopMargin + acSmallSize + acUpMargin;
        // Same formula as the switch row, so the direction and switch buttons share a row, as do
        // speed and model.
        int winddirLabelTxtTopMargin  = GlobalData.REALSCREEN_HEIGHT - 2 * acSmallSize - 2 * acUpMargin;
        int windspeedLabelTxtTopMargin = winddirLabelTxtTopMargin + acSmallSize + acUpMargin;

        LayoutInflater inflater = activity.getLayoutInflater();
        View          sysbarRoot    = inflater.inflate(R.layout.irlib_ac_panel_view, null);
        View          switchview    = inflater.inflate(R.layout.irlib_ac_switch_btn, null);
        View modelview    = inflater.inflate(R.layout.irlib_ac_model_btn, null);
        View          dirview       = inflater.inflate(R.layout.irlib_ac_winddir_btn, null);
        View          speedview     = inflater.inflate(R.layout.irlib_ac_windspeed_btn, null);
        View          accbottomview = inflater.inflate(R.layout.irlib_ac_temperature_btn, null);

        temperatureView = (TextView) sysbarRoot.findViewById(R.id.irlib_tv_temperature);
        windDirView = (ImageView) sysbarRoot.findViewById(R.id.irlib_iv_winddir);
        windSpeedView = (ImageView) sysbarRoot.findViewById(R.id.irlib_iv_windspeed);
        modelView = (ImageView) sysbarRoot.findViewById(R.id.irlib_iv_model);

        // A power state of 1 hides the values: dashes for temperature and no mode, direction or
        // speed icons.
        if (rcState.mAcPowerState == 1) {
            temperatureView.setText("--" + getString(R.string.text_irlib_temperature_letter));
            windDirView.setBackgroundDrawable(null);
            windSpeedView.setBackgroundDrawable(null);
            modelView.setBackgroundDrawable(null);
        } else {
            temperatureView.setText(rcState.mAcTemperature + getString(R.string.text_irlib_temperature_letter));
            applyRcState(rcState, modelView, windDirView, windSpeedView);
        }

        // All four buttons route their clicks to this fragment's onClick, which tells them apart
        // by view id.
        switchview.setOnClickListener(this);
        modelview.setOnClickListener(this);
        dirview.setOnClickListener(this);
        speedview.setOnClickListener(this);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, acSideHeight);
        // The panel spans the width minus the side margin on each side, at the same margin from
        // the top.
        layoutParams.setMargins(acPanelTopMargin, acPanelTopMargin, acPanelTopMargin, 0);
        RelativeLayout.LayoutParams switchlayoutParams = new RelativeLayout.LayoutParams(
                acSmallSize, acSmallSize);
        switchlayoutParams.setMargins(acLeftMargin, switchLabelTxtTopMargin, 0, 0);

        RelativeLayout.LayoutParams modellayoutParams = new RelativeLayout.LayoutParams(
                acSmallSize, acSmallSize);
        modellayoutParams.setMargins(acLeftMargin, modelLabelTxtTopMargin, 0, 0);

        RelativeLayout.LayoutParams dirlayoutParams = new RelativeLayout.LayoutParams(
                acSmallSize, acSmallSize);
        // Same top as winddirLabelTxtTopMargin, written out in place.
        dirlayoutParams.setMargins(GlobalData.REALSCREEN_WIDTH - acSmallSize - acLeftMargin, GlobalData.REALSCREEN_HEIGHT - acUpMargin - acUpMargin - acSmallSize * 2, 0, 0);

        RelativeLayout.LayoutParams speedlayoutParams = new RelativeLayout.LayoutParams(
                acSmallSize, acSmallSize);
        // Adds one button and one gap to the row above, equal to windspeedLabelTxtTopMargin.
        speedlayoutParams.setMargins(GlobalData.REALSCREEN_WIDTH - acSmallSize - acLeftMargin, GlobalData.REALSCREEN_HEIGHT - acUpMargin - acUpMargin - acSmallSize * 2 + acSmallSize + acUpMargin, 0, 0);

        RelativeLayout.LayoutParams accbottomlayoutParams = new RelativeLayout.LayoutParams(
                acBottomWidth,
                acBottomHeight);
        accbottomlayoutParams.setMargins(acBottomLeftMargin, acBottomTopMargin, 0, 0);
        RelativeLayout.LayoutParams txtlayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Used only to measure label widths; its text size is reset from each TextView before
        // measuring so the width matches that label.
        Paint txtPaint = new Paint();
        //开关
        TextView switchtxt = new TextView(getActivity());
        switchtxt.setText(getActivity().getString(R.string.text_irlib_label_switch));
        switchtxt.setTextColor(getResources().getColor(R.color.ios7_gray));
        switchtxt.setSingleLine(true);
        txtPaint.setTextSize(switchtxt.getTextSize());
        int swLineHeight = switchtxt.getLineHeight();
        int swWidth = (int) txtPaint.measureText(switchtxt.getText().toString());
        // Centers the label under its button: for a 60-pixel label under a 197 button at 102 it is
        // (197 - 60) / 2 + 102 = 170.
        int swleftmargin = (int) ((acSmallSize - swWidth) / 2f) + acLeftMargin;

        // Places the label half a line below the button's bottom edge.
        int swMargintop = (int) (switchLabelTxtTopMargin + acSmallSize + swLineHeight / 2f);

        TextView modeltxt = new TextView(getActivity());
        modeltxt.setText(getActivity().getString(R.string.text_irlib_label_model));
        modeltxt.setTextColor(getResources().getColor(R.color.ios7_gray));
        modeltxt.setSingleLine(true);
        txtPaint.setTextSize(modeltxt.getTextSize());
        int mlLineHeight = modeltxt.getLineHeight();
        int mlWidth = (int) txtPaint.measureText(modeltxt.getText().toString());
        int mlleftmargin = (int) ((acSmallSize - mlWidth) / 2f) + acLeftMargin;

        int mlMargintop = (int) (modelLabelTxtTopMargin + acSmallSize + mlLineHeight / 2f);

        TextView winddirtxt = new TextView(getActivity());
        winddirtxt.setText(getActivity().getString(R.string.text_irlib_label_manual_wind_dir));
        winddirtxt.setTextColor(getResources().getColor(R.color.ios7_gray));
        winddirtxt.setSingleLine(true);
        txtPaint.setTextSize(winddirtxt.getTextSize());
        int wdLineHeight = winddirtxt.getLineHeight();
        int wdWidth = (int) txtPaint.measureText(winddirtxt.getText().toString());
        // Same centering as the left labels, offset to the right column at REALSCREEN_WIDTH -
        // acSmallSize - acLeftMargin.
        int wdleftmargin = (int) ((acSmallSize - wdWidth) / 2f) + GlobalData.REALSCREEN_WIDTH - acSmallSize - acLeftMargin;

        int wdMargintop = (int) (winddirLabelTxtTopMargin + acSmallSize + wdLineHeight / 2f);

        TextView windspeedtxt = new TextView(getActivity());
        windspeedtxt.setText(getActivity().getString(R.string.text_irlib_label_manual_wind_speed));
        windspeedtxt.setTextColor(getResources().getColor(R.color.ios7_gray));
        windspeedtxt.setSingleLine(true);
        txtPaint.setTextSize(windspeedtxt.getTextSize());
        int wsLineHeight = windspeedtxt.getLineHeight();
        int wsWidth = (int) txtPaint.measureText(windspeedtxt.getText().toString());
        int wsleftmargin = (int) ((acSmallSize - wsWidth) / 2f) + GlobalData.REALSCREEN_WIDTH - acSmallSize - acLeftMargin;

        int wsMargintop = (int) (windspeedLabelTxtTopMargin + acSmallSize + wsLineHeight / 2f);

        scrollView.setVisibility(View.VISIBLE);
        childLayout.setVisibility(View.VISIBLE);
        // Clears earlier children so that setting up the views again does not stack a second copy
        // of the panel.
        childLayout.removeAllViews();
        // Add order sets drawing order; views added later draw on top of earlier ones.
        childLayout.addView(sysbarRoot, layoutParams);
        childLayout.addView(switchview, switchlayoutParams);
        childLayout.addView(modelview, modellayoutParams);
        childLayout.addView(dirview, dirlayoutParams);
        childLayout.addView(speedview, speedlayoutParams);

        txtlayoutParams.setMargins(swleftmargin, swMargintop, 0, 0);
        childLayout.addView(switchtxt, txtlayoutParams);
        // Each label gets its own params object, because a view keeps the params it was added with
        // and reusing one would move the earlier label too.
        txtlayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        txtlayoutParams.setMargins(mlleftmargin, mlMargintop, 0, 0);
        childLayout.addView(modeltxt, txtlayoutParams);
        txtlayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        txtlayoutParams.setMargins(wdleftmargin, wdMargintop, 0, 0);
        childLayout.addView(winddirtxt, txtlayoutParams);
        txtlayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        txtlayoutParams.setMargins(wsleftmargin, wsMargintop, 0, 0);
        childLayout.addView(windspeedtxt, txtlayoutParams);
        txtlayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView ulLabelTxt = new TextView(getActivity());
        ulLabelTxt.setText(getString(R.string.text_temperature));
        ulLabelTxt.setTextColor(getResources().getColor(R.color.ios7_gray));
        ulLabelTxt.setSingleLine(true);
        txtPaint.setTextSize(ulLabelTxt.getTextSize());
        int ultxtLineHeight = ulLabelTxt.getLineHeight();
        int ulltxtWidth = (int) txtPaint.measureText(ulLabelTxt.getText().toString());
        // Centers the temperature label horizontally within the pad's width.
        int ullleftmargin = (int) ((acBottomWidth - ulltxtWidth) / 2f) + acBottomLeftMargin;

        // Centers the label vertically on the pad: pad top plus half the pad height minus half a
        // line.
        int ulltxtMargintop = (int) (acBottomTopMargin + acBottomHeight / 2f - ultxtLineHeight / 2f);
        txtlayoutParams.setMargins(ullleftmargin, ulltxtMargintop, 0, 0);

        childLayout.addView(accbottomview, accbottomlayoutParams);
        // Added after the pad so the label draws over it.
        childLayout.addView(ulLabelTxt, txtlayoutParams);
        //触控板温度模块
        accbottomview.setOnTouchListener(new AirTemperatureTouchListener(this, accbottomview));
        accbottomview.setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    /**
     * Clears all three icons first, so an out-of-range value leaves its icon blank rather than
     * showing the previous one; mode and direction map 0 to 4, speed 0 to 3, the same ranges
     * onClick cycles through.
     */
    private static void applyRcState(RcStateInfo rcState, ImageView modelView, ImageView windDirView, ImageView windSpeedView) {
        windDirView.setBackgroundDrawable(null);
        windSpeedView.setBackgroundDrawable(null);
        modelView.setBackgroundDrawable(null);

        //apply AC model
        switch (rcState.mAcMode) {
            //auto
            case 0:
                modelView.setBackgroundResource(R.drawable.irlib_ac_model_auto);
                break;
            //cold
            case 1:
                modelView.setBackgroundResource(R.drawable.irlib_ac_model_cold);
                break;
            //wet
            case 2:
                modelView.setBackgroundResource(R.drawable.irlib_ac_model_wet);
                break;
            //wind
            case 3:
                modelView.setBackgroundResource(R.drawable.irlib_ac_model_wind);
                break;
            //hot
            case 4:
                modelView.setBackgroundResource(R.drawable.irlib_ac_model_heat);
                break;
            default:
                break;
        }

        //apply AC dir
        switch (rcState.mAcDirection) {
            //auto
            case 0:
                windDirView.setBackgroundResource(R.drawable.irlib_ac_dir_auto);
                break;
            //1
            case 1:
                windDirView.setBackgroundResource(R.drawable.irlib_ac_dir_1);
                break;
            //2
            case 2:
                windDirView.setBackgroundResource(R.drawable.irlib_ac_dir_2);
                break;
            //3
            case 3:
                windDirView.setBackgroundResource(R.drawable.irlib_ac_dir_3);
                break;
            //4
            case 4:
                windDirView.setBackgroundResource(R.drawable.irlib_ac_dir_4);
                break;
            default:
                break;
        }

        //apply AC speed
        switch (rcState.mAcSpeed) {
            //auto
            case 0:
                windSpeedView.setBackgroundResource(R.drawable.irlib_ac_wind_speed_auto);
                break;
            //1
            case 1:
                windSpeedView.setBackgroundResource(R.drawable.irlib_ac_wind_speed1);
                break;
            //2
            case 2:
                windSpeedView.setBackgroundResource(R.drawable.irlib_ac_wind_speed2);
                break;
            //3
            case 3:
                windSpeedView.setBackgroundResource(R.drawable.irlib_ac_wind_speed3);
                break;
            default:
                break;
        }
    }

    /**
     * 调节空调的温度和更新对应状态的显示
     *
     * @param value = 1 升高温度； value = 2降低温度
     * @param tempTxt
     */
    private void adjustTemperature(int value, TextView tempTxt) {
        // No bounds here; onClick keeps the temperature within 16 to 30 before calling, and any
        // value other than 1 or 2 only refreshes the text.
        switch (value) {
            case 1:
                rcState.mAcTemperature += 1;
                break;
            case 2:
                rcState.mAcTemperature -= 1;
                break;
            default:
                break;
        }
        tempTxt.setText(rcState.mAcTemperature + getString(R.string.text_irlib_temperature_letter));
    }

    @Override
    public void onClick(View v) {
        // Mode, direction and speed advance and wrap in state even while power state is 1; only
        // the redraw is skipped then, so the icons show the new values once power state changes.
        switch (v.getId()) {
            //设置模式
            case R.id.btn_model:
                // Cycles 0 to 4 and back to 0, for example 4 becomes 0 and 2 becomes 3.
                if (rcState.mAcMode == 4) {
                    rcState.mAcMode = 0;
                } else {
                    rcState.mAcMode += 1;
                }
                if (rcState.mAcPowerState != 1) {
                    applyRcState(rcState, modelView, windDirView, windSpeedView);
                }
                ctrlValue = 0;
                ctrlType = 1;
                break;
            //温度调节
            case R.id.btn_tem:
                // With power state 1 the temperature button returns before any command is sent;
                // every other button still sends.
                if (rcState.mAcPowerState == 1) {
                    return;
                }
                //短按升温
                if (tempMode == 1) {
                    // At 30 the value stays, but ctrlValue 1 and ctrlType 2 are still set, so a
                    // raise command goes out unchanged.
                    if (rcState.mAcTemperature < 30) {
                        adjustTemperature(1, temperatureView);
                    }
                    ctrlValue = 1;
                } else if (tempMode == 2) {
                    //短按降温
                    if (rcState.mAcTemperature > 16) {
                        adjustTemperature(2, temperatureView);
                    }
                    ctrlValue = 0;
                }
                ctrlType = 2;
                break;
            case R.id.switch_imgv:
                // Toggles power state between 1 and 0; moving to 0 redraws the stored temperature
                // and icons, moving to 1 blanks them.
                if (rcState.mAcPowerState == 1) {
                    rcState.mAcPowerState = 0;
                    temperatureView.setText(rcState.mAcTemperature + getString(R.string.text_irlib_temperature_letter));
                    applyRcState(rcState, modelView, windDirView, windSpeedView);
                } else {
                    rcState.mAcPowerState = 1;
                    temperatureView.setText("--" + getString(R.string.text_irlib_temperature_letter));
                    windDirView.setBackgroundDrawable(null);
                    windSpeedView.setBackgroundDrawable(null);
                    modelView.setBackgroundDrawable(null);
                }
                ctrlValue = 0;
                ctrlType = 0;
                break;
            case R.id.btn_winddir:
                // Direction wraps after 4, matching the five icons applyRcState knows.
                if (rcState.mAcDirection == 4) {
                    rcState.mAcDirection = 0;
                } else {
                    rcState.mAcDirection += 1;
                }
                if (rcState.mAcPowerState != 1) {
                    applyRcState(rcState, modelView, windDirView, windSpeedView);
                }
                ctrlValue = 0;
                ctrlType = 4;
                break;
            case R.id.btn_windspeed:
                // Speed wraps after 3, matching the four speed icons.
                if (rcState.mAcSpeed == 3) {
                    rcState.mAcSpeed = 0;
                } else {
                    rcState.mAcSpeed += 1;
                }
                if (rcState.mAcPowerState != 1) {
                    applyRcState(rcState, modelView, windDirView, windSpeedView);
                }
                ctrlValue = 0;
                ctrlType = 3;
                break;
            // An id matching no case leaves ctrlType and ctrlValue from the previous click, and
            // the command below is still sent with them.
            default:
                break;
        }
        // A zero mFileId stops the send with a toast, but the in-memory state has already changed;
        // otherwise the whole state, command kind and value go to sendAcCtrl with the current home
        // and device ids.
        if (rcState.mFileId == 0) {
            ToastUtils.show(activity, R.string.text_ctr_fial_need_updata);
            return;
        }
        //rcState 设置控制状态，发送命令。
        LibRcCodeUtil.sendAcCtrl(activity, rcState, ctrlType, GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ctrlValue);
    }
}
