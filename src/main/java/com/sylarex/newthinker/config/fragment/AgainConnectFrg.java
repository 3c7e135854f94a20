/*
 * Retry page of the pairing pager. Its toolbar back button goes to AgainConnectLeftListener, and
 * its next button moves the shared pager to page 4 and asks the AirKiss fragment to reread the
 * current Wi-Fi details.
 */
package com.sylarex.newthinker.config.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CommonViewPager;

@SuppressLint("ValidFragment")
public class AgainConnectFrg extends BaseFragment {
    private AirkissFrg airkissFrg;
    CommonViewPager viewPager;

    /**
     * Only this constructor sets airkissFrg and viewPager, and onClick needs both, so the
     * no-argument form leaves the next button without its targets.
     */
    public AgainConnectFrg(AirkissFrg airkissFrg, CommonViewPager viewPager) {
        this.airkissFrg = airkissFrg;
        this.viewPager = viewPager;
    }

    public AgainConnectFrg() {
    }

    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.again_connect_frg, null);
    }

    protected final void setupViews(View parentView) {

        ((CommonToolbar) parentView.findViewById(R.id.title)).setLeftClick(new AgainConnectLeftListener(this));
        parentView.findViewById(R.id.next_btn).setOnClickListener(this);
    }

    public final void initData() {
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                // The page is switched before refreshWifiInfo runs, so the AirKiss page shows the
                // network that is connected at that moment.
                viewPager.setCurrentItem(4);
                airkissFrg.refreshWifiInfo();
                return;
            default:
                return;
        }
    }
}
