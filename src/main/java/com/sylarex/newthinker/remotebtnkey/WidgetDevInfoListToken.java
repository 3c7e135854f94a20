/*
 * Gson type token for a list of WidgetDevInfo, so Gson can read and write that generic type
 * despite erasure.
 */
package com.sylarex.newthinker.remotebtnkey;

import com.sylarex.newthinker.appwidget.bean.WidgetDevInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class WidgetDevInfoListToken extends TypeToken<List<WidgetDevInfo>>
{
    final AddCustomKeyAty activity;

    WidgetDevInfoListToken(AddCustomKeyAty activity)
    {
        this.activity = activity;
    }
}
