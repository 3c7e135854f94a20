/*
 * Builds scenes through the scene editing screens with SceneSteps, which opens the app on the
 * scene list with a home. The tests pick devices and set actions, save, read the stored scene back
 * from the core, then run it by tapping its icon and check the device state. newManualScene is the
 * shared start: add button, Custom template, a name, then next. The last test covers the two
 * refusals.
 */
package com.sylarex.newthinker.action;

import android.widget.TextView;

import com.gl.ActionFullType;
import com.gl.ActionInfo;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.SlaveType;
import com.gl.SwitchCtrlInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.scene.SceneSteps;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.sylarex.newthinker.slave.SubDeviceSteps.dialogView;
import static com.sylarex.newthinker.loginandregister.AccountSteps.assertToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SceneActionTest {
    /**
     * Created per test instance, so each test starts from a freshly opened scene list.
     */
    private final SceneSteps app = new SceneSteps().open();

    /**
     * Leaves the editor on its device list, ready for the first action.
     */
    private void newManualScene(String name) {
        app.click(R.id.toolbar_right_img);
        app.tap(R.id.list_view, "Custom");
        app.type(R.id.text_scene_name, name);
        app.click(R.id.btn_next);
    }

    /** A light switch's channel set on, with a delay, and a curtain closed are stored as the scene's actions and run. */
    @Test
    public void switchAndCurtainActionsAreStoredAndRun() {
        // Paired before the scene is made, so the Blind appears in the device list.
        DeviceInfo blind = app.home.pair(SlaveType.CURTAIN, "Blind");
        newManualScene("Night");
        // Picks the lamp and takes the first choice in each dialog and the first channel row; the
        // stored value checked below shows this is channel A controlled and on.
        app.tap(R.id.remote_btn_list, "Lamp");
        app.tapInDialog(0);
        app.tap(R.id.dev_list, 0);
        app.tapInDialog(0);
        app.save();
        app.click(app.row(R.id.list_view, "Lamp").findViewById(R.id.delay_layout));
        ((WheelView<?>) dialogView(R.id.time_sec)).setSelection(5);
        app.click(dialogView(R.id.btn_confirm));
        // Row 1 of the action list starts adding a further action, here the curtain.
        app.tap(R.id.list_view, 1);
        app.tap(R.id.remote_btn_list, "Blind");
        app.click(R.id.btn_close);
        app.save();
        app.save();
        // The first stored action is the lamp's, the one given the delay.
        ActionInfo action = app.stored("Night").mActions.get(0);
        assertEquals(5, action.mDelay);
        // The stored value is decoded back into a SwitchCtrlInfo to check channel A is both
        // controlled and on.
        SwitchCtrlInfo value = GlobalData.soLib.actionHandle.getFeedbackSwicthActionInfo(action.mValue);
        assertTrue(value.mACtrl && value.mAOn);
        app.click(app.row(R.id.scene_list, "Night").findViewById(R.id.scene_icon));
        assertTrue(app.lampOn());
        assertEquals(100, GlobalData.soLib.slaveHandle.getSlaveState(app.home.home.mHomeId, blind.mDeviceId).mCurtainState);
    }

    /** A speaker told what to say is a scene action; running the scene makes the speaker say it. */
    @Test
    public void speakerActionSaysItsWords() {
        String homeId = app.home.home.mHomeId;
        // Added through the core as a BGM device with code JDSPK0001, which the action must carry
        // as mJdPlay.
        GlobalData.soLib.roomHandle.roomDeviceSet(homeId, ActionFullType.INSERT, new DeviceInfo(0, "Speaker", DeviceMainType.BGM,
                "", 0, 0, "JDSPK0001", "", "", 0, 0, false));
        newManualScene("Wake up");
        app.tap(R.id.remote_btn_list, "Speaker");
        app.type(R.id.edit, "Good morning");
        app.save();
        app.save();
        ActionInfo action = app.stored("Wake up").mActions.get(0);
        assertEquals("JDSPK0001", action.mJdPlay);
        app.click(app.row(R.id.scene_list, "Wake up").findViewById(R.id.scene_icon));
        DeviceInfo speaker = app.home.device("Speaker");
        // The home records the spoken words as the speaker's speech property, read with an empty
        // default.
        assertEquals("Good morning", app.home.core.homes.get(homeId).prop("speech", speaker.mDeviceId, ""));
    }

    /** The code's own answers: a template with no switch picked, or a switch action that controls no channel, is not saved. */
    @Test
    public void refusesActionsThatDoNothing() {
        app.click(R.id.toolbar_right_img);
        app.tap(R.id.list_view, "Lights on");
        // Saving the template with no switch picked is refused with a toast.
        app.save();
        assertToast(R.string.text_no_fb_or_devs_choosed_tip);
        app.back();
        newManualScene("Night");
        app.tap(R.id.remote_btn_list, "Lamp");
        app.tapInDialog(0);
        // The lamp is picked but no channel, so saving shows a dialog instead.
        app.save();
        assertEquals(app.screen().getString(R.string.text_has_no_choose_tip),
                ((TextView) dialogView(R.id.message)).getText().toString());
        // Nothing was added to the scene being edited.
        assertTrue(GlobalData.macroFullInfo.mActions.isEmpty());
    }
}
