/*
 * Lists the custom and database devices belonging to the host being edited, so one can be picked
 * as an action, and offers search over them. initView collects the current home's devices whose
 * main type matches and whose MD5 equals that of GlobalData.editHost. It gives a copy of that list
 * to DeviceListAdapter and wires a search listener and an item click listener, both of which
 * receive this activity. When a child screen started with request 10 returns result 12, that
 * result is passed up and this screen closes.
 */
package com.sylarex.newthinker.ykbmini;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.sortlist.CharacterParser;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加触发动作中选择具体的设备列表
 */
public class YKBChooseActionDevListAty extends BaseActivity {


    private RecyclerView devList;
    private SearchView searchView;
    TextView noResultView;
    CharacterParser characterParser;
    DeviceListAdapter adapter;
    List<DeviceInfo> devices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ykbmini_action_dev_list_layout);
        initView();
    }

    @Override
    public void initView() {
        devList = (RecyclerView) findViewById(R.id.dev_list);
        searchView = (SearchView) findViewById(R.id.searchview);
        noResultView = (TextView) findViewById(R.id.tv_no_result);

        devices = new ArrayList<>();
        List<DeviceInfo> deviceInfos = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        for (DeviceInfo info : deviceInfos) {
            if(info.mMainType == DeviceMainType.CUSTOM
                    || info.mMainType == DeviceMainType.DATABASE) {
                // GlobalData.editHost must already be set before this screen opens, because its
                // MD5 selects which host's devices are listed.
                if(info.mMd5.equals(GlobalData.editHost.mMd5)) {
                    devices.add(info);
                }
            }
        }
        // The adapter gets its own list, so adding or removing entries in it leaves the devices
        // list unchanged.
        ArrayList arrayList = new ArrayList<>();
        arrayList.addAll(devices);
        devList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DeviceListAdapter(context, arrayList);
        devList.setAdapter(adapter);

        characterParser = CharacterParser.getInstance();
        searchView.setOnQueryTextListener(new YKBChooseActionDevSearchListener(this));

        devList.addOnItemTouchListener(new RecyclerItemTouchListener(context, devList, new YKBChooseActionDevClickListener(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 12 is forwarded to this screen's caller with setResult before finishing, so the
        // caller sees the same outcome. Any other request or result code leaves this list open.
        if (requestCode==10 && resultCode==12) {
            Log.e("YKBChooseActionDevList", "resultCode == 12" + GlobalData.smartPiTimerFull.mActionList.size());
            setResult(12);
            finish();
        }
    }

    /**
     * Shows each device's icon and name with the hint hidden. getFilter builds one filter and
     * reuses it on later calls.
     */
    final class DeviceListAdapter extends CommonAdapter implements Filterable {
        final YKBChooseActionDevListAty activity = YKBChooseActionDevListAty.this;
        private Filter filter;

        public DeviceListAdapter(Context context, List<DeviceInfo> data) {
            super(context, R.layout.scene_action_set_item, data);

        }

        @Override
        public final void convert(ViewHolder holder, Object item, int position) {
            // Items are cast to DeviceInfo, which matches the list built in initView. The icon
            // comes from the drawable state that DeviceUtils builds for that device.
            DeviceInfo device = (DeviceInfo) item;
            holder.setImageDrawable(R.id.item_icon,
                    DeviceUtils.buildDeviceDrawableState(mContext, device).devIcon);
            holder.setText(R.id.item_name, device.mName);
            holder.getView(R.id.item_hint).setVisibility(View.GONE);
        }

        @Override
        public final Filter getFilter() {
            if (filter == null) {
                filter = new DeviceInfoFilter(this);
            }
            return filter;
        }
    }
}
