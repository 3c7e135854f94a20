package com.sylarex.newthinker.widget.progress;

/**
 * Settings of a ProgressTool: whether the waiting dialog shows a spinner, how long it may wait
 * (0 for as long as needed), how long tips stay (long and short), and the text shown on a
 * timeout.
 */
public class ProgressToolOption {
    public boolean showImage = true;
    public int waittingTimeout;
    public int longTimeout = 1600;
    public int shortTimeout = 1000;
    public String timeoutText;
}
