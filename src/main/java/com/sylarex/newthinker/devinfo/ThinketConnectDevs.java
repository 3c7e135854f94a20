/*
 * Builds a list of the current home's devices and shows, for each one, its link status to the
 * control center. initView filters the devices, attaches ConnectDevAdapter and, when
 * GlobalData.controlCenter is set, sends toDeviceCenterLinkGet. The "fromDeviceCenterLinkGetOk"
 * broadcast only redraws the list; each row reads its link data from the shared
 * GlobalData.linkInfos while it binds. The control center's own row uses the device handle's
 * online state instead of the link list. finish sets GlobalData.linkInfos to null, so no link data
 * carries over to a later visit.
 */
package com.sylarex.newthinker.devinfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.CenterLinkInfo;
import com.gl.DevConnectState;
import com.gl.DeviceInfo;
import com.gl.GlDevStateInfo;
import com.gl.GlDevType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the current home's SYLAREX and BGM devices, showing each one's IP as seen by the control
 * center, or its not-connected state.
 */
public class ThinketConnectDevs extends BaseActivity {

    /**
     * The list is filled once in initView and never refreshed, so devices added later appear only
     * after the screen is reopened.
     */
    private RecyclerView recyclerView;
    private ConnectDevAdapter adapter;
    private List<DeviceInfo> devices;
    private CommonToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with another screen; its title, updata_list and refresh_layout
        // views are reused here.
        setContentView(R.layout.firmware_updata_history_lay);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fromDeviceCenterLinkGetOk");
        setBroadcastRegister(intentFilter);
        initView();
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "fromDeviceCenterLinkGetOk":
                // No data comes with this broadcast; the redraw makes each row re-read
                // GlobalData.linkInfos.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.updata_list);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        // Pull-to-refresh is turned off, so the list changes only when the link-info broadcast
        // arrives.
        swipeRefreshLayout.setEnabled(false);
        toolbar.setMainTitle(R.string.text_current_connect_dev);
        devices = new ArrayList<>();
        // Only BGM and SYLAREX devices are kept, in the order the library returns them.
        List<DeviceInfo> tempList = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        for (DeviceInfo dev : tempList) {
            switch (dev.mMainType) {
                case BGM:
                case SYLAREX:
                    devices.add(dev);
                    break;
                default:
                    break;
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ConnectDevAdapter(context, devices);
        recyclerView.setAdapter(adapter);
        // With no control center, no link query is sent, and the rows show whatever
        // GlobalData.linkInfos already holds, if anything.
        if (GlobalData.controlCenter != null) {
            GlobalData.soLib.centerHandle.toDeviceCenterLinkGet(GlobalData.currentHome.mHomeId, GlobalData.controlCenter.mDeviceId);
        }
    }

    @Override
    public void finish() {
        // The shared link list is cleared before the activity closes, so stale IPs are not shown
        // on the next visit.
        GlobalData.linkInfos = null;
        super.finish();
    }

    /**
     * Binds one DeviceInfo per row: it sets the name, the IP or not-connected text, the text
     * colour, the divider line and the type icon.
     */
    private final class ConnectDevAdapter extends CommonAdapter {


        public ConnectDevAdapter(Context context, List<DeviceInfo> devInfos) {
            super(context, R.layout.item_link_dev_list, devInfos);
        }

        @Override
        public final void convert(ViewHolder holder, Object content, int position) {
            // The list handed to the adapter holds only DeviceInfo objects, so this cast holds for
            // every row.
            DeviceInfo dev = (DeviceInfo) content;
            holder.setText(R.id.text_name, dev.mName);
            // 主控本身
            if (GlobalData.controlCenter != null && GlobalData.controlCenter.mMd5.equals(dev.mMd5)) {
                // The center's own status comes from its device state, because the link list
                // describes the devices behind the center.
                GlDevStateInfo stateInfo = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome.mHomeId, dev.mDeviceId);
                StringBuilder  str = new StringBuilder(getString(R.string.text_center_devinfo));
                // When offline, the row reads as the center label plus a space plus the
                // not-connected text, and both texts turn gray.
                if (stateInfo.mState == DevConnectState.OFFLINE) {
                    holder.setText(R.id.text_ip_state, str.append(" ").append(getString(R.string.text_dev_not_connect_center)).toString());
                    holder.setTextColor(R.id.text_name, getResources().getColor(R.color.gray));
                    holder.setTextColor(R.id.text_ip_state, getResources().getColor(R.color.gray));
                }else{
                    holder.setText(R.id.text_ip_state, getString(R.string.text_center_devinfo));
                    holder.setTextColor(R.id.text_name, getResources().getColor(R.color.black_text));
                    holder.setTextColor(R.id.text_ip_state, getResources().getColor(R.color.black_text));
                }

            } else {
                // linkDev stays null when GlobalData.linkInfos is null or no entry matches, and
                // that case gives the gray not-connected row.
                CenterLinkInfo linkDev = null;
                if (GlobalData.linkInfos != null) {
                    // SYLAREX devices match link entries by md5 and BGM devices match by camera
                    // UID. The first match ends the search.
                    for (CenterLinkInfo info : GlobalData.linkInfos) {
                        switch (dev.mMainType) {
                            case SYLAREX:// 主控下的设备
                                if (dev.mMd5.equals(info.mMd5)) {
                                    linkDev = info;
                                }
                                break;
                            case BGM:
                                if (dev.mCamUid.equals(info.mUID)) {
                                    linkDev = info;
                                }
                                break;
                            default:
                                break;
                        }
                        if (linkDev != null) {
                            break;
                        }
                    }
                }
                // An unmatched device shows the not-connected string in gray; a matched one shows
                // the entry's mIp in black.
                if (linkDev == null) {
                    holder.setTextColor(R.id.text_name, getResources().getColor(R.color.gray));
                    holder.setTextColor(R.id.text_ip_state, getResources().getColor(R.color.gray));
                    holder.setText(R.id.text_ip_state, R.string.text_dev_not_connect_center);
                } else {
                    holder.setTextColor(R.id.text_name, getResources().getColor(R.color.black_text));
                    holder.setTextColor(R.id.text_ip_state, getResources().getColor(R.color.black_text));
                    holder.setText(R.id.text_ip_state, linkDev.mIp);
                    holder.setText(R.id.text_ip_state, linkDev.mIp);
                }
            }
            // Every row except the last shows a divider. With three rows, positions 0 and 1 show
            // the line and position 2 hides it.
            if (position < getItemCount() - 1) {
                holder.getView(R.id.line).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.line).setVisibility(View.GONE);
            }
            // The icon is chosen by main type, and SYLAREX devices are narrowed further by
            // subtype.
            switch (dev.mMainType) {
                case SYLAREX:
                    // mSubType is used as an ordinal into GlDevType.values(), so it must lie
                    // between 0 and one less than the enum's size or this line throws.
                    switch (GlDevType.values()[dev.mSubType]) {
                        case THINKER:
                            holder.setBackgroundRes(R.id.dev_icon, R.drawable.homepage_thinker_normal);
                            break;
                        case PLUG:
                        case PLUG_POWER:
                        case PLUG_FOUR:
                            holder.setBackgroundRes(R.id.dev_icon, R.drawable.homepage_chazuo_normal);
                            break;
                        case PM25:
                            holder.setBackgroundRes(R.id.dev_icon, R.drawable.homepage_pm25jianceyi_normal);
                            break;
                        case COGAS:
                            holder.setBackgroundRes(R.id.dev_icon, R.drawable.homepage_ranqitanceqi_normal);
                            break;
                        case AC_MANAGE:
                            holder.setBackgroundRes(R.id.dev_icon, R.drawable.icon_ac_manager_normal);
                            break;
                        case FEEDBACK_SWITCH_1:
                            holder.setBackgroundRes(R.id.dev_icon, R.drawable.homepage_wifi_fb2_a_normal);
                            break;
                        case FEEDBACK_SWITCH_2:
                            holder.setBackgroundRes(R.id.dev_icon, R.drawable.homepage_wifi_fb2_ab_normal);
                            break;
                        case FEEDBACK_SWITCH_3:
                            holder.setBackgroundRes(R.id.dev_icon, R.drawable.homepage_wifi_fb2_abc_normal);
                            break;
                        case FEEDBACK_SWITCH_4:
                            holder.setBackgroundRes(R.id.dev_icon, R.drawable.homepage_wifi_io_1234_normal);
                            break;
                        case WIFI_CURTAIN:
                            holder.setBackgroundRes(R.id.dev_icon, R.drawable.homepage_wifi_curtain10_normal);
                            break;
                        case RGBW_BULB:
                            holder.setBackgroundRes(R.id.dev_icon, R.drawable.icon_color_bulb_normal);
                            break;
                        case SMART_PI:
                            holder.setBackgroundRes(R.id.dev_icon, R.drawable.icon_ykbmini_normal);
                            break;
                        case THINKER_MINI:
                            holder.setBackgroundRes(R.id.dev_icon, R.drawable.homepage_thinkermini_normal);
                            break;
                        case THINKER_PRO:
                            holder.setBackgroundRes(R.id.dev_icon, R.drawable.thinker_pro_nc_online);
                            break;
                        case LOCATION_HOST:
                            holder.setBackgroundRes(R.id.dev_icon, R.drawable.location_base_online);
                            break;
                        // Subtypes not listed here set no icon in this call.
                        default:
                            break;
                    }
                    break;
                case BGM:
                    holder.setBackgroundRes(R.id.dev_icon, R.drawable.icon_jdplay_normal);
                    break;
                case DOORBELL:
                    holder.setBackgroundRes(R.id.dev_icon, R.drawable.icon_tosee_camera_normal);
                    break;
                default:
                    break;
            }
        }
    }
}
