/*
 * Lists the devices that can act as the add-slave host for the device type given in the intent,
 * which defaults to 8. The list comes from AddDevUtils. It is shown in a RecyclerView, where
 * pull-to-refresh is turned off and taps go to AddSlaveHostItemClickListener. Broadcast results
 * close the screen on a successful set or scan. A full result leaves it open, clearing any HUD and
 * timeout task first.
 */
package com.sylarex.newthinker.addslave;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.decoration.TopSpacingDecoration;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.AddDevUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.OemUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.DeviceInfo;

import java.util.List;

public class AddSlaveHostChoose extends BaseActivity {
 private CommonAdapter<DeviceInfo> adapter;
 int devType;
 List<DeviceInfo> deviceList;
 private RecyclerView recyclerView;
 private SwipeRefreshLayout refreshLayout;
 Class[] oemClasses;
 /**
  * A non-null value makes onMyReceive dismiss the HUD and cancel this task on the base handler.
  */
 NetTimeoutMessageTask scanTimeoutTask;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slave_history_layout);
        // Falls back to 8 when the caller did not supply devType.
        this.devType = getIntent().getIntExtra("devType", 8);
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerSubSetOk");
        filter.addAction("thinkerSubSetFull");
        filter.addAction("thinkerScanResultOk");
        setBroadcastRegister(filter);
        // OEM config classes are loaded before initView builds the list.
        this.oemClasses = OemUtils.getConfigClasses();
        initView();
    }

    @Override
 public void initView() {
        this.recyclerView = (RecyclerView) findViewById(R.id.history_list);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        ((CommonToolbar) findViewById(R.id.security_title)).setMainTitle(R.string.text_slave_choose);
        // Refresh is turned off because the list is built once from AddDevUtils and never reloaded
        // here.
        this.refreshLayout.setEnabled(false);
        this.deviceList = AddDevUtils.listAddableDevices(this.devType);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // The adapter receives this activity as well as the list it displays.
        this.adapter = new AddSlaveHostAdapter(this, this.context, this.deviceList);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(new TopSpacingDecoration(1));
        this.recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this.context, this.recyclerView, new AddSlaveHostItemClickListener(this)));
    }

    @Override
 public void onMyReceive(Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "thinkerSubSetOk":
                // The HUD is dismissed and the timeout cancelled only when a timeout task exists.
                // The screen finishes either way.
                if (this.scanTimeoutTask != null) {
                    SimpleHUD.dismiss();
                    this.handler.removeCallbacks(this.scanTimeoutTask);
                }
                finish();
                break;
            // A successful scan result closes the screen without touching the HUD or the timeout.
            case "thinkerScanResultOk":
                finish();
                break;
            case "thinkerSubSetFull":
                // Stays open so another host can be chosen
                if (this.scanTimeoutTask != null) {
                    SimpleHUD.dismiss();
                    this.handler.removeCallbacks(this.scanTimeoutTask);
                    // The full-device toast is shown only inside this check, so it is not shown
                    // when scanTimeoutTask is null.
                    ToastUtils.show(this.context, R.string.text_device_full);
                }
                break;
            default:
                break;
        }
    }

    // Tells the user that slaves cannot be added to this host
    static void showCannotAddSlaveDialog(AddSlaveHostChoose choose) {
        // The dialog shows a single confirm button, and AddSlaveHostChooseDialogListener receives
        // this activity.
        DialogUtils.showMessageDialog(choose.context, choose.getResources().getString(R.string.text_can_not_add_slave_in_thinker_mini),
                DialogType.Common, new AddSlaveHostChooseDialogListener(choose), false, R.string.text_confirm);
    }
}
