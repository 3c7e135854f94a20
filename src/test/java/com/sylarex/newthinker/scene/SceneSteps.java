package com.sylarex.newthinker.scene;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gl.ActionFullType;
import com.gl.ActionInfo;
import com.gl.DeviceInfo;
import com.gl.HomeInfo;
import com.gl.MacroActionType;
import com.gl.MacroFullInfo;
import com.gl.SecurityModeType;
import com.gl.SlaveType;
import com.gl.SwitchCtrlInfo;
import com.sylarex.newthinker.AppTour;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.MainActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.slave.SubDeviceSteps;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static com.sylarex.newthinker.slave.SubDeviceSteps.idle;

/**
 * A home whose host is its control centre, with a one-way light switch and a door sensor paired
 * to it, and the app open on its Scene tab. Screens are reached by clicks and taps as a user does.
 */
public final class SceneSteps {
    public final SubDeviceSteps home = new SubDeviceSteps();
    public final DeviceInfo lamp;
    public final DeviceInfo door;
    public final AppTour tour = new AppTour();

    public SceneSteps() {
        HomeInfo h = home.home;
        GlobalData.soLib.homeHandle.homeSetReq(ActionFullType.UPDATE, new HomeInfo(h.mHomeId, h.mName, h.mImgId, h.mAdmin, home.host.mMd5));
        idle();
        GlobalData.currentHome = GlobalData.soLib.homeHandle.getHomeList().get(0);
        lamp = home.pair(SlaveType.FB1_1, "Lamp");
        door = home.pair(SlaveType.DOOR_SENSOR, "Door");
    }

    /** Opens the main screen on its Scene tab. */
    public SceneSteps open() {
        tour.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tour.follow(300);
        click(R.id.rb_scene);
        return this;
    }

    /** A manual scene stored in the core that switches the lamp on or off. */
    public MacroFullInfo store(String name, boolean lampOn) {
        String value = GlobalData.soLib.actionHandle.getFeedbackSwicthActionValue(
                new SwitchCtrlInfo(false, true, false, false, false, lampOn, false, false, false));
        ActionInfo action = new ActionInfo(lamp.mMd5, lamp.mSubId, value, 0, MacroActionType.DEVICE, "", "", new ArrayList<>());
        GlobalData.soLib.macroHandle.macroSetReq(home.home.mHomeId, ActionFullType.INSERT, new MacroFullInfo(0, name, 3,
                false, false, "", new ArrayList<>(), new ArrayList<>(), new ArrayList<>(Arrays.asList(action)), 0, SecurityModeType.NONE));
        idle();
        return stored(name);
    }

    /** The scene of that name as the core keeps it. */
    public MacroFullInfo stored(String name) {
        for (MacroFullInfo m : home.core.homes.get(home.home.mHomeId).macros) {
            if (m.mName.equals(name)) return m;
        }
        return null;
    }

    public boolean lampOn() {
        return GlobalData.soLib.slaveHandle.getSlaveState(home.home.mHomeId, lamp.mDeviceId).mSwitchA;
    }

    public Activity screen() {
        return tour.current();
    }

    public void click(int id) {
        click(screen().findViewById(id));
    }

    public void click(View view) {
        view.performClick();
        tour.follow(300);
    }

    public void save() {
        click(R.id.toolbar_right_text);
    }

    public void back() {
        click(R.id.toolbar_left);
    }

    public void type(int id, String text) {
        ((TextView) screen().findViewById(id)).setText(text);
    }

    public void tap(int listId, int row) {
        SubDeviceSteps.tap(screen(), listId, row);
        tour.follow(300);
    }

    public void tapInDialog(int row) {
        SubDeviceSteps.tapInDialog(row);
        tour.follow(300);
    }

    /** The row of a list that shows the text. */
    public View row(int listId, String text) {
        RecyclerView list = screen().findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** A finger's tap on the row of a list that shows the text. */
    public void tap(int listId, String text) {
        RecyclerView list = screen().findViewById(listId);
        SubDeviceSteps.tap(list, list.getChildAdapterPosition(row(listId, text)));
        tour.follow(300);
    }

    /** Taps the header of the scene's group (triggers, limits, actions) of that title. */
    public void group(int titleRes) {
        click(row(R.id.list_view, screen().getString(titleRes)).findViewById(R.id.rl_add_fcon));
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
