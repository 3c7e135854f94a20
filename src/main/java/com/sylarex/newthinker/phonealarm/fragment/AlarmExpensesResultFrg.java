/*
 * Result page of the payment ViewPager. showResult, called by PayResultReceiver and
 * PayResultHandler, swaps the result icon, the text and the payment-channel icon for success or
 * failure. The toolbar back arrow and the page's button both send a balance query and return the
 * pager to page 0, through ResultBackListener and ResultPayClickListener.
 */
package com.sylarex.newthinker.phonealarm.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.view.CommonToolbar;

/**
 * Constructed with the pager it returns to page 0. The no-argument constructor leaves viewPager
 * null.
 */
@SuppressLint("ValidFragment")
public class AlarmExpensesResultFrg extends Fragment {
private View rootView;
    private ImageView resultIcon;
    private TextView resultText;
    private ImageView payTypeIcon;
    private CommonToolbar toolbar;
    ViewPager viewPager;

    public AlarmExpensesResultFrg(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public AlarmExpensesResultFrg() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.alarm_expenses_result_frg_layout, null);
        resultIcon = (ImageView) rootView.findViewById(R.id.icon_ecpenses_result);
        payTypeIcon = (ImageView) rootView.findViewById(R.id.pay_type_icon);
        resultText = (TextView) rootView.findViewById(R.id.text_pay_result);

        toolbar = (CommonToolbar) rootView.findViewById(R.id.viewbar);
        //刷新余额
        rootView.findViewById(R.id.btn_pay).setOnClickListener(new ResultPayClickListener(this));

        toolbar.setLeftClick(new ResultBackListener(this));
        return rootView;
    }

    /**
     * onCreateView must have run first, because this writes into views found there. payType 1
     * selects the WeChat icons and any other value the Alipay ones, with the greyed variants on
     * failure. On success the amount follows the success text, so 50 gives that text plus " ¥50".
     * On failure the amount is not shown.
     */
    public final void showResult(boolean isSucc, int amount, int payType) {
        if (isSucc) {
            //显示支付成功结果图标
            resultIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.succ_to_pay_icon));
            //显示充值金额
            resultText.setText(getResources().getString(R.string.text_expenses_success) + " ¥" + amount);
            //显示微信还是支付宝
            if (payType == 1) {
                //微信
                payTypeIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.wechatpay_icon));
            } else {
                //支付宝
                payTypeIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.alipay_icon));
            }
        } else {
            //显示支付失败结果图标
            resultIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.failed_to_pay_icon));
            //显示充值失败
            resultText.setText(R.string.text_expenses_fail);
            //显示微信还是支付宝
            if (payType == 1) {
                //微信
                payTypeIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.wechatpay_icon_dis));
            } else {
                //支付宝
                payTypeIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.alipay_icon_dis));
            }
        }
    }
}
