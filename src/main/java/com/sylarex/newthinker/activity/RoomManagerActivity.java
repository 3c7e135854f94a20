/*
 * Shows the rooms of GlobalData.editHome in a two-column grid with a footer view, and keeps the
 * list in GlobalData.rooms. The "roomChange" and "roomListChage" broadcasts both reload the list
 * and refresh the grid through the header/footer wrapper. Item taps and the toolbar's edit button
 * go to listeners that receive the activity. finish empties GlobalData.rooms.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.RoomManagerAdapter;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.GridSpacingDecoration;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.view.CommonToolbar;

public class RoomManagerActivity extends BaseActivity {

    private RecyclerView roomList;
    CommonToolbar toolbar;
    RoomManagerAdapter adapter;
    HeaderAndFooterWrapper wrapper;
    boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_manager_layout);

        IntentFilter filter = new IntentFilter();
        filter.addAction("roomChange");
        filter.addAction("roomListChage");
        setBroadcastRegister(filter);
        initView();

    }

    @Override
    public void initView() {
        roomList = (RecyclerView) findViewById(R.id.room_list);
        toolbar = (CommonToolbar) findViewById(R.id.title);
        // The shared room list is loaded before the adapter is built, so the adapter starts with
        // the rooms of the home being edited.
        GlobalData.rooms = GlobalData.soLib.roomHandle.getRoomList(GlobalData.editHome.mHomeId);
        toolbar.setRightText(getResources().getString(R.string.text_edit));

        adapter = new RoomManagerAdapter(context, GlobalData.rooms);
        wrapper = new HeaderAndFooterWrapper(adapter);
        roomList.setHasFixedSize(true);
        // The span of 2 here matches the GridLayoutManager's two columns.
        roomList.addItemDecoration(new GridSpacingDecoration(2, 40));
        roomList.setLayoutManager(new GridLayoutManager(context, 2));
        roomList.setAdapter(wrapper);
        View footerView = LayoutInflater.from(context).inflate(R.layout.room_manager_footer, roomList, false);
        // The footer is added through the wrapper, so it sits after the rooms in the
        // RecyclerView's positions.
        wrapper.addFootView(footerView);
        roomList.addOnItemTouchListener(new RecyclerItemTouchListener(context, roomList, new RoomManagerItemClickListener(this)));
        toolbar.setRightClick(new RoomManagerRightClickListener(this));
    }


    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "roomChange":
            case "roomListChage":
                GlobalData.rooms = GlobalData.soLib.roomHandle.getRoomList(GlobalData.editHome.mHomeId);
                // The wrapper is notified rather than the inner adapter, because the wrapper is
                // what the RecyclerView is attached to and its positions include the footer.
                adapter.setDatas(GlobalData.rooms);
                wrapper.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The shared list is emptied in place rather than set to null, so code holding
        // GlobalData.rooms after this screen sees an empty list.
        GlobalData.rooms.clear();
    }

}
