/*
 * Second page of the wired-connection pager: it inflates its layout and exposes the layout's
 * button publicly, but gives no data loading or click handling yet.
 */
package com.sylarex.newthinker.devinfo.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;

@SuppressLint("ValidFragment")
public class DynamicConfigFrg extends BaseFragment {

    /**
     * Public so the parent screen can reach it; it stays null until setupViews has run.
     */
    public Button button;

	/**
	 * wifi配置时间 20s
	 */
	private final int timeoutMs = 20000;
	
    @Override
    protected final void setupViews(View view) {
        button = (Button) view.findViewById(R.id.btn);

    }

    @Override
    public final View createView(LayoutInflater inflater) {
        // Passing null as the parent means the layout root's own layout params are not applied
        // here.
        return inflater.inflate(R.layout.activit_aty, null);
    }

    @Override
    public final void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
