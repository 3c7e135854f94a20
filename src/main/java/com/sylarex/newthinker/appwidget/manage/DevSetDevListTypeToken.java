/*
 * Gson type token capturing List<WidgetDevInfo>, so a JSON array can be parsed with that element
 * type.
 */
package com.sylarex.newthinker.appwidget.manage;

import com.sylarex.newthinker.appwidget.bean.WidgetDevInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class DevSetDevListTypeToken  extends TypeToken<List<WidgetDevInfo>> {
    final WidgetDevSetActivity activity;

    DevSetDevListTypeToken(WidgetDevSetActivity activity) {
        this.activity = activity;
    }
}
