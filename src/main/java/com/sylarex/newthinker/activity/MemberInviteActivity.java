/*
 * Screen for inviting an account into the current home. The account field is prefilled from the
 * "SCAN_RESULT" intent extra, and a list of ten fixed relation notes is shown below it. The
 * toolbar's right button checks that the account is a phone number or email and, when logged in,
 * asks for confirmation through a dialog whose listener receives the account. Tapping the
 * room-authority row with an account entered opens room choice for that account. Outcomes arrive
 * as "homeMemberSetOk" or "homeMemberSetFailed" broadcasts; on success the room-choice screen
 * opens for the returned account and this activity closes.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.authority.AuthorityRoomChooseActivity;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.DefaultMemberBean;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.DrawableDividerDecoration;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.LoginAndRegistUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;

import java.util.ArrayList;
import java.util.List;

public class MemberInviteActivity extends BaseActivity implements CommonToolbar.RightListener {

    private CommonToolbar toolbar;
    EditText inviteNote, inviteAccount;
    private RecyclerView recyclerView;
    private RelativeLayout roomAuthorityLayout;
    private CommonAdapter<DefaultMemberBean> adapter;
    /**
     * Overwritten in onCreate by the intent extra, which may be null; initView guards that case
     * with TextUtils.isEmpty before using its length.
     */
    private String scanResult = "";

    /**
     * Backing list for the note adapter. It is filled in onCreate after initView, so the adapter
     * already holds this same list and a plain notifyDataSetChanged shows the entries.
     */
    List<DefaultMemberBean> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_invite_layout);
        // Must be read before initView, because initView copies scanResult into the account field.
        scanResult = getIntent().getStringExtra("SCAN_RESULT");

        IntentFilter filter = new IntentFilter();
        filter.addAction("homeMemberSetOk");
        filter.addAction("homeMemberSetFailed");
        // Both outcome actions are registered here so that onMyReceive is called for either
        // result.
        setBroadcastRegister(filter);
        initView();
        members.clear();
        // Ten fixed notes in order from grandparents to grandchildren, each built with false as
        // its second argument.
        members.add(new DefaultMemberBean(context.getString(R.string.text_note_grandfather), false));
        members.add((new DefaultMemberBean(context.getString(R.string.text_note_grandmother), false)));
        members.add(new DefaultMemberBean(context.getString(R.string.text_note_father), false));
        members.add(new DefaultMemberBean(context.getString(R.string.text_note_mother), false));
        members.add(new DefaultMemberBean(context.getString(R.string.text_note_hasband), false));
        members.add(new DefaultMemberBean(context.getString(R.string.text_note_wife), false));
        members.add(new DefaultMemberBean(context.getString(R.string.text_note_son), false));
        members.add(new DefaultMemberBean(context.getString(R.string.text_note_daughter), false));
        members.add(new DefaultMemberBean(context.getString(R.string.text_note_grandson), false));
        members.add(new DefaultMemberBean(context.getString(R.string.text_note_granddaughter), false));
        // The adapter was created in initView over this same list, so a full refresh is enough to
        // show the ten notes.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        inviteNote = (EditText) findViewById(R.id.invite_note);
        inviteAccount = (EditText) findViewById(R.id.invite_account);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        toolbar.setRightClick(this);
        inviteAccount.setText(scanResult);
        // Puts the cursor after the prefilled text; a null or empty scan leaves it at 0, so
        // length() is never called on null.
        inviteAccount.setSelection(TextUtils.isEmpty(scanResult) ? 0 : scanResult.length());
        roomAuthorityLayout = (RelativeLayout) findViewById(R.id.rl_room_authority);
        // The activity is the click handler for this row; onClick dispatches on the view id.
        roomAuthorityLayout.setOnClickListener(this);
        inviteAccount.addTextChangedListener(new MemberInviteTextWatcher(this));
        adapter = new MemberInviteNoteAdapter(this, context, members);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DrawableDividerDecoration(context, 1.0F, context.getResources().getColor(R.color.theme_line_bg)));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView, new MemberInviteItemClickListener(this)));
    }

    @Override
    public void onClick(View v) {
        // Trimmed so that an input made only of spaces counts as empty and triggers the prompt
        // toast.
        String iacc = inviteAccount.getText().toString().trim();

        switch (v.getId()) {
            case R.id.rl_room_authority:
                if (TextUtils.isEmpty(iacc)) {
                    ToastUtils.show(context, R.string.text_input_invite_account);
                } else {
                    // editHome is pointed at the current home before the room-choice screen is
                    // started with request code 1102.
                    GlobalData.editHome = GlobalData.currentHome;

                    Intent intent = new Intent(context, AuthorityRoomChooseActivity.class);
                    intent.putExtra("mAcount", iacc);
                    startActivityForResult(intent, 1102);
                }
                break;
        }
    }

    @Override
    public void rightClick() {
        String iacc = inviteAccount.getText().toString().trim();
        if (TextUtils.isEmpty(iacc)) {
            ToastUtils.show(context, R.string.text_input_invite_account);
        } else {
            // The account is accepted only as a phone number or email. When the user is not logged
            // in, nothing happens and no toast is shown.
            if (LoginAndRegistUtils.isPhoneNumber(iacc) || LoginAndRegistUtils.isEmail(iacc)) {
                if (GlobalData.soLib.api.hasLogin()) {
                    // The prompt is the confirmation text, then the account, then a full-width
                    // question mark; the confirm listener gets the trimmed account.
                    DialogUtils.showDialog(context, getResources().getString(R.string.text_sure_invite) + iacc + "？", DialogType.Common, new MemberInviteConfirmListener(this, iacc), true, R.string.text_confirm);
                }
            } else {
                ToastUtils.show(context, R.string.text_no_phonemail_desc);
            }
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            // A failure only shows a toast, and the screen stays open for another try.
            case "homeMemberSetFailed":
                ToastUtils.show(context, R.string.text_operate_fail);
                break;
            case "homeMemberSetOk":
                ToastUtils.show(context, R.string.text_invite_successed);
                GlobalData.editHome = GlobalData.currentHome;
                Intent tent = new Intent(context, AuthorityRoomChooseActivity.class);
                // The account is taken from the broadcast's "account" extra, not from the input
                // field.
                tent.putExtra("mAcount", intent.getStringExtra("account"));
                startActivityForResult(tent, 1102);
                // finish runs right after startActivityForResult, so no result for request 1102
                // comes back to this activity.
                finish();
                break;
        }
    }

}
