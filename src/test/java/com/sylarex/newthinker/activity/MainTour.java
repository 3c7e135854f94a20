package com.sylarex.newthinker.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gl.ActionFullType;
import com.gl.CompanyType;
import com.gl.DiscoverDeviceInfo;
import com.gl.DiscoverType;
import com.gl.GlDevType;
import com.gl.HomeInfo;
import com.gl.LanguageType;
import com.gl.RegisterInfo;
import com.gl.RegisterType;
import com.gl.SlaveType;
import com.gl.standin.StandInApi;
import com.gl.standin.StandInState;
import com.sylarex.newthinker.AppTour;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.fragment.RoomInfoFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/** What a user of the main screen does: starts the app, logs in, clicks, types and taps rows. */
final class MainTour {
    private static Application app;
    /** Screens of an earlier login in the same test; they close when the next user logs in. */
    private static final List<AppTour> earlier = new ArrayList<>();
    final AppTour tour = new AppTour();
    private final Set<Activity> answered = new HashSet<>();

    /** Starts the app as Android does and logs in on the login screen with an account the core knows. */
    MainTour login(String account) {
        if (app != RuntimeEnvironment.getApplication()) {
            // A new test is a new process: no core, no local receivers, no screens left.
            app = RuntimeEnvironment.getApplication();
            AppTour.newProcess();
            earlier.clear();
        } else {
            GlobalData.soLib.userHandle.userLogOut(false);
            for (AppTour old : earlier) {
                for (Activity a : old.shown) {
                    if (!a.isDestroyed()) {
                        ReflectionHelpers.<Instrumentation>getField(a, "mInstrumentation").callActivityOnDestroy(a);
                    }
                }
            }
        }
        earlier.add(tour);
        tour.start(3000);
        account(account);
        type(R.id.et_username, account).type(R.id.et_password, "secret1").click(R.id.btn_login);
        return dialogOk();
    }

    /** An account registered with the core, as its user did. */
    static void account(String account) {
        GlobalData.soLib.userHandle.userRegister(new RegisterInfo(RegisterType.EMAIL, account, "secret1", 0, LanguageType.ENGLISH, CompanyType.SYLAREX));
    }

    /** Home tab > "add home": names it and saves; the new home's info screen follows. */
    MainTour addHome(String name) {
        return click(R.id.btn_add_home).type(R.id.text_home_name, name).click(R.id.toolbar_right_text);
    }

    /** A device on the local network, bound to the current home. */
    MainTour device(String name, GlDevType type) {
        DiscoverDeviceInfo device = new DiscoverDeviceInfo(name, type, name, "192.168.1.20", (short) 1, DiscoverType.NEW_DEVICE);
        StandInApi.last.lan.add(device);
        GlobalData.soLib.deviceHandle.deviceHomeSetReq(GlobalData.currentHome.mHomeId, 0, device);
        return follow();
    }

    MainTour hub(String md5) {
        return device(md5, GlDevType.THINKER);
    }

    /** A hub bound to the current home and set as its control centre. */
    MainTour centre(String md5) {
        hub(md5);
        HomeInfo home = GlobalData.currentHome;
        GlobalData.soLib.homeHandle.homeSetReq(ActionFullType.UPDATE, new HomeInfo(home.mHomeId, home.mName, home.mImgId, home.mAdmin, md5));
        return follow();
    }

    /** A sensor in pairing mode, paired by a scan of the home's first hub. */
    MainTour sensor(String name, SlaveType type) {
        StandInApi.last.pairing.add(new StandInState.Pairing(type, name));
        String homeId = GlobalData.currentHome.mHomeId;
        GlobalData.soLib.slaveHandle.thinkerScanSlaveReq(homeId, GlobalData.soLib.roomHandle.getDeviceListAll(homeId).get(0).mDeviceId, 0, (byte) 0);
        return follow();
    }

    /** Leaves the screen on top, as Back does on screens that do not handle it themselves. */
    MainTour back() {
        top().finish();
        return follow();
    }

    MainTour dialogOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        return follow();
    }

    MainTour dialogInput(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText(text);
        return dialogOk();
    }

    /** Taps row {@code position} of the item-list dialog on top. */
    MainTour dialogRow(int position) {
        return tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.home_list, position);
    }

    /** The screen on top: the last one shown that is not finishing. */
    Activity top() {
        for (int i = tour.shown.size() - 1; i >= 0; i--) {
            if (!tour.shown.get(i).isFinishing()) {
                return tour.shown.get(i);
            }
        }
        throw new AssertionError("no screen");
    }

    View find(int id) {
        return top().findViewById(id);
    }

    String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /** Visible texts of the screen on top. */
    String screen() {
        return texts(top().getWindow().getDecorView(), new StringBuilder()).toString();
    }

    private static StringBuilder texts(View v, StringBuilder out) {
        if (v.isShown() && v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v.isShown() && v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The room page the Room tab shows. */
    View roomPage() {
        for (android.support.v4.app.Fragment f : ((AppCompatActivity) top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof RoomInfoFragment && f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        throw new AssertionError("no room page");
    }

    String roomTexts() {
        return texts(roomPage(), new StringBuilder()).toString();
    }

    MainTour type(int id, String text) {
        ((EditText) find(id)).setText(text);
        return this;
    }

    MainTour click(int id) {
        find(id).performClick();
        return follow();
    }

    MainTour clickRow(int listId, int position) {
        ((RecyclerView) find(listId)).getLayoutManager().findViewByPosition(position).performClick();
        return follow();
    }

    MainTour clickInRow(int listId, int position, int viewId) {
        ((RecyclerView) find(listId)).getLayoutManager().findViewByPosition(position).findViewById(viewId).performClick();
        return follow();
    }

    /** Taps row {@code position} of a list as a finger does, for lists that listen to touches. */
    MainTour tapRow(View root, int listId, int position) {
        AppTour.tap(((RecyclerView) root.findViewById(listId)).getLayoutManager().findViewByPosition(position));
        return follow();
    }

    MainTour tapRow(int listId, int position) {
        return tapRow(top().getWindow().getDecorView(), listId, position);
    }

    /** Runs the app on, handing the result of each screen that closed to the screen that started it. */
    MainTour follow() {
        tour.follow(1000);
        for (int i = 1; i < tour.shown.size(); i++) {
            Activity done = tour.shown.get(i);
            if (done.isFinishing() && answered.add(done)) {
                ShadowActivity result = shadowOf(done);
                if (result.getResultIntent() != null || result.getResultCode() != Activity.RESULT_CANCELED) {
                    shadowOf(tour.shown.get(i - 1)).receiveResult(done.getIntent(), result.getResultCode(), result.getResultIntent());
                    tour.follow(500);
                }
            }
        }
        return this;
    }
}
