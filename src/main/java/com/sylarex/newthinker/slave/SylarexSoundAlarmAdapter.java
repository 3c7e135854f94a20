/*
 * Binds the sound-alarm device list on SylarexSoundAlarmAty. Each DeviceInfo row shows its name
 * and one fixed icon, with no choice by subtype, using the same home_member_item layout as
 * Fb1MemberAdapter.
 */
package com.sylarex.newthinker.slave;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.DeviceInfo;

import java.util.List;

final class SylarexSoundAlarmAdapter extends CommonAdapter {
    final SylarexSoundAlarmAty activity;

    SylarexSoundAlarmAdapter(SylarexSoundAlarmAty activity, Context context, List items) {
        super(context, R.layout.home_member_item, items);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {
        DeviceInfo deviceInfo = (DeviceInfo) item;
        // The icon is set on every bind, so a reused row view always shows this drawable.
        holder.setBackgroundRes(R.id.member_photo, R.drawable.homepage_shengguangbaojingqi_normal);
        holder.setText(R.id.mamber_name, deviceInfo.mName);
    }
}
