/*
 * Binds each Wi-Fi name string into an item_wifi row. The row whose position equals the owning
 * fragment's selectedIndex gets the select icon, and every other row gets the translucent image.
 */
package com.ixretro.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.chiding.home.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class WifiItemAdapter extends CommonAdapter {
    final DoorBellAddGuideStepThreeFrg fragment;

    WifiItemAdapter(final DoorBellAddGuideStepThreeFrg frg, final Context context, final List<String> data) {
        super(context, R.layout.item_wifi, data);
        this.fragment = frg;
    }

    @Override
    public final void convert(final ViewHolder holder, final Object item, final int position) {
        holder.setText(R.id.item_name, (String) item);
        // Comparing with the fragment's live field means the mark moves whenever the list is
        // redrawn after selectedIndex changes.
        if (position == this.fragment.selectedIndex) {
            ((ImageView) holder.getView(R.id.item_switch)).setImageResource(R.drawable.scene_icon_select);
        } else {
            ((ImageView) holder.getView(R.id.item_switch)).setImageResource(R.drawable.translucent);
        }
    }
}
