package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;

import com.gl.MacroInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

/**
 * Scenes to put on the home screen's quick bar: a tap toggles a row's check and tells the
 * listener.
 */
public class ChooseSceneListAdapter extends CommonAdapter<MacroInfo> {

    public interface OnItemClickListener {
        void onItemCheck(int position, boolean isChecked);
    }

    private final OnItemClickListener listener;
    private SparseBooleanArray checkedArray = new SparseBooleanArray();

    public ChooseSceneListAdapter(Context context, List<MacroInfo> macros, OnItemClickListener listener) {
        super(context, R.layout.foundation_list_item, macros);
        this.listener = listener;
    }

    public void setCheckedArray(SparseBooleanArray checkedArray) {
        this.checkedArray = checkedArray;
    }

    @Override
    public void convert(ViewHolder holder, MacroInfo macro, final int position) {
        holder.getView(R.id.item_icon).setVisibility(View.GONE);
        holder.setText(R.id.item_name, macro.mName);
        holder.setText(R.id.item_value, "");
        final CheckBox check = holder.getView(R.id.item_check);
        check.setChecked(checkedArray.get(position, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check.setChecked(!check.isChecked());
                listener.onItemCheck(position, check.isChecked());
            }
        });
    }
}
