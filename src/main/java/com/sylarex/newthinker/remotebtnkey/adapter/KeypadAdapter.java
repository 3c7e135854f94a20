/*
 * Feeds a sectioned RecyclerView of remote-control keys, grouped as TV, climate and other, with a
 * header title for each section and an icon and a name for each cell. Three tables drive it:
 * sectionTitleIds gives the headers, iconIds[section][position] the icon, and
 * keyTypes[section][position] the KeyType. That KeyType's ordinal picks the cell's name from the
 * text_custom_key_name string array, which the constructor loads. getKeyOrdinal returns the same
 * ordinal for a section and position, so the key a cell shows and the key it reports come from one
 * table.
 */
package com.sylarex.newthinker.remotebtnkey.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.sectionrecyclerview.SimpleSectionedAdapter;
import com.gl.KeyType;

public final class KeypadAdapter extends SimpleSectionedAdapter {

    /**
     * Used to read resources, as the Glide request owner and as the Context passed to each cell
     * holder.
     */
    private AppCompatActivity activity;

    public KeypadAdapter(AppCompatActivity activity) {
        this.activity = activity;
        // The names are indexed by KeyType ordinal, not by cell, so the array must follow the
        // enum's order and reach past the highest ordinal used in keyTypes.
        keyNames = activity.getResources().getStringArray(R.array.text_custom_key_name);
    }

    @Override
    protected String getSectionHeaderTitle(int section) {
        // A section past the titles array gets an empty title instead of throwing.
        if (section < sectionTitleIds.length) {
            return activity.getResources().getString(sectionTitleIds[section]);
        } else {
            return "";
        }
    }

    @Override
    protected int getSectionCount() {
        // The section count comes from the titles array, so adding a section needs a matching row
        // in both iconIds and keyTypes.
        return sectionTitleIds.length;
    }

    @Override
    protected int getItemCountForSection(int section) {
        // The cell count comes from iconIds, and the bind step and getKeyOrdinal index keyTypes
        // with the same position. The rows must therefore be the same length; they now hold 28, 17
        // and 21 entries in both tables.
        return iconIds[section].length;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .control_btn_typ_list_item, parent, false);
        return new KeyViewHolder(this.activity, itemView);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int
            position) {
        // onCreateItemViewHolder only ever makes KeyViewHolder, which is what this cast relies on.
        KeyViewHolder keyHolder = (KeyViewHolder) holder;
        // The drawable resource id is loaded with no disk cache and no load animation.
        Glide.with(activity)
                .load(iconIds[section][position])
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(keyHolder.iconView);

        // The label is found through the key type and not through the position. For example,
        // section 1 position 0 is CTL_WIND, so it shows keyNames[CTL_WIND.ordinal()].
        keyHolder.nameView.setText(keyNames[keyTypes[section][position].ordinal()]);
    }

    /**
     * Holds the name and icon views of one key cell, looked up once when the cell is created.
     */
    final class KeyViewHolder extends ViewHolder {
        TextView nameView;
        ImageView iconView;

        public KeyViewHolder(Context context, View itemView) {
            super(context, itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.item_name);
            this.iconView = (ImageView) itemView.findViewById(R.id.item_icon);
        }
    }

    /**
     * Index 0, 1 and 2 set the section order, which the rows of iconIds and keyTypes must follow.
     */
    private int[] sectionTitleIds = new int[]{
            R.string.text_tv_key,
            R.string.text_fan_key,
            R.string.text_other_key
    };

    /**
     * Entry [s][p] must show the same key as keyTypes[s][p]. A drawable may appear in more than
     * one cell, as the heating icon does at climate positions 3 and 7.
     */
    private int[][] iconIds = new int[][]{
            // TV
            {
                    R.drawable.ui_icon_switch_select2,
                    R.drawable.ui_icon_tvav_select2,
                    R.drawable.ui_icon_exit_select2,
                    R.drawable.ui_icon_return_select2,
                    R.drawable.ui_icon_addvolume_select2,
                    R.drawable.ui_icon_reducevolume_select2,
                    R.drawable.ui_icon_add_select2,
                    R.drawable.ui_icon_reduction_select2,
                    R.drawable.ui_icon_mute_select2,
                    R.drawable.ui_icon_fastforward_select2,//快进fast forward
                    R.drawable.ui_icon_slowlyforward_select2,//慢进slowly forward
                    R.drawable.ui_icon_afterbeforesong_select2,//上一首previous song
                    R.drawable.ui_icon_nextsong_select2,//下一首 next song
                    R.drawable.ui_icon_play_select2,
                    R.drawable.ui_icon_collection_select2,
                    R.drawable.ui_icon_repeats_select2,
                    R.drawable.ui_icon_model_select2,
                    R.drawable.ui_icon_up_select2,
                    R.drawable.ui_icon_down_select2,
                    R.drawable.ui_icon_left_select2,
                    R.drawable.ui_icon_right_select2,
                    R.drawable.ui_icon_home_normal,
                    R.drawable.ui_icon_setting_select2,
                    R.drawable.ui_icon_sleep_select2,
                    R.drawable.ui_icon_randombroadcast_select2,
                    R.drawable.ui_icon_ok_select2,
                    R.drawable.ui_icon_menu_select2,
                    R.drawable.ui_icon_popup_select2},
            // 空调
            {
                    R.drawable.ui_icon_wind_normal, //风
                    R.drawable.ui_icon_directionofwind_select2, // 风向direction of the wind
                    R.drawable.ui_icon_windclass_select2, // 风等级 wind class
                    R.drawable.ui_icon_heating_select2, // 加热 heating
                    R.drawable.ui_icon_coldwind_select2, // 送冷风 cold air
                    R.drawable.ui_icon_windspeed2_select2, // 风速 wind speed
                    R.drawable.ui_icon_refrigeration_select2, // 制冷refrigeration
                    R.drawable.ui_icon_heating_select2, // 暖风 warm air
                    R.drawable.ui_icon_dehumidification_select2, // 除湿 dehumidification
                    R.drawable.ui_icon_oxygenbar_select2, // 氧吧 Oxygen bar
                    R.drawable.ui_icon_time_select2, // 时间
                    R.drawable.ui_icon_led_normal, // LED
                    R.drawable.ui_icon_automaticmode_select2, // 自动模式 automatic mode
                    R.drawable.ui_icon_fresh_normal, // 新风
                    R.drawable.ui_icon_power_save_normal, // 节能
                    R.drawable.ui_icon_deodorate_normal, // 除味
                    R.drawable.ui_icon_purity_normal // 净化
            },
            // 其他
            {
                    R.drawable.ui_icon_delete_select2,
                    R.drawable.ui_icon_blank_select2,
                    // 自定义
                    R.drawable.ui_icon_custom_select2,
                    // 插口
                    R.drawable.ui_icon_socket_select2,
                    // 插头
                    R.drawable.ui_icon_plug_select2,
                    // 灯光
                    R.drawable.ui_icon_light_select2,
                    // 窗帘开
                    R.drawable.ui_icon_curtainopen_select2,
                    // 窗帘关
                    R.drawable.ui_icon_curtainclose_select2,
                    // 窗帘停
                    R.drawable.ui_icon_curtainstop_select2,
                    R.drawable.select_02,
                    R.drawable.select_12,
                    R.drawable.select_22,
                    R.drawable.select_32,
                    R.drawable.select_42,
                    R.drawable.select_52,
                    R.drawable.select_62,
                    R.drawable.select_72,
                    R.drawable.select_82,
                    R.drawable.select_92,
                    R.drawable.ui_icon_light_on_select,
                    R.drawable.ui_icon_light_off_select
            }
    };

    /**
     * The key behind each cell. Its ordinal selects the shown name and is the value getKeyOrdinal
     * returns, so reordering the KeyType enum changes both.
     */
    private KeyType[][] keyTypes = new KeyType[][]{
            // TV
            {
                    KeyType.CTL_SWITCH,
                    KeyType.CTL_AVTV,
                    KeyType.CTL_EXIT,
                    KeyType.CTL_RETURN,
                    KeyType.CTL_VOL_UP,
                    KeyType.CTL_VOL_DOWN,
                    KeyType.CTL_CH_UP,
                    KeyType.CTL_CH_DOWN,
                    KeyType.CTL_MUTE,
                    KeyType.CTL_FORWARD,
                    KeyType.CTL_BACKWARD,
                    KeyType.CTL_NEXT,
                    KeyType.CTL_PRE,
                    KeyType.CTL_PLAY_STOP,
                    KeyType.CTL_COLLECT,
                    KeyType.CTL_REPEAT,
                    KeyType.CTL_MODE,
                    KeyType.CTL_UP,
                    KeyType.CTL_DOWN,
                    KeyType.CTL_LEFT,
                    KeyType.CTL_RIGHT,
                    KeyType.CTL_HOME,
                    KeyType.CTL_SET,
                    KeyType.CTL_SLEEP,
                    KeyType.CTL_RANDOM,
                    KeyType.CTL_OK,
                    KeyType.CTL_MENU,
                    KeyType.CTL_MOVE_OUT
            },
            // 空调
            {
                    KeyType.CTL_WIND,
                    KeyType.CTL_WIND_DIR,
                    KeyType.CTL_WIND_CLASS,
                    KeyType.CTL_HEAT,
                    KeyType.CTL_COOL_WIND,
                    KeyType.CTL_WIND_SPEED,
                    KeyType.CTL_COOL,
                    KeyType.CTL_HOT_WIND,
                    KeyType.CTL_DRY,
                    KeyType.CTL_O2,
                    KeyType.CTL_TIME,
                    KeyType.CTL_LED,
                    KeyType.CTL_AUTO,
                    KeyType.CTL_FRESH,
                    KeyType.CTL_POWER_SAVE,
                    KeyType.CTL_DEODORATE,
                    KeyType.CTL_PURITY
            },
            // 其他
            {
                    KeyType.CTL_DEL,
                    KeyType.CTL_ROUND_BTN,
                    KeyType.CTL_CHANGE_BG,
                    KeyType.CTL_OUTLET,
                    KeyType.CTL_PLUG,
                    KeyType.CTL_LIGHT,
                    KeyType.CTL_CURTAIN_OPEN,
                    KeyType.CTL_CURTAIN_CLOSE,
                    KeyType.CTL_CURTAIN_STOP,
                    KeyType.CTL_0,
                    KeyType.CTL_1,
                    KeyType.CTL_2,
                    KeyType.CTL_3,
                    KeyType.CTL_4,
                    KeyType.CTL_5,
                    KeyType.CTL_6,
                    KeyType.CTL_7,
                    KeyType.CTL_8,
                    KeyType.CTL_9,
                    KeyType.CTL_LIGHT_ON,
                    KeyType.CTL_LIGHT_OFF
            }
    };

    /**
     * Filled once in the constructor and read by ordinal on every bind.
     */
    private String[] keyNames;

    /**
     * Uses the same indices as the bind step, so out-of-range values throw
     * ArrayIndexOutOfBoundsException. For example, (2, 9) returns the ordinal of CTL_0.
     */
    public int getKeyOrdinal(int section, int position) {
        return keyTypes[section][position].ordinal();
    }

}
