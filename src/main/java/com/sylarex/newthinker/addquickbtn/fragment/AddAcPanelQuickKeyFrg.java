/*
 * Fragment page that draws a panel of a dashboard view and five labelled buttons at computed pixel
 * offsets, and turns a button tap into a quick key insert. setupViews derives every size and
 * offset from GlobalData.REALSCREEN_WIDTH and REALSCREEN_HEIGHT, inflates the dashboard and button
 * layouts, measures each label and places everything by margins in one RelativeLayout. onClick
 * maps the tapped button to an AirKeyType ordinal, sends it with the order given to the
 * constructor as an INSERT for the current home and edited host, and then finishes the host
 * activity.
 */
package com.sylarex.newthinker.addquickbtn.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AirKeyType;
import com.sylarex.newthinker.view.MyScrollView;
import com.gl.ActionFullType;
import com.gl.DeviceQuickInfo;

@SuppressLint("ValidFragment")
public class AddAcPanelQuickKeyFrg extends BaseFragment {

    /**
     * Given through the constructor and sent as the second field of each DeviceQuickInfo, narrowed
     * to a byte, so values above 127 wrap.
     */
    private int order;

    private RelativeLayout childLayout;
    private MyScrollView scrollView;

    public AddAcPanelQuickKeyFrg(int order) {
        this.order = order;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.rc_viewpager_layout, null);
    }

    @Override
    protected final void setupViews(View fragmentView) {
        scrollView = (MyScrollView) fragmentView.findViewById(R.id.sv_views);
        childLayout = (RelativeLayout) fragmentView.findViewById(R.id.sv_child);
        // At least one screen tall, because every offset below is measured against the full screen
        // height.
        childLayout.setMinimumHeight(GlobalData.REALSCREEN_HEIGHT);
        // Worked example for a 1000x2000 screen: shade space (1000 - 947.22) / 2 gives 26,
        // dashboard height 766, common button width 197 with square buttons, big height 394.
        int dashboardShadeSpace = (int) ((GlobalData.REALSCREEN_WIDTH - GlobalData.REALSCREEN_WIDTH * 0.94722223f) / 2.0f);
        int dashboardHeight = (int) (GlobalData.REALSCREEN_HEIGHT * 0.38333333f);
        int btnCommonWidth = (int) (GlobalData.REALSCREEN_WIDTH * 0.19722222f);
        int btnCommonHeight = btnCommonWidth;
        int btnBigHeight = btnCommonWidth * 2;
        // vertical gap between the button rows below the dashboard
        int btnVerticalSpace = (int) ((GlobalData.REALSCREEN_HEIGHT - btnBigHeight - dashboardHeight - dashboardShadeSpace) / 3.0f);
        // Continuing the example: vertical space (2000 - 394 - 766 - 26) / 3 gives 271; this left
        // offset is (1000 - 394 - 197) / 4 = 102 by integer division.
        int spaceForLeftRightBtn = (GlobalData.REALSCREEN_WIDTH - btnBigHeight - btnCommonWidth) / 4;
        // Example: (1000 - 197) / 2 = 401, putting the model button near the horizontal middle.
        int spaceForTwoLeftRightBtn = (GlobalData.REALSCREEN_WIDTH - btnCommonWidth) / 2;
        // Top row y: 2000 - 394 - 2 * 271 = 1064 in the example, leaving room below for two gaps
        // and two button heights.
        int spaceForTopBtn = (GlobalData.REALSCREEN_HEIGHT - btnBigHeight) - (btnVerticalSpace * 2);
        // Centres a button in the left half: (500 - 197) / 2 = 151.5, truncated to 151.
        int spaceForThreeBottomBtn = (int) ((GlobalData.REALSCREEN_WIDTH / 2.0f - btnCommonWidth) / 2);
        // Mirrors the left offset from the right edge: 1000 - 197 - 102 = 701, so the right top
        // button ends 102 from the edge.
        int spaceForMiddleBottomBtn = GlobalData.REALSCREEN_WIDTH - btnCommonWidth - spaceForLeftRightBtn;
        // Example: (3000 - 394) / 4 = 651, centring the bottom right button near three quarters of
        // the width.
        int spaceForTopRightBtn = (GlobalData.REALSCREEN_WIDTH * 3 - btnBigHeight) / 4;
        // Bottom row y: top row plus its height plus one gap, 1064 + 197 + 271 = 1532.
        int btnBottomTop = spaceForTopBtn + btnCommonWidth + btnVerticalSpace;


        // Views are inflated without a parent; the layout params built below are supplied when
        // they are added.
        LayoutInflater inflater = activity.getLayoutInflater();
        View dashboardView = inflater.inflate(R.layout.ac_panel_dashboard_view, null);
        View switchView = inflater.inflate(R.layout.irlib_ac_switch_btn, null);
        View temPlusView = inflater.inflate(R.layout.irlib_ac_tem_up_btn, null);
        View windSpeedView = inflater.inflate(R.layout.irlib_ac_windspeed_btn, null);
        View temMinusView = inflater.inflate(R.layout.irlib_ac_tem_down_btn, null);
        View modelView = inflater.inflate(R.layout.irlib_ac_model_btn, null);

        // Listeners sit on each inflated root, so onClick gets that root and its id must be one
        // onClick checks; otherwise a tap just closes the activity without inserting.
        switchView.setOnClickListener(this);
        temPlusView.setOnClickListener(this);
        windSpeedView.setOnClickListener(this);
        temMinusView.setOnClickListener(this);
        modelView.setOnClickListener(this);

        // One Paint measures every label, so its text size is reset to each TextView's size before
        // measureText.
        Paint paint = new Paint();

        TextView switchTv = new TextView(getActivity());
        String switchStr = getActivity().getString(R.string.text_irlib_label_switch);
        switchTv.setText(switchStr);
        switchTv.setTextColor(getResources().getColor(R.color.ios7_gray));
        switchTv.setSingleLine(true);
        paint.setTextSize(switchTv.getTextSize());
        int switchHeight = switchTv.getLineHeight();
        int switchWidth = (int) paint.measureText(switchTv.getText().toString());
        // Labels are centred under their button: start = (button width - text width) / 2 plus the
        // button's left offset, top = button top + height + half a line. Example: text 97 wide
        // under the switch gives 50 + 102 = 152.
        int switchStart = (int) ((btnCommonWidth - switchWidth) / 2f);
        int switchTopM = (int) (spaceForTopBtn + btnCommonHeight + (switchHeight / 2f));
        switchStart += spaceForLeftRightBtn;

        TextView templusTv = new TextView(getActivity());
        String temPlusStr = getActivity().getString(R.string.text_tem_up);
        templusTv.setText(temPlusStr);
        templusTv.setTextColor(getResources().getColor(R.color.ios7_gray));
        templusTv.setSingleLine(true);
        paint.setTextSize(templusTv.getTextSize());
        int templusHeight = templusTv.getLineHeight();
        int templusWidth = (int) paint.measureText(templusTv.getText().toString());
        int templusStart = (int) ((btnCommonWidth - templusWidth) / 2f);
        int templusTopM = (int) (btnBottomTop + btnCommonHeight + (templusHeight / 2f));
        templusStart += spaceForThreeBottomBtn;

        TextView tvManualWindSpeed = new TextView(getActivity());
        String manualStr = getActivity().getString(R.string.text_irlib_label_manual_wind_speed);
        tvManualWindSpeed.setText(manualStr);
        tvManualWindSpeed.setTextColor(Color.BLACK);
        tvManualWindSpeed.setSingleLine(true);
        paint.setTextSize(tvManualWindSpeed.getTextSize());
        int manualHeight = tvManualWindSpeed.getLineHeight();
        int manualWidth = (int) paint.measureText(tvManualWindSpeed.getText().toString());
        int manualStart = (int) ((btnCommonWidth - manualWidth) / 2f);
        int manualTopM = (int) (spaceForTopBtn + btnCommonHeight + (manualHeight / 2f));

        // Uses the same left offset and row as the wind speed button, so this label sits under it.
        manualStart += spaceForMiddleBottomBtn;

        TextView temminusTv = new TextView(getActivity());
        String temMinusStr = getActivity().getString(R.string.text_tem_down);
        temminusTv.setText(temMinusStr);
        temminusTv.setTextColor(getResources().getColor(R.color.ios7_gray));
        temminusTv.setSingleLine(true);
        paint.setTextSize(temminusTv.getTextSize());
        int temminusHeight = temminusTv.getLineHeight();
        int temminusWidth = (int) paint.measureText(temminusTv.getText().toString());
        int temminusStart = (int) ((btnCommonWidth - temminusWidth) / 2f);
        int temminusTopM = (int) (btnBottomTop + btnCommonHeight + (temminusHeight / 2f));

        // Same left offset and row as the temperature-down button on the bottom row.
        temminusStart += spaceForTopRightBtn;

        TextView modelTv = new TextView(getActivity());
        String modelStr = getString(R.string.text_irlib_label_model);
        modelTv.setText(modelStr);
        modelTv.setTextColor(getResources().getColor(R.color.ios7_gray));
        modelTv.setSingleLine(true);
        paint.setTextSize(modelTv.getTextSize());
        int modelHeight = modelTv.getLineHeight();
        int modelWidth = (int) paint.measureText(modelTv.getText().toString());
        int modelStart = (int) ((btnCommonWidth - modelWidth) / 2f);
        int modelTopM = (int) (spaceForTopBtn + btnCommonHeight + (modelHeight / 2f));

        // Same left offset and row as the model button in the top row.
        modelStart += spaceForTwoLeftRightBtn;

        RelativeLayout.LayoutParams dashboardParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, dashboardHeight);
        // Inset by the shade space on the left, right and top edges.
        dashboardParam.setMargins(dashboardShadeSpace, dashboardShadeSpace, dashboardShadeSpace, 0);

        RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(btnCommonWidth, btnCommonHeight);
        // These params carry no alignment rules, so each child starts at the layout's top-left and
        // its left and top margins act as absolute positions.
        switchParams.setMargins(spaceForLeftRightBtn, spaceForTopBtn, 0, 0);

        RelativeLayout.LayoutParams temPlusParams = new RelativeLayout.LayoutParams(btnCommonWidth, btnCommonHeight);
        temPlusParams.setMargins(spaceForThreeBottomBtn, btnBottomTop, 0, 0);

        RelativeLayout.LayoutParams windSpeedParams = new RelativeLayout.LayoutParams(btnCommonWidth, btnCommonHeight);
        windSpeedParams.setMargins(spaceForMiddleBottomBtn, spaceForTopBtn, 0, 0);

        RelativeLayout.LayoutParams temMinuseParams = new RelativeLayout.LayoutParams(btnCommonWidth, btnCommonHeight);
        temMinuseParams.setMargins(spaceForTopRightBtn, btnBottomTop, 0, 0);

        RelativeLayout.LayoutParams modelparams = new RelativeLayout.LayoutParams(btnCommonWidth, btnCommonHeight);
        modelparams.setMargins(spaceForTwoLeftRightBtn, spaceForTopBtn, 0, 0);

        RelativeLayout.LayoutParams switchTxtParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        switchTxtParams.setMargins(switchStart, switchTopM, 0, 0);

        RelativeLayout.LayoutParams temPlustxtParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        temPlustxtParams.setMargins(templusStart, templusTopM, 0, 0);

        RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textparams.setMargins(manualStart, manualTopM, 0, 0);

        RelativeLayout.LayoutParams ledminplusxtParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        ledminplusxtParams.setMargins(temminusStart, temminusTopM, 0, 0);

        RelativeLayout.LayoutParams modelTxtPrarams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        modelTxtPrarams.setMargins(modelStart, modelTopM, 0, 0);

        scrollView.setVisibility(View.VISIBLE);
        childLayout.setVisibility(View.VISIBLE);

        // Clears earlier children so running setupViews again does not stack a second copy of the
        // panel.
        childLayout.removeAllViews();
        // Later children draw above earlier ones, so the dashboard goes first and each label
        // follows its button.
        childLayout.addView(dashboardView, dashboardParam);
        childLayout.addView(switchView, switchParams);
        childLayout.addView(temPlusView, temPlusParams);
        childLayout.addView(windSpeedView, windSpeedParams);
        childLayout.addView(temMinusView, temMinuseParams);
        childLayout.addView(switchTv, switchTxtParams);
        childLayout.addView(templusTv, temPlustxtParams);
        childLayout.addView(tvManualWindSpeed, textparams);
        childLayout.addView(temminusTv, ledminplusxtParams);
        childLayout.addView(modelView, modelparams);
        childLayout.addView(modelTv, modelTxtPrarams);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_imgv:
                // Stores the enum ordinal as a byte, so reordering AirKeyType changes the stored
                // key; currentHome and editHost must be non-null here.
                DeviceQuickInfo info = new DeviceQuickInfo(0, (byte) order, (byte) AirKeyType.AIR_SWITCH.ordinal());
                GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.INSERT, info);
                break;
            case R.id.templus_btn:
                DeviceQuickInfo info1 = new DeviceQuickInfo(0, (byte) order, (byte) AirKeyType.AIR_TEMP_PLUS.ordinal());
                GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.INSERT, info1);
                break;
            case R.id.btn_windspeed:
                DeviceQuickInfo info2 = new DeviceQuickInfo(0, (byte) order, (byte) AirKeyType.AIR_WIN_SPEED.ordinal());
                GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.INSERT, info2);
                break;
            case R.id.temminus_btn:
                DeviceQuickInfo info3 = new DeviceQuickInfo(0, (byte) order, (byte) AirKeyType.AIR_TEMP_MINUS.ordinal());
                GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.INSERT, info3);
                break;
            case R.id.btn_model:
                DeviceQuickInfo info4 = new DeviceQuickInfo(0, (byte) order, (byte) AirKeyType.AIR_MODE.ordinal());
                GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.INSERT, info4);
                break;
            default:
                break;
        }
        // Runs for every tap, including ids that match no case, so the activity closes even when
        // nothing was inserted.
        activity.finish();
    }
}
