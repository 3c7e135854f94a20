/*
 * Binds each row of the bulb mode grid: the row's label comes from the list item, and its icon and
 * highlight are chosen by position. A row is highlighted only when the activity's current modeType
 * equals the mode tied to that position; the highlight puts tab_text_color_sel on both the name
 * and the round icon's border. Every other row gets gl_black_50 text and a transparent border. The
 * check reads modeType at bind time, so whoever changes modeType must call notifyDataSetChanged
 * for the highlight to move, as ModeItemClickListener does.
 */
package com.sylarex.newthinker.bulb;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.enumdata.BulbModeType;
import com.sylarex.newthinker.view.CircleImageView;

import java.util.List;

final class BulbModeAdapter extends CommonAdapter {
    /**
     * Read on every bind, both for modeType and for the context used to resolve colour resources.
     */
    final SmartBulbControlActivity activity;

    /**
     * Every row is inflated from item_bulb_mode, and the list goes straight to CommonAdapter; it
     * must hold one String label per mode.
     */
    BulbModeAdapter(SmartBulbControlActivity activity, Context context, List list) {
        super(context, R.layout.item_bulb_mode, list);
        this.activity = activity;
    }

    /**
     * Position i selects the mode, so the list order must match positions 0 to 8 here and in
     * ModeItemClickListener. For example, with modeType equal to SLEEP's mode, only the row at
     * position 3 is highlighted.
     */
    @Override
    public final void convert(ViewHolder viewHolder, Object obj, int i) {
        // The cast throws ClassCastException if a list item is not a String.
        viewHolder.setText(R.id.item_name, (String) obj);
        switch (i) {
            case 0:
                viewHolder.setImageResource(R.id.item_icon, R.drawable.icon_dinner);
                // The comparison is between plain ints from getMode(). Each case returns straight
                // after styling the selected row, so the unselected styling below cannot overwrite
                // it.
                if (this.activity.modeType == BulbModeType.DINNER.getMode()) {
                    viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    return;
                }
                // Both branches set the text colour and the border, so a row's look depends only
                // on the current modeType and not on anything it showed before.
                viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.gl_black_50));
                ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.transparent));
                return;
            case 1:
                // Position 1 pairs the reading icon with READING and repeats the same
                // select-or-grey pattern as position 0.
                viewHolder.setImageResource(R.id.item_icon, R.drawable.icon_reading);
                if (this.activity.modeType == BulbModeType.READING.getMode()) {
                    viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    return;
                }
                viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.gl_black_50));
                ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.transparent));
                return;
            case 2:
                // Position 2 pairs the movie icon with MOVIE.
                viewHolder.setImageResource(R.id.item_icon, R.drawable.icon_movie);
                if (this.activity.modeType == BulbModeType.MOVIE.getMode()) {
                    viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    return;
                }
                viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.gl_black_50));
                ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.transparent));
                return;
            case 3:
                // Position 3 pairs the sleep icon with SLEEP.
                viewHolder.setImageResource(R.id.item_icon, R.drawable.icon_sleep);
                if (this.activity.modeType == BulbModeType.SLEEP.getMode()) {
                    viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    return;
                }
                viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.gl_black_50));
                ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.transparent));
                return;
            case 4:
                // Position 4 pairs icon_3_change with THREE_CHANGE.
                viewHolder.setImageResource(R.id.item_icon, R.drawable.icon_3_change);
                if (this.activity.modeType == BulbModeType.THREE_CHANGE.getMode()) {
                    viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    return;
                }
                viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.gl_black_50));
                ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.transparent));
                return;
            case 5:
                // Position 5 pairs icon_3_flash with THREE_FLASH.
                viewHolder.setImageResource(R.id.item_icon, R.drawable.icon_3_flash);
                if (this.activity.modeType == BulbModeType.THREE_FLASH.getMode()) {
                    viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    return;
                }
                viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.gl_black_50));
                ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.transparent));
                return;
            case 6:
                // Position 6 pairs icon_7_change with SEVEN_CHANGE.
                viewHolder.setImageResource(R.id.item_icon, R.drawable.icon_7_change);
                if (this.activity.modeType == BulbModeType.SEVEN_CHANGE.getMode()) {
                    viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    return;
                }
                viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.gl_black_50));
                ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.transparent));
                return;
            case 7:
                // Position 7 pairs icon_7_flash with SEVEN_FLASH.
                viewHolder.setImageResource(R.id.item_icon, R.drawable.icon_7_flash);
                if (this.activity.modeType == BulbModeType.SEVEN_FLASH.getMode()) {
                    viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    return;
                }
                viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.gl_black_50));
                ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.transparent));
                return;
            case 8:
                // Position 8 pairs icon_7_gradient with SEVEN_GRADIENT, the last mode this adapter
                // knows.
                viewHolder.setImageResource(R.id.item_icon, R.drawable.icon_7_gradient);
                if (this.activity.modeType == BulbModeType.SEVEN_GRADIENT.getMode()) {
                    viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                    return;
                }
                viewHolder.setTextColor(R.id.item_name, this.activity.context.getResources().getColor(R.color.gl_black_50));
                ((CircleImageView) viewHolder.getView(R.id.item_icon)).setBorderColor(this.activity.context.getResources().getColor(R.color.transparent));
                return;
            // Positions past 8 keep only their label; their icon, text colour and border are not
            // set here.
            default:
                return;
        }
    }
}
