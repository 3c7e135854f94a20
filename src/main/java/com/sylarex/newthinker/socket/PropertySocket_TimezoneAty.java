/*
 * Shows one row per constant of the time zone enum, labelled "GMT" plus the offset from
 * getTimezoneText, in a vertical recycler list. Taps are passed to
 * PropertySocketTimezoneItemClickListener, which is built with this activity.
 */
package com.sylarex.newthinker.socket;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.TopGetSocketTimeZoneTypeEnum;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The socket's time zones, GMT-11 to GMT+12; a tapped zone is set on the socket in
 * GlobalData.editHost.
 */
public class PropertySocket_TimezoneAty extends BaseActivity {

    /** "-11:00" … "+0:00" … "+12:00" for the zone of this ordinal. */
    static String getTimezoneText(int ordinal) {
        // The offset is the distance from GMT_0's ordinal. For example, with GMT_0 at ordinal 11,
        // ordinal 0 gives -11 and ordinal 23 gives +12.
        int hours = ordinal - TopGetSocketTimeZoneTypeEnum.GMT_0.ordinal();
        // Zero takes the "+" branch, so GMT_0 shows "+0:00". Math.abs drops the minus, since the
        // prefix already carries the sign.
        return (hours < 0 ? "-" : "+") + Math.abs(hours) + ":00";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socket_choose);
        initView();
    }

    @Override
    public void initView() {
        List<String> zones = new ArrayList<>();
        for (TopGetSocketTimeZoneTypeEnum zone : TopGetSocketTimeZoneTypeEnum.values()) {
            // Labels are added in values() order, so each row's position equals its zone's
            // ordinal.
            zones.add("GMT" + getTimezoneText(zone.ordinal()));
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new CommonAdapter<String>(context, R.layout.item_socket_choose, zones) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.item_name, item);
            }
        });
        list.addOnItemTouchListener(new RecyclerItemTouchListener(context, list, new PropertySocketTimezoneItemClickListener(this)));
        // The list always holds one row per zone, so the layout's empty-state text is hidden.
        findViewById(R.id.empty_tv).setVisibility(android.view.View.GONE);
    }
}
