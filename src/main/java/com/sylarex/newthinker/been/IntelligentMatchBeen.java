/*
 * Holds one matched IR library format as five strings. Four of them, match, fid, formatName and
 * formatString, each have a plain getter and setter.
 */
package com.sylarex.newthinker.been;

/**
 * A code format of the IR library that matched the learned code.
 */
public class IntelligentMatchBeen {
    private String match;
    private String fid;
    private String formatName;
    private String formatString;
    private String c3rv;

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFormatName() {
        return formatName;
    }

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public String getFormatString() {
        return formatString;
    }

    public void setFormatString(String formatString) {
        this.formatString = formatString;
    }

    /**
     * c3rv is written only through this setter; the class has no getter for it.
     */
    public void setC3rv(String c3rv) {
        this.c3rv = c3rv;
    }
}
