/*
 * Full-screen incoming-call screen for a doorbell. It shows over the lock screen, loops a
 * ringtone, vibrates and runs a ten-second countdown. The accept and refuse slide buttons act
 * through AcceptCallListener and RefuseCallListener, which use the package-private fields here. If
 * the countdown ends with no accept, a notification is posted and the screen closes; onDestroy
 * stops the timer, vibration and ringtone.
 */
package com.ixretro.push;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chiding.home.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.view.CountDownView;
import com.sylarex.newthinker.view.TouchSwitchButton;
import com.gl.HomeInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class InCallActivity extends BaseActivity {

    private RelativeLayout rootLayout;
    private TextView numText;
    private TextView countDownText;
    private TouchSwitchButton acceptButton;
    private TouchSwitchButton refuseButton;
    private ImageView slideUpImage;
    /**
     * Package-private, like the fields below it, so the call listeners in this package can reach
     * it.
     */
    CountDownView countDownView;
    Vibrator vibrator;

    /**
     * Caller's device id from the "did" extra, shown in the view and passed on to the live view
     * and the notification.
     */
    String deviceDid = "";

    /**
     * Labels for the home chooser, kept index-aligned with homes.
     */
    List<String> homeNames = new ArrayList<>();
    List<HomeInfo> homes = new ArrayList<>();

    private CallCountDownTimer callTimer;

    /**
     * Set by AcceptCallListener and read when the timer finishes to decide whether to post the
     * notification.
     */
    boolean answered = false;
    /**
     * True when the matched device has subtype 1; passed to the notification so it uses the other
     * title, request code and id.
     */
    boolean hasSpecialDevice = false;

    private MediaPlayer ringtonePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags show the screen over the lock screen, dismiss the keyguard, turn the display
        // on and keep it on while ringing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_calling_view);
        // Read before initView because initView displays part of this id.
        deviceDid = getIntent().getStringExtra("did");
        initView();

        ringtonePlayer = new MediaPlayer();
        try {
            ringtonePlayer.setAudioStreamType(AudioManager.STREAM_RING);

            // raw ringtone resource
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/2131492871");
            ringtonePlayer.setDataSource(context, uri);
            ringtonePlayer.setLooping(true);
            // prepare runs synchronously, so start can follow at once; if setup throws, the error
            // is only logged and the screen works without sound.
            ringtonePlayer.prepare();
            ringtonePlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {1000, 1000, 2000, 50};
        // Repeat index 0 loops the pattern until vibrator.cancel is called by a listener, the
        // timer or onDestroy.
        vibrator.vibrate(pattern, 0);

        answered = false;
        callTimer = new CallCountDownTimer();
        callTimer.start();
    }

    @Override
    public void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.root_view);
        initTitleBar(rootLayout);
        countDownView = (CountDownView) findViewById(R.id.cd_view);
        countDownText = (TextView) findViewById(R.id.count_down_text);
        numText = (TextView) findViewById(R.id.num);
        acceptButton = (TouchSwitchButton) findViewById(R.id.accept_call);
        refuseButton = (TouchSwitchButton) findViewById(R.id.refuse_call);
        slideUpImage = (ImageView) findViewById(R.id.slide_up_img);

        // Shows the characters at positions 6 to 11. Example: "ABCDEF123456XYZ" displays "123456".
        // This requires the id to be at least 12 characters long.
        numText.setText(deviceDid.substring(6, 12));
        // Initial label; onTick replaces it every second.
        countDownText.setText("10s");
        countDownView.start();
        countDownView.setOnLoadingFinishListener(new LoadingFinishListener(this));
        // Tapping the countdown view restarts its animation through onClick.
        countDownView.setOnClickListener(this);
        acceptButton.setOnSelectedListener(new AcceptCallListener(this));
        refuseButton.setOnSelectedListener(new RefuseCallListener(this));

        slideUpImage.setAlpha(0.5f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(slideUpImage, "translationY", 0, -10);
        animator.setDuration(400);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cd_view:
                countDownView.start();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (callTimer != null) {
            callTimer.cancel();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (ringtonePlayer != null) {
            if (ringtonePlayer.isPlaying()) {
                ringtonePlayer.stop();
            }
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
        super.onDestroy();
    }

    /**
     * 计时器
     */
    final class CallCountDownTimer extends CountDownTimer {
        public CallCountDownTimer() {
            // Ten seconds in total, with a tick every second.
            super(10 * 1000, 1000);
        }

        @Override
        public final void onFinish() {
            if (!answered) {
                // Posted only if accept was never slid before the countdown ran out.
                ToSeePushManager.showNotification(context, context.getString(R.string.text_have_a_visit), deviceDid,hasSpecialDevice);
            }
            vibrator.cancel();
            // The screen closes at timeout whether or not the call was answered.
            finish();
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Integer division: 9400 ms left shows "9s".
            countDownText.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
