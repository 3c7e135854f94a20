/*
 * Lets the user pick simplified Chinese or English for voice control, storing the choice as a
 * LanguageType ordinal under the LANGUAGE_TYPE preference key. initView reads the stored value to
 * show one check mark. Each row click moves the check mark and writes the new value at once.
 * Leaving the screen records LANGUAGE_FIRST_SET as false.
 */
package com.sylarex.newthinker.voice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.gl.LanguageType;

public class VoiceLanguageSetAty extends BaseActivity {
    private RelativeLayout simplifiedChineseLayout;
    private RelativeLayout englishLayout;
    private ImageView simplifiedChineseCheck;
    private ImageView englishCheck;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_language);
        initView();
    }

    @Override
    public void initView() {
        simplifiedChineseLayout = (RelativeLayout) findViewById(R.id.rl_simplefied_chinese);
        englishLayout = (RelativeLayout) findViewById(R.id.rl_choose_english);
        simplifiedChineseCheck = (ImageView) findViewById(R.id.simplefied_chinese);
        englishCheck = (ImageView) findViewById(R.id.choose_english);

        simplifiedChineseLayout.setOnClickListener(this);
        englishLayout.setOnClickListener(this);
        // Any stored value other than SIMPLIFIED_CHINESE's ordinal shows English as checked,
        // including a traditional Chinese value. Because ordinals are stored, reordering
        // LanguageType would change what saved values mean.
        int languageType = SharePrefUtil.getInt(context, "LANGUAGE_TYPE", 0);
        if (languageType == LanguageType.SIMPLIFIED_CHINESE.ordinal()) {
            simplifiedChineseCheck.setVisibility(View.VISIBLE);
            englishCheck.setVisibility(View.GONE);
        } else {
            simplifiedChineseCheck.setVisibility(View.GONE);
            englishCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base activity's click handling runs first; the two rows are then handled here by
        // view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_simplefied_chinese:
                simplifiedChineseCheck.setVisibility(View.VISIBLE);
                englishCheck.setVisibility(View.GONE);
                SharePrefUtil.putInt(context, "LANGUAGE_TYPE", LanguageType.SIMPLIFIED_CHINESE.ordinal());
                break;
            case R.id.rl_choose_english:
                simplifiedChineseCheck.setVisibility(View.GONE);
                englishCheck.setVisibility(View.VISIBLE);
                SharePrefUtil.putInt(context, "LANGUAGE_TYPE", LanguageType.ENGLISH.ordinal());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This is written on every pause, not only after a choice, so just opening and leaving
        // this screen marks the flag false.
        SharePrefUtil.putBoolean(context, "LANGUAGE_FIRST_SET", false);
    }
}
