/*
 * Account tab screen. setupViews wires each menu row to onClick and restores the safe-lock and
 * back-key switches from shared preferences. The first onResume requests home invitations and
 * rebuilds GlobalData.upgradeFirmwareList from the current home's SYLAREX devices. The invitation
 * and upgrade badges are kept in step with preference flags, and sendRefreshBroadcast sends their
 * combined count as a local broadcast. onClick mostly opens other activities, but the safe-lock
 * switch goes through SafeLockActivity, and onActivityResult sets the switch from the returned
 * request and result codes.
 */
package com.sylarex.newthinker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.account.AboutUsActivity;
import com.sylarex.newthinker.account.AccountInfoActivity;
import com.sylarex.newthinker.account.FirmwareUpdataActivity;
import com.sylarex.newthinker.account.HistoryActivity;
import com.sylarex.newthinker.account.QRCodeActivity;
import com.sylarex.newthinker.activity.HomeInfoActivity;
import com.sylarex.newthinker.activity.HomeInviteListActivity;
import com.sylarex.newthinker.activity.SafeLockActivity;
import com.sylarex.newthinker.appwidget.manage.WidgetManageActivity;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.been.UpdataDevInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.GlDevStateInfo;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class AccountFragment extends BaseFragment {
    private LinearLayout accountBar;
    private LinearLayout myQrcodeBtn;
    private LinearLayout homeInviteBtn;
    private LinearLayout homeManageBtn;
    private LinearLayout safeLockBtn;
    private Switch safeLockSwitch;
    private LinearLayout firmwareUpdatesBtn;
    private LinearLayout aboutBtn;
    private TextView userNameView;
    /**
     * Reused for the invite-member menu and cleared before each fill, so repeated taps do not
     * stack duplicate entries.
     */
    private List<String> inviteMenuItems = new ArrayList<>();
    private CommonToolbar toolbar;
    /**
     * Starts true and is set false at the end of the first onResume, so the invitation request and
     * firmware scan run once per fragment instance; nothing here sets it back to true.
     */
    private boolean needRefresh = true;
    private LinearLayout homeInviteMemberBtn;
    private Switch backKeySwitch;
    private LinearLayout widgetBtn;

    @Override
    public final View createView(LayoutInflater inflater) {
        // Inflating with a null root means the layout's own root width and height attributes are
        // not resolved against a parent.
        return inflater.inflate(R.layout.fragment_account, null);
    }

    @Override
    public final void initData() {

    }

    @Override
    protected final void setupViews(View mMainView) {
        toolbar = (CommonToolbar) mMainView.findViewById(R.id.account_title);
        accountBar = (LinearLayout) mMainView.findViewById(R.id.account_bar);
        myQrcodeBtn = (LinearLayout) mMainView.findViewById(R.id.my_qrcode_btn);
        homeInviteBtn = (LinearLayout) mMainView.findViewById(R.id.home_invite_btn);
        homeManageBtn = (LinearLayout) mMainView.findViewById(R.id.home_manage_btn);
        homeInviteMemberBtn = (LinearLayout) mMainView.findViewById(R.id.home_invite_member_btn);
        safeLockBtn = (LinearLayout) mMainView.findViewById(R.id.safelock_btn);
        safeLockSwitch = (Switch) mMainView.findViewById(R.id.safelock_switch);
        backKeySwitch = (Switch) mMainView.findViewById(R.id.backkey_switch);
        widgetBtn = (LinearLayout) mMainView.findViewById(R.id.widget_btn);
        firmwareUpdatesBtn = (LinearLayout) mMainView.findViewById(R.id.firmware_updates_btn);
        aboutBtn = (LinearLayout) mMainView.findViewById(R.id.about_btn);
        userNameView = (TextView) mMainView.findViewById(R.id.user_name);
        newInvitationTip = (TextView) mMainView.findViewById(R.id.new_invitation_tip);
        newUpgradeTip = (TextView) mMainView.findViewById(R.id.new_upgrade_tip);
        // The user name is read once here and is not refreshed on later resumes.
        userNameView.setText(GlobalData.soLib.api.getCurUsername());
        safeLockBtn.setOnClickListener(this);
        widgetBtn.setOnClickListener(this);
        myQrcodeBtn.setOnClickListener(this);
        homeInviteBtn.setOnClickListener(this);
        safeLockSwitch.setChecked(SharePrefUtil.getBoolean(activity, "isopen", false));
        // This must follow setOnClickListener on the same row, because setting a click listener
        // makes a view clickable; the "isopen" preference then decides whether the change-lock row
        // responds.
        safeLockBtn.setClickable(SharePrefUtil.getBoolean(activity, "isopen", false));
        // A click listener rather than a checked-change listener, so only user taps start
        // SafeLockActivity; the setChecked calls in onActivityResult do not trigger it again.
        safeLockSwitch.setOnClickListener(this);
        backKeySwitch.setOnCheckedChangeListener(new RightClickListener(this));
        // The listener is registered before the saved value is restored, and setChecked notifies
        // it whenever it changes the state, so restoring can invoke RightClickListener.
        backKeySwitch.setChecked(SharePrefUtil.getBoolean(activity, "IS_EXIT_APP", false));
        accountBar.setOnClickListener(this);
        homeManageBtn.setOnClickListener(this);
        firmwareUpdatesBtn.setOnClickListener(this);
        aboutBtn.setOnClickListener(this);
        homeInviteMemberBtn.setOnClickListener(this);
        mMainView.findViewById(R.id.history_btn).setOnClickListener(this);
        // The invite-member row is shown only when the current user is admin of the current home;
        // with no current home its visibility stays as the layout set it.
        if (homeInviteMemberBtn != null && GlobalData.currentHome != null) {
            if (GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId)) {
                homeInviteMemberBtn.setVisibility(View.VISIBLE);
            } else {
                homeInviteMemberBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Badge shows the pending invitation count and marks NEW_INVITE true when there is at least
     * one; at zero the badge is hidden and the preference is left unchanged. The combined count is
     * broadcast in both cases.
     */
    public final void refreshTipCounts() {
        if (newInvitationTip != null) {
            if (GlobalData.inviteHomeList.size() > 0) {
                newInvitationTip.setText(GlobalData.inviteHomeList.size() + "");
                newInvitationTip.setVisibility(View.VISIBLE);
                SharePrefUtil.putBoolean(activity, "NEW_INVITE", true);
            } else {
                newInvitationTip.setVisibility(View.GONE);
            }
        }

        sendRefreshBroadcast();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag makes setTitleBar run only on the first onViewCreated of this fragment
        // instance.
        if (!isInitialized) {
            isInitialized = true;
            ImmersionBar.setTitleBar(activity, toolbar);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // The invitation badge is not updated here; refreshTipCounts handles it.
            GlobalData.soLib.homeHandle.homeInviteGetReq();
            if (GlobalData.currentHome != null) {
                ArrayList<DeviceInfo> deviceInfos = new ArrayList<>();
                ArrayList<DeviceInfo> tempArray = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
                for (DeviceInfo deviceInfo : tempArray) {
                    // Only devices of main type SYLAREX are checked for firmware upgrades.
                    if (deviceInfo.mMainType == DeviceMainType.SYLAREX) {
                        deviceInfos.add(deviceInfo);
                    }
                }

                // The shared list is cleared before it is rebuilt, so entries from an earlier scan
                // or another home do not linger.
                GlobalData.upgradeFirmwareList.clear();
                for (DeviceInfo deviceInfo : deviceInfos) {
                    GlDevStateInfo stateInfo = GlobalData.soLib.deviceHandle.
                            getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, deviceInfo.mDeviceId);
                    // A device whose current version is older than its latest version gets an
                    // upgrade entry. A device that is up to date and still flagged in
                    // updatingArray has that flag removed.
                    if (GatherUtil.isVersionOlder(stateInfo.mCurVer, stateInfo.mLatestVer)) {
                        UpdataDevInfo devInfo = new UpdataDevInfo(deviceInfo, stateInfo.mCurVer, stateInfo.mLatestVer);
                        GlobalData.upgradeFirmwareList.add(devInfo);
                    } else if (GlobalData.updatingArray.get(deviceInfo.mDeviceId)) {
                        GlobalData.updatingArray.delete(deviceInfo.mDeviceId);
                    }
                }

                // Example: three SYLAREX devices with two behind their latest version give a badge
                // of "2", set NEW_DEV_UPDATE to true, and add 2 to the broadcast count.
                if (GlobalData.upgradeFirmwareList.size() > 0) {
                    newUpgradeTip.setVisibility(View.VISIBLE);
                    newUpgradeTip.setText(GlobalData.upgradeFirmwareList.size() + "");
                    SharePrefUtil.putBoolean(activity, "NEW_DEV_UPDATE", true);
                } else {
                    newUpgradeTip.setVisibility(View.GONE);
                }
                sendRefreshBroadcast();
            }
            // This is set even when currentHome was null, so in that case the scan is not retried
            // on later resumes.
            needRefresh = false;
        }

    }

    private TextView newInvitationTip;
    private TextView newUpgradeTip;

    private void sendRefreshBroadcast() {
        // Receivers must be registered with LocalBroadcastManager for the "needRefreshTipCount"
        // action. For example, 1 invitation and 2 upgrades send count 3.
        Intent intent = new Intent("needRefreshTipCount");
        Bundle mBundle = new Bundle();
        mBundle.putInt("count", GlobalData.inviteHomeList.size() + GlobalData.upgradeFirmwareList.size());
        intent.putExtras(mBundle);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_invite_member_btn:
                GlobalData.editHome = GlobalData.currentHome;
                inviteMenuItems.clear();
                inviteMenuItems.add(getResources().getString(R.string.text_scan_invite));
                inviteMenuItems.add(getResources().getString(R.string.text_normal_invite));
                // Both menu texts come from string resources, so their order sets the item
                // positions that AccountItemClickListener receives.
                DialogUtils.showItemDialog(activity, inviteMenuItems, new AccountItemClickListener(this));
                break;
            case R.id.history_btn:
                startActivity(new Intent(activity, HistoryActivity.class));
                break;
            case R.id.my_qrcode_btn:
                startActivity(new Intent(activity, QRCodeActivity.class));
                break;
            case R.id.widget_btn:
                startActivity(new Intent(getActivity(), WidgetManageActivity.class));
                break;
            case R.id.home_invite_btn:
                // The new-invite flag and badge are cleared before the list opens; the broadcast
                // count still comes from the sizes of the global lists.
                SharePrefUtil.putBoolean(activity, "NEW_INVITE", false);
                newInvitationTip.setVisibility(View.GONE);
                sendRefreshBroadcast();
                startActivity(new Intent(getActivity(), HomeInviteListActivity.class));
                break;
            case R.id.home_manage_btn:
                GlobalData.editHome = GlobalData.currentHome;
                startActivity(new Intent(activity, HomeInfoActivity.class));
                break;
            case R.id.safelock_switch:
                // By the time onClick runs, the switch has already toggled. Checked means the user
                // is turning the lock on, which starts a setup with request 1000. Unchecked means
                // turning it off, which starts a close with request 1004.
                if (safeLockSwitch.isChecked()) {
                    Intent intentset = new Intent(getActivity(), SafeLockActivity.class);
                    intentset.putExtra("key", "isSetLockKey");
                    startActivityForResult(intentset, 1000);
                } else {
                    Intent intentclose = new Intent(getActivity(), SafeLockActivity.class);
                    intentclose.putExtra("key", "isCloseLockKey");
                    startActivityForResult(intentclose, 1004);
                }
                break;
            case R.id.safelock_btn:
                Intent intentchange = new Intent(getActivity(), SafeLockActivity.class);
                intentchange.putExtra("key", "isLockChange");
                // No branch in onActivityResult handles request 1003, so the result of a lock
                // change is ignored here.
                startActivityForResult(intentchange, 1003);
                break;
            case R.id.firmware_updates_btn:
                //清除更新固件的Tip
                SharePrefUtil.putBoolean(activity, "NEW_DEV_UPDATE", false);
                newUpgradeTip.setVisibility(View.GONE);
                sendRefreshBroadcast();
                startActivity(new Intent(activity, FirmwareUpdataActivity.class));
                break;
            case R.id.about_btn:
                startActivity(new Intent(activity, AboutUsActivity.class));
                break;
            case R.id.account_bar:
                startActivity(new Intent(activity, AccountInfoActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 with result 1001 is a completed setup, so the switch is saved as on. Result
        // 1002 reverts the switch to off and leaves the preference unchanged. Request 1004 mirrors
        // this: 1005 saves the switch as off and 1006 reverts it to on. Any other result code,
        // such as a plain back press, leaves the switch as the tap left it.
        if (requestCode == 1000 && resultCode == 1001) {
            safeLockSwitch.setChecked(true);
            SharePrefUtil.putBoolean(activity, "isopen", true);
            safeLockBtn.setClickable(true);
        } else if (requestCode == 1000 && resultCode == 1002) {
            safeLockSwitch.setChecked(false);
            safeLockBtn.setClickable(false);
        } else if (requestCode == 1004 && resultCode == 1005) {
            safeLockSwitch.setChecked(false);
            SharePrefUtil.putBoolean(activity, "isopen", false);
            safeLockBtn.setClickable(false);
        } else if (requestCode == 1004 && resultCode == 1006) {
            safeLockSwitch.setChecked(true);
            safeLockBtn.setClickable(true);
        }
    }
}
