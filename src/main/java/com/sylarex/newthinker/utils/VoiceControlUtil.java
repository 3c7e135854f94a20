/*
 * Static helpers for voice features: checking the system language, testing whether any activity
 * can handle speech recognition, mapping the locale's country to a LanguageType, and converting
 * text one character at a time.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.LocaleList;

import com.gl.LanguageType;

import lib.text.converter.RightClickListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class VoiceControlUtil {
    // 判断当前系统语言是否不是中文
    public static boolean isNonChineseLanguage() {
        // Only the language code is compared, so zh_CN and zh_TW both count as Chinese.
        return !Locale.getDefault().getLanguage().toLowerCase().equals("zh");
    }

    // 判断是否有语音识别引擎
    public static boolean hasSpeechRecognizer(Context context) {
        Intent speechIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        List<ResolveInfo> lists = context.getPackageManager()
                .queryIntentActivities(speechIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity matches the speech recognition action with the default
        // category.
        return lists.size() > 0;
    }

    public static LanguageType getLanguageType() {
        LanguageType type;
        Locale locale;
        // From API 24 the first entry of the user's locale list is used; earlier versions fall
        // back to the default locale.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String country = locale.getCountry();
        // Only the country decides the result: en_HK maps to traditional Chinese, while zh_SG
        // falls through to English.
        switch (country) {
            case "CN": {
                type = LanguageType.SIMPLIFIED_CHINESE;
                break;
            }
            case "HK":
            case "TW": {
                type = LanguageType.TRADITIONAL_CHINESE;
                break;
            }
            default: {
                type = LanguageType.ENGLISH;
                break;
            }
        }
        return type;
    }

    public static String convertText(String str){
        String s = "";
        try {
            RightClickListener rightClickListener = RightClickListener.getInstance();
            // The output has the input's length, since each char maps to exactly one char; an
            // IOException from the converter yields an empty string.
            char[] r = new char[str.length()];
            for (int i = 0; i < str.length(); i++) {
                r[i] = rightClickListener.convert(str.charAt(i));
            }
            return new String(r);
        } catch (IOException e) {
            e.printStackTrace();
            return s;
        }
    }
}
