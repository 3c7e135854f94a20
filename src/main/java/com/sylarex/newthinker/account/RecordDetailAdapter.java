/*
 * Binds each RecordInfo to an item_record_detail row, putting its message in msgTv and its time,
 * formatted by TimeUtils.formatTimestamp, in timeTv.
 */
package com.sylarex.newthinker.account;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.utils.TimeUtils;
import com.gl.RecordInfo;

import java.util.List;

final class RecordDetailAdapter extends CommonAdapter<RecordInfo> {
    final RecordActivity2 activity;

    RecordDetailAdapter(RecordActivity2 activity, Context context, List<RecordInfo> datas) {
        super(context, R.layout.item_record_detail, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, RecordInfo info, int position) {
        holder.setText(R.id.msgTv, info.mMessage);
        // mTime is passed to the formatter as its decimal string, so a value of 12345 becomes
        // "12345".
        holder.setText(R.id.timeTv, TimeUtils.formatTimestamp(String.valueOf(info.mTime)));
    }
}
