/*
 * Adds a voice-alarm phone number in three requests, each answered by a broadcast: get a
 * verification code, verify it, then add the number to the edited home using the session returned
 * by verification. Each request shows a spinner and posts a 3-second timeout task, and onMyReceive
 * clears both for every broadcast it gets before acting on the action. A successful phone set
 * returns result -1 and closes the screen.
 */
package com.sylarex.newthinker.phonealarm;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.LoginAndRegistUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.VerifyCodeActionType;

public class AddAlarmPhoneNumAty extends BaseActivity {

    /**
     * Package-private like codeButton, so other classes in this package can reach it; while false,
     * a later successful code response does not restart the countdown.
     */
    boolean canSendCode = true;

    TextView codeButton;
    private String phoneNumber;
    private EditText codeEdit;
    private EditText phoneEdit;
    private TextView codeSentText;
    /**
     * One timeout task shared by all three requests, created on first use and removed when any
     * response arrives.
     */
    private NetTimeoutMessageTask requestTask;
    
    /**
     * Created with a reference to this activity; onDestroy cancels it so it stops ticking once the
     * screen is gone.
     */
    private CountDownTimer countDownTimer = new PhoneCodeCountDownTimer(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_alarm_phone);
    
        // One filter covers the code, verification and phone-set responses.
        IntentFilter filter = new IntentFilter();
        filter.addAction("onUserGetVcResponse");
        filter.addAction("onUserVerifyPasswdvcResponse");
        filter.addAction("voiceAlarmDevPhoneSetRespOk");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        codeButton = findViewById(R.id.code);
        codeSentText = findViewById(R.id.text_code_sended);
        phoneEdit = findViewById(R.id.phone_num);
        codeEdit = findViewById(R.id.code_text);

        findViewById(R.id.next).setOnClickListener(this);
        codeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code:
                phoneNumber = phoneEdit.getText().toString().trim();
                // An empty or invalid number shows a toast and sends nothing.
                if (TextUtils.isEmpty(phoneNumber) || !LoginAndRegistUtils.isPhoneNumber(phoneNumber)) {
                    Toast.makeText(context, R.string.text_input_phone_error, Toast.LENGTH_LONG)
                            .show();
                    return;
                } else {
                    if (requestTask == null) {
                        requestTask = new NetTimeoutMessageTask(context);
                    }
                    // 显示转圈框
                    SimpleHUD.showLoadingMessage(context, getString(R.string.text_requesting),
                            true);
                    // The timeout is posted before the request goes out; the response broadcast
                    // removes it in onMyReceive.
                    handler.postDelayed(requestTask, 3000);
                    GlobalData.soLib.userHandle.userGetVerifyCode(phoneNumber, VerifyCodeActionType.VOICE_ALARM,
                            GlobalData.languageType, GlobalData.companyType);
                }
                break;
            case R.id.next:
                // An empty phone or code field makes the button do nothing, with no message.
                if(TextUtils.isEmpty(phoneEdit.getText().toString().trim())){
                    return;
                }
                if(TextUtils.isEmpty(codeEdit.getText().toString().trim())){
                    return;
                }
                // Integer.valueOf throws NumberFormatException for non-digits or values above
                // 2147483647.
                int code = Integer.valueOf(codeEdit.getText().toString().trim());
                // The number is read again here, so the request uses what the field holds now, not
                // the number from the code step.
                phoneNumber = phoneEdit.getText().toString().trim();
                if (requestTask == null) {
                    requestTask = new NetTimeoutMessageTask(context);
                }
                // 显示转圈框
                SimpleHUD.showLoadingMessage(context, getString(R.string.text_requesting),
                        true);
                handler.postDelayed(requestTask, 3000);
                // 验证验证码
                GlobalData.soLib.userHandle.userVerifyVc(phoneNumber, code,
                        VerifyCodeActionType.VOICE_ALARM, GlobalData.companyType);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        // Any registered broadcast ends the pending request, so the spinner and timeout are
        // cleared before the action is checked.
        SimpleHUD.dismiss();
        handler.removeCallbacks(requestTask);
        switch (intent.getAction()) {
            case "onUserGetVcResponse":
                // 获取验证码结果
                switch (GlobalData.verifycodeState) {
                    case SERVER_ERR:
                        Toast.makeText(context, R.string.text_send_err, Toast.LENGTH_SHORT).show();
                        break;
                    // This state shows no message.
                    case EMAIL_NOT_VERYFY:
                        break;
                    case PHONE_NOT_RIGESTER:
                        Toast.makeText(context, R.string.text_phone_not_rigester,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case OK:
                        // Only the first successful send starts the countdown; later ones still
                        // show the sent notice and toast.
                        if (canSendCode) {
                            countDownTimer.start();
                            canSendCode = false;
                        }
                        codeSentText.setVisibility(View.VISIBLE);
                        Toast.makeText(context, R.string.text_please_look_msg_get_code,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case "onUserVerifyPasswdvcResponse":
                switch (GlobalData.verifyPasswdvcAckInfo.getStatus()) {
                    case USERCMD_STATE_OK:
                        // Verification passed, so the third request starts; the spinner and
                        // timeout cleared above are set up again for it.
                        if (requestTask == null) {
                            requestTask = new NetTimeoutMessageTask(context);
                        }
                        // 显示转圈框
                        SimpleHUD.showLoadingMessage(context, getString(R.string.text_requesting),
                                true);
                        handler.postDelayed(requestTask, 3000);
                        // The session from the verification reply goes with the number, which is
                        // inserted for GlobalData.editHome.
                        GlobalData.soLib.userHandle.toServerPhoneAlarmPhoneSet(GlobalData.editHome.mHomeId,
                                ActionFullType.INSERT, phoneNumber, GlobalData.verifyPasswdvcAckInfo.getSession());
                        break;
                    case USERCMD_STATE_SESSION_ERR:
                        Toast.makeText(context, R.string.text_code_lose, Toast.LENGTH_SHORT).show();
                        break;
                    case USERCMD_STATE_ERR:
                        Toast.makeText(context, R.string.text_code_err, Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case "voiceAlarmDevPhoneSetRespOk":
                // -1 is Activity.RESULT_OK, telling the caller the number was added.
                setResult(-1);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }
}
