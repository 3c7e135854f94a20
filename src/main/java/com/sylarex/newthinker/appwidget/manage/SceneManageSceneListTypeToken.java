/*
 * Gson type token capturing List<CloundSceneInfo>, so a JSON array can be parsed with that element
 * type.
 */
package com.sylarex.newthinker.appwidget.manage;

import com.sylarex.newthinker.appwidget.bean.CloundSceneInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class SceneManageSceneListTypeToken extends TypeToken<List<CloundSceneInfo>> {
    final WidgetManageActivity activity;

    SceneManageSceneListTypeToken(WidgetManageActivity activity) {
        this.activity = activity;
    }
}
