/*
 * Gson type token that captures List<CloundSceneInfo>, so the element type is still known at
 * runtime, and it keeps a reference to the service.
 */
package com.sylarex.newthinker.appwidget.service;

import com.sylarex.newthinker.appwidget.bean.CloundSceneInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class SceneListTypeToken extends TypeToken<List<CloundSceneInfo>> {
    final SceneCtrlService service;

    SceneListTypeToken(SceneCtrlService service) {
        this.service = service;

    }
}
