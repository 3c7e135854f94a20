/*
 * Maps a single tap on the timer's action list to an edit of the timer being built. The row after
 * the last action starts YKBChooseActionDevListAty to add an action. On an existing row, the upper
 * right part opens a delay wheel, the lower right part reopens the key action editor, and a square
 * at the top-left corner deletes the action. actionInfos and timerFull.mActionList are kept
 * index-aligned, so a deletion removes the entry from both.
 */
package com.sylarex.newthinker.ykbmini;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.action.AddRemotekeyActionAty;
import com.sylarex.newthinker.been.MarcoActionInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DensityUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CustomTimeWheelDialog;
import com.gl.SmartPiTimerFull;

import java.util.ArrayList;

final class YKBMiniAddTimerGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final YKBMiniAddTimerActivity activity;

    YKBMiniAddTimerGestureListener(YKBMiniAddTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        View itemView = activity.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (itemView == null) {
            return true;
        }
        int position = activity.recyclerView.getChildAdapterPosition(itemView);
        // On an add screen with no timer yet, a blank timer is created and shared through
        // GlobalData.smartPiTimerFull. On an edit screen whose timer has not loaded yet, taps are
        // ignored.
        if (activity.timerFull == null) {
            if (activity.isAdd) {
                activity.timerFull = new SmartPiTimerFull(0, "", 0, 0, true, new ArrayList<>());
                GlobalData.smartPiTimerFull = activity.timerFull;
            } else {
                return true;
            }
        }
        // A position equal to the action count is the row after the last action; with 3 actions,
        // that is position 3.
        if (position == activity.timerFull.mActionList.size()) {
            // Adding stops at 5 actions. A tap on the add row at that point only shows a toast.
            if (activity.timerFull.mActionList.size() == 5) {
                ToastUtils.show(activity.context, R.string.text_only_ten);
            } else {
                activity.startActivityForResult(new Intent(activity.context, YKBChooseActionDevListAty.class), 10);
            }
        } else {
            int itemHeight = itemView.getHeight();
            int itemWidth = itemView.getWidth();
            if (e.getX() > itemWidth / 2) {
                // off subtracts itemHeight times position from the tap's y, which gives the offset
                // within the row when rows are equally tall and start at the top. For example,
                // with 100 px rows, a tap at y 230 on position 2 gives 30, which is under the
                // half-height of 50, so the delay dialog opens.
                int off = (int) (e.getY() - (itemHeight * position));
                if (off < itemHeight / 2) {
                    // editPosition tells the activity, which is passed in as the dialog's
                    // listener, which action receives the picked delay. The wheel starts at that
                    // action's current mDelay.
                    activity.editPosition = position;
                    CustomTimeWheelDialog.Builder dialogBuild = new CustomTimeWheelDialog.Builder();
                    dialogBuild.create(activity.context, false, activity, true);
                    dialogBuild.setTime(activity.actionInfos.get(position).timerAction.mDelay);
                } else {
                    GlobalData.addActionDev = activity.actionInfos.get(position).deviceInfo;
                    // A row whose action has no device record ignores the tap.
                    if (GlobalData.addActionDev != null) {
                        Intent intent = new Intent(activity.context, AddRemotekeyActionAty.class);
                        intent.putExtra("fromType", (byte) 2);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("edPosition", position);
                        activity.startActivityForResult(intent, 10);
                    }
                }
            } else {
                int off = (int) (e.getY() - (itemHeight * position));
                // The delete hit area is a 45 dp square at the row's top-left corner, converted to
                // pixels for the screen density.
                int removeSize = DensityUtil.dip2px(activity.context, 45);
                if (e.getX() < removeSize && off < removeSize) {
                    activity.actionInfos.remove(position);
                    activity.timerFull.mActionList.remove(position);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
        return true;
    }
}
