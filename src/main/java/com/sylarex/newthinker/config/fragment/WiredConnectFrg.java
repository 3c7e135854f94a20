/*
 * Guide page for a wired connection. Next moves the pager to index 3, and the toolbar's back
 * button is handled by WiredConnectLeftListener. It keeps the ConnectIsOKFrg given to its first
 * constructor.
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
public class WiredConnectFrg extends BaseFragment {

    private ConnectIsOKFrg connectIsOkFrg;
    CommonViewPager viewPager;

    /**
     * onClick needs the pager; the no-argument constructor leaves both fields null.
     */
    public WiredConnectFrg(ConnectIsOKFrg connectIsOkFrg, CommonViewPager viewPager) {
        this.connectIsOkFrg = connectIsOkFrg;
        this.viewPager = viewPager;
    }

    public WiredConnectFrg() {
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.wired_connect_frg, null);
    }

    @Override
    protected final void setupViews(View view) {
        ((CommonToolbar) view.findViewById(R.id.title)).setLeftClick(new WiredConnectLeftListener(this));
        view.findViewById(R.id.next_btn).setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                // Jumps straight to index 3 with no other state change.
                viewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }
}
