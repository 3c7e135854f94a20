/*
 * Shows security devices as RecyclerView rows, each with an icon chosen from the device's main
 * type and sub type, the device name, and a checkbox. Check state is kept per position in a
 * SparseBooleanArray that a caller can supply. Every check change goes through onCheckedChanged.
 * Check changes come from tapping the checkbox, from a tap on the info row that toggles it, or
 * from setChecked during binding. That method notifies the listener and records the new state.
 * Whether rows can be checked is fixed when each holder is built.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.SecurityDevice;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.Rf315mType;

import java.util.List;

public class SecuritySlaveListAdapter extends RecyclerView.Adapter<SecuritySlaveListAdapter.SlaveActionChooseHolder> {

    private Context mcontext;
    private static final String TAG = "SecuritySlaveLis";
    private OnItemClickListener clickListener;
    /**
     * Read only in the holder constructor, so a change applies only to holders created afterwards.
     * It decides whether the checkbox is shown and whether the checkbox and info row take clicks.
     */
    private boolean isCheckable = true;
    private List<SecurityDevice> devices;
    /**
     * Holds only checked positions: checked rows are put as true and unchecked rows are deleted,
     * so a missing key reads as unchecked through the false default used when binding.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    public SecuritySlaveListAdapter(Context mcontext, OnItemClickListener clickListener, List<SecurityDevice> devices) {
        this.mcontext = mcontext;
        this.clickListener = clickListener;
        this.devices = devices;
    }

    /**
     * Clears the array held until now, then adopts the caller's array by reference rather than a
     * copy, so later check changes are written into the caller's array; rows show the new states
     * only when they are bound again.
     */
    public void setCheckedArray(SparseBooleanArray checkStateArray){
        this.mCheckStates.clear();
        this.mCheckStates = checkStateArray;
    }

    public void setCheckable(boolean checkable) {
        isCheckable = checkable;
    }

    @Override
    public SlaveActionChooseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.security_device_item_layout, parent, false);
        SlaveActionChooseHolder holder = new SlaveActionChooseHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SlaveActionChooseHolder holder, final int position) {
        // Main types other than RF315M and SLAVE, and slave types not listed below, clear the icon
        // here.
        SecurityDevice device = devices.get(position);
        // The RF315M branch uses the sub type as an index into Rf315mType, while the SLAVE branch
        // asks the native room handle to map the sub type to a slave type.
        switch (device.deviceInfo.mMainType) {
            case RF315M:
                // Unknown sub types fall back to the generic security icon
                if (Rf315mType.values().length <= device.deviceInfo.mSubType) {
                    holder.itemIcon.setBackgroundResource(R.drawable.room_qitaanfang_normal);
                    break;
                }
                // Because the sub type is used as an ordinal, reordering the Rf315mType constants
                // would change which icon each sub type gets.
                switch(Rf315mType.values()[device.deviceInfo.mSubType]){
                    case SMOKE:
                        holder.itemIcon.setBackgroundResource(R.drawable.room_yanwujiance_normal);
                        break;
                    case GAS:
                        holder.itemIcon.setBackgroundResource(R.drawable.room_meiqijaince_normal);
                        break;
                    case SOS:
                        holder.itemIcon.setBackgroundResource(R.drawable.room_jinjianniu_normal);
                        break;
                    case PIR:
                        holder.itemIcon.setBackgroundResource(R.drawable.room_hongwaiganying_normal);
                        break;
                    case DOOR:
                        holder.itemIcon.setBackgroundResource(R.drawable.room_mencibaojing_normal);
                        break;
                    case SHAKE:
                        holder.itemIcon.setBackgroundResource(R.drawable.room_zhendongchuangan_normal);
                        break;
                    case OTHERS:
                        holder.itemIcon.setBackgroundResource(R.drawable.room_qitaanfang_normal);
                        break;
                    default:
                        holder.itemIcon.setBackgroundResource(R.drawable.room_qitaanfang_normal);
                        break;
                }
                break;
            case SLAVE:
                // Door and shake sensors share one icon, as do both door lock versions.
                switch (GlobalData.soLib.roomHandle.getSlaveType(device.deviceInfo.mSubType)) {
                    case SIREN:
                        holder.itemIcon.setBackgroundResource(R.drawable.homepage_shengguangbaojingqi_normal);
                        break;
                    case MOTION_SENSOR:
                        holder.itemIcon.setBackgroundResource(R.drawable.homepage_rentiganyingqi_normal);
                        break;
                    case DOOR_SENSOR:
                    case SHAKE_SENSOR:
                        holder.itemIcon.setBackgroundResource(R.drawable.homepage_menciganyingqi_normal);
                        break;
                    case DOORLOCK:
                    case DOORLOCK_V2:
                        holder.itemIcon.setBackgroundResource(R.drawable.homepage_mensuo_normal);
                        break;
                    case SMOKE_SENSOR:
                        holder.itemIcon.setBackgroundResource(R.drawable.icon_smoke_sensor_normal);
                        break;
                    case WATER_LEAK_SENSOR:
                        holder.itemIcon.setBackgroundResource(R.drawable.icon_waterleak_sensor_normal);
                        break;
                    default:
                        holder.itemIcon.setBackgroundResource(0);
                        break;
                }
                break;
            default:
                holder.itemIcon.setBackgroundResource(0);
                break;
        }
        holder.remoteName.setText(device.deviceInfo.mName);
        // The CheckBox listener is attached in the holder constructor, so this setChecked fires
        // onCheckedChanged whenever the bound state differs from what the view showed before. That
        // notifies the listener and rewrites mCheckStates for this position.
        holder.selectedIcon.setChecked(mCheckStates.get(position, false));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Finds the row views once and registers itself for clicks on the whole item, the info row and
     * the select area, and for check changes on the checkbox.
     */
    class SlaveActionChooseHolder extends ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        RelativeLayout itemLayout;
        ImageView itemIcon;
        TextView remoteName;

        CheckBox selectedIcon;

        public SlaveActionChooseHolder(View itemView) {
            super(mcontext, itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_slave_info);
            itemIcon = (ImageView) itemView.findViewById(R.id.item_icon);
            remoteName = (TextView) itemView.findViewById(R.id.item_name);
            selectedIcon = (CheckBox) itemView.findViewById(R.id.selected_icon);
            itemView.findViewById(R.id.rl_select).setOnClickListener(this);
            itemView.setOnClickListener(this);
            itemLayout.setOnClickListener(this);
            selectedIcon.setOnCheckedChangeListener(this);
            selectedIcon.setClickable(isCheckable);
            itemLayout.setClickable(isCheckable);
            if (!isCheckable) {
                selectedIcon.setVisibility(View.GONE);
            } else {
                selectedIcon.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Taps on this area are handled with no action.
                case R.id.rl_select:
                    break;
                case R.id.rl_slave_info:
                    // Toggling the checkbox instead of writing state directly lets
                    // onCheckedChanged do the bookkeeping and notify the listener.
                    if (selectedIcon.isChecked()) {
                        selectedIcon.setChecked(false);
                    } else {
                        selectedIcon.setChecked(true);
                    }
                    break;
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Log.e(TAG, "onCheckedChanged: onItemCheck");
            if (clickListener != null) {
                // The listener is told before mCheckStates is updated below, so during the
                // callback the array still holds the previous state for this position.
                clickListener.onItemCheckedChange(getPosition(), isChecked);
            }
            if (isChecked) {
                mCheckStates.put(getPosition(), true);
            } else {
                // Deleting instead of storing false keeps the array limited to checked positions.
                mCheckStates.delete(getPosition());
            }
        }
    }

    /**
     * The position passed to onItemCheckedChange is the holder's position at the moment the check
     * state changed.
     */
    public interface OnItemClickListener {
        void onItemCheckedChange(int position, boolean checked);
        void onItemClick(int position);
    }
}
