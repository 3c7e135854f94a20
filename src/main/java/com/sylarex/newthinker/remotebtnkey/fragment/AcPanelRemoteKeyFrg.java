/*
 * Shows a remote-control screen for an air-conditioner panel device and sends the user's changes
 * to it. setupViews builds the screen: a dashboard plus five round buttons and their labels, all
 * placed by pixel margins computed from the screen size in GlobalData. refreshPanelState reads the
 * device state from GlobalData.soLib into panelState and shows it on the dashboard. onClick edits
 * that same panelState object in place and sends the whole object with thinkerCtrlAcPanelReq.
 * setupViews assigns the dashboard views, so it must run before refreshPanelState or onClick touch
 * them.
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
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.MyScrollView;
import com.gl.AcPanelStateInfo;
import com.gl.DevConnectState;

import java.util.List;

/**
 * Suppresses the lint check on fragments that have a non-default constructor; the toolbar is
 * passed in through one.
 */
@SuppressLint({"ValidFragment"})
public class AcPanelRemoteKeyFrg  extends BaseFragment {
    private android.widget.TextView indoorTemText;
    private android.widget.TextView setTemText;
    private android.widget.ImageView modeImage;
    private android.widget.ImageView windSpeedImage;
    // Holds the last state read from the device, shared by refreshPanelState and onClick; when
    // getAcPanelState returns null, onClick ignores every click.
    private AcPanelStateInfo panelState;
    private CommonToolbar toolbar;
    private RelativeLayout childLayout;
    private MyScrollView scrollView;
    // Set in setupViews to whether the current user is the admin of the current home.
    boolean isHomeAdmin;
	List<String> items;

    // setupViews sets the title on this toolbar and registers its right-click listener.
    public AcPanelRemoteKeyFrg(CommonToolbar toolbar) {
        this.toolbar = toolbar;
    }

    // With this constructor the toolbar stays null, and setupViews calls methods on it.
    public AcPanelRemoteKeyFrg() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        // Inflated without a parent; setupViews looks up sv_views and sv_child inside this view.
        return inflater.inflate(R.layout.rc_viewpager_layout, null);
    }

    @Override
    protected final void setupViews(View v) {
        scrollView = (MyScrollView) v.findViewById(R.id.sv_views);
        childLayout = (RelativeLayout) v.findViewById(R.id.sv_child);
        toolbar.setMainTitle(GlobalData.editHost.mName);
        childLayout.setMinimumHeight(GlobalData.REALSCREEN_HEIGHT);
        isHomeAdmin = (GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId) == true);
        toolbar.setRightClick(new AcPanelRightListener(this));
        // Button and label positions are derived from the screen size
        int marginTop = (int) ((GlobalData.REALSCREEN_WIDTH - 0.94722223f * GlobalData.REALSCREEN_WIDTH) / 2);
        // On a 1920-px-tall screen this gives about 736 px.
        int dashboardHeight = (int) (GlobalData.REALSCREEN_HEIGHT * 0.38333333f);
        // Each button is a square of this side, roughly 213 px on a 1080-px-wide screen.
        int btnSize = (int) (GlobalData.REALSCREEN_WIDTH *0.19722222f);
        // Three buttons across with four equal gaps: (1080 - 3 * 213) / 4 gives 110.
        int btnLeft = (int) ((GlobalData.REALSCREEN_WIDTH - btnSize * 2 - btnSize) / 4.0f);
        // Splits the height left after two button rows, the dashboard and the top margin into
        // three gaps: (1920 - 426 - 736 - 28) / 3 gives 243.
        int btnTop = (int) ((GlobalData.REALSCREEN_HEIGHT - btnSize * 2 - dashboardHeight - marginTop)  / 3.0f);
        int switchBtnLeft = btnLeft;
        // The first button row sits two buttons and two gaps up from the bottom: 1920 - 426 - 486
        // gives 1008.
        int switchBtnTop = GlobalData.REALSCREEN_HEIGHT - btnSize * 2 - btnTop * 2;
        // Centers the mode button horizontally: (1080 - 213) / 2 gives 433.
        int modelBtnLeft = (int) ((GlobalData.REALSCREEN_WIDTH - btnSize) / 2.0f);
        int modelBtnTop = switchBtnTop;
        // Centers the temperature-up button in the left half of the screen: (540 - 213) / 2 gives
        // 163.
        int tempPlusBtnLeft = (int) ((GlobalData.REALSCREEN_WIDTH / 2.0f - btnSize) / 2.0f);
        // The second row starts one button and one gap below the first row.
        int tempPlusBtnTop = switchBtnTop + btnSize + btnTop;
        // Mirrors the switch button against the right edge: 1080 - 110 - 213 gives 757.
        int windSpeedBtnLeft = GlobalData.REALSCREEN_WIDTH - btnLeft - btnSize;
        int windSpeedBtnTop = GlobalData.REALSCREEN_HEIGHT - btnSize * 2 - btnTop * 2;
        // Centers the temperature-down button in the right half, since (3W - 2b) / 4 equals 3W/4 -
        // b/2: (3240 - 426) / 4 gives 703.
        int tempMinusBtnLeft = (int)((GlobalData.REALSCREEN_WIDTH * 3 - btnSize * 2) / 4.0f);
        int tempMinusBtnTop = windSpeedBtnTop + btnSize + btnTop;

        LayoutInflater inflater = activity.getLayoutInflater();
        View dashboardView = inflater.inflate(R.layout.ac_panel_dashboard_view, null);
        View switchBtnView = inflater.inflate(R.layout.irlib_ac_switch_btn, null);
        View tempPlusBtnView = inflater.inflate(R.layout.irlib_ac_tem_up_btn, null);
        View windSpeedBtnView = inflater.inflate(R.layout.irlib_ac_windspeed_btn, null);
        View tempMinusBtnView = inflater.inflate(R.layout.irlib_ac_tem_down_btn, null);
        View modelBtnView = inflater.inflate(R.layout.irlib_ac_model_btn, null);

        // These four fields are first assigned here, which is why the call to refreshPanelState
        // comes after them.
        setTemText = (TextView) dashboardView.findViewById(R.id.set_tem_tv);
        indoorTemText = (TextView) dashboardView.findViewById(R.id.set_indoor_tem_tv);

        modeImage = (ImageView) dashboardView.findViewById(R.id.mode_img);
        windSpeedImage = (ImageView) dashboardView.findViewById(R.id.wind_speed_img);

        refreshPanelState();

        // onClick picks its branch from v.getId(), so the ids of these inflated button roots
        // decide which action each button runs.
        switchBtnView.setOnClickListener(this);
        tempPlusBtnView.setOnClickListener(this);
		windSpeedBtnView.setOnClickListener(this);
		tempMinusBtnView.setOnClickListener(this);
		modelBtnView.setOnClickListener(this);

        RelativeLayout.LayoutParams dashboardParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dashboardHeight);
        dashboardParams.setMargins(marginTop, marginTop, marginTop, 0);
        RelativeLayout.LayoutParams switchBtnParams = new RelativeLayout.LayoutParams(btnSize, btnSize);
        switchBtnParams.setMargins(switchBtnLeft, switchBtnTop, 0, 0);
        RelativeLayout.LayoutParams tempPlusBtnParams = new RelativeLayout.LayoutParams(btnSize, btnSize);
        tempPlusBtnParams.setMargins(tempPlusBtnLeft, tempPlusBtnTop, 0, 0);
        RelativeLayout.LayoutParams windSpeedBtnParams = new RelativeLayout.LayoutParams(btnSize, btnSize);
        windSpeedBtnParams.setMargins(windSpeedBtnLeft, windSpeedBtnTop, 0, 0);
        RelativeLayout.LayoutParams tempMinusBtnParams = new RelativeLayout.LayoutParams(btnSize, btnSize);
        tempMinusBtnParams.setMargins(tempMinusBtnLeft, tempMinusBtnTop, 0, 0);
        RelativeLayout.LayoutParams modelBtnParams = new RelativeLayout.LayoutParams(btnSize, btnSize);
        modelBtnParams.setMargins(modelBtnLeft, modelBtnTop, 0, 0);

		// Used only to measure label widths; each label's text size is copied into it before
		// measuring.
		Paint pt = new Paint();
		TextView TextView = new TextView(getActivity());
		TextView.setText(getActivity().getString(R.string.text_irlib_label_switch));
		TextView.setTextColor(getResources().getColor(R.color.ios7_gray));
		TextView.setSingleLine(true);
		pt.setTextSize(TextView.getTextSize());
		int height = TextView.getLineHeight();
		// Centers the label under the switch button, and the next line puts its top half a line
		// below the button's bottom; a 100-px-wide label gives (213 - 100) / 2 + 110 = 166.
		int decibleLeft =(int)((btnSize - (int)pt.measureText(TextView.getText().toString())) / 2.0f)+btnLeft;
		int deciblelTop = (int)(switchBtnTop+btnSize+height/2.0f);

		TextView deviceTypeTxt = new TextView(getActivity());
		deviceTypeTxt.setText(getActivity().getString(R.string.text_tem_up));
		deviceTypeTxt.setTextColor(getResources().getColor(R.color.ios7_gray));
		deviceTypeTxt.setSingleLine(true);
		pt.setTextSize(deviceTypeTxt.getTextSize());
		height = deviceTypeTxt.getLineHeight();
		int deviceLeft =(int)((btnSize - (int)pt.measureText(deviceTypeTxt.getText().toString())) / 2.0f)+tempPlusBtnLeft;
		int deviceTop = (int)(tempPlusBtnTop+btnSize+height/2.0f);

		TextView addressTxt = new TextView(getActivity());
		addressTxt.setText(getActivity().getString(R.string.text_irlib_label_manual_wind_speed));
		addressTxt.setTextColor(getResources().getColor(R.color.ios7_gray));
		addressTxt.setSingleLine(true);
		pt.setTextSize(addressTxt.getTextSize());
		height = addressTxt.getLineHeight();
		int addressLeft =(int)((btnSize - (int)pt.measureText(addressTxt.getText().toString())) / 2.0f)+windSpeedBtnLeft;
		// Recomputes windSpeedBtnTop inline and adds the button size and half a line height, the
		// same rule the other labels use.
		int addressTop = (int)(GlobalData.REALSCREEN_HEIGHT - btnSize*2-btnTop*2+btnSize+height/2.0f);

		TextView infoTxt = new TextView(getActivity());
		infoTxt.setText(getActivity().getString(R.string.text_tem_down));
		infoTxt.setTextColor(getResources().getColor(R.color.ios7_gray));
		infoTxt.setSingleLine(true);
		pt.setTextSize(infoTxt.getTextSize());
		height = infoTxt.getLineHeight();
		int infoLeft =(int)((btnSize - (int)pt.measureText(infoTxt.getText().toString())) / 2.0f)+tempMinusBtnLeft;
		int infoTop = (int)(tempMinusBtnTop+btnSize+height/2.0f);

		TextView stateTxt = new TextView(getActivity());
		stateTxt.setText(getString(R.string.text_irlib_label_model));
		stateTxt.setTextColor(getResources().getColor(R.color.ios7_gray));
		stateTxt.setSingleLine(true);
		pt.setTextSize(stateTxt.getTextSize());
		height = stateTxt.getLineHeight();
		int stateLeft =(int)((btnSize - (int)pt.measureText(stateTxt.getText().toString())) / 2.0f)+modelBtnLeft;
		int stateTop = (int)(modelBtnTop+btnSize+height/2.0f);

        RelativeLayout.LayoutParams textSwitchParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textSwitchParams.setMargins(decibleLeft, deciblelTop, 0,0);

        RelativeLayout.LayoutParams textPlusParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textPlusParams.setMargins(deviceLeft, deviceTop, 0,0);

		RelativeLayout.LayoutParams textWindSpeedParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textWindSpeedParams.setMargins(addressLeft, addressTop, 0,0);

		RelativeLayout.LayoutParams textMinusParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textMinusParams.setMargins(infoLeft, infoTop, 0,0);

		RelativeLayout.LayoutParams textModelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textModelParams.setMargins(stateLeft, stateTop, 0,0);

        scrollView.setVisibility(View.VISIBLE);
        childLayout.setVisibility(View.VISIBLE);
        // Clearing first keeps a repeated setupViews from stacking a second copy of every view.
        childLayout.removeAllViews();
        childLayout.addView(dashboardView, dashboardParams);
		childLayout.addView(switchBtnView, switchBtnParams);
		childLayout.addView(tempPlusBtnView, tempPlusBtnParams);
		childLayout.addView(windSpeedBtnView, windSpeedBtnParams);
		childLayout.addView(tempMinusBtnView, tempMinusBtnParams);

		childLayout.addView(TextView, textSwitchParams);
		childLayout.addView(deviceTypeTxt, textPlusParams);
		childLayout.addView(addressTxt, textWindSpeedParams);
		childLayout.addView(infoTxt, textMinusParams);

        childLayout.addView(modelBtnView, modelBtnParams);
		childLayout.addView(stateTxt, textModelParams);
    }

    // Replaces panelState with a fresh read, so later clicks edit the latest state; a null state
    // or power off shows "--" and clears both icons.
    public final void refreshPanelState() {
        panelState = GlobalData.soLib.slaveHandle.getAcPanelState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        if (panelState != null && panelState.mPower) {
            setTemText.setText(String.valueOf(panelState.mTemperature));
            indoorTemText.setText(String.valueOf(panelState.mRoomTemperature));
            updateIcons(panelState, modeImage, windSpeedImage);
        } else {
            setTemText.setText("--");
            indoorTemText.setText("--");
            modeImage.setBackgroundDrawable(null);
            windSpeedImage.setBackgroundDrawable(null);
        }
    }

    // Clears both icons first, so a mode other than 0 or 1, or a speed outside 1 to 3, leaves that
    // icon blank.
    private static void updateIcons(AcPanelStateInfo info, ImageView modeImage, ImageView windSpeedImage) {
        windSpeedImage.setBackgroundDrawable(null);
        modeImage.setBackgroundDrawable(null);
        switch (info.mMode) {
            case 0:
                modeImage.setBackgroundResource(R.drawable.irlib_ac_model_cold);
                break;
            case 1:
                modeImage.setBackgroundResource(R.drawable.irlib_ac_model_heat);
                break;
        }
        switch (info.mSpeed) {
            case 1:
                windSpeedImage.setBackgroundResource(R.drawable.irlib_ac_wind_speed1);
                break;
            case 2:
                windSpeedImage.setBackgroundResource(R.drawable.irlib_ac_wind_speed2);
                break;
            case 3:
                windSpeedImage.setBackgroundResource(R.drawable.irlib_ac_wind_speed3);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The offline check comes before the null check, so an offline device always shows the
        // toast, even without a state.
        if (GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId).mOnline == DevConnectState.OFFLINE) {
            ToastUtils.showToast(activity, R.string.text_dev_offline, 500);
            return;
        }
        // The branches below rely on this check, and the wind-speed and mode branches use
        // panelState without testing it again.
        if (panelState == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.switch_imgv:
                // Power is toggled locally and the dashboard updated at once; the full state
                // object is then sent, so temperature, mode and speed go along unchanged.
                if (panelState.mPower) {
                    panelState.mPower = false;
                    setTemText.setText("--");
                    indoorTemText.setText("--");
                    modeImage.setBackgroundDrawable(null);
                    windSpeedImage.setBackgroundDrawable(null);
                } else {
                    panelState.mPower = true;
                    setTemText.setText(String.valueOf(panelState.mTemperature));
                    indoorTemText.setText(String.valueOf(panelState.mRoomTemperature));
                    updateIcons(panelState, modeImage, windSpeedImage);
                }
                GlobalData.soLib.slaveControl.thinkerCtrlAcPanelReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, panelState);
                break;
            case R.id.templus_btn:
                if (this.panelState != null && this.panelState.mPower) {
                    // The setpoint is kept within 16 to 30; at 30 the request is still sent,
                    // carrying the unchanged value.
                    if (this.panelState.mTemperature < 30) {
                        // The field is a byte, so the sum is cast back after adding one.
                        this.panelState.mTemperature = (byte) (this.panelState.mTemperature + 1);
                        this.setTemText.setText(String.valueOf(this.panelState.mTemperature));
                    }
                    GlobalData.soLib.slaveControl.thinkerCtrlAcPanelReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, this.panelState);
                }
                break;
            case R.id.temminus_btn:
                if (this.panelState != null && this.panelState.mPower) {
                    // The lower bound is 16; at 16 the value stays and the request is still sent.
                    if (this.panelState.mTemperature > 16) {
                        this.panelState.mTemperature = (byte) (this.panelState.mTemperature - 1);
                        this.setTemText.setText(String.valueOf(this.panelState.mTemperature));
                    }
                    GlobalData.soLib.slaveControl.thinkerCtrlAcPanelReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, this.panelState);
                }
                break;
			case R.id.btn_windspeed:
					// With power off the click returns without sending anything.
					if (!panelState.mPower) {
						return;
					}
					// Speed cycles 3 to 1; any other value is incremented, so 1 goes to 2, 2 goes
					// to 3, and 0 goes to 1.
					if (panelState.mSpeed == 3) {
						panelState.mSpeed = 1;
					} else {
						panelState.mSpeed++;
					}
					updateIcons(panelState, modeImage, windSpeedImage);
					GlobalData.soLib.slaveControl.thinkerCtrlAcPanelReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, panelState);
				break;
			case R.id.btn_model:
				if (!panelState.mPower) {
					return;
				}
				// Mode toggles between 1 and 0; any value other than 1 becomes 1.
				if (panelState.mMode == 1) {
					panelState.mMode = 0;
				} else {
					panelState.mMode = 1;
				}
				updateIcons(panelState, modeImage, windSpeedImage);
				GlobalData.soLib.slaveControl.thinkerCtrlAcPanelReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, panelState);
				break;
        }
    }
}
