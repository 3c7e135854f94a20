/*
 * Lists the members of the home in GlobalData.editHome in a RecyclerView, with an invite footer
 * that is shown only when the current user is that home's admin. The list is first read from
 * homeHandle's member list; if it is empty, a fetch is requested and the list is filled when the
 * "homeMemberGetOk" broadcast arrives. A successful member change triggers another fetch, so the
 * view follows the home handle rather than editing its own copy. Row taps go to
 * FamilyMemberItemClickListener and invite choices to FamilyMemberAddClickListener, both given
 * this activity.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.FamilyMamberAdapter;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.MemberInfo;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberManagerActivity extends BaseActivity {

    /**
     * Replaced with a new list on each load rather than edited; the adapter receives each new list
     * through setDatas.
     */
    List<MemberInfo> members = new ArrayList<>();
    private RecyclerView memberList;
    private FamilyMamberAdapter memberAdapter;
    private HeaderAndFooterWrapper wrapperAdapter;
    private List<String> inviteOptions = new ArrayList<>();

    /**
     * Read once in onCreate before initView, because initView uses it to decide the footer's
     * visibility.
     */
    boolean isAdmin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_member_manager_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("homeMemberSetOk");
        filter.addAction("homeMemberSetFailed");
        filter.addAction("homeMemberGetOk");
        filter.addAction("homeMemberGetFailed");
        filter.addAction("memberInfoChanged");
        // Registered before initView, which may start a fetch whose reply arrives as one of these
        // actions.
        setBroadcastRegister(filter);
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.editHome.mHomeId);
        initView();
    }

    @Override
    public void initView() {
        memberList = (RecyclerView) findViewById(R.id.member_list);
        memberAdapter = new FamilyMamberAdapter(context, members);
        // The wrapper adds the footer around memberAdapter, so change notifications go to the
        // wrapper rather than to memberAdapter.
        wrapperAdapter = new HeaderAndFooterWrapper<>(memberAdapter);
        memberList.setHasFixedSize(true);
        memberList.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        memberList.addItemDecoration(itemDecoration);
        memberList.setAdapter(wrapperAdapter);
        View footer = LayoutInflater.from(context).inflate(R.layout.home_member_invite_layout,
                memberList, false);
        // The footer is always added; only its visibility hides it for users who are not admin.
        wrapperAdapter.addFootView(footer);
        if (isAdmin) {
            footer.setVisibility(View.VISIBLE);
        } else {
            footer.setVisibility(View.GONE);
        }
        memberList.addOnItemTouchListener(new RecyclerItemTouchListener(context, memberList,
                new FamilyMemberItemClickListener(this)));
        members = GlobalData.soLib.homeHandle.getHomeMemberList(GlobalData.editHome.mHomeId);
        // The adapter was built with the earlier empty list, so the newly read list must be handed
        // over before notifying.
        memberAdapter.setDatas(members);
        wrapperAdapter.notifyDataSetChanged();
        // An empty list triggers a request; its result comes back as "homeMemberGetOk" or
        // "homeMemberGetFailed".
        if (members.size() == 0) {
            GlobalData.soLib.homeHandle.homeMemberGetReq(GlobalData.editHome.mHomeId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_member_invite:
                showInviteDialog();
                break;
            case R.id.rl_room_manager:
                startActivity(new Intent(context, NewAdminChooseActivity.class));
                break;
        }
    }

    final void showInviteDialog() {
        // Cleared first so repeated taps do not append the two options again.
        inviteOptions.clear();
        inviteOptions.add(getResources().getString(R.string.text_scan_invite));
        inviteOptions.add(getResources().getString(R.string.text_normal_invite));
        DialogUtils.showItemDialog(context, inviteOptions , new FamilyMemberAddClickListener(this));
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "homeMemberSetOk":
                // A successful change is followed by a re-fetch rather than a local update; the
                // list redraws when "homeMemberGetOk" arrives.
                GlobalData.soLib.homeHandle.homeMemberGetReq(GlobalData.editHome.mHomeId);
                break;
            case "homeMemberGetOk":
                members = GlobalData.soLib.homeHandle.getHomeMemberList(GlobalData.editHome.mHomeId);
                memberAdapter.setDatas(members);
                wrapperAdapter.notifyDataSetChanged();
                break;
            case "homeMemberGetFailed":
                ToastUtils.show(context, R.string.text_get_member_fial);
                break;
            case "homeMemberSetFailed":
                ToastUtils.show(context, R.string.text_operate_fail);
                break;
        }
    }

}
