/*
 * Mutable record for one macro action: an md5 string, a sub id and a list of sub ids, a value
 * string, a delay, a MacroActionType, plus jd_play and voice strings; the getters return the
 * public fields unchanged.
 */
package com.gl;

import java.util.ArrayList;

public final class ActionInfo {
    public String mMd5;
    public int mSubId;
    public String mValue;
    public int mDelay;
    public MacroActionType mType;
    public String mJdPlay;
    public String mVoice;
    /**
     * Kept by reference as passed to the constructor, so callers share the list with this object.
     */
    public ArrayList<Integer> mSubIdList;

    public ActionInfo(String md5, int subId, String value, int delay, MacroActionType type, String jd_play, String voice, ArrayList<Integer> sub_id_list) {
        this.mMd5 = md5;
        this.mSubId = subId;
        this.mValue = value;
        this.mDelay = delay;
        this.mType = type;
        this.mJdPlay = jd_play;
        this.mVoice = voice;
        this.mSubIdList = sub_id_list;
    }

    public final String getMd5() {
        return this.mMd5;
    }

    public final int getSubId() {
        return this.mSubId;
    }

    public final String getValue() {
        return this.mValue;
    }

    public final int getDelay() {
        return this.mDelay;
    }

    public final MacroActionType getType() {
        return this.mType;
    }

    public final String getJdPlay() {
        return this.mJdPlay;
    }

    public final String getVoice() {
        return this.mVoice;
    }

    public final ArrayList<Integer> getSubIdList() {
        return this.mSubIdList;
    }
}
