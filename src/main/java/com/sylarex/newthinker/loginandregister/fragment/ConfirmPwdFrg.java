/*
 * Final step of both registration and phone password reset, where the user types a new password
 * twice and a click on next validates it and hands it to the native user handle. The constructor
 * used decides the mode: a non-null findPhonePwdFrg means reset, and otherwise the
 * InputPhoneNumber fragment supplies the account, type and verification code for registration. The
 * toolbar back arrow returns the shared pager to page 0.
 */
package com.sylarex.newthinker.loginandregister.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CommonViewPager;
import com.gl.RegisterInfo;

@SuppressLint("ValidFragment")
public class ConfirmPwdFrg extends BaseFragment {

    /**
     * Source of registerType, account text and verifyCode when registering; null when the fragment
     * is built with the reset constructor.
     */
    InputPhoneNumber inputPhoneFrg;
    private FindPhonePWDFrg findPhonePwdFrg;
    private EditText pswEdit, pswAgainEdit;
    private RegisterInfo registerInfo;
    CommonViewPager viewPager;
    private CommonToolbar toolbar;


    public ConfirmPwdFrg(CommonViewPager commonViewPager, InputPhoneNumber inputPhoneNumber) {
        inputPhoneFrg = inputPhoneNumber;
        viewPager = commonViewPager;
    }

    public ConfirmPwdFrg(CommonViewPager commonViewPager, FindPhonePWDFrg FindPhonePWDFrg) {
        viewPager = commonViewPager;
        findPhonePwdFrg = FindPhonePWDFrg;

    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.confirm_pwd_frg, null);
    }

    @Override
    protected final void setupViews(View rootView) {
        pswEdit = rootView.findViewById(R.id.psw);
        toolbar = rootView.findViewById(R.id.title);
        pswAgainEdit = rootView.findViewById(R.id.psw_again);
        rootView.findViewById(R.id.next).setOnClickListener(this);
        toolbar.setLeftClick(new ConfirmPwdLeftListener(this));
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.next:
                String newPsw = pswEdit.getText().toString().trim();
                String againPsw = pswAgainEdit.getText().toString().trim();

                // Checks run in order: match, then minimum length, then maximum length, all on
                // trimmed text, so only the first failing rule shows a toast. For example, "abc"
                // typed twice passes the match and fails with the too-short message, while 6 to 20
                // characters pass.
                if (!newPsw.equals(againPsw)) {
                    ToastUtils.show(activity, R.string.text_input_psw_no_difference);
                    return;
                }

                if (newPsw.length() < 6) {
                    ToastUtils.show(activity, R.string.text_input_psw_length_small);
                    return;
                }
                if (newPsw.length() > 20) {
                    ToastUtils.show(activity, R.string.text_input_psw_length_big);
                    return;
                }

                if (findPhonePwdFrg != null) {  //修改密码
                    // Reset needs the session from an earlier verification reply; without it the
                    // click silently does nothing.
                    if(GlobalData.verifyPasswdvcAckInfo==null){
                        return;
                    }
                    // Sends the trimmed second entry, which the match check has made equal to the
                    // first.
                    GlobalData.soLib.userHandle.userResetPassword(pswAgainEdit.getText().toString().trim(),
                        GlobalData.verifyPasswdvcAckInfo.mSession, GlobalData.companyType);

                } else {

                    // 注册
                    // 生成注册数据模型
                    registerInfo = new RegisterInfo(inputPhoneFrg.registerType,
                            inputPhoneFrg.getInputText(),
                            pswAgainEdit.getText().toString().trim(),
                            inputPhoneFrg.verifyCode, GlobalData.languageType,
                            GlobalData.companyType);
                    // 开始注册
                    GlobalData.soLib.userHandle.userRegister(registerInfo);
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
