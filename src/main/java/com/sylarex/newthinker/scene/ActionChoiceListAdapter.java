/*
 * Adapter that fills each home_edit_list_item row with a plain string name and hides the row's
 * selection marker, so the list shows names only and never a checked state.
 */
package com.sylarex.newthinker.scene;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

/**
 * 只显示名称的列表adapter.
 */
final class ActionChoiceListAdapter extends CommonAdapter {

    final SceneActionListActivity activity;

    ActionChoiceListAdapter(SceneActionListActivity sceneactionlistactivity, Context context, List list) {
        super(context, R.layout.home_edit_list_item, list);
        activity = sceneactionlistactivity;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {
        // Each item is cast directly to String, so the list passed in must hold only strings or
        // binding throws ClassCastException.
        holder.setText(R.id.item_name, (String) item);
        holder.getView(R.id.item_slected).setVisibility(View.GONE);
    }
}
