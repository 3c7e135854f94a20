/*
 * Builds an on-screen air conditioner remote from absolute pixel positions and lets the user
 * change a state object before it is saved as an action. setupViews loads rcState for
 * GlobalData.currentHome and GlobalData.addActionDev. It then lays out a status panel, four
 * function buttons with labels and a temperature control, and registers this fragment for their
 * clicks. onClick changes mode, wind direction, wind speed, temperature or power in rcState and
 * calls applyRcState to redraw the panel icons. A power state of 1 shows a blank panel with "--"
 * for temperature, while the other fields keep changing underneath and reappear when the power
 * state returns to 0.
 */
package com.sylarex.newthinker.action.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.action.AddRemotekeyActionAty;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.MyScrollView;
import com.gl.RcStateInfo;

/**
 * 编辑、添加控制空调的界面
 */
@SuppressLint("ValidFragment")
public class AddAirRemoteKeyFrg extends BaseFragment {

    private MyScrollView scrollView;
    /**
     * Direction of the next temperature press: 1 raises, 2 lowers, and any other value makes a
     * press do nothing. No code in this class assigns it; it is package-visible and is read only
     * in onClick.
     */
    int tempMode;
    AddRemotekeyActionAty actionActivity;
    private RelativeLayout childLayout;
    private byte fromType;
    private TextView temperatureView;
    private ImageView windDirView;
    private ImageView windSpeedView;
    private ImageView modelView;
    private CommonToolbar toolbar;
    private boolean editMode;
    private int editPosition;
    /**
     * State shown and edited by this screen, loaded in setupViews. onClick, applyRcState and
     * changeTemperature read or change its fields directly, so setupViews must run before any
     * click arrives.
     */
    RcStateInfo rcState;

    /**
     * Stores the toolbar whose right-hand button is wired at the end of setupViews, together with
     * the caller's fromType, edit flag and edit position.
     */
    public AddAirRemoteKeyFrg(CommonToolbar toolbar, byte fromType,
                              boolean isEdit, int edPosition) {
        this.toolbar = toolbar;
        this.editMode = isEdit;
        this.editPosition = edPosition;
        this.fromType = fromType;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        // The host must be an AddRemotekeyActionAty; any other activity makes this cast throw
        // ClassCastException.
        actionActivity = (AddRemotekeyActionAty) activity;
        return inflater.inflate(R.layout.rc_viewpager_layout, null);
    }

    @Override
    protected final void setupViews(View view) {
        scrollView = (MyScrollView) view.findViewById(R.id.sv_views);
        childLayout = (RelativeLayout) view.findViewById(R.id.sv_child);
        // Every child below is placed with absolute margins in screen pixels, so the container is
        // made at least one screen tall.
        childLayout.setMinimumHeight(GlobalData.REALSCREEN_HEIGHT);
        // Keyed by the current home and the device chosen for the action; both globals must be set
        // before this fragment is shown.
        rcState = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId);
        TextView switchText;
        TextView modelText;
        TextView windDirText;
        TextView windSpeedText;
        TextView temperatureText;
        // 整个面板宽为屏幕宽94.72%， 高为38.33%， 且在顶部居中
        int panelMarginLeft = (int) ((GlobalData.REALSCREEN_WIDTH - GlobalData.REALSCREEN_WIDTH * 0.94722223f) / 2f);
        // The side margin is reused as the right and top margin. On a 1080-px-wide screen the
        // panel takes about 1023 px, so about 57 px is left and each margin is 28 px.
        int panelMarginRight = panelMarginLeft;
        int panelMarginTop = panelMarginLeft;
        // On a 1920-px-tall screen this is about 736 px.
        int panelHeight = (int) (GlobalData.REALSCREEN_HEIGHT * 0.38333333f);
        // 温度调节键高为屏幕高46.31%，在面板下方的剩余空间中上下居中
        int btnHeight = (int) (GlobalData.REALSCREEN_HEIGHT * 0.46313727f);
        // Height left below the panel, minus the control height, split evenly above and below the
        // control. With 1920 px height, an 889 px control, a 28 px top margin and a panel of about
        // 736 px, this gives about 133 px.
        int btnMarginTop = (int) ((GlobalData.REALSCREEN_HEIGHT - btnHeight
                - panelMarginTop - panelHeight) / 2f);
        // Function buttons are square, about 213 px on a 1080-px-wide screen.
        int imgBtnWidth = (int) (GlobalData.REALSCREEN_WIDTH * 0.19722222f);
        int imgBtnHeight = imgBtnWidth;
        // Treats the row as three button widths with four equal gaps. With 213 px buttons on 1080
        // px this is (1080 - 639) / 4 = 110 px.
        int btnMarginLeft = (int) ((GlobalData.REALSCREEN_WIDTH - 2 * imgBtnWidth - imgBtnWidth) / 4f);
        // 功能键上下之间的间距
        int btnSpacing = (int) ((GlobalData.REALSCREEN_HEIGHT - 2 * imgBtnHeight - panelHeight
                - panelMarginTop) / 3f);
        int switchMarginLeft = btnMarginLeft;
        // This equals panelMarginTop + panelHeight + btnSpacing, because btnSpacing is a third of
        // the height left below the panel: one gap above the first row, one between the rows and
        // one below the second.
        int switchMarginTop = GlobalData.REALSCREEN_HEIGHT - 2 * imgBtnHeight - 2 * btnSpacing;
        int modelMarginLeft = btnMarginLeft;
        // The second row sits one button height plus one gap below the first.
        int modelMarginTop = switchMarginTop + imgBtnHeight + btnSpacing;
        // The right column mirrors the left: same gap from the right edge and the same row tops.
        int winddirMarginLeft = GlobalData.REALSCREEN_WIDTH - imgBtnWidth - btnMarginLeft;
        int winddirMarginTop = GlobalData.REALSCREEN_HEIGHT - 2 * imgBtnHeight - 2 * btnSpacing;
        int winddirWidth = imgBtnWidth;
        int winddirHeight = imgBtnHeight;
        int windspeedMarginLeft = GlobalData.REALSCREEN_WIDTH - imgBtnWidth - btnMarginLeft;
        int windspeedMarginTop = btnSpacing + winddirMarginTop + imgBtnHeight;
        int windspeedWidth = imgBtnWidth;
        int windspeedHeight = windspeedWidth;

        int temCtrlWidth = (int) (GlobalData.REALSCREEN_WIDTH * 0.22006641f);
        // Centred horizontally; unlike the function buttons it is about 22% of the screen width.
        int temCtrlMarginLeft = (int) ((GlobalData.REALSCREEN_WIDTH - temCtrlWidth) / 2f);
        // Leaves btnMarginTop below the control, matching the gap above it.
        int temCtrlMarginTop = GlobalData.REALSCREEN_HEIGHT - btnHeight - btnMarginTop;
        int temCtrlHeight = btnHeight;

        // Each control is inflated without a parent; the LayoutParams built below supply its size
        // and position when it is added.
        LayoutInflater acFlater = activity.getLayoutInflater();
        View airPanel = acFlater.inflate(R.layout.irlib_ac_panel_view, null);
        View switchView = acFlater.inflate(R.layout.irlib_ac_switch_btn, null);
        View modelBtn = acFlater.inflate(R.layout.irlib_ac_model_btn, null);
        View winddirView = acFlater.inflate(R.layout.irlib_ac_winddir_btn, null);
        View windspeedView = acFlater.inflate(R.layout.irlib_ac_windspeed_btn, null);
        View temperatureBtn = acFlater.inflate(R.layout.irlib_ac_temperature_btn, null);

        // The panel widgets are kept in fields because onClick redraws them later.
        temperatureView = (TextView) airPanel.findViewById(R.id.irlib_tv_temperature);
        windDirView = (ImageView) airPanel.findViewById(R.id.irlib_iv_winddir);
        windSpeedView = (ImageView) airPanel.findViewById(R.id.irlib_iv_windspeed);
        modelView = (ImageView) airPanel.findViewById(R.id.irlib_iv_model);

        // Power state 1 is drawn as a blank panel: "--" plus the temperature letter, and no icons.
        if (rcState.mAcPowerState == 1) {
            temperatureView.setText("--" + this.getString(R.string.text_irlib_temperature_letter));
            windDirView.setBackgroundDrawable(null);
            windSpeedView.setBackgroundDrawable(null);
            modelView.setBackgroundDrawable(null);
        } else {
            temperatureView.setText(rcState.mAcTemperature + this.getString(R.string.text_irlib_temperature_letter));
            applyRcState(rcState, modelView, windDirView, windSpeedView);
        }

        // onClick tells these apart by view id, so the root views of these layouts must carry the
        // btn_model, btn_winddir, btn_windspeed and switch_imgv ids.
        switchView.setOnClickListener(this);
        modelBtn.setOnClickListener(this);
        winddirView.setOnClickListener(this);
        windspeedView.setOnClickListener(this);

        // One Paint measures every label. Its text size is reset to each label's size before each
        // measureText call, because the measured width depends on that size.
        Paint mPaint = new Paint();

        switchText = new TextView(getActivity());
        switchText.setText(getActivity().getString(R.string.text_irlib_label_switch));
        switchText.setTextColor(getResources().getColor(R.color.ios7_gray));
        switchText.setSingleLine(true);
        mPaint.setTextSize(switchText.getTextSize());
        int textSwitchWidth = (int) mPaint.measureText(switchText.getText().toString());
        int textSwichHeight = switchText.getLineHeight();
        // Centres the label under its button. A 213 px button with a 60 px label gives an offset
        // of (213 - 60) / 2 = 76 px.
        int switchTextMarginLeft = switchMarginLeft + (int) ((imgBtnWidth - textSwitchWidth) / 2f);
        // Places the label half a line height below the button's bottom edge.
        int switchTextMarginTop = (int) (switchMarginTop + imgBtnHeight + textSwichHeight / 2f);

        modelText = new TextView(getActivity());
        modelText.setText(getActivity().getString(R.string.text_irlib_label_model));
        modelText.setTextColor(getResources().getColor(R.color.ios7_gray));
        modelText.setSingleLine(true);
        mPaint.setTextSize(modelText.getTextSize());
        int textModelWidth = (int) mPaint.measureText(modelText.getText().toString());
        int textModelHeight = modelText.getLineHeight();
        int modelTextMarginLeft = modelMarginLeft + (int) ((imgBtnWidth - textModelWidth) / 2f);
        int modelTextMarginTop = (int) (modelMarginTop + imgBtnHeight + textModelHeight / 2f);

        windDirText = new TextView(getActivity());
        windDirText.setText(getActivity().getString(R.string.text_irlib_label_manual_wind_dir));
        windDirText.setTextColor(Color.BLACK);
        windDirText.setSingleLine(true);
        mPaint.setTextSize(windDirText.getTextSize());
        int textWindDirWidth = (int) mPaint.measureText(windDirText.getText().toString());
        int textWindDirHeight = windDirText.getLineHeight();
        int winddirTextMarginLeft = winddirMarginLeft + (int) ((imgBtnWidth - textWindDirWidth) / 2f);
        int winddirTextMarginTop = (int) (winddirMarginTop + imgBtnHeight + textWindDirHeight / 2f);

        windSpeedText = new TextView(getActivity());
        windSpeedText.setText(getActivity().getString(R.string.text_irlib_label_manual_wind_speed));
        windSpeedText.setTextColor(getResources().getColor(R.color.ios7_gray));
        windSpeedText.setSingleLine(true);
        mPaint.setTextSize(windSpeedText.getTextSize());
        int textWindSpeedWidth = (int) mPaint.measureText(windSpeedText.getText().toString());
        int textWindSpeedHeight = windSpeedText.getLineHeight();
        int windspeedTextMarginLeft = windspeedMarginLeft + (int) ((imgBtnWidth - textWindSpeedWidth) / 2f);
        int windspeedTextMarginTop = (int) (windspeedMarginTop + imgBtnHeight + textWindSpeedHeight / 2f);

        // The panel spans the full width minus the side margins, has a fixed height, and starts
        // panelMarginTop from the top.
        RelativeLayout.LayoutParams panelLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight);
        panelLayout.setMargins(panelMarginLeft, panelMarginTop, panelMarginRight, 0);

        RelativeLayout.LayoutParams switchLayout = new RelativeLayout.LayoutParams(imgBtnWidth, imgBtnHeight);
        switchLayout.setMargins(switchMarginLeft, switchMarginTop, 0, 0);

        RelativeLayout.LayoutParams modeLayout = new RelativeLayout.LayoutParams(imgBtnWidth, imgBtnHeight);
        modeLayout.setMargins(modelMarginLeft, modelMarginTop, 0, 0);

        RelativeLayout.LayoutParams winddirLayout = new RelativeLayout.LayoutParams(winddirWidth, winddirHeight);
        winddirLayout.setMargins(winddirMarginLeft, winddirMarginTop, 0, 0);

        RelativeLayout.LayoutParams windspeedLayout = new RelativeLayout.LayoutParams(windspeedWidth, windspeedHeight);
        windspeedLayout.setMargins(windspeedMarginLeft, windspeedMarginTop, 0, 0);

        RelativeLayout.LayoutParams temperatureCtrlLayout = new RelativeLayout.LayoutParams(temCtrlWidth, temCtrlHeight);
        temperatureCtrlLayout.setMargins(temCtrlMarginLeft, temCtrlMarginTop, 0, 0);

        RelativeLayout.LayoutParams switchTextLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        switchTextLayout.setMargins(switchTextMarginLeft, switchTextMarginTop, 0, 0);

        RelativeLayout.LayoutParams modelTextLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        modelTextLayout.setMargins(modelTextMarginLeft, modelTextMarginTop, 0, 0);

        RelativeLayout.LayoutParams winddirTextLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        winddirTextLayout.setMargins(winddirTextMarginLeft, winddirTextMarginTop, 0, 0);

        RelativeLayout.LayoutParams windspeedTextLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        windspeedTextLayout.setMargins(windspeedTextMarginLeft, windspeedTextMarginTop, 0, 0);

        RelativeLayout.LayoutParams temperatureTextLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        scrollView.setVisibility(View.VISIBLE);
        childLayout.setVisibility(View.VISIBLE);
        // Clears earlier children so that running setup again does not stack a second set of
        // controls.
        childLayout.removeAllViews();
        // Children are added in drawing order: panel, buttons and their labels, then the
        // temperature control with its label last so the label is drawn on top of it.
        childLayout.addView(airPanel, panelLayout);

        childLayout.addView(switchView, switchLayout);
        childLayout.addView(modelBtn, modeLayout);
        childLayout.addView(winddirView, winddirLayout);
        childLayout.addView(windspeedView, windspeedLayout);

        childLayout.addView(switchText, switchTextLayout);
        childLayout.addView(modelText, modelTextLayout);
        childLayout.addView(windDirText, winddirTextLayout);
        childLayout.addView(windSpeedText, windspeedTextLayout);

        temperatureText = new TextView(getActivity());
        temperatureText.setText(getString(R.string.text_temperature));
        temperatureText.setTextColor(getResources().getColor(R.color.ios7_gray));
        temperatureText.setSingleLine(true);
        mPaint.setTextSize(temperatureText.getTextSize());
        int textTemperatureWidth = (int) mPaint.measureText(temperatureText.getText().toString());
        int textTemperatureHeight = temperatureText.getLineHeight();
        // setMargins above has already copied the control's margins into its LayoutParams, so
        // overwriting these locals moves only the label. The label is centred inside the control;
        // a 237 px control with a 100 px label adds (237 - 100) / 2 = 68 px.
        temCtrlMarginLeft = temCtrlMarginLeft + (int) ((temCtrlWidth - textTemperatureWidth) / 2f);
        // Vertical centre: the control's top, plus half its height, minus half a text line.
        temCtrlMarginTop = (int) (temCtrlMarginTop + temCtrlHeight / 2f - textTemperatureHeight / 2f);
        temperatureTextLayout.setMargins(temCtrlMarginLeft, temCtrlMarginTop, 0, 0);

        childLayout.addView(temperatureBtn, temperatureCtrlLayout);
        childLayout.addView(temperatureText, temperatureTextLayout);

        // Android calls the touch listener before the view's own click handling; onClick then
        // moves the temperature only when tempMode is 1 or 2.
        temperatureBtn.setOnTouchListener(new AcTemperatureTouchListener(this, temperatureBtn));
        temperatureBtn.setOnClickListener(this);

        // Registered after rcState is loaded and all views exist.
        toolbar.setRightClick(new AirRemoteRightListener(this));
    }

    /**
     * Redraws the three panel icons from rcState. All backgrounds are cleared first, so a value
     * outside the known cases leaves that icon blank instead of showing the previous one. Modes
     * and directions cover 0 to 4 and speeds 0 to 3, matching the wrap points in onClick.
     */
    private static void applyRcState(RcStateInfo rcState, ImageView model,
                                     ImageView windDir, ImageView windSpeed) {
        windDir.setBackgroundDrawable(null);
        windSpeed.setBackgroundDrawable(null);
        model.setBackgroundDrawable(null);
        switch (rcState.mAcMode) {
            case 0:
                model.setBackgroundResource(R.drawable.irlib_ac_model_auto);
                break;
            case 1:
                model.setBackgroundResource(R.drawable.irlib_ac_model_cold);
                break;
            case 2:
                model.setBackgroundResource(R.drawable.irlib_ac_model_wet);
                break;
            case 3:
                model.setBackgroundResource(R.drawable.irlib_ac_model_wind);
                break;
            case 4:
                model.setBackgroundResource(R.drawable.irlib_ac_model_heat);
                break;
            default:
                break;
        }

        switch (rcState.mAcDirection) {
            case 0:
                windDir.setBackgroundResource(R.drawable.irlib_ac_dir_auto);
                break;
            case 1:
                windDir.setBackgroundResource(R.drawable.irlib_ac_dir_1);
                break;
            case 2:
                windDir.setBackgroundResource(R.drawable.irlib_ac_dir_2);
                break;
            case 3:
                windDir.setBackgroundResource(R.drawable.irlib_ac_dir_3);
                break;
            case 4:
                windDir.setBackgroundResource(R.drawable.irlib_ac_dir_4);
                break;
            default:
                break;
        }

        switch (rcState.mAcSpeed) {
            case 0:
                windSpeed.setBackgroundResource(R.drawable.irlib_ac_wind_speed_auto);
                break;
            case 1:
                windSpeed.setBackgroundResource(R.drawable.irlib_ac_wind_speed1);
                break;
            case 2:
                windSpeed.setBackgroundResource(R.drawable.irlib_ac_wind_speed2);
                break;
            case 3:
                windSpeed.setBackgroundResource(R.drawable.irlib_ac_wind_speed3);
                break;
            default:
                break;
        }
    }

    /**
     * Type 1 adds one degree, type 2 subtracts one, and any other type leaves the value unchanged;
     * the text is rewritten in every case. There is no range check here, because onClick only
     * raises below 30 and only lowers above 16.
     */
    private void changeTemperature(int type, TextView mTemperatureText) {
        switch (type) {
            case 1:
                rcState.mAcTemperature++;
                break;
            case 2:
                rcState.mAcTemperature--;
                break;
            default:
                break;
        }
        mTemperatureText.setText(rcState.mAcTemperature + this.getString(R.string.text_irlib_temperature_letter));
    }

    @Override
    public final void initData() {
    }

    @Override
    public void onClick(View view) {
        // Mode, direction and speed change even while the power state is 1. The icons are only
        // redrawn when it is not 1, so the new values appear once the power state returns to 0.
        switch (view.getId()) {
            case R.id.btn_model:
                // Cycles through 0 to 4; for example, mode 4 goes back to 0, which shows the auto
                // icon.
                if (rcState.mAcMode == 4) {
                    rcState.mAcMode = 0;
                } else {
                    rcState.mAcMode++;
                }
                if (rcState.mAcPowerState != 1) {
                    applyRcState(rcState, modelView, windDirView, windSpeedView);
                }
                break;
            case R.id.btn_tem:
                if (tempMode == 1) {
                    // Stepping up from 29 stops at 30, and stepping down from 17 stops at 16.
                    if (rcState.mAcTemperature < 30) {
                        changeTemperature(1, temperatureView);
                    }
                } else if (tempMode == 2) {
                    if (rcState.mAcTemperature > 16) {
                        changeTemperature(2, temperatureView);
                    }
                }
                break;
            case R.id.btn_winddir:
                if (rcState.mAcDirection == 4) {
                    rcState.mAcDirection = 0;
                } else {
                    rcState.mAcDirection++;
                }
                if (rcState.mAcPowerState != 1) {
                    applyRcState(rcState, modelView, windDirView, windSpeedView);
                }
                break;
            case R.id.btn_windspeed:
                // Speed has four values, 0 to 3, so it wraps after 3.
                if (rcState.mAcSpeed == 3) {
                    rcState.mAcSpeed = 0;
                } else {
                    rcState.mAcSpeed++;
                }
                if (rcState.mAcPowerState != 1) {
                    applyRcState(rcState, modelView, windDirView, windSpeedView);
                }
                break;
            case R.id.switch_imgv:
                // Toggles between 0 and 1, and any value other than 1 becomes 1. Going back to 0
                // redraws the temperature and icons from the current state, including changes made
                // while the panel was blank.
                if (rcState.mAcPowerState == 1) {
                    rcState.mAcPowerState = 0;
                    temperatureView.setText(rcState.mAcTemperature + this.getString(R.string.text_irlib_temperature_letter));
                    applyRcState(rcState, modelView, windDirView, windSpeedView);
                } else {
                    rcState.mAcPowerState = 1;
                    temperatureView.setText("--" + this.getString(R.string.text_irlib_temperature_letter));
                    windDirView.setBackgroundDrawable(null);
                    windSpeedView.setBackgroundDrawable(null);
                    modelView.setBackgroundDrawable(null);
                }
                break;
            default:
                break;
        }
    }


}
