/*
 * Widget screen for GlobalData.editHost that shows its icon and name above one row of switch keys
 * from GlobalData.homeQuickKeyInfos. FbSwitchKeyAdapter renders the keys, and touches reach
 * FbSwitchItemClickListener through RecyclerItemTouchListener. On each "thinkerSubStateOk"
 * broadcast it rebuilds the key list with DeviceUtils.getHomeQuickKeys, storing the result back
 * into GlobalData.homeQuickKeyInfos, and pushes it into the adapter.
 */
package com.sylarex.newthinker.home.widget;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.HomeQuickKeyInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DeviceUtils;

public class FbSwitchWidgetActivity extends BaseActivity {

    private Button detailButton;
    private ImageView iconView;
    private TextView nameText;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private CommonAdapter<HomeQuickKeyInfo> quickKeyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_fbswitch);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("thinkerSubStateOk");
        // The receiver is registered before initView, but onMyReceive uses layoutManager and
        // quickKeyAdapter, which only initView assigns.
        setBroadcastRegister(intentFilter);
        initView();
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        detailButton = (Button) findViewById(R.id.btn_detail);
        iconView = (ImageView) findViewById(R.id.item_icon);
        nameText = (TextView) findViewById(R.id.item_name);
        detailButton.setOnClickListener(this);

        // The adapter starts with the global key list; later lists arrive through refreshData in
        // onMyReceive.
        quickKeyAdapter = new FbSwitchKeyAdapter(this, this, GlobalData.homeQuickKeyInfos);
        // One span per key puts all keys in one row; an empty list falls back to one span,
        // since GridLayoutManager rejects span count 0 with an exception.
        layoutManager = new GridLayoutManager(this, Math.max(1, GlobalData.homeQuickKeyInfos.size()));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(quickKeyAdapter);
        // Item touches are resolved by RecyclerItemTouchListener on this RecyclerView and handed
        // to FbSwitchItemClickListener.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, recyclerView,
                new FbSwitchItemClickListener(this)));

        iconView.setImageDrawable(DeviceUtils.getDeviceDrawable(this, GlobalData.editHost));
        nameText.setText(GlobalData.editHost.mName);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_detail:
                DeviceUtils.openDeviceDetail(FbSwitchWidgetActivity.this, false);
                finish();
                break;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        switch (intent.getAction()) {
            case "thinkerSubStateOk":
                // Rebuilds the global key list and hands it to the adapter. The span count is
                // reset here so a changed number of keys stays in one row.
                GlobalData.homeQuickKeyInfos = DeviceUtils.getHomeQuickKeys(this);
                layoutManager.setSpanCount(Math.max(1, GlobalData.homeQuickKeyInfos.size()));
                quickKeyAdapter.refreshData(GlobalData.homeQuickKeyInfos);
                break;
        }
    }


    @Override
    public void finish() {
        super.finish();
        // The slide transition runs after every finish, including the one that follows opening the
        // detail screen.
        overridePendingTransition(R.anim.slide_right_in, R.anim.dialog_exit);
    }

}
