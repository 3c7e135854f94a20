/*
 * Builds, once, when the class is first used, a table from each TopGetTimeZoneTypeEnum constant's
 * ordinal to a fixed case number from 1 to 83, so a switch can branch on these numbers instead of
 * on ordinals. The single static array is filled by a static block that writes every constant
 * inside its own try. A constant absent from the enum then only leaves its slot empty without
 * stopping the rest, and slots never written stay zero.
 */
package com.sylarex.newthinker.devinfo;

import com.sylarex.newthinker.data.TopGetTimeZoneTypeEnum;

/**
 * 时区类型转换映射类
 *
 */
final class TimeZoneTypeSwitchMap {
    /**
     * Sized by values().length, so there is exactly one slot per constant the enum has when this
     * class loads. Ordinals are read at load time, so reordering the enum does not change a
     * constant's case number. If the enum cannot be loaded, values() fails here, outside any try,
     * and that error is not caught.
     */
    static final int[] $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum = new int[TopGetTimeZoneTypeEnum.values().length];

    static {
        // Referencing a constant the enum no longer declares throws NoSuchFieldError on this line;
        // catching it leaves that slot at zero and moves on to the next entry instead of failing
        // class initialization.
        try {
            // Case numbers follow the order of lines in this block, not the enum's declaration
            // order: if KLT's ordinal were 40, slot 40 would hold 1.
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.KLT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Each entry takes the previous number plus one, NZDT taking 2, so the labels form the
            // unbroken range 1..83, which a switch can map onto consecutive branches.
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.NZDT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.IDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.NZST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.NZT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // A number here only has meaning together with the switch that tests it: that code
            // takes 6 to mean AESST, so changing a number here without changing the matching test
            // sends the constant to another branch.
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.AESST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.ACSST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.CADT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.SADT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.EAST.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.GST.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.LIGT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.CAST.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.SAST.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.AWSST.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.JST.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            // ordinal() is zero-based and never exceeds values().length - 1, so every index
            // written in this block lies inside the array.
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.KST.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            // A constant the enum declares but this block never names keeps the int default 0,
            // which matches no case number here and so reaches a switch's default branch.
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.MT.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.AWST.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.CCT.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.WST.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.JT.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.ALMST.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.CXT.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.MMT.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.ALMT.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            // IST2 and IST (41 below) are separate constants with separate ordinals, so they fill
            // different slots with different numbers, 27 and 41.
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.IST2.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            // Worked lookup: reading the array at IOT.ordinal() yields 28, and a switch over that
            // value takes the branch labelled 28.
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.IOT.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.MVT.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.TFT.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.AFT.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.MUT.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.RET.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.SCT.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.IT.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.BT.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            // Each constant is named on exactly one line of this block, so each slot is written at
            // most once and no later line overwrites an earlier number.
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.EETDST.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.CETDST.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.EET.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.FWT.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.IST.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.MEST.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.METDST.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.SST.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.BST.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.CET.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.DNT.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.FST.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.MET.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.MEWT.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.MEZ.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.NOR.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.SWT.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.WETDST.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.UST.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            // GMT gets 56 purely from its position in this list; the number is not derived from
            // any property of the constant.
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.GMT.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.WET.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.WAT.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.FNST.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.FNT.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.BRST.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.NDT.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            // If ADT were missing from the enum, only this try would throw and be caught; the next
            // entry still writes 64 into BRT's slot.
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.ADT.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.BRT.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.NFT.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.AST.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.ACST.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.EDT.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.ACT.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.CDT.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.EST.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            // All of these writes run during class initialization, which the JVM performs once and
            // under a lock, so every thread that uses the class sees the array already filled.
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.CST.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.MDT.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.MST.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.PDT.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.PST.ordinal()] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.YDT.ordinal()] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.HDT.ordinal()] = 78;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.YST.ordinal()] = 79;
        } catch (NoSuchFieldError e) {}
        try {
            // Slots are written in the order of these lines rather than in ascending index order;
            // that has no effect, because nothing reads the array before the static block
            // completes.
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.AHST.ordinal()] = 80;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.CAT.ordinal()] = 81;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.NT.ordinal()] = 82;
        } catch (NoSuchFieldError e) {}
        try {
            // IDLW closes the block with 83, the largest case number, which also equals the number
            // of entries, one per named constant.
            $SwitchMap$com$sylarex$newthinker$data$TopGetTimeZoneTypeEnum[TopGetTimeZoneTypeEnum.IDLW.ordinal()] = 83;
        } catch (NoSuchFieldError e) {}
    }
}
