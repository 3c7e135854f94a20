package com.sylarex.newthinker.ykbmini;

import android.support.v7.widget.SearchView;

final class YKBChooseActionDevSearchListener implements SearchView.c {

    final YKBChooseActionDevListAty activity;

    YKBChooseActionDevSearchListener(YKBChooseActionDevListAty activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(String s) {
        activity.adapter.getFilter().filter(s.toLowerCase());
        return false;
    }
}
