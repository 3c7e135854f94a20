/*
 * Two tests drive the scene screens through SceneSteps. Each test stores a manual lamp scene in
 * the core, opens the app on its Scene tab, and finds rows by the text they show. The first test
 * checks that renaming a scene with a trigger and an action keeps its macro id under the new name.
 * The second test checks that, after the scene is switched to automatic, the copy row leaves the
 * original and adds a second scene.
 */
package com.sylarex.newthinker.scene;

import com.gl.ConditionInfo;
import com.gl.ConditionType;
import com.gl.MacroFullInfo;
import com.gl.SecurityModeType;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.slave.SubDeviceSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SceneInfoTest {
    /** A scene opens with its trigger and action; renamed and saved, the core keeps the new name. */
    @Test
    public void sceneOpensWithWhatWasSetAndIsRenamed() {
        SceneSteps app = new SceneSteps();
        MacroFullInfo scene = app.store("Evening", true);
        // store returns stored(name), which is the MacroFullInfo element in the core's own macro
        // list. Setting mAutoOn and adding a trigger here changes the record the core keeps, so
        // the scene screen opens with them and no further macroSetReq is needed.
        scene.mAutoOn = true;
        scene.mTriggers.add(new ConditionInfo(ConditionType.DEVICE, app.door.mMd5, app.door.mSubId,
                GlobalData.soLib.conditionHandle.getDoorMotionValueString(false), 0, 0, 0, 0, 0, "", SecurityModeType.NONE));
        app.open();
        app.click(app.row(R.id.scene_list, "Evening"));
        app.row(R.id.info_list, "Lamp");
        // row throws AssertionError when no shown row carries the text, so these two lookups act
        // as assertions that the action and the door trigger are listed.
        app.row(R.id.info_list, app.screen().getString(R.string.text_door_close));
        app.click(R.id.rl_name_manager);
        SubDeviceSteps.answer("Late evening");
        app.save();
        assertNull(app.stored("Evening"));
        // The same mMacroId under the new name shows the scene was renamed in place, not stored
        // again as a new scene.
        assertEquals(scene.mMacroId, app.stored("Late evening").mMacroId);
        app.row(R.id.scene_list, "Late evening");
    }

    /** A manual scene switched to automatic is copied, not deleted, by its "copy scene" row. */
    @Test
    public void copyRowAfterSwitchingToAutoCopiesTheScene() {
        SceneSteps app = new SceneSteps();
        app.store("Evening", true);
        app.open();
        app.click(app.row(R.id.scene_list, "Evening"));
        app.click(R.id.auto_switch);
        String copy = app.screen().getString(R.string.text_copy_scene);
        app.click(app.row(R.id.info_list, copy).findViewById(R.id.rl_add_fcon));
        assertNotNull("scene deleted instead of copied", app.stored("Evening"));
        // The copy's name is the original name followed by the scene_copy string, e.g. "Evening"
        // plus that suffix.
        assertNotNull(app.stored("Evening" + app.screen().getString(R.string.scene_copy)));
    }
}
