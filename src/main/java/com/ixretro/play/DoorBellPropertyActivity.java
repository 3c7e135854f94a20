/*
 * Shows and edits the settings of one doorbell or camera device taken from GlobalData.editHost.
 * onCreate splits the device id and channel out of mCamUid, then setupView creates a TOCOPlayer
 * handle and starts a DoorBellConfigTask. GetConfigObserver records the connection state and
 * passes the returned JSON to refreshView. When the device is online, the observer also starts
 * push: FCM when a stored FCM token exists, otherwise DPS. After init, each subscribe or
 * unsubscribe is followed by a subscription check, and that check redraws the notification switch.
 * Device settings are sent through TOCOPlayer.setDeviceParam or through sub-screens, and their
 * results cause the parameters to be read again. onDestroy releases push, the connection and the
 * player, in that order.
 */
package com.ixretro.play;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chiding.home.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.devinfo.TimezoneAty;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.DoorBellConfigTask;
import com.sylarex.newthinker.utils.DoorbellUtil;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.SDCardUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.RoomInfo;
import com.ixretro.entity.ConnectStatus;
import com.ixretro.listener.OnChkListener;
import com.ixretro.listener.OnInitListener;
import com.ixretro.listener.OnSubListener;
import com.ixretro.listener.OnUnSubListener;
import com.ixretro.playlibrary.TOCOPlayer;
import com.ixretro.pushlibrary.SharedUtils;
import com.ixretro.tocopush.DPS_Service;
import com.ixretro.tocopush.TOCOPushDPS;
import com.ixretro.tocopush.TOCOPushFCM;
import com.ixretro.ui.InterComVolumeSetActivity;
import com.ixretro.ui.PirOnLevelSetActivity;
import com.ixretro.ui.RecordTimeSetActivity;
import com.ixretro.ui.RecordVideoListActivity;
import com.ixretro.ui.RingVolumeSetActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DoorBellPropertyActivity extends BaseActivity {
    /**
     * Log tag, also passed to DoorBellConfigTask as its identifier.
     */
    private static final String TAG = "DoorBellPropertyActivit";
    /**
     * Push name given to TOCOPushFCM on every getFCMInstance call, together with fcmToken.
     */
    private static final String PUSH_NAME = "examplehome";
    /**
     * Set when the device is renamed, moved to another room or deleted; finish() sends the
     * "deviceInfoChange" broadcast only when this is true.
     */
    boolean hasChage = false;
    /**
     * Request codes for the settings sub-screens; onActivityResult handles REQUEST_TIME_ZONE for
     * any result code and the others only on RESULT_OK.
     */
    private static final int REQUEST_RING_VOL = 1101;
    private static final int REQUEST_INTERCOM_VOL=1102;
    private static final int REQUEST_PIR_ON = 1103;
    private static final int REQUEST_TIME_ZONE = 1104;    //用于设置时区
    private static final int REQUEST_RECORD_TIME = 1105;
    private ImageView devImgv;
    private TextView devTypeTv;
    TextView nameTv;//设备名字
    TextView roomTv;//设备所在房间
    private TextView onlineStatusTv;//在线/离线状态
    private TextView firewareVerTv;//固件版本
    private TextView devSNTv;//设备唯一序列号
    private TextView macTv;
    private TextView mcuTv;
    private TextView batteryTv;//电池电量
    private TextView pirOnTv;//PIR 感应灵敏度
    private TextView timeTv;//时区信息显示

    private RelativeLayout timeZoneLayout;
    private RelativeLayout intercomVolumeLayout;//对讲音量
    private RelativeLayout ringVolumeLayout;//门铃音量
    private RelativeLayout pirOnLayout;//PIR感应灵敏度
    private RelativeLayout ledOnLayout;
    private RelativeLayout lowPowerLayout;
    private RelativeLayout batterLayout;
    private RelativeLayout maclayout;
    private RelativeLayout mcuLayout;
    private RelativeLayout playbackLayout;
    private RelativeLayout firewareVerLayout;
    private RelativeLayout sdTotalLayout;
    private RelativeLayout sdAvailableLayout;
    private RelativeLayout sdFormatLayout;
    private RelativeLayout recordTimeLayout;
    private RelativeLayout recordListLayout;

    CustomAlertDialog.Builder customBuilder;
    /**
     * Decides whether the name, room and delete controls get click listeners, and whether the
     * volume, PIR, time zone and record-time screens may be opened.
     */
    private boolean isAdmin = false;//自身是否为家庭管理员
    RoomInfo devRoom;
    List<RoomInfo> roomInfos;
    /**
     * True only after the delete dialog is confirmed; finish() reports it in the broadcast.
     */
    boolean isDevDel = false;//如果设备有删除,则设置为true,进而退出
    /**
     * Set only by GetConfigObserver.refreshState; it chooses the online or offline layout in
     * refreshView and whether push is initialised.
     */
    private boolean isOnLine = false;
    private boolean isLowPower = false;
    private boolean isLedOn = false;
    private ImageView lowPowerImgv;
    private ImageView ledOnImgv;
    /**
     * Last values parsed from the device JSON; they are passed as extras to the matching setting
     * screens so each screen starts from the current value.
     */
    private int pirOnLevel = 0;
    private int volume = 0;
    private int recordTime = 0;
    private int intercomVolume = 0;
    /* 推送开关图片、状态相关  */
    private RelativeLayout notifyLayout;
    ImageView notifyImgv;
    private TextView sdTotalTv;
    private TextView sdAvailableTv;

    /**
     * Device id: the part of mCamUid before the first ':', or the whole uid when there is no ':'.
     */
    String did = "";
    /**
     * Channel number after the ':'; it is 0 when mCamUid has no ':'. It is passed with did to
     * every push subscribe, unsubscribe and check call.
     */
    private int channel = 0;
    private String timeZoneStr = "";
    /**
     * Chooses the teardown call in onDestroy: disconnect when connected, stopConnect otherwise.
     */
    private boolean isConnected = false;
    /**
     * Cleared at the start of each subscription check and set when did appears in the returned
     * map; it drives the switch image and whether a tap subscribes or unsubscribes.
     */
    boolean isPushOn = false;   //如果推送功能未开启，收不到推送消息
    /**
     * Stays false until a push init callback marks it; until then a tap on the notification switch
     * retries init instead of subscribing.
     */
    boolean isPushInited = false;
    /**
     * Indexed by editHost.mSubType, so the subtype must be 0 (doorbell icon) or 1 (camera icon).
     */
    private int[] imgs = {R.drawable.icon_doorbell, R.drawable.scene_tosee_camera};
    private String fcmToken = "";
    /**
     * True when a non-empty FCM token was stored; every push call then uses TOCOPushFCM, otherwise
     * TOCOPushDPS.
     */
    boolean isFCMOk;

    /**
     * Current config fetch; onDestroy and getConfigs call setDestroyed(false) on it before
     * dropping it.
     */
    private DoorBellConfigTask getConfigTask;
    /**
     * Int handle from TOCOPlayer.createPlayer. It is used in every TOCOPlayer call and passed to
     * the setting screens, and it is released in onDestroy after the connection is closed.
     */
    int mPlayerHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doorbell_detail);

        // Example: mCamUid "ABC123:2" gives did "ABC123" and channel 2, while "ABC123" gives
        // channel 0. A non-numeric suffix makes Integer.valueOf throw NumberFormatException.
        if (GlobalData.editHost.mCamUid.contains(":")){
            did = GlobalData.editHost.mCamUid.substring(0, GlobalData.editHost.mCamUid.indexOf(":"));
            channel = Integer.valueOf(GlobalData.editHost.mCamUid.substring(GlobalData.editHost.mCamUid.indexOf(":")+1));
        }else {
            did = GlobalData.editHost.mCamUid;
            channel = 0;
        }
        Log.e(TAG, "onCreate: did = "+did+" ; channel = "+channel);
        // Read once; a change of admin while the screen is open is not picked up.
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);

        fcmToken = SharedUtils.getString(getApplicationContext(), "FCM_TOKEN");
        // An empty or missing token means DPS is used for the whole life of the activity.
        isFCMOk = !TextUtils.isEmpty(fcmToken);
        // initView must run first, because setupView uses the views it finds.
        initView();
        setupView();
    }

    /**
     * 初始化/查找对象
     */
    @Override
    public void initView() {
        //设备基础信息
        devImgv = findViewById(R.id.host_logo);
        nameTv = findViewById(R.id.text_host_name);
        roomTv = findViewById(R.id.room_name);
        onlineStatusTv = findViewById(R.id.text_online);
        firewareVerTv = findViewById(R.id.firmware_version);
        devTypeTv = findViewById(R.id.text_type);
        devSNTv = findViewById(R.id.text_sn);
        macTv = findViewById(R.id.mac);
        mcuTv = findViewById(R.id.mcu);
        batteryTv = findViewById(R.id.battery);
        pirOnTv = findViewById(R.id.pir_on);
        timeTv = findViewById(R.id.time_zone);
        //开关
        notifyImgv = findViewById(R.id.notification_switch);
        lowPowerImgv = findViewById(R.id.lower_power_switch);
        ledOnImgv = findViewById(R.id.led_on_switch);

        //信息条目
        notifyLayout = findViewById(R.id.rl_notification);
        firewareVerLayout = findViewById(R.id.rl_firmware_version);
        maclayout = findViewById(R.id.rl_mac);
        mcuLayout = findViewById(R.id.rl_mcu);
        batterLayout = findViewById(R.id.rl_battery);
        lowPowerLayout = findViewById(R.id.rl_low_power_mode);
        ledOnLayout = findViewById(R.id.rl_led_on);
        ringVolumeLayout = findViewById(R.id.rl_ring_volume);
        pirOnLayout = findViewById(R.id.rl_pir_on);
        intercomVolumeLayout = findViewById(R.id.rl_intercom_volume);
        timeZoneLayout = findViewById(R.id.rl_time_zone);            //时区
        recordTimeLayout = findViewById(R.id.rl_record_time);
        recordListLayout = findViewById(R.id.rl_record_list);
        sdTotalTv = findViewById(R.id.sd_total);
        sdAvailableTv = findViewById(R.id.sd_available);
        sdFormatLayout = findViewById(R.id.rl_sd_format);
        sdTotalLayout = findViewById(R.id.rl_sd_total);
        sdAvailableLayout = findViewById(R.id.rl_sd_available);
        playbackLayout = findViewById(R.id.rl_playback);
    }

    /**
     * 加载数据
     */
    private void setupView() {
        // The device type text uses the same subtype: 0 is shown as a doorbell, and any other
        // value as a camera.
        devImgv.setImageResource(imgs[GlobalData.editHost.mSubType]);
        devTypeTv.setText(GlobalData.editHost.mSubType == 0 ? R.string.text_doorbell_default_name : R.string.text_tosee_camera);
        nameTv.setText(GlobalData.editHost.mName);
        devSNTv.setText(did);
        // The room is looked up from the edit host; the room picker later compares room ids
        // against devRoom.mRoomId to mark the current room.
        devRoom = DeviceUtils.getEditHostRoom(context, GlobalData.currentHome.mHomeId);
        roomTv.setText(devRoom.mName);

        notifyImgv.setOnClickListener(this);
        lowPowerImgv.setOnClickListener(this);
        ledOnImgv.setOnClickListener(this);
        ringVolumeLayout.setOnClickListener(this);
        pirOnLayout.setOnClickListener(this);
        intercomVolumeLayout.setOnClickListener(this);
        timeZoneLayout.setOnClickListener(this);
        recordTimeLayout.setOnClickListener(this);
        recordListLayout.setOnClickListener(this);
        sdFormatLayout.setOnClickListener(this);
        playbackLayout.setOnClickListener(this);

        // Non-admins never get listeners on the name, room or delete views, and the delete button
        // keeps its layout visibility.
        if (isAdmin) {
            findViewById(R.id.rl_host_name).setOnClickListener(this);         //设备名称
            findViewById(R.id.text_host_name).setOnClickListener(this);       //设备名称
            findViewById(R.id.rl_room).setOnClickListener(this);              //选择房间
            Button button = (Button) findViewById(R.id.btn_del_home);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);                                  //删除设备
        }

        // The player must exist before getConfigs, because DoorBellConfigTask receives
        // mPlayerHandler.
        mPlayerHandler = TOCOPlayer.createPlayer(this);           //初始化一个给当前的player
        getConfigs();       //device info  获取并展示设备基础信息
    }

    /**
     * Starts DPS push. Only a successful init marks push as ready, hides the loading message and
     * checks the subscription; on failure the state stays unchanged, so the next switch tap tries
     * init again.
     */
    private void initDPS() {
        TOCOPushDPS.getDPSInstance(getApplicationContext()).tocoPushInit(new OnInitListener() {
            @Override
            public void onInitResult(boolean b, int i) {
                Log.e(TAG, "DPS Init " + (b ? "成功" : "失败") + " , ret : " + i + "\n");
                if (b) {
                    isPushInited = true;
                    SimpleHUD.dismiss();
                    checkDPSBindedDevice();
                }
            }
        });
    }

    /**
     * Starts FCM push. Unlike initDPS, it marks push as ready, hides the loading message and
     * checks the subscription whatever the result flag is.
     */
    private void initFCM() {
        TOCOPushFCM.getFCMInstance(getApplicationContext(), PUSH_NAME, fcmToken).tocoPushInit(new OnInitListener() {
            @Override
            public void onInitResult(boolean b, int i) {
                Log.e(TAG, "FCM Init " + (b ? "成功" : "失败") + " , ret : " + i + "\n");
                isPushInited = true;
                SimpleHUD.dismiss();
                checkFCMBindedDevice();
            }
        });
    }

    private void deInitDPS(){
        TOCOPushDPS.getDPSInstance(getApplicationContext()).tocoPushDeInit();
        Log.e(TAG, "DPS DeInit" );
    }

    private void deInitFCM() {
        TOCOPushFCM.getFCMInstance(getApplicationContext(), PUSH_NAME, fcmToken).tocoPushDeInit();
        Log.e(TAG, "FCM DeInit" );
    }

    /**
     * 订阅此设备的消息推送
     */
    private void subscribeDPS() {
        Log.e(TAG, "subscribeDPS: " );
        TOCOPushDPS.getDPSInstance(getApplicationContext()).tocoPushSubscribe(did, channel, new OnSubListener() {
            @Override
            public void onSubResult(final boolean isSuccess, final int ret) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess){
                            startService(new Intent(getApplicationContext(), DPS_Service.class));
                        }
                        Log.e(TAG, "DPS Subscribe " + (isSuccess ? "成功" : "失败") + " , ret : " + ret + "\n");
                        checkDPSBindedDevice();
                    }
                });
            }
        });
    }

    /**
     * Same flow as subscribeDPS but through FCM; a successful subscribe still starts DPS_Service.
     */
    private void subscribeFCM() {
        Log.e(TAG, "subscribeFCM:!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! " );
        TOCOPushFCM.getFCMInstance(getApplicationContext(), PUSH_NAME, fcmToken).tocoPushSubscribe(did, channel, new OnSubListener() {
            @Override
            public void onSubResult(final boolean isSuccess, final int ret) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess){
                            startService(new Intent(getApplicationContext(), DPS_Service.class));
                        }
                        Log.e(TAG, "FCM Subscribe " + (isSuccess ? "成功" : "失败") + " , ret : " + ret + "\n");
                        checkFCMBindedDevice();
                    }
                });
            }
        });
    }

    /**
     * 取消订阅此设备的消息推送
     * @param isDevDel 是否是由于设备被删除而取消订阅的消息
     */
    final void unSubscribeDPS(final boolean isDevDel) {
        Log.e(TAG, "unSubscribeDPS: " );
        TOCOPushDPS.getDPSInstance(getApplicationContext()).tocoPushUnSubscribe(did, channel, new OnUnSubListener() {
            @Override
            public void onUnSubResult(final boolean isSuccess, final int ret) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "DPS UnSubscribe " + (isSuccess ? "成功" : "失败") + " , ret : " + ret + "\n");
                        if (isDevDel) {
                            finish();
                        } else {
                            checkDPSBindedDevice();
                        }
                    }
                });
            }
        });
    }
    /**
     * FCM counterpart of unSubscribeDPS with the same finish-or-recheck rule.
     */
    final void unSubscribeFCM(final boolean isDevDel) {
        Log.e(TAG, "unSubscribeFCM: " );
        TOCOPushFCM.getFCMInstance(getApplicationContext(), PUSH_NAME, fcmToken).tocoPushUnSubscribe(did, channel, new OnUnSubListener() {
            @Override
            public void onUnSubResult(final boolean isSuccess, final int ret) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "FCM UnSubscribe " + (isSuccess ? "成功" : "失败") + " , ret : " + ret + "\n");
                        if (isDevDel) {
                            finish();
                        } else {
                            checkFCMBindedDevice();
                        }
                    }
                });
            }
        });
    }

    /**
     * 查询已订阅消息设备列表，看是否有当前设备
     */
    final void checkDPSBindedDevice() {
        Log.e(TAG, "checkDPSBindedDevice: " );
        isPushOn = false;
        TOCOPushDPS.getDPSInstance(getApplicationContext()).tocoPushChkSubscribe(did, channel, new OnChkListener() {
            @Override
            public void onChkResult(Map<String, String> map, int ret) {
                StringBuilder dids = new StringBuilder();
                for (String key : map.keySet()) {
                    dids.append(key).append(",");
                    if (TextUtils.equals(did, key)) {
                        isPushOn = true;
                        break;
                    }
                }
                Log.e(TAG, "DPS  已订阅DID有 ： " + dids.toString() + " , ret : " + ret + "\n");
                refreshPushSwitch();
            }
        });
    }
    /**
     * FCM counterpart of checkDPSBindedDevice; here the switch is refreshed before the log line.
     */
    final void checkFCMBindedDevice() {
        Log.e(TAG, "checkFCMBindedDevice: " );
        isPushOn = false;
        TOCOPushFCM.getFCMInstance(getApplicationContext(), PUSH_NAME, fcmToken).tocoPushChkSubscribe(did, channel, new OnChkListener() {
            @Override
            public void onChkResult(Map<String, String> map, int ret) {
                StringBuilder dids = new StringBuilder();
                for (String key : map.keySet()) {
                    dids.append(key).append(",");
                    if (TextUtils.equals(did, key)) {
                        isPushOn = true;
                        break;
                    }
                }
                refreshPushSwitch();
                Log.e(TAG, "FCM  已订阅DID有 ： " + dids.toString() + " , ret : " + ret + "\n");
            }
        });
    }

    /**
     * 刷新界面展示的相关信息
     * @param isOnline 是否在线
     * @param info 包含设备所有相关信息的json字符串
     */
    private void refreshView(boolean isOnline, String info) {
        if (isOnline) {
            onlineStatusTv.setText(R.string.text_online);
            //信息项
            firewareVerLayout.setVisibility(View.VISIBLE);
            maclayout.setVisibility(View.VISIBLE);
            mcuLayout.setVisibility(View.VISIBLE);
            //开关项
            notifyLayout.setVisibility(View.VISIBLE);

            lowPowerLayout.setVisibility(View.VISIBLE);
            ledOnLayout.setVisibility(View.VISIBLE);
            ringVolumeLayout.setVisibility(View.VISIBLE);
            pirOnLayout.setVisibility(View.VISIBLE);
            intercomVolumeLayout.setVisibility(View.VISIBLE);
            timeZoneLayout.setVisibility(View.VISIBLE);
            recordTimeLayout.setVisibility(View.VISIBLE);
            recordListLayout.setVisibility(View.VISIBLE);
            sdTotalLayout.setVisibility(View.VISIBLE);
            sdAvailableLayout.setVisibility(View.VISIBLE);
            sdFormatLayout.setVisibility(View.VISIBLE);
            playbackLayout.setVisibility(View.VISIBLE);

            batterLayout.setVisibility(View.VISIBLE);
            try {
                JSONObject object = new JSONObject(info);
                firewareVerTv.setText(object.optString("sw_ver"));    //版本号
                macTv.setText(object.optString("mac"));
                mcuTv.setText(object.optString("mcu_ver"));

                //低功耗模式开关
                if (object.optBoolean("low_power_mode")) {
                    lowPowerImgv.setBackgroundResource(R.drawable.sence_kaiguan_on);
                    isLowPower = true;
                } else {
                    lowPowerImgv.setBackgroundResource(R.drawable.sence_kaiguan_off);
                    isLowPower = false;
                }

                //LED灯开关
                if (object.optBoolean("led_on")) {
                    ledOnImgv.setBackgroundResource(R.drawable.sence_kaiguan_on);
                    isLedOn = true;
                } else {
                    ledOnImgv.setBackgroundResource(R.drawable.sence_kaiguan_off);
                    isLedOn = false;
                }

                //PIR感应强度
                pirOnLevel = object.optInt("pir_on");   //int类型
                if (pirOnLevel == 0) {
                    pirOnTv.setText(R.string.text_switch_off);
                } else if (pirOnLevel == 1) {
                    pirOnTv.setText(R.string.text_low_level);
                } else if (pirOnLevel == 2) {
                    pirOnTv.setText(R.string.text_mid_level);
                } else {
                    pirOnTv.setText(R.string.text_high_level);
                }

                //铃声音量
                volume = object.optInt("ring_volume"); //int类型

                //对讲音量
                intercomVolume=object.optInt("intercom_volume");

                //时区
                timeZoneStr = object.optString("tz"); //String 类型
                //录像时间
                recordTime = object.optInt("rec_on");


                // The device reports sizes in kB, so they are multiplied by 1024 before
                // formatting. Example: sd_total 1024 and sd_used 256 give 1048576 bytes total and
                // 786432 bytes free.
                long  sd_total = object.optLong("sd_total");//是一个kB单位
                long  sd_using = object.optLong("sd_used");//是一个kB单位
                long sd_total_l= sd_total * 1024;
                long sd_unusing_l=(sd_total-sd_using) * 1024;
                String totalSpace=SDCardUtils.formatSize(sd_total_l);
                String unusdSpace=SDCardUtils.formatSize(sd_unusing_l);
                sdTotalTv.setText(totalSpace);
                sdAvailableTv.setText(unusdSpace);
                // With no card (sd_total 0), the SD, format and playback rows are hidden. With a
                // card, the ring volume row is hidden instead, so only one of the two groups is
                // ever shown.
                if (sd_total == 0) {
                    sdTotalLayout.setVisibility(View.GONE);
                    sdAvailableLayout.setVisibility(View.GONE);
                    sdFormatLayout.setVisibility(View.GONE);
                    playbackLayout.setVisibility(View.GONE);
                }
                else {
                    ringVolumeLayout.setVisibility(View.GONE);
                }

                timeTv.setText(timeZoneStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            onlineStatusTv.setText(R.string.text_offline);
            notifyLayout.setVisibility(View.GONE);
            firewareVerLayout.setVisibility(View.GONE);
            maclayout.setVisibility(View.GONE);
            mcuLayout.setVisibility(View.GONE);
            lowPowerLayout.setVisibility(View.GONE);
            ledOnLayout.setVisibility(View.GONE);
            ringVolumeLayout.setVisibility(View.GONE);
            pirOnLayout.setVisibility(View.GONE);
            intercomVolumeLayout.setVisibility(View.GONE);
            timeZoneLayout.setVisibility(View.GONE);
            recordTimeLayout.setVisibility(View.GONE);
            recordListLayout.setVisibility(View.GONE);
            sdTotalLayout.setVisibility(View.GONE);
            sdAvailableLayout.setVisibility(View.GONE);
            sdFormatLayout.setVisibility(View.GONE);
            playbackLayout.setVisibility(View.GONE);

            batterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 根据订阅信息设置开关状态
     */
    final void refreshPushSwitch() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "refreshPushSwitch run: " );
                SimpleHUD.dismiss();
                if (isPushOn) {
                    notifyImgv.setBackgroundResource(R.drawable.sence_kaiguan_on);
                } else {
                    notifyImgv.setBackgroundResource(R.drawable.sence_kaiguan_off);
                }
            }
        });
    }

    /**
     * 各按钮点击事件
     * @param view 触发对象
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            //删除设备信息
            case R.id.btn_del_home:
                // On confirm, the device is first deleted through roomDeviceSet, and both flags
                // are set so that finish() broadcasts the deletion. If push is on, the activity
                // finishes only after the unsubscribe callback; otherwise it finishes at once.
                DialogUtils.showAlertDialog(context, R.string.text_delete_this_device, DialogType.Common,
                        new OnDialogBtnClickListenerImp() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                super.onClick(dialogInterface, i);
                                GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.DELETE, GlobalData.editHost);
                                hasChage = true;
                                isDevDel = true;
                                if (isPushOn) {
                                    if (isFCMOk) {
                                        unSubscribeFCM(true);
                                    } else {
                                        unSubscribeDPS(true);
                                    }
                                } else {
                                    finish();
                                }
                            }
                        }, null, true, R.string.text_confirm, R.string.text_cancel);
                break;

            //LED灯开关
            case R.id.led_on_switch:
                // Sends "0" to turn the LED off when it is on and "1" otherwise. Only a return of
                // 0 dismisses the loading message and flips isLedOn and the image; any other
                // result leaves both unchanged.
                SimpleHUD.showLoadingMessage(context, context.getString(R.string.text_requesting), true);
                if(TOCOPlayer.setDeviceParam(mPlayerHandler, (isLedOn ? "0" : "1"), TOCOPlayer.DEVICETYPE.DeviceType_led_on.ordinal())==0){
                    Log.e(TAG, "led_on_switch" );
                    //通知成功，切换开关状态
                    SimpleHUD.dismiss();
                    if (isLedOn) {
                        ledOnImgv.setBackgroundResource(R.drawable.sence_kaiguan_off);
                        isLedOn = false;
                    } else {
                        ledOnImgv.setBackgroundResource(R.drawable.sence_kaiguan_on);
                        isLedOn = true;
                    }
                }
                break;

                //低功耗模式开关
            case R.id.lower_power_switch:
                // Same rule as the LED switch, applied to low power mode and isLowPower.
                SimpleHUD.showLoadingMessage(context, context.getString(R.string.text_requesting), true);
                if(TOCOPlayer.setDeviceParam(mPlayerHandler, (isLowPower ? "0" : "1"), TOCOPlayer.DEVICETYPE.DeviceType_low_power_mode.ordinal())==0){
                    Log.e(TAG, "led_on_switch" );
                    //通知成功，切换开关状态就行了
                    SimpleHUD.dismiss();
                    if (isLowPower) {
                        lowPowerImgv.setBackgroundResource(R.drawable.sence_kaiguan_off);
                        isLowPower = false;
                    } else {
                        lowPowerImgv.setBackgroundResource(R.drawable.sence_kaiguan_on);
                        isLowPower = true;
                    }
                }
                break;

                //推送开关
            case R.id.notification_switch:
                // Before init completes, a tap only shows a toast and starts init; the user has to
                // tap again once the switch has been refreshed.
                if (!isPushInited) {
                    ToastUtils.showToast(context, R.string.text_push_not_inited);
                    if (isFCMOk) {
                        initFCM();
                    } else {
                        initDPS();
                    }
                    return;
                }
                // The loading message shown here is dismissed in refreshPushSwitch, after the
                // subscribe or unsubscribe callback has run the subscription check.
                SimpleHUD.showLoadingMessage(context, context.getString(R.string.text_requesting), true);
                if (isPushOn) {
                    if (isFCMOk) {
                        unSubscribeFCM(false);
                    } else {
                        unSubscribeDPS(false);
                    }
                } else {
                    if (isFCMOk) {
                        subscribeFCM();
                    } else {
                        subscribeDPS();
                    }
                }
                break;

            case R.id.rl_host_name:
            case R.id.text_host_name:
                initDialog();            //检查名字并提交
                break;
                //铃声音量
            case R.id.rl_ring_volume:
                if (!isAdmin) {
                    ToastUtils.showToast(context, R.string.text_no_authority);
                    return;
                }
                // The screen receives the current volume and the player handle; when it returns
                // RESULT_OK, onActivityResult reads the parameters again and redraws.
                Intent intent = new Intent(context, RingVolumeSetActivity.class);
                intent.putExtra("ring_vol", volume);
                intent.putExtra("mPlayerHandler", mPlayerHandler);
                startActivityForResult(intent, REQUEST_RING_VOL);
                break;
            case R.id.rl_intercom_volume:
                if (!isAdmin) {
                    ToastUtils.showToast(context, R.string.text_no_authority);
                    return;
                }
                Intent intercomIntent = new Intent(context, InterComVolumeSetActivity.class);
                // The intercom screen receives its value under the same "ring_vol" key that the
                // ring volume screen uses.
                intercomIntent.putExtra("ring_vol", intercomVolume);
                intercomIntent.putExtra("mPlayerHandler", mPlayerHandler);
                startActivityForResult(intercomIntent, REQUEST_INTERCOM_VOL);
                break;
                //设备所处房间
            case R.id.rl_room:
                // The room list is loaded once and cached in roomInfos. When GatherUtil reports
                // ungrouped devices, a default room with id 0 is put first in the list.
                if (roomInfos == null) {
                    roomInfos = GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId);
                    if (GatherUtil.hasUngroupedDevices(roomInfos)) {
                        RoomInfo roomInfo = new RoomInfo(0, getResources().getString(R.string.text_default_room), 1, "", 0);
                        roomInfos.add(0, roomInfo);
                    }
                }
                // With one room or none there is nothing to choose, so no dialog opens.
                if (roomInfos.size() <= 1) {
                    return;
                }
                new CustomItemDialog.Builder().create(context,
                        new CommonAdapter<RoomInfo>(context, R.layout.home_edit_list_item, roomInfos) {
                            @Override
                            public void convert(ViewHolder holder, RoomInfo roomInfo, int pos) {
                                holder.setText(R.id.item_name, roomInfo.mName);
                                // Marks only the row whose room id equals the device's current
                                // room.
                                if (roomInfo.mRoomId == devRoom.mRoomId) {
                                    holder.getView(R.id.item_slected).setVisibility(View.VISIBLE);
                                } else {
                                    holder.getView(R.id.item_slected).setVisibility(View.GONE);
                                }
                            }
                        }, new OnItemClickListenerImp() {
                            @Override
                            public void onItemClick(View view, int i) {
                                // The choice updates the screen, the shared editHost and the
                                // home's device record in one step, and marks the change for the
                                // finish() broadcast.
                                devRoom = roomInfos.get(i);
                                roomTv.setText(devRoom.mName);
                                GlobalData.editHost.mRoomId = devRoom.mRoomId;
                                hasChage = true;
                                GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.editHost);
                            }
                        }).show();
                break;
                //pir感应强度
            case R.id.rl_pir_on:
                if (!isAdmin) {
                    ToastUtils.showToast(context, R.string.text_no_authority);
                    return;
                }
                Intent intentPir = new Intent(context, PirOnLevelSetActivity.class);
                intentPir.putExtra("pir_on", pirOnLevel);
                intentPir.putExtra("mPlayerHandler", mPlayerHandler);
                startActivityForResult(intentPir, REQUEST_PIR_ON);
                break;
                //时区
            case R.id.rl_time_zone:
                if (!isAdmin) {
                    ToastUtils.showToast(context, R.string.text_no_authority);
                    return;
                }
                // No current value is passed; onActivityResult reads "GMT_TIME_ZONE" from the
                // result and sends it to the device.
                Intent intentZone = new Intent(context, TimezoneAty.class);
                startActivityForResult(intentZone, REQUEST_TIME_ZONE);
                break;

                //录像时间
            case R.id.rl_record_time:
                if (!isAdmin) {
                    ToastUtils.showToast(context, R.string.text_no_authority);
                    return;
                }
                Intent intentRecord = new Intent(context, RecordTimeSetActivity.class);
                intentRecord.putExtra("record_time", recordTime);
                intentRecord.putExtra("mPlayerHandler", mPlayerHandler);
                startActivityForResult(intentRecord, REQUEST_RECORD_TIME);
                break;

            case R.id.rl_playback:
                // Playback and the record list only need did; they are opened without expecting a
                // result.
                Intent intentPlayback = new Intent(context, PlayBackActivity.class);
                intentPlayback.putExtra("did", did);
                startActivity(intentPlayback);
                break;

            case R.id.rl_record_list:
                Intent intentRecord1 = new Intent(context, RecordVideoListActivity.class);
                intentRecord1.putExtra("did",did);
                startActivity(intentRecord1);
                break;
            case R.id.rl_sd_format:
                DialogUtils.showAlertDialog(context, R.string.sd_format, DialogType.Common,
                        new OnDialogBtnClickListenerImp() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                super.onClick(dialogInterface, i);
                                // Asks the device to format its SD card; a return of 0 means
                                // success, and any other value shows the failure toast.
                                if(TOCOPlayer.setDeviceParam(mPlayerHandler, "0", TOCOPlayer.DEVICETYPE.DeviceType_sd_format.ordinal())==0){
                                    ToastUtils.showToast(context, R.string.text_sd_card_format_successed);
                                }else{
                                    ToastUtils.showToast(context, R.string.text_sd_card_format_failed);
                                }
                            }
                        }, null, false, R.string.text_confirm, R.string.text_cancel);
                break;
        }
    }

    /**
     * Opens a rename dialog filled with the current name. An empty name, or one longer than 24
     * bytes in the platform charset, is refused and the dialog stays open. With UTF-8, 8
     * three-byte characters (24 bytes) are accepted and 9 (27 bytes) are refused.
     */
    private void initDialog() {
        customBuilder = DialogUtils.showInputDialog(context, R.string.text_change_name, nameTv.getText().toString(),
                new OnDialogBtnClickListenerImp() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String name = customBuilder.getEditString();
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.showToast(context, R.string.text_name_no_empty);
                            return;
                        }

                        if (name.getBytes().length >24) {
                            ToastUtils.showToast(context, R.string.text_number_limit);
                            return;
                        }
                        hasChage = true;
                        GlobalData.editHost.mName = name;
                        nameTv.setText(GlobalData.editHost.mName);
                        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.editHost);
                        // The base button handler is reached only after the name has been saved.
                        super.onClick(dialogInterface, i);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "反初始化!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" );
        if (isFCMOk) {
            deInitFCM();
        } else {
            deInitDPS();
        }
        if (getConfigTask!=null&&getConfigTask.isRunning()){
            getConfigTask.setDestroyed(false);
        }
        if(isConnected) {
            TOCOPlayer.disconnect(mPlayerHandler);
        }else{
            TOCOPlayer.stopConnect(mPlayerHandler);
        }
        TOCOPlayer.destroyPlayer(mPlayerHandler);
    }

    /**
     * 返回到上级界面
     */
    @Override
    public void finish() {
        if (hasChage) {
            Intent intent = new Intent("deviceInfoChange");
            intent.putExtra("isDevDel", isDevDel);
            sendBroadcast(intent);
        }
        setResult(0x0C);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TIME_ZONE) {
            String timeGMT = data.getStringExtra("GMT_TIME_ZONE");
            if (TextUtils.isEmpty(timeGMT)) {
                return;
            }
            Log.e(TAG, "DeviceType_tz: result = " + TOCOPlayer.setDeviceParam(mPlayerHandler, timeGMT, TOCOPlayer.DEVICETYPE.DeviceType_tz.ordinal()));
            byte[] buffer = new byte[2049];
            TOCOPlayer.getDeviceParams(mPlayerHandler, buffer);
            refreshView(isOnLine, new String(buffer).trim());
        } else if (resultCode == RESULT_OK) {      // 设置一次，获取一次
            byte[] buffer = new byte[2049];
            TOCOPlayer.getDeviceParams(mPlayerHandler, buffer);
            refreshView(isOnLine, new String(buffer).trim());
        }
    }

    /**
     * These three public callbacks do no work except logging in this one; the state of the screen
     * is driven by GetConfigObserver.
     */
    public void gotIFrameCallback() {
        Log.e(TAG, "gotIFrameCallback: ");
    }

    public void playAbnormalCallback() {
    }

    public void recPlayOverCallback() {
    }

    /**
     * 获取设备基础配置信息
     */
    private void getConfigs() {
        if (getConfigTask != null){
            getConfigTask.setDestroyed(false);
        }
        getConfigTask = new DoorBellConfigTask(mPlayerHandler, TAG, new GetConfigObserver());
        getConfigTask.execute("0", did, GlobalData.currentHome.mAdmin);
    }

    /**
     * Receives the connection state and the config JSON from DoorBellConfigTask.
     */
    class GetConfigObserver implements DoorBellConfigTask.DoorBellConfigListener {
        @Override
        public void onResult(String result) {
            //加载设备的配置信息，在线时初始化推送
            refreshView(isOnLine, result);
            if (!isOnLine) {
                return;
            }
            // While online, the battery text is filled and a loading message is shown. That
            // message is dismissed by the push init callback or by the later switch refresh.
            DoorbellUtil.updateBatteryText(mPlayerHandler, batteryTv);
            SimpleHUD.showLoadingMessage(context, context.getString(R.string.text_requesting), true);
            if (isFCMOk) {
                initFCM();
            } else {
                initDPS();
            }
        }

        @Override
        public void refreshState(ConnectStatus state) {
            if (state == ConnectStatus.CONNECTED) {
                isOnLine = true;
                isConnected = true;
            } else {
                isOnLine = false;
                isConnected = false;
            }
        }
    }

}
