package com.sylarex.newthinker.sortlist;

import android.icu.text.Transliterator;

/**
 * Spells Chinese text in pinyin, lower case and without spaces, for searching and sorting by
 * letter; other text is only put in lower case.
 */
public class CharacterParser {
    private static CharacterParser instance;
    private final Transliterator transliterator =
            Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSpelling(String text) {
        if (text == null) {
            return "";
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}
