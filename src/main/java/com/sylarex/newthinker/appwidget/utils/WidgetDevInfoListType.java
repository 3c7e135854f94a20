/*
 * Gson type token that captures List<WidgetDevInfo>, for converting the widget's device list.
 */
package com.sylarex.newthinker.appwidget.utils;

import com.sylarex.newthinker.appwidget.bean.WidgetDevInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class WidgetDevInfoListType extends TypeToken<List<WidgetDevInfo>> {}
