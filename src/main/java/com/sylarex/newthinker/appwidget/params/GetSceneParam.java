/*
 * Holds the method, seq and home_id that Gson writes for getMacroRequest.
 */
package com.sylarex.newthinker.appwidget.params;

/**
 * Request of getMacroRequest.
 */
public class GetSceneParam {
    public String method;
    public String seq;
    public String home_id;
}
