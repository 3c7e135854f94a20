/*
 * Runs the forgotten-password flow as a five-page pager that moves only from code, driven by three
 * broadcast actions. onCreate registers those actions and then calls initView, which builds the
 * pages in a fixed order; the receiver relies on that order and jumps to page 3 by number.
 * onMyReceive reads each result from GlobalData, not from the intent. It then shows a toast, moves
 * the pager, or ends the session and closes after a successful reset. The touch listener on the
 * pager writes the package-visible inputMethodManager field.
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
import com.sylarex.newthinker.loginandregister.fragment.FindEmailPWDFrg;
import com.sylarex.newthinker.loginandregister.fragment.FindEmailVerifyFrg;
import com.sylarex.newthinker.loginandregister.fragment.FindPWDChooseFrg;
import com.sylarex.newthinker.loginandregister.fragment.FindPhonePWDFrg;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 忘记密码Aty
 */
public class ForgetPWDAty extends BaseActivity {

    private FragmentAdapter fragmentAdapter;
    private CommonViewPager viewPager;
    private FindPhonePWDFrg phonePwdFrg;

    /**
     * Package-visible so ForgetPwdTouchListener can store the keyboard service here on each touch;
     * it stays null until the first touch on the pager.
     */
    InputMethodManager inputMethodManager = null;

    /**
     * Pages in pager order; initView appends to this list, so each page's index equals its
     * position in the add sequence.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_one_viewpager);
        IntentFilter filter = new IntentFilter();

        filter.addAction("onUserGetVcResponse");
        filter.addAction("onUserVerifyPasswdvcResponse");
        filter.addAction("onUserResetPaaswdResponse");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        viewPager = (CommonViewPager) findViewById(R.id.viewpager);

        // The choose page is handed to the phone page, which keeps a reference to it.
        FindPWDChooseFrg chooseFrg = new FindPWDChooseFrg(viewPager);

        // Kept in a field because onMyReceive calls it directly when a code-send response arrives.
        phonePwdFrg = new FindPhonePWDFrg(viewPager, chooseFrg);
        FindEmailPWDFrg emailPWDFrg = new FindEmailPWDFrg(viewPager);
        // Add order fixes the indexes: 0 choose, 1 phone, 2 email, 3 confirm, 4 email verify.
        // onMyReceive jumps to 3 by number, so reordering these adds breaks that jump.
        fragments.add(chooseFrg);

        fragments.add(phonePwdFrg);
        fragments.add(emailPWDFrg);
        fragments.add(new ConfirmPwdFrg(viewPager, phonePwdFrg));
        fragments.add(new FindEmailVerifyFrg(viewPager));

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setScanScroll(false);
        // With the limit equal to the page count (5 here), every page stays instantiated instead
        // of being torn down when the current item is far from it.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);

        // A touch on the pager hides the soft keyboard; see ForgetPwdTouchListener.
        viewPager.setOnTouchListener(new ForgetPwdTouchListener(this));
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "onUserGetVcResponse":
                // The phone page handles the send result itself.
                phonePwdFrg.handleSendResult();
                break;
            case "onUserVerifyPasswdvcResponse":
                // The verify result is read from GlobalData, so the broadcast only signals that a
                // fresh status is there; unlisted statuses fall to default and do nothing.
                switch (GlobalData.verifyPasswdvcAckInfo.getStatus()) {
                    case USERCMD_STATE_ERR:
                        ToastUtils.show(context, R.string.text_code_err);
                        break;
                    case USERCMD_STATE_OK:
                        // Index 3 is ConfirmPwdFrg, where the new password is entered.
                        viewPager.setCurrentItem(3);
                        break;
                    case USERCMD_STATE_SESSION_ERR:
                        ToastUtils.show(context, R.string.text_code_lose);
                        break;
                    default:
                        break;
                }
                break;
            case "onUserResetPaaswdResponse":
                // The reset result uses operateCommonState, a different global from the verify
                // status above.
                switch (GlobalData.operateCommonState) {
                    case USERCMD_STATE_ERR:
                        ToastUtils.show(context, R.string.text_change_psw_fail);
                        break;
                    case USERCMD_STATE_OK:
                        // The session is ended with userLogOut(false) before the success toast and
                        // finish.
                        GlobalData.soLib.userHandle.userLogOut(false);
                        ToastUtils.show(context, R.string.text_change_psw_success);
                        finish();
                        break;
                    case USERCMD_STATE_SESSION_ERR:
                        ToastUtils.show(context, R.string.text_control_out_time);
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
