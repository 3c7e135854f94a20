/*
 * Shared base for device detail screens. The constructor binds the common header views, resolves
 * the device's current room, and checks whether the current user administers the home. Subclasses
 * add their own views and click dispatch. Name and room edits go through dialogs whose listeners,
 * in this package, write back into this helper's package fields. A room change sets infoChanged,
 * so a later unregister call sends a change broadcast.
 */
package com.sylarex.newthinker.devinfo.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.SuperBaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.devinfo.callback.WifiConfigView;
import com.sylarex.newthinker.slave.HumitureCalibrationAty;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.gl.DeviceInfo;
import com.gl.HomeInfo;
import com.gl.RoomInfo;

import java.util.List;

public abstract class DetailBaseHelper implements WifiConfigView {
    protected ImageView logoView;
    protected TextView roomNameView, hostNameView, typeView;
    /**
     * Set only by a room selection; when true, unregister sends the deviceInfoChange broadcast.
     */
    boolean infoChanged;
    /**
     * Loaded by the first changeRoom call and reused afterwards, so the default room is prepended
     * at most once; RoomSelectListener indexes into this same list.
     */
    List<RoomInfo> roomList;
    RoomInfo room;
    protected HomeInfo home;
    protected DeviceInfo device;
    protected SuperBaseActivity activity;
    protected Button deleteButton;
    /**
     * Kept so NameEditClickListener can read the typed text; changeName assigns it before that
     * listener can fire.
     */
    CustomAlertDialog.Builder nameDialog;

    protected boolean isAdmin;

    public DetailBaseHelper(SuperBaseActivity activity, DeviceInfo deviceInfo, HomeInfo homeInfo) {
        this.activity = activity;
        this.device = deviceInfo;
        this.home = homeInfo;
        this.room = DeviceUtils.getEditHostRoom(activity, homeInfo.mHomeId);

        logoView = (ImageView) activity.findViewById(R.id.host_logo);
        roomNameView = (TextView) activity.findViewById(R.id.room_name);
        hostNameView = (TextView) activity.findViewById(R.id.text_host_name);
        typeView = (TextView) activity.findViewById(R.id.text_type);
        deleteButton = (Button) activity.findViewById(R.id.btn_del_home);

        // Admin status decides whether setListener makes the delete button visible and wires the
        // editable rows.
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(homeInfo.mHomeId);
        roomNameView.setText(room.mName);
    }

    protected final void startHumitureCalibration(boolean isFahrenheit) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The humiture key carries the Fahrenheit flag; 0x53 is the request code the activity gets
        // back in its result callback.
        bundle.putBoolean("slaveType", false);
        bundle.putString("slave", "slave");
        bundle.putBoolean("humiture", isFahrenheit);
        intent.putExtras(bundle);
        intent.setClass(activity, HumitureCalibrationAty.class);
        activity.startActivityForResult(intent, 0x53);
    }


    @Override
    public void setSize(int displayWidth, int displayHeight) {
    }

    @Override
    public void setListener(View.OnClickListener listener) {
        Log.e("DetialAbstractHelper", " setListener:::::out" + isAdmin);
        // Non-admins never get a listener on the delete button, and its visibility stays as the
        // layout set it.
        if (isAdmin) {
            Log.e("DetialAbstractHelper", " setListener:::::" + isAdmin);
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(listener);
        }
    }

    @Override
    public void unregister() {
        if (infoChanged) {
            activity.sendBroadcast(new Intent("deviceInfoChange"));
        }
    }

    public final void changeName() {
        nameDialog = DialogUtils.showInputDialog(activity, R.string.text_change_name,
                hostNameView.getText().toString(),
                new NameEditClickListener(this));
    }

    public final void changeRoom() {
        if (roomList == null) {
            roomList = GlobalData.soLib.roomHandle.getRoomList(home.mHomeId);
            // When some devices have no room, a default room with id 0 is put first so it can be
            // chosen; RoomListAdapter marks it when the current room id is 0.
            if (GatherUtil.hasUngroupedDevices(roomList)) {
                RoomInfo room0 = new RoomInfo(0, activity.getString(R.string.text_default_room), 1,
                        "", 0);
                roomList.add(0, room0);
            }
        }
        // With one room or none there is nothing to choose, so no dialog opens; for example, a
        // single room and no ungrouped devices gives size 1.
        if (roomList.size() > 1) {
            new CustomItemDialog.Builder()
                    .create(activity, new RoomListAdapter(this, activity, roomList),
                            new RoomSelectListener(this))
                    .show();
        }
    }

    protected final void postDelayedView(final View view, Handler myHandler) {
        // 0x1F4 is 500, the delay in milliseconds before the runnable runs with this helper and
        // the view.
        myHandler.postDelayed(new PostDelayedRunnable(this, view), 0x1F4);
    }

    @Override
    public void handleIntent(Intent intent) {
    }
}
