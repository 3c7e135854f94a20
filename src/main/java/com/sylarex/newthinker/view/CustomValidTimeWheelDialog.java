/*
 * Shows a bottom-anchored card dialog with four looping wheels for choosing a start and an end
 * time, each as an hour and a minute. Builder.create inflates the card, fills the start and end
 * wheels from the same TimeUtils hour and minute lists, presets the end wheels to their last
 * positions, then shows the dialog and returns it. Confirm dismisses the dialog and hands the four
 * selected strings to RoomSaveListener.onConfirm.
 */
package com.sylarex.newthinker.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.wheel.CenterWheelAdapter;
import com.sylarex.newthinker.callback.RoomSaveListener;
import com.sylarex.newthinker.utils.TimeUtils;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

/**
 * Plain Dialog subclass; the nested Builder does all setup and uses the theme constructor with
 * CustomDialogNewT.
 */
public class CustomValidTimeWheelDialog extends Dialog {

	public CustomValidTimeWheelDialog(Context context) {
		super(context);
	}

	public CustomValidTimeWheelDialog(Context context, int theme) {
		super(context, theme);
	}

	protected CustomValidTimeWheelDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public static class Builder {

		/**
		 * Kept as a field so the cancel and confirm handlers can dismiss it; a second create on
		 * the same Builder replaces it for both dialogs' handlers.
		 */
		CustomValidTimeWheelDialog dialog;

		public CustomValidTimeWheelDialog create(final AppCompatActivity context,
				final RoomSaveListener listener) {

			CardView cardView = (CardView) LayoutInflater.from(context).inflate(
					R.layout.list_dialog_layout, null);

			LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.valid_time_wheel_dialog_layout, null);
			cardView.addView(layout);
			dialog = new CustomValidTimeWheelDialog(context, R.style.CustomDialogNewT);
			// The wheels are final locals rather than fields, so only the confirm handler can read
			// them; nothing can change their selection after create returns.
			final WheelView startHourWheel = (WheelView) layout.findViewById(R.id.start_hour);
			final WheelView startMinWheel = (WheelView) layout.findViewById(R.id.start_min);
			final WheelView endHourWheel = (WheelView) layout.findViewById(R.id.end_hour);
			final WheelView endMinWheel = (WheelView) layout.findViewById(R.id.end_min);

			WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
			style.selectedTextColor = 0xff000000;
			style.textColor = 0xff888888;
			style.selectedTextSize = 20;

			ArrayList<String> hourList = TimeUtils.getHourList();
			ArrayList<String> minList = TimeUtils.getMinuteList();

			startHourWheel.setWheelAdapter(new CenterWheelAdapter(context));
			startHourWheel.setSkin(WheelView.Skin.Holo);
			startHourWheel.setWheelData(hourList);
			// Each wheel shows 3 rows, fewer than the time dialog's 5, so four wheels fit in the
			// card.
			startHourWheel.setWheelSize(3);
			startHourWheel.setExtraText(
					context.getResources().getString(R.string.text_scene_hour),
					context.getResources().getColor(R.color.ios7_darkwhite), 30, 0);
			startHourWheel.setStyle(style);
			startHourWheel.setLoop(true);

			startMinWheel.setWheelAdapter(new CenterWheelAdapter(context));
			startMinWheel.setSkin(WheelView.Skin.Holo);
			startMinWheel.setWheelData(minList);
			startMinWheel.setWheelSize(3);
			startMinWheel.setExtraText(
					context.getResources().getString(R.string.text_scene_minute),
					context.getResources().getColor(R.color.ios7_darkwhite), 30, 0);
			startMinWheel.setStyle(style);
			startMinWheel.setLoop(true);

			endHourWheel.setWheelAdapter(new CenterWheelAdapter(context));
			endHourWheel.setSkin(WheelView.Skin.Holo);
			endHourWheel.setWheelData(hourList);
			endHourWheel.setWheelSize(3);
			endHourWheel.setExtraText(context.getResources().getString(R.string.text_scene_hour),
					context.getResources().getColor(R.color.ios7_darkwhite), 30, 0);
			endHourWheel.setStyle(style);
			endHourWheel.setLoop(true);
			// The end range starts at index 23 of the hour list and index 59 of the minute list,
			// while the start wheels keep their default position.
			endHourWheel.setSelection(23);

			endMinWheel.setWheelAdapter(new CenterWheelAdapter(context));
			endMinWheel.setSkin(WheelView.Skin.Holo);
			endMinWheel.setWheelData(minList);
			endMinWheel.setWheelSize(3);
			endMinWheel.setExtraText(
					context.getResources().getString(R.string.text_scene_minute),
					context.getResources().getColor(R.color.ios7_darkwhite), 30, 0);
			endMinWheel.setStyle(style);
			endMinWheel.setLoop(true);
			endMinWheel.setSelection(59);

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
					// The order of arguments is start hour, start minute, end hour, end minute,
					// read from the wheels at click time.
					dialog.dismiss();
					if (listener != null) {
						listener.onConfirm((String) startHourWheel.getSelectionItem(),
								(String) startMinWheel.getSelectionItem(),
								(String) endHourWheel.getSelectionItem(),
								(String) endMinWheel.getSelectionItem());
					}
				}
			});
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.x = 0;
			lp.y = -1000;
			lp.gravity = Gravity.BOTTOM;
			// The card takes 96% of the display width, truncated to int: 720 pixels gives 691.
			int width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.96);
			cardView.setMinimumWidth(width);
			layout.setLayoutParams(new FrameLayout.LayoutParams(width,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			dialog.onWindowAttributesChanged(lp);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			dialog.setContentView(cardView);
			// The dialog is visible by the time create returns.
			dialog.show();
			return dialog;
		}

	}

}
