/*
 * Handles taps on the quick-control home-screen widget. A grid item tap starts GetSingleDeviceTask
 * for that device, a switch-button tap starts a task picked by the device's main_type and
 * sub_type, and the close action hides the switch panel. onStartCommand reads the action and index
 * extras, looks the device up in WidgetUtil.getQuickCtrlDevList, and passes this service into each
 * task's callback. updateWidgetView writes every click target and visibility into the shared
 * remoteViews field and pushes it to all widget instances. saveDevInfoAndUpdate stores a changed
 * device and redraws, so it relies on onStartCommand having created remoteViews first.
 */
package com.sylarex.newthinker.appwidget.service;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.appwidget.DeviceCtrlWidgetProvider;
import com.sylarex.newthinker.appwidget.bean.CloundDevInfo;
import com.sylarex.newthinker.appwidget.bean.WidgetDevInfo;
import com.sylarex.newthinker.appwidget.task.ACPanelCtrlTask;
import com.sylarex.newthinker.appwidget.task.AirConditionCtrlTask;
import com.sylarex.newthinker.appwidget.task.ColorBulbCtrlTask;
import com.sylarex.newthinker.appwidget.task.CustomCtrlTask;
import com.sylarex.newthinker.appwidget.task.FbCurtainCtrlTask;
import com.sylarex.newthinker.appwidget.task.FbSwitchCtrlTask;
import com.sylarex.newthinker.appwidget.task.WifiFbSwitchCtrlTask;
import com.sylarex.newthinker.appwidget.task.GetSingleDeviceTask;
import com.sylarex.newthinker.appwidget.task.SocketCtrlTask;
import com.sylarex.newthinker.appwidget.task.TvStbCtrlTask;
import com.sylarex.newthinker.appwidget.task.WifiCurtainCtrlTask;
import com.sylarex.newthinker.appwidget.utils.WidgetUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A started service only, since onBind returns null. Every start reuses the same instance fields,
 * so position and remoteViews hold the values from the latest command.
 */
public class DeviceActionExcuteService extends Service {

    /**
     * Created anew from widget_quick_control on each start, so no click target or visibility
     * carries over from an earlier start. updateWidgetView fills this instance and then pushes it.
     */
    private RemoteViews remoteViews;
    private String homeId;
    /**
     * Index into the quick-control device list of the last tapped grid item or switch target. It
     * is 0 when the extra is absent.
     */
    private int position = 0;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.e("DeviceActionExcute", "onStartCommand: ");

        // Must happen before any branch below, because updateWidgetView and everything that
        // reaches it write into this object.
        remoteViews = new RemoteViews(getPackageName(), R.layout.widget_quick_control);
        homeId = SharePrefUtil.getString(this, "CHOOSE_HOME_ID", "");
        // A grid tap arrives as the ACTION_ITEM_CLICK template from updateWidgetView merged with
        // the fill-in intent from the grid factory's getViewAt. That fill-in intent adds the
        // tapped index as COLLECTION_VIEW_EXTRA.
        if (null != intent && intent.getAction().equals(
                "com.sylarex.newthinker.ACTION_ITEM_CLICK")) {//具体界面item的点击事件
            position = intent.getIntExtra("COLLECTION_VIEW_EXTRA", 0);
            loadDeviceInfo(this, position);
        }

        if (null != intent && intent.getAction().equals(
                "com.sylarex.newthinker.ACTION_SWITCH_1")) {
            // The extra key "postion" must match the key updateWidgetView writes. The number in
            // the action selects the device's key, so ACTION_SWITCH_1 passes 0 and sendCtrl then
            // reads keyInfos.get(0).
            position = intent.getIntExtra("postion", 0);
            // If the list has shrunk since the widget was drawn, an index at or beyond its size
            // throws IndexOutOfBoundsException here.
            WidgetDevInfo widgetDevInfo = WidgetUtil.getQuickCtrlDevList
                    (this).get(position);
            sendCtrl(this, widgetDevInfo, 0, position);
        }

        if (null != intent && intent.getAction().equals(
                "com.sylarex.newthinker.ACTION_SWITCH_2")) {
            position = intent.getIntExtra("postion", 0);
            WidgetDevInfo widgetDevInfo = WidgetUtil.getQuickCtrlDevList
                    (this).get(position);
            sendCtrl(this, widgetDevInfo, 1, position);
        }

        if (null != intent && intent.getAction().equals(
                "com.sylarex.newthinker.ACTION_SWITCH_3")) {
            position = intent.getIntExtra("postion", 0);
            WidgetDevInfo widgetDevInfo = WidgetUtil.getQuickCtrlDevList
                    (this).get(position);
            sendCtrl(this, widgetDevInfo, 2, position);
        }

        if (null != intent && intent.getAction().equals(
                "com.sylarex.newthinker.ACTION_SWITCH_4")) {
            position = intent.getIntExtra("postion", 0);
            WidgetDevInfo widgetDevInfo = WidgetUtil.getQuickCtrlDevList
                    (this).get(position);
            sendCtrl(this, widgetDevInfo, 3, position);
        }


        if (null != intent && intent.getAction().equals(
                "com.sylarex.newthinker.ACTION_CLOSE_NOTIFICATION")) {
            Log.e("DeviceActionExcute", "onStartCommand: NotificationConstant" +
                    ".ACTION_CLOSE_NOTIFICATION");
            // Passing true shows the grid and hides the fb1 switch panel. The switch intents are
            // rebuilt with position 0.
            updateWidgetView(this, 0, true);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 加载设备信息
     */
    final void loadDeviceInfo(Context context, int position) {
        // Looks up the tapped device by grid index and starts GetSingleDeviceTask. Its
        // DeviceStateCallback is given this service, the context and the same index.
        CloundDevInfo devInfo = WidgetUtil.getQuickCtrlDevList(context).get(position).devInfo;
        GetSingleDeviceTask getSingleDeviceTask = new GetSingleDeviceTask(context, devInfo,
                new DeviceStateCallback(this, context, position));
        getSingleDeviceTask.execute("");
    }

    /**
     * Rebuilds the whole widget in two steps. It first registers every click target, then shows
     * one of three views: the login button when logged out, the device grid when hideSwitchView is
     * true, or the fb1 switch panel filled from the device at position when it is false.
     */
    final void updateWidgetView(Context context, int position, boolean hideSwitchView) {
        boolean hasLogin = SharePrefUtil.getBoolean(context, "HAS_LOGIN", false);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName;
        //从AppWidgetManager获取当前AppWidget的所有ID
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context,
                DeviceCtrlWidgetProvider.class));

        // A null array returns here, and an empty array simply skips the loop.
        if (appWidgetIds == null) {
            return;
        }

        Log.e("DeviceActionExcute", "updateWidgetView: appWidgetIds != null");
        // 遍历所有的widget
        for (final int appWidgetId : appWidgetIds) {
            // This names the provider, not one widget, so updateAppWidget below replaces the views
            // of every instance of it. The loop repeats that same update once per id, and the
            // remote adapter from the last pass, carrying the last id, is the one left in place.
            componentName = new ComponentName(context,
                    DeviceCtrlWidgetProvider.class);

            Intent intent = new Intent(context, StartAppService.class);
            intent.putExtra("appWidgetIds", appWidgetIds);
            PendingIntent pendingIntent = PendingIntent
                    .getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.none_login_btn, pendingIntent);

            Intent refreshIntent = new Intent(context, DeviceCtrlService.class);
            refreshIntent.putExtra("appWidgetIds", appWidgetIds);
            PendingIntent refreshPendingIntent = PendingIntent
                    .getService(context, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.refresh, refreshPendingIntent);

            // PendingIntents are matched on action and component, not on extras, so the four
            // switch intents stay separate only because their actions differ. FLAG_UPDATE_CURRENT
            // overwrites the extras of any matching PendingIntent already handed out. As a result,
            // all four buttons act on the device at the position passed in this call.
            Intent swich_1_intent = new Intent(context, DeviceActionExcuteService.class);
            swich_1_intent.setAction("com.sylarex.newthinker.ACTION_SWITCH_1");
            swich_1_intent.putExtra("postion", position);
            swich_1_intent.putExtra("appWidgetIds", appWidgetIds);
            PendingIntent pendingIntentBtn1 = PendingIntent
                    .getService(context, 0, swich_1_intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.switch1_img, pendingIntentBtn1);

            Intent swich_2_intent = new Intent(context, DeviceActionExcuteService.class);
            swich_2_intent.setAction("com.sylarex.newthinker.ACTION_SWITCH_2");
            swich_2_intent.putExtra("postion", position);
            swich_2_intent.putExtra("appWidgetIds", appWidgetIds);
            PendingIntent pendingIntentBtn2 = PendingIntent
                    .getService(context, 0, swich_2_intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.switch2_img, pendingIntentBtn2);

            Intent swich_3_intent = new Intent(context, DeviceActionExcuteService.class);
            swich_3_intent.setAction("com.sylarex.newthinker.ACTION_SWITCH_3");
            swich_3_intent.putExtra("postion", position);
            swich_3_intent.putExtra("appWidgetIds", appWidgetIds);
            PendingIntent pendingIntentBtn3 = PendingIntent
                    .getService(context, 0, swich_3_intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.switch3_img, pendingIntentBtn3);

            Intent swich_4_intent = new Intent(context, DeviceActionExcuteService.class);
            swich_4_intent.setAction("com.sylarex.newthinker.ACTION_SWITCH_4");
            swich_4_intent.putExtra("postion", position);
            swich_4_intent.putExtra("appWidgetIds", appWidgetIds);
            PendingIntent pendingIntentBtn4 = PendingIntent
                    .getService(context, 0, swich_4_intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.switch4_img, pendingIntentBtn4);

            Intent close_notification_intent = new Intent(context,
                    DeviceActionExcuteService.class);
            close_notification_intent.setAction("com.sylarex.newthinker.ACTION_CLOSE_NOTIFICATION");
            close_notification_intent.putExtra("appWidgetIds", appWidgetIds);
            PendingIntent pendingIntentClose = PendingIntent
                    .getService(context, 0, close_notification_intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.close, pendingIntentClose);

            // The grid's contents come from DeviceCtrlWidgetGridService, which is given this
            // widget's id through EXTRA_APPWIDGET_ID.
            Intent intentService = new Intent(context, DeviceCtrlWidgetGridService.class);
            intentService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            remoteViews.setRemoteAdapter(R.id.gridview, intentService);
            remoteViews.setEmptyView(R.id.gridview, R.id.widget_empty_view); //设置没有数据就显示哪个控件
            // 为GridView设置点击事件
            Intent actionItemIntent = new Intent(context, DeviceActionExcuteService.class);
            actionItemIntent.setAction("com.sylarex.newthinker.ACTION_ITEM_CLICK");
            actionItemIntent.putExtra("appWidgetIds", appWidgetIds);
            PendingIntent actionItemPendingIntent = PendingIntent
                    .getService(context, 0, actionItemIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The template is only half of each item's click intent. The fill-in intent set per
            // cell in getViewAt supplies the index that onStartCommand reads back.
            remoteViews.setPendingIntentTemplate(R.id.gridview, actionItemPendingIntent);

            if (hasLogin) {
                remoteViews.setViewVisibility(R.id.none_login_btn, View.GONE);
                remoteViews.setViewVisibility(R.id.data_layout, View.VISIBLE);
                List<WidgetDevInfo> widgetDevList = WidgetUtil.getQuickCtrlDevList(context);
                // Triggers the grid factory's onDataSetChanged, which copies the quick-control
                // list again.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.gridview);

                // With false, position must be a valid index into widgetDevList, because
                // setUpSwitchView reads that entry to draw the buttons.
                if (hideSwitchView) {
                    remoteViews.setViewVisibility(R.id.data_layout, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.fb1, View.GONE);
                } else {
                    //根据不同的设备设置不同的按键的图标
                    WidgetUtil.setUpSwitchView(context, widgetDevList.get(position), remoteViews);
                    remoteViews.setViewVisibility(R.id.data_layout, View.GONE);
                    remoteViews.setViewVisibility(R.id.fb1, View.VISIBLE);
                }
            } else {
                remoteViews.setViewVisibility(R.id.none_login_btn, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.data_layout, View.GONE);
                remoteViews.setViewVisibility(R.id.fb1, View.GONE);
            }
            // Pushed once per loop pass, each time with the same remoteViews object.
            appWidgetManager.updateAppWidget(componentName, remoteViews);
        }

    }

    /**
     * 根据不同的设备发出不同的控制命令
     *
     * @param context Context
     */
    private void sendCtrl(Context context, WidgetDevInfo widgetDevInfo, int postion, int
            devPosition) {
        // postion is the key index within keyInfos, and devPosition is the device's index in the
        // widget list. Dispatch goes by main_type and then sub_type; an unmatched type falls to
        // default and starts nothing. For example, a "slave" device with sub_type 50 tapped
        // through ACTION_SWITCH_2 starts FbSwitchCtrlTask with keyInfos.get(1).road.
        if (null != widgetDevInfo&& null != widgetDevInfo.devInfo) {
            CloundDevInfo devInfo = widgetDevInfo.devInfo;
            Log.e("DeviceActionExcute", "sendCtrl: devInfo.name = " + devInfo.name + "; postion " +
                    "= " + " " + devPosition);
            // A string switch throws NullPointerException when main_type is null.
            switch (devInfo.main_type) {
                case "sylarex":
                    switch (devInfo.sub_type) {
                        case 3:
                        case 7:
                            //插座逻辑，之间发送控制指令
                            Log.e("DeviceActionExcute", "onSocketCtrlResult sendCtrl: devInfo" +
                                    ".property" +
                                    ".sw = " + devInfo.property.sw);
                            // Sockets (sub_type 3 and 7) are the only "sylarex" branch that reads
                            // no key. The socket, colour bulb, AC panel and air-conditioner
                            // callbacks are given devInfo and devPosition, the same values
                            // saveDevInfoAndUpdate takes.
                            new SocketCtrlTask(context, devInfo, new SocketCtrlCallback
                                    (this, context, devInfo, devPosition)).execute("");
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                            // Switch and curtain tasks take the key's road, while bulbs, panels,
                            // TV/STB, air conditioners and custom devices take its keyType. A
                            // postion beyond the size of keyInfos throws here.
                            new WifiFbSwitchCtrlTask(context, devInfo, widgetDevInfo.keyInfos.get
                                    (postion).road, new ControlAckCallback(this, context,
                                    devPosition)).execute("");
                            break;
                        case 14:
                        case 16:
                            Log.e("DeviceActionExcute", "sendCtrl: ColorBulbCtrlTask devInfo" +
                                    ".property.model =" + devInfo.property.model.toString());
                            new ColorBulbCtrlTask(context, devInfo, widgetDevInfo.keyInfos.get
                                    (postion).keyType, new ColorBulbCtrlCallback
                                    (this, context, devInfo, devPosition)).execute("");

                            break;
                        case 12:
                            new WifiCurtainCtrlTask(context, devInfo, widgetDevInfo.keyInfos.get
                                    (postion).road, new WifiCurtainCtrlCallback(this, context))
                                    .execute("");
                            break;
                        default:
                            break;
                    }

                    break;
                case "slave":
                    switch (devInfo.sub_type) {
                        case 97:
                            new FbCurtainCtrlTask(context, devInfo, widgetDevInfo.keyInfos.get
                                    (postion).road, new FbCurtainCtrlCallback(this, context))
                                    .execute("");
                            break;
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 52:

                        case 65:
                        case 66:
                        case 67:
                        case 68:

                            Log.e("DeviceActionExcute", "FbSwitchCtrlTask:  devInfo = " + new Gson
                                    ().toJson(devInfo) + "  ; road = " + widgetDevInfo.keyInfos.get
                                    (postion).road);
                            new FbSwitchCtrlTask(context, devInfo, widgetDevInfo.keyInfos.get
                                    (postion).road, new FbSwitchCtrlCallback
                                    (this, context, devPosition)).execute("");
                            break;
                        case 145:
                            new ACPanelCtrlTask(context, devInfo, widgetDevInfo.keyInfos.get
                                    (postion).keyType, new ACPanelCtrlTaskCallback(this, context,
                                    devInfo, devPosition)).execute("");
                            break;
                        default:
                            break;
                    }
                    break;
                case "database":
                    switch (devInfo.sub_type) {
                        case 7:
                        case 2:
                        case 3:
                            //电视或机顶盒
                            new TvStbCtrlTask(context, devInfo, widgetDevInfo.keyInfos.get
                                    (postion).keyType, new TvStbCtrlCallback(this, context)
                            ).execute("");
                            break;
                        // This callback alone also receives the WidgetDevInfo and the key index.
                        case 1:
                            //空调逻辑
                            new AirConditionCtrlTask(context, devInfo, widgetDevInfo
                                    .keyInfos.get(postion).keyType, new AirConditionCtrlTaskCallback
                                    (this, widgetDevInfo, postion, context, devInfo,
                                            devPosition)).execute("");
                            break;
                        default:
                            break;
                    }
                    break;
                // Every custom device takes this branch; sub_type is not checked.
                case "custom":
                    //自定义设备
                    new CustomCtrlTask(context, devInfo, widgetDevInfo.keyInfos
                            .get(postion).keyType, new CustomCtrlCallback(this, context)).execute
                            ("");
                    break;
                default:
                    break;
            }
        } else {
            // Reached when the list entry or its devInfo is null, and the toast shows that literal
            // text.
            ToastUtils.showToast(context, "devInfo == null");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 保存设备的最新信息并刷新widget
     */
    static void saveDevInfoAndUpdate(DeviceActionExcuteService service, Context context,
                                     CloundDevInfo devInfo, int devPosition) {
        // Replaces the entry at devPosition, serialises the whole list with Gson and stores it
        // under "WIDGET_DEV_LIST" followed by the chosen home id; a home id of "12" gives the key
        // "WIDGET_DEV_LIST12". It then redraws with false, which opens the switch panel for that
        // same device. Nothing in this file calls it.
        List<WidgetDevInfo> widgetDevList = WidgetUtil.getQuickCtrlDevList(context);
        widgetDevList.get(devPosition).devInfo = devInfo;
        SharePrefUtil.putString(context,
                "WIDGET_DEV_LIST".concat(String.valueOf(SharePrefUtil.getString(context,
                        "CHOOSE_HOME_ID", ""))),
                new Gson().toJson(widgetDevList));
        service.updateWidgetView(context, devPosition, false);
    }

    /**
     * 根据返回的ack提示操作结果
     */
    static void showCtrlResult(Context context, String result) {
        // A toast appears only for a JSON object with a non-null "ack". "ok" shows success and any
        // other value shows failure, case-sensitively, so {"ack":"OK"} counts as a failure. Null
        // input, a missing ack and unparsable text show nothing; unparsable text only prints the
        // stack trace.
        if (result != null) {
            try {
                JSONObject object = new JSONObject(result);
                if (!object.isNull("ack")) {
                    if (TextUtils.equals(object.getString("ack"), "ok")) {
                        ToastUtils.showToastRes(context, R.string.text_operate_success, 1000);
                        return;
                    }
                    ToastUtils.showToastRes(context, R.string.text_operate_fail, 1000);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
