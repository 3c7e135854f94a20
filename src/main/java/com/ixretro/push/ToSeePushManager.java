/*
 * Turns a push message into alerts for the user. handleMessage makes sure the shared handle exists
 * and the user is logged in. It then looks for a doorbell whose camera id, cut at the first colon,
 * equals the pushed id, and stores its home as the edited home. Only when one is found does it act
 * on mode: 1 opens InCallActivity, while 0, 2 and 3 post a notification. showNotification builds a
 * notification that opens the doorbell live view, choosing its title, request code and id by the
 * device's subtype.
 */
package com.ixretro.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.chiding.home.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.handle.HandleManager;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.HomeInfo;
import com.ixretro.play.DoorBellPlayActivity;

import java.util.Iterator;

public class ToSeePushManager {
    /**
     * 处理push消息
     *
     * @param context 上下文
     * @param mode    用于区分push消息的类型 1 来电呼叫 ； 2 pir触发
     * @param did     设备的did
     */
    public static void handleMessage(Context context, int mode, String did) {
        Log.e("ToSeePushManager", "handleMessage: mode = " + mode + " ; did = " + did);
        // Created here when still null, so a push can be handled before any other setup.
        if (GlobalData.soLib == null) {
            GlobalData.soLib = HandleManager.getInstance(context);
        }
        // A logged-out user gets neither a call screen nor a notification.
        if (!GlobalData.soLib.api.hasLogin()) {
            return;
        }
        boolean bHasDevice = false;
        boolean hasSpecial = false;
        Iterator<HomeInfo> iterator = GlobalData.soLib.homeHandle.getHomeList().iterator();
        while (iterator.hasNext()) {
            HomeInfo homeInfo = iterator.next();
            for (DeviceInfo device : GlobalData.soLib.roomHandle.getDeviceListAll(homeInfo.mHomeId)) {
                // Only doorbell devices are compared; other device types are skipped even if their
                // ids match.
                if (device.mMainType == DeviceMainType.DOORBELL) {
                    String dDid = device.mCamUid;
                    if (device.mCamUid.contains(":")) {
                        dDid = device.mCamUid.substring(0, device.mCamUid.indexOf(":"));
                    }
                    Log.e("ToSeePushManager", "handleMessage: dDid = " + dDid + "      " + homeInfo.getName());
                    if (TextUtils.equals(dDid, did)) {
                        bHasDevice = true;
                        GlobalData.editHome = homeInfo;
                        if (device.mSubType == 1) {
                            hasSpecial = true;
                        }
                        // Stops at the first matching doorbell; the check after the loop then ends
                        // the home scan, so the first home in list order wins.
                        break;
                    }
                }
            }
            if (bHasDevice) {
                break;
            }
        }
        // Pushes for ids not found in any home are dropped here.
        if (!bHasDevice) {
            return;
        }
        Log.e("ToSeePushManager", "handleMessage: 33333333333");
        // Modes other than 0 to 3 do nothing further, although editHome has already been set
        // above.
        switch (mode) {
            case 0:
                showNotification(context, context.getString(R.string.text_dev_online), did,hasSpecial);
                break;
            case 1: {//来电呼叫
                Intent intent = new Intent(context, InCallActivity.class);
                intent.putExtra("did", did);
                // NEW_TASK is needed because the context passed in may not be an activity, such as
                // the receiver's context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            break;
            case 2: {//pir 报警
                showNotification(context, context.getString(R.string.text_pir_on), did,hasSpecial);
            }
            break;
            case 3: {
                showNotification(context, context.getString(R.string.text_pir_on), did,hasSpecial);
            }
            break;
        }
    }

    /**
     * 在系统通知栏展示消息，点击跳转相应的activity
     */
    public static void showNotification(Context context, String text, String did,boolean hasSpec) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        String id = context.getString(R.string.default_notification_channel_id);
        String channelName = context.getString(R.string.default_notification_channel_title);
        android.support.v4.app.NotificationCompat.Builder builder;

        Intent intent = new Intent();
        intent.setClass(context, DoorBellPlayActivity.class);
        intent.putExtra("did", did);
        intent.putExtra("isPreView", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Request code and notification id are both 0 for ordinary devices and 1 for subtype-1
        // devices. With FLAG_UPDATE_CURRENT and the same id, a new push of the same kind replaces
        // the earlier notification and its extras. Example: doorbell pushes for ids A and then B
        // leave one notification that opens B.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, !hasSpec ? 0 : 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= 26) {// 8.0及以上系统
            Log.e("ToSeePushManager", "Build.VERSION_CODES.O");
            // The channel is created only once and then reused; the system keeps the settings of
            // an existing channel.
            if (notificationManager.getNotificationChannel(id) == null) {
                NotificationChannel channel = new NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_HIGH);
                channel.setLightColor(Color.RED);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(channel);
            }
            builder = new android.support.v4.app.NotificationCompat.Builder(context, id);
            builder.setContentTitle(!hasSpec ? context.getString(R.string.text_doorbell_default_name) : context.getString(R.string.text_tosee_camera))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_about_us))
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentText(text)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setTicker(text)
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        } else {
            // Below API 26 the system ignores the channel, so high priority, the vibrate pattern
            // and the defaults set how strongly it alerts.
            builder = new android.support.v4.app.NotificationCompat.Builder(context, id);
            builder.setContentTitle(!hasSpec ? context.getString(R.string.text_doorbell_default_name) : context.getString(R.string.text_tosee_camera))
                    .setSmallIcon(android.R.drawable.ic_popup_reminder) // 设置顶部状态栏的小图标
                    .setContentText(text)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_about_us))
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentIntent(pendingIntent)
                    .setTicker(text)// 设置在status
                    // bar上显示的提示文字
                    .setColor(Color.RED)
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                    .setPriority(android.support.v4.app.NotificationCompat.PRIORITY_HIGH);
        }
        Log.e("ToSeePushManager", "createNotification: ");
        notificationManager.notify(!hasSpec ? 0 : 1, builder.build());
    }
}
