/*
 * Shows one on-screen guide step at a time, each pointing at a target view. Every show method
 * returns early on a null target; otherwise it hides the step already up through
 * dismissCurrentGuide. It then builds a hint (a white TextView, or an inflated layout for the
 * room-change step) and a confirm button, and passes them with the target, a drawable, offsets, a
 * hint direction and a type to GuideView.Builder before showing the result. The two static fields
 * hold the step on screen so the next call can hide it first. What follows a click is left to the
 * listener each step attaches, several of which are handed extra views or the context.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.view.BaseGuigeView;
import com.sylarex.newthinker.view.GuideView;

public class GuideViewUtils {
    /**
     * Typed handle on the guide now on screen; every show method sets it to the same object as
     * currentGuide before calling show(), and dismissCurrentGuide sets it back to null.
     */
    public static GuideView currentGuideView;
    /**
     * The same guide seen as a BaseGuigeView; the chained assignment in each show method needs
     * GuideView to be assignable to this type. dismissCurrentGuide checks and hides through this
     * field, not through currentGuideView.
     */
    public static BaseGuigeView currentGuide;
    
    /**
     * Scene-add step with type 1 and hint direction 12, shared with the scene-edit and camera-menu
     * steps; GuideViewClickListener receives hideView, menuView and the context, the only listener
     * here given a menu view.
     */
    public static void showScenceAddGuide(Context mContext, View targetView, View hideView,
                                          View menuView) {
        Log.e("GuideViewUtils", "scenceAddGuide: ");
        // A null target returns before dismissCurrentGuide runs, so whatever guide is already
        // showing stays up and the statics keep pointing at it; every show method keeps this
        // order.
        if (targetView == null) {
            return;
        }
        // Hiding the previous step before building this one keeps a single guide on screen; until
        // the assignment below, both statics are null.
        dismissCurrentGuide();
        TextView hintView = new TextView(mContext);
        hintView.setText(R.string.guide_scence_add);
        // setTextSize(float) takes scaled pixels, so the 16 sp hint and 18 sp confirm text follow
        // the system font scale.
        hintView.setTextSize(16);
        hintView.setTextColor(Color.WHITE);
        TextView confirmView = new TextView(mContext);
        confirmView.setText(R.string.guide_known);
        confirmView.setTextSize(18);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setTextColor(Color.WHITE);
        // The confirm button is styled the same way in every step: guide_known text, 18 sp,
        // centered, white, over the homepage_icon3 background.
        confirmView.setBackgroundResource(R.drawable.homepage_icon3);
        // Offsets are given as dp counts run through DensityUtil.dip2px with this context. The
        // built guide is stored in both statics before show(), so a later show call or
        // dismissCurrentGuide can find and hide it.
        currentGuide = currentGuideView = new GuideView.Builder(mContext)
                .setTargetView(targetView)
                .setOvalView(R.drawable.scene_add)
                .setTransparentMarginTop(DensityUtil.dip2px(mContext, 8))
                .setTransparentMarginRight(DensityUtil.dip2px(mContext, 6))
                .setHintView(hintView)
                .setHintViewDirection(12)
                .setHintViewMarginTop(DensityUtil.dip2px(mContext, 22))
                .setHintViewMarginRight(DensityUtil.dip2px(mContext, 110))
                .setConfirmView(confirmView)
                .setType(1)
                .setOnClickListener(new GuideViewClickListener(hideView, mContext, menuView))
                .create();
        currentGuideView.show();
    }
    
    /**
     * Scene-edit step: same type and direction as scene add, but with no right transparent margin
     * and a wider 150 dp right hint margin; GuideDismissClickListener is created with no views or
     * context.
     */
    public static void showScenceEditGuide(Context mContext, View targetView) {
        Log.e("GuideViewUtils", "scenceEditGuide: ");
        if (targetView == null) {
            return;
        }
        dismissCurrentGuide();
        TextView hintView = new TextView(mContext);
        hintView.setText(R.string.guide_scence_edit);
        hintView.setTextSize(16);
        // A 150 dp cap on hint width makes longer text wrap onto several lines instead of widening
        // the view; the execute, quick-button, room-dev-edit and both camera steps use the same
        // cap.
        hintView.setMaxWidth(DensityUtil.dip2px(mContext, 150));
        hintView.setTextColor(Color.WHITE);
        TextView confirmView = new TextView(mContext);
        confirmView.setText(R.string.guide_known);
        confirmView.setTextSize(18);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setTextColor(Color.WHITE);
        confirmView.setBackgroundResource(R.drawable.homepage_icon3);
        currentGuide = currentGuideView = new GuideView.Builder(mContext)
                .setTargetView(targetView)
                .setOvalView(R.drawable.scene_bianji)
                .setHintView(hintView)
                .setTransparentMarginTop(DensityUtil.dip2px(mContext, 8))
                .setHintViewDirection(12)
                .setHintViewMarginTop(DensityUtil.dip2px(mContext, 20))
                .setHintViewMarginRight(DensityUtil.dip2px(mContext, 150))
                .setConfirmView(confirmView)
                .setType(1)
                .setOnClickListener(new GuideDismissClickListener())
                .create();
        currentGuideView.show();
    }
    
    /**
     * Scene-execute step with type 0 and hint direction 22, pushing the hint 150 dp down;
     * GuideTargetClickListener gets hideView and the context but no second view.
     */
    public static void showScenceExcuteGuide(Context mContext, View targetView, View hideView) {
        Log.e("GuideViewUtils", "scenceExcuteGuide: ");
        if (targetView == null) {
            return;
        }
        dismissCurrentGuide();
        TextView hintView = new TextView(mContext);
        hintView.setText(R.string.guide_scence_excute);
        hintView.setTextSize(16);
        hintView.setMaxWidth(DensityUtil.dip2px(mContext, 150));
        hintView.setTextColor(Color.WHITE);
        TextView confirmView = new TextView(mContext);
        confirmView.setText(R.string.guide_known);
        confirmView.setTextSize(18);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setTextColor(Color.WHITE);
        confirmView.setBackgroundResource(R.drawable.homepage_icon3);
        currentGuide = currentGuideView = new GuideView.Builder(mContext)
                .setTargetView(targetView)
                .setOvalView(R.drawable.scene_icon)
                .setTransparentOvalPaddingBottom(DensityUtil.dip2px(mContext, 80))
                .setHintView(hintView)
                .setHintViewDirection(22)
                .setHintViewMarginTop(DensityUtil.dip2px(mContext, 150))
                .setConfirmView(confirmView)
                .setType(0)
                .setOnClickListener(new GuideTargetClickListener(hideView, mContext))
                .create();
        currentGuideView.show();
    }

    /**
     * Home-choose step: GuideNextClickListener is built with hideView, showView and the context,
     * so both views chosen by the caller travel with the click handler.
     */
    public static void showHomeChooseGuide(Context mContext, View view, View hideView,
                                           View showView) {
        Log.e("GuideViewUtils", "homeChooseGuide: ");
        if (view == null) {
            // Unlike the other show methods, this one logs the null-target case before returning.
            Log.e("GuideViewUtils", "homeChooseGuide: view1 == null");
            return;
        }
        dismissCurrentGuide();
        TextView hintView = new TextView(mContext);
        hintView.setText(R.string.guide_home_choose);
        hintView.setTextSize(16);
        hintView.setTextColor(Color.WHITE);
        TextView confirmView = new TextView(mContext);
        confirmView.setText(R.string.guide_known);
        confirmView.setTextSize(18);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setTextColor(Color.WHITE);
        confirmView.setBackgroundResource(R.drawable.homepage_icon3);
        // Bottom oval padding is a plain 0 rather than a dip2px result; the right padding of 20 dp
        // and a 20 dp top hint margin are the only converted offsets in this step.
        currentGuide = currentGuideView = new GuideView.Builder(mContext)
                .setTargetView(view)
                .setOvalView(R.drawable.homepage_account)
                .setTransparentOvalPaddingRight(DensityUtil.dip2px(mContext, 20))
                .setTransparentOvalPaddingBottom(0)
                .setHintView(hintView)
                .setHintViewDirection(22)
                .setHintViewMarginTop(DensityUtil.dip2px(mContext, 20))
                .setConfirmView(confirmView)
                .setType(0)
                .setOnClickListener(new GuideNextClickListener(hideView, mContext,
                        showView))
                .create();
        currentGuideView.show();
    }
    
    /**
     * Home-security step: type 0, direction 22, and GuideShowClickListener built with hideView and
     * the context.
     */
    public static void showHomeSecurityGuide(Context mContext, View view, View hideView) {
        Log.e("GuideViewUtils", "homeSecurityGuide: ");
        if (view == null) {
            return;
        }
        dismissCurrentGuide();
        TextView hintView = new TextView(mContext);
        hintView.setText(R.string.guide_security_set);
        hintView.setTextSize(16);
        hintView.setTextColor(Color.WHITE);
        TextView confirmView = new TextView(mContext);
        confirmView.setText(R.string.guide_known);
        confirmView.setTextSize(18);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setTextColor(Color.WHITE);
        confirmView.setBackgroundResource(R.drawable.homepage_icon3);
        // The transparent area is shifted 20 dp from the left and top and padded 10 dp at the
        // bottom and right, while the hint sits 80 dp down and 70 dp in from the right.
        currentGuide = currentGuideView = new GuideView.Builder(mContext)
                .setTargetView(view)
                .setOvalView(R.drawable.homepage_icon1)
                .setTransparentMarginLeft(DensityUtil.dip2px(mContext, 20))
                .setTransparentMarginTop(DensityUtil.dip2px(mContext, 20))
                .setTransparentOvalPaddingBottom(DensityUtil.dip2px(mContext, 10))
                .setTransparentOvalPaddingRight(DensityUtil.dip2px(mContext, 10))
                .setHintView(hintView)
                .setHintViewDirection(22)
                .setHintViewMarginTop(DensityUtil.dip2px(mContext, 80))
                .setHintViewMarginRight(DensityUtil.dip2px(mContext, 70))
                .setConfirmView(confirmView)
                .setType(0)
                .setOnClickListener(new GuideShowClickListener(hideView, mContext))
                .create();
        currentGuideView.show();
    }

    /**
     * Home quick-button step: GuideCloseClickListener is built with no views, as in the
     * room-change step, and the hint is placed by bottom and left margins instead of top ones.
     */
    public static void showHomeQuickBtnGuide(Context mContext, View view) {
        Log.e("GuideViewUtils", "homeQuickBtnGuide: ");
        if (view == null) {
            return;
        }
        dismissCurrentGuide();
        TextView hintView = new TextView(mContext);
        hintView.setText(R.string.guide_quick_button_set);

        hintView.setMaxWidth(DensityUtil.dip2px(mContext, 150));
        hintView.setTextSize(16);
        hintView.setTextColor(Color.WHITE);
        TextView confirmView = new TextView(mContext);
        confirmView.setText(R.string.guide_known);
        confirmView.setTextSize(18);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setTextColor(Color.WHITE);
        confirmView.setBackgroundResource(R.drawable.homepage_icon3);
        currentGuide = currentGuideView = new GuideView.Builder(mContext)
                .setTargetView(view)
                .setOvalView(R.drawable.homepage_icon2)
                .setTransparentMarginLeft(DensityUtil.dip2px(mContext, 0))
                .setTransparentOvalPaddingRight(DensityUtil.dip2px(mContext, 40))
                .setTransparentOvalPaddingBottom(DensityUtil.dip2px(mContext, 0))
                .setTransparentMarginLeft(DensityUtil.dip2px(mContext, 5))
                .setTransparentMarginBottom(DensityUtil.dip2px(mContext, 45))
                .setHintView(hintView)
                .setHintViewDirection(22)
                .setHintViewMarginBottom(DensityUtil.dip2px(mContext, 30))
                .setHintViewMarginLeft(DensityUtil.dip2px(mContext, 20))
                .setConfirmView(confirmView)
                .setType(0)
                .setOnClickListener(new GuideCloseClickListener())
                .create();
        currentGuideView.show();
    }

    /**
     * The target view itself is passed on to RoomGuideNextClickListener along with the context.
     */
    public static void showRoomChooseGuide(Context mContext, View view) {
        Log.e("GuideViewUtils", "roomChooseGuide: ");
        if (view == null) {
            return;
        }
        dismissCurrentGuide();
        TextView hintView = new TextView(mContext);
        hintView.setText(R.string.guide_room_choose);
        hintView.setTextSize(16);
        hintView.setTextColor(Color.WHITE);
        TextView confirmView = new TextView(mContext);
        confirmView.setText(R.string.guide_known);
        confirmView.setTextSize(18);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setTextColor(Color.WHITE);
        confirmView.setBackgroundResource(R.drawable.homepage_icon3);
        // Offsets mix transparent margins (5 dp top, 80 dp right) with oval paddings (20 dp left,
        // 45 dp bottom); the hint sits 15 dp down and 100 dp from the right.
        currentGuide = currentGuideView = new GuideView.Builder(mContext)
                .setTargetView(view)
                .setOvalView(R.drawable.room_icon1)
                .setTransparentMarginTop(DensityUtil.dip2px(mContext, 5))
                .setTransparentOvalPaddingLeft(DensityUtil.dip2px(mContext, 20))
                .setTransparentOvalPaddingBottom(DensityUtil.dip2px(mContext, 45))
                .setTransparentMarginRight(DensityUtil.dip2px(mContext, 80))
                .setHintView(hintView)
                .setHintViewDirection(22)
                .setHintViewMarginTop(DensityUtil.dip2px(mContext, 15))
                .setHintViewMarginRight(DensityUtil.dip2px(mContext, 100))
                .setConfirmView(confirmView)
                .setType(0)
                .setOnClickListener(new RoomGuideNextClickListener(mContext, view))
                .create();
        currentGuideView.show();
    }

    /**
     * This step uses type 2 and hint direction 21; GuideSkipClickListener is created without any
     * views.
     */
    public static void showRoomDevEditGuide(Context mContext, View view) {
        Log.e("GuideViewUtils", "roomDevEditGuide: ");
        if (view == null) {
            return;
        }
        dismissCurrentGuide();
        TextView hintView = new TextView(mContext);
        hintView.setText(R.string.guide_room_dev_edit);
        hintView.setTextSize(16);
        hintView.setMaxWidth(DensityUtil.dip2px(mContext, 150));
        hintView.setTextColor(Color.WHITE);
        TextView confirmView = new TextView(mContext);
        confirmView.setText(R.string.guide_known);
        confirmView.setTextSize(18);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setTextColor(Color.WHITE);
        confirmView.setBackgroundResource(R.drawable.homepage_icon3);
        // The hint is placed with left and bottom margins of 20 dp each, beside a transparent area
        // padded 30 dp at the top and 25 dp at the right.
        currentGuide = currentGuideView = new GuideView.Builder(mContext)
                .setTargetView(view)
                .setOvalView(R.drawable.room_icon2)
                .setTransparentOvalPaddingTop(DensityUtil.dip2px(mContext, 30))
                .setTransparentOvalPaddingRight(DensityUtil.dip2px(mContext, 25))
                .setTransparentMarginLeft(DensityUtil.dip2px(mContext, 10))
                .setTransparentMarginBottom(DensityUtil.dip2px(mContext, 45))
                .setHintView(hintView)
                .setHintViewDirection(21)
                .setHintViewMarginLeft(DensityUtil.dip2px(mContext, 20))
                .setHintViewMarginBottom(DensityUtil.dip2px(mContext, 20))
                .setConfirmView(confirmView)
                .setType(2)
                .setOnClickListener(new GuideSkipClickListener())
                .create();
        currentGuideView.show();
    }

    /**
     * Room-change step: the null check and dismiss come before the log, so a null target returns
     * without logging anything.
     */
    public static void showRoomChangeGuide(Context mContext, View view) {
        if (view == null) {
            return;
        }
        dismissCurrentGuide();
        Log.e("GuideViewUtils", "roomChangeGuide: ");
        // Inflating with a null parent drops the root element's layout_ attributes, since there is
        // no parent to build layout params from.
        View hintView = LayoutInflater.from(mContext).inflate(R.layout.guide_room_change_hint_layout,null);
        TextView confirmView = new TextView(mContext);
        confirmView.setText(R.string.guide_known);
        confirmView.setTextSize(18);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setTextColor(Color.WHITE);
        confirmView.setBackgroundResource(R.drawable.homepage_icon3);
        // 0 is passed where other steps give a drawable id, no transparent margin or padding is
        // set, and the hint is placed only by direction 40 and a 300 dp top margin.
        currentGuide = currentGuideView = new GuideView.Builder(mContext)
                .setTargetView(view)
                .setOvalView(0)
                .setHintView(hintView)
                .setHintViewDirection(40)
                .setHintViewMarginTop(DensityUtil.dip2px(mContext, 300))
                .setConfirmView(confirmView)
                .setType(2)
                .setOnClickListener(new GuideCloseClickListener())
                .create();
        currentGuideView.show();
    }
    
    /**
     * Camera-control step: the only step using type 3 and hint direction 11;
     * GuideDismissClickListener is built with no views, as in the scene-edit step.
     */
    public static void showCameraControlGuide(Context mContext, View view) {
        Log.e("GuideViewUtils", "cameraControlGuide: ");
        if (view == null) {
            return;
        }
        dismissCurrentGuide();
        TextView hintView = new TextView(mContext);
        hintView.setText(R.string.guide_camera_control);
        hintView.setTextSize(16);
        hintView.setMaxWidth(DensityUtil.dip2px(mContext, 150));
        hintView.setTextColor(Color.WHITE);
        TextView confirmView = new TextView(mContext);
        confirmView.setText(R.string.guide_known);
        confirmView.setTextSize(18);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setTextColor(Color.WHITE);
        confirmView.setBackgroundResource(R.drawable.homepage_icon3);
        currentGuide = currentGuideView = new GuideView.Builder(mContext)
                .setTargetView(view)
                .setOvalView(R.drawable.room_camera2)
                .setTransparentOvalPaddingTop(DensityUtil.dip2px(mContext, 0))
                .setTransparentOvalPaddingLeft(DensityUtil.dip2px(mContext, 0))
                .setTransparentMarginRight(DensityUtil.dip2px(mContext, 10))
                .setTransparentMarginLeft(DensityUtil.dip2px(mContext, 10))
                .setTransparentMarginTop(DensityUtil.dip2px(mContext, 30))
                .setHintView(hintView)
                .setHintViewDirection(11)
                .setHintViewMarginRight(DensityUtil.dip2px(mContext, 150))
                .setHintViewMarginBottom(DensityUtil.dip2px(mContext, 10))
                .setConfirmView(confirmView)
                .setType(3)
                .setOnClickListener(new GuideDismissClickListener())
                .create();
        currentGuideView.show();
    }
    
    /**
     * Camera-menu step: type 1 and direction 12 like the scene steps, with GuideSkipClickListener
     * built without views as in the room-dev-edit step; it is the only step padding the
     * transparent oval on all four sides (10, 10, 15 and 10 dp).
     */
    public static void showCameraControlMenuGuide(Context mContext, View view) {
        Log.e("GuideViewUtils", "cameraControlMenuGuide: ");
        if (view == null) {
            return;
        }
        dismissCurrentGuide();
        TextView hintView = new TextView(mContext);
        hintView.setText(R.string.guide_camera_menu);
        hintView.setTextSize(16);
        hintView.setMaxWidth(DensityUtil.dip2px(mContext, 150));
        hintView.setTextColor(Color.WHITE);
        TextView confirmView = new TextView(mContext);
        confirmView.setText(R.string.guide_known);
        confirmView.setTextSize(18);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setTextColor(Color.WHITE);
        confirmView.setBackgroundResource(R.drawable.homepage_icon3);
        currentGuide = currentGuideView = new GuideView.Builder(mContext)
                .setTargetView(view)
                .setOvalView(R.drawable.room_camera3)
                .setTransparentOvalPaddingTop(DensityUtil.dip2px(mContext, 10))
                .setTransparentOvalPaddingRight(DensityUtil.dip2px(mContext, 10))
                .setTransparentOvalPaddingLeft(DensityUtil.dip2px(mContext, 15))
                .setTransparentOvalPaddingBottom(DensityUtil.dip2px(mContext, 10))
                .setTransparentMarginLeft(DensityUtil.dip2px(mContext, 0))
                .setTransparentMarginBottom(DensityUtil.dip2px(mContext, 0))
                .setHintView(hintView)
                .setHintViewDirection(12)
                .setHintViewMarginRight(DensityUtil.dip2px(mContext, 20))
                .setHintViewMarginTop(DensityUtil.dip2px(mContext, 20))
                .setConfirmView(confirmView)
                .setType(1)
                .setOnClickListener(new GuideSkipClickListener())
                .create();
        currentGuideView.show();
    }

    /**
     * Hides the last guide and clears both statics so they no longer hold it or its context.
     * When nothing has been shown yet, it does nothing.
     */
    private static void dismissCurrentGuide() {
        // currentGuideView needs no separate hide call because each show method sets it to the
        // same object as currentGuide.
        if (currentGuide != null) {
            currentGuide.hide();
        }
        currentGuide = null;
        currentGuideView = null;
    }
}
