/*
 * Login screen that validates the typed account and password, sends a login request and reacts to
 * the result broadcast. initView fills in the saved username and, if remember-password is on, the
 * decrypted saved password. onClick checks the input, then calls doLogin directly, or after a
 * confirm dialog when no device token is stored. doLogin sends the request and starts a 5-second
 * timeout. onMyReceive cancels that timeout and acts on the status. The OK case saves credentials,
 * starts the enabled widget services and opens MainActivity. The screen also opens password reset
 * and registration, taking back the new name from registration.
 */
package com.sylarex.newthinker.loginandregister;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.MainActivity;
import com.sylarex.newthinker.appwidget.service.DeviceCtrlService;
import com.sylarex.newthinker.appwidget.service.SceneCtrlService;
import com.sylarex.newthinker.appwidget.service.SecurityService;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.APKUtils;
import com.sylarex.newthinker.utils.AesUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GetWxLoginOpenIdUtils;
import com.sylarex.newthinker.utils.LoginAndRegistUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.NetWortUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.utils.UUIDUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.LoginInfo;
import com.gl.PhoneSystemType;

public class SylaRexLoginActivity extends BaseActivity {

    /**
     * Sent with every login. It is replaced only when the image-code field is non-empty, so an
     * earlier code stays in use if the field is later cleared.
     */
    private String imgCode = "0000";//图形码
    private LinearLayout imgCodeLayout;//图形码控件
    private ImageView imgCodeView;
    private int retryCount = 0;

    //用户名输入框
    EditText usernameEdit;
    // 密码输入框
    private EditText passwordEdit;
    private CheckBox rememberCheck;

    /**
     * Created once on the first doLogin and reused, so removeCallbacks in onMyReceive cancels the
     * same instance that was posted.
     */
    private NetTimeoutMessageTask loginTimeoutTask;

    /**
     * Package-visible because RememberPassListener reads it. It holds the saved name at start,
     * then the typed name from each login press or the name returned by registration.
     */
    String account;
    private String password;
    /**
     * Set to empty on every login press, so only deviceToken decides whether the no-token dialog
     * appears.
     */
    private String fcmToken;//谷歌推送的id
    private String deviceToken;//手机方面推送的token

    private boolean fromStart;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initImmersionBar();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("getWxCodeOk");
        intentFilter.addAction("onUserLoginResponse");
        setBroadcastRegister(intentFilter);
        fromStart = getIntent().getBooleanExtra("fromStart", false);
        initView();
    }

    @Override
    public void initView() {
        usernameEdit = (EditText) findViewById(R.id.et_username);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        imgCodeLayout = (LinearLayout) findViewById(R.id.ll_imgcode);
        rememberCheck = (CheckBox) findViewById(R.id.checkBox_remember_pass);
        // An empty default means a first run shows an empty field and skips the password restore
        // below.
        account = SharePrefUtil.getString(context, "account", "");
        usernameEdit.setText(account);
        // 光标移到末尾
        usernameEdit.setSelection(account.length());
        // The watcher strips spaces as the user types.
        usernameEdit.addTextChangedListener(new LoginUsernameWatcher(this));

        // 判断上次是否已记住密码
        boolean cachePwd = SharePrefUtil.getBoolean(context, "rememberPassWord", false);
        rememberCheck.setChecked(cachePwd);
        // The password is stored encrypted under account + "password" by the OK branch of
        // onMyReceive, and decrypted here.
        if (cachePwd && !TextUtils.isEmpty(account)) {
            String cachePassword = SharePrefUtil.getString(context, account + "password", "");
            passwordEdit.setText(AesUtils.decrypt(cachePassword));
        }
        // Attached after setChecked above, so restoring the saved state does not fire the
        // listener.
        rememberCheck.setOnCheckedChangeListener(new RememberPassListener(this));
        findViewById(R.id.regist_now_rl).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.forget_passwd).setOnClickListener(this);
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "onUserLoginResponse":
                SimpleHUD.dismiss();
                // Cancels the pending timeout so it cannot fire after a response has arrived.
                handler.removeCallbacks(loginTimeoutTask);
                switch (GlobalData.loginAckInfo.getStatus()) {
                    case NEED_CODE:
                        ToastUtils.show(context, R.string.text_user_login_needcode);
                        // The image-code row is shown and its image loaded for this account; the
                        // next login press picks up what is typed in it.
                        imgCodeLayout.setVisibility(View.VISIBLE);
                        if (imgCodeView == null)
                            imgCodeView = (ImageView) findViewById(R.id.iv_imgcode);
                        String codeUrl = "http://www.vendor.example/thinker/imgcode/img.php?username=" + account + "&corp=55";
                        // Disk caching is off, so each load fetches a fresh image rather than a
                        // stored one.
                        Glide.with(context).load(codeUrl)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .dontAnimate().into(imgCodeView);
                        break;
                    case ERR:
                        ToastUtils.show(context, R.string.text_user_login_err);
                        break;
                    case USER_NOT_EXIST:
                        SimpleHUD.showErrorMessage(context, getResources().getString(R.string.text_user_login_notexist), false);
                        break;
                    case OK:
                        // The account is saved on every success, but the password only when the
                        // box is checked, encrypted under account + "password".
                        SharePrefUtil.putString(context, "account", account);
                        if (rememberCheck.isChecked()) {
                            String srcPwd = password;
                            String enPwd = AesUtils.encrypt(srcPwd);
                            SharePrefUtil.putString(context, account + "password", enPwd);
                        }
                        SharePrefUtil.putBoolean(context, "HAS_LOGIN", true);
                        // Each widget service starts only if its stored flag is true; all three
                        // default to false.
                        if (SharePrefUtil.getBoolean(context, "WIDGET_SCURITY_AVIRABLE", false)) {
                            context.startService(new Intent(context, SecurityService.class));
                        }
                        if (SharePrefUtil.getBoolean(context, "WIDGET_DEVICE_AVIRABLE", false)) {
                            context.startService(new Intent(context, DeviceCtrlService.class));
                        }
                        if (SharePrefUtil.getBoolean(context, "WIDGET_SCENE_AVIRABLE", false)) {
                            context.startService(new Intent(context, SceneCtrlService.class));
                        }
                        startActivity(new Intent(context, MainActivity.class));
                        finish();
                        break;
                    case APP_MUST_UPDATE:
                        break;
                    case APP_NO_UPDATE:
                        finish();
                    default:
                        break;
                }
                break;
            case "getWxCodeOk":
                String code = intent.getStringExtra("code");
                if (!TextUtils.isEmpty(code)) {
                    GetWxLoginOpenIdUtils.requestAccessToken(code);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login: //登陆按钮
                // Inputs are copied into fields because doLogin, which is also called from the
                // dialog listener, reads these fields rather than the views.
                account = usernameEdit.getText().toString();
                password = passwordEdit.getText().toString();

                // 获取图形码
                EditText imgCodeText = (EditText) findViewById(R.id.et_imgcode);
                if (!TextUtils.isEmpty(imgCodeText.getText().toString()))
                    imgCode = imgCodeText.getText().toString();

                fcmToken = "";
                deviceToken = SharePrefUtil.getString(context, "devToken", "");

                // Checks run in order and stop at the first failure. The account must be a phone
                // number or email, the password non-empty, then at least 6 characters; e.g.
                // "abc12" gets the length toast.
                if (!LoginAndRegistUtils.isPhoneNumber(account) && !LoginAndRegistUtils.isEmail(account)) {
                    ToastUtils.show(context, R.string.text_no_phonemail_desc);
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(context, R.string.camera_password_is_null);
                } else if (password.length() < 6) {
                    ToastUtils.show(context, R.string.text_input_psw_length_small);
                } else {
                    //判断两个token是否为空
                    if (TextUtils.isEmpty(deviceToken) && TextUtils.isEmpty(fcmToken)) {
                        // With no device token stored, the user must confirm in a dialog, whose
                        // confirm button reaches doLogin through LoginDialogClickListener.
                        DialogUtils.showAlertDialog(context, R.string.text_no_phonetoken_desc, DialogType.Common, new LoginDialogClickListener(this), null, true, R.string.text_confirm, R.string.text_cancel);
                    } else {
                        doLogin();
                    }
                }

                break;
            case R.id.forget_passwd://忘记密码
                // 该界面重设密码
                startActivity(new Intent(context, ForgetPWDAty.class));
                break;
            case R.id.regist_now_rl://注册
                Intent registNowIntent = new Intent(context, MoreRegisterAty.class);
                // Request code 1 pairs with result code 2 from MoreRegisterAty in
                // onActivityResult.
                startActivityForResult(registNowIntent, 1);
                break;
            default:
                break;
        }
    }

    void doLogin() {
        String losecode = UUIDUtils.getLosecode();
        String iosVersion = UUIDUtils.getIosVersion();
        String androidVersion = UUIDUtils.getAndroidVersion();

        // Defaults to 0 when no country code is stored, and is sent as a string.
        int countryCode = SharePrefUtil.getInt(context, "COUNTRY_CODE", 0);

        // Checked before anything is sent, so when offline no request, loading HUD or timeout is
        // started.
        if (!NetWortUtil.isNetworkAvailable(context)) {
            ToastUtils.show(context, R.string.network_error_retry_prompt);
            return;
        }
        Log.e("SylaRexLoginActivity", " fcmToken:" + fcmToken
                + " deviceToken:" + deviceToken);
        LoginInfo loginInfo = new LoginInfo(account, password, imgCode, deviceToken, PhoneSystemType.SYS_ANDROID, GlobalData.companyType, false, APKUtils.getAppVersion(context), losecode, iosVersion, androidVersion, String.valueOf(countryCode), fcmToken);
        GlobalData.soLib.userHandle.userLogin(loginInfo);
        //发送命令后开启消息超时事件机制
        SimpleHUD.showLoadingMessage(context, getResources().getString(R.string.text_logining), false);
        // The loading HUD is dismissed in onMyReceive; if no response arrives within 5000 ms, the
        // timeout task runs instead.
        if (loginTimeoutTask == null) {
            loginTimeoutTask = new NetTimeoutMessageTask(context);
        }
        handler.postDelayed(loginTimeoutTask, 5000L);
    }

    @Override
    protected void onDestroy() {
        // Resets the global flag and drops the stored login ack when the screen goes away.
        GlobalData.isOpenLoginAty = false;
        GlobalData.loginAckInfo = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful registration (request 1, result 2) fills in the name; the password
        // field is then emptied.
        if (requestCode == 1 && resultCode == 2) { //注册成功后填入用户名
            account = data.getStringExtra("userName");
            if (account != null) {
                usernameEdit.setText(account);
                passwordEdit.setText("");
            }
        }
    }

}
