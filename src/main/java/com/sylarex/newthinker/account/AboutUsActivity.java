/*
 * About screen that fills the version text, an update tip and the stored update log from shared
 * preferences and package info, and shows working hours only for Chinese locales. initView sets up
 * all views once. onClick either starts an update check or opens the website text in a browser.
 * onDestroy aborts the last check that was started.
 */
package com.sylarex.newthinker.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.update.UpdateManager;
import com.sylarex.newthinker.utils.APKUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;

import java.util.Locale;

public class AboutUsActivity extends BaseActivity {

    /**
     * Only one update check is kept. A new click aborts the previous check before replacing it,
     * and onDestroy aborts the last one.
     */
    private UpdateManager updateTask;

    private TextView webText;
    private TextView versionText;
    private TextView versionTipText;
    private TextView versionLogText;
    private TextView workTimeText;
    private TextView versionLogTitle;
    private ScrollView versionLogScroll;
    private Button updateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void initView() {
        webText = this.findViewById(R.id.text_web);
        updateButton = this.findViewById(R.id.updateBtn);
        updateButton.setOnClickListener(this);
        this.versionText = this.findViewById(R.id.app_version_tv);
        this.versionTipText = this.findViewById(R.id.app_version_tip);
        this.versionLogText = this.findViewById(R.id.version_log);
        this.versionLogTitle = this.findViewById(R.id.version_log_title);
        this.versionLogScroll = this.findViewById(R.id.version_log_sv);
        this.workTimeText = this.findViewById(R.id.work_time);
        String versionNum = APKUtils.getVersionName(AboutUsActivity.this);
        this.versionText.setText(this.getResources().getString(R.string.text_app_version, versionNum));
        try {
            // NewestVersion defaults to 0, and installed version codes are positive, so with
            // nothing stored the no-update text is chosen. For example, a stored 12 against an
            // installed 10 picks the update text.
            int versionCode = SharePrefUtil.getInt(context, "NewestVersion", 0);
            Log.e("Ver", "versionCode =  " + versionCode + " ; context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode =" + AboutUsActivity.this.context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            if (versionCode > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode) {
                versionTipText.setText(R.string.text_update_avalible);
            } else {
                versionTipText.setText(R.string.text_no_update_avalible);
            }
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        String updateLog = SharePrefUtil.getString(context, "VersionUpdateLog", "");
        // With no stored log, the title and scroll area are hidden, but the empty text is still
        // assigned below.
        if (TextUtils.isEmpty(updateLog)) {
            this.versionLogTitle.setVisibility(View.GONE);
            this.versionLogScroll.setVisibility(View.GONE);
        }
        this.versionLogText.setText(updateLog);
        updateButton.setVisibility(View.GONE);
        versionTipText.setVisibility(View.GONE);

        Locale currentLocale;
        // LocaleList exists from API 24 (N), and its first entry is the user's top preferred
        // locale. Older releases only have Locale.getDefault().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = LocaleList.getDefault().get(0);
        } else {
            currentLocale = Locale.getDefault();
        }
        // Builds a tag such as "zh-CN". A locale with no country gives "zh-", which matches none
        // of the three Chinese tags.
        String current = currentLocale.getLanguage() + "-" + currentLocale.getCountry();
        boolean isChinese = TextUtils.equals(current, "zh-CN") || TextUtils.equals(current, "zh-HK") || TextUtils.equals(current, "zh-TW");
        if(isChinese){
            this.workTimeText.setVisibility(View.VISIBLE);
        } else {
            this.workTimeText.setVisibility(View.GONE);
        }

        webText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Any earlier check is aborted first, so at most one UpdateManager is running from
            // this screen.
            case R.id.updateBtn:
                if (this.updateTask != null) {
                    this.updateTask.abort();
                }
                UpdateManager updateTask = new UpdateManager(context);
                this.updateTask = updateTask;
                this.updateTask.startUpdateCheck();
                break;
            case R.id.text_web:
                String url;
                // The trimmed text of the website view, prefixed with the http scheme, becomes the
                // URL opened through ACTION_VIEW.
                url = "http://" + webText.getText().toString().trim();
                Log.e(AboutUsActivity.class.getSimpleName(), " url:::" + url);
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Aborts the last started check once the screen is destroyed.
        if (this.updateTask != null) {
            this.updateTask.abort();
        }
    }
}
