/*
 * Phone page of the password recovery pager. The user enters an 11-digit number, requests a code,
 * then submits it for verification, with both requests going to the native user handle.
 * handleSendResult reads GlobalData.verifycodeState, which this class never sets, then shows the
 * masked-number tip and may start the 60-second resend countdown. A 6-second window tracked by
 * codeSent and resendEnabler decides whether a successful reply starts that countdown. The
 * FindPWDChooseFrg passed in supplies the recovery type that picks the success branch.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.LoginAndRegistUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CommonViewPager;
import com.gl.RegisterType;
import com.gl.VerifyCodeActionType;

/**
 * 输入手机号 输入验证码
 */
@SuppressLint({"InflateParams", "ValidFragment"})
public class FindPhonePWDFrg extends BaseFragment {

    private TextView sendTipView;
    private EditText codeEdit;
    private String phoneNumber;
    EditText phoneEdit;
    private CommonToolbar toolbar;
    TextView getCodeBtn;
    InputMethodManager inputMethodManager;
    private FindPWDChooseFrg chooseFrg;
    // True from a code request until a reply is handled or resendEnabler clears it 6 seconds
    // later; only while it is true does a successful reply start the countdown.
    boolean codeSent = false;

    CommonViewPager viewPager;
    /* 发送延时 */
    private Handler handler = new Handler();
    // Posted 6 seconds after each code request and removed by handleSendResult, so it runs only
    // when no result was handled within that time.
    Runnable resendEnabler = new Runnable() {
        @Override
        public void run() {
            codeSent = false;   //延时如果没有消息返回
        }
    };

    // A 60-second countdown with 1-second ticks that keeps the get-code button disabled and shows
    // the remaining seconds.
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeBtn.setEnabled(false);
            // The division truncates to whole seconds before rounding, and the plus one makes the
            // label start at 60; for example, 59400 ms gives 59 + 1 = 60.
            getCodeBtn.setText(Math.round(millisUntilFinished / 1000) + 1 + "");
        }

        @Override
        public void onFinish() {
            getCodeBtn.setEnabled(true);
            getCodeBtn.setText(getText(R.string.text_get_verify));
        }
    };

    // Re-enables the get-code button without touching its label or the timer.
    static void onCountDownFinish(FindPhonePWDFrg fragment) {
        fragment.getCodeBtn.setEnabled(true);
    }

    public FindPhonePWDFrg(CommonViewPager commonViewPager, FindPWDChooseFrg chooseFrg) {
        viewPager = commonViewPager;
        this.chooseFrg = chooseFrg;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.find_passwd_frg, null);
    }

    @Override
    protected final void setupViews(View rootView) {
        getCodeBtn = rootView.findViewById(R.id.getcode);
        codeEdit = rootView.findViewById(R.id.code);
        sendTipView = rootView.findViewById(R.id.verify_send_tip);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        phoneEdit = rootView.findViewById(R.id.telephone_number);
        toolbar = rootView.findViewById(R.id.viewbar);

        // phoneEdit 空格
        phoneEdit.addTextChangedListener(new FindPhoneSpaceFilterWatcher(this));

        // 监听事件
        rootView.findViewById(R.id.next).setOnClickListener(this);
        rootView.findViewById(R.id.next).setOnClickListener(this);
        getCodeBtn.setOnClickListener(this);
        toolbar.setLeftClick(new FindPhoneToolbarLeftListener(this));
    }

    @Override

    public final void initData() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            phoneEdit.requestFocus();
            inputMethodManager.showSoftInput(phoneEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // Cancels the pending 6-second reset first, so codeSent keeps the value it had when the reply
    // arrived.
    public final void handleSendResult() {
        handler.removeCallbacks(resendEnabler);
        switch (GlobalData.verifycodeState) {
            case OK:
                // Email recovery ends here with a toast and by closing the activity.
                if (chooseFrg.registerType == RegisterType.EMAIL) {
                    ToastUtils.show(activity, R.string.text_already_send_email_again_pwd);
                    activity.finish();
                }
                if (chooseFrg.registerType == RegisterType.PHONE) {
                    // Keeps the first three and the last two characters, so 12345678901 becomes
                    // 123*******01. phoneNumber is set by the get-code click, which only proceeds
                    // with exactly 11 characters.
                    String phoneNum = phoneNumber.substring(0, 3) + "*******" + phoneNumber.substring(9, phoneNumber.length());
                    sendTipView.setText(getText(R.string.text_please_input) + phoneNum + getText(R.string.text_receiver_code));
                    sendTipView.setVisibility(View.VISIBLE);
                    // A reply arriving after the 6-second window still shows the tip but does not
                    // start the countdown.
                    if (codeSent) {
                        countDownTimer.start();
                        codeSent = false;
                    }

                    ToastUtils.show(activity, R.string.text_please_look_msg_get_code);
                }

                break;
            case PHONE_NOT_RIGESTER:
                ToastUtils.show(activity, R.string.text_this_user_no_register);
                break;
            case SERVER_ERR:
                ToastUtils.show(activity, R.string.text_send_err);
                break;
            default:
                break;

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getcode:
                phoneNumber = phoneEdit.getText().toString().trim();
                // A request is sent only for an exactly 11-character number that
                // LoginAndRegistUtils.isPhoneNumber accepts; anything else shows the phone error
                // toast.
                if (phoneNumber.length() == 11 && (LoginAndRegistUtils.isPhoneNumber(phoneNumber))) {

                    GlobalData.soLib.userHandle.userGetVerifyCode(phoneEdit.getText().toString().trim(),
                            VerifyCodeActionType.GET_PASSWD, GlobalData.languageType,
                            GlobalData.companyType);
                    // Each click posts another resendEnabler, and removeCallbacks in
                    // handleSendResult removes every pending copy at once.
                    handler.postDelayed(resendEnabler, 6 * 1000); // 延时
                    codeSent = true;
                } else {
                    ToastUtils.show(activity, R.string.text_input_phone_error);
                }
                break;
            case R.id.next:
                // An empty code field makes next do nothing.
                if (codeEdit.getText().toString().trim().length() == 0) {
                    break;
                }
                // Integer.valueOf drops leading zeros, so 012345 is sent as 12345, and it throws
                // NumberFormatException for text that is not a decimal int.
                int phoneVerifyCode = Integer.valueOf(codeEdit.getText().toString().trim());
                GlobalData.soLib.userHandle.userVerifyVc(phoneEdit.getText().toString().trim(), phoneVerifyCode,
                        VerifyCodeActionType.GET_PASSWD, GlobalData.companyType);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so that no later tick updates the button after the fragment is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
