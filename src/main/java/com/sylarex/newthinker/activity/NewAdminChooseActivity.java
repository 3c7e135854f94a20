/*
 * Lets the user pick a new admin from the members of GlobalData.editHome. initView sends a
 * member-list request; on "homeMemberGetOk" the returned list becomes allMembers and is copied
 * into filteredMembers, which backs the adapter. Typing in the search box rebuilds filteredMembers
 * from allMembers by substring match and updates the count label. On "homeSetOk", newAdmin, if
 * non-empty, becomes editHome's admin and the screen closes; "homeSetFailed" only shows a toast.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.MemberInfo;

import java.util.ArrayList;
import java.util.List;

public class NewAdminChooseActivity extends BaseActivity implements TextWatcher {

    private RecyclerView memberList;
    private TextView memberNum;
    private EditText searchText;
    private CommonAdapter<MemberInfo> adapter;
    NetTimeoutMessageTask timeoutTask;
    /**
     * The unfiltered source for searches; it is replaced as a whole by the member-list reply.
     */
    private List<MemberInfo> allMembers = new ArrayList<>();
    /**
     * Copied into editHome.mAdmin on "homeSetOk" only when it is non-empty.
     */
    String newAdmin;
    /**
     * The adapter's data. In this class it is cleared and refilled in place rather than
     * reassigned, so the adapter keeps the same list.
     */
    List<MemberInfo> filteredMembers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_admin_choose_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("homeSetOk");
        filter.addAction("homeSetFailed");
        filter.addAction("homeMemberGetOk");
        setBroadcastRegister(filter);
        initView();
    }


    @Override
    public void initView() {
        memberList = (RecyclerView) findViewById(R.id.member_list);
        memberNum = (TextView) findViewById(R.id.member_num);
        searchText = (EditText) findViewById(R.id.text_search);
        // The request is sent before the adapter is set up. The reply comes later as a broadcast,
        // so until then allMembers is empty and any search shows zero members.
        GlobalData.soLib.homeHandle.homeMemberGetReq(GlobalData.editHome.mHomeId);
        memberList.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        memberList.addItemDecoration(divider);
        adapter = new AdminChooseAdapter(this, context, filteredMembers);
        memberList.setAdapter(adapter);
        searchText.addTextChangedListener(this);
        memberList.addOnItemTouchListener(new RecyclerItemTouchListener(context, memberList, new AdminChooseItemClickListener(this)));
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Every broadcast first drops the pending timeout.
        handler.removeCallbacks(timeoutTask);
        switch (intent.getAction()) {
            case "homeSetFailed":
                ToastUtils.show(context, R.string.text_operate_fail);
                break;
            case "homeMemberGetOk":
                allMembers = GlobalData.soLib.homeHandle.getHomeMemberList(GlobalData.editHome.mHomeId);
                filteredMembers.clear();
                filteredMembers.addAll(allMembers);
                // The count label is the size followed by the unit string; for example, three
                // members gives "3" plus the unit.
                memberNum.setText(filteredMembers.size() + getResources().getString(R.string.text_member_unit));
                adapter.refreshData(filteredMembers);
                break;
            case "homeSetOk":
                if (!TextUtils.isEmpty(newAdmin)) {
                    GlobalData.editHome.mAdmin = newAdmin;
                }
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String words = s.toString();
        filteredMembers.clear();
        // An empty search restores the full list.
        if (TextUtils.isEmpty(words)) {
            filteredMembers.addAll(allMembers);
        } else {
            for (MemberInfo fans : allMembers) {
                // Case-sensitive substring match on either the note or the account; for example,
                // "ab" matches the account "xaby".
                if (fans.mNote.indexOf(s.toString()) != -1 || fans.mAccount.indexOf(s.toString()) != -1) {
                    filteredMembers.add(fans);
                }
            }
        }
        memberNum.setText(filteredMembers.size() + getResources().getString(R.string.text_member_unit));
        adapter.refreshData(filteredMembers);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
