/*
 * Registration page for entering the verification code sent to the number typed on the
 * InputPhoneNumber page. showSentTip, which this class does not call itself, shows a masked-number
 * tip and starts a 60-second countdown at most once per instance. The countdown drives
 * resendEnabled, so the resend button only requests a new code while no countdown is running. A
 * click on next parses the code, stores it in the phone fragment's verifyCode for ConfirmPwdFrg,
 * and asks the native user handle to verify it.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CommonViewPager;
import com.gl.VerifyCodeActionType;

@SuppressLint("ValidFragment")
public class InputSMSFrg extends BaseFragment {

    private InputPhoneNumber phoneFrg;     //用于获取手机信息
    EditText codeEdit;
    TextView resendBtn;
    CommonViewPager viewPager;
    private TextView sendTipView;
    private CommonToolbar toolbar;
    private InputMethodManager inputMethodManager;
    /**
     * A boxed flag unboxed in onClick: false while the countdown ticks, and true before it starts
     * and after it ends.
     */
    private Boolean resendEnabled = Boolean.TRUE;
    /**
     * This class only ever clears it, in showSentTip, so later tips do not restart the countdown.
     */
    boolean canStartCountDown = true;

    public InputSMSFrg(CommonViewPager viewPager, InputPhoneNumber phoneFrg) {
        this.viewPager = viewPager;
        this.phoneFrg = phoneFrg;
    }

    // 显示验证码发送提示并开始倒计时
    public final void showSentTip() {
        String input = phoneFrg.getInputText();
        // Keeps the first three and last two characters, so 12345678901 becomes 123*******01;
        // input shorter than 9 characters would throw StringIndexOutOfBoundsException.
        String phoneNum = input.substring(0, 3) + "*******" + input.substring(9, input.length());
        sendTipView.setText(getText(R.string.text_please_input) + phoneNum + getText(R.string.text_receiver_code));
        sendTipView.setVisibility(View.VISIBLE);
        // 倒计时
        if (canStartCountDown) {
            countDownTimer.start();
            canStartCountDown = false;
        }
    }

    /**
     * Re-enables resending without changing the button label or the timer.
     */
    static void onCountDownFinish(InputSMSFrg fragment) {
        fragment.resendEnabled = Boolean.TRUE;
    }

    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            resendEnabled = Boolean.FALSE;
            // Seconds are truncated by integer division before rounding, and the plus one makes
            // the label start at 60; for example, 59400 ms gives 60.
            resendBtn.setText(Math.round(millisUntilFinished / 1000) + 1 + "");
        }

        @Override
        public void onFinish() {
            resendEnabled = Boolean.TRUE;
            resendBtn.setText(getText(R.string.text_get_verify));
        }
    };

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.register_sms_frg, null);
    }

    @Override
    protected final void setupViews(View rootView) {
        resendBtn = rootView.findViewById(R.id.code);
        codeEdit = rootView.findViewById(R.id.code_text);
        toolbar = rootView.findViewById(R.id.viewbar);
        sendTipView = rootView.findViewById(R.id.verify_send_tip);

        // 监听事件
        rootView.findViewById(R.id.next).setOnClickListener(this);
        resendBtn.setOnClickListener(this);
        toolbar.setLeftClick(new InputSmsToolbarLeftListener(this));
        // 键盘
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        codeEdit.addTextChangedListener(new InputSmsSpaceFilterWatcher(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            codeEdit.requestFocus();
            inputMethodManager.showSoftInput(codeEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code:
                // A resend does not restart the countdown, because showSentTip starts it only
                // while canStartCountDown is true.
                if (resendEnabled) {
                    GlobalData.soLib.userHandle.userGetVerifyCode(phoneFrg.getInputText(),
                            VerifyCodeActionType.REGISTER, GlobalData.languageType, GlobalData.companyType);
                }


                break;
            case R.id.next:

                if (codeEdit.getText().toString().trim().length() == 0) {
                    break;
                }

                // Integer.valueOf drops leading zeros, so 012345 becomes 12345, and it throws
                // NumberFormatException for text that is not a decimal int.
                int phoneVerifyCode = Integer.valueOf(codeEdit.getText().toString().trim());
                // Stored before the verify request, so ConfirmPwdFrg can put the same code into
                // RegisterInfo.
                phoneFrg.verifyCode = phoneVerifyCode;
                GlobalData.soLib.userHandle.userVerifyVc(phoneFrg.getInputText(), phoneVerifyCode, VerifyCodeActionType.REGISTER, GlobalData.companyType);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so that no tick touches resendBtn after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void initData() {
    }
}
