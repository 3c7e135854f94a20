/*
 * Shows a central air conditioner remote for GlobalData.editHost and sends its commands.
 * setupViews finds the SYLAREX AC_MANAGE device whose md5 matches the host, then builds the screen
 * by hand: a dashboard panel and five button views placed with margins computed from the real
 * screen size, each with a centered label below it. initData reads the air-con state and fills the
 * panel. onClick reads the state again on each click and sends power, temperature, speed or mode
 * commands through GlobalData.soLib.airConHandle. setupViews must run before initData and onClick,
 * because it sets the view fields, acDevice and deviceList they use.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.MyScrollView;
import com.gl.AirConModeType;
import com.gl.AirConSpeedType;
import com.gl.AirConState;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.GlDevType;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CenterAirRemoteKeyFrg extends BaseFragment {

    /**
     * Only the one-argument constructor sets this; setupViews uses it for the title and the
     * right-click handler.
     */
    private CommonToolbar toolbar;
    private MyScrollView scrollView;
    private RelativeLayout childLayout;

    //中央空调
    private TextView setTemText;
    private TextView indoorTemText;
    private ImageView modeImage;
    private ImageView windSpeedImage;

    /**
     * Stays null until setupViews finds a SYLAREX AC_MANAGE device whose mMd5 equals the edited
     * host's; while it is null, onClick sends no command.
     */
    private DeviceInfo acDevice;
    /**
     * Holds only GlobalData.editHost and is passed as the device list with every command in
     * onClick.
     */
    private ArrayList<DeviceInfo> deviceList;

    public CenterAirRemoteKeyFrg() {
        super();
    }

    public CenterAirRemoteKeyFrg(CommonToolbar toolbar) {
        super();
        this.toolbar = toolbar;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        // Inflated without a parent; setupViews fills its sv_child layout with the hand-placed
        // views.
        return inflater.inflate(R.layout.rc_viewpager_layout, null);
    }

    @Override
    protected final void setupViews(View view) {
        scrollView = (MyScrollView) view.findViewById(R.id.sv_views);
        childLayout = (RelativeLayout) view.findViewById(R.id.sv_child);
        toolbar.setMainTitle(GlobalData.editHost.mName);
        // The button rows below are positioned from REALSCREEN_HEIGHT, so the child layout needs
        // at least that height to show them.
        childLayout.setMinimumHeight(GlobalData.REALSCREEN_HEIGHT);
        toolbar.setRightClick(new CenterAirRightListener(this));
        // Scans every device in the current home to find the controller that belongs to the edited
        // host.
        List<DeviceInfo> deviceInfoList = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        for (DeviceInfo info : deviceInfoList) {
            // The && checks the main type first, so mSubType is used as an index into
            // GlDevType.values() only for SYLAREX devices. There it must be a valid ordinal, or
            // the lookup throws.
            if (info.mMainType == DeviceMainType.SYLAREX && GlDevType.values()[info.mSubType] == GlDevType.AC_MANAGE) {
                // The first match wins because of the break, so a later device with the same md5
                // is ignored.
                if (info.mMd5.equals(GlobalData.editHost.mMd5)) {
                    acDevice = info;
                    break;
                }
            }
        }
        deviceList = new ArrayList<DeviceInfo>();
        deviceList.add(GlobalData.editHost);

        //手绘界面
        int panelMargin = (int) ((GlobalData.REALSCREEN_WIDTH - GlobalData.REALSCREEN_WIDTH * 0.94722223f) / 2);
        int panelHeight = (int) (GlobalData.REALSCREEN_HEIGHT * 0.38333333f);
        // pawWidth is used as both the width and the height of every button, so each button is a
        // square sized from the screen width.
        int pawWidth = (int) (GlobalData.REALSCREEN_WIDTH * 0.19722222f);
        // The height left below the panel (its top margin plus panelHeight) and the two button
        // rows is split into three equal gaps: panel to first row, between the rows, and under the
        // second row. For example, with height 1920, panelHeight 736, panelMargin 28 and pawWidth
        // 213, (1920 - 426 - 736 - 28) / 3 gives 243.
        int verticalSpace1 = (int) ((GlobalData.REALSCREEN_HEIGHT - pawWidth * 2 - panelHeight - panelMargin) / 3f);
        // Places three buttons across the width with four equal gaps. With width 1080 and pawWidth
        // 213, (1080 - 639) / 4 gives 110, so the power, mode and wind speed buttons start at 110,
        // 433 and 757.
        int leftMargin = (int) ((GlobalData.REALSCREEN_WIDTH - pawWidth * 2 - pawWidth) / 4f);
        int centerMargin = (int) ((GlobalData.REALSCREEN_WIDTH - pawWidth) / 2f);
        // The first row's top is counted up from the screen bottom past two rows and two gaps.
        // TopMarginDown below has the same value, so the power, mode and wind speed buttons share
        // this row.
        int TopMarginUp = GlobalData.REALSCREEN_HEIGHT - pawWidth * 2 - verticalSpace1 * 2;
        // This left edge centers the temperature-up button on the quarter line of the width, W/4 -
        // pawWidth/2.
        int CentreTopMarginUp = (int) ((GlobalData.REALSCREEN_WIDTH / 2f - pawWidth) / 2f);
        // The second row's top is one button height and one gap below the first. paw4Top has the
        // same value, so both temperature buttons sit in this row.
        int paw2Top = TopMarginUp + pawWidth + verticalSpace1;
        int rightMarginUp = GlobalData.REALSCREEN_WIDTH - pawWidth - leftMargin;
        int TopMarginDown = GlobalData.REALSCREEN_HEIGHT - pawWidth * 2 - verticalSpace1 * 2;
        // This left edge centers the temperature-down button on the three-quarter line, 3W/4 -
        // pawWidth/2. With width 1080 and pawWidth 213 that is (3240 - 426) / 4, or 703.
        int rightMarginDown = (int) ((GlobalData.REALSCREEN_WIDTH * 3 - pawWidth * 2) / 4f);
        int paw4Top = TopMarginDown + pawWidth + verticalSpace1;
        LayoutInflater factory = activity.getLayoutInflater();//取得factory
        View mainPanel = factory.inflate(R.layout.ac_panel_dashboard_view, null);//引入的view
        View powerBtn = factory.inflate(R.layout.irlib_ac_switch_btn, null);
        View tempAddBtn = factory.inflate(R.layout.irlib_ac_tem_up_btn, null);
        View windSpeedBtn = factory.inflate(R.layout.irlib_ac_windspeed_btn, null);
        View tempReduceBtn = factory.inflate(R.layout.irlib_ac_tem_down_btn, null);
        View modelBtn = factory.inflate(R.layout.irlib_ac_model_btn, null);
        setTemText = (TextView) mainPanel.findViewById(R.id.set_tem_tv);
        indoorTemText = (TextView) mainPanel.findViewById(R.id.set_indoor_tem_tv);
        modeImage = (ImageView) mainPanel.findViewById(R.id.mode_img);
        windSpeedImage = (ImageView) mainPanel.findViewById(R.id.wind_speed_img);
        // Each button's root view uses the fragment as its listener, so onClick dispatches on that
        // root view's id, which must match one of its cases.
        powerBtn.setOnClickListener(this);
        tempAddBtn.setOnClickListener(this);
        windSpeedBtn.setOnClickListener(this);
        tempReduceBtn.setOnClickListener(this);
        modelBtn.setOnClickListener(this);

        //下方文字
        Paint paint = new Paint();
        TextView powerTitle = new TextView(getActivity());
        powerTitle.setText(getActivity().getString(R.string.text_irlib_label_switch));
        powerTitle.setTextColor(getResources().getColor(R.color.ios7_gray));
        powerTitle.setSingleLine(true);
        // The Paint takes each label's text size before measuring, so measureText uses the label's
        // own size.
        paint.setTextSize(powerTitle.getTextSize());
        int textH1 = powerTitle.getLineHeight();
        // Half of pawWidth minus the text width gives the offset that centers the label under its
        // button. Text wider than pawWidth gives a negative offset, and the label then starts left
        // of the button.
        int textW1 = (int) ((pawWidth - (int) paint.measureText(powerTitle.getText().toString())) / 2f);
        int textMarginlp1 = leftMargin + textW1;
        // The label's top is half a line below the button's bottom edge.
        int textMarginTp1 = (int) (TopMarginUp + pawWidth + textH1 / 2f);

        TextView upTitle = new TextView(getActivity());
        upTitle.setText(getActivity().getString(R.string.text_tem_up));
        upTitle.setTextColor(getResources().getColor(R.color.ios7_gray));
        upTitle.setSingleLine(true);
        paint.setTextSize(upTitle.getTextSize());
        int textH2 = upTitle.getLineHeight();
        int textW2 = (int) ((pawWidth - (int) paint.measureText(upTitle.getText().toString())) / 2f);
        int textMarginlp2 = CentreTopMarginUp + textW2;
        int textMarginTp2 = (int) (paw2Top + pawWidth + textH2 / 2f);

        TextView leftKeyTitle = new TextView(getActivity());
        leftKeyTitle.setText(getActivity().getString(R.string.text_irlib_label_manual_wind_speed));
        leftKeyTitle.setTextColor(getResources().getColor(R.color.ios7_gray));
        leftKeyTitle.setSingleLine(true);
        paint.setTextSize(leftKeyTitle.getTextSize());
        int textH3 = leftKeyTitle.getLineHeight();
        int textW3 = (int) ((pawWidth - (int) paint.measureText(leftKeyTitle.getText().toString())) / 2f);
        int textMarginlp3 = rightMarginUp + textW3;
        int textMarginTp3 = (int) (TopMarginDown + pawWidth + textH3 / 2f);
        //右下方文字

        TextView rightKeyTitle = new TextView(getActivity());
        rightKeyTitle.setText(getActivity().getString(R.string.text_tem_down));
        rightKeyTitle.setTextColor(getResources().getColor(R.color.ios7_gray));
        rightKeyTitle.setSingleLine(true);
        paint.setTextSize(rightKeyTitle.getTextSize());
        int textH4 = rightKeyTitle.getLineHeight();
        int textW4 = (int) ((pawWidth - (int) paint.measureText(rightKeyTitle.getText().toString())) / 2f);
        int textMarginlp4 = rightMarginDown + textW4;
        int textMarginTp4 = (int) (paw4Top + pawWidth + textH4 / 2f);
        //底部模式
        TextView modelTitle = new TextView(getActivity());
        modelTitle.setText(getString(R.string.text_irlib_label_model));
        modelTitle.setTextColor(getResources().getColor(R.color.ios7_gray));
        modelTitle.setSingleLine(true);
        paint.setTextSize(modelTitle.getTextSize());
        int textH5 = modelTitle.getLineHeight();
        int textW5 = (int) ((pawWidth - (int) paint.measureText(modelTitle.getText().toString())) / 2f);
        int textMarginlp5 = centerMargin + textW5;
        // The mode label is in the first row, so it uses TopMarginUp like the power label.
        int textMarginTp5 = (int) (TopMarginUp + pawWidth + textH5 / 2f);

        RelativeLayout.LayoutParams mainPanelLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight);
        // The panel keeps panelMargin on the left, top and right and has no bottom margin; the gap
        // calculation above counts only its top margin.
        mainPanelLp.setMargins(panelMargin, panelMargin, panelMargin, 0);
        //上View
        RelativeLayout.LayoutParams powerLp = new RelativeLayout.LayoutParams(pawWidth, pawWidth);
        powerLp.setMargins(leftMargin, TopMarginUp, 0, 0);
        RelativeLayout.LayoutParams tempAddLp = new RelativeLayout.LayoutParams(pawWidth, pawWidth);
        tempAddLp.setMargins(CentreTopMarginUp, paw2Top, 0, 0);
        RelativeLayout.LayoutParams windSpeedLp = new RelativeLayout.LayoutParams(pawWidth, pawWidth);
        windSpeedLp.setMargins(rightMarginUp, TopMarginDown, 0, 0);
        //下View
        RelativeLayout.LayoutParams tempReduceLp = new RelativeLayout.LayoutParams(pawWidth, pawWidth);
        tempReduceLp.setMargins(rightMarginDown, paw4Top, 0, 0);
        RelativeLayout.LayoutParams modelLp = new RelativeLayout.LayoutParams(pawWidth, pawWidth);
        modelLp.setMargins(centerMargin, TopMarginUp, 0, 0);


        //左下方文字
        RelativeLayout.LayoutParams powerTitleLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        powerTitleLp.setMargins(textMarginlp1, textMarginTp1, 0, 0);
        RelativeLayout.LayoutParams upTitleLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        upTitleLp.setMargins(textMarginlp2, textMarginTp2, 0, 0);
        RelativeLayout.LayoutParams manualTitleLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        manualTitleLp.setMargins(textMarginlp3, textMarginTp3, 0, 0);
        //右下方文字
        RelativeLayout.LayoutParams rightKeyTitleLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightKeyTitleLp.setMargins(textMarginlp4, textMarginTp4, 0, 0);
        RelativeLayout.LayoutParams modelTitleLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        modelTitleLp.setMargins(textMarginlp5, textMarginTp5, 0, 0);
        scrollView.setVisibility(View.VISIBLE);
        childLayout.setVisibility(View.VISIBLE);
        // Clears earlier children, so running setupViews again does not stack a second set of
        // views.
        childLayout.removeAllViews();
        childLayout.addView(mainPanel, mainPanelLp);
        childLayout.addView(powerBtn, powerLp);
        childLayout.addView(tempAddBtn, tempAddLp);
        childLayout.addView(windSpeedBtn, windSpeedLp);
        childLayout.addView(tempReduceBtn, tempReduceLp);
        //5 title
        childLayout.addView(powerTitle, powerTitleLp);
        childLayout.addView(upTitle, upTitleLp);
        childLayout.addView(leftKeyTitle, manualTitleLp);
        childLayout.addView(rightKeyTitle, rightKeyTitleLp);
        childLayout.addView(modelBtn, modelLp);
        childLayout.addView(modelTitle, modelTitleLp);
    }

    @Override
    public final void initData() {
        // Reads the state by editHost's device id, while onClick sends its commands to acDevice's
        // id.
        AirConState state = GlobalData.soLib.airConHandle.getState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        // Temperatures and icons are shown only while power is on; otherwise both texts show "--"
        // and both icons are cleared.
        if (state.mPower) {
            setTemText.setText(String.valueOf(state.mAirConTemperature));
            indoorTemText.setText(String.valueOf(state.mRoomTemperature));
            switch (state.mAirConMode) {
                case COOLING:
                    modeImage.setBackgroundResource(R.drawable.irlib_ac_model_cold);
                    break;
                case HEATING:
                    modeImage.setBackgroundResource(R.drawable.irlib_ac_model_heat);
                    break;
                case AIR_SUPPLY:
                    modeImage.setBackgroundResource(R.drawable.irlib_ac_model_wind);
                    break;
                case DRYING:
                    modeImage.setBackgroundResource(R.drawable.irlib_ac_model_wet);
                    break;
                // Any other mode value leaves whatever icon the view already had.
                default:
                    break;
            }
            switch (state.mAirConSpeed) {
                case LOW:
                    windSpeedImage.setBackgroundResource(R.drawable.irlib_ac_wind_speed1);
                    break;
                case MEDIUM:
                    windSpeedImage.setBackgroundResource(R.drawable.irlib_ac_wind_speed2);
                    break;
                case HIGH:
                    windSpeedImage.setBackgroundResource(R.drawable.irlib_ac_wind_speed3);
                    break;
                default:
                    break;
            }

        } else {
            setTemText.setText("--");
            indoorTemText.setText("--");
            modeImage.setBackgroundDrawable(null);
            windSpeedImage.setBackgroundDrawable(null);
        }
    }

    @Override
    public void onClick(View v) {
        // The state is read again on every click, so the offline check and the toggles use the
        // latest values rather than what initData showed.
        AirConState state = GlobalData.soLib.airConHandle.getState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        if (state.mOnline == DevConnectState.OFFLINE) {
            ToastUtils.show(activity, R.string.text_dev_offline, 500);
        } else if (acDevice != null) {
            switch (v.getId()) {
                case R.id.switch_imgv:
                    // Sends the opposite of the current power flag.
                    boolean powerOn = !state.mPower;
                    GlobalData.soLib.airConHandle.airConPower(GlobalData.currentHome.mHomeId, acDevice.mDeviceId, deviceList, powerOn);
                    break;
                case R.id.templus_btn:
                    // Keeps the target within 16 to 30: from 25 it sends 26, and at 30 it sends 30
                    // again. The new value is written only into the local state object, and the
                    // panel text is not updated here.
                    if (state.mAirConTemperature < 30) {
                        state.mAirConTemperature += 1;
                    }
                    GlobalData.soLib.airConHandle.airConTemperature(GlobalData.currentHome.mHomeId, acDevice.mDeviceId, deviceList, state.mAirConTemperature);
                    break;
                case R.id.temminus_btn:
                    // Lower bound: from 17 it sends 16, and at 16 it sends 16 again.
                    if (state.mAirConTemperature > 16) {
                        state.mAirConTemperature -= 1;
                    }
                    GlobalData.soLib.airConHandle.airConTemperature(GlobalData.currentHome.mHomeId, acDevice.mDeviceId, deviceList, state.mAirConTemperature);
                    break;
                case R.id.btn_windspeed:
                    // next speed by ordinal, back to the first after ordinal 2
                    int speedOrdinal = state.mAirConSpeed.ordinal();
                    // For example, ordinal 1 gives 2, and ordinal 2 gives 0.
                    int nextWindSpeedId = speedOrdinal != 2 ? speedOrdinal + 1 : 0;
                    GlobalData.soLib.airConHandle.airConSpeed(GlobalData.currentHome.mHomeId, acDevice.mDeviceId, deviceList, AirConSpeedType.values()[nextWindSpeedId]);
                    break;
                case R.id.btn_model:
                    // next mode by ordinal, back to the first after ordinal 3
                    int modeOrdinal = state.mAirConMode.ordinal();
                    // Ordinal 0 gives 1, and ordinal 3 wraps to 0; this method does not update the
                    // mode icon.
                    int nextModeId = modeOrdinal != 3 ? modeOrdinal + 1 : 0;
                    GlobalData.soLib.airConHandle.airConMode(GlobalData.currentHome.mHomeId, acDevice.mDeviceId, deviceList, AirConModeType.values()[nextModeId]);
                    break;
                default:
                    break;
            }
        }
    }
}
