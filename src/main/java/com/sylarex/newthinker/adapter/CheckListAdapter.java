/*
 * Base for lists whose rows toggle a check box. The check state is kept in a SparseBooleanArray
 * keyed by position and is read only when a row is bound. A tap flips the visible box and passes
 * the new state to onCheck. The array is not written here, so whoever owns it must keep it
 * current.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

/**
 * Rows with a check box, checked by position: a tap toggles a row's check and reports it.
 */
public abstract class CheckListAdapter<T> extends CommonAdapter<T> {
    private SparseBooleanArray checkedArray = new SparseBooleanArray();

    CheckListAdapter(Context context, List<T> datas) {
        super(context, R.layout.foundation_list_item, datas);
    }

    /**
     * The array is kept by reference, so the caller's later edits show at the next bind.
     */
    public void setCheckedArray(SparseBooleanArray checkedArray) {
        this.checkedArray = checkedArray;
    }

    /** Fills the row's icon and name. */
    abstract void bind(ViewHolder holder, T item);

    abstract void onCheck(int position, boolean isChecked);

    @Override
    public void convert(ViewHolder holder, T item, final int position) {
        bind(holder, item);
        holder.setText(R.id.item_value, "");
        final CheckBox check = holder.getView(R.id.item_check);
        // Positions that are missing from the array read as unchecked.
        check.setChecked(checkedArray.get(position, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check.setChecked(!check.isChecked());
                onCheck(position, check.isChecked());
            }
        });
    }
}
