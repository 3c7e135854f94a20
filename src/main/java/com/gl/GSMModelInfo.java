/*
 * Gathers a GSM module's state, model, own number, call number, call-enable flag, SMS number list
 * and language, all stored as passed in.
 */
package com.gl;

import java.util.ArrayList;

public final class GSMModelInfo {
    public GSMModelState mState;
    public GSMModelModel mModel;
    public String mSelfNum;
    public String mCallNum;
    public boolean mCallEn;
    public ArrayList<String> mSmsList;
    public LanguageType mLanguage;

    public GSMModelInfo(
            GSMModelState state,
            GSMModelModel model,
            String selfNum,
            String callNum,
            boolean callEn,
            ArrayList<String> smsList,
            LanguageType language) {
        this.mState = state;
        this.mModel = model;
        this.mSelfNum = selfNum;
        this.mCallNum = callNum;
        this.mCallEn = callEn;
        // The list reference is kept, not copied, so the caller's list and getSmsList share one
        // ArrayList. A change made through either is seen through the other, and a null list stays
        // null.
        this.mSmsList = smsList;
        this.mLanguage = language;
    }

    public final GSMModelState getState() {
        return mState;
    }

    public final GSMModelModel getModel() {
        return mModel;
    }

    public final String getSelfNum() {
        return mSelfNum;
    }

    public final String getCallNum() {
        return mCallNum;
    }

    public final boolean getCallEn() {
        return mCallEn;
    }

    public final ArrayList<String> getSmsList() {
        return mSmsList;
    }

    public final LanguageType getLanguage() {
        return mLanguage;
    }
}
