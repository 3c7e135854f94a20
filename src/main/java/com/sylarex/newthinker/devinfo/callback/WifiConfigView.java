/*
 * Contract for a Wi-Fi configuration view: register and unregister it, size it, feed it intents
 * matching its filter, and show views.
 */
package com.sylarex.newthinker.devinfo.callback;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

public interface WifiConfigView {

    void register();

    void unregister();

    void setSize(int Width, int Height);

    IntentFilter getIntentFilter();

    void handleIntent(Intent intent);

    void showView(View view);

    void setListener(View.OnClickListener listener);
}
