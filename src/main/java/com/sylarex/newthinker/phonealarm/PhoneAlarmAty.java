/*
 * Entry screen for the phone alarm feature: lists the homes returned by the native library's home
 * handle and shows the voice alarm balance. onCreate loads the homes, requests the balance and
 * registers for "voiceAlarmBalanceResponse", and onMyReceive writes the formatted balance into
 * moneyText. Rows are drawn by PhoneAlarmAdapter, and taps go through RecyclerItemTouchListener to
 * PhoneAlarmItemClickListener. Tapping the balance opens AccountBalanceAty, and the protocol link
 * opens a web page in UserFeedbackActivity.
 */
package com.sylarex.newthinker.phonealarm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.account.UserFeedbackActivity;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.gl.HomeInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PhoneAlarmAty extends BaseActivity implements View.OnClickListener {

    private LinearLayout titleBar;
    private RecyclerView recyclerView;
    /**
     * onCreate replaces this empty list before initView, so the adapter receives the list from
     * homeHandle.
     */
    public ArrayList<HomeInfo> homeList = new ArrayList<>();
    private CommonAdapter<HomeInfo> adapter;
    int[] iconRes = new int[]{
            R.drawable.main_jiatingbeijing_yuanxingtubiao_one,
            R.drawable.main_jiatingbeijing_yuanxingtubiao_two,
            R.drawable.main_jiatingbeijing_yuanxingtubiao_three,
            R.drawable.main_jiatingbeijing_yuanxingtubiao_fore
    };
    private TextView moneyText;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_alarm);
        // This must come before initView, because the adapter is built from homeList.
        homeList = GlobalData.soLib.homeHandle.getHomeList();
        //获取手机电话报警余额
        GlobalData.soLib.userHandle.voiceAlarmBalance(true, 50, (byte) 1);
        IntentFilter registerFilter = new IntentFilter();
        registerFilter.addAction("voiceAlarmBalanceResponse");
        setBroadcastRegister(registerFilter);
        initView();
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recyclerview);
        moneyText = findViewById(R.id.text_money);
        // The balance text is both the display and the entry point to AccountBalanceAty.
        findViewById(R.id.text_money).setOnClickListener(this);
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.show_protoco).setOnClickListener(this);
        initTitleBar(titleBar);
        adapter = new PhoneAlarmAdapter(this, context, homeList);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Row taps are detected by a touch listener on the RecyclerView, not by click listeners
        // inside the adapter.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context,
                recyclerView, new PhoneAlarmItemClickListener(PhoneAlarmAty.this)));
    }

    @Override
    public void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        Log.e("PhoneAlarmAty", "onMyReceive: "+intent.getAction() );
        switch (intent.getAction()){
            case "voiceAlarmBalanceResponse":
                // The value is in hundredths, so 1234 shows as "¥12.34" and 5 as "¥0.05".
                int balance = intent.getExtras().getInt("value");
                Log.e("money", " value:" + balance);
                StringBuffer strBufContent = new StringBuffer();
                strBufContent.append("¥").append(new DecimalFormat("0.00").format(balance/100f));
                moneyText.setText(strBufContent.toString());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike the other screens here, this onClick does not call super.onClick first.
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.text_money:
                startActivity( new Intent(this,AccountBalanceAty.class));
                break;
            case R.id.show_protoco:
                Intent intent = new Intent();
                intent.setClass(this, UserFeedbackActivity.class);
                intent.putExtra("TITLE", getString(R.string.text_phone_alarm_protoco_tv1));
                intent.putExtra("WEB_URL", "http://www.vendor.example/app/voiceAlarm.html");
                startActivity(intent);
                break;
        }
    }
}
