/*
 * Shows a protocol text with an optional agree button, and closes when a voice-alarm switch
 * response reports the alarm on. initView sets up the screen only when the "userprotoco" extra is
 * true. The agree button is made visible unless "showAgreeBtn" is passed as false, and its click
 * goes to UserProtocolClickListener.
 */
package com.sylarex.newthinker.loginandregister;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.view.CommonToolbar;

public class UserProtocoAty extends BaseActivity {

    private CommonToolbar toolbar;
    private TextView protocoText;
    private Button agreeBtn;
    private boolean isProtoco;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_protoco);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("voiceAlarmSwitchResponse");
        setBroadcastRegister(intentFilter);
        initView();
    }

    @Override
    public void initView() {
        isProtoco = getIntent().getBooleanExtra("userprotoco", false);
        if(isProtoco) {
            toolbar = (CommonToolbar) findViewById(R.id.title);
            toolbar.setMainTitle(R.string.text_phone_alarm_protoco_tv);
            protocoText = (TextView) findViewById(R.id.text_protoco);
            protocoText.setText(R.string.text_phone_alarm_protoco);
            agreeBtn = (Button) findViewById(R.id.btn_agree);
            if (getIntent().getBooleanExtra("showAgreeBtn", true)) {
                agreeBtn.setVisibility(View.VISIBLE);
            }
            agreeBtn.setOnClickListener(new UserProtocolClickListener(this));
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()){
            case "voiceAlarmSwitchResponse":
                // Finishes only when the broadcast carries alarmStatus true; a missing extra
                // counts as false.
                if(intent.getBooleanExtra("alarmStatus",false)){
                    finish();
                }
                break;
        }
    }
}
