/*
 * Shows the outcome of a payment started by AlarmExpensesAty, using the PAY_SUCCESS, PAY_MONEY and
 * PAY_TYPE extras. Success shows the success icon, a text with the amount, and the channel icon.
 * Failure shows the failure icon and text with a dimmed channel icon. The pay button and the
 * toolbar's back control are handled by separate listener classes.
 */
package com.sylarex.newthinker.phonealarm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.view.CommonToolbar;

public class AlarmExpensesResultAty extends BaseActivity {

    private CommonToolbar toolbar;

    private ImageView resultIcon;
    private ImageView payTypeIcon;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_expenses_result_layout);
        initView();
    }
    @Override
    public void initView() {
        toolbar = findViewById(R.id.viewbar);
        initTitleBar(toolbar);
        resultIcon = findViewById(R.id.icon_ecpenses_result);
        payTypeIcon = findViewById(R.id.pay_type_icon);
        resultText = findViewById(R.id.text_pay_result);
        toolbar = findViewById(R.id.viewbar);
        findViewById(R.id.btn_pay).setOnClickListener(new AlarmExpensesResultClickListener(AlarmExpensesResultAty.this));
        toolbar.setLeftClick(new AlarmExpensesResultLeftListener(AlarmExpensesResultAty.this));

        Intent intent = getIntent();
        // When extras are missing, the screen shows failure, an amount of 0.0 and the WeChat icon,
        // since type defaults to 1.
        boolean paySuccess = intent.getBooleanExtra("PAY_SUCCESS", false);
        double payAmount= intent.getDoubleExtra("PAY_MONEY", 0.0);
        int payType = intent.getIntExtra("PAY_TYPE", 1);
        if (paySuccess) {
            resultIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.succ_to_pay_icon));
            // The amount is added as the double's string, so 50.0 shows as "¥50.0" and 0.01 as
            // "¥0.01".
            resultText.setText(getResources().getString(R.string.text_expenses_success) + " ¥" + payAmount);
            // Any type other than 1 gets the Alipay icon.
            if (payType == 1) {
                payTypeIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.wechatpay_icon));
            } else {
                payTypeIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.alipay_icon));
            }
        } else {
            resultIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.failed_to_pay_icon));
            resultText.setText(R.string.text_expenses_fail);
            if (payType == 1) {
                payTypeIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.wechatpay_icon_dis));
            } else {
                payTypeIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.alipay_icon_dis));
            }
        }
    }
}
