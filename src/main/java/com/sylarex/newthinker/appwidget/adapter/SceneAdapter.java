package com.sylarex.newthinker.appwidget.adapter;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.appwidget.bean.CloundSceneInfo;
import com.sylarex.newthinker.appwidget.utils.WidgetUtil;

import java.util.List;

/**
 * Grid of the scenes added to the widget; a tap or a long press reports the item's position.
 */
public class SceneAdapter extends CommonAdapter<CloundSceneInfo> {
    private final SceneItemListener listener;

    public SceneAdapter(Context context, List<CloundSceneInfo> datas, SceneItemListener listener) {
        super(context, R.layout.item_widget_manage_view, datas);
        this.listener = listener;
    }

    @Override
    public void convert(final ViewHolder holder, CloundSceneInfo item, int position) {
        holder.setImageResource(R.id.icon, WidgetUtil.getSceneIcon(item));
        holder.setText(R.id.name, item.name);
        holder.getView(R.id.state_icon).setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(holder.getAdapterPosition());
                return false;
            }
        });
    }

    public interface SceneItemListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
