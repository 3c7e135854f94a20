/*
 * Adds macro_id to the common fields to pick which scene of the home runs.
 */
package com.sylarex.newthinker.appwidget.params;

/**
 * Request of ctrlMacroRequest.
 */
public class SceneCtrlParam {
    public String method;
    public String seq;
    public String home_id;
    public int macro_id;
}
