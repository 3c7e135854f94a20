/*
 * Holds switch control settings: a rollback flag, a memory flag for each of channels A to D, and
 * the last on/off state of each channel. The constructor takes them in that order, and each getter
 * returns its field.
 */
package com.gl;

/** 子设备开关控制信息 */
public final class SwitchCtrlInfo {

    /** 是否开启回滚功能（开启后控制某路开关开关另一路开关关闭） */
    public boolean mRockBack;

    /**
     *        是否记忆某路开关最后的操作状态手动可以模拟这个操作
     *       例如：记忆A路开关后，AB只能A路开有效
     */
    public boolean mACtrl;

    /**
     * Same memory flag as mACtrl, for channel B.
     */
    public boolean mBCtrl;

    /**
     * Same memory flag as mACtrl, for channel C.
     */
    public boolean mCCtrl;

    /**
     * Same memory flag as mACtrl, for channel D.
     */
    public boolean mDCtrl;

    /** 某路开关的最后状态（false=0:关；true=0xFF:开） */
    public boolean mAOn;

    /**
     * Last state of channel B, with the same true-on, false-off meaning as mAOn.
     */
    public boolean mBOn;

    /**
     * Last state of channel C, with the same true-on, false-off meaning as mAOn.
     */
    public boolean mCOn;

    /**
     * Last state of channel D, with the same true-on, false-off meaning as mAOn.
     */
    public boolean mDOn;


    /**
     * All nine arguments are booleans, so an argument out of order still compiles. Keep the order
     * rollback, A to D memory flags, then A to D states.
     */
    public SwitchCtrlInfo(boolean rockBack,
            boolean aCtrl,
            boolean bCtrl,
            boolean cCtrl,
            boolean dCtrl,
            boolean aOn,
            boolean bOn,
            boolean cOn,
            boolean dOn) {
        this.mRockBack = rockBack;

        this.mACtrl = aCtrl;

        this.mBCtrl = bCtrl;

        this.mCCtrl = cCtrl;

        this.mDCtrl = dCtrl;

        this.mAOn = aOn;

        this.mBOn = bOn;

        this.mCOn = cOn;

        this.mDOn = dOn;
    }

    public final boolean getRockBack() {
        return mRockBack;
    }

    public final boolean getACtrl() {
        return mACtrl;
    }

    public final boolean getBCtrl() {
        return mBCtrl;
    }

    public final boolean getCCtrl() {
        return mCCtrl;
    }

    public final boolean getDCtrl() {
        return mDCtrl;
    }

    public final boolean getAOn() {
        return mAOn;
    }

    public final boolean getBOn() {
        return mBOn;
    }

    public final boolean getCOn() {
        return mCOn;
    }

    public final boolean getDOn() {
        return mDOn;
    }
}
