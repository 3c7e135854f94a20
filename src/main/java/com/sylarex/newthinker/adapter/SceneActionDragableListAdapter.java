/*
 * Lists a scene's actions, then one extra row for adding an action, so the adapter counts one row
 * more than its data. Each action row gets its icon and texts from DeviceUtils and SceneUtils.
 * Clicks on the action, delay and delete views, and long presses on the row, go to one listener
 * with the row's position. The add row has its own layout and is bound here directly, never
 * through convert.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.MarcoActionInfo;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.SceneUtils;

import java.util.List;

/**
 * The actions of a scene, in order, each with its device, what it does and its delay, and a row
 * after them for adding one. The action, delay and delete parts of a row report their clicks,
 * and a long press starts dragging.
 */
public class SceneActionDragableListAdapter extends CommonAdapter<MarcoActionInfo> {

    public interface OnItemClickedListener {
        void onInnerItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

    /**
     * View type of the trailing add row; action rows use type 0.
     */
    private static final int TYPE_ADD = 1;
    private OnItemClickedListener listener;

    public SceneActionDragableListAdapter(Context context, List<MarcoActionInfo> actions) {
        super(context, R.layout.scene_action_drag_item, actions);
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra row is the add row; with an empty list it is the only row.
        return mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The add row sits at index mDatas.size(); for three actions, positions 0 to 2 are actions
        // and position 3 is the add row.
        return position == mDatas.size() ? TYPE_ADD : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The add row reuses the plain list layout, and action rows use the drag layout given to
        // the constructor.
        return ViewHolder.createViewHolder(mContext, parent,
                viewType == TYPE_ADD ? R.layout.foundation_list_item : mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The add row has no element in mDatas, so it is filled here and never reaches convert.
        if (position == mDatas.size()) {
            holder.setImageResource(R.id.item_icon, R.drawable.add_icon);
            holder.setText(R.id.item_name, R.string.text_add);
            holder.setText(R.id.item_value, "");
            holder.getView(R.id.item_check).setVisibility(View.GONE);
            return;
        }
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public void convert(ViewHolder holder, MarcoActionInfo action, final int position) {
        // Actions without a device get an empty icon, so a recycled row does not keep a previous
        // action's icon.
        if (action.deviceInfo != null) {
            holder.setImageDrawable(R.id.item_icon, DeviceUtils.buildDeviceDrawableState(mContext, action.deviceInfo).devIcon);
        } else {
            holder.setImageDrawable(R.id.item_icon, null);
        }
        holder.setText(R.id.item_name, SceneUtils.getActionName(mContext, action));
        holder.setText(R.id.item_value, SceneUtils.getActionValue(mContext, action));
        holder.setText(R.id.text_delay, SceneUtils.getDelayText(action, mContext));
        // One listener serves all three inner views; the receiver tells them apart by the clicked
        // view v.
        View.OnClickListener inner = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInnerItemClick(v, position);
                }
            }
        };
        holder.getView(R.id.action_layout).setOnClickListener(inner);
        holder.getView(R.id.delay_layout).setOnClickListener(inner);
        holder.getView(R.id.btn_del).setOnClickListener(inner);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(v, position);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }
}
