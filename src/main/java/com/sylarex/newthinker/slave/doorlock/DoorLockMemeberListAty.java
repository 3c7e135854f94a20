/*
 * Lists door lock passwords of one kind and hands the data work to a DoorLockPassPage presenter
 * chosen from the passType extra. The activity wires the toolbar, recycler, adapter, row taps and
 * received broadcasts to that presenter. It asks the presenter to load data at start and on
 * pull-to-refresh, and MemberListRefreshStopper hides the spinner three seconds after a refresh.
 */
package com.sylarex.newthinker.slave.doorlock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewStub;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.slave.doorlock.page.DoorLockPassPage;
import com.sylarex.newthinker.slave.doorlock.password.AppPasswordPresenter;
import com.sylarex.newthinker.slave.doorlock.password.PhysicalPasswordPresenter;
import com.sylarex.newthinker.slave.doorlock.password.TempPasswordPresenter;
import com.sylarex.newthinker.view.CommonToolbar;

/**
 * 门锁密码管理
 */

public class DoorLockMemeberListAty extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;
    private RecyclerView memberList;
    /**
     * Package-private so MemberListClickListener can reach it; it is assigned in initView and read
     * by every later callback.
     */
    DoorLockPassPage listPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        initView();
    }

    @Override
    public void initView() {
        memberList = (RecyclerView) findViewById(R.id.history_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        CommonToolbar mCommenToolbar = (CommonToolbar) findViewById(R.id.title);
        ViewStub tipViewStub = (ViewStub) findViewById(R.id.ws_ll_pass_tip);
        // A ViewStub can be inflated only once; a second inflate would throw.
        tipViewStub.inflate();

        // 0 picks app passwords, 1 picks temporary ones and any other value picks physical ones; a
        // missing extra defaults to 0.
        byte passType = getIntent().getByteExtra("passType", (byte) 0);
        switch (passType) {
            case 0:
                listPresenter = new AppPasswordPresenter(this, GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                break;
            case 1:
                listPresenter = new TempPasswordPresenter(this, GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                break;
            default:
                listPresenter = new PhysicalPasswordPresenter(this, GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                break;
        }
        listPresenter.initToolbar(mCommenToolbar);
        memberList.setLayoutManager(new LinearLayoutManager(context));
        // The presenter receives the recycler after the layout manager is set and before its
        // adapter is attached.
        listPresenter.setupRecycler(memberList);
        memberList.setAdapter(listPresenter.createAdapter());
        memberList.addOnItemTouchListener(new RecyclerItemTouchListener(context, memberList, new MemberListClickListener(this)));
        refreshLayout.setOnRefreshListener(this);
        listPresenter.refreshData();
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Every broadcast the activity gets is handed over, and the presenter decides which
        // actions matter.
        listPresenter.handleIntent(intent);
    }

    @Override
    public void finish() {
        // Presenter cleanup runs before super.finish() whenever the screen is closed through
        // finish().
        listPresenter.onDestroyPage();
        super.finish();
    }

    @Override
    public void onRefresh() {
        listPresenter.refreshData();
        handler.postDelayed(new MemberListRefreshStopper(this), 3000);
    }

}
