/*
 * Shadows AppWidgetManager so that widget updates and service starts take effect in tests. host()
 * resets the shared state before a test places widgets. run() then advances time in 100 ms slices;
 * in each slice it starts or reuses one controller per service class for every intent the app
 * started. Views sent for a provider are passed on to all of its widget ids.
 */
package com.sylarex.newthinker.appwidget;

import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.RemoteViews;

import com.sylarex.newthinker.AppTour;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The system's part for home-screen widgets, which Robolectric leaves out: views sent for a
 * provider reach each of its widgets, and started services run, as Android runs them.
 */
@Implements(AppWidgetManager.class)
public class WidgetHost extends ShadowAppWidgetManager {
    /**
     * Keyed by service class name; the map is static, so it outlives a test unless host() clears
     * it.
     */
    private static final Map<String, ServiceController<? extends Service>> running = new HashMap<>();

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        // Forwards to the per-id update, so every widget id of the provider gets the same views.
        updateAppWidget(getAppWidgetIds(provider), views);
    }

    public static WidgetHost host() {
        // The cast holds only when the test's config registers this class as the AppWidgetManager
        // shadow.
        WidgetHost host = (WidgetHost) shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        host.setAlwaysRecreateViewsDuringUpdate(true);
        running.clear();
        // AsyncTask work runs inline on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // getNextStartedService removes each intent it returns, so this empty loop drops every
        // start made before host(), and run() replays only later ones.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // services the app started before: already running
        }
        return host;
    }

    /** Lets the main looper, background tasks and the services the app starts run for a while. */
    @SuppressWarnings("unchecked")
    public static void run(long millis) {
        Application app = RuntimeEnvironment.getApplication();
        // millis 300 gives slices at t 0, 100 and 200; a value under 100 still runs one slice, and
        // 0 runs none.
        for (long t = 0; t < millis; t += 100) {
            AppTour.step();
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                String name = intent.getComponent().getClassName();
                ServiceController<? extends Service> c = running.get(name);
                // A service that stopped itself gets a fresh controller, so its onCreate runs
                // again before the new command.
                if (c == null || shadowOf(c.get()).isStoppedBySelf()) {
                    try {
                        c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                    } catch (ClassNotFoundException e) {
                        // A started class missing from the classpath fails the test.
                        throw new AssertionError(e);
                    }
                    running.put(name, c);
                }
                // The start id is the slice's time, for example 200 in the third slice.
                c.withIntent(intent).startCommand(0, (int) t);
            }
        }
    }
}
