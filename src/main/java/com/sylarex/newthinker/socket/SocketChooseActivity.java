/*
 * Fills deviceList from the room handle's device list for the current home and shows it in a
 * RecyclerView through SocketChooseAdapter. Row touches go to SocketChooseItemClickListener and
 * the toolbar's right action goes to SocketChooseRightListener; both are given this activity and
 * work on its package-private deviceList and selectedPosition. The adapter holds the same list
 * object before it is filled, so notifyDataSetChanged is what makes the rows appear.
 */
package com.sylarex.newthinker.socket;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DeviceInfo;
import com.gl.GlDevType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists only SYLAREX devices of sub type PLUG_POWER in the current home. The first one is
 * preselected.
 */
public class SocketChooseActivity extends BaseActivity {

  private CommonToolbar toolbar;
  private RecyclerView recyclerView;
  private TextView emptyText;

  CommonAdapter<DeviceInfo> adapter;
  List<DeviceInfo> deviceList = new ArrayList<>();
  /**
   * Index of the chosen row in deviceList, or -1 when there is nothing to choose.
   */
  int selectedPosition = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_socket_choose);

    // Must run first so the adapter exists when notifyDataSetChanged is called below.
    initView();

    deviceList.clear();

    for (DeviceInfo info : GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId)) {
      switch (info.mMainType) {
        case SYLAREX:
          // mSubType is used as an ordinal into GlDevType.values(), so a value beyond the enum's
          // size throws ArrayIndexOutOfBoundsException.
          switch (GlDevType.values()[info.mSubType]) {
            case PLUG_POWER:
              deviceList.add(info);
              break;
          }
          break;
      }
    }

    // 检查设备列表是不是为空
    if (deviceList.size() == 0) {
      emptyText.setVisibility(View.VISIBLE);
      selectedPosition = -1;
    } else {
      emptyText.setVisibility(View.GONE);
      selectedPosition = 0;
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void initView() {
    toolbar = (CommonToolbar) findViewById(R.id.title);
    recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
    emptyText = (TextView) findViewById(R.id.empty_tv);

    recyclerView.setLayoutManager(new LinearLayoutManager(context));

    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
    recyclerView.addItemDecoration(dividerItemDecoration);

    // The adapter receives this deviceList reference, not a copy built here.
    adapter = new SocketChooseAdapter(SocketChooseActivity.this, context, deviceList);
    recyclerView.setAdapter(adapter);

    recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView, new SocketChooseItemClickListener(this)));

    toolbar.setRightClick(new SocketChooseRightListener(this));
  }
}
