/*
 * First page of the wired-connection pager: it inflates the static-IP form and publishes its IP,
 * DNS, mask and host fields. Other code reads them directly; this class loads no data and handles
 * no clicks.
 */
package com.sylarex.newthinker.devinfo.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;

@SuppressLint("ValidFragment")
public class StaticConfigFrg extends BaseFragment {

	/**
	 * wifi配置时间 20s
	 */
	private final int timeoutMs = 20000;

	// 静态IP设置
	public EditText ipEdit, dnsEdit, maskEdit, hostEdit;

	@Override
	protected final void setupViews(View view) {
		// These four fields stay null until setupViews runs, so callers must wait until the view
		// exists.
		ipEdit = (EditText) view.findViewById(R.id.ip);
		dnsEdit = (EditText) view.findViewById(R.id.dns);
		maskEdit = (EditText) view.findViewById(R.id.mask);
		hostEdit = (EditText) view.findViewById(R.id.host);
	}

	@Override
	public final View createView(LayoutInflater inflater) {
		// The four ids looked up in setupViews must exist in this layout, or the fields end up
		// null.
		return inflater.inflate(R.layout.static_config_frg, null);
	}

	@Override
	public final void initData() {

	}

	@Override
	public void onClick(View v) {

	}
}
