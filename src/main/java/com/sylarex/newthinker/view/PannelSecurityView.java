/*
 * Draws a security panel icon with its mode labels, sized from the icon itself rather than from
 * the parent's measure spec. With road 4, the full icon is drawn with four labels, two on each
 * side, in an upper and a lower row around the vertical middle. With road 1, a half-width icon is
 * drawn with a red SOS label to its right. The constructor derives ctrWidth and lineWidth from the
 * icon width, and both onMeasure and onDraw use them to line the labels up with the icon.
 */
package com.sylarex.newthinker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.DensityUtil;

public class PannelSecurityView extends View {
    private Drawable img;
    private Context context;
    private Paint textPaint;
    private int textMargin;
    private int viewWidth;
    private int viewHight;
    private int imgWidth;
    private int ctrWidth;
    private int lineWidth;
    private byte road = 4;

    public PannelSecurityView(Context context) {
        this(context, null);
    }

    public PannelSecurityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtil.sp2px(context, 14.0f));
        img = context.getResources().getDrawable(R.drawable.pannel_security_icon);
        textMargin = DensityUtil.dip2px(context, 10);
        imgWidth = img.getMinimumWidth();
        // ctrWidth is 31.5 percent of the icon width, and lineWidth is half of what remains. A 400
        // px icon gives ctrWidth 126 and lineWidth 137.
        ctrWidth = (int) (imgWidth * 0.315);
        lineWidth = (imgWidth - ctrWidth) / 2;

    }

    /**
     * Road 1 loads the SOS icon, and every other value loads the default icon. onMeasure tests
     * road for 4, while onDraw tests it for 1.
     */
    public void setImgAndRoad(byte road) {
        if (road == 1) {
            img = context.getResources().getDrawable(R.drawable.pannel_security_1_road);
        } else {
            img = context.getResources().getDrawable(R.drawable.pannel_security_icon);
        }
        this.road = road;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (road == 4) {
            String atHomeString = context.getString(R.string.text_at_home_alarm);
            Rect atHome = new Rect();
            textPaint.getTextBounds(atHomeString, 0, atHomeString.length(), atHome);
            int w = atHome.width() + textMargin;
            // Adds a text margin on each side of the icon when the at-home label plus one margin
            // is at least lineWidth; otherwise the view is exactly as wide as the icon.
            int defw = w >= lineWidth ? imgWidth + textMargin * 2 : imgWidth;
            viewWidth = getDefaultSize(defw, widthMeasureSpec);
            viewHight = getDefaultSize(img.getMinimumHeight(), heightMeasureSpec);
        } else {
            // Width is half the icon width plus 80 dp, giving the SOS label room beside the
            // half-size icon; height is half the icon height.
            int defw = (int) (img.getMinimumWidth() * 0.5 + DensityUtil.dip2px(context, 80));
            viewWidth = getDefaultSize(defw, widthMeasureSpec);
            viewHight = getDefaultSize((int)(img.getMinimumHeight() * 0.5), heightMeasureSpec);
        }

        setMeasuredDimension(viewWidth, viewHight);
    }

    // 不论测量模式如何，都返回默认大小
    public static int getDefaultSize(int size, int measureSpec) {
        MeasureSpec.getMode(measureSpec);
        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (road == 1) {
            textPaint.setColor(Color.RED);
            String sos = context.getString(R.string.text_sos);
            // imgHight holds half the icon width. The icon is drawn that wide, centred
            // horizontally and stretched to the full view height.
            int imgHight = (int) (img.getMinimumWidth() * 0.5);
            img.setBounds(viewWidth / 2 - imgHight / 2, 0, viewWidth / 2 + imgHight / 2, viewHight);
            img.draw(canvas);
            Rect sosRect = new Rect();
            textPaint.getTextBounds(sos, 0, sos.length(), sosRect);

            // The SOS label starts 8 dp right of the icon. Putting its baseline at the vertical
            // middle plus half the text height centres it vertically.
            canvas.drawText(sos, viewWidth / 2 + imgHight / 2 + DensityUtil.dip2px(context, 8),
                    viewHight / 2  + sosRect.height() / 2,
                    textPaint);
        } else {

            // The icon is centred at its natural width. When the view is imgWidth plus two margins
            // wide, the icon's left edge is at textMargin. The centre block then spans from
            // textMargin + lineWidth to textMargin + lineWidth + ctrWidth.
            img.setBounds((viewWidth - imgWidth) / 2, 0, viewWidth / 2 + imgWidth / 2, viewHight);
            img.draw(canvas);

            //设置文字画笔颜色
            textPaint.setColor(Color.BLACK);

            String goOut = context.getString(R.string.text_go_out_alarm);
            Rect goOutRext = new Rect();
            textPaint.getTextBounds(goOut, 0, goOut.length(), goOutRext);
            // Left labels are right-aligned to end one textMargin left of the centre block's left
            // edge. Upper-row baselines sit textMargin above the vertical middle.
            canvas.drawText(
                    goOut,
                    (viewWidth - ctrWidth) / 2 - textMargin - goOutRext.width(), viewHight
                            / 2 - textMargin, textPaint);

            String atHome = context.getString(R.string.text_at_home_alarm);
            Rect atHomeRect = new Rect();
            textPaint.getTextBounds(atHome, 0, atHome.length(), atHomeRect);
            // Right labels start at lineWidth + ctrWidth + 2 * textMargin, one margin past the
            // centre block's right edge when the view has the widened size.
            canvas.drawText(atHome, lineWidth + ctrWidth + textMargin * 2,
                    viewHight / 2 - textMargin, textPaint);

            String night = context.getString(R.string.text_night_alarm);
            Rect nightRect = new Rect();
            textPaint.getTextBounds(night, 0, night.length(), nightRect);
            int nightTextHight = nightRect.height();
            // Lower-row text tops sit textMargin below the vertical middle, because the baseline
            // adds the measured text height.
            canvas.drawText(night,
                    (viewWidth - ctrWidth) / 2 - textMargin - nightRect.width(),
                    viewHight / 2 + textMargin + nightTextHight, textPaint);

            String disAlarm = context.getString(R.string.text_disalarm);
            Rect disAlarmRect = new Rect();
            textPaint.getTextBounds(disAlarm, 0, disAlarm.length(), disAlarmRect);
            int disAlarmTextHight = disAlarmRect.height();

            canvas.drawText(disAlarm, lineWidth + ctrWidth + textMargin * 2,
                    viewHight / 2 + textMargin + disAlarmTextHight, textPaint);
        }
    }
}
