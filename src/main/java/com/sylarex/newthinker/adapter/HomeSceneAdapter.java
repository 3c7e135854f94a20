/*
 * Binds a list of ControlBtnInfo entries to home-screen tiles, where each entry is either a device
 * or a scene (macro), and shows its name and icon. onCreateViewHolder always inflates
 * home_scene_item into a SceneViewHolder, so onBindViewHolder takes its first branch. That branch
 * fills the name and icon and hides the cloud icon. The second branch casts to SceneViewHolder2
 * and also sets a connection-state icon and text for device entries. Device icons and state come
 * from DeviceUtils.buildDeviceDrawableState, and scene icons are looked up in typeImg by the
 * macro's icon index.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.ControlBtnInfo;
import com.sylarex.newthinker.been.DevDrawableAndStateInfo;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;

import java.util.List;

public class HomeSceneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "HomeSceneAdapter";
    private Context context;
    /**
     * The caller's list is stored, not copied, and getItemCount and onBindViewHolder read it
     * directly, so changes the caller makes appear after the next notify call.
     */
    private List<ControlBtnInfo> quickInfos;

    /**
     * Scene icons indexed by macroInfo.mIcon. There are 29 entries, so indexes 0 to 28 pick an
     * icon directly; for example, mIcon 3 shows scene_sleep. An index of 29 or more falls back to
     * entry 0.
     */
    private int[] typeImg = {R.drawable.scene_gohome, R.drawable.scene_leavehome, R.drawable.scene_getup, R.drawable.scene_sleep,
            R.drawable.scene_eat, R.drawable.scene_work, R.drawable.scene_sports, R.drawable.scene_film, R.drawable.scene_music,
            R.drawable.scene_visitor, R.drawable.scene_reading, R.drawable.scene_shading, R.drawable.scene_relax, R.drawable.scene_recreation,
            R.drawable.scene_meeting, R.drawable.scene_purift, R.drawable.scene_arefaction, R.drawable.scene_humidification, R.drawable.scene_cool,
            R.drawable.scene_heat, R.drawable.scene_wind, R.drawable.scene_clean, R.drawable.scene_lightoff, R.drawable.scene_lighton,
            R.drawable.scene_kaimenkaideng_nor, R.drawable.scene_renlaikaideng_nor, R.drawable.scene_renzouguandeng_nor, R.drawable.scene_kaimenkaikongtiao_nor, R.drawable.scene_zidingyi_nor};

    public HomeSceneAdapter(Context context, List<ControlBtnInfo> quickInfos) {
        this.context = context;
        this.quickInfos = quickInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.home_scene_item, parent, false);
        Log.e(TAG, "onCreateViewHolder: BuildConfig.OEM_TYPE =17 ; BuildConfig.OEM_TYPE_SYLAREX_STORE = 26");
        return new SceneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Position i indexes quickInfos directly because no header or footer rows are added, which
        // matches getItemCount.
        ControlBtnInfo info = quickInfos.get(i);
        if (viewHolder instanceof SceneViewHolder) {
            SceneViewHolder holder = (SceneViewHolder) viewHolder;
            // Reset on every bind because holders are recycled, and nothing else in this adapter
            // makes the cloud icon visible again.
            holder.cloudIcon.setVisibility(View.INVISIBLE);
            // Only DEVICE and MACRO types are drawn. Any other type leaves the recycled holder's
            // previous text and icon in place, since nothing is cleared first.
            switch (info.quickInfo.mType) {
                case DEVICE:
                    // A null deviceInfo is shown with the text_had_del_decive label and a fixed
                    // offline drawable instead of a name and a state icon.
                    if (info.deviceInfo != null) {
                        holder.remoteName.setText(info.deviceInfo.mName);
                        DevDrawableAndStateInfo drawableInfo = DeviceUtils.buildDeviceDrawableState(context, info.deviceInfo);
                        holder.itemIcon.setImageDrawable(drawableInfo.devIcon);
                    } else {
                        holder.remoteName.setText(R.string.text_had_del_decive);
                        holder.itemIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.homepage_zhendongchuangan_offline));
                    }
                    break;
                case MACRO:
                    if (info.macroInfo != null) {
                        holder.remoteName.setText(info.macroInfo.mName);
                        if (info.macroInfo.mIcon < typeImg.length) {
                            holder.itemIcon.setImageDrawable(context.getResources().getDrawable(typeImg[info.macroInfo.mIcon]));
                        } else {
                            holder.itemIcon.setImageDrawable(context.getResources().getDrawable(typeImg[0]));
                        }
                    } else {
                        // A null macroInfo gets the deleted-scene label and the first scene icon.
                        holder.remoteName.setText(R.string.text_had_del_scene);
                        holder.itemIcon.setImageDrawable(context.getResources().getDrawable(typeImg[0]));
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Only DEVICE entries are drawn in this branch, so macro entries keep whatever the
            // recycled holder showed before.
            switch (info.quickInfo.mType) {
                case DEVICE:
                    if (info.deviceInfo != null) {
                        SceneViewHolder2 holder = (SceneViewHolder2) viewHolder;
                        holder.remoteName.setText(info.deviceInfo.mName);
                        DevDrawableAndStateInfo drawableInfo = DeviceUtils.buildDeviceDrawableState(context, info.deviceInfo);
                        holder.itemIcon.setImageDrawable(drawableInfo.devIcon);
                        // The state icon is selected for any state other than OFFLINE, and the
                        // same test picks the online or offline text below.
                        holder.stateIcon.setSelected(drawableInfo.state != DevConnectState.OFFLINE);
                        // SYLAREX and SLAVE devices get detailed state text from DeviceUtils. All
                        // others show only online or offline.
                        if (info.deviceInfo.mMainType == DeviceMainType.SYLAREX || info.deviceInfo.mMainType == DeviceMainType.SLAVE) {
                            holder.stateTv.setText(DeviceUtils.getDeviceStatusText(context, info.deviceInfo));
                        } else {
                            holder.stateTv.setText(drawableInfo.state != DevConnectState.OFFLINE ? R.string.online : R.string.offline);
                        }
                        // Cameras with sub type 0, doorbells and RF315M devices hide both state
                        // views. The else branch sets them VISIBLE again, which a recycled holder
                        // needs after it has shown one of those types.
                        if ((info.deviceInfo.mMainType == DeviceMainType.CAMERA && info.deviceInfo.mSubType == 0)
                                || info.deviceInfo.mMainType == DeviceMainType.DOORBELL || info.deviceInfo.mMainType == DeviceMainType.RF315M) {
                            holder.stateIcon.setVisibility(View.GONE);
                            holder.stateTv.setVisibility(View.GONE);
                        } else {
                            holder.stateIcon.setVisibility(View.VISIBLE);
                            holder.stateTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For a device entry with null deviceInfo, both state views are forced
                        // visible and the icon is unselected with offline text, so the entry looks
                        // offline.
                        SceneViewHolder2 holder = (SceneViewHolder2) viewHolder;
                        holder.remoteName.setText(R.string.text_had_del_decive);
                        holder.itemIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.homepage_zhendongchuangan_offline));
                        holder.stateTv.setText(R.string.offline);
                        holder.stateIcon.setSelected(false);
                        holder.stateIcon.setVisibility(View.VISIBLE);
                        holder.stateTv.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return quickInfos.size();
    }

    public class SceneViewHolder2 extends ViewHolder {
        ImageView itemIcon, stateIcon;
        TextView remoteName, stateTv;

        public SceneViewHolder2(View view) {
            // Both holders pass the adapter's context, not the parent view's, to the base
            // ViewHolder.
            super(HomeSceneAdapter.this.context, view);
            this.itemIcon = view.findViewById(R.id.grid_list_itme_img);
            this.remoteName = view.findViewById(R.id.remote_name);
            this.stateTv = view.findViewById(R.id.online_state);
            this.stateIcon = view.findViewById(R.id.state_icon);
        }
    }

    public class SceneViewHolder extends ViewHolder {
        ImageView itemIcon, cloudIcon;
        TextView remoteName;

        public SceneViewHolder(View view) {
            super(HomeSceneAdapter.this.context, view);
            this.itemIcon = view.findViewById(R.id.grid_list_itme_img);
            this.remoteName = view.findViewById(R.id.remote_name);
            this.cloudIcon = view.findViewById(R.id.cloud_icon);
        }
    }
}
