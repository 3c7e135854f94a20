package com.sylarex.newthinker.been;

/**
 * A brand of the IR library: its names and its models, separated by ",".
 */
public class IRLibBrandData {
    public String brandName;
    public String brandEName;
    public String modeList;
}
