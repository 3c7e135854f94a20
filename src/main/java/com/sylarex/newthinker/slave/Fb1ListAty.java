/*
 * Lists devices related to the device being edited and lets the user pick one as a switch
 * condition; the page closes once the panel setting succeeds. onCreate registers for
 * "thinkerMacroPanelSetOk" before initView builds the list. Item taps go through
 * Fb1ItemClickListener. openSwitchCondition turns a chosen device into a ConditionDevInfo and
 * starts the target page with it and with this page's road value.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.ConditionDevInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.TopSpacingDecoration;
import com.sylarex.newthinker.enumdata.ConditionDevType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.gl.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class Fb1ListAty extends BaseActivity {

    private RecyclerView listView;
    /**
     * Taken from the launching intent's "road" extra, or 1 when that extra is absent, and
     * forwarded unchanged by openSwitchCondition.
     */
    int road;
    List<DeviceInfo> devices;
    ArrayList<String> names;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_fb1_list);
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerMacroPanelSetOk");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        listView = (RecyclerView) findViewById(R.id.listview);
        road = this.getIntent().getIntExtra("road", 1);
        // The list is fetched once here and is not refreshed while the page stays open.
        devices = DeviceUtils.getRelatedDevices(GlobalData.editHost, 1);
        Fb1MemberAdapter adapter = new Fb1MemberAdapter(this, context, devices);
        listView.setLayoutManager(new LinearLayoutManager(context));
        TopSpacingDecoration decor = new TopSpacingDecoration(2);
        listView.addItemDecoration(decor);
        listView.setAdapter(adapter);
        listView.addOnItemTouchListener(new RecyclerItemTouchListener(this.context, listView, new Fb1ItemClickListener(this)));
    }


    // 处理广播，设置成功后关闭页面
    @Override
    public void onMyReceive(Intent intent) {
        // Only "thinkerMacroPanelSetOk" closes the page; other actions are ignored.
        String action = intent.getAction();
        switch (action) {
            case "thinkerMacroPanelSetOk": {
                finish();
                break;
            }
        }
    }

    // 以选中的开关设备作为条件，打开对应的设置页面
    static void openSwitchCondition(Fb1ListAty aty, Class targetClass, DeviceInfo info) {
        // The condition is always typed SWITCH; the device's own sub type is copied along
        // separately in subType.
        ConditionDevInfo conditionInfo = new ConditionDevInfo();
        conditionInfo.mSubId = info.mSubId;
        conditionInfo.devId = info.mDeviceId;
        conditionInfo.subType = info.mSubType;
        conditionInfo.type = ConditionDevType.SWITCH;
        Intent intent = new Intent(aty.context, targetClass);
        intent.putExtra("fb1Info", conditionInfo);
        intent.putExtra("road", aty.road);
        aty.startActivity(intent);
    }
}
