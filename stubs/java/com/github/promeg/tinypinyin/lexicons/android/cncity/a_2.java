/*
 * Stand-in for TinyPinyin's Android city-name lexicon under the short name "a_2" that the app's
 * calls use; it hands on to the city-name dictionary that TinyPinyin 2.0.3 ships.
 */
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;
import com.github.promeg.tinypinyin.lexicons.java.cncity.CnCityDict;

public final class a_2 {
    private a_2() {
    }

    /** The dictionary, shared by every caller. */
    public static PinyinDict a(Context context) {
        return CnCityDict.getInstance();
    }
}
