package com.garrafen.support.jdplay.sdk;

import android.content.Context;
import android.os.Build;

import com.garrafen.support.jdplay.api.JdPlay;

/**
 * Starts the native library for this phone when the application starts.
 */
public class JdPlayManager {
    private static final JdPlayManager instance = new JdPlayManager();

    public static JdPlayManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        JdPlay jdPlay = JdPlay.getInstance();
        // " (Phone;" marks this side as a phone, so JdPlay keeps the selected device's media state.
        jdPlay.init(context, context.getPackageName(),
                "JdPlay/" + JdPlay.getVersion() + " (Phone; Android " + Build.VERSION.RELEASE + ")", 0);
        jdPlay.start();
    }
}
