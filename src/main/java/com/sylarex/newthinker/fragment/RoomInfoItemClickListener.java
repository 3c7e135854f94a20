/*
 * Handles taps, long presses and outside taps on the RoomInfoFragment's device list. A tap stores
 * the chosen device in GlobalData.editHost. Outside edit mode it then routes by main type and sub
 * type to the device detail, a dedicated activity, the quick control panel or the curtain panel.
 * The listener reads and writes fragment fields directly, so it shares the fragment's panel flags,
 * quick list and camera helper. A long press only records a position, which
 * RoomInfoItemTouchCallBack later compares with the drop position.
 */
package com.sylarex.newthinker.fragment;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.camera.CameraDetailActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.jdplay.JdPlayControlActivity;
import com.sylarex.newthinker.remotebtnkey.TVAndSTBRemoteKey;
import com.sylarex.newthinker.slave.DoorLockManagerAty;
import com.sylarex.newthinker.slave.GLSlaveDetail;
import com.sylarex.newthinker.slave.SecurityRemoteAty;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.RoomCameraViewHelper;
import com.gl.GlDevType;
import com.ixretro.play.DoorBellPlayActivity;

final class RoomInfoItemClickListener extends OnItemClickListenerImp {

    private final RoomInfoFragment fragment;

    RoomInfoItemClickListener(RoomInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position of -1 has no list item, so it is ignored before devices.get could be called
        // with it.
        if (position == -1) {
            return;
        }
        // While the camera helper's control panel is open, taps on list items do nothing.
        if (fragment.cameraViewHelper != null && fragment.cameraViewHelper.isControlPanelShown()) {
            return;
        }
        // This is set before any branch because the switches below read its type fields, and the
        // detail and activity calls are given no device argument.
        GlobalData.editHost = fragment.devices.get(position);
        // In edit mode every device type opens its detail screen, bypassing the type switch.
        if (fragment.editMode) {
            DeviceUtils.openDeviceDetail(fragment.activity, fragment.editMode);
            return;
        }
        // Main types not listed in this switch produce no action.
        switch (GlobalData.editHost.mMainType) {
            case RF315M:
                fragment.dismissPanels();
                DeviceUtils.openDeviceDetail(fragment.activity, fragment.editMode);
                break;
            case SYLAREX:
                // mSubType is used as an index into GlDevType.values(), so it must lie within that
                // array's bounds or this throws ArrayIndexOutOfBoundsException.
                switch (GlDevType.values()[GlobalData.editHost.mSubType]) {
                    case WIFI_CURTAIN:
                        // This is the same sequence as the slave CURTAIN and DIMMER_SWITCH case:
                        // mark the panel as shown, show it, hide the quick button stub if the
                        // quick panel is up, then tell the adapter which item was clicked.
                        RoomInfoFragment.markCurtainPanelShown(fragment);
                        RoomInfoFragment.showCurtainPanel(fragment);
                        if (fragment.quickPanelShown) {
                            fragment.quickBtnStub.setVisibility(View.GONE);
                        }
                        fragment.deviceAdapter.setClickPosition(position);
                        break;
                    case SMART_PI:
                        fragment.dismissPanels();
                        DeviceUtils.openDeviceDetail(fragment.activity, fragment.editMode);
                        break;
                    case FEEDBACK_SWITCH_1:
                    case FEEDBACK_SWITCH_2:
                    case FEEDBACK_SWITCH_3:
                    case FEEDBACK_SWITCH_4:
                        // quickInfos is set to null for these switches, whereas the remote-control
                        // branches fill it with the device's quick list before showing the panel.
                        fragment.quickInfos = null;
                        RoomInfoFragment.showQuickPanel(fragment, position);
                        break;
                    default:
                        fragment.dismissPanels();
                        DeviceUtils.openDeviceDetail(fragment.activity, fragment.editMode);
                        break;
                }
                break;
            case AIR_CON:
                fragment.dismissPanels();
                DeviceUtils.openDeviceDetail(fragment.activity, fragment.editMode);
                break;
            case SLAVE:
                switch (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.editHost.mSubType)) {
                    case FB1_1:
                    case FB1_2:
                    case FB1_3:
                    case FB1_NEUTRAL_1:
                    case FB1_NEUTRAL_2:
                    case FB1_NEUTRAL_3:
                    case IO_MODULA:
                    case IO_MODULA_NEUTRAL:
                    case DOORLOCK:
                        fragment.quickInfos = null;
                        RoomInfoFragment.showQuickPanel(fragment, position);
                        break;
                    case DOORLOCK_V2:
                        fragment.dismissPanels();
                        fragment.startActivity(new Intent(fragment.activity, DoorLockManagerAty.class));
                        break;
                    case AIR_CON_PANEL:
                        // The panel state and the quick list are both fetched for the current home
                        // and the clicked device before the code decides which screen to open.
                        fragment.acPanelState = GlobalData.soLib.slaveHandle.getAcPanelState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                        fragment.quickInfos = GlobalData.soLib.rcHandle.getDeviceQuickList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                        // An empty quick list opens the TVAndSTBRemoteKey activity instead of the
                        // quick panel; a list with, say, three entries shows the panel.
                        if (fragment.quickInfos.size() == 0) {
                            fragment.startActivity(new Intent(fragment.activity, TVAndSTBRemoteKey.class));
                        } else {
                            RoomInfoFragment.showQuickPanel(fragment, position);
                        }
                        break;
                    case SECURITY_RC:
                        fragment.dismissPanels();
                        fragment.startActivity(new Intent(fragment.activity, SecurityRemoteAty.class));
                        break;
                    case CURTAIN:
                    case DIMMER_SWITCH:
                        RoomInfoFragment.markCurtainPanelShown(fragment);
                        RoomInfoFragment.showCurtainPanel(fragment);
                        if (fragment.quickPanelShown) {
                            fragment.quickBtnStub.setVisibility(View.GONE);
                        }
                        fragment.deviceAdapter.setClickPosition(position);
                        break;
                    default:
                        fragment.dismissPanels();
                        fragment.startActivity(new Intent(fragment.activity, GLSlaveDetail.class));
                        break;
                }
                break;
            case DATABASE:
            case CUSTOM:
                // Remote-control devices go to the quick panel when they have quick entries and to
                // the detail screen when the list is empty.
                fragment.quickInfos = GlobalData.soLib.rcHandle.getDeviceQuickList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                if (fragment.quickInfos.size() == 0) {
                    DeviceUtils.openDeviceDetail(fragment.activity, fragment.editMode);
                } else {
                    RoomInfoFragment.showQuickPanel(fragment, position);
                }
                break;
            case CAMERA: {
                GlobalData.editCameraDevInfo = fragment.devices.get(position);
                // Sub type 2 opens CameraDetailActivity; any other sub type plays inline through
                // the room camera helper.
                if (fragment.devices.get(position).mSubType == 2) {
                    fragment.startActivity(new Intent(fragment.activity, CameraDetailActivity.class));
                } else {
                    if (fragment.hasOnlineDevice) {
                        fragment.tempHumLayout.setVisibility(View.GONE);
                    }
                    // The helper is created and bound to the root view only on the first inline
                    // camera tap. Later taps reuse it and just restart playback with the current
                    // quick panel flag and camera view state.
                    if (fragment.cameraViewHelper == null) {
                        fragment.cameraViewHelper = new RoomCameraViewHelper(fragment.activity, fragment.viewPager);
                        fragment.cameraViewHelper.bindView(fragment.rootView, fragment);
                    }
                    fragment.cameraViewHelper.startPlay(GlobalData.editCameraDevInfo, fragment.quickPanelShown, fragment.cameraViewState);
                }
            }
            break;
            case BGM:
                fragment.startActivity(new Intent(fragment.activity, JdPlayControlActivity.class));
                break;
            case DOORBELL:
                // editHome is pointed at the current home before the doorbell activity starts, and
                // the device's camera uid is passed in the "did" extra.
                GlobalData.editHome = GlobalData.currentHome;
                Intent intent = new Intent();
                intent.setClass(fragment.activity, DoorBellPlayActivity.class);
                intent.putExtra("did", GlobalData.editHost.mCamUid);
                fragment.startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Only the long-pressed position is recorded, in gridColumns; RoomInfoItemTouchCallBack
        // compares it with listPosition when a drag ends to decide whether to save the device
        // order.
        fragment.gridColumns = position;
    }

    @Override
    public void onOutSideClick() {
        // Outside taps close the panels unless the camera control panel is open, the same guard
        // that onItemClick uses.
        if (fragment.cameraViewHelper != null && fragment.cameraViewHelper.isControlPanelShown()) {
            return;
        }
        fragment.dismissPanels();
    }

}
