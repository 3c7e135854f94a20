/*
 * Builds an air-conditioner panel remote inside a scroll view: a dashboard showing the set and
 * room temperatures with mode and fan icons, plus power, mode, fan speed, temperature up and
 * temperature down buttons. Every view is placed by top and left margins in a RelativeLayout,
 * computed from the real screen size. The panel state is read once from the slave handle for the
 * current home and the device in GlobalData.addActionDev. Button taps then change only that
 * in-memory copy and the display. The toolbar's right button is handed to AcPanelRightListener
 * with this fragment, which can read acPanelState because the field is package-visible.
 */
package com.sylarex.newthinker.action.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.action.AddRemotekeyActionAty;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.MyScrollView;
import com.gl.AcPanelStateInfo;

/**
 * The lint rule is silenced because the class takes constructor arguments. Android recreates
 * fragments through the no-argument constructor, and that path sets none of these fields.
 */
@SuppressLint("ValidFragment")
public class AddAcPanelRemoteKeyFrg extends BaseFragment {
	private TextView setTempText;

	private TextView roomTempText;

	private ImageView modeImage;

	private ImageView windSpeedImage;

	private CommonToolbar toolbar;

	private MyScrollView scrollView;

	private RelativeLayout childLayout;

	private byte remoteType;

	private boolean isEditable;

	private int position;

	/**
	 * The panel state being edited. It stays null when the slave handle returns none, and every
	 * button tap is then ignored.
	 */
	AcPanelStateInfo acPanelState;

	AddRemotekeyActionAty remoteKeyActivity;

	public AddAcPanelRemoteKeyFrg() {
	}

	public AddAcPanelRemoteKeyFrg(CommonToolbar toolbar, byte remoteType,
								  boolean isEditable, int position) {
		this.toolbar = toolbar;
		this.isEditable = isEditable;
		this.position = position;
		this.remoteType = remoteType;
	}

	@Override
	public final View createView(LayoutInflater inflater) {
		// Cached as the concrete remote-key activity, so this fragment must only be hosted there
		// or the cast throws.
		remoteKeyActivity = (AddRemotekeyActionAty) activity;
		return inflater.inflate(R.layout.rc_viewpager_layout, null);
	}

	@Override
	protected final void setupViews(View view) {
		// All layout values are pixels derived from GlobalData.REALSCREEN_WIDTH and
		// REALSCREEN_HEIGHT. Example with width 1000 and height 2000: space 197, startPadding 26,
		// topPadding 766, sideGap 102, verticalGap 271, roomY 1064, rowBottom 1261, tempUpY 1532.
		int startPadding, topPadding, horizontalGap, verticalGap, sideGap, modelX, space, roomY,
				rowBottom, tempUpY, windSpeedX, windSpeedY, windSpeedBottom, tempDownX, tempDownY;
		scrollView = (MyScrollView) view.findViewById(R.id.sv_views);
		childLayout = (RelativeLayout) view.findViewById(R.id.sv_child);
 		childLayout.setMinimumHeight(GlobalData.REALSCREEN_HEIGHT);
		// The dashboard fills about 94.7% of the width, so this margin is half the leftover, 26
		// pixels at width 1000.
		startPadding = (int) ((GlobalData.REALSCREEN_WIDTH - GlobalData.REALSCREEN_WIDTH * 0.94722223F) / 2.0F);
		topPadding = (int) (GlobalData.REALSCREEN_HEIGHT * 0.38333333F);
		// 按键尺寸
		space = (int) (GlobalData.REALSCREEN_WIDTH * 0.19722222F);
		// Three buttons share the top row, so the width left after them is split into four equal
		// gaps: (1000 - 591) / 4 = 102.
		sideGap = (int) ((GlobalData.REALSCREEN_WIDTH - space * 2 - space) / 4.0F);
		// Below the dashboard and its top margin, the height left after two button rows is split
		// into three gaps: (2000 - 394 - 766 - 26) / 3 = 271.
		verticalGap = (int) ((GlobalData.REALSCREEN_HEIGHT - space * 2 - topPadding - startPadding) / 3.0F);
		// The model button is centred horizontally, at 401 for width 1000.
		modelX = (int) ((GlobalData.REALSCREEN_WIDTH - space) / 2.0F);
		// The top button row is measured up from the bottom edge: two rows and two gaps, giving
		// 1064 at 2000 high.
		roomY = GlobalData.REALSCREEN_HEIGHT - space * 2 - verticalGap * 2;
		// Temperature up is centred in the left half of the screen, at 151, and tempDownX centres
		// temperature down in the right half, at 651.
		horizontalGap = (int) ((GlobalData.REALSCREEN_WIDTH / 2.0F - space) / 2.0F);
		rowBottom = roomY + space;
		tempUpY = rowBottom + verticalGap;
		// The fan button mirrors the power button, sitting one side gap in from the right edge, at
		// 701. windSpeedY equals roomY, so both stay on the same row.
		windSpeedX = GlobalData.REALSCREEN_WIDTH - space - sideGap;
		windSpeedY = GlobalData.REALSCREEN_HEIGHT - space * 2 - verticalGap * 2;
		tempDownX = (int) ((GlobalData.REALSCREEN_WIDTH * 3 - space * 2) / 4.0F);
		windSpeedBottom = windSpeedY + space;
		tempDownY = verticalGap + windSpeedBottom;
		LayoutInflater inflate = activity.getLayoutInflater();
		View dashboardView = inflate.inflate(R.layout.ac_panel_dashboard_view, null);
		View switchBtn = inflate.inflate(R.layout.irlib_ac_switch_btn, null);
		View modelBtn = inflate.inflate(R.layout.irlib_ac_model_btn, null);
		View windSpeedBtn = inflate.inflate(R.layout.irlib_ac_windspeed_btn, null);

		View tempUpBtn = inflate.inflate(R.layout.irlib_ac_tem_up_btn, null);
		View tempDownBtn = inflate.inflate(R.layout.irlib_ac_tem_down_btn, null);
		setTempText = (TextView) dashboardView.findViewById(R.id.set_tem_tv);
		roomTempText = (TextView) dashboardView.findViewById(R.id.set_indoor_tem_tv);
		modeImage = (ImageView) dashboardView.findViewById(R.id.mode_img);
		windSpeedImage = (ImageView) dashboardView.findViewById(R.id.wind_speed_img);
		// The state is read once here. Later edits in onClick change only this object, not the
		// device.
		acPanelState = GlobalData.soLib.slaveHandle.getAcPanelState(GlobalData.currentHome.mHomeId,
				GlobalData.addActionDev.mDeviceId);
		// A missing state or power off shows dashes and no icons, and the same display is used
		// when the power button turns the panel off.
		if (null != acPanelState && acPanelState.mPower) {
			setTempText.setText(String.valueOf(acPanelState.mTemperature));
			roomTempText.setText(String.valueOf(acPanelState.mRoomTemperature));
			updateStateIcons(acPanelState, modeImage, windSpeedImage);
		} else {
			setTempText.setText("--");
			roomTempText.setText("--");
			modeImage.setBackgroundDrawable(null);
			windSpeedImage.setBackgroundDrawable(null);
		}
		// Each button reports to this fragment, and onClick tells them apart by view id. So the
		// inflated layouts must hold clickable views with ids switch_imgv, btn_model,
		// btn_windspeed, templus_btn and temminus_btn.
		switchBtn.setOnClickListener(this);
		modelBtn.setOnClickListener(this);
		windSpeedBtn.setOnClickListener(this);
		tempUpBtn.setOnClickListener(this);
		tempDownBtn.setOnClickListener(this);


		TextView textTiltle_power = new TextView(getActivity());
		textTiltle_power.setText(getActivity().getString(R.string.text_irlib_label_switch));
		textTiltle_power.setTextColor(getResources().getColor(R.color.ios7_gray));
		textTiltle_power.setSingleLine(true);
		// One Paint is reused: each label resets its text size before measuring, so the measured
		// width matches that label's font.
		Paint paint = new Paint();
		paint.setTextSize(textTiltle_power.getTextSize());
		int fontHeight = textTiltle_power.getLineHeight();
		int fontWidth = (int) paint.measureText(textTiltle_power.getText().toString());
		// 标签在按键下方居中
		int transverseLabel = (int) ((space - fontWidth) / 2.0F) + sideGap;
		int powerLabelY = (int) (fontHeight / 2.0F + rowBottom);
		TextView textTiltle_tempUp = new TextView(getActivity());
		textTiltle_tempUp.setText(getActivity().getString(R.string.text_tem_up));
		textTiltle_tempUp.setTextColor(getResources().getColor(R.color.ios7_gray));
		textTiltle_tempUp.setSingleLine(true);
		paint.setTextSize(textTiltle_tempUp.getTextSize());
		int fontTempUpHeight = textTiltle_tempUp.getLineHeight();
		int fontUpWidth = (int) paint.measureText(textTiltle_tempUp.getText().toString());
		int tempUpLabelX = (int) ((space - fontUpWidth) / 2.0F) + horizontalGap;
		int tempUpLabelY = (int) (tempUpY + space + fontTempUpHeight / 2.0F);

		TextView textTiltle_wind = new TextView(getActivity());
		textTiltle_wind.setText(getActivity().getString(R.string.text_irlib_label_manual_wind_speed));
		textTiltle_wind.setTextColor(Color.BLACK);
		textTiltle_wind.setSingleLine(true);
		paint.setTextSize(textTiltle_wind.getTextSize());
		int fontWindHeight = textTiltle_wind.getLineHeight();
		int fontWindWidth = (int) paint.measureText(textTiltle_wind.getText().toString());
		// Unlike the other labels, the fan-speed label is drawn in plain black.
		int windLabelX = (int) ((space - fontWindWidth) / 2.0F) + windSpeedX;
		int windLabelY = (int) (windSpeedBottom + fontWindHeight / 2.0F);

		TextView textTiltle_tempDowm = new TextView(getActivity());
		textTiltle_tempDowm.setText(getActivity().getString(R.string.text_tem_down));
		textTiltle_tempDowm.setTextColor(getResources().getColor(R.color.ios7_gray));
		textTiltle_tempDowm.setSingleLine(true);
		paint.setTextSize(textTiltle_tempDowm.getTextSize());
		int fontDownHeight = textTiltle_tempDowm.getLineHeight();
		int fontDownWidth = (int) paint.measureText(textTiltle_tempDowm.getText().toString());
		int verticalLabel = tempDownX + (int) ((space - fontDownWidth) / 2.0F);
		int tempDownLabelY = (int) (tempDownY + space + fontDownHeight / 2.0F);

		TextView textTiltle_model = new TextView(getActivity());
		textTiltle_model.setText(getString(R.string.text_irlib_label_model));
		textTiltle_model.setTextColor(getResources().getColor(R.color.ios7_gray));
		textTiltle_model.setSingleLine(true);
		paint.setTextSize(textTiltle_model.getTextSize());
		int fontModelHeight = textTiltle_model.getLineHeight();
		int fontModelWidth = (int) paint.measureText(textTiltle_model.getText().toString());
		int transverseModel = modelX + (int) ((space - fontModelWidth) / 2.0F);
		int modelLabelY = (int) (rowBottom + fontModelHeight / 2.0F);

		RelativeLayout.LayoutParams dashboardViewLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topPadding);
		// The dashboard spans the width between equal side margins and is topPadding tall, 766 at
		// height 2000.
		dashboardViewLp.setMargins(startPadding, startPadding, startPadding, 0);
		RelativeLayout.LayoutParams switchBtnLp = new RelativeLayout.LayoutParams(space, space);
		switchBtnLp.setMargins(sideGap, roomY, 0, 0);
		RelativeLayout.LayoutParams tempUpBtnLp = new RelativeLayout.LayoutParams(space, space);
		tempUpBtnLp.setMargins(horizontalGap, tempUpY, 0, 0);
		RelativeLayout.LayoutParams windSpeedBtnLp = new RelativeLayout.LayoutParams(space, space);
		windSpeedBtnLp.setMargins(windSpeedX, windSpeedY, 0, 0);
		RelativeLayout.LayoutParams tempDownBtnLp = new RelativeLayout.LayoutParams(space, space);
		tempDownBtnLp.setMargins(tempDownX, tempDownY, 0, 0);
		RelativeLayout.LayoutParams modelBtnLp = new RelativeLayout.LayoutParams(space, space);
		modelBtnLp.setMargins(modelX, roomY, 0, 0);

		RelativeLayout.LayoutParams textTiltle_powerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textTiltle_powerLp.setMargins(transverseLabel, powerLabelY, 0, 0);
		RelativeLayout.LayoutParams textTiltle_tempUpLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textTiltle_tempUpLp.setMargins(tempUpLabelX, tempUpLabelY, 0, 0);
		RelativeLayout.LayoutParams textTiltle_windLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		textTiltle_windLp.setMargins(windLabelX, windLabelY, 0, 0);
		RelativeLayout.LayoutParams textTiltle_tempDownLp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textTiltle_tempDownLp.setMargins(verticalLabel, tempDownLabelY, 0, 0);

		RelativeLayout.LayoutParams textTiltle_modelLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textTiltle_modelLp.setMargins(transverseModel, modelLabelY, 0, 0);

		scrollView.setVisibility(View.VISIBLE);
		childLayout.setVisibility(View.VISIBLE);
		// Clearing first keeps a repeated setupViews from stacking duplicate buttons and labels.
		childLayout.removeAllViews();
		childLayout.addView(dashboardView, dashboardViewLp);

		childLayout.addView(switchBtn, switchBtnLp);
		childLayout.addView(tempUpBtn, tempUpBtnLp);
		childLayout.addView(windSpeedBtn, windSpeedBtnLp);
		childLayout.addView(tempDownBtn, tempDownBtnLp);
		childLayout.addView(textTiltle_power, textTiltle_powerLp);
		childLayout.addView(textTiltle_tempUp, textTiltle_tempUpLp);
 		childLayout.addView(textTiltle_wind, textTiltle_windLp);
		childLayout.addView(textTiltle_tempDowm, textTiltle_tempDownLp);
		childLayout.addView(modelBtn, modelBtnLp);
		childLayout.addView(textTiltle_model, textTiltle_modelLp);

		toolbar.setRightClick(new AcPanelRightListener(this));
	}

	/**
	 * Clears both icons first, so a mode other than 0 or 1, or fan speed 0 or any value above 3,
	 * leaves that icon blank.
	 */
	private static void updateStateIcons(AcPanelStateInfo acPanelStateInfo, ImageView modeImg,
										 ImageView windSpeedImg) {
		windSpeedImg.setBackgroundDrawable(null);
		modeImg.setBackgroundDrawable(null);
		switch (acPanelStateInfo.mMode) {
			case 0:
				modeImg.setBackgroundResource(R.drawable.irlib_ac_model_cold);
				break;
			case 1:
				modeImg.setBackgroundResource(R.drawable.irlib_ac_model_heat);
				break;
			default:
				break;
		}
		switch (acPanelStateInfo.mSpeed) {
			case 1:
				windSpeedImg.setBackgroundResource(R.drawable.irlib_ac_wind_speed1);
				break;
			case 2:
				windSpeedImg.setBackgroundResource(R.drawable.irlib_ac_wind_speed2);
				break;
			case 3:
				windSpeedImg.setBackgroundResource(R.drawable.irlib_ac_wind_speed3);
				break;
			default:
				break;
		}
	}

	@Override
	public final void initData() {

	}

	@Override
	public void onClick(View view) {
		// With no panel state there is nothing to edit, so every tap is ignored.
		if (acPanelState == null) {
			return;
		}
		switch (view.getId()) {
			case R.id.switch_imgv:
				// Power toggles the in-memory flag and switches the dashboard between the stored
				// values and dashes, without losing temperature, mode or speed.
				if (acPanelState.mPower) {
					acPanelState.mPower = false;
					setTempText.setText("--");
					roomTempText.setText("--");
					modeImage.setBackgroundDrawable(null);
					windSpeedImage.setBackgroundDrawable(null);
				} else {
					acPanelState.mPower = true;
					setTempText.setText(String.valueOf(acPanelState.mTemperature));
					roomTempText.setText(String.valueOf(acPanelState.mRoomTemperature));
					updateStateIcons(acPanelState, modeImage, windSpeedImage);
				}
				break;

			case R.id.templus_btn:
				if (acPanelState != null && !acPanelState.mPower) {
					return;
				}
				// Set temperature is kept between 16 and 30, so a tap at either limit does
				// nothing.
				if (acPanelState.mTemperature < 30) {
					acPanelState.mTemperature++;
					setTempText.setText(String.valueOf(acPanelState.mTemperature));
				}
				break;

			case R.id.temminus_btn:
				if (acPanelState != null && !acPanelState.mPower) {
					return;
				}
				if (acPanelState.mTemperature > 16) {
					acPanelState.mTemperature--;
					setTempText.setText(String.valueOf(acPanelState.mTemperature));
				}
				break;

			case R.id.btn_model:
				if (!acPanelState.mPower) {
					return;
				}
 				// Mode only alternates between 0 (cold icon) and 1 (heat icon). Any other stored
 				// value becomes 1 on the first tap.
 				if (acPanelState.mMode == 1) {
					acPanelState.mMode = 0;
				} else {
					acPanelState.mMode = 1;
				}
				updateStateIcons(acPanelState, modeImage, windSpeedImage);
				break;

			case R.id.btn_windspeed:
				if (!acPanelState.mPower) {
					return;
				}
				// Fan speed cycles 0, 1, 2, 3 and back to 0. Speed 0 shows no icon.
				if (acPanelState.mSpeed == 3) {
					acPanelState.mSpeed = 0;
				} else {
					acPanelState.mSpeed++;
				}
				updateStateIcons(acPanelState, modeImage, windSpeedImage);
				break;
		}
	}

}
