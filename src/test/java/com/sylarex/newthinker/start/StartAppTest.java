package com.sylarex.newthinker.start;

import com.gl.LanguageType;
import com.sylarex.newthinker.AppTour;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.loginandregister.SylaRexLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start as Android does it; the screens shown are written to target/screens. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /** The splash asks for the server, starts the core and moves on to login by itself. */
    @Test
    public void splashStartsTheCoreAndMovesOnToLogin() {
        AppTour.newProcess();
        AppTour tour = new AppTour().start(4000);
        assertTrue(RuntimeEnvironment.getApplication() instanceof CrashApplication);
        assertTrue(tour.shown.get(0) instanceof SplansAty);
        assertNotNull(GlobalData.soLib);
        assertEquals(LanguageType.ENGLISH, GlobalData.languageType);
        assertTrue(tour.current() instanceof SylaRexLoginActivity);
    }
}
