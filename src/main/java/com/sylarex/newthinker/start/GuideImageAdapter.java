/*
 * Binds the pages of the first-use guide: each row shows an image decoded from the guide
 * activity's guideImageIds at that row's index. The row at position 2 also reveals an enter-app
 * button whose clicks go to the activity.
 */
package com.sylarex.newthinker.start;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.base.BaseActivity;

import java.util.List;

final class GuideImageAdapter extends CommonAdapter {

    final FirstUseGuideAty guideAty;

    GuideImageAdapter(FirstUseGuideAty aty, Context context, List list) {
        super(context, R.layout.guide_img_layout, list);
        this.guideAty = aty;
    }

    @Override
    public final void convert(ViewHolder viewHolder, Object item, int position) {
        ImageView imageView = (ImageView) viewHolder.getView(R.id.imageView);
        // The position indexes guideImageIds directly, so the list must not be longer than that
        // array.
        Bitmap bitmap = FirstUseGuideAty.decodeSampledBitmapFromResource(guideAty.getResources(), guideAty.guideImageIds[position], guideAty.lastPosition, guideAty.currentPosition);
        imageView.setImageBitmap(bitmap);
        if (position == 2) {
            viewHolder.getView(R.id.go_into_app).setVisibility(View.VISIBLE);
            // The guide activity's context is cast to BaseActivity and used as the click listener,
            // so that context must be a BaseActivity.
            viewHolder.getView(R.id.go_into_app).setOnClickListener((BaseActivity) guideAty.context);
        }
    }
}
