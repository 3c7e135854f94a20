package com.sylarex.newthinker.socket;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.FragmentAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.socket.fragment.TVBindSocketStepFourFrg;
import com.sylarex.newthinker.socket.fragment.TVBindSocketStepOneFrg;
import com.sylarex.newthinker.socket.fragment.TVBindSocketStepThreeFrg;
import com.sylarex.newthinker.socket.fragment.TVBindSocketStepTwoFrg;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CommonViewPager;
import com.gl.DatabaseType;

import java.util.ArrayList;
import java.util.List;

/**
 * Four steps that bind the edited TV or set-top box remote's appliance to the Wi-Fi socket it is
 * plugged into: choose the socket, switch it on, switch the appliance by IR while the socket's
 * power use is watched, done. Page changes are made in code.
 */
public class TVBindSocketActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private CommonViewPager viewPager;
    private TVBindSocketStepThreeFrg stepThreeFrg;
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_bind_socket);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("thinkerSubStateOk");
        setBroadcastRegister(intentFilter);
        initView();
    }

    @Override
    public void initView() {
        CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.title);
        initTitleBar(toolbar);
        viewPager = (CommonViewPager) findViewById(R.id.viewpager);
        // Step index 0 picks the TV's prompts and images, 1 the set-top box's.
        int stepIndex = DatabaseType.values()[GlobalData.editHost.mSubType] == DatabaseType.STB ? 1 : 0;
        stepThreeFrg = new TVBindSocketStepThreeFrg(viewPager, stepIndex);
        fragments.add(new TVBindSocketStepOneFrg(viewPager, stepIndex));
        fragments.add(new TVBindSocketStepTwoFrg(viewPager, stepIndex));
        fragments.add(stepThreeFrg);
        fragments.add(new TVBindSocketStepFourFrg(viewPager, stepIndex));
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        viewPager.setScanScroll(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Step one starts SocketChooseActivity with code 1; a chosen socket leads to step two.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Step three reads the socket's power use as the baseline that confirmBinding compares.
        if (position == 2) {
            stepThreeFrg.refreshPowerState();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onMyReceive(Intent intent) {
        // While step three is shown, each state report of the chosen socket checks whether the
        // appliance was switched.
        if ("thinkerSubStateOk".equals(intent.getAction()) && viewPager.getCurrentItem() == 2
                && intent.getIntExtra("deviceId", 0) == GlobalData.bindingSocket.mDeviceId) {
            stepThreeFrg.confirmBinding();
        }
    }
}
