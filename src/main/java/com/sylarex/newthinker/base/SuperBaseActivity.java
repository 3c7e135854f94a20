/*
 * Base for every app activity. It locks portrait orientation, keeps a static creation-ordered list
 * of live activities for bulk finishing, and wraps ImmersionBar setup and teardown. Instances join
 * the list in onCreate and leave it in onDestroy.
 */
package com.sylarex.newthinker.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperBaseActivity extends AppCompatActivity {

    protected com.gyf.barlibrary.ImmersionBar mImmersionBar;
    public SuperBaseActivity context;


    public static List<Activity> activities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //限制App旋转
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        activities.add(this);
        context = this;

    }

    public void exitApp() {
        // finish only schedules destruction, so each activity's removal in onDestroy happens after
        // this loop rather than during it.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /*
    * 关闭除第一个以外的所有Activity
    * */
    public void exitUnnecessaryAty() {
        boolean isFirst = true;
        for (Activity activity : activities) {
            // Skips the earliest-created live activity, which is the first in insertion order, and
            // finishes all the rest.
            if (isFirst) {
                isFirst = false;
                continue;
            }
            activity.finish();
        }
    }


    //此方法用于初始化根布局View
    public abstract void initView();

    //初始化沉浸式
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = com.gyf.barlibrary.ImmersionBar.with(this);
        mImmersionBar.init();
    }

    //初始化沉浸式
    protected void initTitleBar(View viewById) {
        // Like initImmersionBar, but also marks the given view as the title bar.
        mImmersionBar = com.gyf.barlibrary.ImmersionBar.with(context);
        //指定标题View
        mImmersionBar
                .titleBar(viewById)
                .init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        activities.remove(this);
    }

}
