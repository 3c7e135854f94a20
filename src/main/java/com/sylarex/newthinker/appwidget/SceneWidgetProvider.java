package com.sylarex.newthinker.appwidget;

import com.sylarex.newthinker.appwidget.service.SceneCtrlService;

/**
 * Home-screen widget that runs the scenes chosen in WidgetSceneSetActivity. While one is placed,
 * WIDGET_SCENE_AVIRABLE is set and the app restarts SceneCtrlService when the scenes change.
 */
public class SceneWidgetProvider extends CtrlWidgetProvider {
    public SceneWidgetProvider() {
        super("WIDGET_SCENE_AVIRABLE", SceneCtrlService.class);
    }
}
