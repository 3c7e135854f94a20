package com.sylarex.newthinker.update;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.account.AboutUsActivity;
import com.sylarex.newthinker.slave.SubDeviceSteps;
import com.sylarex.standin.web.VendorService;
import com.sylarex.standin.web.WebStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.sylarex.newthinker.devinfo.HostDetailsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private static AboutUsActivity about(int newestVersion) {
        new SubDeviceSteps();
        WebStandIn.start();
        // Set before the activity is built so that its check sees this value; the tests use 2,
        // which is offered as a newer release, and 1, which is reported as the newest.
        VendorService.release.versionCode = newestVersion;
        return Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog showing at entry is ignored, so the text comes only from a dialog that is
        // opened later and is actually showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * About shows the version and opens the website; the update check (its button is
     * hidden by the screen) offers the vendor's newer release, whose download, not signed like the
     * app, is refused.
     */
    @Test
    public void aboutOffersTheNewerRelease() {
        AboutUsActivity about = about(2);
        assertEquals(about.getString(R.string.text_app_version, "1.0"), ((TextView) about.findViewById(R.id.app_version_tv)).getText().toString());
        about.findViewById(R.id.text_web).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals("http://" + about.getString(R.string.text_website), web.getDataString());

        // Storage permission and a mounted card are set up before the update click, so that the
        // download can run far enough to show progress.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        about.findViewById(R.id.updateBtn).performClick();
        assertEquals("A new version is available", dialogText(R.id.title));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        ProgressBar download = ShadowDialog.getLatestDialog().findViewById(R.id.progress);
        // The failure toast ends the download; the progress check after it shows data arrived
        // before the release was refused.
        waitFor(() -> about.getString(R.string.text_updata_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(download.getProgress() > 0);
    }

    /** No newer release: the check says the app is the newest. */
    @Test
    public void noNewerRelease() {
        // With the release at 1 there is nothing newer, so the dialog's message view holds the
        // "newest" text.
        about(1).findViewById(R.id.updateBtn).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_upgrade_app_newest), dialogText(R.id.message));
    }
}
