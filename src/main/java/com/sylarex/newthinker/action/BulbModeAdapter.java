/*
 * Renders the bulb preset modes on the smart-bulb action screen, one row per string in the list.
 * Each row's icon comes from its position. The row whose position matches the activity's current
 * mode gets the selected tab colour on its label and on its circular icon border. Rows 0 to 8 that
 * don't match get a faded label and a transparent border. Because the highlight is read from the
 * activity's mode field at bind time, the list must be refreshed after that field changes for the
 * highlight to move.
 */
package com.sylarex.newthinker.action;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.enumdata.BulbModeType;
import com.sylarex.newthinker.view.CircleImageView;

import java.util.List;

final class BulbModeAdapter extends CommonAdapter {
    /**
     * Read on every bind for its mode field and for the context used to resolve colours; the
     * adapter never writes to it.
     */
    final AddSmartBulbActionActivity activity;

    /**
     * Rows are bound by list position, not by text, so the list must hold the mode names in the
     * order the switch in convert expects, using the row layout item_bulb_mode.
     */
    BulbModeAdapter(AddSmartBulbActionActivity activity, Context context, List list) {
        super(context, R.layout.item_bulb_mode, list);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder gHolder, Object item, int position) {
        // Each item is cast to String, so a non-string entry throws ClassCastException at bind
        // time.
        gHolder.setText(R.id.item_name, ((String) item));
        // Position fixes both icon and mode: 0 dinner, 1 reading, 2 movie, 3 sleep, 4
        // THREE_CHANGE, 5 THREE_FLASH, 6 SEVEN_CHANGE, 7 SEVEN_FLASH, 8 SEVEN_GRADIENT. Adding a
        // mode means adding a case here as well as a list entry.
        switch (position) {
            case 0:
                gHolder.setImageResource(R.id
                        .item_icon, R.drawable.icon_dinner);
                // A row is highlighted exactly when the activity's mode equals its constant's
                // getMode() value. For example, with mode equal to BulbModeType.DINNER.getMode(),
                // row 0 gets the selected colour while rows 1 to 8 take their else branches.
                if (this.activity.mode == BulbModeType.DINNER.getMode()) {
                    // The icon view is cast to CircleImageView to set its border, so item_icon in
                    // the row layout must be that view type.
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                } else {
                    // The unselected branch resets both text colour and border, so a row view that
                    // last showed the highlight is cleared when drawn again in the unselected
                    // state.
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.gl_black_50));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.transparent));
                }
                break;
            case 1:
                gHolder.setImageResource(R.id
                        .item_icon, R.drawable.icon_reading);
                // Each case tests the mode on its own. If two BulbModeType constants returned the
                // same mode value, every matching row would be highlighted at once.
                if (this.activity.mode == BulbModeType.READING.getMode()) {
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                } else {
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.gl_black_50));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.transparent));
                }
                break;
            case 2:
                gHolder.setImageResource(R.id
                        .item_icon, R.drawable.icon_movie);
                if (this.activity.mode == BulbModeType.MOVIE.getMode()) {
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                } else {
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.gl_black_50));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.transparent));
                }
                break;
            case 3:
                gHolder.setImageResource(R.id
                        .item_icon, R.drawable.icon_sleep);
                if (this.activity.mode == BulbModeType.SLEEP
                        .getMode()) {
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                } else {
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.gl_black_50));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.transparent));
                }
                break;
            case 4:
                // Positions 4 and 5 use the three-colour icons and positions 6 to 8 the
                // seven-colour ones. If rows are reordered, the icon and the compared constant
                // must move together.
                gHolder.setImageResource(R.id
                        .item_icon, R.drawable.icon_3_change);
                if (this.activity.mode == BulbModeType
                        .THREE_CHANGE.getMode()) {
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                } else {
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.gl_black_50));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.transparent));
                }
                break;
            case 5:
                gHolder.setImageResource(R.id
                        .item_icon, R.drawable.icon_3_flash);
                if (this.activity.mode == BulbModeType.THREE_FLASH.getMode()) {
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                } else {
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.gl_black_50));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.transparent));
                }
                break;
            case 6:
                gHolder.setImageResource(R.id
                        .item_icon, R.drawable.icon_7_change);
                // The seven-colour rows compare against SEVEN_CHANGE, SEVEN_FLASH and
                // SEVEN_GRADIENT at positions 6, 7 and 8. A mode value matching none of the nine
                // constants leaves every row unhighlighted.
                if (this.activity.mode == BulbModeType
                        .SEVEN_CHANGE.getMode()) {
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                } else {
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.gl_black_50));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.transparent));
                }
                break;
            case 7:
                gHolder.setImageResource(R.id
                        .item_icon, R.drawable.icon_7_flash);
                if (this.activity.mode == BulbModeType.SEVEN_FLASH
                        .getMode()) {
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                } else {
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.gl_black_50));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.transparent));
                }
                break;
            case 8:
                gHolder.setImageResource(R.id
                        .item_icon, R.drawable.icon_7_gradient);
                if (this.activity.mode == BulbModeType
                        .SEVEN_GRADIENT.getMode()) {
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.tab_text_color_sel));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.tab_text_color_sel));
                } else {
                    gHolder.setTextColor(R.id.item_name, this.activity
                            .context.getResources().getColor(R.color.gl_black_50));
                    ((CircleImageView) gHolder.getView(R.id.item_icon)).setBorderColor
                            (this.activity.context.getResources().getColor(R.color.transparent));
                }
                break;
            // Positions above 8 get only their name. No icon or colours are set here, so such a
            // row keeps whatever its view already holds.
            default:
                break;
        }
    }
}
