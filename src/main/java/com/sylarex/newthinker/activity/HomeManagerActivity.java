/*
 * Lists the user's homes from GlobalData.homeInfos. A footer row holds an add-home button, an
 * invitations button that opens HomeInviteListActivity, and a badge counting pending invitations.
 * The list adapter is wrapped in HeaderAndFooterWrapper, which is what the RecyclerView holds.
 * Each onResume re-requests invitations. Incoming broadcasts chain requests: a "homeSetOk" with
 * action "delete" triggers homeGetReq, its "homeGetOk" reply reloads the list, and
 * "homeInviteGetOk" redraws the badge. finish clears GlobalData.editHome.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.HomeManagerAdapter;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.view.CommonToolbar;

/**
 * 管理家庭界面
 */
public class HomeManagerActivity extends BaseActivity {

    private RecyclerView homeListView;
    private HomeManagerAdapter homeAdapter;
    /**
     * Change notifications go to this wrapper rather than homeAdapter, so the footer row is
     * counted along with the home rows.
     */
    private HeaderAndFooterWrapper wrapperAdapter;
    private CommonToolbar titleBar;
    private TextView newInvitationTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_manager_aty_layout);
        IntentFilter mipmap = new IntentFilter();
        mipmap.addAction("homeSetOk");
        mipmap.addAction("homeGetOk");
        mipmap.addAction("homeInviteSetOk");
        mipmap.addAction("homeInviteGetOk");
        setBroadcastRegister(mipmap);
        initView();
    }

    @Override
    public void initView() {
        titleBar = (CommonToolbar) findViewById(R.id.title);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setMainTitle(getResources().getString(R.string.text_setting));

        homeListView = (RecyclerView) findViewById(R.id.home_list);
        homeAdapter = new HomeManagerAdapter(context, GlobalData.homeInfos);
        wrapperAdapter = new HeaderAndFooterWrapper(homeAdapter);
        homeListView.setHasFixedSize(true);
        homeListView.setItemAnimator(new DefaultItemAnimator());
        homeListView.setLayoutManager(new LinearLayoutManager(context));
        homeListView.setAdapter(wrapperAdapter);

        // 设置尾布局
        View footView = LayoutInflater.from(context).inflate(R.layout.home_manager_footer_layout,
                homeListView, false);
        // The footer follows the adapter's items, so the buttons and badge sit in the last row of
        // the list.
        wrapperAdapter.addFootView(footView);
        // Both footer buttons route their clicks to this activity's onClick, which switches on
        // their ids.
        footView.findViewById(R.id.btn_add_home).setOnClickListener(this);
        footView.findViewById(R.id.btn_invite_home).setOnClickListener(this);
        // The badge lives inside the footer view, so it is only reachable through this field.
        newInvitationTip = (TextView) footView.findViewById(R.id.new_invitation_tip);

        homeListView.addOnItemTouchListener(new RecyclerItemTouchListener(
                context, homeListView, new HomeManagerItemClickListener(this)));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The request does not block. The badge below reads the invite list as currently held, and
        // the reply, "homeInviteGetOk", redraws it.
        GlobalData.soLib.homeHandle.homeInviteGetReq();
        // Zero invitations hide the badge, and three held invitations show "3". The same branch is
        // repeated for "homeInviteGetOk" in onMyReceive.
        if (GlobalData.inviteHomeList.size() == 0) {
            newInvitationTip.setVisibility(View.GONE);
        } else {
            newInvitationTip.setText("" + GlobalData.inviteHomeList.size());
            newInvitationTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_home:
                startActivity(new Intent(context, AddNewHomeActivity.class));
                break;
            case R.id.btn_invite_home:
                startActivity(new Intent(context, HomeInviteListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "homeSetOk":
                String state = intent.getStringExtra("action");
                // Only a deletion triggers a refetch; other "homeSetOk" actions leave the list as
                // it is.
                switch (state) {
                    case "delete":
                        GlobalData.soLib.homeHandle.homeGetReq();
                        break;
                    default:
                        break;
                }
                break;
            case "homeGetOk":
                // The inner adapter gets the new shared list, but the redraw is requested on the
                // wrapper so the footer row stays in place.
                homeAdapter.setDatas(GlobalData.homeInfos);
                wrapperAdapter.notifyDataSetChanged();
                break;
            case "homeInviteGetOk":
                if (GlobalData.inviteHomeList.size() == 0) {
                    newInvitationTip.setVisibility(View.GONE);
                } else {
                    newInvitationTip.setText("" + GlobalData.inviteHomeList.size());
                    newInvitationTip.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Cleared before super.finish so the shared editHome selection does not outlive this
        // screen.
        GlobalData.editHome = null;
        super.finish();
    }

}
