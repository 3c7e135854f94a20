package com.sylarex.newthinker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gl.ActionFullType;
import com.gl.CompanyType;
import com.gl.HomeInfo;
import com.gl.LanguageType;
import com.gl.LoginInfo;
import com.gl.PhoneSystemType;
import com.gl.RegisterInfo;
import com.gl.RegisterType;
import com.gl.RoomInfo;
import com.sylarex.newthinker.base.SuperBaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.handle.HandleManager;
import com.sylarex.newthinker.start.CrashApplication;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.widget.RoomEditPopuWondow;
import com.sylarex.standin.web.WebStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start, as Android does it: the application comes from the manifest
 * (Robolectric creates it), the LAUNCHER activity is launched, the main looper runs, and every
 * activity the app starts is launched in turn. Each screen shown is written to target/screens as
 * a PNG and a text file of its visible texts.
 */
public final class AppTour {
    public final List<Activity> shown = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final File outDir = new File(System.getProperty("tour.dir", "target/screens"));

    /** As in a new process: no core, no local receivers, no screens, the app's globals as they start. */
    public static void newProcess() {
        ReflectionHelpers.setStaticField(HandleManager.class, "instance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        for (Field field : GlobalData.class.getFields()) {
            Object value = ReflectionHelpers.getStaticField(field);
            if (value instanceof Collection) {
                ((Collection<?>) value).clear();
            } else if (value instanceof SparseBooleanArray) {
                ((SparseBooleanArray) value).clear();
            } else if (!(value instanceof CompanyType || value instanceof int[])) {
                ReflectionHelpers.setStaticField(field, ReflectionHelpers.defaultValueForType(field.getType().getName()));
            }
        }
        CrashApplication.activeActivityCount = 0;
        // the core's server address, which the splash also takes from the web stand-in
        SharePrefUtil.putString(RuntimeEnvironment.getApplication(), "IP", WebStandIn.SERVER_HOST);
        SuperBaseActivity.activities.clear();
        RoomEditPopuWondow.onDestory();
    }

    /**
     * Registers the account with the core and logs in, adds a home with one room and makes them
     * the current ones; {@code idle} lets the core answer each request.
     */
    public static void logInWithHomeAndRoom(HandleManager core, String account, String room, Runnable idle) {
        core.userHandle.userRegister(new RegisterInfo(RegisterType.EMAIL, account, "secret1", 0, LanguageType.ENGLISH, CompanyType.SYLAREX));
        idle.run();
        core.userHandle.userLogin(new LoginInfo(account, "secret1", "", "", PhoneSystemType.SYS_ANDROID, CompanyType.SYLAREX,
                false, "", "", "", "", "", ""));
        idle.run();
        core.homeHandle.homeSetReq(ActionFullType.INSERT, new HomeInfo("", "Home", 0, "", ""));
        idle.run();
        GlobalData.currentHome = core.homeHandle.getHomeList().get(0);
        String homeId = GlobalData.currentHome.mHomeId;
        core.roomHandle.roomSet(homeId, ActionFullType.INSERT, new RoomInfo(0, room, 0, "", 1));
        idle.run();
        GlobalData.currentRoom = core.roomHandle.getRoomList(homeId).get(0);
    }

    /** A finger's tap at (x, y) of the view: down, and up 50 ms later. */
    public static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger's tap on the middle of a list row. */
    public static void tap(View row) {
        touch((View) row.getParent(), row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    /** Launches the manifest's launcher activity and follows the app for at most {@code millis}. */
    public AppTour start(long millis) {
        WebStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, launchers.get(0).activityInfo.name);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File[] old = outDir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        launch(main);
        return follow(millis);
    }

    /** Runs the main looper (and background tasks) and launches each activity the app starts. */
    public AppTour follow(long millis) {
        Application app = RuntimeEnvironment.getApplication();
        for (long t = 0; t < millis; t += 100) {
            step();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                launch(next);
            }
            backFromFinished();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    /** Lets the main looper (and background tasks) run for 100 ms of its time and other threads for 10 ms. */
    public static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The screen on top. */
    public Activity current() {
        return controllers.get(controllers.size() - 1).get();
    }

    /**
     * As Android does with every finished screen, wherever it stands: it is paused (if resumed),
     * stopped and destroyed; when the one on top goes, its result goes to the screen below, which comes back.
     */
    private void backFromFinished() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> done = controllers.get(i);
            if (!done.get().isFinishing()) {
                continue;
            }
            boolean back = i > 0 && i == controllers.size() - 1 && !controllers.get(i - 1).get().isFinishing();
            try {
                if (back) {
                    shadowOf(controllers.get(i - 1).get()).receiveResult(done.get().getIntent(),
                            shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                }
            } catch (RuntimeException notStartedForResult) {
                // started with startActivity: no result to hand back
            }
            done.close();
            if (controllers.size() > 1) {
                controllers.remove(i);
            }
            if (back) {
                controllers.get(i - 1).restart().resume();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!controllers.isEmpty()) {
                ActivityController<? extends Activity> top = controllers.get(controllers.size() - 1);
                snapshot(top.get(), shown.indexOf(top.get()) + 1);
                if (!top.get().isFinishing()) {
                    top.pause().stop();
                }
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).create();
            if (!c.get().isFinishing()) {
                // as Android, a screen that finishes in onCreate is never started
                c.start().postCreate(null).resume().visible();
            }
            controllers.add(c);
            shown.add(c.get());
            shadowOf(Looper.getMainLooper()).idle();
            snapshot(c.get(), shown.size());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void snapshot(Activity activity, int n) {
        View decor = activity.getWindow().getDecorView();
        String name = String.format("%02d-%s", n, activity.getClass().getSimpleName());
        outDir.mkdirs();
        try {
            if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                try (OutputStream os = new FileOutputStream(new File(outDir, name + ".png"))) {
                    shot(activity).compress(Bitmap.CompressFormat.PNG, 100, os);
                }
            }
            StringBuilder texts = new StringBuilder();
            collectTexts(decor, texts);
            Files.write(new File(outDir, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The screen as drawn (Robolectric's native graphics). */
    public static Bitmap shot(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
