/*
 * Collects the current home's cameras and doorbells from the room handle's full device list and
 * shows them in a RecyclerView. Row taps go to CameraItemClickListener, which is handed this
 * activity.
 */
package com.sylarex.newthinker.securityalarm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;

import java.util.ArrayList;
import java.util.List;

/**
 * The current home's cameras and door bells, opened from the alarm dialog; a tap plays one.
 */
public class CameraListActivity extends BaseActivity {

    /**
     * Filled once in initView, and the adapter is given this same list.
     */
    List<DeviceInfo> devices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_list);
        initView();
    }

    @Override
    public void initView() {
        ((CommonToolbar) findViewById(R.id.title)).setMainTitle(R.string.text_camera_list);
        // Without a current home the list stays empty and the screen shows no rows.
        if (GlobalData.currentHome != null) {
            for (DeviceInfo device : GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId)) {
                // Only these two main types pass, and the devices keep the order in which the
                // library returned them.
                if (device.mMainType == DeviceMainType.CAMERA || device.mMainType == DeviceMainType.DOORBELL) {
                    devices.add(device);
                }
            }
        }
        RecyclerView cameraList = (RecyclerView) findViewById(R.id.camera_list);
        cameraList.setLayoutManager(new LinearLayoutManager(context));
        cameraList.setAdapter(new CameraListAdapter(this, context, devices));
        cameraList.addOnItemTouchListener(new RecyclerItemTouchListener(context, cameraList, new CameraItemClickListener(this)));
    }

    @Override
    public void onMyReceive(Intent intent) {
    }
}
