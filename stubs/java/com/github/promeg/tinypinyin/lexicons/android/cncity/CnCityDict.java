/*
 * Stand-in for TinyPinyin's Android city-name lexicon (CnCityDict of the lexicons-android-cncity
 * module, which no registry here serves); it hands on to the city-name dictionary that
 * TinyPinyin 2.0.3 ships.
 */
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

public final class CnCityDict {
    private CnCityDict() {
    }

    /** The dictionary, shared by every caller. */
    public static PinyinDict getInstance(Context context) {
        return com.github.promeg.tinypinyin.lexicons.java.cncity.CnCityDict.getInstance();
    }
}
