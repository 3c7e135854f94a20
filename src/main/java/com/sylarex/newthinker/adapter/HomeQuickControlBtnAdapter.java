/*
 * RecyclerView adapter for the home quick-control grid: one button per ControlBtnInfo, followed by
 * a single trailing add button. getItemCount reports one more than the list size, and
 * getItemViewType marks every position past the list as the add type. onCreateViewHolder inflates
 * the same item layout for both types but wraps it in SceneViewHolder or AddViewHolder, and
 * onBindViewHolder branches on that holder class. Device and scene buttons fall back to a
 * placeholder name and icon when their referenced info is null. Long-clicks on list buttons reach
 * the listener given to setOnLongClickListener, which must be set before any long-click.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.ControlBtnInfo;
import com.sylarex.newthinker.utils.DeviceUtils;

import java.util.List;

public class HomeQuickControlBtnAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "HomeQuickControlBtnAdap";
    private OnLongClickListener listener;
    private Context context;
    private List<ControlBtnInfo> quickInfos;
    private int size = 15;
    public static final int ITEM_TYPE_NORMAL = 1;
    public static final int ITEM_TYPE_ADD = 2;
    /**
     * Scene icons indexed by macroInfo.mIcon; there are 29 entries, so valid indices are 0 to 28,
     * e.g. mIcon 28 gives scene_zidingyi_nor.
     */
    private int[] typeImg = { R.drawable.scene_gohome,
            R.drawable.scene_leavehome, R.drawable.scene_getup,
            R.drawable.scene_sleep, R.drawable.scene_eat, R.drawable.scene_work,
            R.drawable.scene_sports, R.drawable.scene_film,
            R.drawable.scene_music, R.drawable.scene_visitor,
            R.drawable.scene_reading, R.drawable.scene_shading,
            R.drawable.scene_relax, R.drawable.scene_recreation,
            R.drawable.scene_meeting, R.drawable.scene_purift,
            R.drawable.scene_arefaction, R.drawable.scene_humidification,
            R.drawable.scene_cool, R.drawable.scene_heat,
            R.drawable.scene_wind, R.drawable.scene_clean,
            R.drawable.scene_lightoff, R.drawable.scene_lighton,
            R.drawable.scene_kaimenkaideng_nor,
            R.drawable.scene_renlaikaideng_nor,
            R.drawable.scene_renzouguandeng_nor,
            R.drawable.scene_kaimenkaikongtiao_nor,
            R.drawable.scene_zidingyi_nor };
    /**
     * Controls only the add button's container; starts shown.
     */
    private boolean isVisibile = true;

    public HomeQuickControlBtnAdapter(Context context,
                                      List<ControlBtnInfo> quickInfos) {
        this.context = context;
        this.quickInfos = quickInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types use home_quick_control_item; only the holder class differs, which is what
        // onBindViewHolder later tests.
        if (viewType == ITEM_TYPE_NORMAL) {
            return new SceneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_quick_control_item,
                    parent, false));
        }
        return new AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_quick_control_item,
                parent, false));
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 entries, positions 0 to 2 are normal and position 3 is the add button,
        // matching getItemCount of 4.
        if (position < quickInfos.size()) {
            return ITEM_TYPE_NORMAL;
        }
        return ITEM_TYPE_ADD;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class, not on getItemViewType, so the two checks must stay
        // consistent with onCreateViewHolder.
        if (holder instanceof SceneViewHolder) {
            ControlBtnInfo btnInfo = quickInfos.get(position);
            SceneViewHolder viewHolder = (SceneViewHolder) holder;
            viewHolder.tag = 1;
            // Types other than DEVICE and MACRO leave icon and name as they were on this holder.
            switch (btnInfo.quickInfo.mType) {
                case DEVICE:
                    if (btnInfo.deviceInfo != null) {
                        viewHolder.remoteName.setText(btnInfo.deviceInfo.mName);
                        // The device icon comes from DeviceUtils.buildDeviceDrawableState, which
                        // works out the drawable from the device info rather than from a fixed
                        // table.
                        Drawable icon = DeviceUtils.buildDeviceDrawableState(context, btnInfo.deviceInfo).devIcon;
                        viewHolder.itemIcon.setImageDrawable(icon);
                    } else {
                        //设备不存在
                        viewHolder.remoteName.setText(R.string.text_had_del_decive);
                        // A null deviceInfo means the button still points at a device that no
                        // longer exists; a fixed offline icon and the deleted-device text are
                        // shown.
                        viewHolder.itemIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.homepage_zhendongchuangan_offline));
                    }
                    break;
                case MACRO:
                    if (btnInfo.macroInfo != null) {
                        viewHolder.remoteName.setText(btnInfo.macroInfo.mName);
                        Log.e(TAG, "onBindViewHolder: btnInfo.macroInfo.mName = " + btnInfo.macroInfo.mName);
                        // An mIcon at or beyond the table length, e.g. 29, falls back to
                        // typeImg[0] instead of indexing past the array.
                        if (btnInfo.macroInfo.mIcon < typeImg.length) {
                            viewHolder.itemIcon.setImageDrawable(context.getResources().getDrawable(typeImg[btnInfo.macroInfo.mIcon]));
                        } else {
                            viewHolder.itemIcon.setImageDrawable(context.getResources().getDrawable(typeImg[0]));
                        }
                    } else {
                        // 场景不存在
                        viewHolder.remoteName.setText(R.string.text_had_del_scene);
                        // A missing scene also uses typeImg[0], with the deleted-scene text.
                        viewHolder.itemIcon.setImageDrawable(context.getResources().getDrawable(typeImg[0]));
                    }
                    break;
                default:
                    break;
            }
        }
        if (holder instanceof AddViewHolder){
            AddViewHolder viewHolder = (AddViewHolder) holder;
            viewHolder.itemIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.add_icon));
            viewHolder.tag = 2;
            viewHolder.remoteName.setText(R.string.text_add);
            // INVISIBLE keeps the add cell's space in the grid, so the other buttons do not shift
            // when it is hidden.
            if (isVisibile) {
                viewHolder.itemCantainer.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemCantainer.setVisibility(View.INVISIBLE);
            }
        }


    }

    @Override
    public int getItemCount() {
        // The extra one is the add button, so an empty list still shows one item.
        return quickInfos.size() + 1 ;
    }

    /**
     * Only stores the flag; the add button changes when it is next bound, so the caller must
     * trigger a rebind.
     */
    public void setAddItemViewVisibility(boolean visibile) {
        isVisibile = visibile;
    }

    /**
     * Receives the long-pressed view and the adapter position of the button.
     */
    public interface OnLongClickListener {
        void onItemLongClick(View view, int i);
    }

    /**
     * Inner, non-static class so it can use the adapter's context, listener and TAG. The
     * long-click is registered on the item_cantainer child, not on the whole item view.
     */
    public class SceneViewHolder extends ViewHolder implements View.OnLongClickListener {
        int tag = 1;
        ImageView itemIcon;
        TextView remoteName;

        public SceneViewHolder(View itemView) {
            super(context, itemView);
            itemIcon = (ImageView) itemView
                    .findViewById(R.id.grid_list_itme_img);
            remoteName = (TextView) itemView.findViewById(R.id.remote_name);
            itemView.findViewById(R.id.item_cantainer).setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {

            Log.e(TAG, "onLongClick: " );
            // The listener is called without a null check, so setOnLongClickListener must have run
            // first; getPosition gives the holder's current adapter position.
            listener.onItemLongClick(v, getPosition());
            return true;
        }
    }

    /**
     * Has no long-click handling; it also keeps item_cantainer so the bind can show or hide the
     * add button.
     */
    public class AddViewHolder extends ViewHolder {
        int tag = 2;
        ImageView itemIcon;
        TextView remoteName;
        LinearLayout itemCantainer;
        public AddViewHolder(View itemView) {
            super(context, itemView);
            itemIcon = (ImageView) itemView
                    .findViewById(R.id.grid_list_itme_img);
            remoteName = (TextView) itemView.findViewById(R.id.remote_name);
            itemCantainer = (LinearLayout) itemView.findViewById(R.id.item_cantainer);
        }
    }
}
