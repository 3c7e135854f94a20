/*
 * Binds history records to rows of the item_history_msg layout, each showing a formatted time and
 * the message text.
 */
package com.sylarex.newthinker.fragment;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.utils.TimeUtils;
import com.gl.RecordInfo;

import java.util.List;

final class HomeHistoryAdapter extends CommonAdapter<RecordInfo> {
    final HomeFragment fragment;
    HomeHistoryAdapter(HomeFragment homeFragment, Context context, List<RecordInfo> datas) {
        super(context, R.layout.item_history_msg, datas);
    fragment = homeFragment;
    }

    @Override
    public final void convert(ViewHolder holder, RecordInfo item, int pos) {
        // mTime is converted with String.valueOf because formatTime is called with a string, so
        // its digits are passed as text.
        holder.setText(R.id.text_msg_time, TimeUtils.formatTime(String.valueOf(item.mTime)));
        holder.setText(R.id.text_msg_content, item.mMessage);
    }
}
