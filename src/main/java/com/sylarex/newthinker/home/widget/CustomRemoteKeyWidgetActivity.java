/*
 * Widget screen that shows GlobalData.editHost's icon and name above a single row of quick keys
 * taken from GlobalData.homeQuickKeyInfos. QuickKeyAdapter renders the keys, and
 * RecyclerItemTouchListener forwards item touches to a QuickKeyItemClickListener. The detail
 * button opens the device detail and closes this screen. No broadcast is registered, so the key
 * list stays as it was when the screen was created.
 */
package com.sylarex.newthinker.home.widget;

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

public class CustomRemoteKeyWidgetActivity extends BaseActivity {
    private Button detailButton;
    private ImageView iconView;
    private TextView nameText;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private CommonAdapter<HomeQuickKeyInfo> quickKeyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the fbswitch widget layout; initView relies on its recyclerview, btn_detail,
        // item_icon and item_name ids.
        setContentView(R.layout.activity_widget_fbswitch);
        initView();
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        detailButton = (Button) findViewById(R.id.btn_detail);
        iconView = (ImageView) findViewById(R.id.item_icon);
        nameText = (TextView) findViewById(R.id.item_name);
        detailButton.setOnClickListener(this);

        // The adapter is given the global list object itself when it is created.
        quickKeyAdapter = new QuickKeyAdapter(this, this, GlobalData.homeQuickKeyInfos);
        // One span per key puts all keys in one row; an empty list still gets one span, since
        // GridLayoutManager rejects a span count of 0 with an exception.
        layoutManager = new GridLayoutManager(this, Math.max(1, GlobalData.homeQuickKeyInfos.size()));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(quickKeyAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, recyclerView,
                new QuickKeyItemClickListener(this)));

        iconView.setImageDrawable(DeviceUtils.getDeviceDrawable(this, GlobalData.editHost));
        nameText.setText(GlobalData.editHost.mName);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_detail:
                // The detail screen is opened before finish, so this widget closes behind it.
                DeviceUtils.openDeviceDetail(CustomRemoteKeyWidgetActivity.this, false);
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.dialog_exit);
    }
}
