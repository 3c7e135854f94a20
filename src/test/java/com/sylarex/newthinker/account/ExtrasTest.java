/*
 * Opens screens directly with Robolectric and checks each one alone, against a core set up once
 * per test. Before each test, process-wide state is reset, a HandleManager becomes the global
 * core, and an account is logged in with a home and a room. After the test it is reset again. open
 * builds an activity and then idles so queued work is done before assertions. Several scenarios
 * listen on LocalBroadcastManager for the broadcast the code under test sends.
 */
package com.sylarex.newthinker.account;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.gl.ActionFullType;
import com.gl.MacroFullInfo;
import com.gl.SecurityModeType;
import com.sylarex.newthinker.AppTour;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.account.pingerprint.FingerprintAuthenticationDialogFragment;
import com.sylarex.newthinker.activity.FamilyBackgroundActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.handle.HandleManager;
import com.sylarex.newthinker.loginandregister.AccountSteps;
import com.soundcloud.android.crop.Crop;
import com.sylarex.newthinker.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens nothing in the app opens, each opened as Android would open it. */
@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {
    /**
     * Also stored in GlobalData.soLib, which is where the screens read the core from.
     */
    private HandleManager core;

    @Before
    public void logInWithAHome() {
        // Reset before the core is fetched, and again after each test, so no test starts from
        // another test's process-wide state.
        AppTour.newProcess();
        core = GlobalData.soLib = HandleManager.getInstance(RuntimeEnvironment.getApplication());
        // AccountSteps::idle is handed in as the way to let pending work run between the helper's
        // steps.
        AppTour.logInWithHomeAndRoom(core, "ann@example.com", "Hall", AccountSteps::idle);
    }

    @After
    public void endTheProcess() {
        AppTour.newProcess();
    }

    /**
     * Idling after setup lets work the screen posted while starting finish before the caller
     * inspects its views.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        AccountSteps.idle();
        return activity;
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if no view
     * has it.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void bindingScreensShowAnEmailAccount() {
        EmailBindingActivity email = open(EmailBindingActivity.class);
        assertEquals("Bound email: ann@example.com", text(AccountSteps.screen(email), R.id.bound_email_tv));
        // With an email already bound, the button that starts binding is hidden.
        assertEquals(View.GONE, email.findViewById(R.id.go_binding_btn).getVisibility());
        PhoneBindingActivity phone = open(PhoneBindingActivity.class);
        // No phone is bound, so the bound-phone views stay hidden, and starting a binding only
        // shows the unsupported toast.
        assertEquals(View.GONE, phone.findViewById(R.id.has_bound_views).getVisibility());
        phone.findViewById(R.id.go_binding_btn).performClick();
        AccountSteps.assertToast(R.string.text_unsupport);
    }

    @Test
    public void backKeyExitChoiceIsKept() {
        // The switch is flipped on one instance and read on a second, new one, so the choice must
        // be persisted, not merely kept in the view.
        open(BackToExitAppActivity.class).findViewById(R.id.switch_btn).performClick();
        assertTrue(((Switch) open(BackToExitAppActivity.class).findViewById(R.id.switch_btn)).isChecked());
    }

    /** The old event log lists what happened in the home; a pull after the home is gone reports the failure. */
    @Test
    public void oldLogListsEventsAndReportsAFailedRefresh() {
        String homeId = GlobalData.currentHome.mHomeId;
        // Creates a scene called Evening in the current home; running it below gives the log one
        // event to list.
        core.macroHandle.macroSetReq(homeId, ActionFullType.INSERT, new MacroFullInfo(0, "Evening", 3, false, false, "",
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 0, SecurityModeType.NONE));
        AccountSteps.idle();
        // The scene id is whatever the core assigned, so it is read back from the home's scene
        // list, where it is the only entry.
        core.macroHandle.macroExecuteReq(homeId, core.macroHandle.macroListLoad(homeId).get(0).mMacroId);
        AccountSteps.idle();
        RecordActivity2 log = open(RecordActivity2.class);
        RecyclerView list = log.findViewById(R.id.history_list);
        assertEquals("Evening", text(list.getChildAt(0), R.id.msgTv));

        // With the home deleted, the later refresh has nothing to load and must fail.
        core.homeHandle.homeSetReq(ActionFullType.DELETE, GlobalData.currentHome);
        AccountSteps.idle();
        long t = SystemClock.uptimeMillis();
        // Sends 21 events with y going 0, 20 … 400: a down at y 20 and time t, moves, then an up
        // at y 420 and time t+400, so the finger travels 400 pixels in 400 ms at x 100.
        for (int y = 0; y <= 400; y += 20) { // a finger pulls the list down
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, y == 0 ? MotionEvent.ACTION_DOWN : y == 400 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, 20 + y, 0));
        }
        SwipeRefreshLayout refresh = log.findViewById(R.id.refresh);
        assertTrue(refresh.isRefreshing());
        log.onRefresh(); // what the layout calls once its spinner has moved in, an animation Robolectric doesn't play
        AccountSteps.idle();
        AccountSteps.assertToast(R.string.text_load_data_failed);
        // After the failure the spinner is stopped, not left running.
        assertFalse(refresh.isRefreshing());
    }

    /** Fingerprint sign-in: a finger not recognised is told so; a recognised one is announced and closes the dialog. */
    @Test
    public void fingerprintSignInAnnouncesARecognisedFinger() {
        // A bare Activity is enough to host the dialog fragment.
        Activity host = open(Activity.class);
        ShadowFingerprintManager sensor = Shadow.extract(host.getSystemService(FingerprintManager.class));
        // Hardware present and one enrolled fingerprint make the sensor look usable to the dialog.
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        // A one-slot array, because the anonymous receiver may only capture effectively final
        // locals but must record what it heard.
        String[] heard = {null};
        LocalBroadcastManager.getInstance(host).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0] = intent.getAction();
            }
        }, new IntentFilter("FingerprintAuthenticatedOk"));
        DialogFragment dialog = new FingerprintAuthenticationDialogFragment();
        dialog.show(host.getFragmentManager(), "fingerprint");
        AccountSteps.idle();
        // A failed match only updates the status text; the dialog stays open for another try.
        sensor.authenticationFails();
        assertEquals(host.getString(R.string.fingerprint_not_recognized), text(dialog.getView(), R.id.fingerprint_status));
        assertTrue(dialog.getDialog().isShowing());
        sensor.authenticationSucceeds();
        AccountSteps.idle();
        AccountSteps.idle();
        AccountSteps.idle();
        assertEquals("FingerprintAuthenticatedOk", heard[0]);
        // After success the fragment is gone from the manager, not just hidden.
        assertNull(host.getFragmentManager().findFragmentByTag("fingerprint"));
    }

    /** The background preview starts from the default picture; a picture from the album is cut square and shown. */
    @Test
    public void familyBackgroundShowsTheCutAlbumPicture() throws Exception {
        FamilyBackgroundActivity screen = open(FamilyBackgroundActivity.class);
        ImageView preview = screen.findViewById(R.id.family_bg);
        // The default picture loads asynchronously, so the test waits for it before changing
        // anything.
        AccountSteps.waitFor(() -> preview.getDrawable() != null);
        screen.findViewById(R.id.rl_change_bg).performClick();
        AccountSteps.idle();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.home_list);
        // Row 1 of the chooser is the album entry, as the GET_CONTENT intent checked next shows.
        AccountSteps.tap(rows.getChildAt(1));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // After a picture is picked, the screen starts a crop of that uri, with
        // MediaStore.EXTRA_OUTPUT naming the file the cut goes to.
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(picked, crop.getData());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the cut picture itself: a 60 by 60 solid green PNG at the output path.
        Bitmap cut = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        cut.eraseColor(Color.GREEN);
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            cut.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        // Polls until Glide shows a bitmap whose centre pixel, 30 by 30, is green, which proves
        // the written file is the one displayed.
        AccountSteps.waitFor(() -> preview.getDrawable() instanceof GlideBitmapDrawable
                && ((GlideBitmapDrawable) preview.getDrawable()).getBitmap().getPixel(30, 30) == Color.GREEN);
    }

    /** WeChat's sign-in answer hands its code on to the login screen; a refused sign-in hands on nothing. */
    @Test
    public void weChatSignInAnswerHandsOnItsCode() {
        String[] code = {null};
        // Captures the code extra of the broadcast the entry screen sends on a successful sign-in.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                code[0] = intent.getStringExtra("code");
            }
        }, new IntentFilter("getWxCodeOk"));
        WXEntryActivity entry = open(WXEntryActivity.class);
        SendAuth.Resp refused = new SendAuth.Resp();
        // A cancelled answer carries a code anyway, which proves the code is ignored on refusal
        // and not merely absent.
        refused.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        refused.code = "c-1";
        entry.onResp(refused);
        AccountSteps.idle();
        assertNull(code[0]);
        // errCode is left at the int default of zero, which the entry screen treats as success: it
        // broadcasts the code and finishes.
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.code = "c-2";
        entry.onResp(granted);
        AccountSteps.idle();
        assertEquals("c-2", code[0]);
        assertTrue(entry.isFinishing());
    }
}
