/*
 * Shows and edits the attributes of the camera held in GlobalData.editHost: name, room, parent
 * host name and connection state. Connection handling depends on mSubType. Value 0 uses an IOTC
 * camera channel looked up by UID, 1 starts a background EZOpenSDK connect task, and 2 only shows
 * a not-online message. Rename, room change, delete and settings are dispatched from onClick to
 * helper dialog and listener classes that are built with this activity, which is why several
 * fields are package-visible. IOTC callbacks become Messages on a CameraDetailHandler. Closing
 * with infoChanged set broadcasts "deviceInfoChange".
 */
package com.sylarex.newthinker.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.GetEzDevicesTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.gl.DeviceInfo;
import com.gl.RoomInfo;
import com.gl.SlaveStateInfo;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.videogo.devicemgt.EZDeviceSettingActivity;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;

public class CameraDetailActivity extends BaseActivity {
    private CommonToolbar toolbar;
    TextView curtainStateText, deviceNameText, roomNameText;
    private TextView hostNameText;
    private ImageView deviceImage;
    private Button deleteButton;
    private LinearLayout settingLayout;
    /**
     * Loaded lazily on the first room click and then reused for the life of the screen.
     */
    List<RoomInfo> roomList;
    RoomInfo room;
    private SlaveStateInfo slaveState;
    /**
     * When true at finish, a "deviceInfoChange" broadcast is sent; it is package-visible so
     * same-package helpers can reach it.
     */
    boolean infoChanged;
    private boolean isAdmin;
    private CameraIotcListener cameraListener;
    EZDeviceInfo ezDeviceInfo;
    /**
     * Every IOTC callback is turned into a Message here, with what set to the callback's
     * resultCode.
     */
    private Handler handler = new CameraDetailHandler(this);
    CustomAlertDialog.Builder nameDialogBuilder;
    CameraChannel iotcCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_info_aty);
        // Must be created before initView, which registers it on the camera channel.
        cameraListener = new CameraIotcListener();
        initView();
    }

    @Override
    public void initView() {
        String uid;

        toolbar = (CommonToolbar) findViewById(R.id.title);
        curtainStateText = (TextView) findViewById(R.id.text_curtain_state);
        deviceImage = (ImageView) findViewById(R.id.dev_img);
        deviceNameText = (TextView) findViewById(R.id.dev_name);
        roomNameText = (TextView) findViewById(R.id.room_name);
        hostNameText = (TextView) findViewById(R.id.host_name);
        settingLayout = (LinearLayout) findViewById(R.id.text_setting);

        deviceImage.setImageResource(R.drawable.room_shexiangtou);
        // The host name is found by matching slaveState.mHostDeviceId against the home's device
        // list; with no match, hostNameText keeps whatever the layout set.
        slaveState =
                GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId);

        List<DeviceInfo> deviceList =
                GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        for (DeviceInfo info : deviceList) {
            if (info.mDeviceId == slaveState.mHostDeviceId) {
                this.hostNameText.setText(info.mName);
                break;
            }
        }
        toolbar.setMainTitle(R.string.text_dev_attribute);
        deviceNameText.setText(GlobalData.editHost.mName);
        room = DeviceUtils.getEditHostRoom(context, GlobalData.currentHome.mHomeId);
        roomNameText.setText(room.mName);

        // Picks the connection path by mSubType; any other value leaves the state text as the
        // layout set it.
        switch (GlobalData.editHost.mSubType) {
        case 0:
            uid = GlobalData.editHost.mCamUid;
            iotcCamera = DeviceUtils.getCameraByUid(uid);
            // A null lookup means no listener is registered, no connection is tried, and onDestroy
            // skips the unregister.
            if (iotcCamera != null) {
                iotcCamera.registerIOTCListener(cameraListener);
                // An already connected session is reused as is, and the three IOCtrl requests
                // below are sent only on a fresh connect.
                if (!iotcCamera.isSessionConnected()) {
                    iotcCamera.connect(uid);
                    iotcCamera.start(0, GlobalData.editHost.mCamAcc,
                            GlobalData.editHost.mCamPwd);
                    // request supported streams, device info and audio output format
                    iotcCamera.sendIOCtrl(0, 808,
                            AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq.parseContent());
                    iotcCamera.sendIOCtrl(0, 816,
                            AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());
                    iotcCamera.sendIOCtrl(0, 810,
                            AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent());
                }
            }
            break;
        case 1:
            // Without an EZ access token the state shows disconnected and no task is started;
            // otherwise CameraDetailConnectTask runs on its own thread.
            if (EZOpenSDK.getInstance().getEZAccessToken() == null) {
                curtainStateText.setText(R.string.connstus_disconnect);
                ToastUtils.show(context, R.string.text_request_fial);
                break;
            }
            else {
                new Thread(new CameraDetailConnectTask(this)).start();
            }
            break;
        case 2:
            curtainStateText.setText(R.string.camera_not_online);
            break;
        }

        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        findViewById(R.id.rl_room).setOnClickListener(this);
        findViewById(R.id.rl_dev_name).setOnClickListener(this);

        deleteButton = (Button) findViewById(R.id.btn_del_dev);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(this);

        // Settings is shown for every subtype except 2, but the admin check below runs later and
        // hides both settings and delete for non-admins, so the order of these two blocks matters.
        if (GlobalData.editHost.mSubType != 2) {
            settingLayout.setVisibility(View.VISIBLE);
            settingLayout.setOnClickListener(this);
        }
        else {
            settingLayout.setVisibility(View.GONE);
        }

        if (!isAdmin) {
            deleteButton.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_dev_name:
            // Room and name rows stay clickable for everyone, so each action repeats the admin
            // check itself.
            if (!isAdmin) {
                return;
            }
            DeviceInfo dev = GlobalData.editHost;
            nameDialogBuilder =
                    DialogUtils.showInputDialog(context, R.string.text_input_new_name,
                            deviceNameText.getText().toString(),
                            new CameraDetailRenameListener(this));
            break;
        case R.id.rl_room:
            if (!isAdmin) {
                return;
            }
            // When ungrouped devices exist, a default room with id 0 is put at the front. A list
            // of one or fewer entries leaves nothing to choose, so the click returns silently; for
            // example, a single room with no ungrouped devices shows no dialog.
            if (roomList == null) {
                roomList = GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId);
                if (GatherUtil.hasUngroupedDevices(roomList)) {
                    RoomInfo room =
                            new RoomInfo(0, getResources()
                                    .getString(R.string.text_default_room), 0, "", 0);
                    roomList.add(0, room);
                }
            }
            if (roomList.size() <= 1) {
                return;
            }
            new CustomItemDialog.Builder().create(context, new CameraDetailRoomAdapter(this,
                    context, roomList), new CameraDetailRoomItemClickListener(this)).show();
            break;
        case R.id.btn_del_dev:
            if (!isAdmin) {
                return;
            }
            DialogUtils.showAlertDialog(context, R.string.text_delete_this_device,
                    DialogType.Common, new CameraDetailDeleteListener(this), null, true,
                    R.string.text_confirm, R.string.text_cancel);
            break;
        case R.id.text_setting:
            // Subtype 0 copies editHost into editCameraDevInfo and opens AdvancedSettingActivity
            // for result 1101. Subtype 1 opens EZDeviceSettingActivity with ezDeviceInfo in a
            // bundle, but only once it is non-null; otherwise the click does nothing.
            switch (GlobalData.editHost.mSubType) {
            case 0: {
                GlobalData.editCameraDevInfo = GlobalData.editHost;
                Intent intent = new Intent();
                intent.setClass(context, AdvancedSettingActivity.class);
                context.startActivityForResult(intent, 1101);
                break;
            }
            case 1:
                if (ezDeviceInfo != null) {
                    Intent intent = new Intent(CameraDetailActivity.this, EZDeviceSettingActivity.class);
                    Bundle bn = new Bundle();
                    bn.putParcelable("com.videogo.EXTRA_DEVICE_INFO", ezDeviceInfo);
                    intent.putExtra("Bundle", bn);
                    startActivity(intent);
                }
                break;
            }
            break;
        }
    }

    @Override
    public void finish() {
        // After the screen closes and infoChanged is set, the change broadcast goes out, and for
        // subtype 1 GetEzDevicesTask also runs to refresh the EZ device list.
        super.finish();
        if (infoChanged) {
            sendBroadcast(new Intent("deviceInfoChange"));
            if (GlobalData.editHost.mSubType == 1) {
                new GetEzDevicesTask(this, null).execute();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops callbacks from posting to this activity's handler; the camera
        // session itself is not closed here.
        if (iotcCamera != null) {
            iotcCamera.unregisterIOTCListener(cameraListener);
        }
        super.onDestroy();
    }

    @Override
    public void onMyReceive(Intent intent) {

    }

    /**
     * Turns IOTC callbacks into handler messages, and all three frame callbacks are ignored.
     */
    private final class CameraIotcListener implements IRegisterIOTCListener {

        @Override
        public final void receiveSessionInfo(Camera camera, int resultCode) {
            // Session events carry no channel, so the bundle stays empty and the handler can tell
            // them apart only by what.
            Bundle bundle = new Bundle();
            Message msg = handler.obtainMessage();
            msg.what = resultCode;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

        @Override
        public final void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
            Bundle bundle = new Bundle();
            bundle.putInt("avChannel", avChannel);
            Message msg = handler.obtainMessage();
            msg.what = resultCode;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

        @Override
        public final void receiveFrameData(Camera camera, int avChannel, Bitmap bitmap) {

        }

        @Override
        public final void receiveFrameDataForMediaCodec(Camera camera, int avChannel,
                byte[] frameData, int frameLength, int frameNumber, byte[] frameInfo,
                boolean isIFrame, int codecId) {

        }

        @Override
        public final void receiveFrameInfo(Camera camera, int avChannel, long bitRate,
                int frameRate, int onlineCount, int frameCount, int incompleteFrameCount) {

        }

        @Override
        public final void receiveIOCtrlData(Camera camera, int avChannel, int resultCode,
                byte[] data) {
            // The raw IOCtrl payload is passed on under "data" together with "avChannel", and
            // decoding is left to the handler.
            Bundle bundle = new Bundle();
            bundle.putInt("avChannel", avChannel);
            bundle.putByteArray("data", data);
            Message msg = handler.obtainMessage();
            msg.what = resultCode;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

    }
}
