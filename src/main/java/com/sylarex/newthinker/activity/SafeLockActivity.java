/*
 * Four-digit PIN pad whose behaviour depends on the "key" intent extra. With no extra it unlocks
 * the app; "isSetLockKey" sets a new code, "isLockChange" replaces the stored code, and
 * "isCloseLockKey" confirms the code before the lock is turned off. Each digit click appends to
 * inputBuffer and fills the next dot in pinImages. On the fourth digit the entry is MD5-hashed
 * into pinHashes at pinCount, and the mode decides whether to compare, ask again or finish. The
 * stored code lives in SharePrefUtil under "safekey" as the same lowercase hex hash, so every
 * comparison is hash to hash; results 1001, 1002, 1005 and 1006 tell the caller how set and close
 * attempts ended.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.callback.ButtonTouchListener;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.loginandregister.SylaRexLoginActivity;
import com.sylarex.newthinker.utils.SharePrefUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 安全锁密码输入
 */
public class SafeLockActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Digit keys; each gets this activity as its click listener plus its own ButtonTouchListener
     * for the same button.
     */
    private Button keyOne, keyTwo, keyThree, keyFour, keyFive, keySix, keySeven, keyEight, keyNine, keyZero;
    private TextView keyText, keyDel;
    private TextView keyTextTitle;
    private Animation shakeAnimation;

    private String typedDigits = "";
    /**
     * Digits typed for the current entry, at most four; it is emptied after each completed entry
     * that does not close the screen.
     */
    StringBuffer inputBuffer = new StringBuffer();
    /**
     * Indicator dots in typing order; dot n is lit once n+1 digits have been typed.
     */
    List<ImageView> pinImages = new ArrayList<>();

    /**
     * Overwritten in onCreate by the intent extra; null there means plain unlock mode.
     */
    String mode = "open";
    /**
     * MD5 hex of each completed entry, indexed by pinCount: unlock and close use slot 0, setting
     * uses slots 0 and 1 (first entry and repeat), changing uses slot 0 for the old code and slots
     * 1 and 2 for the new one.
     */
    private String[] pinHashes = new String[3];
    /**
     * Completed entries in the current attempt, which is also the next pinHashes slot to fill.
     */
    private int pinCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView adds content, otherwise
        // the window rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safelock);
        // getStringExtra returns null when the caller passes no "key" extra, which initView and
        // onClick treat as unlock mode.
        mode = getIntent().getStringExtra("key");
        initView();
        shakeAnimation = AnimationUtils.loadAnimation(SafeLockActivity.this, R.anim.shake_x);
        keyDel.setOnClickListener(new SafeLockDeleteClickListener(this));
        findViewById(R.id.key_del_all).setOnClickListener(new SafeLockConfirmClickListener(this));
    }

    @Override
    public void initView() {
        keyOne = (Button) findViewById(R.id.keyboard_one);
        keyOne.setOnClickListener(this);
        keyOne.setOnTouchListener(new ButtonTouchListener(keyOne, this));
        keyTwo = (Button) findViewById(R.id.keyboard_two);
        keyTwo.setOnClickListener(this);
        keyTwo.setOnTouchListener(new ButtonTouchListener(keyTwo, this));
        keyThree = (Button) findViewById(R.id.keyboard_three);
        keyThree.setOnClickListener(this);
        keyThree.setOnTouchListener(new ButtonTouchListener(keyThree, this));
        keyFour = (Button) findViewById(R.id.keyboard_four);
        keyFour.setOnClickListener(this);
        keyFour.setOnTouchListener(new ButtonTouchListener(keyFour, this));
        keyFive = (Button) findViewById(R.id.keyboard_five);
        keyFive.setOnClickListener(this);
        keyFive.setOnTouchListener(new ButtonTouchListener(keyFive, this));
        keySix = (Button) findViewById(R.id.keyboard_six);
        keySix.setOnClickListener(this);
        keySix.setOnTouchListener(new ButtonTouchListener(keySix, this));
        keySeven = (Button) findViewById(R.id.keyboard_seven);
        keySeven.setOnClickListener(this);
        keySeven.setOnTouchListener(new ButtonTouchListener(keySeven, this));
        keyEight = (Button) findViewById(R.id.keyboard_eight);
        keyEight.setOnClickListener(this);
        keyEight.setOnTouchListener(new ButtonTouchListener(keyEight, this));
        keyNine = (Button) findViewById(R.id.keyboard_nine);
        keyNine.setOnClickListener(this);
        keyNine.setOnTouchListener(new ButtonTouchListener(keyNine, this));
        keyZero = (Button) findViewById(R.id.keyboard_zero);
        keyZero.setOnClickListener(this);
        keyZero.setOnTouchListener(new ButtonTouchListener(keyZero, this));
        keyText = (TextView) findViewById(R.id.key_text);
        keyDel = (TextView) findViewById(R.id.key_del);

        // 密码提示标题
        keyTextTitle = (TextView) findViewById(R.id.key_text_title);

        // Added in on-screen order so that onClick can light dot length-1 after each digit.
        pinImages.add((ImageView) findViewById(R.id.input_pw1));
        pinImages.add((ImageView) findViewById(R.id.input_pw2));
        pinImages.add((ImageView) findViewById(R.id.input_pw3));
        pinImages.add((ImageView) findViewById(R.id.input_pw4));


        // Unlock mode hides the key_del_all view and the hint text and keeps the layout's own
        // title.
        if (this.mode == null) { // 不进入更改密码方式
            findViewById(R.id.key_del_all).setVisibility(View.INVISIBLE);
            keyText.setVisibility(View.INVISIBLE);
            return;
        }


        // Each mode sets its own title and first prompt; the returns stop the later mode checks
        // from running.
        if (this.mode.equals("isSetLockKey")) {
            keyTextTitle.setText(getResources().getString(R.string.set_password));
            keyText.setText(getResources().getString(R.string.text_register_hint_passwd1));
            return;
        }

        if (this.mode.equals("isLockChange")) {
            keyTextTitle.setText(getResources().getString(R.string.dialog_ModifySecurityCode));
            keyText.setText(getResources().getString(R.string.text_input_old_passwd));
            return;
        }

        if (this.mode.equals("isCloseLockKey")) {
            keyTextTitle.setText(getResources().getString(R.string.close_safelock));
            keyText.setText(getResources().getString(R.string.text_register_hint_passwd1));
            return;
        }
    }


    @Override
    public void onClick(View view) {

        // Presses are ignored once four digits are held, so a fifth tap before the buffer is
        // emptied adds nothing.
        if (inputBuffer.length() >= 4)
            return;

        switch (view.getId()) {

            case R.id.keyboard_one: {
                inputBuffer.append("1");
            }
            break;

            case R.id.keyboard_two: {
                inputBuffer.append("2");
            }
            break;

            case R.id.keyboard_three: {
                inputBuffer.append("3");
                typedDigits += "3";
            }
            break;

            case R.id.keyboard_four: {
                inputBuffer.append("4");
            }
            break;

            case R.id.keyboard_five: {
                inputBuffer.append("5");
            }
            break;

            case R.id.keyboard_six: {
                inputBuffer.append("6");
            }
            break;

            case R.id.keyboard_seven: {
                inputBuffer.append("7");
            }
            break;

            case R.id.keyboard_eight: {
                inputBuffer.append("8");
            }
            break;

            case R.id.keyboard_nine: {
                inputBuffer.append("9");
            }
            break;

            case R.id.keyboard_zero: {
                inputBuffer.append("0");
            }
            break;

            default:
                break;

        }

        // Lights the dot for the digit just typed: after "1" and "2" the length is 2 and
        // pinImages.get(1) is filled.
        if (inputBuffer.length() < 4) {
            pinImages.get(inputBuffer.length() - 1).setBackgroundResource(R.drawable.sence_yuanquan_sel);
        } else if (inputBuffer.length() == 4) {

            pinImages.get(inputBuffer.length() - 1).setBackgroundResource(R.drawable.sence_yuanquan_sel);
            // Only a full four-digit entry is hashed; the hash, not the digits, is what gets kept
            // and compared.
            typedDigits = inputBuffer.toString();
            pinHashes[pinCount] = md5Hex(typedDigits);
            // pinCount advances before the mode checks, so they see 1 after the first entry, 2
            // after the second, and so on.
            pinCount++;
            // 直接进入
            if (this.mode == null) {
                // Unlock compares against the stored hash; resetting pinCount makes every try
                // reuse slot 0.
                String lockKey = SharePrefUtil.getString(SafeLockActivity.this.context, "safekey", "");
                pinCount = 0;
                if (lockKey.equals(pinHashes[0])) {
                    navigateAfterUnlock();
                } else {
                    keyText.setText(getResources().getString(R.string.tips_wifi_wrongpassword));
                    // On a wrong code every dot is cleared and shaken, and the buffer is emptied
                    // so the next four digits form a fresh try.
                    for (ImageView pinImage : pinImages) {
                        pinImage.setBackgroundResource(R.drawable.sence_yuanquan_normal);
                        pinImage.startAnimation(shakeAnimation);
                    }
                    inputBuffer.delete(0, inputBuffer.length());
                }
                return;
            }

            // 安全锁 设置安全码
            if (this.mode.equals("isSetLockKey")) {

                // First entry of a new code: its hash stays in slot 0 and the user is asked to
                // type it again.
                if (pinCount == 1) {
                    keyText.setText(getResources().getString(R.string.text_register_hint_passwd2));
                    for (ImageView pinImage : pinImages) {
                        pinImage.setBackgroundResource(R.drawable.sence_yuanquan_normal);
                    }
                    inputBuffer.delete(0, inputBuffer.length());
                    return;
                }

                // Second entry: the code is stored and 1001 returned only when both hashes match;
                // otherwise pinCount goes back to 0 and both entries must be typed again.
                if (pinCount == 2) {
                    if (pinHashes[0].equals(pinHashes[1])) {
                        SharePrefUtil.putString(SafeLockActivity.this.context, "safekey",
                                pinHashes[0]);
                        setResult(1001);
                        finish();
                        return;
                    } else {
                        keyText.setText(getResources().getString(R.string.text_input_psw_no_difference));
                        pinCount = 0;
                        for (ImageView pinImage : pinImages) {
                            pinImage.setBackgroundResource(R.drawable.sence_yuanquan_normal);
                        }
                        inputBuffer.delete(0, inputBuffer.length());
                        return;
                    }
                }
            }

            // 更改密码
            if (mode.equals("isLockChange")) {
                // The first entry must match the stored hash. On a match pinCount stays 1 so the
                // next entry fills slot 1; on a mismatch it drops to 0 and the old code is asked
                // for again.
                if (pinCount == 1) {
                    String lockKey = SharePrefUtil.getString(SafeLockActivity.this.context, "safekey", "");
                    if (lockKey.equals(pinHashes[0])) {
                        for (ImageView pinImage : pinImages) {
                            pinImage.setBackgroundResource(R.drawable.sence_yuanquan_normal);
                        }
                        inputBuffer.delete(0, inputBuffer.length());
                        keyText.setText(getResources().getString(R.string.Enter_your_new_passcode));
                    } else {
                        for (ImageView pinImage : pinImages) {
                            pinImage.setBackgroundResource(R.drawable.sence_yuanquan_normal);
                        }
                        inputBuffer.delete(0, inputBuffer.length());
                        keyText.setText(getResources().getString(R.string.text_wrong_password));
                        pinCount = 0;
                    }
                }

                // Second entry is the new code; it stays in slot 1 while the user is asked to
                // repeat it.
                if (pinCount == 2) {
                    for (ImageView pinImage : pinImages) {
                        pinImage.setBackgroundResource(R.drawable.sence_yuanquan_normal);
                    }
                    inputBuffer.delete(0, inputBuffer.length());
                    keyText.setText(getResources().getString(R.string.text_admin_new2));
                }
                // Third entry is the repeat. A match stores slot 1; a mismatch sets pinCount back
                // to 1, so the old code stays verified and both new entries are typed again
                // starting at slot 1.
                if (pinCount == 3) {
                    if (pinHashes[1].equals(pinHashes[2])) {
                        SharePrefUtil.putString(SafeLockActivity.this.context, "safekey",
                                pinHashes[1]);
                        finish();
                        return;
                    } else {
                        pinCount = 1;
                        keyText.setText(getResources().getString(R.string.text_input_psw_no_difference));
                        for (ImageView pinImage : pinImages) {
                            pinImage.setBackgroundResource(R.drawable.sence_yuanquan_normal);
                        }
                        inputBuffer.delete(0, inputBuffer.length());
                        return;
                    }
                }

            }

            //关闭安全锁
            if (this.mode.equals("isCloseLockKey")) {
                // Closing needs the current code: a match reports 1005, and a wrong code shakes
                // the dots and allows another try.
                String lockKey = SharePrefUtil.getString(SafeLockActivity.this.context, "safekey", "");
                pinCount = 0;
                if (lockKey.equals(pinHashes[0])) {
                    setResult(1005);
                    finish();
                } else {
                    keyText.setText(getResources().getString(R.string.tips_wifi_wrongpassword));
                    for (ImageView pinImage : pinImages) {
                        pinImage.setBackgroundResource(R.drawable.sence_yuanquan_normal);
                        pinImage.startAnimation(shakeAnimation);
                    }
                    inputBuffer.delete(0, inputBuffer.length());
                }
                return;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes in every mode; set and close modes first report cancellation as 1002
            // and 1006, distinct from their success codes 1001 and 1005.
            if (mode != null && mode.equals("isSetLockKey")) {//设置密码
                setResult(1002);
            }
            if (mode != null && mode.equals("isCloseLockKey")) {//关闭密码
                setResult(1006);
            }
            finish();
        }
        return false;
    }

    @Override
    public void onMyReceive(Intent intent) {
        // A "FingerprintAuthenticatedOk" broadcast fills all four dots and unlocks, whatever the
        // mode, without checking any typed digits.
        switch (intent.getAction()) {
            case "FingerprintAuthenticatedOk":
                for (ImageView pinImage : pinImages) {
                    pinImage.setBackgroundResource(R.drawable.sence_yuanquan_sel);
                }
                navigateAfterUnlock();
                break;
            default:
                break;
        }
    }

    /**
     * Opens MainActivity when the library reports a logged-in session, otherwise the login screen
     * with "fromStart" set; finish then removes the lock screen from the back stack.
     */
    private void navigateAfterUnlock() {
        Intent intent = new Intent();
        if (GlobalData.soLib.api.hasLogin()) {
            intent.setClass(SafeLockActivity.this.context, MainActivity.class);
        } else {
            intent.setClass(SafeLockActivity.this.context, SylaRexLoginActivity.class);
            intent.putExtra("fromStart", true);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lowercase hex characters; both checked exceptions
     * are rethrown unchecked, since every Java platform must supply MD5 and UTF-8.
     */
    private static String md5Hex(String message) {
        byte[] digest;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(message.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masks the signed byte to 0..255: byte -1 becomes 255 and prints "ff".
            int i = b & 0xFF;
            // Pads values below 16 so each byte takes exactly two characters: 10 prints "0a", not
            // "a".
            if (i < 0x10) hex.append('0');
            hex.append(Integer.toHexString(i));
        }
        return hex.toString();
    }

}
