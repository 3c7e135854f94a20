/*
 * Guide page with two routes. Next moves the pager to index 5 and tells the AirkissFrg to refresh
 * its Wi-Fi details. The no-light link moves the pager to index 6. The toolbar's back button is
 * handled by HostWifiLeftListener.
 */
package com.sylarex.newthinker.config.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CommonViewPager;

@SuppressLint("ValidFragment")
public class HostWifiConfigFrg extends BaseFragment {

    CommonViewPager viewPager;
    private AirkissFrg airkissFrg;
    private TextView noLightView;

    /**
     * onClick needs both the AirkissFrg and the pager; the no-argument constructor leaves them
     * null.
     */
    public HostWifiConfigFrg(AirkissFrg airkissFrg, CommonViewPager viewPager) {
        this.airkissFrg = airkissFrg;
        this.viewPager = viewPager;
    }

    public HostWifiConfigFrg() {
    }


    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.wifi_choose_config, null);
    }

    @Override
    protected final void setupViews(View view) {
        ((CommonToolbar) view.findViewById(R.id.title)).setLeftClick(new HostWifiLeftListener(this));
        view.findViewById(R.id.next_btn).setOnClickListener(this);
        view.findViewById(R.id.yellow_no_light).setOnClickListener(this);
        noLightView = ((TextView) view.findViewById(R.id.yellow_no_light));
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                viewPager.setCurrentItem(5);
                // The refresh runs on every press, so AirkissFrg's Wi-Fi details are current each
                // time the user arrives at that page.
                airkissFrg.refreshWifiInfo();
                break;
            case R.id.yellow_no_light:
                // Index 6 is reached without refreshing the AirkissFrg.
                viewPager.setCurrentItem(6);
                break;
        }
    }

}
