package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.gl.DeviceInfo;
import com.gl.LocationPartState;
import com.gl.MemberInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.data.GlobalData;

import java.util.List;

/**
 * The home's location tags: each with the member it is bound to (the member whose accessory is
 * the tag's md5) and whether the tag is at home, from the last location state. After a location
 * error the state is shown as unknown.
 */
public class LocationPartAdapter extends CommonAdapter<DeviceInfo> {
    private List<MemberInfo> members;
    private boolean stateError;

    public LocationPartAdapter(Context context, List<DeviceInfo> parts, List<MemberInfo> members) {
        super(context, R.layout.foundation_list_item, parts);
        this.members = members;
    }

    public void setMembers(List<MemberInfo> members) {
        this.members = members;
    }

    public void setPartState(boolean stateError) {
        this.stateError = stateError;
    }

    @Override
    public void convert(ViewHolder holder, DeviceInfo part, int position) {
        holder.getView(R.id.item_icon).setVisibility(View.GONE);
        String member = mContext.getString(R.string.part_unbound);
        if (members != null) {
            for (MemberInfo info : members) {
                if (TextUtils.equals(info.mAccessory, part.mMd5)) {
                    member = TextUtils.isEmpty(info.mNote) ? info.mAccount : info.mNote;
                    break;
                }
            }
        }
        holder.setText(R.id.item_name, part.mName + " (" + member + ")");
        String state = "--";
        if (!stateError && GlobalData.partStates != null) {
            for (LocationPartState partState : GlobalData.partStates) {
                if (TextUtils.equals(partState.mMd5, part.mMd5)) {
                    state = mContext.getString(partState.mInHome ? R.string.part_at_home : R.string.part_away);
                    break;
                }
            }
        }
        holder.setText(R.id.item_value, state);
        holder.getView(R.id.item_check).setVisibility(View.GONE);
    }
}
