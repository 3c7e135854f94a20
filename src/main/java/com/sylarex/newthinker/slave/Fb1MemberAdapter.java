/*
 * Binds DeviceInfo rows for the Fb1 device list. Each row gets its name and a default icon, and
 * the icon is replaced when roomHandle maps the row's mSubType to a known slave type. The plain
 * and neutral variants of one channel count share one icon, and the two IO module types share
 * another.
 */
package com.sylarex.newthinker.slave;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.DeviceInfo;

import java.util.List;

/**
 * Row adapter for the device list of Fb1ListAty. It shares the home_member_item layout with
 * SylarexSoundAlarmAdapter, and picks each row's icon from the device subtype.
 */
final class Fb1MemberAdapter extends CommonAdapter {
    final Fb1ListAty activity;
    Fb1MemberAdapter(Fb1ListAty activity, Context context, List items) {
        super(context, R.layout.home_member_item, items);
        this.activity = activity;
    }

    @Override

    public final void convert(ViewHolder holder, Object item, int position) {
        DeviceInfo fb2 = (DeviceInfo) item;
        // The default is set before the switch, so subtypes that fall to the default case still
        // get an icon, and a reused row view does not keep an earlier row's icon.
        holder.setBackgroundRes(R.id.member_photo, R.drawable.homepage_shengguangbaojingqi_normal);
        holder.setText(R.id.mamber_name, fb2.mName);
        // The one-, two- and three-channel FB1 types get the drawables suffixed a, ab and abc.
        switch (GlobalData.soLib.roomHandle.getSlaveType(fb2.mSubType)) {
            case FB1_1:
            case FB1_NEUTRAL_1:
                holder.setBackgroundRes(R.id.member_photo, R.drawable.homepage_fb2_a_normal);
                break;
            case FB1_2:
            case FB1_NEUTRAL_2:
                holder.setBackgroundRes(R.id.member_photo, R.drawable.homepage_fb2_ab_normal);
                break;
            case FB1_3:
            case FB1_NEUTRAL_3:
                holder.setBackgroundRes(R.id.member_photo, R.drawable.homepage_fb2_abc_normal);
                break;
            case IO_MODULA:
            case IO_MODULA_NEUTRAL:
                holder.setBackgroundRes(R.id.member_photo, R.drawable.homepage_io_1234_normal);
                break;
            default:
                break;
        }
    }
}
