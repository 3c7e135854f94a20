/*
 * Lists the current home's members and sends modify requests that change a member's accessory
 * value. A request shows a loading HUD and posts a 3000 ms timeout task. When pendingModify is
 * set, a successful reply chains a second modify that writes the edit host's MD5 into
 * pendingMember. A final success closes the activity. A failure shows a toast and reloads the
 * list. Dismissing the HUD cancels any chained step.
 */
package com.sylarex.newthinker.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.TopSpacingDecoration;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.MemberInfo;

import java.util.List;

public class BindNemberManagerAty extends BaseActivity implements CommonToolbar.RightListener {

    /**
     * The member list is replaced whole on each homeMemberSetFailed or homeMemberGetOk broadcast.
     */
    List<MemberInfo> members;
    private RecyclerView memberList;
    private CommonAdapter<MemberInfo> adapter;
    /**
     * After the current modify succeeds, this member receives the edit host's MD5, but only while
     * pendingModify is true.
     */
    MemberInfo pendingMember;
    MemberInfo selectedMember;
    /**
     * True while a second modify waits behind the one in flight. It is cleared when that second
     * request is sent or when the HUD is dismissed.
     */
    boolean pendingModify;
    /**
     * Created once, on the first request that shows the HUD, then reused for each request.
     */
    private NetTimeoutMessageTask timeoutTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.part_bind_menber_manager_layout);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("homeMemberSetOk");
        intentFilter.addAction("homeMemberSetFailed");
        intentFilter.addAction("homeMemberGetOk");
        setBroadcastRegister(intentFilter);
        initView();
    }

    @Override
    public void initView() {
        memberList = (RecyclerView) findViewById(R.id.member_list);
        CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.title);
        members = GlobalData.soLib.homeHandle.getHomeMemberList(GlobalData.currentHome.mHomeId);
        // An empty cached list triggers a fetch; the homeMemberGetOk broadcast then replaces the
        // list.
        if (members.size() == 0) {
            GlobalData.soLib.homeHandle.homeMemberGetReq(GlobalData.currentHome.mHomeId);
        }
        memberList.setLayoutManager(new LinearLayoutManager(context));
        memberList.addItemDecoration(new TopSpacingDecoration(2));
        adapter = new BindMemberAdapter(this, context, members);
        memberList.addOnItemTouchListener(new RecyclerItemTouchListener(context, memberList, new BindMemberClickListener(this)));
        memberList.setAdapter(adapter);
        toolbar.setRightClick(this);
    }

    final void updateMemberAccessory(MemberInfo member, String password) {
        // With a chained step pending, no new HUD or timeout is started for this first request.
        if (!pendingModify) {
            if (timeoutTask == null) {
                timeoutTask = new NetTimeoutMessageTask(context);
                // The dismiss listener is static on SimpleHUD, so it is set here once and cleared
                // in onDestroy.
                SimpleHUD.dialogDismissListener = new HudDismissListener();
            }
            handler.postDelayed(timeoutTask, 3000);
            SimpleHUD.showLoadingMessage(context, getString(R.string.text_requesting), true);
        }
        // The MemberInfo is changed in place before sending, so after a failure it stays changed
        // until the reload replaces the list.
        member.mAccessory = password;
        GlobalData.soLib.homeHandle.homeMemberSetReq(GlobalData.currentHome.mHomeId, "modify", member);
    }

    @Override
    public void rightClick() {
        // Nothing happens until a member is selected. The selected member's accessory is cleared
        // to an empty string.
        if (selectedMember != null) {
            updateMemberAccessory(selectedMember, "");
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "homeMemberSetOk": {
                // The first modify succeeded, so the flag is cleared before the second modify is
                // sent. That call then starts its own HUD and timeout.
                if (pendingModify) {
                    pendingModify = false;
                    updateMemberAccessory(pendingMember, GlobalData.editHost.mMd5);
                } else {
                    // A final success cancels the timeout, closes the HUD and ends the activity.
                    handler.removeCallbacks(timeoutTask);
                    SimpleHUD.dismiss();
                    finish();
                }
            }
            break;
            case "homeMemberSetFailed":
                handler.removeCallbacks(timeoutTask);
                SimpleHUD.dismiss();
                ToastUtils.show(context, R.string.text_operate_fail);
                // falls through to reload the member list
            case "homeMemberGetOk":
                members = GlobalData.soLib.homeHandle.getHomeMemberList(GlobalData.currentHome.mHomeId);
                adapter.setDatas(members);
                // Reloading drops the selection, because the old MemberInfo objects are replaced.
                selectedMember = null;
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The static listener is an inner class holding this activity, so it is cleared to stop
        // SimpleHUD keeping the activity alive.
        SimpleHUD.dialogDismissListener = null;
        super.onDestroy();
    }

    final class HudDismissListener implements SimpleHUD.DialogDismissListener {

        @Override
        public final void dialogDismissListener(DialogInterface arg0) {
            // A dismissed HUD ends the whole operation, so a later homeMemberSetOk finishes the
            // activity instead of chaining.
            if (pendingModify) {
                pendingModify = false;
            }
        }
    }
}
