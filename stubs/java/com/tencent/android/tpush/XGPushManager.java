/*
 * Stand-in for the XG push SDK's manager. Push registration is a sign-in to a vendor's push
 * server that no machine here can reach, so it is not rebuilt: registerPush answers as the push
 * service does when it cannot reach its server, by the callback's onFail and a failed register
 * result to the app's push receiver.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public final class XGPushManager {
    /** The error code of a registration that could not reach the push server. */
    static final int ERROR_NO_NETWORK = -1;
    static final String ERROR_MESSAGE = "push server unreachable";

    private static final SparseArray<XGCustomPushNotificationBuilder> builders = new SparseArray<>();

    private XGPushManager() {
    }

    /** The notification builder for notifications of this id. */
    public static void setPushNotificationBuilder(Context context, int id, XGCustomPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    public static void registerPush(final Context context, final XGIOperateCallback callback) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onFail(context, ERROR_NO_NETWORK, ERROR_MESSAGE);
            }
            app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                    .setPackage(app.getPackageName())
                    .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_REGISTER)
                    .putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, ERROR_NO_NETWORK));
        });
    }
}
