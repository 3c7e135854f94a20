/*
 * Glide bitmap transformation that draws the source image into a bitmap of the same size with all
 * corners rounded. It then paints square patches back over the corners the chosen CornerType keeps
 * square. Both steps paint with one shader of the source image, so each patch restores that
 * corner's source pixels rather than a flat colour. The radius is fixed at construction, and getId
 * reports both the radius and the corner type.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that rounds the chosen corners of an image (radius 8 dp); the other
 * corners stay square.
 */
public class RoundCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, LEFT, RIGHT, BOTTOM, TOP, ALL
    }

    private final float radius;
    private final CornerType cornerType;

    public RoundCornersTransformation(Context context, CornerType cornerType) {
        super(context);
        // 8 dp converted to pixels: on a density-3 screen the radius is 24 px.
        this.radius = 8 * context.getResources().getDisplayMetrics().density;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Reuses a pooled bitmap of the source's size when Glide has one. outWidth and outHeight
        // play no part, so the result always has the source's size.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP on both axes. The canvas has the source's size, so the shader maps source pixels
        // one to one.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        float r = radius;
        // square again the corners that stay square
        boolean[] round = roundCorners();
        // Each patch is an r-by-r square at its corner, so it covers exactly the area the rounding
        // cut away. Which index is which corner follows the order given for roundCorners.
        if (!round[0]) {
            canvas.drawRect(0, 0, r, r, paint);
        }
        if (!round[1]) {
            canvas.drawRect(0, height - r, r, height, paint);
        }
        if (!round[2]) {
            canvas.drawRect(width - r, 0, width, r, paint);
        }
        if (!round[3]) {
            canvas.drawRect(width - r, height - r, width, height, paint);
        }
        return result;
    }

    /** Rounded corners: left-top, left-bottom, right-top, right-bottom. */
    private boolean[] roundCorners() {
        // The switch value comes from CornerTypeSwitchMap.typeMap, indexed by the corner type's
        // ordinal. Any value not listed falls to the default and rounds all four corners.
        switch (CornerTypeSwitchMap.typeMap[cornerType.ordinal()]) {
            case 1:
                return new boolean[]{true, false, false, false};
            case 2:
                return new boolean[]{false, true, false, false};
            case 3:
                return new boolean[]{false, false, true, false};
            case 4:
                return new boolean[]{false, false, false, true};
            case 5:
                return new boolean[]{true, true, false, false};
            case 6:
                return new boolean[]{false, false, true, true};
            case 7:
                return new boolean[]{false, true, false, true};
            case 8:
                return new boolean[]{true, false, true, false};
            default:
                return new boolean[]{true, true, true, true};
        }
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache keys, so two instances with the same radius and corner
        // type share cached results.
        return "RoundCornersTransformation(radius=" + radius + ", cornerType=" + cornerType.name() + ")";
    }
}
