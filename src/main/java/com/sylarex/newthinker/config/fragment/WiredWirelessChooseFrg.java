/*
 * Screen where the user picks wired or Wi-Fi setup. Setup wires the toolbar back arrow to pager
 * page 0 and routes both choice views to onClick. The wired choice moves the pager to page 2,
 * while Wi-Fi starts ThinkerConfigActivity with the device type and finishes the current activity.
 */
package com.sylarex.newthinker.config.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.config.ThinkerConfig;
import com.sylarex.newthinker.thinkerConfig.ThinkerConfigActivity;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CommonViewPager;

@SuppressLint("ValidFragment")
public class WiredWirelessChooseFrg extends BaseFragment {

    /**
     * Pager passed in by the creator. This fragment and its back listener only change its current
     * page.
     */
    CommonViewPager pager;

    public WiredWirelessChooseFrg() {

    }

    public WiredWirelessChooseFrg(CommonViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        // Inflated with a null root, so the layout's root parameters are not applied against a
        // parent.
        return inflater.inflate(R.layout.wired_wireless_choose_guide, null);
    }

    @Override
    protected final void setupViews(View view) {
        CommonToolbar toolbar = (CommonToolbar) view.findViewById(R.id.title);
        toolbar.setLeftClick(new WiredWirelessChooseLeftListener(this));
        // The fragment itself handles both choice clicks in onClick.
        view.findViewById(R.id.wired_img).setOnClickListener(this);
        view.findViewById(R.id.wifi).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.wired_img) {
            pager.setCurrentItem(2);

        } else if (i == R.id.wifi) {
            Intent intent = new Intent(activity, ThinkerConfigActivity.class);
            // The type is sent as its ordinal int under the key devType.
            intent.putExtra("devType", ((ThinkerConfig) activity).devType.ordinal());
            startActivity(intent);
            // Finishing here means pressing back from the Wi-Fi flow does not return to this
            // choice screen.
            activity.finish();

        }
    }
}
