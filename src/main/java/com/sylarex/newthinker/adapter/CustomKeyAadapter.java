/*
 * Adapter that shows a list of KeyInfo entries as cells, each with an icon chosen from the entry's
 * mIcon value and the entry's name as its label. It can add one extra "add" cell after the data.
 * getItemCount decides whether that extra slot exists, and onBindViewHolder recognises it by a
 * position past the end of mDatas. Every other position goes to convert for the icon lookup.
 * setEdit switches an edit mode that removes the extra slot and rebinds everything. While edit
 * mode is on, onViewAttachedToWindow starts one shared shake animation on each cell as it
 * attaches.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.KeyInfo;

import java.util.List;

public class CustomKeyAadapter extends CommonAdapter<KeyInfo> {

    /**
     * Used to read string resources and to load the shake animation.
     */
    private Context context;
    /**
     * Starts false. While true, getItemCount leaves out the add slot and newly attached cells
     * start shaking.
     */
    private boolean isEdit;
    /**
     * Set only in the constructor. When false, the add cell never appears, whatever the edit mode.
     */
    private boolean needAddView;
    /**
     * Loaded lazily on the first shake, then the same Animation object is started on every cell.
     */
    private Animation shake;

    public CustomKeyAadapter(Context context, int layoutId, List<KeyInfo> datas, boolean needAddView) {
        super(context, layoutId, datas);
        this.context = context;
        this.needAddView = needAddView;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A position can reach mDatas.size() only when getItemCount added the extra slot. For
        // example, with 3 keys, positions 0 to 2 bind keys and position 3 becomes the add cell. It
        // reuses the same key_cion and remote_name views with the add icon and text.
        if (position >=mDatas.size()) {
            holder.setBackgroundRes(R.id.key_cion, R.drawable.add_icon);
            holder.setText(R.id.remote_name, context.getResources().getString(R.string.text_add));
        } else {
            // Passes the real entry and its position on to the icon and name binding.
            convert(holder, mDatas.get(position), position);
        }
    }

    /**
     * Maps each known mIcon value to its selector drawable through a switch. Any value with no
     * case here falls to the default selector, so the icon view always gets a background.
     */
    @Override
    public void convert(ViewHolder holder, KeyInfo item, int position) {
        // Heat keys keep this initial icon
        int resId = R.drawable.custom_key_heat_selector;
        switch (item.mIcon) {
            case CTL_0:
                resId = R.drawable.custom_key_ctl0_selector;
                break;
            case CTL_1:
                resId = R.drawable.custom_key_ctl1_selector;
                break;
            case CTL_2:
                resId = R.drawable.custom_key_ctl2_selector;
                break;
            case CTL_3:
                resId = R.drawable.custom_key_ctl3_selector;
                break;
            case CTL_4:
                resId = R.drawable.custom_key_ctl4_selector;
                break;
            case CTL_5:
                resId = R.drawable.custom_key_ctl5_selector;
                break;
            case CTL_6:
                resId = R.drawable.custom_key_ctl6_selector;
                break;
            case CTL_7:
                resId = R.drawable.custom_key_ctl7_selector;
                break;
            case CTL_8:
                resId = R.drawable.custom_key_ctl8_selector;
                break;
            case CTL_9:
                resId = R.drawable.custom_key_ctl9_selector;
                break;
            case CTL_UP:
                resId = R.drawable.custom_key_up_selector;
                break;
            case CTL_LEFT:
                resId = R.drawable.custom_key_left_selector;
                break;
            case CTL_RIGHT:
                resId = R.drawable.custom_key_right_selector;
                break;
            case CTL_DOWN:
                resId = R.drawable.custom_key_down_selector;
                break;
            case CTL_OK:
                resId = R.drawable.custom_key_ok_selector;
                break;
            // Both cases share the cool selector.
            case CTL_COOL_WIND:
            case CTL_COOL:
                resId = R.drawable.custom_key_cool_selector;
                break;
            case CTL_ROUND_BTN:
                resId = R.drawable.custom_key_roundbin_selector;
                break;
            case CTL_AUTO:
                resId = R.drawable.custom_key_auto_selector;
                break;
            case CTL_WIND:
                resId = R.drawable.custom_key_wind_selector;
                break;
            case CTL_LIGHT:
                resId = R.drawable.custom_key_light_selector;
                break;
            case CTL_RANDOM:
                resId = R.drawable.custom_key_random_selector;
                break;
            case CTL_DEL:
                resId = R.drawable.custom_key_del_selector;
                break;
            case CTL_SET:
                resId = R.drawable.custom_key_set_selector;
                break;
            case CTL_COLLECT:
                resId = R.drawable.custom_key_collect_selector;
                break;
            case CTL_SLEEP:
                resId = R.drawable.custom_key_sleep_selector;
                break;
            case CTL_PRE:
                resId = R.drawable.custom_key_pre_selector;
                break;
            case CTL_PLAY_STOP:
                resId = R.drawable.custom_key_stop_selector;
                break;
            case CTL_FORWARD:
                resId = R.drawable.custom_key_forward_selector;
                break;
            case CTL_BACKWARD:
                resId = R.drawable.custom_key_backward_selector;
                break;
            case CTL_NEXT:
                resId = R.drawable.custom_key_next_selector;
                break;
            case CTL_WIND_CLASS:
                resId = R.drawable.custom_key_windclass_selector;
                break;
            case CTL_OUTLET:
                resId = R.drawable.custom_key_outlet_selector;
                break;
            case CTL_PLUG:
                resId = R.drawable.custom_key_plug_selector;
                break;
            case CTL_CURTAIN_OPEN:
                resId = R.drawable.custom_key_copen_selector;
                break;
            case CTL_CURTAIN_CLOSE:
                resId = R.drawable.custom_key_cclose_selector;
                break;
            case CTL_CURTAIN_STOP:
                resId = R.drawable.custom_key_cstop_selector;
                break;
            case CTL_MODE:
                resId = R.drawable.custom_key_mode_selector;
                break;
            case CTL_WIND_SPEED:
                resId = R.drawable.custom_key_windspeed2_selector;
                break;
            case CTL_TIME:
                resId = R.drawable.custom_key_time_selector;
                break;
            case CTL_WIND_DIR:
                resId = R.drawable.custom_key_winddir_selector;
                break;
            case CTL_O2:
                resId = R.drawable.custom_key_o2_selector;
                break;
            case CTL_MENU:
                resId = R.drawable.custom_key_menu_selector;
                break;
            case CTL_RETURN:
                resId = R.drawable.custom_key_return_selector;
                break;
            case CTL_EXIT:
                resId = R.drawable.custom_key_exit_selector;
                break;
            case CTL_VOL_UP:
                resId = R.drawable.custom_key_volup_selector;
                break;
            case CTL_VOL_DOWN:
                resId = R.drawable.custom_key_voldown_selector;
                break;
            case CTL_CH_UP:
                resId = R.drawable.custom_key_chup_selector;
                break;
            case CTL_CH_DOWN:
                resId = R.drawable.custom_key_chdown_selector;
                break;
            case CTL_MUTE:
                resId = R.drawable.custom_key_mute_selector;
                break;
            case CTL_SWITCH:
                resId = R.drawable.custom_key_switch_selector;
                break;
            case CTL_REPEAT:
                resId = R.drawable.custom_key_repeat_selector;
                break;
            case CTL_AVTV:
                resId = R.drawable.custom_key_tvav_selector;
                break;
            case CTL_MOVE_OUT:
                resId = R.drawable.custom_key_moveout_selector;
                break;
            case CTL_LIGHT_ON:
                resId = R.drawable.custom_key_light_on_selector;
                break;
            case CTL_LIGHT_OFF:
                resId = R.drawable.custom_key_light_off_selector;
                break;
            case CTL_POWER_SAVE:
                resId = R.drawable.custom_key_power_save_selector;
                break;
            case CTL_DRY:
                resId = R.drawable.custom_key_dry_selector;
                break;
            // Both cases break without assigning, so resId keeps the heat selector it started
            // with.
            case CTL_HOT_WIND:
            case CTL_HEAT:
                break;
            case CTL_PURITY:
                resId = R.drawable.custom_key_purity_selector;
                break;
            case CTL_HOME:
                resId = R.drawable.custom_key_home_selector;
                break;
            case CTL_DEODORATE:
                resId = R.drawable.custom_key_deodorate_selector;
                break;
            case CTL_FRESH:
                resId = R.drawable.custom_key_fresh_selector;
                break;
            case CTL_LED:
                resId = R.drawable.custom_key_led_selector;
                break;
            // Catches every mIcon value not listed above, including any new constants added to
            // that type.
            default:
                resId = R.drawable.custom_key_default_selector;
                break;
        }
        ((ImageView) holder.getView(R.id.key_cion)).setBackgroundResource(resId);
        // The label comes straight from the entry's mName, with no fallback if it is empty.
        holder.setText(R.id.remote_name, item.mName);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        // The superclass handler runs first, before any animation is started.
        super.onViewAttachedToWindow(holder);
        // Starting the shake at attach time also covers cells that attach after setEdit(true),
        // such as ones scrolled into view, not only those already on screen.
        if (isEdit) {
            startAnima(holder);
        }
    }

    /**
     * A full notifyDataSetChanged is needed because the item count itself changes when the add
     * slot appears or disappears. The add cell's position would otherwise be stale.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, with 5 keys and needAddView true, the count is 6 outside edit mode and 5 in
        // edit mode. With needAddView false, the count is always 5.
        if (isEdit||!needAddView) {
            return mDatas.size();
        }
        return mDatas.size() + 1;
    }

    /**
     * Each caller gets the same cached Animation instance. The instance is created from shake_anim
     * on the first call and reused after that.
     */
    private void startAnima(ViewHolder holder) {
        if (shake == null) {
            shake = AnimationUtils.loadAnimation(context, R.anim.shake_anim);
            shake.reset();
            // Fill-after keeps the view at the animation's final transformation once it ends,
            // instead of snapping back.
            shake.setFillAfter(true);
        }
        // The animation is applied to the whole cell view, not only the icon.
        holder.itemView.startAnimation(shake);
    }
}
