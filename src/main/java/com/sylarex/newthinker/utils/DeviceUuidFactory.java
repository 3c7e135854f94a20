/*
 * Running any constructor fills a static UUID once per process; getUuid returns null until then.
 * The value comes from the preferences, else from ANDROID_ID, else at random.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A lasting id of this phone: made once from the Android id (or at random) and kept in the
 * preferences.
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static UUID uuid;

    public DeviceUuidFactory(Context context) {
        synchronized (DeviceUuidFactory.class) {
            // Once a UUID is set, later constructions return at once and never read their context.
            if (uuid != null) {
                return;
            }
            SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            String id = prefs.getString(PREFS_DEVICE_ID, null);
            if (id != null) {
                uuid = UUID.fromString(id);
            } else {
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // A name-based UUID maps the same Android id to the same value, so clearing the
                // preferences gives it back; a random UUID differs each time.
                uuid = androidId != null
                        ? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))
                        : UUID.randomUUID();
                // apply() saves in the background, while the static field already holds the value.
                prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
            }
        }
    }

    public static String getUuid() {
        return uuid == null ? null : uuid.toString();
    }
}
