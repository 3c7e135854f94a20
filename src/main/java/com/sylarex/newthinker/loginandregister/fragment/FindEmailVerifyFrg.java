/*
 * Confirmation page of the email recovery flow with a single button that ends the hosting activity
 * through finish. The pager passed to the constructor is only stored.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.view.CommonViewPager;

/**
 * 辑邮箱，验证邮箱
 */
@SuppressLint("ValidFragment")
public class FindEmailVerifyFrg extends BaseFragment {
    private CommonViewPager viewPager;

    public FindEmailVerifyFrg(CommonViewPager commonViewPager) {
        viewPager = commonViewPager;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.find_email_verify_frg, null);
    }

    @Override
    protected final void setupViews(View rootView) {
        rootView.findViewById(R.id.back_login).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_login:
                // Closes the whole activity rather than moving the pager back.
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void initData() {
    }
}
