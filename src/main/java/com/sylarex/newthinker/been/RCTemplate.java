package com.sylarex.newthinker.been;

/**
 * Head of an IR code template: format, rules, key file and key sequence.
 */
public class RCTemplate {
    public String model;
    public String rules;
    public int file;
    public int squency;
}
