/*
 * Final step for adding an accessory found over Bluetooth: the user names it and may pick a home
 * member to own it. initData asks the library for the current home's members. Each time the page
 * becomes visible, the cached list is filtered to members with no accessory. The toolbar's right
 * button sends the part's MD5 to the server with a 5-second timeout. onAddPartSuccess then records
 * the device in the home's rooms, broadcasts "addPartOk", binds the chosen member and closes the
 * activity. cancelAdding only drops the timeout and the HUD.
 */
package com.sylarex.newthinker.config.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.config.BleConfigAty;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.MemberInfo;

import java.util.ArrayList;
import java.util.List;

public class PartScaneOkFrg extends BaseFragment implements CommonToolbar.RightListener {

    private CommonToolbar toolbar;
    private EditText partNameEdit;
    private RecyclerView memberList;
    private List<MemberInfo> members;
    CommonAdapter<MemberInfo> memberAdapter;
    /**
     * Index into members, reset to 0 on each visible pass. A value of -1 makes onAddPartSuccess
     * skip binding a member.
     */
    int selectedIndex;
    private BleConfigAty configActivity;
    private String partName;
    private Handler handler;
    private NetTimeoutMessageTask timeoutTask;


    @Override
    public final View createView(LayoutInflater inflater) {
        configActivity = (BleConfigAty) activity;
        return inflater.inflate(R.layout.part_scan_ok_layout, null);
    }

    @Override
    protected final void setupViews(View view) {
        toolbar = (CommonToolbar) view.findViewById(R.id.title);
        partNameEdit = (EditText) view.findViewById(R.id.text_part_name);
        memberList = (RecyclerView) view.findViewById(R.id.member_list);
        memberList.setLayoutManager(new LinearLayoutManager(configActivity));
        RecyclerItemTouchListener recyclerTouchListener = new RecyclerItemTouchListener(configActivity, memberList, new PartScanItemClickListener(this));
        memberList.addOnItemTouchListener(recyclerTouchListener);
        toolbar.setRightClick(this);
    }

    @Override
    public final void initData() {
        // Only sends the request; setUserVisibleHint later reads the list from homeHandle's cache.
        GlobalData.soLib.homeHandle.homeMemberGetReq(GlobalData.currentHome.mHomeId);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }
        List<MemberInfo> allMembers = GlobalData.soLib.homeHandle.getHomeMemberList
                (GlobalData.currentHome.mHomeId);
        members = new ArrayList<>();
        selectedIndex = 0;
        // TextUtils.isEmpty accepts both null and "", so members with either kind of empty
        // mAccessory are kept. Members already holding an accessory are left out.
        for (MemberInfo member : allMembers) {
            if (TextUtils.isEmpty(member.mAccessory)) {
                members.add(member);
            }
        }
        // With no free member, the tip is hidden and the list keeps whatever adapter it had
        // before, if any.
        if (members.size() == 0) {
            rootView.findViewById(R.id.choose_member_tip).setVisibility(View.GONE);
            return;
        }
        memberAdapter = new PartScanAdapter(this, configActivity, members);
        memberList.setAdapter(memberAdapter);
    }

    public final void onAddPartSuccess() {
        // Cancels the 5-second timeout posted in rightClick, which creates the handler this call
        // uses.
        handler.removeCallbacks(timeoutTask);
        SimpleHUD.dismiss();
        // The new record carries the name entered in rightClick and the activity's partMd5, with
        // accessory type taken from GlDevType.ACCESSORY's ordinal.
        DeviceInfo roomInfo = new DeviceInfo(0, partName, DeviceMainType.SYLAREX, configActivity.partMd5, GlDevType.ACCESSORY.ordinal(), 0, "", "", "", 1, 1, false);
        GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.INSERT, roomInfo);
        sendLocalBroadcast(new Intent("addPartOk"));
        // A member is bound only when a free member exists and selectedIndex is not -1. Binding
        // writes partMd5 into that member and sends a "modify" request.
        if (members.size() > 0) {
            if (selectedIndex != -1) {
                MemberInfo memberInfo = members.get(selectedIndex);
                memberInfo.mAccessory = configActivity.partMd5;
                Log.e("PartScaneOkFrg", " name:" + memberInfo.mAccount + " md5:" + configActivity.partMd5);
                GlobalData.soLib.homeHandle.homeMemberSetReq(GlobalData.currentHome.mHomeId, "modify", memberInfo);
            }
        }
        // The activity closes whether or not a member was bound.
        configActivity.finish();
    }

    public final void cancelAdding() {
        handler.removeCallbacks(timeoutTask);
        SimpleHUD.dismiss();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void rightClick() {
        partName = partNameEdit.getText().toString().trim();
        // An empty or all-space name does nothing and shows no message.
        if (TextUtils.isEmpty(partName)) {
            return;
        }
        // The handler and timeout task are created on the first press and reused afterwards, so
        // cancelAdding and onAddPartSuccess remove the same runnable.
        if (handler == null) {
            handler = new Handler();
            timeoutTask = new NetTimeoutMessageTask(activity);
        }
        // 5000 ms gives the server 5 s to answer before NetTimeoutMessageTask runs.
        handler.postDelayed(timeoutTask, 5000);
        SimpleHUD.showLoadingMessage(configActivity, getResources().getString(R.string.text_adding), true);
        GlobalData.soLib.locationHandle.toServerPartsHomeSet(GlobalData.currentHome.mHomeId, configActivity.partMd5);
    }
}
