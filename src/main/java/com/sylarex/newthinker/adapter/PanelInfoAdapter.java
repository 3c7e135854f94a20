/*
 * Lists the road entries of a MacroPanelInfo list, each with a label and a description of the
 * road's action. In panel mode the label is a letter derived from the road number. Otherwise it is
 * one of four fixed security labels chosen by row position. For ONE_FBS and DOORBELL actions, the
 * description names the slave device whose mSubId matches, found through findSlave.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.SceneUtils;
import com.gl.DeviceInfo;
import com.gl.MacroPanelInfo;

import java.util.List;

public class PanelInfoAdapter extends CommonAdapter<MacroPanelInfo>{

    private boolean isPanel;
    /**
     * Set only when isPanel is false. It has four entries, so non-panel mode supports rows 0 to 3.
     */
    private int[] securityRoadName;
    private List<DeviceInfo> slaves;

    public PanelInfoAdapter(Context context, List<MacroPanelInfo> datas, boolean isPanel) {
        super(context, R.layout.panel_info_item_layout, datas);
        this.isPanel = isPanel;
        if (!isPanel) {
            securityRoadName = new int[]{R.string.text_set_defend, R.string.text_clear_defend, R.string.text_link, R.string.text_sos};
        }
    }

    @Override
    public void convert(com.sylarex.newthinker.adapter.holder.ViewHolder holder, MacroPanelInfo t, int position) {
        if (isPanel) {
            // Adding 64 maps road 1 to 'A' and road 2 to 'B', giving labels like "A:".
            holder.setText(R.id.road_name, (char) (t.mRoad + 64) + ":");
        } else {
            holder.setText(R.id.road_name, mContext.getResources().getString(securityRoadName[position]) + ":");
        }
        // Actions not listed here leave ctr_info empty. ONE_FBS and DOORBELL also leave it empty
        // when no slave matches mSubId.
        holder.setText(R.id.ctr_info, "");
        switch (t.mAction) {
            case CLEAN:
                holder.setText(R.id.ctr_info, mContext.getResources().getString(R.string.text_no_setting));
                break;
            case ALL_ON:
                holder.setText(R.id.ctr_info, mContext.getResources().getString(R.string.text_host_fb_all_on));
                break;
            case ALL_OFF:
                holder.setText(R.id.ctr_info, mContext.getResources().getString(R.string.text_host_fb_all_off));
                break;
            case ONE_FBS:
                DeviceInfo deviceInfo = findSlave(t.mSubId);
                if (deviceInfo != null) {
                    // The state text from SceneUtils is followed by the slave's name in
                    // parentheses.
                    holder.setText(R.id.ctr_info, SceneUtils.getStateText(t.mState, mContext).append("(").append(deviceInfo.mName).append(")").toString());

                }
                break;
            case DOORBELL:
                deviceInfo = findSlave(t.mSubId);
                if (deviceInfo != null) {
                    holder.setText(R.id.ctr_info, mContext.getResources().getString(R.string.text_ctr_host_sound_dev) + "(" + deviceInfo.mName + ")");
                }
                break;
        }
    }

    /**
     * Loads the related devices of GlobalData.editHost on the first call and keeps them for the
     * adapter's lifetime, so devices added later are not found. Returns the first device whose
     * mSubId matches, or null if none does.
     */
    private DeviceInfo findSlave(int mSubId) {
        if (slaves == null) {
            slaves = DeviceUtils.getRelatedDevices(GlobalData.editHost, 3);
        }
        for (DeviceInfo info : slaves) {
            if (info.mSubId == mSubId) {
                return info;
            }
        }
        return null;
    }

}
