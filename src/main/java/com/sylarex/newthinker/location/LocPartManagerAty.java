/*
 * Shows the current home's location parts alongside its members. Admins get an add footer and can
 * switch the auto alarm. Parts and members come from cached lists in GlobalData.soLib; an empty
 * member list triggers a fetch. Broadcasts from onCreate drive the updates: add or delete reloads
 * the parts, member broadcasts reload the members, and location-state broadcasts set the part
 * state and the alarm switch. All changes are notified through the header-and-footer wrapper that
 * the RecyclerView holds. Swipe refresh reloads the parts and posts a stop task.
 */
package com.sylarex.newthinker.location;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.LocationPartAdapter;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.TopSpacingDecoration;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.DeviceInfo;
import com.gl.LocationStateAction;
import com.gl.MemberInfo;

import java.util.List;

public class LocPartManagerAty extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    List<DeviceInfo> parts;
    SwipeRefreshLayout refreshLayout;
    private LocationPartAdapter adapter;
    private RecyclerView partList;
    /**
     * Wraps the adapter so the add footer can be appended; every change notification goes to this
     * wrapper.
     */
    private HeaderAndFooterWrapper wrapper;
    private List<MemberInfo> members;
    private TextView alarmTip;
    private RelativeLayout alarmLayout;
    private CheckBox autoAlarmCheckBox;
    /**
     * Read once in initView. It gates the add footer and the auto-alarm click handling.
     */
    boolean isAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loc_part_manager_frg_layout);
        // Only these six actions reach onMyReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("addPartOk");
        intentFilter.addAction("delPartOk");
        intentFilter.addAction("homeMemberGetOk");
        intentFilter.addAction("homeMemberSetOk");
        intentFilter.addAction("fromDeviceLocationStateOk");
        intentFilter.addAction("fromDeviceLocationStateLocationError");
        setBroadcastRegister(intentFilter);
        initView();
    }

    @Override
    public void initView() {
        alarmTip = (TextView) findViewById(R.id.part_alarm_tip);
        partList = (RecyclerView) findViewById(R.id.part_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        alarmLayout = (RelativeLayout) findViewById(R.id.rl_auto_alarm);
        autoAlarmCheckBox = (CheckBox) findViewById(R.id.locate_check_box);
        members = GlobalData.soLib.homeHandle.getHomeMemberList(GlobalData.currentHome.mHomeId);
        // An empty cached member list triggers a fetch, which returns through homeMemberGetOk.
        if (members.size() == 0) {
            GlobalData.soLib.homeHandle.homeMemberGetReq(GlobalData.currentHome.mHomeId);
        }
        parts = GlobalData.soLib.roomHandle.getLocationPartList(GlobalData.currentHome.mHomeId);
        // With no parts, the alarm tip and switch are hidden; onMyReceive shows them again once
        // parts exist.
        if (parts.size() == 0) {
            alarmTip.setVisibility(View.GONE);
            alarmLayout.setVisibility(View.GONE);
        }
        adapter = new LocationPartAdapter(context, parts, members);
        wrapper = new HeaderAndFooterWrapper(adapter);
        partList.setLayoutManager(new LinearLayoutManager(context));
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        // Only an admin gets the add footer and a click listener on the auto-alarm box.
        if (isAdmin) {
            View addHeader = LayoutInflater.from(context).inflate(R.layout.add_footer_layout, partList, false);
            addHeader.findViewById(R.id.add_img).setVisibility(View.VISIBLE);
            wrapper.addFootView(addHeader);
            autoAlarmCheckBox.setOnClickListener(this);
        }
        partList.setAdapter(wrapper);
        TopSpacingDecoration topSpacingDecoration = new TopSpacingDecoration(2);
        partList.addItemDecoration(topSpacingDecoration);
        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        refreshLayout.setOnRefreshListener(this);
        // Taps on any row, including the footer, go to PartItemClickListener, which receives this
        // activity.
        partList.addOnItemTouchListener(new RecyclerItemTouchListener(context,
                partList, new PartItemClickListener(this)));
        // Sends a CHECK location-state request for the current home. The fromDeviceLocationState
        // broadcasts registered in onCreate are handled in onMyReceive.
        GlobalData.soLib.centerHandle.toDeviceLocationState(GlobalData.currentHome.mHomeId, LocationStateAction.CHECK);

    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "addPartOk":
            // Adding and deleting a part both reread the full part list and rebind it.
            case "delPartOk":
                parts = GlobalData.soLib.roomHandle.getLocationPartList(GlobalData.currentHome.mHomeId);
                adapter.setDatas(parts);
                wrapper.notifyDataSetChanged();
                if (parts.size() == 0) {
                    alarmLayout.setVisibility(View.GONE);
                    alarmTip.setVisibility(View.GONE);
                } else {
                    // The tip and switch are reshown only if hidden, for example after the first
                    // part is added to a home that had none.
                    if (alarmLayout.getVisibility() == View.GONE) {
                        alarmTip.setVisibility(View.VISIBLE);
                        alarmLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // On a location error, a notice dialog is shown and the adapter's part state is set to
            // true before rows are redrawn.
            case "fromDeviceLocationStateLocationError":
                DialogUtils.showAlertDialog(context, R.string.text_location_base_offline, DialogType.Common, new OnDialogBtnClickListenerImp(), null, false, R.string.guide_known, R.string.text_cancel);
                adapter.setPartState(true);
                wrapper.notifyDataSetChanged();
                break;
            case "fromDeviceLocationStateOk":
                // Only action 0 redraws the rows; for any action, the switch mirrors the autoAlarm
                // extra.
                if (intent.getExtras().getInt("action") == 0) {
                    wrapper.notifyDataSetChanged();
                }
                boolean isAutoAlarmOn = intent.getExtras().getBoolean("autoAlarm");
                // setChecked fires no click listener, so mirroring the state does not send a new
                // alarm request.
                autoAlarmCheckBox.setChecked(isAutoAlarmOn);
                break;
            case "homeMemberSetOk":
            case "homeMemberGetOk":
                // A member set or fetch rereads the member list so rows can show current member
                // data.
                members = GlobalData.soLib.homeHandle.getHomeMemberList(GlobalData.currentHome.mHomeId);
                adapter.setMembers(members);
                wrapper.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // LocPartRefreshStopTask runs 3000 ms later, while the part list is reloaded from the
        // cache at once.
        handler.postDelayed(new LocPartRefreshStopTask(this), 3000);
        parts = GlobalData.soLib.roomHandle.getLocationPartList(GlobalData.currentHome.mHomeId);
        adapter.setDatas(parts);
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.locate_check_box:
                if (!isAdmin) {
                    // The click has already flipped the box, so flipping it back undoes the change
                    // before the no-authority toast.
                    autoAlarmCheckBox.setChecked(!autoAlarmCheckBox.isChecked());
                    ToastUtils.show(context, R.string.text_no_authority);
                    return;
                }
                // isChecked is the state after the click, so a newly ticked box sends SET_ALARM_ON
                // and an unticked one sends SET_ALARM_OFF.
                if (autoAlarmCheckBox.isChecked()) {
                    GlobalData.soLib.centerHandle.toDeviceLocationState(GlobalData.currentHome.mHomeId, LocationStateAction.SET_ALARM_ON);
                } else {
                    GlobalData.soLib.centerHandle.toDeviceLocationState(GlobalData.currentHome.mHomeId, LocationStateAction.SET_ALARM_OFF);
                }
                break;
        }
    }


}
