package com.sylarex.newthinker.been;

import com.sylarex.newthinker.sortlist.CharacterParser;

/**
 * A brand of the remote library with its models (separated by ","). Its pinyin and its index
 * letter ("A" to "Z", else "#") follow from the name.
 */
public class SortModel {
    private String name;
    private String modeList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModeList() {
        return modeList;
    }

    public void setModeList(String modeList) {
        this.modeList = modeList;
    }

    public String getPinyin() {
        return CharacterParser.getInstance().getSpelling(name);
    }

    public String getSortLetters() {
        String pinyin = getPinyin();
        String first = pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase();
        return first.matches("[A-Z]") ? first : "#";
    }
}
