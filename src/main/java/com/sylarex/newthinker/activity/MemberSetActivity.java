/*
 * Shows and edits the single home member held in GlobalData.editMember: its account, its note, and
 * whether the invite was accepted. Only the admin of GlobalData.editHome can delete other members
 * or change a note, through dialogs whose listeners receive the activity. Room authority can be
 * set for any member except the admin. Results come back as "homeMemberSetOk" or
 * "homeMemberSetFailed" broadcasts, and on success the "action" extra chooses between closing
 * (remove) and applying the pending remark (modify). showRequesting puts up a loading HUD and
 * schedules a timeout that the receiver cancels. editMember must be set before this screen starts,
 * and finish clears it.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.authority.AuthorityRoomChooseActivity;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.widget.SimpleHUD;

public class MemberSetActivity extends BaseActivity {

    private TextView accountText, nameText, validText;
    private Button deleteButton;
    private RelativeLayout roomAuthorityLayout;
    /**
     * Created lazily by showRequesting and reused across requests; it is removed from the handler
     * whenever a result broadcast arrives.
     */
    NetTimeoutMessageTask timeoutTask;
    /**
     * The note waiting on a modify request; it is copied into editMember.mNote and the name field
     * only when a "modify" success arrives, so it must hold the requested note by then.
     */
    String remark;
    CustomAlertDialog.Builder remarkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_set_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("homeMemberSetOk");
        filter.addAction("homeMemberSetFailed");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        accountText = (TextView) findViewById(R.id.text_account);
        nameText = (TextView) findViewById(R.id.text_name);
        validText = (TextView) findViewById(R.id.text_mvalid);
        deleteButton = (Button) findViewById(R.id.btn_del_member);
        // editMember must not be null here, because every field on this screen is read from it.
        accountText.setText(GlobalData.editMember.mAccount);
        nameText.setText(GlobalData.editMember.mNote);
        roomAuthorityLayout = (RelativeLayout) findViewById(R.id.rl_room_authority);
        roomAuthorityLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        if (GlobalData.editMember.mValid) {
            validText.setText(R.string.text_had_accept);
        } else {
            validText.setText(R.string.text_not_accept);
        }
        //家庭管理员则不能设置房间权限
        if (TextUtils.equals(GlobalData.editMember.mAccount, GlobalData.editHome.mAdmin)) {
            roomAuthorityLayout.setVisibility(View.GONE);
        }
        findViewById(R.id.rl_remarks).setOnClickListener(this);
        //仅家庭管理员可以删除其他成员
        if (!GlobalData.soLib.api.getCurUsername().equals(GlobalData.editHome.getAdmin())
                || GlobalData.soLib.api.getCurUsername().equals(GlobalData.editMember.mAccount)) {
            deleteButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_del_member:
                // The admin check is repeated on click, so the action stays refused even if the
                // button is visible.
                if (!GlobalData.soLib.api.getCurUsername().equals(GlobalData.editHome.getAdmin())) {
                    ToastUtils.show(context, R.string.text_no_authority);
                    return;
                }
                DialogUtils.showDialog(context, getString(R.string.text_confirm_del_member) + GlobalData.editMember.mAccount, DialogType.Common, new MemberRemoveConfirmListener(this), true, R.string.text_confirm);
                break;
            case R.id.rl_remarks:
                if (!GlobalData.soLib.api.getCurUsername().equals(GlobalData.editHome.getAdmin())) {
                    ToastUtils.show(context, R.string.text_no_authority);
                    return;
                }
                // The input dialog is prefilled with the note currently shown, not with
                // editMember.mNote.
                remarkDialog = DialogUtils.showInputDialog(context, R.string.text_input_remark, nameText.getText().toString(), new MemberRemarkConfirmListener(this));

                break;
            case R.id.rl_room_authority:
                Intent intent = new Intent(context, AuthorityRoomChooseActivity.class);
                intent.putExtra("mAcount", GlobalData.editMember.mAccount);
                startActivityForResult(intent, 1102);
                break;
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Any result cancels the pending timeout and hides the loading HUD before the action is
        // handled.
        handler.removeCallbacks(timeoutTask);
        SimpleHUD.dismiss();
        switch (intent.getAction()) {
            case "homeMemberSetFailed":
                ToastUtils.show(context, R.string.text_operate_fail);
                break;
            case "homeMemberSetOk":
                ToastUtils.show(context, R.string.text_operate_success);
                // The "action" extra says which request succeeded: remove closes the screen, and
                // modify applies the pending remark.
                switch (intent.getStringExtra("action")) {
                    case "remove":
                        finish();
                        break;
                    case "modify":
                        GlobalData.editMember.mNote = remark;
                        nameText.setText(remark);
                        break;
                }

                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared on every finish, including after a remove, so the shared member slot does not
        // outlive this screen.
        GlobalData.editMember = null;
    }

    /**
     * 显示请求中提示，并在3秒后触发超时任务
     */
    static void showRequesting(MemberSetActivity activity) {
        // Each call posts the task again, so two calls without a result in between schedule the
        // same timeout twice; removeCallbacks in onMyReceive drops both.
        if (activity.timeoutTask == null) {
            activity.timeoutTask = new NetTimeoutMessageTask(activity.context);
        }
        SimpleHUD.showLoadingMessage(activity.context, activity.getResources().getString(R.string.text_requesting), false);
        activity.handler.postDelayed(activity.timeoutTask, 3000L);
    }

}
