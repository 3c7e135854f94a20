/*
 * Lists the user's homes with each home's name and admin, and the icon hidden. A row's check box
 * is ticked when its home is the current one in GlobalData.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;

import com.gl.HomeInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.data.GlobalData;

import java.util.List;

/**
 * The user's homes, the current one checked.
 */
public class HomeManagerAdapter extends CommonAdapter<HomeInfo> {

    public HomeManagerAdapter(Context context, List<HomeInfo> homes) {
        super(context, R.layout.foundation_list_item, homes);
    }

    @Override
    public void convert(ViewHolder holder, HomeInfo home, int position) {
        holder.getView(R.id.item_icon).setVisibility(android.view.View.GONE);
        holder.setText(R.id.item_name, home.mName);
        holder.setText(R.id.item_value, home.mAdmin);
        android.widget.CheckBox check = holder.getView(R.id.item_check);
        // Homes are matched by id, and no row is checked while no current home is set.
        check.setChecked(GlobalData.currentHome != null && home.mHomeId.equals(GlobalData.currentHome.mHomeId));
    }
}
