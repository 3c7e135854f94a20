/*
 * Binds scenes into CheckListAdapter rows by name. Each tap's position and new check state are
 * forwarded to the listener given at construction.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.view.View;

import com.gl.MacroInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

/**
 * Scenes to put on the home screen's quick bar: a tap toggles a row's check and tells the
 * listener.
 */
public class ChooseSceneListAdapter extends CheckListAdapter<MacroInfo> {

    public interface OnItemClickListener {
        void onItemCheck(int position, boolean isChecked);
    }

    private final OnItemClickListener listener;

    public ChooseSceneListAdapter(Context context, List<MacroInfo> macros, OnItemClickListener listener) {
        super(context, macros);
        this.listener = listener;
    }

    @Override
    void bind(ViewHolder holder, MacroInfo macro) {
        // Scenes have no icon, so the icon slot is hidden.
        holder.getView(R.id.item_icon).setVisibility(View.GONE);
        holder.setText(R.id.item_name, macro.mName);
    }

    @Override
    void onCheck(int position, boolean isChecked) {
        listener.onItemCheck(position, isChecked);
    }
}
