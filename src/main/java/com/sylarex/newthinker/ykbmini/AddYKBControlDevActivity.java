/*
 * Shows a sectioned four-column grid of control device types that can be added under a host. When
 * opened right after a first add, it also shows a success banner and a dismiss area. onCreate
 * registers for three broadcast actions, reads the first-add flag and builds the views. On first
 * add it then looks up the host by MD5 into GlobalData.editHost. Taps in the grid are detected by
 * a gesture detector and handled by YKBControlDevTapListener, while broadcasts in onMyReceive
 * either close the screen or report that the host is full.
 */
package com.sylarex.newthinker.ykbmini;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.SectionAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.interfaceimp.GestureTouchListener;
import com.sylarex.newthinker.sectionrecyclerview.SectionSpanSizeLookup;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.OemUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.DeviceInfo;
import com.gl.GlDevStateInfo;

import java.util.List;

/**
 * 添加控制设备
 */

public class AddYKBControlDevActivity extends BaseActivity {

    /**
     * Set from the PI_MINI_FIRST_ADD extra. It decides the title and whether the success and delay
     * layouts are shown.
     */
    private boolean firstAdd = false;
    private LinearLayout successLayout;
    private RelativeLayout delayLayout;
    private CommonToolbar toolbar;

    RecyclerView recyclerView;
    SectionAdapter adapter;
    private String[] sectionTitles;
    AddDevType[][] devTypes;
    NetTimeoutMessageTask timeoutRunnable;
    GlDevStateInfo devState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ykb_control_dev);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("thinkerSubSetOk");
        intentFilter.addAction("deviceInfoChange");
        intentFilter.addAction("thinkerSubSetFull");
        setBroadcastRegister(intentFilter);

        Intent intent = getIntent();
        // Must be read before initView, because initView branches on firstAdd to pick the title
        // and the layout visibility.
        firstAdd = intent.getBooleanExtra("PI_MINI_FIRST_ADD", false);
        initView();
        if(firstAdd) {
            // The host is looked up only after the views are built. If no host in the current home
            // matches the MD5, editHost becomes null.
            GlobalData.editHost = findHostByMd5(intent.getStringExtra("PI_MINI_MD5"));
        }
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        successLayout = (LinearLayout)findViewById(R.id.ll_success);
        delayLayout = (RelativeLayout)findViewById(R.id.rl_delay);

        if(firstAdd) {
            toolbar.setMainTitle(R.string.text_adding_extension_ok);
            successLayout.setVisibility(View.VISIBLE);
            delayLayout.setVisibility(View.VISIBLE);
        } else {
            toolbar.setMainTitle(R.string.text_add_control_dev);
            successLayout.setVisibility(View.GONE);
            delayLayout.setVisibility(View.GONE);
        }
        delayLayout.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        devTypes = OemUtils.getControlDevTypes();
        sectionTitles = OemUtils.getSectionTitles(context);
        adapter = new SectionAdapter(context, 1, devTypes, sectionTitles);
        recyclerView.setAdapter(adapter);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        // The span size lookup is built from the same adapter, so the four-column grid can give
        // each position its own span width.
        layoutManager.setSpanSizeLookup(new SectionSpanSizeLookup(adapter, layoutManager));

        recyclerView.setLayoutManager(layoutManager);

        final GestureDetector mGestureDetector = new GestureDetector(context, new YKBControlDevTapListener(AddYKBControlDevActivity.this));
        // Touch events in the list pass through the gesture detector, which hands recognised taps
        // to YKBControlDevTapListener together with this activity.
        recyclerView.addOnItemTouchListener(new GestureTouchListener(mGestureDetector));
    }

    /**
     * Scans every device of the current home and returns the first one whose MD5 equals md5, or
     * null when none match. TextUtils.equals treats two nulls as equal, so a null md5 would match
     * a host whose MD5 is also null.
     */
    private static DeviceInfo findHostByMd5(String md5){
        List<DeviceInfo> hosts = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        for (DeviceInfo host : hosts) {
            if(TextUtils.equals(host.mMd5, md5)){
                return host;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The delay area is visible only on first add, so this close path is reachable only in
            // that mode.
            case R.id.rl_delay:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "thinkerSubSetOk":
                // The progress HUD and timeout are cleared, and the screen closed, only if a
                // timeout task was created.
                if(timeoutRunnable != null) {
                    SimpleHUD.dismiss();
                    handler.removeCallbacks(timeoutRunnable);
                    finish();
                }
                break;
            case "deviceInfoChange":
                // Only a deletion closes the screen; any other device info change is ignored here.
                boolean isDevDel = intent.getBooleanExtra("isDevDel", false);
                if(isDevDel) {
                    finish();
                }
                break;
            case "thinkerSubSetFull":
                // When the host has no room for another sub device, the HUD and the pending
                // callback are cleared and a toast is shown. The screen stays open.
                SimpleHUD.dismiss();
                handler.removeCallbacks(timeoutRunnable);
                ToastUtils.showToast(context, R.string.text_device_full);
                break;
            default:
                break;
        }

    }

}
