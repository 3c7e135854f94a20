/*
 * Page of the password recovery pager where the user enters an email address to have a reset
 * message sent. The input manager is fetched in createView and the views and listeners are wired
 * in setupViews. Each time the page becomes visible, the email field takes focus and the keyboard
 * is requested. A click on next checks the trimmed text and asks the native user handle for an
 * email verification code, showing a confirmation toast only when that call returns 0.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.LoginAndRegistUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CommonViewPager;
import com.gl.VerifyCodeActionType;

/**
 * 输入邮箱，找回邮箱密码
 */

@SuppressLint("ValidFragment")
public class FindEmailPWDFrg extends BaseFragment {
    EditText emailEdit;
    CommonViewPager viewPager;
    InputMethodManager inputMethodManager;

    public FindEmailPWDFrg(CommonViewPager commonViewPager) {
        viewPager = commonViewPager;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return inflater.inflate(R.layout.input_email_address, null);
    }

    @Override
    protected final void setupViews(View rootView) {
        emailEdit = rootView.findViewById(R.id.user);
        CommonToolbar toolbar = rootView.findViewById(R.id.viewbar);

        emailEdit.addTextChangedListener(new FindEmailSpaceFilterWatcher(this));

        // 监听事件
        rootView.findViewById(R.id.next).setOnClickListener(this);
        // title back
        toolbar.setLeftClick(new FindEmailToolbarLeftListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Uses emailEdit and inputMethodManager, so createView and setupViews must already have
        // run when the hint turns true.
        if (isVisibleToUser) {
            emailEdit.requestFocus();
            inputMethodManager.showSoftInput(emailEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                String input = emailEdit.getText().toString().trim();
                // Empty text and text that LoginAndRegistUtils.isEmail rejects both lead to the
                // same invalid-email toast.
                if (input.length() > 0 && LoginAndRegistUtils.isEmail(input)) {
                    // 发送验证码
                    byte result = GlobalData.soLib.userHandle.userGetVerifyCode(input,
                            VerifyCodeActionType.BY_EMAIL, GlobalData.languageType,
                            GlobalData.companyType);
                    Log.e("FindEmailPWDFrg", " result:" + result);
                    // A non-zero result shows nothing to the user beyond the log line.
                    if (result == 0) {
                        ToastUtils.show(activity, R.string.text_email_reset_pwd);
                    }
                } else {
                    ToastUtils.show(activity, R.string.text_input_email_error);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void initData() {
    }
}
