package com.sylarex.newthinker.been;

/**
 * Which on/off states of a switch's roads A to D are already used by a scene's conditions, as
 * triggers or as limits.
 */
public class Fb1ConditionAddDetial {
    public boolean aOn, aOff, bOn, bOff, cOn, cOff, dOn, dOff;
    public boolean isATriggerAdd, isBTriggerAdd, isCTriggerAdd, isDTriggerAdd;
    public boolean isALimitAdd, isBLimitAdd, isCLimitAdd, isDLimitAdd;
    public int socketTriggerAddNum;
}
