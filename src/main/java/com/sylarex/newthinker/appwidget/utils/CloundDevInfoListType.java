/*
 * Gson type token that captures List<CloundDevInfo>, for deserialising a device list.
 */
package com.sylarex.newthinker.appwidget.utils;

import com.sylarex.newthinker.appwidget.bean.CloundDevInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CloundDevInfoListType extends TypeToken<List<CloundDevInfo>> {}
