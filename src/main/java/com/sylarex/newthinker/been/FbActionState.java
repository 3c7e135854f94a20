package com.sylarex.newthinker.been;

/**
 * A road of a switch in an action: icon, name, whether the action controls it and turns it on.
 */
public class FbActionState {
    public int drawable;
    public String name;
    public boolean isCtr;
    public boolean isOn;

    public FbActionState(int drawable, String name, boolean isCtr, boolean isOn) {
        this.drawable = drawable;
        this.name = name;
        this.isCtr = isCtr;
        this.isOn = isOn;
    }
}
