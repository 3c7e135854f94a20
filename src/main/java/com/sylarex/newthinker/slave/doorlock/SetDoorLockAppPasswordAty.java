/*
 * Shows a paged flow for one member's door-lock app password and closes when the lock reports
 * success. initView reads passId, account and passWord from the intent and builds the fragment
 * list for the pager. The lock's answer arrives as a broadcast handled in onMyReceive.
 */
package com.sylarex.newthinker.slave.doorlock;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.FragmentAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.slave.doorlock.fragment.SetDoorLockAppPassFirstFrg;
import com.sylarex.newthinker.slave.doorlock.fragment.SetDoorLockAppPasswordSecondFrg;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonViewPager;
import com.sylarex.newthinker.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

/**
 * One member's app password of the lock in GlobalData.editHost, from the extras "passId",
 * "account" and "passWord". A set password first offers change and delete; a member without one
 * goes straight to entering it. Closes when the lock confirms.
 */
public class SetDoorLockAppPasswordAty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_one_viewpager);
        IntentFilter filter = new IntentFilter();
        filter.addAction("fromDeviceDoorLockAppPwdSetOk");
        filter.addAction("fromDeviceDoorLockAppPwdSetFail");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        int passId = getIntent().getIntExtra("passId", 0);
        String account = getIntent().getStringExtra("account");
        String password = getIntent().getStringExtra("passWord");
        CommonViewPager viewPager = (CommonViewPager) findViewById(R.id.viewpager);
        List<Fragment> fragments = new ArrayList<>();
        // A passId of 0, which is also the default when the extra is absent, leaves out the first
        // page. The pager then opens straight on the password-entry fragment.
        if (passId != 0) {
            fragments.add(new SetDoorLockAppPassFirstFrg(account, password, passId, viewPager));
        }
        fragments.add(new SetDoorLockAppPasswordSecondFrg(account, password, passId));
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.setScanScroll(false);
    }

    @Override
    public void onMyReceive(Intent intent) {
        // The HUD is closed for both replies. Only the SetOk action ends the screen; the fail
        // action keeps the pages open and shows a toast.
        SimpleHUD.dismiss();
        if ("fromDeviceDoorLockAppPwdSetOk".equals(intent.getAction())) {
            finish();
        } else {
            ToastUtils.show(context, R.string.text_operate_fail);
        }
    }
}
