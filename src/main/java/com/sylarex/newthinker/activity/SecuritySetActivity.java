/*
 * Drives the security mode screen, where four mode buttons each pick a mode and a two-page pager
 * shows that mode's devices and actions. Choosing a mode stores it in
 * GlobalData.editSecurityModeType, clears the shared device and action lists, and sends a
 * mode-info request for the current home. It then shows a loading HUD, arms a 5-second timeout and
 * slides a cursor image under the chosen button. The "securityModeInfoRespOk" and
 * "securityModeInfoRespFail" broadcasts end that wait: onMyReceive cancels the timeout, hides the
 * HUD, and either reloads both pages or shows a failure toast.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.ViewPagerAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.fragment.SecurityActionFragment;
import com.sylarex.newthinker.fragment.SecuritySlaveFragment;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.SecurityModeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 安防模式切换以及设置主界面
 */
public class SecuritySetActivity extends BaseActivity {

    private CommonToolbar toolbar;
//    安防住宿离开Image
    private ImageView goOutImage;
    private ImageView atHomeImage;
    private ImageView nightImage;
    private ImageView disarmImage;
//   安防布局以及事件
    private RelativeLayout goOutLayout;
    private RelativeLayout atHomeLayout;
    private RelativeLayout nightLayout;
    private RelativeLayout disarmLayout;
//    tab工具条信息
    private TextView goOutText;
    private TextView atHomeText;
    private TextView nightText;
    private TextView disarmText;
//    ViewPager
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Order matters here: index 0 is the device page and index 1 the action page, and initView
     * pairs the tab titles with them by position.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
//    从布局文件传入的
    private TabLayout tabLayout;
//    Cursor
    private ImageView cursorImage;
//    ViewPager tab 最后选中
    private int lastPosition;
//    Cursor 的宽度
    private int indicatorWidth;
//    Cursor动画偏移
    private int cursorOffset = 0;
    //    获取设备
    private SecuritySlaveFragment slaveFragment;
//    执行动作
    private SecurityActionFragment actionFragment;
    //    请求安防设置的超时消息
    public NetTimeoutMessageTask timeoutTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_set_aty_layout);
//        初始化IntentFilter
        IntentFilter filter = new IntentFilter();
        filter.addAction("securityModeInfoRespOk");
        filter.addAction("securityModeInfoRespFail");
        setBroadcastRegister(filter);
        // The filter is registered before initView, because initView may already send the first
        // mode request, and its response must not arrive before the receiver is in place.
        initView();
    }

    @Override
    public void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        toolbar = (CommonToolbar) findViewById(R.id.security_title);
        goOutImage = (ImageView) findViewById(R.id.img_go_out);
        atHomeImage = (ImageView) findViewById(R.id.img_at_home);
        nightImage = (ImageView) findViewById(R.id.img_at_night);
        disarmImage = (ImageView) findViewById(R.id.img_disalarm);
        goOutLayout = (RelativeLayout) findViewById(R.id.ll_leave);
        atHomeLayout = (RelativeLayout) findViewById(R.id.ll_at_home);
        nightLayout = (RelativeLayout) findViewById(R.id.ll_at_night);
        disarmLayout = (RelativeLayout) findViewById(R.id.ll_at_disalarm);
        goOutText = (TextView) findViewById(R.id.tv_go_out);
        atHomeText = (TextView) findViewById(R.id.tv_at_home);
        nightText = (TextView) findViewById(R.id.tv_at_night);
        disarmText = (TextView) findViewById(R.id.tv_disalarm);
        cursorImage = (ImageView) findViewById(R.id.cursor);
//        获取图片宽度
        indicatorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.indiactor).getWidth();
//         获取分辨率宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Each mode button gets a quarter of the screen, and this offset centers the indicator
        // within that quarter. For example, a 1080 px screen and a 60 px indicator give (270 - 60)
        // / 2 = 105 px. Integer division drops any odd pixel.
        cursorOffset = (screenW / 4 - indicatorWidth) / 2;//计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        // The matrix moves the image content to the first slot; the animations in moveCursor then
        // translate the whole view from there.
        cursorImage.setImageMatrix(matrix);// 设置动画初始位置
        slaveFragment = new SecuritySlaveFragment();
        actionFragment = new SecurityActionFragment();
        fragments.add(slaveFragment);
        fragments.add(actionFragment);
        List<String> titles = new ArrayList<String>();
        titles.add(getString(R.string.text_alarm_slave));
        titles.add(getString(R.string.text_execute_action));
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // With two pages, a limit of fragments.size() keeps both fragments attached, so onClick
        // and onMyReceive can reload the page that is not showing.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        toolbar.setRightClick(new SecuritySetRightListener(this));
//        安防状态
        disarmLayout.setOnClickListener(this);
        nightLayout.setOnClickListener(this);
        goOutLayout.setOnClickListener(this);
        atHomeLayout.setOnClickListener(this);
        goOutText.setOnClickListener(this);
        atHomeText.setOnClickListener(this);
        nightText.setOnClickListener(this);
        disarmText.setOnClickListener(this);
//        默认选中离家模式
        if (GlobalData.currentHome != null && GlobalData.soLib.roomHandle.isHomeHaveCenter(GlobalData.currentHome.mHomeId)) {
            GlobalData.editSecurityModeType = SecurityModeType.LEAVE;
            // The selected layout stops taking clicks until onClick makes all four clickable
            // again; its text view still takes clicks.
            goOutLayout.setClickable(false);
            goOutLayout.setBackgroundResource(R.drawable.security_mode_select_bg);
            goOutImage.setImageResource(R.drawable.go_out_alarm_sel);
            goOutText.setTextColor(getResources().getColor(R.color.black_text));
            //            获取安防模式信息
            GlobalData.soLib.securityHandle.securityModeInfoGetReq(GlobalData.currentHome.mHomeId, SecurityModeType.LEAVE);
            SimpleHUD.showLoadingMessage(context, getString(R.string.loading), true);
            // The task is created once and reused. Each selection posts it again, and
            // removeCallbacks in onMyReceive removes every pending post of it.
            if (timeoutTask == null) {
                timeoutTask = new NetTimeoutMessageTask(context);
            }
            handler.postDelayed(timeoutTask, 5000);
            moveCursor(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a current home nothing changes, not even the highlight, since each branch needs
        // its home id.
        if (GlobalData.currentHome == null) {
            return;
        }
        // All four buttons go back to the unselected look first, so only the one picked in the
        // switch below ends up highlighted.
        goOutLayout.setClickable(true);
        nightLayout.setClickable(true);
        atHomeLayout.setClickable(true);
        disarmLayout.setClickable(true);
        goOutImage.setImageResource(R.drawable.go_out_alarm_normal);
        atHomeImage.setImageResource(R.drawable.at_home_alarm_normal);
        nightImage.setImageResource(R.drawable.night_alarm_normal);
        disarmImage.setImageResource(R.drawable.disalarm_normal);
        goOutLayout.setBackgroundResource(R.drawable.security_mode_normal_bg);
        nightLayout.setBackgroundResource(R.drawable.security_mode_normal_bg);
        atHomeLayout.setBackgroundResource(R.drawable.security_mode_normal_bg);
        disarmLayout.setBackgroundResource(R.drawable.security_mode_normal_bg);
        goOutText.setTextColor(getResources().getColor(R.color.add_title_text_color));
        atHomeText.setTextColor(getResources().getColor(R.color.add_title_text_color));
        nightText.setTextColor(getResources().getColor(R.color.add_title_text_color));
        disarmText.setTextColor(getResources().getColor(R.color.add_title_text_color));
        // The shared device and action lists are emptied and both pages are asked to reload before
        // the new request goes out; the reload on "securityModeInfoRespOk" runs again once the
        // response arrives.
        GlobalData.securityDevInfos.clear();
        GlobalData.securityActions.clear();
        if (slaveFragment != null) {
            slaveFragment.loadDevices();
        }
        if (actionFragment != null) {
            actionFragment.loadActions();
        }
        // A layout and its text view share a case, so a tap on either picks the same mode. The
        // moveCursor index, 0 to 3, follows the case order: leave, at home, night, disarm.
        switch (v.getId()) {
            case R.id.ll_leave:
            case R.id.tv_go_out:
                GlobalData.editSecurityModeType = SecurityModeType.LEAVE;
                goOutLayout.setClickable(false);
                goOutLayout.setBackgroundResource(R.drawable.security_mode_select_bg);
                goOutImage.setImageResource(R.drawable.go_out_alarm_sel);
                goOutText.setTextColor(getResources().getColor(R.color.black_text));
                //    获取安防模式信息
                GlobalData.soLib.securityHandle.securityModeInfoGetReq(GlobalData.currentHome.mHomeId, SecurityModeType.LEAVE);
                SimpleHUD.showLoadingMessage(context, getString(R.string.loading), true);
                if (timeoutTask == null) {
                    timeoutTask = new NetTimeoutMessageTask(context);
                }
                handler.postDelayed(timeoutTask, 5000);
                moveCursor(0);
                break;
            case R.id.ll_at_home:
            case R.id.tv_at_home:
                GlobalData.editSecurityModeType = SecurityModeType.HOME;
                atHomeLayout.setClickable(false);
                atHomeLayout.setBackgroundResource(R.drawable.security_mode_select_bg);
                atHomeImage.setImageResource(R.drawable.at_home_alarm_sel);
                atHomeText.setTextColor(getResources().getColor(R.color.black_text));
                GlobalData.soLib.securityHandle.securityModeInfoGetReq(GlobalData.currentHome.mHomeId, SecurityModeType.HOME);
                SimpleHUD.showLoadingMessage(context, getString(R.string.loading), true);
                if (timeoutTask == null) {
                    timeoutTask = new NetTimeoutMessageTask(context);
                }
                handler.postDelayed(timeoutTask, 5000);
                moveCursor(1);
                break;
            case R.id.ll_at_night:
            case R.id.tv_at_night:
                GlobalData.editSecurityModeType = SecurityModeType.NIGHT;
                nightLayout.setClickable(false);
                nightLayout.setBackgroundResource(R.drawable.security_mode_select_bg);
                nightImage.setImageResource(R.drawable.night_alarm_sel);
                nightText.setTextColor(getResources().getColor(R.color.black_text));
                GlobalData.soLib.securityHandle.securityModeInfoGetReq(GlobalData.currentHome.mHomeId, SecurityModeType.NIGHT);
                SimpleHUD.showLoadingMessage(context, getString(R.string.loading), true);
                if (timeoutTask == null) {
                    timeoutTask = new NetTimeoutMessageTask(context);
                }
                handler.postDelayed(timeoutTask, 5000);
                moveCursor(2);
                break;
            case R.id.ll_at_disalarm:
            case R.id.tv_disalarm:
                GlobalData.editSecurityModeType = SecurityModeType.DISARM;
                disarmLayout.setClickable(false);
                disarmLayout.setBackgroundResource(R.drawable.security_mode_select_bg);
                disarmImage.setImageResource(R.drawable.disalarm_sel);
                disarmText.setTextColor(getResources().getColor(R.color.black_text));
                GlobalData.soLib.securityHandle.securityModeInfoGetReq(GlobalData.currentHome.mHomeId, SecurityModeType.DISARM);
                SimpleHUD.showLoadingMessage(context, getString(R.string.loading), true);
                if (timeoutTask == null) {
                    timeoutTask = new NetTimeoutMessageTask(context);
                }
                handler.postDelayed(timeoutTask, 5000);
                moveCursor(3);
                break;
            default:
                break;
        }
    }

    /**
     * 移动游标
     *
     * @param i 最后位置确认、
     */
    private void moveCursor(int i) {
        // This is the distance between neighbouring cursor slots: the centering offset on both
        // sides plus the indicator, which is a quarter of the screen up to rounding. With the
        // numbers above, 105 * 2 + 60 = 270.
        int one = cursorOffset * 2 + indicatorWidth;// 两个相邻页面的偏移量
        // The animation runs from the previous slot to the new one; for example, slot 0 to slot 2
        // moves from 0 to 540 px. lastPosition is updated at once, so the next move starts where
        // this one ends.
        Animation animation = new TranslateAnimation(one * lastPosition, one * i, 0, 0);
        lastPosition = i;
        // Without fill-after, the cursor would jump back to its start when the 200 ms animation
        // ends.
        animation.setFillAfter(true);
        animation.setDuration(200);
        cursorImage.startAnimation(animation);
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Any response, ok or fail, cancels the pending timeout and closes the HUD, so the timeout
        // task runs only when no response came within 5 seconds.
        handler.removeCallbacks(timeoutTask);
        SimpleHUD.dismiss();
        switch (intent.getAction()) {
            // On success, both pages reload so they show the data for the mode just requested.
            case "securityModeInfoRespOk":
                if (slaveFragment != null) {
                    slaveFragment.loadDevices();
                }
                if (actionFragment != null) {
                    actionFragment.loadActions();
                }
                break;
            case "securityModeInfoRespFail":
                ToastUtils.show(context, R.string.text_load_data_failed);
                break;
        }
    }

}
