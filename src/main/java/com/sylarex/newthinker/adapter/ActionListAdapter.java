/*
 * Shows the actions of a security mode in the shared foundation row. Each row has the device's
 * icon, the action's name and its value, and the check box is hidden. Rows come from the caller's
 * list through CommonAdapter.
 */
package com.sylarex.newthinker.adapter;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.been.MarcoActionInfo;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.SceneUtils;

import java.util.List;

/**
 * The actions a security mode runs: each with its device and what it does.
 */
public class ActionListAdapter extends CommonAdapter<MarcoActionInfo> {

    public ActionListAdapter(AppCompatActivity activity, List<MarcoActionInfo> actions) {
        super(activity, R.layout.foundation_list_item, actions);
    }

    @Override
    public void convert(ViewHolder holder, MarcoActionInfo action, int position) {
        // The icon comes from the drawable state built for the action's own device.
        holder.setImageDrawable(R.id.item_icon, DeviceUtils.buildDeviceDrawableState(mContext, action.deviceInfo).devIcon);
        holder.setText(R.id.item_name, SceneUtils.getActionName(mContext, action));
        holder.setText(R.id.item_value, SceneUtils.getActionValue(mContext, action));
        // The shared row layout has a check box, and this list never checks rows, so the box is
        // hidden on every bind.
        holder.getView(R.id.item_check).setVisibility(View.GONE);
    }
}
