/*
 * Captures the same List<WidgetDevInfo> type as WidgetDevInfoListType, but as a separate class.
 */
package com.sylarex.newthinker.appwidget.utils;

import com.sylarex.newthinker.appwidget.bean.WidgetDevInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class WidgetDevInfoListTypeCopy extends TypeToken<List<WidgetDevInfo>> {}
