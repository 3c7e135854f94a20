package com.sylarex.newthinker.scene;

import android.widget.TextView;

import com.gl.ConditionInfo;
import com.gl.ConditionType;
import com.gl.DeviceInfo;
import com.gl.GlDevType;
import com.gl.MacroFullInfo;
import com.gl.SlaveType;
import com.sylarex.newthinker.data.GlobalData;
import com.wx.wheelview.widget.WheelView;
import com.gl.SecurityModeType;
import com.sylarex.newthinker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.sylarex.newthinker.loginandregister.AccountSteps.assertToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddSceneTest {
    private final SceneSteps app = new SceneSteps().open();

    private void template(int index) {
        app.click(R.id.toolbar_right_img);
        app.tap(R.id.list_view, app.screen().getResources().getStringArray(R.array.default_scene_type)[index]);
    }

    /** A new auto-run scene from the first template, named, with its trigger conditions open. */
    private void triggersOf(String name) {
        template(0);
        app.type(R.id.text_scene_name, name);
        app.click(R.id.auto_switch);
        app.click(R.id.btn_next);
        app.group(R.string.text_start_con);
    }

    /** The auto-run scene "Away" with a "leaves" trigger on Ann's location tag; returns the tag. */
    private DeviceInfo awayOnPresence() {
        DeviceInfo tag = app.home.bind(GlDevType.ACCESSORY, "Ann's tag");
        triggersOf("Away");
        app.tap(R.id.dev_list, app.screen().getString(R.string.cond_title_location));
        app.tap(R.id.part_lisr, "Ann's tag");
        app.tapInDialog(1);
        app.save();
        return tag;
    }

    /** The "lights on" template lists the home's light switches; the picked one is switched on by the stored scene. */
    @Test
    public void lightsOnTemplateStoresTheChosenSwitch() {
        template(1);
        app.tap(R.id.dev_list, "Lamp");
        app.save();
        MacroFullInfo scene = app.stored("Lights on");
        assertEquals(1, scene.mActions.size());
        app.click(app.row(R.id.scene_list, scene.mName).findViewById(R.id.scene_icon));
        assertTrue(app.lampOn());
    }

    /** A new scene's icon, name from the icon, auto-run, push and security mode are stored with it. */
    @Test
    public void newSceneKeepsItsProperties() {
        template(0);
        app.click(R.id.rl_scene_photo);
        app.tap(R.id.list_view, "Sleep");
        assertEquals("Sleep", ((TextView) app.screen().findViewById(R.id.text_scene_name)).getText().toString());
        app.click(R.id.auto_switch);
        app.click(R.id.message_switch);
        app.click(R.id.rl_security);
        app.click(R.id.leaveLayout);
        app.click(R.id.btn_next);
        app.save();
        MacroFullInfo scene = app.stored("Sleep");
        assertEquals(3, scene.mIcon);
        assertTrue(scene.mAutoOn && scene.mPushOn);
        assertEquals(SecurityModeType.LEAVE, scene.mSecurityType);
    }

    /** A door-closed trigger and an evening time window stored as the scene's conditions. */
    @Test
    public void triggerAndLimitConditionsAreStored() {
        triggersOf("Evening");
        app.tap(R.id.dev_list, "Door");
        app.tap(R.id.choose_list, 1);
        app.save();
        app.back();
        app.group(R.string.text_limit_con);
        app.tap(R.id.dev_list, app.screen().getString(R.string.text_valid_time));
        ((WheelView<?>) app.screen().findViewById(R.id.start_time_hour)).setSelection(18);
        app.save();
        app.back();
        app.save();
        MacroFullInfo scene = app.stored("Evening");
        assertEquals(app.door.mSubId, scene.mTriggers.get(0).mSubId);
        assertFalse(GlobalData.soLib.conditionHandle.getDoorMotionState(scene.mTriggers.get(0).mValue));
        assertEquals(ConditionType.VALID_TIME, scene.mAdditions.get(0).mType);
        assertEquals(18 * 60, scene.mAdditions.get(0).mBegin);
        assertEquals(23 * 60 + 59, scene.mAdditions.get(0).mEnd);
    }

    /** "leaves" a location tag is stored as the scene's trigger with the tag and the event. */
    @Test
    public void presenceTriggerIsStored() {
        DeviceInfo tag = awayOnPresence();
        app.back();
        app.save();
        ConditionInfo trigger = app.stored("Away").mTriggers.get(0);
        assertEquals(ConditionType.LOCATION, trigger.mType);
        assertEquals(tag.mMd5, trigger.mMd5);
        assertEquals(2, GlobalData.soLib.conditionHandle.getLocationType(trigger.mValue));
        assertFalse(GlobalData.soLib.conditionHandle.getLocationEvent(trigger.mValue));
    }

    /** The code's own answers: a scene needs a name, and a time window cannot end when it starts. */
    @Test
    public void refusesNoNameAndAnEmptyWindow() {
        template(0);
        app.click(R.id.btn_next);
        assertToast(R.string.text_name_no_empty);
        app.type(R.id.text_scene_name, "Evening");
        app.click(R.id.auto_switch);
        app.click(R.id.btn_next);
        app.group(R.string.text_start_con);
        app.tap(R.id.dev_list, "Door");
        app.tap(R.id.choose_list, 0);
        app.save();
        app.back();
        app.group(R.string.text_limit_con);
        app.tap(R.id.dev_list, app.screen().getString(R.string.text_valid_time));
        ((WheelView<?>) app.screen().findViewById(R.id.end_time_hour)).setSelection(0);
        ((WheelView<?>) app.screen().findViewById(R.id.end_time_min)).setSelection(0);
        app.save();
        assertToast(R.string.text_start_end_not_equality);
        assertTrue(GlobalData.macroFullInfo.mAdditions.isEmpty());
    }

    /** A door trigger tapped after a presence trigger opens for editing, not for deletion. */
    @Test
    public void triggerAfterPresenceTriggerOpensForEditing() {
        awayOnPresence();
        app.click(R.id.ll_footer_add);
        app.tap(R.id.dev_list, "Door");
        app.tap(R.id.choose_list, 1);
        app.save();
        app.tap(R.id.list_view, 0);
        app.back();
        app.tap(R.id.list_view, 1);
        assertTrue(app.screen() instanceof ConditonSetActivity);
    }

    /** A scene-panel trigger on key 3, opened and saved unchanged, keeps key 3. */
    @Test
    public void editedPanelTriggerKeepsItsKey() {
        app.home.pair(SlaveType.MACRO_KEY_4, "Panel");
        triggersOf("Keys");
        app.tap(R.id.dev_list, "Panel");
        app.tap(R.id.choose_list, 2);
        app.save();
        app.tap(R.id.list_view, 0);
        app.save();
        assertEquals(3, GlobalData.soLib.conditionHandle.getMacroBoradRoad(GlobalData.macroFullInfo.mTriggers.get(0).mValue));
    }
}
