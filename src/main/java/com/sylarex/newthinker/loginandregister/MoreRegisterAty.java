/*
 * Runs registration as a three-page pager: account entry, code entry, then password confirmation.
 * The pages move only from code, in response to broadcasts. onCreate registers three actions and
 * builds the pages. onMyReceive reads each result from GlobalData and shows a toast, advances the
 * pager or finishes. The entry page is passed to the other two pages, and it is read here for the
 * register type and the typed name. On success the activity returns result code 2 with the name in
 * the "userName" extra.
 */
package com.sylarex.newthinker.loginandregister;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.FragmentAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.loginandregister.fragment.ConfirmPwdFrg;
import com.sylarex.newthinker.loginandregister.fragment.InputPhoneNumber;
import com.sylarex.newthinker.loginandregister.fragment.InputSMSFrg;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonViewPager;
import com.gl.RegisterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment Aty
 * 注册成功时返回结果码2
 */
public class MoreRegisterAty extends BaseActivity {

    /**
     * Entry page: its registerType picks which toasts appear, and its input text becomes the
     * returned user name.
     */
    private InputPhoneNumber phoneFrg;
    private FragmentAdapter fragmentAdapter;
    private CommonViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Code page; it is told to show its sent tip when a code request succeeds.
     */
    private InputSMSFrg smsFrg;

    InputMethodManager inputMethodManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_one_viewpager);
        IntentFilter filter = new IntentFilter();

        filter.addAction("onUserRegisterResponse");
        filter.addAction("onUserGetVcResponse");
        filter.addAction("onUserVerifyPasswdvcResponse");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        viewPager = (CommonViewPager) findViewById(R.id.viewpager);

        phoneFrg = new InputPhoneNumber(viewPager);

        smsFrg = new InputSMSFrg(viewPager, phoneFrg);
        // Add order fixes the indexes: 0 entry, 1 code, 2 confirm. The verify handler jumps to 2
        // by number.
        fragments.add(phoneFrg);
        fragments.add(smsFrg);
        fragments.add(new ConfirmPwdFrg(viewPager, phoneFrg));
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setScanScroll(false);
        // Limit equals the page count (3), so every page stays instantiated while the pager moves.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);

        viewPager.setOnTouchListener(new HideKeyboardOnTouchListener(this));
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "onUserRegisterResponse":
                // Registration status comes from GlobalData.registerState; statuses not listed are
                // ignored.
                switch (GlobalData.registerState) {
                    case OK:
                        // Email registrations get an extra toast before the shared success path.
                        if (phoneFrg.registerType == RegisterType.EMAIL) {
                            ToastUtils.show(context, R.string.text_hint_email_verify);
                        }
                        Intent data = new Intent();
                        data.putExtra("userName", phoneFrg.getInputText());
                        // Result code 2 plus the name lets SylaRexLoginActivity, which starts this
                        // screen with request code 1, fill in its username field.
                        setResult(2, data);
                        finish();
                        break;
                    case CONTENT_ERR:
                        ToastUtils.show(context, R.string.text_info_err);
                        break;
                    case DUPBLE_ERR:
                        ToastUtils.show(context, R.string.text_user_already_register);
                        break;
                    case VCODE_ERR:
                        ToastUtils.show(context, R.string.text_code_err);
                        break;
                    default:
                        break;
                }
                break;
            case "onUserGetVcResponse":
                // The code-request result uses verifycodeState, a separate global from the
                // registration status.
                switch (GlobalData.verifycodeState) {
                    case OK:
                        // The code page is told the code went out, then a toast matches the
                        // register type; types other than EMAIL and PHONE get no toast.
                        smsFrg.showSentTip();
                        if (phoneFrg.registerType == RegisterType.EMAIL) {
                            ToastUtils.show(context, R.string.text_email_set_psw);
                        } else if (phoneFrg.registerType == RegisterType.PHONE) {
                            ToastUtils.show(context, R.string.text_please_look_msg_get_code);
                        }
                        break;
                    case PHONE_ALREADY_RIGESTER:
                        // The "already exists" message follows the register type; any other type
                        // shows nothing.
                        if (phoneFrg.registerType == RegisterType.PHONE) {
                            ToastUtils.show(context, R.string.text_phone_already_exist);
                        }
                        if (phoneFrg.registerType == RegisterType.EMAIL) {
                            ToastUtils.show(context, R.string.text_email_already_exist);
                        }
                        break;
                    case SERVER_ERR:
                        ToastUtils.show(context, R.string.text_send_err);
                        break;
                    default:
                        break;
                }
                break;
            case "onUserVerifyPasswdvcResponse":
                // A verified code moves to the last page; a wrong or expired code only shows a
                // toast and the pager stays put.
                switch (GlobalData.verifyPasswdvcAckInfo.getStatus()) {
                    case USERCMD_STATE_ERR:
                        ToastUtils.show(context, R.string.text_code_err);
                        break;
                    case USERCMD_STATE_OK:
                        // Index 2 is ConfirmPwdFrg, the final step.
                        viewPager.setCurrentItem(2);
                        break;
                    case USERCMD_STATE_SESSION_ERR:
                        ToastUtils.show(context, R.string.text_code_lose);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
