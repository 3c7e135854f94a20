/*
 * Lets the user choose which home members may have access. It starts from the member string passed
 * as "AUTHORITY_MEMBERS" and returns the edited string under the same key. Two shortcut rows stand
 * for all members (an empty string) and admin only ("admin"), and switching one on switches the
 * other off. When neither is on, individual members are checked in a list. The member list arrives
 * asynchronously: onCreate requests it from the native home handle, and the "homeMemberGetOk"
 * broadcast fills members and selectedMembers. UserChooseAdapter draws from these fields,
 * UserItemClickListener changes them, and both the back key and the toolbar's left button end
 * through finishWithResult.
 */
package com.sylarex.newthinker.authority;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.MemberInfo;

import java.util.ArrayList;
import java.util.List;

public class AuthorityUserChooseActivity extends BaseActivity {

    /**
     * Reloaded only by the "homeMemberGetOk" broadcast. The adapter holds this same list object.
     */
    List<MemberInfo> members = new ArrayList<>();
    CommonAdapter<MemberInfo> memberAdapter;
    private CommonToolbar toolbar;
    private TextView tipText;
    /**
     * Keyed by position in members, not by account. It is only valid for the current list order
     * and is cleared whenever members is reloaded.
     */
    SparseBooleanArray selectedMembers = new SparseBooleanArray();
    private RecyclerView memberList;

    private LinearLayout allMembersItem;
    private LinearLayout adminItem;
    CheckBox allMembersIcon;
    CheckBox adminIcon;
    private TextView emptyText;

    private int authorityType;
    private String authorityMembers = "";
    private String[] memberAccounts;
    private boolean isInitialized = false;
    /**
     * When either shortcut flag is true, the list checkboxes are drawn unchecked and
     * finishWithResult ignores selectedMembers.
     */
    boolean isAllMembers = false;
    boolean isOnlyAdmin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authority_user_choose);
        Intent intent = getIntent();
        this.authorityType = intent.getIntExtra("AUTHORITY_TYPE", 0);
        // A missing extra gives null, which TextUtils.isEmpty treats as empty, so it starts as all
        // members.
        this.authorityMembers = intent.getStringExtra("AUTHORITY_MEMBERS");
        Log.e("AuthorityUserChooseActi", "onCreate: authorityMembers = " + this.authorityMembers);
        //为空则为全选,只选管理的id为admin
        if (TextUtils.isEmpty(this.authorityMembers)) {
            this.isAllMembers = true;
            this.isOnlyAdmin = false;
        } else if (TextUtils.equals(this.authorityMembers, "admin")) {
            this.isAllMembers = false;
            this.isOnlyAdmin = true;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("homeMemberGetOk");
        filter.addAction("homeMemberGetFailed");
        setBroadcastRegister(filter);
        // Views and the adapter are created before the member request, so they exist when the
        // reply broadcast arrives.
        initView();
        // Without a home being edited, no request is sent and the list stays empty.
        if (GlobalData.editHome != null) {
            GlobalData.soLib.homeHandle.homeMemberGetReq(GlobalData.editHome.mHomeId);
        }
    }

    @Override
    public void initView() {
        this.toolbar = (CommonToolbar)findViewById(R.id.title);
        this.tipText = (TextView)findViewById(R.id.tip_tv);
        this.allMembersItem = (LinearLayout)findViewById(R.id.all_members_item);
        this.adminItem = (LinearLayout)findViewById(R.id.admin_item);
        this.allMembersIcon = (CheckBox)findViewById(R.id.selected_icon1);
        this.adminIcon = (CheckBox)findViewById(R.id.selected_icon2);
        this.emptyText = (TextView)findViewById(R.id.empty_tv);
        this.allMembersItem.setOnClickListener(this);
        this.adminItem.setOnClickListener(this);
        this.allMembersIcon.setChecked(this.isAllMembers);
        this.adminIcon.setChecked(this.isOnlyAdmin);
        Log.e("AuthorityUserChooseActi", "initView: isAllMenbersChecked = " + isAllMembers + " ;  isOnlyAdminChecked =" + isOnlyAdmin);
        this.memberList = (RecyclerView)findViewById(R.id.recyclerview);
        this.memberAdapter = new UserChooseAdapter(this, this.context, this.members);
        this.memberList.setLayoutManager(new LinearLayoutManager(this.context));
        final DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        this.memberList.addItemDecoration(decoration);
        this.memberList.setAdapter(this.memberAdapter);
        this.memberList.addOnItemTouchListener(new RecyclerItemTouchListener(this.context, this.memberList, new UserItemClickListener(this)));
        this.toolbar.setLeftClick(new UserLeftClickListener(this));
    }

    /**
     * Result code -1 is Activity.RESULT_OK. For a custom choice, each selected non-admin account
     * is written with a trailing comma and the admin is appended last. For example, members [a1,
     * b2, c3] with admin a1 and positions 1 and 2 selected give "b2,c3,a1,". With nothing
     * selected, the result is "a1,".
     */
    void finishWithResult() {
        if (this.isAllMembers) {
            setResult(-1, new Intent().putExtra("AUTHORITY_MEMBERS", ""));
        } else if (this.isOnlyAdmin) {
            setResult(-1, new Intent().putExtra("AUTHORITY_MEMBERS", "admin"));
        } else {
            final StringBuilder builder = new StringBuilder();
            final String admin = GlobalData.editHome != null ? GlobalData.editHome.mAdmin : null;
            for (int i = 0; i < this.members.size(); i++) {
                // The admin is skipped here so it appears only once, through the append below.
                if (selectedMembers.get(i) && !TextUtils.equals(members.get(i).mAccount, admin)) {
                    builder.append(members.get(i).mAccount);
                    builder.append(",");
                }
            }
            if (GlobalData.editHome != null) {
                builder.append(admin).append(",");
            }
            setResult(-1, new Intent().putExtra("AUTHORITY_MEMBERS", builder.toString()));
        }
        AuthorityUserChooseActivity.this.finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Switching admin-only off leaves both shortcuts false, so the individual selection
            // applies again.
            case R.id.admin_item:
                this.isOnlyAdmin = !this.isOnlyAdmin;
                this.adminIcon.setChecked(this.isOnlyAdmin);
                if (this.isOnlyAdmin) {
                    this.isAllMembers = false;
                    this.allMembersIcon.setChecked(false);
                }
                // selectedMembers is not cleared by the shortcuts, so earlier picks show again
                // once both shortcuts are off.
                this.memberAdapter.notifyDataSetChanged();
                break;
            case R.id.all_members_item:
                this.isAllMembers = !this.isAllMembers;
                this.allMembersIcon.setChecked(this.isAllMembers);
                if (this.isAllMembers) {
                    this.adminIcon.setChecked(false);
                    this.isOnlyAdmin = false;
                }
                this.memberAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        switch (intent.getAction()) {
            case "homeMemberGetOk":
                // Both are cleared together because the stored positions refer to the old list.
                this.members.clear();
                this.selectedMembers.clear();
                this.members.addAll(GlobalData.soLib.homeHandle.getHomeMemberList(GlobalData.editHome.mHomeId));
                Log.e("AuthorityUserChooseActi", "memberList.size() = " + this.members.size());
                if (this.members.size() == 0) {
                    this.emptyText.setVisibility(View.VISIBLE);
                } else {
                    this.emptyText.setVisibility(View.GONE);
                }
                if (this.isAllMembers) {
                    this.allMembersIcon.setChecked(true);
                    this.adminIcon.setChecked(false);
                } else if (this.isOnlyAdmin) {
                    this.allMembersIcon.setChecked(false);
                    this.adminIcon.setChecked(true);
                } else {
                    // Each account in the incoming string is mapped to its first matching
                    // position, and accounts not in the home are ignored. For example, "b2,c3,a1,"
                    // against [a1, b2, c3] marks positions 1, 2 and 0. The admin's position is
                    // included.
                    this.memberAccounts = this.authorityMembers.split(",");
                    for (int i = 0; i < this.memberAccounts.length; i++) {
                        for (int j = 0; j < this.members.size(); j++) {
                            if (TextUtils.equals(this.memberAccounts[i], this.members.get(j).mAccount)) {
                                this.selectedMembers.put(j, true);
                                break;
                            }
                        }
                    }
                }
                this.memberAdapter.notifyDataSetChanged();
                break;
            case "homeMemberGetFailed":
                // On failure, only a toast is shown and the current list is left as it is.
                ToastUtils.showToast(context, R.string.text_get_member_fial);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so leaving this screen always sets a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
