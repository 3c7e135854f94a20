/*
 * First page of the password recovery pager, letting the user pick phone or email recovery. Each
 * choice records the matching RegisterType in the public registerType field and moves the shared
 * pager: page 1 for phone and page 2 for email.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.view.CommonViewPager;
import com.gl.RegisterType;

/**
 * 找回密码选择界面
 */

@SuppressLint({"InflateParams", "ValidFragment"})
public class FindPWDChooseFrg extends BaseFragment {


    // Read by FindPhonePWDFrg when a send result is handled; stays null until one of the two
    // options is clicked.
    public RegisterType registerType;
    private CommonViewPager viewPager;

    public FindPWDChooseFrg(CommonViewPager commonViewPager) {
        viewPager = commonViewPager;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.find_psw_choosefrg, null);
    }

    @Override
    protected final void setupViews(View rootView) {
        rootView.findViewById(R.id.text_phone_user).setOnClickListener(this);
        rootView.findViewById(R.id.text_email_user).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.text_phone_user:
                registerType = RegisterType.PHONE;
                viewPager.setCurrentItem(1);
                break;

            case R.id.text_email_user:
                registerType = RegisterType.EMAIL;
                viewPager.setCurrentItem(2);
                break;

            default:
                break;
        }
    }

    @Override
    public final void initData() {
    }
}
