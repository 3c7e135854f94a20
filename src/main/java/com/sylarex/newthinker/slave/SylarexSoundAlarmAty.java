/*
 * Lists devices related to the device being edited and closes once the panel setting is confirmed.
 * onCreate reads road, registers for "thinkerMacroPanelSetOk", then builds the list. Item taps go
 * to MacroPanelDoorbellClickListener along with this activity. On the broadcast, onMyReceive
 * dismisses the progress HUD, cancels timeoutTask on the base class's handler and finishes.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.TopSpacingDecoration;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.DeviceInfo;

import java.util.List;

public class SylarexSoundAlarmAty extends BaseActivity {

    List<DeviceInfo> devices;
    private RecyclerView listView;
    int road;
    /**
     * Package-visible and never assigned in this class. removeCallbacks in onMyReceive cancels
     * whatever task was posted under this reference.
     */
    NetTimeoutMessageTask timeoutTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sylarex_sound_alarm_aty);
        // Read before initView, and 1 when the extra is absent.
        road = this.getIntent().getIntExtra("road", 1);
        setBroadcastRegister(new IntentFilter("thinkerMacroPanelSetOk"));
        initView();
    }

    @Override
    public void initView() {
        listView = (RecyclerView) findViewById(R.id.listView);
        devices = DeviceUtils.getRelatedDevices(GlobalData.editHost, 2);
        SylarexSoundAlarmAdapter adapter = new SylarexSoundAlarmAdapter(this, this.context, devices);
        listView.setLayoutManager(new LinearLayoutManager(context));
        TopSpacingDecoration decor = new TopSpacingDecoration(2);
        listView.addItemDecoration(decor);
        listView.setAdapter(adapter);
        listView.addOnItemTouchListener(new RecyclerItemTouchListener(this.context, listView, new MacroPanelDoorbellClickListener(this)));
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "thinkerMacroPanelSetOk": {
                SimpleHUD.dismiss();
                // Cancelling the timeout before finishing keeps it from firing after the page is
                // gone.
                handler.removeCallbacks(timeoutTask);
                finish();
                break;
            }
        }
    }
}
