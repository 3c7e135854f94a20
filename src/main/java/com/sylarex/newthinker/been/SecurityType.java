package com.sylarex.newthinker.been;

/**
 * A security mode to choose: icon and title resources, and whether it is chosen.
 */
public class SecurityType {
    public int drawable;
    public int name;
    public boolean isChoose;
}
