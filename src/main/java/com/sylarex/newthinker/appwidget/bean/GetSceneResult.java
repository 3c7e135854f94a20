package com.sylarex.newthinker.appwidget.bean;

import java.util.List;

/**
 * Reply of getMacroRequest; center_id is empty when the home has no control centre.
 */
public class GetSceneResult {
    public String center_id;
    public List<CloundSceneInfo> macros;
}
