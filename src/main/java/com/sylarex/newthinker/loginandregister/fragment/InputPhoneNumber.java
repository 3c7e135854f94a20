/*
 * First registration page, where the user enters a phone number or email address and must keep the
 * agreement box checked. A click on next sorts the trimmed input into phone or email registration,
 * records the choice in registerType and moves the shared pager to page 1 or 2. Other pages work
 * through its public state: InputSMSFrg stores the entered verifyCode here, and ConfirmPwdFrg
 * reads registerType, getInputText and verifyCode to build the RegisterInfo. The user protocol row
 * opens UserProtocoAty.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.loginandregister.UserProtocoAty;
import com.sylarex.newthinker.utils.LoginAndRegistUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonViewPager;
import com.gl.RegisterType;

/**
 * 注册输入手机号
 */

@SuppressLint("ValidFragment")
public class InputPhoneNumber extends BaseFragment {
    EditText phoneEdit;
    Button nextButton;
    private CheckBox agreeCheckBox;
    private InputMethodManager inputMethodManager;
    private TextView registerTip;
    public RegisterType registerType;
    /**
     * Written by InputSMSFrg when the user submits a code, and read later by ConfirmPwdFrg.
     */
    public int verifyCode;
    private CommonViewPager viewPager;

    public InputPhoneNumber(CommonViewPager commonViewPager) {
        viewPager = commonViewPager;
    }

    /**
     * Leaves viewPager null, so page changes on next need the pager constructor.
     */
    public InputPhoneNumber() {
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.input_phone_num, null);
    }

    @Override
    protected final void setupViews(View rootView) {
        registerTip = rootView.findViewById(R.id.register_tip);
        phoneEdit = rootView.findViewById(R.id.user);
        nextButton = rootView.findViewById(R.id.next);
        agreeCheckBox = rootView.findViewById(R.id.checkBox);

        // phoneEdit 空格
        phoneEdit.addTextChangedListener(new InputPhoneSpaceFilterWatcher(this));

        // 监听事件
        rootView.findViewById(R.id.user_protocol_rl).setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // The agreement box starts checked; unchecking it makes next show a toast and stop.
        agreeCheckBox.setChecked(true);
        agreeCheckBox.setOnCheckedChangeListener(new InputPhoneCheckedChangeListener(this));

        // 软件盘
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @Override
    public final void initData() {
    }

    /**
     * Returns the trimmed current text of the account field, read when it is called, so it
     * reflects any later edits.
     */
    public final String getInputText() {
        return phoneEdit.getText().toString().trim();
    }


    @Override
    public void onStart() {
        // Runs on every start, moving focus and the keyboard to the account field;
        // inputMethodManager comes from setupViews, which must have run first.
        phoneEdit.requestFocus();
        inputMethodManager.showSoftInput(phoneEdit, InputMethodManager.SHOW_IMPLICIT);
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                if (!agreeCheckBox.isChecked()) {
                    ToastUtils.show(activity, R.string.text_is_no_agree);
                    break;
                }

                String input = phoneEdit.getText().toString().trim();
                // Empty input skips both branches and ends with the invalid-email toast.
                if (input.length() > 0 && LoginAndRegistUtils.isPhoneNumber(input)) { // 按手机号注册
                    // Input that isPhoneNumber accepts but that is not 11 characters gets the
                    // phone error and is not tried as an email.
                    if (input.length() == 11) {
                        viewPager.setCurrentItem(1);
                        registerType = RegisterType.PHONE;
                    } else {
                        ToastUtils.show(activity, R.string.text_input_phone_error);
                    }
                } else {
                    if (LoginAndRegistUtils.isEmail(input) && input.length() > 0) { // 按 email 注册
                        viewPager.setCurrentItem(2);
                        registerType = RegisterType.EMAIL;
                    } else {

                        ToastUtils.show(activity, R.string.text_input_email_error);
                    }
                }
                break;

            case R.id.user_protocol_rl:
                startActivity(new Intent(activity, UserProtocoAty.class));
                break;

            default:
                break;
        }

    }
}
