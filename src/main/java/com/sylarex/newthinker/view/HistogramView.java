package com.sylarex.newthinker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar chart of power use: one bar per value with its label below and the value above. The
 * type says which period the bars cover (1 months of a year, 2 days of a month, 3 days of a
 * week) and is shown as the chart's caption.
 */
public class HistogramView extends View {
    private static final String[] PERIODS = {"", "Year", "Month", "Week"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] data = new int[0];
    private String[] labels = new String[0];
    private int type;

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(int[] data, String[] labels, int type) {
        this.data = data;
        this.labels = labels;
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        int max = 1;
        for (int value : data) {
            max = Math.max(max, value);
        }
        float chartTop = textSize * 3;
        float chartBottom = getHeight() - textSize * 2;
        float slot = data.length == 0 ? 0 : (float) getWidth() / data.length;
        for (int i = 0; i < data.length; i++) {
            float centre = slot * i + slot / 2;
            float top = chartBottom - (chartBottom - chartTop) * data[i] / max;
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawRect(centre - slot / 4, top, centre + slot / 4, chartBottom, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(String.valueOf(data[i]), centre, top - textSize / 3, paint);
            if (i < labels.length && labels[i] != null) {
                canvas.drawText(labels[i], centre, getHeight() - textSize / 2, paint);
            }
        }
        if (type > 0 && type < PERIODS.length) {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(PERIODS[type], 0, textSize, paint);
        }
    }
}
