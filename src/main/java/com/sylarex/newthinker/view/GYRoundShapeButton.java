/*
 * Shows a button as one of two images, swapping to the pressed image while a touch that began
 * inside it stays nearly still, and, in the inherited edit state, lets a drag on a bottom-right
 * handle resize it. A constructor picks the image pair from a key type; onMeasure then fixes the
 * size once, from inherited defaults or viewRect, and builds the touch rectangle and the handle
 * rectangle. onTouchEvent updates the pressed, resize and size fields, and onDraw reads them to
 * choose and stretch an image. The width and height fields are shared by all three, so a resize
 * shows on the next draw.
 */
package com.sylarex.newthinker.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.FunctionKeyType;
import com.gl.KeyType;

public class GYRoundShapeButton extends BaseView {
    /**
     * Image drawn while not pressed; stays null if the key type matched no case, and then nothing
     * is drawn in that state.
     */
    private Drawable upDrawable;
    /**
     * Image drawn while isPlayDown is true; like upDrawable it may be null for an unmatched key
     * type.
     */
    private Drawable downDrawable;
    /**
     * Hit area for the press, always (0, 0, width, height); created on the first onMeasure, so it
     * is null before the view has been measured.
     */
    private Rect playRect;
    /**
     * Current size in pixels, set by onMeasure and grown or shrunk by edit-state drags; never
     * below barSize after a drag.
     */
    private int width, height;
    /**
     * Square resize handle of side barSize kept at the bottom-right corner of the width × height
     * area.
     */
    private Rect moveRectRB = new Rect();
    /**
     * Horizontal and vertical movement, in view pixels, of the latest resize step; reused only as
     * scratch between move events.
     */
    private int imgW = 0;
    private int imgH = 0;
    /**
     * True from a down press on the handle in edit state until up or cancel; only then do move
     * events resize.
     */
    private boolean canMoveRB;
    /**
     * Makes onMeasure take its size from the inherited defaults or viewRect exactly once; later
     * passes keep the stored size.
     */
    private boolean isFirst;
    /**
     * Last touch position in view coordinates, used to compute each resize step.
     */
    private float mLastMotionX;
    private float mLastMotionY;
    /**
     * Last touch position in screen coordinates, used for the 40-pixel move check so that movement
     * is judged independently of the view's own resizing.
     */
    private float mLastMotionXX;
    private float mLastMotionYY;
    /**
     * Pressed flag that decides which image onDraw uses.
     */
    private boolean isPlayDown = false;
    /**
     * When false, onTouchEvent consumes every event without changing any state.
     */
    private boolean canClick;

    /**
     * Layout-inflation constructor: leaves both images null and canClick false, so the view draws
     * nothing and ignores touches.
     */
    public GYRoundShapeButton(Context context, AttributeSet attrs) {
        super(context);
        isFirst = true;
    }

    /**
     * Picks the pressed and released images for a key type; isStudy becomes canClick and barSize
     * sets the handle side. Most cases pair an image with its "2" variant; some key types share a
     * pair, such as CTL_WIND with CTL_WIND_CLASS and CTL_10 with CTL_0.
     */
    public GYRoundShapeButton(Context context, boolean isStudy, int barSize,
                              KeyType keyType) {
        super(context);
        canClick = isStudy;
        this.barSize = barSize;
        Resources res = context.getResources();
        switch (keyType) {
            case CTL_AUTO:
                downDrawable = res.getDrawable(R.drawable.ui_icon_automaticmode_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_automaticmode_select2);
                break;
            case CTL_COOL:
                downDrawable = res.getDrawable(R.drawable.ui_icon_refrigeration_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_refrigeration_select2);
                break;
            case CTL_MODE:
                downDrawable = res.getDrawable(R.drawable.ui_icon_model_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_model_select2);
                break;
            case CTL_HEAT:
                downDrawable = res.getDrawable(R.drawable.ui_icon_heating_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_heating_select2);
                break;
            case CTL_WIND:
                downDrawable = res.getDrawable(R.drawable.ui_icon_windclass_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_windclass_select2);
                break;
            case CTL_DRY:
                downDrawable = res.getDrawable(R.drawable.ui_icon_dehumidification_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_dehumidification_select2);
                break;
            case CTL_WIND_CLASS:
                downDrawable = res.getDrawable(R.drawable.ui_icon_windclass_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_windclass_select2);
                break;
            case CTL_1:
                downDrawable = res.getDrawable(R.drawable.select_1);
                upDrawable = res.getDrawable(R.drawable.select_12);
                break;
            case CTL_2:
                downDrawable = res.getDrawable(R.drawable.select_2);
                upDrawable = res.getDrawable(R.drawable.select_22);
                break;
            case CTL_3:
                downDrawable = res.getDrawable(R.drawable.select_3);
                upDrawable = res.getDrawable(R.drawable.select_32);
                break;
            case CTL_4:
                downDrawable = res.getDrawable(R.drawable.select_4);
                upDrawable = res.getDrawable(R.drawable.select_42);
                break;
            case CTL_5:
                downDrawable = res.getDrawable(R.drawable.select_5);
                upDrawable = res.getDrawable(R.drawable.select_52);
                break;
            case CTL_6:
                downDrawable = res.getDrawable(R.drawable.select_6);
                upDrawable = res.getDrawable(R.drawable.select_62);
                break;
            case CTL_7:
                downDrawable = res.getDrawable(R.drawable.select_7);
                upDrawable = res.getDrawable(R.drawable.select_72);
                break;
            case CTL_8:
                downDrawable = res.getDrawable(R.drawable.select_8);
                upDrawable = res.getDrawable(R.drawable.select_82);
                break;
            case CTL_9:
                downDrawable = res.getDrawable(R.drawable.select_9);
                upDrawable = res.getDrawable(R.drawable.select_92);
                break;
            case CTL_10:
                downDrawable = res.getDrawable(R.drawable.select_0);
                upDrawable = res.getDrawable(R.drawable.select_02);
                break;
            case CTL_0:
                downDrawable = res.getDrawable(R.drawable.select_0);
                upDrawable = res.getDrawable(R.drawable.select_02);
                break;
            case CTL_VOL_UP:
                downDrawable = res.getDrawable(R.drawable.ui_icon_addvolume_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_addvolume_select2);
                break;
            case CTL_VOL_DOWN:
                downDrawable = res.getDrawable(R.drawable.ui_icon_reducevolume_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_reducevolume_select2);
                break;
            case CTL_CH_UP:
                downDrawable = res.getDrawable(R.drawable.ui_icon_add_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_add_select2);
                break;
            case CTL_CH_DOWN:
                downDrawable = res.getDrawable(R.drawable.ui_icon_reduction_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_reduction_select2);
                break;
            case CTL_AVTV:
                downDrawable = res.getDrawable(R.drawable.ui_icon_tvav_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_tvav_select2);
                break;
            case CTL_MOVE_OUT:
                downDrawable = res.getDrawable(R.drawable.ui_icon_popup_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_popup_select2);
                break;
            case CTL_MUTE:
                downDrawable = res.getDrawable(R.drawable.ui_icon_mute_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_mute_select2);
                break;
            case CTL_FORWARD:
                downDrawable = res.getDrawable(R.drawable.ui_icon_fastforward_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_fastforward_select2);
                break;
            case CTL_BACKWARD:
                downDrawable = res.getDrawable(R.drawable.ui_icon_slowlyforward_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_slowlyforward_select2);
                break;
            case CTL_NEXT:
                downDrawable = res.getDrawable(R.drawable.ui_icon_afterbeforesong_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_afterbeforesong_select2);
                break;
            case CTL_PRE:
                downDrawable = res.getDrawable(R.drawable.ui_icon_nextsong_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_nextsong_select2);
                break;
            case CTL_PLAY_STOP:
                downDrawable = res.getDrawable(R.drawable.ui_icon_play_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_play_select2);
                break;
            case CTL_REPEAT:
                downDrawable = res.getDrawable(R.drawable.ui_icon_repeats_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_repeats_select2);
                break;
            case CTL_RANDOM:
                downDrawable = res.getDrawable(R.drawable.ui_icon_randombroadcast_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_randombroadcast_select2);
                break;
            case CTL_DEL:
                downDrawable = res.getDrawable(R.drawable.ui_icon_delete_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_delete_select2);
                break;
            case CTL_SWITCH:
                downDrawable = res.getDrawable(R.drawable.ui_icon_switch_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_switch_select2);
                break;
            case CTL_COOL_WIND:
                downDrawable = res.getDrawable(R.drawable.ui_icon_coldwind_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_coldwind_select2);
                break;
            case CTL_WIND_SPEED:
                downDrawable = res.getDrawable(R.drawable.ui_icon_windspeed2_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_windspeed2_select2);
                break;
            case CTL_O2:
                downDrawable = res.getDrawable(R.drawable.ui_icon_oxygenbar_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_oxygenbar_select2);
                break;
            case CTL_WIND_DIR:
                downDrawable = res.getDrawable(R.drawable.ui_icon_directionofwind_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_directionofwind_select2);
                break;
            case CTL_TIME:
                downDrawable = res.getDrawable(R.drawable.ui_icon_time_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_time_select2);
                break;
            case CTL_SLEEP:
                downDrawable = res.getDrawable(R.drawable.ui_icon_sleep_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_sleep_select2);
                break;
            case CTL_RETURN:
                downDrawable = res.getDrawable(R.drawable.ui_icon_return_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_return_select2);
                break;
            case CTL_HOME:
                downDrawable = res.getDrawable(R.drawable.ui_icon_home_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_home_normal);
                break;
            case CTL_MENU:
                downDrawable = res.getDrawable(R.drawable.ui_icon_menu_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_menu_select2);
                break;
            case CTL_COLLECT:
                downDrawable = res.getDrawable(R.drawable.ui_icon_collection_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_collection_select2);
                break;
            case CTL_SET:
                downDrawable = res.getDrawable(R.drawable.ui_icon_setting_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_setting_select2);
                break;
            case CTL_ROUND_BTN:
                downDrawable = res.getDrawable(R.drawable.ui_icon_blank_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_blank_select2);

                break;
            case CTL_PLUG:
                downDrawable = res.getDrawable(R.drawable.ui_icon_plug_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_plug_select2);
                break;
            case CTL_OUTLET:
                downDrawable = res.getDrawable(R.drawable.ui_icon_socket_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_socket_select2);
                break;
            case CTL_LIGHT_ON:
                downDrawable = res.getDrawable(R.drawable.ui_icon_light_on_sel);
                upDrawable = res.getDrawable(R.drawable.ui_icon_light_on_select);
                break;
            case CTL_LIGHT_OFF:
                downDrawable = res.getDrawable(R.drawable.ui_icon_light_off_sel);
                upDrawable = res.getDrawable(R.drawable.ui_icon_light_off_select);
                break;
            case CTL_LED:
                downDrawable = res.getDrawable(R.drawable.ui_icon_led_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_led_normal);
                break;
            case CTL_POWER_SAVE:
                downDrawable = res.getDrawable(R.drawable.ui_icon_power_save_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_power_save_normal);
                break;
            case CTL_CURTAIN_OPEN:
                downDrawable = res.getDrawable(R.drawable.ui_icon_curtainopen_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_curtainopen_select2);
                break;
            case CTL_CURTAIN_CLOSE:
                downDrawable = res.getDrawable(R.drawable.ui_icon_curtainclose_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_curtainclose_select2);
                break;
            case CTL_CURTAIN_STOP:
                downDrawable = res.getDrawable(R.drawable.ui_icon_curtainstop_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_curtainstop_select2);
                break;
            case CTL_LIGHT:
                downDrawable = res.getDrawable(R.drawable.ui_icon_light_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_light_select2);
                break;
            case CTL_FRESH:
                downDrawable = res.getDrawable(R.drawable.ui_icon_fresh_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_fresh_normal);
                break;
            case CTL_DEODORATE:
                downDrawable = res.getDrawable(R.drawable.ui_icon_deodorate_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_deodorate_normal);
                break;
            case CTL_PURITY:
                downDrawable = res.getDrawable(R.drawable.ui_icon_purity_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_purity_normal);
                break;
            case CTL_OK:
                downDrawable = res.getDrawable(R.drawable.ui_icon_ok_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_ok_select2);
                break;
            case CTL_LEFT:
                downDrawable = res.getDrawable(R.drawable.ui_icon_left_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_left_select2);
                break;
            case CTL_RIGHT:
                downDrawable = res.getDrawable(R.drawable.ui_icon_right_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_right_select2);
                break;
            case CTL_UP:
                downDrawable = res.getDrawable(R.drawable.ui_icon_up_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_up_select2);
                break;
            case CTL_DOWN:
                downDrawable = res.getDrawable(R.drawable.ui_icon_down_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_down_select2);
                break;
            case CTL_EXIT:
                downDrawable = res.getDrawable(R.drawable.ui_icon_exit_select);
                upDrawable = res.getDrawable(R.drawable.ui_icon_exit_select2);
                break;
            // Any other key type leaves both images null, so the button is invisible but still
            // measured and touchable.
            default:
                break;
        }

        // Id built from the creation time in milliseconds, stored in the inherited viewId.
        viewId = Long.toString(System.currentTimeMillis());
        // Forces the first onMeasure to read the starting size; the handle is not grabbed until a
        // down press lands on it.
        isFirst = true;
        canMoveRB = false;

    }

    /**
     * Same setup as the KeyType constructor for the two function key types. Here the pressed image
     * is the "normal" resource and the released image is the "select" one; other values leave both
     * null.
     */
    public GYRoundShapeButton(Context context, boolean isStudy, int barSize,
                              FunctionKeyType keyType) {
        super(context);
        canClick = isStudy;
        this.barSize = barSize;
        Resources res = context.getResources();
        switch (keyType) {
            case CTL_CHANNEL:
                downDrawable = res.getDrawable(R.drawable.ui_icon_pindao_normal);
                upDrawable = res.getDrawable(R.drawable.ui_icon_pindao_select);
                break;
            case CTL_NUM:
                downDrawable = res.getDrawable(R.drawable.ui_icon_shuzi_normal);
                upDrawable = res.getDrawable(R.drawable.ui_icon_shuzi_select);
                break;
            default:
                break;
        }

        // Creation-time id and starting state, set the same way as in the KeyType constructor.
        viewId = Long.toString(System.currentTimeMillis());
        isFirst = true;
        canMoveRB = false;

    }


    @Override
    public void refreshBackground() {
        if (isPlayDown) {
            isPlayDown = false;
            invalidate();
        }
    }

    /**
     * Stores the flag in the inherited feelVibrate field; nothing in this class reads it.
     */
    public void setVibrate(boolean playVibrator) {
        this.feelVibrate = playVibrator;
    }

    /**
     * Hit test with inclusive edges after truncating the coordinates toward zero. For rect (0, 0,
     * 100, 100), x = 100.7 truncates to 100 and counts as inside, and x = -0.5 truncates to 0 and
     * also counts. The rect must not be null.
     */
    public boolean isInRect(float x, float y, Rect rect) {
        if ((int) x >= rect.left && (int) y >= rect.top && (int) x <= rect.right
                && (int) y <= rect.bottom)
            return true;
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-clickable button still returns true, so it takes the whole gesture but never shows
        // as pressed or resizes.
        if (!canClick) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();

        // Raw screen coordinates feed only the move-distance check, while the local x and y drive
        // hit tests and resizing.
        float xx = event.getRawX();
        float yy = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                if (!isEditState) {
                    new Thread() {
                        public void run() {
                        }
                    }.start();
                }
                // A press on the handle in edit state arms resizing. It can also count as a press,
                // because the handle lies inside playRect.
                if (isEditState && isInRect(x, y, moveRectRB)) {
                    canMoveRB = true;
                }

                if (isInRect(x, y, playRect)) {
                    isPlayDown = true;
                }
                // Both position pairs are stored on every down press so that the first move
                // measures from the touch point.
                mLastMotionX = x;
                mLastMotionY = y;
                mLastMotionXX = xx;
                mLastMotionYY = yy;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The raw reference point is updated on every move, so the 40-pixel limit applies
                // to a single move event, not to the total drift. Steps of 30 pixels each never
                // cancel the press, but one jump of 41 does, and the press does not come back for
                // the rest of the gesture.
                if (Math.abs(mLastMotionXX - xx) > 40 || Math.abs(mLastMotionYY - yy) > 40)
                    isPlayDown = false;
                mLastMotionXX = xx;
                mLastMotionYY = yy;
                if (isEditState && canMoveRB) {

                    // Step since the last move in view coordinates. Example: with width 200 and
                    // barSize 40, a drag from x 190 to 150 gives imgW -40, width 160 and a handle
                    // spanning 120 to 160.
                    imgW = (int) (x - mLastMotionX);
                    imgH = (int) (y - mLastMotionY);

                    width += imgW;
                    height += imgH;
                    // Clamps the size so the area is never smaller than the handle, which keeps
                    // the handle's left and top at zero or more.
                    if (width <= barSize) {
                        width = barSize;
                    }
                    if (height <= barSize) {
                        height = barSize;
                    }
                    // Moves the handle to the new bottom-right corner so the next down press can
                    // find it.
                    moveRectRB.left = width - barSize;
                    moveRectRB.top = height - barSize;
                    moveRectRB.right = moveRectRB.left + barSize;
                    moveRectRB.bottom = moveRectRB.top + barSize;

                    // The local reference point moves only during a resize, so each step is
                    // relative to the previous move, not to the down point.
                    mLastMotionX = x;
                    mLastMotionY = y;
                }
                break;
            }

            // Lifting the finger or a cancel ends both the pressed look and any resize in progress.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isPlayDown = false;
                if (isEditState)
                    canMoveRB = false;
                break;
            default:
                break;
        }
        // Redraws after every event so that pressed-state and size changes show. No relayout is
        // requested here, so the measured size is updated only on a later measure pass.
        postInvalidate();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure call runs first, but every path below overrides its result with the
        // stored width and height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isFirst)// 如果是第一次初始化控件，还原布局内部状态
        {
            // Starts from the inherited default size and switches to viewRect's size when its
            // right or bottom edge is positive. Example: viewRect (10, 20, 110, 70) gives 100 × 50
            // and, with barSize 40, a handle at (60, 10, 100, 50).
            width = defaultWidth;
            height = defaultHeight;
            if (viewRect.right > 0 || viewRect.bottom > 0) {
                width = viewRect.right - viewRect.left;
                height = viewRect.bottom - viewRect.top;
            }

            // 重置移动按钮的位置
            moveRectRB.left = width - barSize;
            moveRectRB.top = height - barSize;
            moveRectRB.right = moveRectRB.left + barSize;
            moveRectRB.bottom = moveRectRB.top + barSize;
            setMeasuredDimension(width, height);
            isFirst = false;
            // playRect first exists here, so touch handling that tests it relies on this first
            // pass.
            playRect = new Rect(0, 0, width, height);
        } else {
            // Later passes ignore the measure specs and report the size reached through any
            // edit-state resizing.
            setMeasuredDimension(width, height);
        }
        // Keeps the hit area matched to the current size on every pass, including after a resize.
        playRect.left = 0;
        playRect.top = 0;
        playRect.right = width;
        playRect.bottom = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Exactly one image is drawn, stretched to the full width × height. If the image for the
        // current state is null, nothing is drawn rather than falling back to the other image.
        if (!isPlayDown && upDrawable != null) {
            upDrawable.setBounds(0, 0, width, height);
            upDrawable.draw(canvas);
        } else if (isPlayDown && downDrawable != null) {
            downDrawable.setBounds(0, 0, width, height);
            downDrawable.draw(canvas);
        }
    }
}
