package com.sylarex.newthinker.service;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.gl.ActionFullType;
import com.gl.CompanyType;
import com.gl.DiscoverDeviceInfo;
import com.gl.DiscoverType;
import com.gl.GlDevType;
import com.gl.HomeInfo;
import com.gl.LanguageType;
import com.gl.RegisterInfo;
import com.gl.RegisterType;
import com.gl.standin.StandInApi;
import com.sylarex.newthinker.AppTour;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.common.NotificationService;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.fragment.RoomInfoFragment;
import com.sylarex.newthinker.voice.speak.BaseSynthesizer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A user of this part's screens: starts the app, logs in, has a home, clicks, types and taps rows. */
public final class ServicesTour {
    public final AppTour tour = new AppTour();

    /** A new process (the app's statics as a fresh start has them): the app started as Android does, an account the core knows logged in on the login screen. */
    public static ServicesTour login(String account) {
        AppTour.newProcess();
        ReflectionHelpers.setStaticField(BaseSynthesizer.class, "instanceExists", false);
        ReflectionHelpers.setStaticField(SpeechSynthesizer.class, "instance", null);
        ReflectionHelpers.setStaticField(NotificationService.class, "instance", null);
        ServicesTour t = new ServicesTour();
        t.tour.start(3000);
        GlobalData.soLib.userHandle.userRegister(new RegisterInfo(RegisterType.EMAIL, account, "secret1", 0,
                LanguageType.ENGLISH, CompanyType.SYLAREX));
        t.type(R.id.et_username, account).type(R.id.et_password, "secret1").click(R.id.btn_login);
        return t.dialogOk();
    }

    /** Home tab > "add home", named and saved; back to the main screen. */
    public ServicesTour home(String name) {
        click(R.id.btn_add_home).type(R.id.text_home_name, name).click(R.id.toolbar_right_text);
        top().finish();
        return follow();
    }

    /** A device on the local network bound to the current home. */
    public ServicesTour device(String md5, GlDevType type) {
        DiscoverDeviceInfo found = new DiscoverDeviceInfo(md5, type, md5, "192.0.2.20", (short) 1, DiscoverType.NEW_DEVICE);
        StandInApi.last.lan.add(found);
        GlobalData.soLib.deviceHandle.deviceHomeSetReq(GlobalData.currentHome.mHomeId, 0, found);
        return follow();
    }

    /** A hub bound to the current home and made its control centre. */
    public ServicesTour centre(String md5) {
        device(md5, GlDevType.THINKER);
        HomeInfo h = GlobalData.currentHome;
        GlobalData.soLib.homeHandle.homeSetReq(ActionFullType.UPDATE, new HomeInfo(h.mHomeId, h.mName, h.mImgId, h.mAdmin, md5));
        return follow();
    }

    /** A screen that nothing in the app starts, opened over the one on top. */
    public ServicesTour open(Class<? extends Activity> screen) {
        tour.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
        return follow();
    }

    public Activity top() {
        for (int i = tour.shown.size() - 1; i >= 0; i--) {
            if (!tour.shown.get(i).isFinishing()) {
                return tour.shown.get(i);
            }
        }
        throw new AssertionError("no screen");
    }

    public View find(int id) {
        return top().findViewById(id);
    }

    public String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    public ServicesTour type(int id, String text) {
        ((EditText) find(id)).setText(text);
        return this;
    }

    public ServicesTour click(int id) {
        find(id).performClick();
        return follow();
    }

    public ServicesTour dialogOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        return follow();
    }

    /** The message of the dialog on top. */
    public String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    public ServicesTour dialogInput(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText(text);
        return dialogOk();
    }

    /** The room page the Room tab shows. */
    public View roomPage() {
        for (Fragment f : ((AppCompatActivity) top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof RoomInfoFragment && f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        throw new AssertionError("no room page");
    }

    public ServicesTour tapRow(int listId, int position) {
        return tapRow(top().getWindow().getDecorView(), listId, position);
    }

    /** Taps row {@code position} of a list as a finger does. */
    public ServicesTour tapRow(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return follow();
    }

    public ServicesTour follow() {
        tour.follow(1000);
        return this;
    }
}
