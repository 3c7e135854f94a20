/*
 * Lists the available languages and lets the user pick one. GetPushLanguageTask loads the list and
 * hands it to LanguageListCallback, and each userSettingInfoOk broadcast marks the language whose
 * code equals the "Language" extra. A row tap goes through LanguageItemClickListener, and the
 * confirm dialog uses LanguageChangeDialogListener. Once startWaiting has been called, the next
 * userSettingInfoOk closes the screen.
 */
package com.sylarex.newthinker.devinfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.LanguageType;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GetPushLanguageTask;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;

import java.util.ArrayList;

public class LanguageSetAty extends BaseActivity {

    private CommonToolbar toolbar;
    private RecyclerView languageList;

    LanguageAdapter adapter;
    /**
     * The adapter is built on this same list, so changing its items and calling
     * notifyDataSetChanged updates the rows.
     */
    ArrayList<LanguageType> languages = new ArrayList<>();
    /**
     * Once true, the next userSettingInfoOk reply finishes the activity.
     */
    boolean waitingForResult;
    /**
     * Stays null until something assigns it, and is only cancelled when set.
     */
    Runnable timeoutRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("userSettingInfoOk");
        setBroadcastRegister(intentFilter);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.topbar);
        toolbar.setMainTitle(getResources().getString(R.string.text_language_setting));
        languageList = (RecyclerView) findViewById(R.id.language_list);

        adapter = new LanguageAdapter(context);
        languageList.setLayoutManager(new LinearLayoutManager(context));
        languageList.setAdapter(adapter);
        languageList.addOnItemTouchListener(new RecyclerItemTouchListener(context,
                languageList, new LanguageItemClickListener(this)));

        GetPushLanguageTask task = new GetPushLanguageTask(new LanguageListCallback(this));
        task.execute();
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "userSettingInfoOk": {
                // The HUD is dismissed only when a timeout was set, so a reply with no pending
                // request leaves the HUD untouched.
                if (timeoutRunnable != null) {
                    handler.removeCallbacks(timeoutRunnable);
                    SimpleHUD.dismiss();
                }

                // A missing extra reads as 0. All items are cleared first and only the first
                // matching code is marked, so at most one language is chosen; if none matches, no
                // row shows a check.
                int cropCurrent = intent.getIntExtra("Language",0);
                for (LanguageType language : languages) {
                    language.setIsChoose(false);
                }
                for (LanguageType language : languages) {
                    if (cropCurrent == language.getCrop()) {
                        language.setIsChoose(true);
                        break;
                    }
                }

                adapter.notifyDataSetChanged();
                if (waitingForResult) {
                    finish();
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Marks that a language change was sent, so the next reply closes the screen.
     */
    final void startWaiting() {
        waitingForResult = true;
    }

    // Asks for confirmation before switching to the given language
    final void showLanguageConfirmDialog(String message, short crop) {
        DialogUtils.showMessageDialog(context, message, DialogType.Common, new LanguageChangeDialogListener(this, crop), true,
                R.string.action_settings);
    }


    final class LanguageAdapter extends CommonAdapter<LanguageType> {

        public LanguageAdapter(Context context) {
            // Passes the activity's languages list, so the adapter and activity share the same
            // items.
            super(context, R.layout.comm_listview_item_tv, languages);
        }

        @Override
        public void convert(ViewHolder holder, LanguageType language, int position) {
            holder.getView(R.id.btn).setVisibility(View.VISIBLE);
            holder.getView(R.id.icon_rl).setVisibility(View.GONE);
            holder.setText(R.id.name, language.getLanguageName());
            CheckBox btn = (CheckBox) holder.getView(R.id.btn);
            // The check mark is the CheckBox background image; its checked state is not used.
            if (language.isChoose()) {
                btn.setBackgroundResource(R.drawable.homepage_dagou_icon);
            } else {
                btn.setBackgroundDrawable(null);
            }
        }
    }

}
