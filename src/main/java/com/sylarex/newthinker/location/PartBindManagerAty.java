/*
 * Management screen for the location part in GlobalData.editHost. It shows the part's name and the
 * member bound to it, and offers rename, a jump to the member-binding screen, and delete. The
 * bound member is found from the cached home member list, which is fetched when empty and re-read
 * on "homeMemberGetOk". Deleting a part that has a bound member takes two steps. First the
 * member's accessory is cleared with a 3-second timeout and a loading HUD. The part is removed
 * only after "homeMemberSetOk" arrives; a part with no bound member is removed at once.
 */
package com.sylarex.newthinker.location;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.MemberInfo;

import java.util.List;

public class PartBindManagerAty extends BaseActivity {

	CustomAlertDialog.Builder renameDialog;
	TextView partNameText;
	private TextView bindMemberText;

	/**
	 * Set when the unbind request is sent, so member-set broadcasts are acted on only after this
	 * screen asked for one.
	 */
	private boolean waitingResult;
	/**
	 * The member whose accessory equals the part's md5; a non-null value makes delete unbind
	 * first.
	 */
	private MemberInfo boundMember;

	/**
	 * Created on first use and reused; either result broadcast removes it from the handler so the
	 * timeout message does not appear afterwards.
	 */
	private NetTimeoutMessageTask timeoutTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part_bind_manager_layout);
		IntentFilter filter = new IntentFilter();
		filter.addAction("homeMemberGetOk");
		filter.addAction("homeMemberSetFailed");
		filter.addAction("homeMemberSetOk");
		setBroadcastRegister(filter);
		initView();
	}

	@Override
	public void initView() {
		partNameText = (TextView) findViewById(R.id.text_part_name);
		bindMemberText = (TextView) findViewById(R.id.text_bind_menber);

		partNameText.setText(GlobalData.editHost.mName);

        List<MemberInfo> members = GlobalData.soLib.homeHandle.getHomeMemberList(GlobalData.currentHome
                .mHomeId);
        // An empty cache triggers a fetch whose reply arrives as "homeMemberGetOk"; until then the
        // default text is shown.
        if (members.size() == 0) {
            GlobalData.soLib.homeHandle.homeMemberGetReq(GlobalData.currentHome.mHomeId);
        }
        updateBoundMember(members);

		findViewById(R.id.ll_part_mark).setOnClickListener(this);
		findViewById(R.id.ll_part_bind).setOnClickListener(this);
		findViewById(R.id.bnt_del).setOnClickListener(this);
	}

	private void updateBoundMember(List<MemberInfo> members) {
		// The first member whose accessory matches wins; with no match the default text is shown.
		for (MemberInfo member : members) {
			if (member.mAccessory.equals(GlobalData.editHost.mMd5)) {
				boundMember = member;
				bindMemberText.setText(member.mAccount);
				return;
			}
		}
		bindMemberText.setText(R.string.text_email_default);
	}

	private void removePart() {
		// The part is removed and "delPartOk" is broadcast without waiting for a reply to the
		// DELETE request.
		GlobalData.soLib.roomHandle
				.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.DELETE, GlobalData.editHost);
		sendBroadcast(new Intent("delPartOk") );
		finish();
	}

	@Override
	public void onMyReceive(Intent intent) {
		String action = intent.getAction();
		switch (action) {
			case "homeMemberSetOk":
				if (waitingResult) {
					handler.removeCallbacks(timeoutTask);
					SimpleHUD.dismiss();
					// The member is now unbound, so the part can be deleted.
					removePart();
				}
				break;
			case "homeMemberSetFailed":
				if (waitingResult) {
					handler.removeCallbacks(timeoutTask);
					SimpleHUD.dismiss();
					ToastUtils.show(context, R.string.text_operate_fail);
				}
			// Re-reads the cache filled by homeMemberGetReq and updates the bound-member text.
			case "homeMemberGetOk":
				List<MemberInfo> members = GlobalData.soLib.homeHandle.getHomeMemberList(GlobalData.currentHome
						.mHomeId);
				updateBoundMember(members);
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_part_mark:
				renameDialog = DialogUtils.showInputDialog(context,
						R.string.text_input_new_name, partNameText.getText()
								.toString(), new PartRenameListener(this));
				break;
			case R.id.ll_part_bind:
				startActivity(new Intent(context, BindNemberManagerAty.class));
				break;
			case R.id.bnt_del:
				if (boundMember != null) {
					waitingResult = true;
					MemberInfo member = boundMember;
					if (timeoutTask == null) {
						timeoutTask = new NetTimeoutMessageTask(context);
					}
					// After 3000 ms without a result broadcast, the timeout task runs.
					handler.postDelayed(timeoutTask, 3000);
					SimpleHUD.showLoadingMessage(context, getString(R.string.text_requesting),
							true);
					// This clears the accessory on the same object boundMember points to, then
					// sends it as a "modify" request.
					member.mAccessory = "";
					GlobalData.soLib.homeHandle
							.homeMemberSetReq(GlobalData.currentHome.mHomeId, "modify", member);
				} else {
					removePart();
				}
				break;
			default:
				break;
		}
	}
}
