/*
 * Shows the phone-alarm account balance and the amount spent on alarms. On creation it registers
 * for voiceAlarmBalanceResponse and requests the balance; onMyReceive formats the returned values,
 * which count hundredths, as two-decimal amounts. Recharge checks whether the current user is
 * admin of any home and shows a tip dialog, adding a cancel button only for admins. The history
 * and expenses rows open RechargeAndExpensesRecordAty with MSG_TYPE 1 or 2.
 */
package com.sylarex.newthinker.phonealarm;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.gl.HomeInfo;

import java.text.DecimalFormat;
import java.util.List;

public class AccountBalanceAty extends BaseActivity {

    private LinearLayout titleBar;

    private TextView moneyText;
    private TextView consumeText;

    private CustomAlertDialog.Builder dialogBuilder;
    private CustomAlertDialog alertDialog;

    /**
     * Recomputed on each recharge click; true when the current user is the admin of at least one
     * home.
     */
    private boolean isHomeAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_banance);

        // Registration happens before initView sends the balance request, so a quick response is
        // not missed.
        setBroadcastRegister(new IntentFilter("voiceAlarmBalanceResponse"));

        initView();
    }

    @Override
    public void initView() {
        titleBar = (LinearLayout) findViewById(R.id.title_bar);

        moneyText = (TextView) findViewById(R.id.text_money);
        consumeText = (TextView) findViewById(R.id.text_consume);

        initTitleBar(titleBar);
        findViewById(R.id.text_recharge).setOnClickListener(this);
        findViewById(R.id.img_exit_account).setOnClickListener(this);
        findViewById(R.id.ll_recharge_history).setOnClickListener(this);
        findViewById(R.id.ll_expenses_record).setOnClickListener(this);

        // The result comes back through the voiceAlarmBalanceResponse broadcast handled in
        // onMyReceive.
        GlobalData.soLib.userHandle.voiceAlarmBalance(true, 50, (byte) 1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_exit_account:
                finish();
                break;
            case R.id.text_recharge:
                // 自己家庭家庭主人
                isHomeAdmin = false;
                List<HomeInfo> homeList = GlobalData.soLib.homeHandle.getHomeList();
                // A null home list leaves isHomeAdmin false, giving the non-admin dialog.
                if (homeList != null) {
                    for (HomeInfo homeInfo : homeList) {
                        // TextUtils.equals accepts null on either side, so a home with no admin
                        // name just fails to match.
                        if (TextUtils.equals(homeInfo.mAdmin, GlobalData.soLib.api.getCurUsername())) {
                            isHomeAdmin = true;
                            break;
                        }
                    }
                }
                // Admins get the recharge tip with confirm and cancel; everyone else gets a
                // confirm-only message.
                if(isHomeAdmin){
                    showTipDialog(true, R.string.text_tip_phone_alarm);
                }else {
                    showTipDialog(false, R.string.text_no_need_recharge);
                }
                break;
            case R.id.ll_recharge_history:
                Intent intent = new Intent(context, RechargeAndExpensesRecordAty.class);
                // MSG_TYPE selects the list the record screen shows: 1 for recharge history here,
                // 2 for the expenses row below.
                intent.putExtra("MSG_TYPE", 1);
                startActivity(intent);
                break;
            case R.id.ll_expenses_record:
                intent = new Intent(context, RechargeAndExpensesRecordAty.class);
                intent.putExtra("MSG_TYPE", 2);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new dialog on each call; the confirm listener receives showCancel, and only when it
     * is true is a cancel button added.
     */
    private void showTipDialog(boolean showCancel, int resid) {
        dialogBuilder = new CustomAlertDialog.Builder(context);
        dialogBuilder.setTitle(R.string.text_tip).setMessage(resid);
        dialogBuilder.setPositiveButton(R.string.text_confirm, new ExpensesNavigateListener(this, showCancel));
        if(showCancel) {
            dialogBuilder.setNegativeButton(R.string.cancel, new AccountBalanceDismissListener(this));
        }
        alertDialog = dialogBuilder.create(DialogType.Common);
        alertDialog.show();
    }


    @Override
    public void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        String action = intent.getAction();
        // A switch on a String throws NullPointerException if the intent has no action.
        switch (action) {
            case "voiceAlarmBalanceResponse":
                Bundle bundle = intent.getExtras();
                // Amounts are divided by 100 and shown with two decimals: value 12345 shows as
                // ¥123.45, and consume 5 as 0.05.
                int money = bundle.getInt("value");
                int consume = bundle.getInt("consume");

                StringBuffer myMoney = new StringBuffer();
                myMoney.append("¥").append(new DecimalFormat("0.00").format(money/100.0F));
                moneyText.setText(myMoney.toString());
                StringBuffer stringBuffer = new StringBuffer();
                // The consumption text is the localized label followed by the amount, with no
                // currency sign.
                stringBuffer.append(getResources().getString(R.string.text_use_for_alarm));
                stringBuffer.append(new DecimalFormat("0.00").format(consume/100.0F));
                consumeText.setText(stringBuffer.toString());
                break;
            default:
                break;
        }
    }

}
