/*
 * Shows the first page of a door-lock app-password pager, reusing the account-info layout with two
 * rows hidden. The modify row moves the pager to the edit page, and the logout button sends a
 * delete for this password. The id, user name, password and pager all come from the four-argument
 * constructor, so the clicks rely on that one being used.
 */
package com.sylarex.newthinker.slave.doorlock.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonViewPager;
import com.gl.ActionFullType;
import com.gl.DoorLockAppPassword;

@SuppressLint("ValidFragment")
public class SetDoorLockAppPassFirstFrg extends BaseFragment {
    private CommonViewPager viewPager;
    private int passId;
    private String userName;
    private String password;

    public SetDoorLockAppPassFirstFrg() {
    }

    public SetDoorLockAppPassFirstFrg(String userName, String password, int passId, CommonViewPager viewPager) {
        this.userName = userName;
        this.password = password;
        this.passId = passId;
        this.viewPager = viewPager;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_account_info, null);
    }

    @Override
    protected final void setupViews(View mainView) {
        // Only the modify row and the logout button are used here, so the other rows are hidden.
        mainView.findViewById(R.id.nick_name_item).setVisibility(View.GONE);
        mainView.findViewById(R.id.language_item).setVisibility(View.GONE);
        Button logoutBtn = mainView.findViewById(R.id.logout_item);
        mainView.findViewById(R.id.password_modify_item).setOnClickListener(this);
        // The logout button is relabelled and reused as the delete action.
        logoutBtn.setText(R.string.text_del_app_pass);
        logoutBtn.setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_modify_item:
                // Index 1 is the page where the password is typed.
                viewPager.setCurrentItem(1);
                break;
            case R.id.logout_item:
                // The delete request carries the same id, name and password this page was built
                // with; its result is not handled in this class.
                DoorLockAppPassword info = new DoorLockAppPassword(passId, userName, password);
                GlobalData.soLib.slaveDoorLock.toDeviceDoorLockAppPwdSet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId,
                        ActionFullType.DELETE, info);
                break;
        }
    }
}
