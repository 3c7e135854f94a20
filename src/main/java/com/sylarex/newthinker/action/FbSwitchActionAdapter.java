/*
 * Shows the switch action screen's string items in the shared list row layout, hiding each row's
 * selection marker so rows display only their names.
 */
package com.sylarex.newthinker.action;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class FbSwitchActionAdapter extends CommonAdapter {
    final FbSwitchActionAty activity;

    FbSwitchActionAdapter(FbSwitchActionAty activity, Context context, List list) {
        super(context, R.layout.home_edit_list_item, list);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder gHolder, Object item, int position) {
        // Items must be strings, because the cast throws otherwise.
        gHolder.setText(R.id.item_name, ((String) item));
        gHolder.getView(R.id.item_slected).setVisibility(View.GONE);
    }
}
