/*
 * Sets up a first-run guide of three swipeable images with indicator dots, then sends the user to
 * the main screen if a session exists or to login if not. onCreate records that the first run
 * happened and calls navigateAfterGuide at once, which starts the next activity and finishes this
 * one. The dot views are ordered to match the adapter positions, and the attach listener lights
 * the dot whose position matches the page that was just attached. The static decoder downsamples
 * an image resource from its measured size.
 */
package com.sylarex.newthinker.start;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.MainActivity;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.loginandregister.SylaRexLoginActivity;
import com.sylarex.newthinker.utils.SharePrefUtil;

import java.util.ArrayList;

public class FirstUseGuideAty extends BaseActivity implements RecyclerView.OnChildAttachStateChangeListener {

    private ImageView firstPageView, secondPageView, thirdPageView;
    int currentPosition, lastPosition;
    private RecyclerView pageRecycler;
    private ArrayList<ImageView> dotViews = new ArrayList<>();
    private ArrayList<String> imageNames = new ArrayList<>();
    int[] guideImageIds = {R.drawable.c_yindao_one, R.drawable.c_yindao_two, R.drawable.c_yindao_three};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firstuse_aty);
        // The flag is cleared before anything else, so the guide counts as seen even if the next
        // step fails.
        SharePrefUtil.saveBoolean(context, "isfisttimeuse", false);

        navigateAfterGuide();
    }

    @Override
    public void initView() {
        pageRecycler = (RecyclerView) findViewById(R.id.recy_page);

        firstPageView = (ImageView) findViewById(R.id.img_page1);
        // Dots are added in page order, so list index i matches adapter position i in
        // onChildViewAttachedToWindow.
        dotViews.add(firstPageView);
        secondPageView = (ImageView) findViewById(R.id.img_page2);
        dotViews.add(secondPageView);
        thirdPageView = (ImageView) findViewById(R.id.img_page3);
        dotViews.add(thirdPageView);

        // The adapter is given these drawable names as strings, one per page.
        String names[] = {"c_yindao_one", "c_yindao_two", "c_yindao_three"};

        for (String name : names) {
            imageNames.add(name);
        }

        GuideImageAdapter guideRecyclerAdapter = new GuideImageAdapter(this,
                context, imageNames);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pageRecycler.setLayoutManager(manager);
        pageRecycler.setAdapter(guideRecyclerAdapter);
        // The snap helper makes each fling come to rest on exactly one full page.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(pageRecycler);
        pageRecycler.addOnChildAttachStateChangeListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void onClick(View v) {
        navigateAfterGuide();
    }

    /**
     * Needs GlobalData.soLib to exist. It finishes this activity so Back does not return to the
     * guide.
     */
    private void navigateAfterGuide() {
        Intent intent = new Intent();
        if (GlobalData.soLib.api.hasLogin()) {
            // The current username is stored before MainActivity opens, so the main screen can
            // read it from GlobalData.
            GlobalData.lastUserName = GlobalData.soLib.api.getCurUsername();
            intent.setClass(context, MainActivity.class);
        } else {
            // The fromStart extra tells the login screen that it was reached from app start.
            intent.putExtra("fromStart", true);
            intent.setClass(context, SylaRexLoginActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // If the view has no adapter position, getChildAdapterPosition returns -1 and every dot
        // gets the inactive drawable.
        int curPosition = pageRecycler.getChildAdapterPosition(view);
        for (int i = 0; i < dotViews.size(); i++) {
            if (i == curPosition) {
                dotViews.get(i).setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.dot_showup));
            } else {
                dotViews.get(i).setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.dot_disp));
            }
        }
    }

    // Decodes a resource scaled down so that it roughly fits the requested size
    static Bitmap decodeSampledBitmapFromResource(Resources resources, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        int inSampleSize = 1;
        // The first decode reads only the width and height, so no pixel memory is allocated before
        // the sample size is known.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        if (outHeight > reqHeight || outWidth > reqWidth) {
            int heightRatio = Math.round((float) outHeight / reqHeight);
            int widthRatio = Math.round((float) outWidth / reqWidth);
            // The smaller ratio is used so that neither side drops below the request. For example,
            // a 2000x1000 image requested at 500x500 gives a height ratio of 2 and a width ratio
            // of 4, so the sample is 2 and the result is about 1000x500. An image that already
            // fits keeps a sample of 1.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }
}
