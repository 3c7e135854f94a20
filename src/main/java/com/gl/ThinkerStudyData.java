/*
 * Holds the outcome of a study operation: a success flag, the study type and the raw data. The
 * fields are public and writable. getStudyData returns the stored array itself, so any change made
 * through it is seen by every holder.
 */
package com.gl;

/** 学习结果数据 */
public final class ThinkerStudyData {
    public boolean mIsStudySuccess;
    public ThinkerStudyType mStudyType;
    public byte[] mStudyData;

    public ThinkerStudyData(boolean isStudySuccess, ThinkerStudyType studyType, byte[] studyData) {
        this.mIsStudySuccess = isStudySuccess;
        this.mStudyType = studyType;
        this.mStudyData = studyData;
    }

    public final boolean getIsStudySuccess() {
        return this.mIsStudySuccess;
    }

    public final ThinkerStudyType getStudyType() {
        return this.mStudyType;
    }

    public final byte[] getStudyData() {
        return this.mStudyData;
    }

}
