/*
 * Supplies a sectioned list of device types, each row showing an icon and a localized name, on top
 * of SimpleSectionedAdapter. The caller passes a section count, a two-level array of AddDevType
 * values indexed by section then item, and the section titles. The overridden hooks read these
 * arrays to answer counts and titles. When a row is bound, its AddDevType is mapped to a drawable
 * name and a string resource. The drawable is then loaded with Glide from an android.resource URI
 * and the label is set from the resource id, and every row uses the same item layout.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.sectionrecyclerview.SimpleSectionedAdapter;

public class SectionAdapter extends SimpleSectionedAdapter<SectionAdapter.ItemViewHolder> {

    /**
     * Activity used as the owner of each Glide request and as the source of the package name for
     * resource URIs; it is also handed to each ItemViewHolder.
     */
    private AppCompatActivity mContext;
    private String[] titleName;
    /**
     * Indexed as davType[section][item]; every entry must be non-null, because switching on a null
     * enum in onBindItemViewHolder throws NullPointerException.
     */
    private AddDevType[][] davType;
    /**
     * Kept separate from the array lengths: it must not exceed davType.length, or
     * getItemCountForSection indexes past the outer array and throws
     * ArrayIndexOutOfBoundsException. titleName may be shorter, since getSectionHeaderTitle guards
     * its own index.
     */
    private int sectionCount;

    /**
     * The arrays are stored by reference, so later edits to their contents show up the next time a
     * row is bound.
     */
    public SectionAdapter(AppCompatActivity context, int sectionCount, AddDevType[][] devTypes, String[] titleName) {
        this.mContext = context;
        this.sectionCount = sectionCount;
        this.titleName = titleName;
        this.davType = devTypes;
    }

    @Override
    protected String getSectionHeaderTitle(int sectionIndex) {
        // Guards against titleName being shorter than the section count; for example, with 3
        // sections and 2 titles, section 2 gets an empty header instead of throwing.
        if (sectionIndex < titleName.length) {
            return titleName[sectionIndex];
        }
        return "";
    }

    @Override
    protected int getSectionCount() {
        return sectionCount;
    }

    @Override
    protected int getItemCountForSection(int sectionIndex) {
        // The row count of a section is the length of that section's inner array, so an empty
        // inner array yields a section with no rows.
        return davType[sectionIndex].length;
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout; attachToRoot false takes
        // layout params from parent but leaves adding the view to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.control_btn_typ_list_item, parent, false);
        // Passes the activity field, not parent's context, to the holder.
        return new ItemViewHolder(mContext, itemView);
    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder itemViewHolder, int sectionIndex, int itemIndex) {
        // Every switch branch, including default, overwrites both values, so these initial values
        // never reach Glide or setText.
        String iconName = "";
        int itemNameTextId = 0;
        AddDevType devType = davType[sectionIndex][itemIndex];

        // Each case picks a drawable by its resource name, looked up when loading instead of
        // through an R.drawable id, plus a string resource for the label. Some types share an
        // icon: WiFiSwitch and Switch both use scene_fb2, and WiFiCurtain and FbCurtain both use
        // scene_curtain.
        switch (devType) {
            case Thinker:
                iconName = "scene_thinker";
                itemNameTextId = R.string.thinker;
                break;
            case ThinkerMini:
                iconName = "scene_thinker_mini";
                itemNameTextId = R.string.thinker_mini;
                break;
            case ThinkerPro:
                iconName = "add_thinker_pro_icon";
                itemNameTextId = R.string.thinker_pro;
                break;
            case YkbMini:
                iconName = "scene_ykbmini";
                itemNameTextId = R.string.text_smart_pi;
                break;
            case WiFiSocket:
                iconName = "scene_chazuo";
                itemNameTextId = R.string.text_wifi_socket;
                break;
            case USWiFiSocket:
                iconName = "add_dev_us_socket";
                itemNameTextId = R.string.text_us_socket;
                break;
            case EUWiFiSocket:
                iconName = "add_dev_eu_socket";
                itemNameTextId = R.string.text_eu_socket;
                break;
            case RelayWiFiSocket:
                iconName = "add_dev_relay_socket";
                itemNameTextId = R.string.text_relay_socket;
                break;
            case WallWiFiSocket:
                iconName = "scene_chazuo_inwall";
                itemNameTextId = R.string.text_wall_socket;
                break;
            case LocationBase:
                iconName = "add_location_base_icon";
                itemNameTextId = R.string.text_base_host;
                break;
            case Camera:
                iconName = "scene_camera";
                itemNameTextId = R.string.text_camera_default_name;
                break;
            case BgmMusic:
                iconName = "scene_bgm";
                itemNameTextId = R.string.text_jdplay_speaker;
                break;
            case DoorBell:
                iconName = "scene_doorbell";
                itemNameTextId = R.string.text_doorbell_default_name;
                break;
            case GasGuard:
                iconName = "scene_gas";
                itemNameTextId = R.string.text_gas_sensor;
                break;
            case AcManage:
                iconName = "scene_ac_manager";
                itemNameTextId = R.string.text_cen_air_control;
                break;
            case ColorBulb:
                iconName = "scene_color_bulb";
                itemNameTextId = R.string.text_color_bulb;
                break;
            case WiFiCurtain:
                iconName = "scene_curtain";
                itemNameTextId = R.string.text_wifi_curtain;
                break;
            case WiFiSwitch:
                iconName = "scene_fb2";
                itemNameTextId = R.string.text_wifi_switch;
                break;

            case LinghtStrip:
                iconName = "light_strip_real_icon";
                itemNameTextId = R.string.text_light_strip;
                break;

            case Extension:
                iconName = "scene_extension";
                itemNameTextId = R.string.text_slave_relay;
                break;
            case Switch:
                iconName = "scene_fb2";
                itemNameTextId = R.string.text_fackback_fb;
                break;
            case FbSocket:
                iconName = "scene_fankuichazuo";
                itemNameTextId = R.string.text_feedback_socket;
                break;
            case MacroPanel_1:
                iconName = "scene_macropanel_1";
                itemNameTextId = R.string.text_slave_type_macro_panel_1;
                break;
            case MacroPanel_4:
                iconName = "scene_macropanel";
                itemNameTextId = R.string.text_slave_type_macro_panel_4;
                break;
            case IOModel:
                iconName = "scene_io";
                itemNameTextId = R.string.text_slave_type_io_module;
                break;
            case SmartControl:
                iconName = "scene_smartcontroller";
                itemNameTextId = R.string.text_security_remote;
                break;
            case FbCurtain:
                iconName = "scene_curtain";
                itemNameTextId = R.string.text_slave_curtain;
                break;
            case ACPanel:
                iconName = "scene_acpanel";
                itemNameTextId = R.string.text_slave_acpanel;
                break;
            case SoundAlarm:
                iconName = "scene_soundlightsiren";
                itemNameTextId = R.string.text_slave_siren;
                break;
            case DoorSensor:
                iconName = "scene_doorsensor";
                itemNameTextId = R.string.text_door_siner;
                break;
            case MotionSensor:
                iconName = "scene_motionsensor";
                itemNameTextId = R.string.text_ir_siner;
                break;
            case DoorLock:
                iconName = "scene_doorlock";
                itemNameTextId = R.string.text_door_lock;
                break;

            case RegulateSwitch:
                iconName = "kaiguan";
                itemNameTextId = R.string.text_light_switch;
                break;

            case SmokeSensor:
                iconName = "scene_smoke_sensor";
                itemNameTextId = R.string.text_slave_type_smoke_sensor;
                break;
            case WaterLeakSensor:
                iconName = "scene_waterleak_sensor";
                itemNameTextId = R.string.text_slave_type_waterleak_sensor;
                break;
            case OtherSecurity:
                iconName = "scene_qitaanfang";
                itemNameTextId = R.string.text_other_security;
                break;

            case AirCondition:
                iconName = "scene_air";
                itemNameTextId = R.string.text_ac;
                break;
            case TV:
                iconName = "scene_tv";
                itemNameTextId = R.string.text_tv;
                break;
            case STB:
                iconName = "scene_settopbox";
                itemNameTextId = R.string.text_stb;
                break;
            case IPTV:
                iconName = "iptv_bg";
                itemNameTextId = R.string.text_iptv;
                break;
            case Curtain:
                iconName = "scene_windowscurtain";
                itemNameTextId = R.string.text_curtain;
                break;
            case Fan:
                iconName = "scene_fengshan";
                itemNameTextId = R.string.text_fan;
                break;
            case SoundBox:
                iconName = "scene_yinxiang";
                itemNameTextId = R.string.text_sound_box;
                break;
            case Light:
                iconName = "scene_light";
                itemNameTextId = R.string.text_rc_light;
                break;

            case AC_FAN:
                iconName = "scene_kongtiaoshan";
                itemNameTextId = R.string.text_ac_fan;
                break;

            case PROJECTOR:
                iconName = "scene_touying";
                itemNameTextId = R.string.text_projector;
                break;

            case AIR_PURIFIER:
                iconName = "scene_jinghuaqi";
                itemNameTextId = R.string.text_air_purifire;
                break;

            case ONE_KEY:
                iconName = "scene_one_key_remote";
                itemNameTextId = R.string.text_one_key;
                break;

            // Any AddDevType not listed above falls back to the scene_zidingyi icon and the
            // text_custom label.
            default:
                iconName = "scene_zidingyi";
                itemNameTextId = R.string.text_custom;
                break;
        }
        final String packageName = mContext.getPackageName();
        // Load the drawable through its resource URI without disk caching
        Glide.with(mContext)
                .load("android.resource://" + packageName + "/drawable/" + iconName)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(itemViewHolder.itemIcon);
        // setText(int) resolves the id through the view's resources, so the label follows the
        // device language.
        itemViewHolder.itemName.setText(itemNameTextId);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the adapter; it caches the two
     * row views so that binding does not repeat findViewById.
     */
    class ItemViewHolder extends ViewHolder {
        TextView itemName;
        ImageView itemIcon;

        public ItemViewHolder(Context context, View itemView) {
            super(context, itemView);
            // The casts assume the row layout declares item_name as a TextView and item_icon as an
            // ImageView; any other view type there throws ClassCastException when the holder is
            // created.
            itemName = (TextView) itemView.findViewById(R.id.item_name);
            itemIcon = (ImageView) itemView.findViewById(R.id.item_icon);
        }
    }
}
