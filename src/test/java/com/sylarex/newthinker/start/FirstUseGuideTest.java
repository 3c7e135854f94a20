/*
 * Covers the first start of the app: the splash screen, the country picker and the first-use
 * guide. The main test runs the splash timer, picks a country in the real picker, and feeds the
 * picker's result back into the splash. It checks the saved country code and name and the language
 * set in GlobalData. It then builds the guide from the intent the splash started and checks that
 * the guide leads to login and clears the first-use flag. A second test checks that back leaves
 * the picker.
 */
package com.sylarex.newthinker.start;

import com.sylarex.newthinker.AppTour;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gl.LanguageType;
import com.sylarex.countrypicker.PickCountryActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.loginandregister.SylaRexLoginActivity;
import com.sylarex.newthinker.utils.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstUseGuideTest {

    /** The country picked for the splash sets the push language, then the guide leads on. */
    @Test
    public void pickedCountrySetsLanguageAndTheGuideLeadsToLogin() {
        AppTour.newProcess();
        SplansAty splash = Robolectric.buildActivity(SplansAty.class).setup().get();
        // Advances the main looper by three seconds so that the splash's timed step runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getNextStartedActivity removes the intent it returns, so this call discards the splash's
        // first start and the guide intent is read later.
        shadowOf(splash).getNextStartedActivity();
        PickCountryActivity picker = Robolectric.buildActivity(PickCountryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(picker.findViewById(com.sylarex.countrypicker.R.id.indexableLayout), "Hong Kong");
        assertTrue(picker.isFinishing());

        Intent result = shadowOf(picker).getResultIntent();
        // The picker's result is delivered to the splash by hand, with request code 1.
        splash.onActivityResult(1, Activity.RESULT_OK, result);
        assertEquals(852, SharePrefUtil.getInt(splash, "COUNTRY_CODE", 0));
        assertEquals("Hong Kong", SharePrefUtil.getString(splash, "COUNTRY_NAME", ""));
        assertEquals(LanguageType.TRADITIONAL_CHINESE, GlobalData.languageType);

        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertEquals(FirstUseGuideAty.class.getName(), guide.getComponent().getClassName());
        // Only create is run on the guide, which is enough for it to start login and save the
        // flag.
        FirstUseGuideAty guideAty = Robolectric.buildActivity(FirstUseGuideAty.class, guide).create().get();
        assertEquals(SylaRexLoginActivity.class.getName(),
                shadowOf(guideAty).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!SharePrefUtil.getBoolean(guideAty, "isfisttimeuse", true));
    }

    /** Back on the picker, with search hidden, leaves it without a pick. */
    @Test
    public void backLeavesThePicker() {
        PickCountryActivity picker = Robolectric.buildActivity(PickCountryActivity.class).setup().get();
        // Back is sent as a down event and then an up event, as a key press is.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(picker.isFinishing());
    }

    /** Clicks the last row showing name: the country list's row, after the hot countries. */
    private static void clickRow(View layout, String name) {
        // The indexable layout's first child is the RecyclerView that holds the rows.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) layout).getChildAt(0);
        list.measure(0, 0);
        // Without measure and layout the list has no child rows. The 20000 px height lets every
        // row become a child view.
        list.layout(0, 0, 1080, 20000);
        View row = null;
        // Keeps the last match, so a hot-countries row that shows the same name is passed over.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(com.sylarex.countrypicker.R.id.tv_name);
            if (text != null && name.contentEquals(text.getText())) {
                row = list.getChildAt(i);
            }
        }
        // Throws NullPointerException if no row shows the name.
        row.performClick();
    }
}
