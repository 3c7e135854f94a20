/*
 * Shows each item of a widget list with the icon and name that the subclass gives for it, and
 * hides the state icon. A tap or long press passes the row's current adapter position to the
 * listener.
 */
package com.sylarex.newthinker.appwidget.adapter;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

/**
 * Grid of the items added to a widget, each an icon and a name; a tap or a long press reports the
 * item's position.
 */
public abstract class WidgetGridAdapter<T> extends CommonAdapter<T> {
    private final ItemListener listener;

    WidgetGridAdapter(Context context, List<T> datas, ItemListener listener) {
        super(context, R.layout.item_widget_manage_view, datas);
        this.listener = listener;
    }

    abstract int icon(T item);

    abstract String name(T item);

    @Override
    public void convert(final ViewHolder holder, T item, int position) {
        holder.setImageResource(R.id.icon, icon(item));
        holder.setText(R.id.name, name(item));
        holder.getView(R.id.state_icon).setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows rows moved since binding;
                // RecyclerView gives -1 if the row has no position then, and the listener gets
                // that value.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(holder.getAdapterPosition());
                // Consuming the long press stops a click from following it.
                return true;
            }
        });
    }

    public interface ItemListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
