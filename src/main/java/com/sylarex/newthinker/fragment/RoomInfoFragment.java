/*
 * Shows one room as a page inside a pager: a header image sized to 16:9 of the screen width, a
 * temperature and humidity strip, and a grid of the room's devices read from the native library
 * handles in GlobalData. Taps on the grid go through helper listener classes, which call the
 * static methods at the end to open one of two lazily inflated panels. One panel holds quick keys
 * and the other holds curtain or dimmer controls. Both panels act on GlobalData.editHost. Edit
 * mode turns on drag reordering and stops the pager from swiping. Camera actions are delegated to
 * cameraViewHelper, which is null-checked before each use. Device reports arrive through
 * onDeviceControlled, which updates the open panel and then re-reads online status and climate
 * values.
 */
package com.sylarex.newthinker.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.AddRoomControlBtnActivity;
import com.sylarex.newthinker.adapter.RoomDeviceAdapter;
import com.sylarex.newthinker.adapter.manager.CustomGridLayoutManager;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.camera.CameraChannel;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.GridSpacingDecoration;
import com.sylarex.newthinker.interfaceimp.ItemTouchCallBack;
import com.sylarex.newthinker.interfaceimp.RecyclerGridTouchListener;
import com.sylarex.newthinker.remotebtnkey.study.KeyStudyUtils;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.OemUtils;
import com.sylarex.newthinker.utils.RoomCameraViewHelper;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonViewPager;
import com.gl.AcPanelStateInfo;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.DeviceQuickInfo;
import com.gl.GlDevStateInfo;
import com.gl.GlDevType;
import com.gl.LightSwitchState;
import com.gl.RoomInfo;
import com.gl.SlaveStateInfo;
import com.gl.SlaveType;
import com.gl.TempAndHumInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The ValidFragment lint check is silenced because of the two-argument constructor. When Android
 * recreates a fragment it uses the no-argument constructor, so room and viewPager are null in that
 * case.
 */
@SuppressLint("ValidFragment")
public class RoomInfoFragment extends BaseFragment {

    /**
     * This is the pager that hosts this page. Edit mode calls setScanScroll(false) on it so that
     * dragging a grid item does not swipe to another room.
     */
    CommonViewPager viewPager;
    private RoomInfo room;
    /**
     * This list is shared by reference with deviceAdapter. It is cleared and refilled in place
     * rather than replaced, and notifyDataSetChanged then makes the adapter show the new contents.
     */
    List<DeviceInfo> devices = new ArrayList<>();
    /**
     * DeviceUtils reads this list to draw and send the four quick keys; this class only passes it
     * on.
     */
    List<DeviceQuickInfo> quickInfos = new ArrayList<>();
    boolean editMode;
    /**
     * Recomputed on every refreshDevices call. It becomes true when a counted device is LOCAL or
     * REMOTE, or when the room's climate reading is non-zero. It decides whether tempHumLayout may
     * be shown.
     */
    boolean hasOnlineDevice = false;

    /**
     * Panel-open flags. showQuickPanel clears the curtain flag before setting its own.
     * dismissPanels closes at most one panel per call, checking the quick panel first.
     */
    boolean quickPanelShown;
    boolean curtainPanelShown;
    /**
     * The stubs stay null until their panel is first shown. The buttons, texts and images below
     * come from the inflated stubs, so they are null until then too.
     */
    ViewStub quickBtnStub;
    ViewStub curtainStub;
    Button openBtn;
    Button closeBtn;
    Button stopBtn;
    SeekBar curtainSeekBar;
    ImageView linkImg1;
    ImageView linkImg2;
    ImageView linkImg3;
    ImageView linkImg4;
    LinearLayout link1Layout;
    LinearLayout link2Layout;
    LinearLayout link3Layout;
    LinearLayout link4Layout;
    TextView link1Text;
    TextView link2Text;
    TextView link3Text;
    TextView link4Text;
    TextView darkText;
    TextView brightText;
    Button lightSwitchBtn;
    RelativeLayout showAirLayout;
    ImageView modelImage;
    TextView showAirText;
    int lightLevel;
    /**
     * Passed with each quick-key send so DeviceUtils can use the air-conditioner panel state.
     */
    AcPanelStateInfo acPanelState;
    private ItemTouchCallBack itemTouchCallback;
    int gridColumns;
    private ImageView addBtn;
    int listPosition;
    /**
     * Holds the previous visibility hint, so panels are dismissed only when the page goes from
     * visible to hidden.
     */
    private boolean userVisible;
    /**
     * Set when a quick key is sent. It is cleared, and a success toast shown, when an FB1 slave
     * report arrives whose id matches editHost.
     */
    private boolean controlPending;
    private String[] oemButtonNames;
    /**
     * This is the handle returned by the last quick-key send. handleActivityIntent forwards
     * activity results to it until releaseRemoteKey drops it.
     */
    private KeyStudyUtils keyStudy;

    RoomDeviceAdapter deviceAdapter;
    RecyclerView deviceBtnList;
    RelativeLayout curtainBtnLayout;
    RoomCameraViewHelper cameraViewHelper;
    boolean cameraViewState;
    private RelativeLayout roomBgMonitor;
    LinearLayout tempHumLayout;
    private TextView tempText;
    private TextView humText;
    private TextView setText;
    private LinearLayout devSetLayout;
    private TextView realPlayBtn;
    private Button closeTipBtn;
    private RelativeLayout devListHeader;

    /**
     * Used when the pager builds the page. The room may be changed later through setRoom.
     */
    public RoomInfoFragment(RoomInfo room, CommonViewPager viewPager) {
        this.room = room;
        this.viewPager = viewPager;
    }

    /**
     * Android needs this no-argument constructor to recreate the fragment; it leaves room and
     * viewPager unset.
     */
    public RoomInfoFragment() {
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        // The inflater gets a null parent, so the root view's layout_* attributes are not resolved
        // against a container.
        return inflater.inflate(R.layout.room_info_frg_layout, null);
    }

    @Override
    protected final void setupViews(View view) {
        roomBgMonitor = (RelativeLayout) view.findViewById(R.id.rl_room_bg_monitor);
        deviceBtnList = (RecyclerView) view.findViewById(R.id.room_btn_list);
        tempHumLayout = (LinearLayout) view.findViewById(R.id.ll_tem_hum);
        addBtn = (ImageView) view.findViewById(R.id.add_btn);
        tempText = (TextView) view.findViewById(R.id.text_tem);
        humText = (TextView) view.findViewById(R.id.text_hum);
        setText = (TextView) view.findViewById(R.id.text_set);
        devSetLayout = (LinearLayout) view.findViewById(R.id.ll_room_dev_set);
        realPlayBtn = (TextView) view.findViewById(R.id.realplay_stream_btn);
        closeTipBtn = (Button) view.findViewById(R.id.close_tip);
        devListHeader = (RelativeLayout) view.findViewById(R.id.dev_list_header);
        realPlayBtn.setOnClickListener(this);
        closeTipBtn.setOnClickListener(this);
        devListHeader.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        oemButtonNames = OemUtils.getRoomNames();

        // The header height is width × 9 / 16 in integer pixels. For example, a 1080-pixel-wide
        // screen gives 9720 / 16 = 607.
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.widthPixels * 9 / 16;
        ViewGroup.LayoutParams params = roomBgMonitor.getLayoutParams();
        params.height = height;
        roomBgMonitor.setLayoutParams(params);
        // deviceAdapter is still null here, so refreshDevices skips notifyDataSetChanged. The
        // adapter is created next with the already filled list.
        refreshDevices(true, false, "");
        deviceAdapter = new RoomDeviceAdapter(activity, devices);
        // The same column count feeds both the spacing decoration and the layout manager, so the
        // 10-pixel gaps line up with the columns.
        int columns = GatherUtil.getGridColumns();
        deviceBtnList.addItemDecoration(new GridSpacingDecoration(columns, 10));
        deviceBtnList.setLayoutManager(new CustomGridLayoutManager(activity, columns));
        deviceBtnList.setAdapter(deviceAdapter);
        // Taps and long presses on grid cells are routed to RoomInfoItemClickListener.
        deviceBtnList.addOnItemTouchListener(new RecyclerGridTouchListener(activity, deviceBtnList, new RoomInfoItemClickListener(this)));
        // The callback is kept in a field so edit mode can switch long-press dragging on and off
        // later.
        itemTouchCallback = new RoomInfoItemTouchCallBack(this);
        new ItemTouchHelper(itemTouchCallback).attachToRecyclerView(deviceBtnList);

        roomBgMonitor.setOnClickListener(this);
        devSetLayout.setOnClickListener(this);
        // The check runs only when a home is selected. updateEditVisibility repeats it later when
        // admin status may have changed.
        if (GlobalData.currentHome != null) {
            if (!GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId)) {
                devSetLayout.setVisibility(View.GONE);
                addBtn.setVisibility(View.GONE);
            }
        }
        loadRoomImage();
    }

    @Override
    public final void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (userVisible && !isVisibleToUser) {
            dismissPanels();
        }
        userVisible = isVisibleToUser;
    }

    /**
     * 关闭控制面板
     */
    final void dismissPanels() {
        // When the live monitor is not showing, only its overlay buttons are hidden. Because of
        // the else-if, one call closes either the quick panel or the curtain panel, never both,
        // and clears the grid's highlighted item.
        if (cameraViewHelper != null && !cameraViewHelper.isMonitorVisible()) {
            cameraViewHelper.hideMonitorButtons();
        }
        if (quickPanelShown && quickBtnStub != null) {
            quickPanelShown = false;
            quickBtnStub.setVisibility(View.GONE);
            deviceAdapter.clearClick();
        } else if (curtainPanelShown && curtainStub != null) {
            curtainPanelShown = false;
            curtainStub.setVisibility(View.GONE);
            deviceAdapter.clearClick();
        }

    }

    /**
     * 重新设置房间信息
     */
    public final void setRoom(RoomInfo room) {
        // A busy camera is not stopped by this non-forced hide. A null room keeps the previous
        // list and image on screen.
        if (cameraViewHelper != null && cameraViewHelper.isMonitorVisible()) {
            hideCamera(false);
        }
        this.room = room;
        if (room != null) {
            loadRoomImage();
            refreshDevices(true, false, "");
        }
    }

    /**
     * 根权限设置编辑是否可见
     */
    public final void updateEditVisibility() {
        // This returns early when the views are not created yet or no home is selected. Visibility
        // is written only when it differs from the wanted state.
        if (devSetLayout == null || GlobalData.currentHome == null) {
            return;
        }
        if (GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId)) {
            if (devSetLayout.getVisibility() == View.GONE) {
                devSetLayout.setVisibility(View.VISIBLE);
            }
            if (addBtn.getVisibility() == View.GONE) {
                addBtn.setVisibility(View.VISIBLE);
            }
        } else {
            if (devSetLayout.getVisibility() == View.VISIBLE) {
                devSetLayout.setVisibility(View.GONE);
            }
            if (addBtn.getVisibility() == View.VISIBLE) {
                addBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 恢复编辑状态为未编辑
     */
    public final void resetEditStatus() {
        // Does the same as finishing edit through the edit button, without the guide. It is a
        // no-op when not editing.
        Log.e("RoomInfoFragment", "resetEditStatus-----------");
        if (editMode) {
            editMode = false;
            setText.setText(R.string.text_edit);
            itemTouchCallback.setLongPressDragEnabled(false);
            viewPager.setScanScroll(true);
            deviceAdapter.setEdit(editMode);
        }
    }

    private void loadRoomImage(){
        // Skips the load when there is no room or the activity is finishing, since Glide refuses
        // loads for a destroyed activity. mPicId is used directly as an index into
        // GlobalData.roomImages, so it must be in range.
        if (room != null && activity != null && !activity.isFinishing()) {
            Glide.with(this).load(GlobalData.roomImages[room.mPicId]).into(new RoomInfoBackgroundTarget(this, roomBgMonitor));
        }
    }

    private void refreshTempAndHum() {
        // Visibility is first set from the device scan. It is then possibly raised by the climate
        // reading below. The strip is never made visible while the camera monitor covers it.
        if (hasOnlineDevice) {
            if (cameraViewHelper == null || !cameraViewHelper.isMonitorVisible()) {
                tempHumLayout.setVisibility(View.VISIBLE);
            }
        } else {
            tempHumLayout.setVisibility(View.GONE);
        }
        // The "--" placeholders stay only when there is no home or room. Otherwise a reading
        // always replaces them, even all-zero readings, which display as 0.0.
        humText.setText("--");
        tempText.setText("--");
        if (GlobalData.currentHome != null) {
            if (room != null) {
                TempAndHumInfo tempAndHumInfo = GlobalData.soLib.roomHandle.getRoomTempAndHum(
                        GlobalData.currentHome.mHomeId, room.mRoomId);
                // Humidity is shown as a float, so 45 displays as 45.0.
                humText.setText((float) tempAndHumInfo.mHumidity + "");
                // Temperature arrives in tenths of a degree, so mTemperatureTen = 235 displays as
                // 23.5.
                tempText.setText(tempAndHumInfo.mTemperatureTen / 10f + "");
                if (tempAndHumInfo.mTemperatureTen != 0 || tempAndHumInfo.mHumidity != 0) {
                    hasOnlineDevice = true;
                    if (cameraViewHelper == null || !cameraViewHelper.isMonitorVisible()) {
                        tempHumLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 设备列表刷新，同时刷新温湿度
     *
     * @param withCamera 是否把对应UID的摄像机加入摄像机列表
     * @param camUid     摄像机UID
     */
    public final void refreshDevices(boolean refresh, boolean withCamera, String camUid) {
        // Reset so the flag reflects only this call. With refresh false the list is kept and no
        // device is scanned, so the flag ends up true only if the climate reading is non-zero.
        hasOnlineDevice = false;
        if (refresh) {
            devices.clear();
            if (GlobalData.currentHome != null) {
                if (room != null) {
                    final List<DeviceInfo> allDevices = GlobalData.soLib.roomHandle
                            .getDeviceListByRoom(GlobalData.currentHome.mHomeId, room.mRoomId);
                    for (DeviceInfo deviceInfo : allDevices) {
                        //去除不支持类型的
                        if (deviceInfo.mMainType != DeviceMainType.UNKNOWN) {
                            devices.add(deviceInfo);
                        }
                    }
                }
            }
            // The online scan counts only RELAY_BETTER slaves and THINKER, THINKER_PRO and
            // THINKER_MINI devices. Other types never set hasOnlineDevice.
            for (DeviceInfo info : devices) {
                switch (info.mMainType) {
                    case SLAVE:
                        SlaveType slaveType = GlobalData.soLib.roomHandle.getSlaveType(info.mSubType);
                        switch (slaveType) {
                            case RELAY_BETTER:
                                SlaveStateInfo slaveState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, info.mDeviceId);
                                if (slaveState.mOnline == DevConnectState.LOCAL || slaveState.mOnline == DevConnectState.REMOTE) {
                                    hasOnlineDevice = true;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case SYLAREX:
                        // mSubType is used as an ordinal of GlDevType. A value outside the enum's
                        // range throws ArrayIndexOutOfBoundsException.
                        switch (GlDevType.values()[info.mSubType]) {
                            case THINKER_MINI:
                            case THINKER_PRO:
                            case THINKER:
                                final GlDevStateInfo glDeviceStateInfo = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, info.mDeviceId);
                                if (glDeviceStateInfo.mState == DevConnectState.LOCAL || glDeviceStateInfo.mState == DevConnectState.REMOTE) {
                                    hasOnlineDevice = true;
                                }
                                break;
                            default:
                                break;
                        }
                    // The SYLAREX case has no break and falls into default, which only breaks, so
                    // control leaves the switch the same way either way.
                    default:
                        break;
                }
            }
        }

        // Only the first device whose camera UID matches and whose subtype is 0 is used. Each call
        // with a match appends a new CameraChannel to GlobalData.cameras. mCamUid must be non-null
        // on every device in the list.
        if (withCamera) {
            for (DeviceInfo cameraInfo : devices) {
                if (cameraInfo.mCamUid.equals(camUid) && cameraInfo.mSubType == 0) {
                    CameraChannel cameraChannel = new CameraChannel(cameraInfo.mName, cameraInfo.mCamUid, cameraInfo.mCamAcc, cameraInfo.mCamPwd);
                    GlobalData.cameras.add(cameraChannel);
                    break;
                }
            }
        }
        // Null during the first call from setupViews, before the adapter is created.
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        }
        refreshTempAndHum();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_btn:
                startActivity(new Intent(activity, AddRoomControlBtnActivity.class));
                break;
            case R.id.curtian_detail:
                DeviceUtils.openDeviceDetail(activity, editMode);
                break;
            case R.id.btn_open:
                // The values 0, 100 and 240 are passed unchanged to ctrlCurtain. There they go
                // either into a dimmer LightSwitchState or to a curtain request, depending on
                // editHost's type.
                ctrlCurtain(0);
                break;
            case R.id.btn_close:
                ctrlCurtain(100);
                break;
            case R.id.btn_stop:
                ctrlCurtain(240);
                break;
            case R.id.btn_light_switch:
                LightSwitchState lightSwitchState;
                // Requires currentHome and editHost. The second LightSwitchState argument is true
                // when the slave's current light is 0 and false otherwise. The level sent is
                // lightLevel.
                if (GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId).mCurLight == 0) {
                    lightSwitchState = new LightSwitchState(true, true, lightLevel);
                } else {
                    lightSwitchState = new LightSwitchState(true, false, lightLevel);
                }
                GlobalData.soLib.slaveControl.ctrlLightSwitchReq(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId, lightSwitchState);
                break;
            case R.id.link1:
                // Marks a pending control so the next matching FB1 report shows a success toast.
                // Each send replaces keyStudy with the handle for the new key.
                controlPending = true;
                DeviceUtils.applySelectedTint(v, link1Text, linkImg1);
                keyStudy = DeviceUtils.sendQuickKey(activity, quickInfos, acPanelState, 1);
                break;
            case R.id.link2:
                controlPending = true;
                DeviceUtils.applySelectedTint(v, link2Text, linkImg2);
                keyStudy = DeviceUtils.sendQuickKey(activity, quickInfos, acPanelState, 2);
                break;
            case R.id.link3:
                controlPending = true;
                DeviceUtils.applySelectedTint(v, link3Text, linkImg3);
                keyStudy = DeviceUtils.sendQuickKey(activity, quickInfos, acPanelState, 3);
                break;
            case R.id.link4:
                controlPending = true;
                DeviceUtils.applySelectedTint(v, link4Text, linkImg4);
                keyStudy = DeviceUtils.sendQuickKey(activity, quickInfos, acPanelState, 4);
                break;
            case R.id.link5:
                DeviceUtils.openDeviceDetail(activity, editMode);
                break;
            case R.id.takePhotos_head:
                if (cameraViewHelper != null) {
                    cameraViewHelper.takePicture(this);
                }
                break;
            case R.id.showPhotos_head:
                if (cameraViewHelper != null) {
                    cameraViewHelper.openRecordings();
                }
                break;
            case R.id.setting:
                if (cameraViewHelper != null) {
                    cameraViewHelper.openSetting();
                }
                break;
            case R.id.soundButton:
                if (cameraViewHelper != null) {
                    cameraViewHelper.toggleListen();
                }
                break;
            case R.id.voiceButton:
                if (cameraViewHelper != null) {
                    cameraViewHelper.toggleTalk(this);
                }
                break;
            case R.id.hideControlIv:
                if (cameraViewHelper != null) {
                    cameraViewHelper.toggleControlPanel();
                }
                break;
            case R.id.camera_full:
                if (cameraViewHelper != null) {
                    cameraViewHelper.openFullScreen(this);
                }
                break;
            case R.id.camera_ctr:
                if (cameraViewHelper != null) {
                    cameraViewHelper.initControlView();
                    cameraViewHelper.toggleControlPanel();
                }
                break;
            case R.id.close_cam:
                hideCamera(true);
                break;
            case R.id.ll_room_dev_set:
                // Leaving edit mode only restores dragging off and pager swiping. Entering it
                // first closes the camera monitor and any open panel, so no panel stays open while
                // items are dragged.
                if (editMode) {
                    editMode = false;
                    setText.setText(R.string.text_edit);
                    itemTouchCallback.setLongPressDragEnabled(false);
                    viewPager.setScanScroll(true);
                } else {
                    dismissOverlays(false);
                    dismissPanels();
                    editMode = true;
                    setText.setText(R.string.text_finish);
                    itemTouchCallback.setLongPressDragEnabled(true);
                    viewPager.setScanScroll(false);
                }
                deviceAdapter.setEdit(editMode);
                // The guide is scheduled only when entering edit mode, the list is non-empty, at
                // least one cell is laid out, and the "room_dev_edit_first" preference is still
                // true (its default). The guide runs 600 ms later on this thread's Handler.
                if (editMode && devices.size() > 0 && deviceBtnList.getChildAt(0) != null && SharePrefUtil.getBoolean(activity, "room_dev_edit_first", true)) {
                    new Handler().postDelayed(new RoomDevEditGuideTask(this), 600);
                }
                break;
            case R.id.rl_room_bg_monitor:
                // Background taps close panels only when a camera helper exists and is not
                // playing. Without a helper, the tap does nothing.
                if (cameraViewHelper != null && !cameraViewHelper.playing) {
                    dismissPanels();
                }
                break;
            case R.id.dev_list_header:
                break;
            case R.id.realplay_stream_btn:
                break;
            case R.id.close_tip:
                // Restores the climate strip only if the room has an online device or a non-zero
                // reading.
                if (hasOnlineDevice) {
                    tempHumLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    private void ctrlCurtain(int ctrl) {
        // Acts on GlobalData.editHost, which must be set. An offline device gets a toast, but the
        // command is still sent. For slaves, a dimmer receives ctrl as a light level; any other
        // slave receives it as a curtain command. Main types other than SLAVE and SYLAREX send
        // nothing.
        switch (GlobalData.editHost.mMainType) {
            case SLAVE:
                SlaveStateInfo slaveStateInfo = GlobalData.soLib.slaveHandle.getSlaveState(
                        GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                if (slaveStateInfo.mOnline == DevConnectState.OFFLINE) {
                    ToastUtils.show(activity, R.string.text_dev_offline, 500);
                }
                SlaveType curSlaveType = GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType);
                if (curSlaveType == SlaveType.DIMMER_SWITCH) {
                    LightSwitchState lightSwitchState = new LightSwitchState(false, true, ctrl);
                    GlobalData.soLib.slaveControl.ctrlLightSwitchReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, lightSwitchState);
                } else {
                    GlobalData.soLib.slaveControl.thinkerCtrlCurtainReq(GlobalData.currentHome.mHomeId,
                            GlobalData.editHost.mDeviceId, ctrl);
                }
                break;
            case SYLAREX:
                GlDevStateInfo glStateInfo = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(
                        GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                if (glStateInfo.mState == DevConnectState.OFFLINE) {
                    ToastUtils.show(activity, R.string.text_dev_offline, 500);
                }
                GlobalData.soLib.singleHandle.curtainCtrl(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ctrl);
                break;
        }
    }

    /**
     * Lets other classes in the package reach the private ctrlCurtain.
     */
    static void controlCurtain(RoomInfoFragment fragment, int ctrl) {
        fragment.ctrlCurtain(ctrl);
    }

    /**
     * Always returns true, so a caller can use it directly as a handled result.
     */
    static boolean markCurtainPanelShown(RoomInfoFragment fragment) {
        fragment.curtainPanelShown = true;
        return true;
    }

    private void hideCamera(boolean force) {
        if (cameraViewHelper != null) {
            // A busy camera is left running unless forced. In that case the method returns before
            // the strip or grid is touched.
            if (cameraViewHelper.isBusy() && !force) {
                return;
            }
            cameraViewHelper.stopPlay();
        }
        if (hasOnlineDevice) {
            tempHumLayout.setVisibility(View.VISIBLE);
        }
        // The grid highlight is cleared only when no panel still relies on it.
        if (!curtainPanelShown && !quickPanelShown) {
            deviceAdapter.clearClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraViewHelper != null) {
            // The helper receives the current visibility hint, so a page hidden in the pager can
            // be treated differently from the visible one.
            cameraViewHelper.onCameraResume(getUserVisibleHint());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // When pausePlay returns false, the helper is given onCameraResume with the current
        // visibility hint instead.
        if (cameraViewHelper != null && !cameraViewHelper.pausePlay()) {
            cameraViewHelper.onCameraResume(getUserVisibleHint());
        } else {
            if (!getUserVisibleHint()) {
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the camera monitor unless it is busy, then closes any open panel.
        dismissOverlays(true);
    }

    public final void stopCameraPlayback() {
        // Only asks the camera helper to show its verification dialog. It does nothing when there
        // is no helper.
        if (cameraViewHelper != null) {
            cameraViewHelper.showVerifyDialog();
        }
    }

    /**
     * 刷新控制面板显示状态
     */
    public final void onDeviceControlled(int ctrlActionId) {
        // Panels are updated only while one is open and editHost is set. Otherwise only the final
        // climate re-read runs.
        if ((quickPanelShown || curtainPanelShown) && GlobalData.editHost != null) {
            if (GlobalData.editHost.mMainType == DeviceMainType.SYLAREX) {
                // Same ordinal lookup as in refreshDevices; an out-of-range subtype throws.
                GlDevType type = GlDevType.values()[GlobalData.editHost.mSubType];
                switch (type) {
                    case FEEDBACK_SWITCH_1:
                    case FEEDBACK_SWITCH_2:
                    case FEEDBACK_SWITCH_3:
                    case FEEDBACK_SWITCH_4:
                        DeviceUtils.updateQuickKeyViews(quickInfos, link2Layout, link3Layout, link4Layout,
                                linkImg1, linkImg2, linkImg3, linkImg4,
                                link1Text, link2Text, link3Text, link4Text,
                                showAirLayout, modelImage, showAirText);
                        break;
                    case WIFI_CURTAIN:
                        int wifiCrutainState = GlobalData.soLib.singleHandle.getWifiCurtainState(GlobalData.currentHome.mHomeId,
                                GlobalData.editHost.mDeviceId);
                        // Requires the curtain panel to have been inflated, since curtainSeekBar
                        // comes from its stub.
                        curtainSeekBar.setProgress(wifiCrutainState);
                        break;
                    default:
                        break;
                }
            } else {
                SlaveStateInfo slaveState = GlobalData.soLib.slaveHandle.getSlaveState(
                        GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                SlaveType slaveType = GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType);
                switch (slaveType) {
                    case FB1_1:
                    case FB1_2:
                    case FB1_3:
                    case FB1_NEUTRAL_1:
                    case FB1_NEUTRAL_2:
                    case FB1_NEUTRAL_3:
                        // ctrlActionId is compared with editHost's device id. Clearing
                        // controlPending makes the success toast appear once per sent key.
                        if (GlobalData.editHost != null && GlobalData.editHost.mDeviceId == ctrlActionId && controlPending) {
                            Log.e("RoomInfoFragment", "fb1 control success!!!!!!!!!!!!!!!!!!!!!");
                            controlPending = false;
                            ToastUtils.show(activity, R.string.text_control_suecceed, 500);
                        }
                        break;
                    case DIMMER_SWITCH:
                        // Dimmer and curtain reports update the slider and refresh, then return
                        // early, skipping the quick-key redraw below. Other slave types fall
                        // through to that redraw.
                        curtainSeekBar.setProgress(slaveState.mCurLight);
                        if (slaveState.mCurLight == 0) {
                            lightSwitchBtn.setBackgroundResource(R.drawable.ui_icon_light_off_normal);
                        } else {
                            lightSwitchBtn.setBackgroundResource(R.drawable.ui_icon_light_on_select);
                        }
                        refreshDevices(false, false, "");
                        return;
                    case CURTAIN:
                        curtainSeekBar.setProgress(slaveState.mCurtainState);
                        refreshDevices(false, false, "");
                        return;
                    default:
                        break;
                }
                DeviceUtils.updateQuickKeyViews(quickInfos, link2Layout, link3Layout, link4Layout,
                        linkImg1, linkImg2, linkImg3, linkImg4,
                        link1Text, link2Text, link3Text, link4Text,
                        showAirLayout, modelImage, showAirText);
            }
        }
        // With refresh false this keeps the device list and only re-reads the room's climate
        // values.
        refreshDevices(false, false, "");
    }

    public final void handleActivityIntent(Intent data) {
        // Results arriving while no key study is active are ignored.
        if (keyStudy != null) {
            keyStudy.onStudyResult(data);
        }
    }

    /**
     * 释放keyStudy资源
     */
    public final void releaseRemoteKey() {
        if (keyStudy != null) {
            // The handle is told the study succeeded and then dropped, so later activity results
            // are ignored.
            keyStudy.onStudySuccess();
            keyStudy = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1 with result code 2 is handled. It clears the camera's busy state,
        // then hides the monitor without closing panels.
        if (requestCode == 1) {
            if (resultCode == 2) {
                if (cameraViewHelper != null) {
                    cameraViewHelper.clearBusy();
                }
                dismissOverlays(false);
            }
        }
    }

    public final void dismissOverlays(boolean showControlPanel) {
        // A busy camera blocks everything, including panel closing. A visible monitor is hidden;
        // when showControlPanel is false the method stops there. Open panels are closed only when
        // showControlPanel is true. For example, with false and no visible monitor, nothing
        // happens.
        if (cameraViewHelper != null) {
            if (cameraViewHelper.isBusy()) {
                return;
            }
            if (cameraViewHelper.isMonitorVisible()) {
                hideCamera(false);
                if (!showControlPanel) {
                    return;
                }
            }
        }
        if (showControlPanel) {
            dismissPanels();
        }
    }

    /**
     * 显示窗帘/调光控制面板
     */
    static void showCurtainPanel(RoomInfoFragment fragment) {
        // The first call inflates the stub, binds its views and sets listeners. Later calls only
        // call setVisibility on the stub, which for an inflated ViewStub applies to the inflated
        // layout. Neither panel flag is changed here; curtainPanelShown is set through
        // markCurtainPanelShown.
        if (fragment.curtainStub == null) {
            fragment.curtainStub = (ViewStub) fragment.rootView.findViewById(R.id.control_curtain);
            fragment.curtainStub.inflate();
            fragment.curtainBtnLayout = (RelativeLayout) fragment.rootView.findViewById(R.id.rl_curtian_btn);
            fragment.curtainSeekBar = (SeekBar) fragment.rootView.findViewById(R.id.curtain_progress);
            fragment.openBtn = (Button) fragment.rootView.findViewById(R.id.btn_open);
            fragment.closeBtn = (Button) fragment.rootView.findViewById(R.id.btn_close);
            fragment.stopBtn = (Button) fragment.rootView.findViewById(R.id.btn_stop);
            fragment.lightSwitchBtn = (Button) fragment.rootView.findViewById(R.id.btn_light_switch);
            fragment.darkText = (TextView) fragment.rootView.findViewById(R.id.text_dark);
            fragment.brightText = (TextView) fragment.rootView.findViewById(R.id.text_bright);
            fragment.openBtn.setOnClickListener(fragment);
            fragment.closeBtn.setOnClickListener(fragment);
            fragment.stopBtn.setOnClickListener(fragment);
            fragment.lightSwitchBtn.setOnClickListener(fragment);
            fragment.rootView.findViewById(R.id.curtian_detail).setOnClickListener(fragment);
            // Slider changes are handled by RoomInfoSeekBarListener, which receives this fragment.
            fragment.curtainSeekBar.setOnSeekBarChangeListener(new RoomInfoSeekBarListener(fragment));
        } else {
            fragment.curtainStub.setVisibility(View.VISIBLE);
        }
        // GlobalData.editHost must be set before this is called. Main types other than SYLAREX
        // and SLAVE leave the panel as it was last set up.
        switch (GlobalData.editHost.mMainType) {
            case SYLAREX:
                fragment.darkText.setVisibility(View.GONE);
                fragment.brightText.setVisibility(View.GONE);
                fragment.lightSwitchBtn.setVisibility(View.GONE);
                fragment.curtainBtnLayout.setVisibility(View.VISIBLE);
                fragment.curtainSeekBar.setProgress(GlobalData.soLib.singleHandle.getWifiCurtainState(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId));
                break;
            case SLAVE:
                SlaveStateInfo slaveState = GlobalData.soLib.slaveHandle.getSlaveState(
                        GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                // A dimmer shows the dark and bright labels and the light switch, hides the
                // curtain buttons, and shows its current light on the slider. Other slaves show
                // the curtain buttons and mCurtainState on the slider.
                if (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType) == SlaveType.DIMMER_SWITCH) {
                    fragment.darkText.setVisibility(View.VISIBLE);
                    fragment.brightText.setVisibility(View.VISIBLE);
                    fragment.lightSwitchBtn.setVisibility(View.VISIBLE);
                    fragment.curtainBtnLayout.setVisibility(View.GONE);
                    if (slaveState.mCurLight == 0) {
                        fragment.lightSwitchBtn.setBackgroundResource(R.drawable.ui_icon_light_off_normal);
                    } else {
                        fragment.lightSwitchBtn.setBackgroundResource(R.drawable.ui_icon_light_on_select);
                    }
                    fragment.curtainSeekBar.setProgress(slaveState.mCurLight);
                } else {
                    fragment.darkText.setVisibility(View.GONE);
                    fragment.brightText.setVisibility(View.GONE);
                    fragment.lightSwitchBtn.setVisibility(View.GONE);
                    fragment.curtainBtnLayout.setVisibility(View.VISIBLE);
                    Log.e("RoomInfoFragment", " curtainState:" + slaveState.mCurtainState);
                    fragment.curtainSeekBar.setProgress(slaveState.mCurtainState);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示快捷按键面板
     */
    static void showQuickPanel(RoomInfoFragment fragment, int position) {
        // The camera's overlay buttons are hidden first so they do not sit over the panel.
        if (fragment.cameraViewHelper != null) {
            fragment.cameraViewHelper.hideMonitorButtons();
        }
        // The first call inflates the quick-key stub and binds the four key layouts and the detail
        // link. Later calls only make the inflated layout visible again.
        if (fragment.quickBtnStub == null) {
            fragment.quickBtnStub = (ViewStub) fragment.rootView.findViewById(R.id.quick_btn_view);
            fragment.quickBtnStub.inflate();
            fragment.showAirLayout = (RelativeLayout) fragment.rootView.findViewById(R.id.rl_show_air);
            fragment.link1Layout = (LinearLayout) fragment.rootView.findViewById(R.id.link1);
            fragment.link2Layout = (LinearLayout) fragment.rootView.findViewById(R.id.link2);
            fragment.link3Layout = (LinearLayout) fragment.rootView.findViewById(R.id.link3);
            fragment.link4Layout = (LinearLayout) fragment.rootView.findViewById(R.id.link4);
            fragment.linkImg1 = (ImageView) fragment.rootView.findViewById(R.id.img1);
            fragment.linkImg2 = (ImageView) fragment.rootView.findViewById(R.id.img2);
            fragment.linkImg3 = (ImageView) fragment.rootView.findViewById(R.id.img3);
            fragment.linkImg4 = (ImageView) fragment.rootView.findViewById(R.id.img4);
            fragment.modelImage = (ImageView) fragment.rootView.findViewById(R.id.model_img);
            fragment.link1Text = (TextView) fragment.rootView.findViewById(R.id.iv1);
            fragment.link2Text = (TextView) fragment.rootView.findViewById(R.id.iv2);
            fragment.link3Text = (TextView) fragment.rootView.findViewById(R.id.iv3);
            fragment.link4Text = (TextView) fragment.rootView.findViewById(R.id.iv4);
            fragment.showAirText = (TextView) fragment.rootView.findViewById(R.id.show_air);
            fragment.link1Layout.setOnClickListener(fragment);
            fragment.link2Layout.setOnClickListener(fragment);
            fragment.link3Layout.setOnClickListener(fragment);
            fragment.link4Layout.setOnClickListener(fragment);
            fragment.rootView.findViewById(R.id.link5).setOnClickListener(fragment);
        } else {
            fragment.quickBtnStub.setVisibility(View.VISIBLE);
        }
        // An open curtain panel is hidden, so only the quick panel remains open.
        if (fragment.curtainPanelShown) {
            fragment.curtainPanelShown = false;
            fragment.curtainStub.setVisibility(View.GONE);
        }
        fragment.quickPanelShown = true;
        // Redraws the keys from quickInfos each time the panel opens. The tapped grid position is
        // then highlighted in the adapter.
        DeviceUtils.updateQuickKeyViews(fragment.quickInfos, fragment.link2Layout, fragment.link3Layout, fragment.link4Layout,
                fragment.linkImg1, fragment.linkImg2, fragment.linkImg3, fragment.linkImg4,
                fragment.link1Text, fragment.link2Text, fragment.link3Text, fragment.link4Text,
                fragment.showAirLayout, fragment.modelImage, fragment.showAirText);
        fragment.deviceAdapter.setClickPosition(position);
    }
}
