/*
 * Splash screen that shows the start image and runs two server-address lookups in parallel with a
 * 2-second timer. Each lookup reports JSON with host, port and tcp_port to one shared listener,
 * which saves the values to preferences. The first valid reply, or a failure from both lookups,
 * cancels the timer and both tasks, sets launched and posts NavigateRunnable. If the timer ends
 * first, SplashTimer does the same steps. A separate result path for request code 1 stores a
 * chosen country and language, then opens the first-use guide.
 */
package com.sylarex.newthinker.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.SuperBaseActivity;
import com.sylarex.newthinker.callback.SelectCallback;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.handle.HandleManager;
import com.sylarex.newthinker.utils.FileUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.GetNpServerIpTask;
import com.sylarex.newthinker.utils.GetNpServerIpVipTask;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.gl.LanguageType;
import com.gl.UserSettingInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SplansAty extends SuperBaseActivity {
    /**
     * One listener serves both lookup tasks, so its synchronized block orders their callbacks.
     */
    private ConnectResultListener resultListener;
    /**
     * Set by a callback of type 0; fallbackReplied is set by a callback of any other type.
     */
    private boolean serverReplied;
    private boolean fallbackReplied;

    CountDownTimer splashTimer = new SplashTimer(this);
    GetNpServerIpTask ipFetchTask;
    GetNpServerIpVipTask configTask;
    /**
     * Set once navigation is scheduled; the listener skips launching when it is already true.
     */
    boolean launched;
    /**
     * Set by the first reply that is not "fial", so later callbacks return at once; cleared again
     * when that reply fails to parse while the other lookup is still pending.
     */
    private boolean hasGetSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the app is already running and the launcher sends MAIN with the LAUNCHER category
        // again, this new instance closes so the existing task is shown instead of a second
        // splash.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        initView();
    }

    @Override
    public void initView() {
        Log.e("SplansAty", " setStartBg!!!!!!!!!!!!!");
        setContentView(R.layout.splash_aty);
        LinearLayout splashLayout = (LinearLayout) findViewById(R.id.ll_splash);
        // Disk caching is off, and SplashImageTarget applies the image as the layout's background.
        Glide.with(context)
                .load(R.drawable.c_qidong)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(new SplashImageTarget(this, splashLayout));


        GatherUtil.registerPush(context);
        GatherUtil.updateLanguageType();
        GatherUtil.registerPush(getApplicationContext());
        FileUtils.deleteOldApk(context);


        resultListener = new ConnectResultListener();
        ipFetchTask = new GetNpServerIpTask(getApplicationContext(), resultListener);
        configTask = new GetNpServerIpVipTask(getApplicationContext(), resultListener);
        configTask.execute(new String[]{" "});
        ipFetchTask.execute(new String[]{""});
        // The timer starts after both lookups, so a lookup that answers within 2000 ms cancels it.
        splashTimer.start();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming Back keeps the user from closing the splash before navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    final class ConnectResultListener
            implements SelectCallback {

        @Override
        public final void onSelect(String result, int type) {
            synchronized (this) {
                Log.e("SplansAty", "hasGetsuccess:" + hasGetSuccess + "type:" + type + " result:" + result);
                if (hasGetSuccess)
                    return;
                if (type == 0) {
                    serverReplied = true;
                } else {
                    fallbackReplied = true;
                }
                // Worked case: if the first lookup returns "fial", only one flag is set, so the
                // method returns and waits. If the second also returns "fial", both flags are set
                // and the code falls through. Parsing "fial" then throws, but because both have
                // replied the method does not return, and navigation goes ahead with whatever
                // address was stored earlier.
                if (result.equals("fial")) {
                    if (serverReplied && fallbackReplied) {
                    } else {
                        return;
                    }
                } else if (!result.equals("fial")) {
                    hasGetSuccess = true;
                }
                // A missing host, port or tcp_port key throws JSONException and takes the same
                // path as unparseable text.
                try {
                    JSONObject object = new JSONObject(result);
                    String host = object.getString("host");
                    int port = object.getInt("port");
                    int tcpPort = object.getInt("tcp_port");
                    SharePrefUtil.putString(context, "IP", host);
                    SharePrefUtil.putInt(context, "NewserverPort", port);
                    SharePrefUtil.putInt(context, "tcpPort", tcpPort);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A bad reply while the other lookup is still pending clears success, so that
                    // lookup's reply can still be used.
                    if (!(serverReplied && fallbackReplied)) {
                        hasGetSuccess = false;
                        return;
                    }
                }
                if (!launched) {
                    splashTimer.cancel();
                    GlobalData.soLib = HandleManager.getInstance(context);
                    if (ipFetchTask != null) {
                        ipFetchTask.cancel();
                    }
                    if (configTask != null) {
                        configTask.cancel();
                    }
                    launched = true;
                    // Navigation runs 400 ms later through a Handler created on the calling
                    // thread.
                    new Handler().postDelayed(new NavigateRunnable(SplansAty.this), 400);
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {
                    JSONObject country = new JSONObject(data.getStringExtra("country"));
                    int code = country.optInt("code");
                    SharePrefUtil.putInt(context, "COUNTRY_CODE", code);
                    SharePrefUtil.putString(context, "COUNTRY_NAME", country.optString("name"));
                    String locale = country.optString("locale").toLowerCase();
                    //中文 简体
                    if (locale.equals("cn")) {
                        GlobalData.languageType = LanguageType.SIMPLIFIED_CHINESE;
                    } else if (locale.equals("hk")) {
                        GlobalData.languageType = LanguageType.TRADITIONAL_CHINESE;
                    } else if (locale.equals("tw")) {
                        GlobalData.languageType = LanguageType.TRADITIONAL_CHINESE;
                    } else {
                        GlobalData.languageType = LanguageType.ENGLISH;
                    }
                    GlobalData.soLib.userHandle.userSettingInfoUpdateReq(new UserSettingInfo(GlobalData.languageType));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        startActivity(new Intent(context, FirstUseGuideAty.class));
        overridePendingTransition(R.anim.fade, R.anim.hold);
        finish();
    }

}
