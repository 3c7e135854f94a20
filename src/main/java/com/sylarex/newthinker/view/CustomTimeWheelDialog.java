/*
 * Builds and immediately shows a bottom-anchored card dialog of looping wheel pickers, either
 * hours, minutes and seconds, hours and minutes, or a single short minute list. Each
 * Builder.create overload inflates the card, fills and styles the wheels from TimeUtils lists,
 * wires the cancel and confirm buttons, sizes the window and calls show, returning a dialog that
 * is already visible. The builder keeps the dialog, wheels and mode in fields so the click
 * handlers and the later setTime or setTime2 calls can reach them, so those setters only work
 * after create. On confirm the selected wheel strings go to RoomSaveListener.onConfirm, with an
 * empty string for each hidden wheel.
 */
package com.sylarex.newthinker.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.wheel.CenterWheelAdapter;
import com.sylarex.newthinker.callback.RoomSaveListener;
import com.sylarex.newthinker.utils.TimeUtils;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

/**
 * Plain Dialog subclass; all building is done by the nested Builder, which always uses the theme
 * constructor with CustomDialogNewT.
 */
public class CustomTimeWheelDialog extends Dialog {

	public CustomTimeWheelDialog(Context context) {
		super(context);
	}

	public CustomTimeWheelDialog(Context context, int theme) {
		super(context, theme);
	}

	protected CustomTimeWheelDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public static class Builder {

		/**
		 * Mode read by setTime: true means the time is minutes split over the hour and minute
		 * wheels, false means seconds split over three wheels. Only the four-argument create
		 * assigns it, so it stays false after the two-argument create.
		 */
		private boolean onlyHourMin;
		/**
		 * The click handlers read these fields when clicked, so calling create again on the same
		 * Builder points an earlier dialog's buttons at the newer dialog and wheels.
		 */
		CustomTimeWheelDialog dialog;
		WheelView hourWheel, minWheel, secWheel;
		private TextView title;
		private boolean needTitle;

		/**
		 * needTitle shows or removes the title row; onlyHourMin hides the seconds wheel and makes
		 * confirm pass an empty seconds string.
		 */
		public CustomTimeWheelDialog create(final AppCompatActivity context,
				final boolean onlyHourMin, final RoomSaveListener listener, boolean needTitle) {

			CardView cardView = (CardView) LayoutInflater.from(context).inflate(
					R.layout.list_dialog_layout, null);

			LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
					.inflate(R.layout.time_wheel_dialog_layout, null);
			cardView.addView(layout);
			dialog = new CustomTimeWheelDialog(context, R.style.CustomDialogNewT);

			this.onlyHourMin = onlyHourMin;
			this.needTitle = needTitle;
			hourWheel = (WheelView) layout.findViewById(R.id.time_hour);
			minWheel = (WheelView) layout.findViewById(R.id.time_min);
			secWheel = (WheelView) layout.findViewById(R.id.time_sec);
			title = (TextView) layout.findViewById(R.id.title);
			title.setVisibility(needTitle ? View.VISIBLE : View.GONE);

			// One style object is shared by every wheel of this dialog: black selected text at
			// size 20, grey for the rest.
			WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
			style.selectedTextColor = 0xff000000;
			style.textColor = 0xff888888;
			style.selectedTextSize = 20;
			// Both branches set up the hour and minute wheels the same way except for the minute
			// label and its layout numbers; the else branch also fills the seconds wheel.
			if (onlyHourMin) {
				secWheel.setVisibility(View.GONE);
				ArrayList<String> hourList = TimeUtils.getHourList();
				ArrayList<String> minList = TimeUtils.getMinuteList();

				hourWheel.setWheelAdapter(new CenterWheelAdapter(context));
				hourWheel.setSkin(WheelView.Skin.Holo);
				hourWheel.setWheelData(hourList);
				hourWheel.setWheelSize(5);
				hourWheel.setExtraText(
						context.getResources().getString(R.string.text_scene_hour),
						context.getResources().getColor(R.color.ios7_darkwhite), 30, 0);
				hourWheel.setStyle(style);
				hourWheel.setLoop(true);

				minWheel.setWheelAdapter(new CenterWheelAdapter(context));
				minWheel.setSkin(WheelView.Skin.Holo);
				minWheel.setWheelData(minList);
				minWheel.setWheelSize(5);
				minWheel.setExtraText(context.getResources().getString(R.string.text_minute),
						context.getResources().getColor(R.color.ios7_darkwhite), 35, 15);
				minWheel.setStyle(style);
				minWheel.setLoop(true);

			} else {
				ArrayList<String> hourList = TimeUtils.getHourList();
				// The seconds wheel reuses the minute list, so its selection index is split the
				// same way as the minute wheel's in setTime.
				ArrayList<String> minAndSecList = TimeUtils.getMinuteList();

				hourWheel.setWheelAdapter(new CenterWheelAdapter(context));
				hourWheel.setSkin(WheelView.Skin.Holo);
				hourWheel.setWheelData(hourList);
				hourWheel.setWheelSize(5);
				hourWheel.setExtraText(
						context.getResources().getString(R.string.text_scene_hour),
						context.getResources().getColor(R.color.ios7_darkwhite), 30, 0);
				hourWheel.setStyle(style);
				hourWheel.setLoop(true);

				minWheel.setWheelAdapter(new CenterWheelAdapter(context));
				minWheel.setSkin(WheelView.Skin.Holo);
				minWheel.setWheelData(minAndSecList);
				minWheel.setWheelSize(5);
				minWheel.setExtraText(
						context.getResources().getString(R.string.text_scene_minute),
						context.getResources().getColor(R.color.ios7_darkwhite), 30, 0);
				minWheel.setStyle(style);
				minWheel.setLoop(true);

				secWheel.setWheelAdapter(new CenterWheelAdapter(context));
				secWheel.setSkin(WheelView.Skin.Holo);
				secWheel.setWheelData(minAndSecList);
				secWheel.setWheelSize(5);
				secWheel.setExtraText(
						context.getResources().getString(R.string.text_second),
						context.getResources().getColor(R.color.ios7_darkwhite), 30, 0);
				secWheel.setStyle(style);
				secWheel.setLoop(true);
			}

			// set the cancel and confirm buttons
			layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			layout.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the listener runs, and the selections are
					// read at click time, so they reflect any setTime call made after create.
					dialog.dismiss();
					if (listener != null) {

						if (onlyHourMin) {
							// The seconds wheel is hidden in this mode, so an empty string stands
							// in for its value.
							listener.onConfirm((String)hourWheel.getSelectionItem(),
									(String) minWheel.getSelectionItem(),"");
						}
						else{
							listener.onConfirm((String)hourWheel.getSelectionItem(),
									(String) minWheel.getSelectionItem(),
									(String) secWheel.getSelectionItem());
						}

					}
				}
			});

			// Window attributes are edited in place and pushed with onWindowAttributesChanged
			// below; gravity BOTTOM anchors the card to the bottom edge.
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.x = 0;
			lp.y = -1000;
			lp.gravity = Gravity.BOTTOM;
			// The card takes 96% of the display width, truncated to int: a 1080-pixel-wide display
			// gives 1036.
			int width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.96);
			cardView.setMinimumWidth(width);
			layout.setLayoutParams(new FrameLayout.LayoutParams(width,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			dialog.onWindowAttributesChanged(lp);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			dialog.setContentView(cardView);
			// The dialog is shown here, so the caller receives it already visible and can only
			// adjust it afterwards.
			dialog.show();

			return dialog;
		}

		/**
		 * Minute-only variant: the hour and seconds wheels are hidden, the minute wheel uses the
		 * short minute list, and confirm sends empty strings for hour and second. It pairs with
		 * setTime2, not setTime.
		 */
		public CustomTimeWheelDialog create(final AppCompatActivity context,
				final RoomSaveListener listener) {
			CardView cardView = (CardView) LayoutInflater.from(context).inflate(
					R.layout.list_dialog_layout, null);

			LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
					.inflate(R.layout.time_wheel_dialog_layout, null);
			cardView.addView(layout);
			dialog = new CustomTimeWheelDialog(context, R.style.CustomDialogNewT);

			/* 获取滚轮控件 */
			hourWheel = (WheelView) layout.findViewById(R.id.time_hour);
			minWheel = (WheelView) layout.findViewById(R.id.time_min);
			secWheel = (WheelView) layout.findViewById(R.id.time_sec);

			WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
			style.selectedTextColor = 0xff000000;
			style.textColor = 0xff888888;
			style.selectedTextSize = 20;

			hourWheel.setVisibility(View.GONE);
			secWheel.setVisibility(View.GONE);
			ArrayList<String> list = TimeUtils.getShortMinuteList();

			minWheel.setWheelAdapter(new CenterWheelAdapter(context));
			minWheel.setSkin(WheelView.Skin.Holo);
			minWheel.setWheelData(list);
			minWheel.setWheelSize(5);
			minWheel.setExtraText(context.getResources().getString(R.string.text_minute),
					context.getResources().getColor(R.color.ios7_darkwhite), 35, 15);
			minWheel.setStyle(style);
			minWheel.setLoop(true);

			/* 设置取消和确认按钮 */
			layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			layout.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onConfirm("", (String) minWheel.getSelectionItem(), "");
					}
				}
			});
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.x = 0;
			lp.y = -1000;
			lp.gravity = Gravity.BOTTOM;
			int width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.96);
			cardView.setMinimumWidth(width);
			layout.setLayoutParams(new FrameLayout.LayoutParams(width,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			dialog.onWindowAttributesChanged(lp);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			dialog.setContentView(cardView);
			dialog.show();
			return dialog;
		}

		// time is in minutes when only hour and minute are shown, otherwise in seconds
		public Builder setTime(int time) {
			Log.e("setTime", "setTime: " + time);
			if (onlyHourMin) {
				if (time > 0) {
					int iHour = time / 60;
					hourWheel.setSelection(iHour);
					int iMin = time - iHour * 60;
					minWheel.setSelection(iMin);
				}
			}
			else{
				if (time > 0) {
					int iHour = time / 60 / 60;
					int surplus = time - iHour * 60 * 60;
					int iMin = surplus / 60;
					int iSec = surplus - iMin * 60;
					hourWheel.setSelection(iHour);
					minWheel.setSelection(iMin);
					secWheel.setSelection(iSec);
				}
			}
			return this;
		}

		/**
		 * Values above 30 fall back to index 0; anything else is used directly as the index into
		 * the short minute list of the two-argument create.
		 */
		public Builder setTime2(int time) {
			Log.e("setTime", "setTime: " + time);
			time = time > 30 ? 0 : time;
			minWheel.setSelection(time);
			return this;
		}

	}

}
