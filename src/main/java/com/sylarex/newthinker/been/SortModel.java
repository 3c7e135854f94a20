package com.sylarex.newthinker.been;

import com.sylarex.newthinker.sortlist.CharacterParser;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A brand of the remote library with its models (separated by ","). Its pinyin (as the indexed
 * list sets it, else spelled from the name) gives its index letter ("A" to "Z", else "#").
 */
public class SortModel implements IndexableEntity {
    private String name;
    private String modeList;
    private String pinyin;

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
        return pinyin != null ? pinyin : CharacterParser.getInstance().getSpelling(name);
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin.toLowerCase();
    }

    public String getSortLetters() {
        String pinyin = getPinyin();
        String first = pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase();
        return first.matches("[A-Z]") ? first : "#";
    }
}
