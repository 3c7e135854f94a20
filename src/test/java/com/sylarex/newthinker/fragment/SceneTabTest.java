package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.scene.SceneSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SceneTabTest {
    /** Job 95: the Scene tab lists the home's scenes; tapping a scene's icon runs its actions. */
    @Test
    public void listsAndRunsScenes() {
        SceneSteps app = new SceneSteps();
        app.store("Evening", true);
        app.open();
        assertFalse(app.lampOn());
        app.click(app.row(R.id.scene_list, "Evening").findViewById(R.id.scene_icon));
        assertTrue(app.lampOn());
    }
}
