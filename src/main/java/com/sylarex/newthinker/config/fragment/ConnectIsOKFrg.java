/*
 * Guide page with two actions. Confirm asks the library to discover a device for the current home
 * and arms the hosting ThinkerConfig activity's timeout. Reconfigure stops discovery, cancels that
 * timeout and returns the pager to its first page. The discovering flag records whether this page
 * started a discovery.
 */
package com.sylarex.newthinker.config.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.config.ThinkerConfig;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CommonViewPager;
import com.sylarex.newthinker.widget.SimpleHUD;

@SuppressLint("ValidFragment")
public class ConnectIsOKFrg extends BaseFragment {

    /**
     * Supplied only by the first constructor; the reconfigure button needs it to switch pages.
     */
    CommonViewPager viewPager;
    boolean discovering;

    public ConnectIsOKFrg(CommonViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public ConnectIsOKFrg() {
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.connect_isok_guide_frg, null);
    }

    @Override
    protected final void setupViews(View view) {
        ((CommonToolbar) view.findViewById(R.id.title)).setLeftClick(new ConnectIsOKLeftListener(this));
        view.findViewById(R.id.confrim).setOnClickListener(this);
        view.findViewById(R.id.reconfigure).setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reconfigure:
                if (discovering) {
                    discovering = false;
                    GlobalData.soLib.guideHandle.stopDiscoverDevice();
                }
                ((ThinkerConfig) activity).handler.removeCallbacks(((ThinkerConfig) activity).timeoutTask);
                // This call runs regardless of the flag, so discovery is stopped even when this
                // page did not start it.
                GlobalData.soLib.guideHandle.stopDiscoverDevice();
                viewPager.setCurrentItem(0);
                break;
            case R.id.confrim:
                discovering = true;
                ThinkerConfig config = (ThinkerConfig) activity;
                config.idle = false;
                // 100 * 1000 ms gives 100 s before the activity's timeout task runs, unless
                // reconfigure removes it first. The activity's idle flag is cleared just before.
                config.handler.postDelayed(config.timeoutTask, 100 * 1000);
                GlobalData.soLib.guideHandle.startDiscoverDevice(GlobalData.currentHome.mHomeId);
                SimpleHUD.showLoadingMessage(activity,
                        getResources().getString(R.string.text_requesting), true);
                break;
        }
    }

}
