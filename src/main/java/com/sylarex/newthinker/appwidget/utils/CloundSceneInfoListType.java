/*
 * Gson type token that captures List<CloundSceneInfo>, so a scene list can be deserialised.
 */
package com.sylarex.newthinker.appwidget.utils;

import com.sylarex.newthinker.appwidget.bean.CloundSceneInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CloundSceneInfoListType extends TypeToken<List<CloundSceneInfo>> {}
