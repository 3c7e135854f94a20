/*
 * Shows the account's balance and spending on one page of a ViewPager, and sends taps to other
 * pages of that pager. onCreateView registers BalanceResponseReceiver for the
 * voiceAlarmBalanceResponse broadcast, binds the two text views that receiver writes into, and
 * then sends a balance query. onDestroy removes that receiver from the same activity. The recharge
 * button opens a CustomAlertDialog. Its confirm button is handled by BalanceDialogClickListener
 * and its cancel button by DialogDismissListener.
 */
package com.sylarex.newthinker.phonealarm.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.view.CustomAlertDialog;

/**
 * 账号余额
 */
@SuppressLint("ValidFragment")
public class AccountBalancefrg extends Fragment implements View.OnClickListener {
    private View rootView;
    /**
     * Pager that hosts this fragment. Only the one-argument constructor sets it. onClick uses it
     * to switch to pages 1 and 2, and the dialog listener uses it to switch to page 3.
     */
    ViewPager viewPager;
    //余额
    TextView balanceText;
    //消耗
    TextView consumeText;
    // 是否需要充值
    private boolean rechargeNeeded;

    private CustomAlertDialog alertDialog;
    private CustomAlertDialog.Builder dialogBuilder;
    /**
     * Created together with the fragment, so onCreateView registers the same instance that
     * onDestroy unregisters. It writes straight into balanceText and consumeText.
     */
    BroadcastReceiver balanceReceiver = new BalanceResponseReceiver(this);

    public AccountBalancefrg(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Android uses this constructor when it recreates the fragment, and in that case viewPager
     * stays null.
     */
    public AccountBalancefrg() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.account_balance_frg_layout, null);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("voiceAlarmBalanceResponse");
        // The receiver is registered on the hosting activity, so onDestroy must unregister it from
        // that same activity.
        getActivity().registerReceiver(balanceReceiver, intentFilter);

        rootView.findViewById(R.id.ll_recharge_history).setOnClickListener(this);
        rootView.findViewById(R.id.ll_expenses_record).setOnClickListener(this);
        rootView.findViewById(R.id.text_recharge).setOnClickListener(this);
        rootView.findViewById(R.id.img_exit_account).setOnClickListener(this);

        //余额
        balanceText = (TextView) rootView.findViewById(R.id.text_money);
        //消耗
        consumeText = (TextView) rootView.findViewById(R.id.text_consume);
        // 查询余额
        GlobalData.soLib.userHandle.voiceAlarmBalance(true, 50, (byte) 1);
        return rootView;
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(balanceReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // img_exit_account closes the whole hosting activity, while the two record rows only
            // switch pager pages.
            case R.id.img_exit_account:
                getActivity().finish();
                break;
            case R.id.ll_expenses_record:
                //消费记录
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_recharge_history:
                //充值记录
                viewPager.setCurrentItem(1);
                break;
            case R.id.text_recharge:
                //交钱
                rechargeNeeded = false;

                // rechargeNeeded is set to false just above, so this tap takes the else branch:
                // the no-need-to-recharge message with only a confirm button.
                if (rechargeNeeded) {
                    // 需要充值
                    showRechargeDialog(true, R.string.text_tip_phone_alarm);
                } else {
                    // 不需要充值
                    showRechargeDialog(false, R.string.text_no_need_recharge);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds a new dialog on each call and replaces both dialogBuilder and alertDialog. With
     * needRecharge true, confirming moves the pager to page 3 and a cancel button is added. With
     * false, there is a single confirm button that only closes the dialog.
     */
    private void showRechargeDialog(boolean needRecharge, int tipStringId) {
        dialogBuilder = new CustomAlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(R.string.text_tip).setMessage(tipStringId);
        dialogBuilder.setPositiveButton(R.string.text_confirm, new BalanceDialogClickListener(this, needRecharge));
        if (needRecharge) {
            dialogBuilder.setNegativeButton(R.string.cancel, new DialogDismissListener(this));
        }
        alertDialog = dialogBuilder.create(DialogType.Common);
        alertDialog.show();
    }
}
