/*
 * Binds mode rows to the jdplay_list_item_select layout. Each row shows the map's "value" text,
 * and the right-hand indicator is selected only on the row whose "key" equals the activity's
 * currentMode.
 */
package com.sylarex.newthinker.jdplay;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;
import java.util.Map;

final class ModeListAdapter extends CommonAdapter<Map<String, String>> {
    final JdPlaySettingModeActivity activity;

    ModeListAdapter(JdPlaySettingModeActivity jdPlaySettingModeActivity, Context context, List list) {
        super(context, R.layout.jdplay_list_item_select, list);
        this.activity = jdPlaySettingModeActivity;
    }

    @Override
    public final void convert(ViewHolder viewHolder, Map<String, String> map, int i) {
        String str = map.get("key");
        viewHolder.setText(R.id.name, map.get("value"));
        // Each map needs a non-null "key". A null currentMode leaves every row unselected.
        if (str.equals(activity.currentMode)) {
            // Both branches set the selection explicitly, because recycled row views would
            // otherwise keep their old state.
            viewHolder.getView(R.id.right).setSelected(true);
        } else {
            viewHolder.getView(R.id.right).setSelected(false);
        }
    }
}
