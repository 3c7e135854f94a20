/*
 * Turns AddDevType constants into case numbers for switch dispatch. The table is indexed by
 * ordinal and filled once when the class initializes: Switch is 1, FbSocket 2, IOModel 3,
 * FbCurtain 4, ACPanel 5 and RegulateSwitch 6.
 */
package com.sylarex.newthinker.addslave;

import com.sylarex.newthinker.enumdata.AddDevType;

final class AddDevTypeSwitchMap {
    /**
     * Sized to the enum's length at run time, so every ordinal is a valid index. Any constant not
     * listed reads 0.
     */
    static final int[] $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType = new int[AddDevType.values().length];

    static {
        try {
            // Each assignment has its own try, so a constant that is missing at run time only
            // leaves its own slot at 0 and class initialization still completes.
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.Switch.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.FbSocket.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.IOModel.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.FbCurtain.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.ACPanel.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sylarex$newthinker$enumdata$AddDevType[AddDevType.RegulateSwitch.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
