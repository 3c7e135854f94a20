/*
 * Maps only the SoundAlarm ordinal to case 1 and leaves every other AddDevType slot at 0. A
 * NoSuchFieldError while filling the table is ignored, so initialization still succeeds.
 */
package com.sylarex.newthinker.addslave;

import com.sylarex.newthinker.enumdata.AddDevType;

final class AddSoundAlarmTypeSwitchMap {
    static final int[] $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType = new int[AddDevType.values().length];

    static {
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.SoundAlarm.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
