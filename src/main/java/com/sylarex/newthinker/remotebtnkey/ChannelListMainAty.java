/*
 * Shows the current host's channels as a three-column grid of favourites above a full list, sends
 * a chosen channel as digit keys, and lets an admin toggle favourites, edit and add channels, then
 * save. loadCommonChannels replaces the shared channels list from the native library and refills
 * commonChannels with the same objects whose mCommon is set. Both adapters hold these lists, so
 * after any reload they must get setDatas and a notify, as onActivityResult does. Changes stay in
 * channels in memory until the toolbar save writes the whole list back.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.GridSpacingDecoration;
import com.sylarex.newthinker.decoration.TopSpacingDecoration;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.LibRcCodeUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.gl.ChannelCode;
import com.gl.ChannelInfo;
import com.gl.DatabaseType;
import com.gl.DeviceMainType;
import com.gl.KeyType;
import com.gl.RcStateInfo;

import java.util.ArrayList;
import java.util.List;

/*
 * 频道列表
 */
public class ChannelListMainAty extends BaseActivity implements CommonToolbar.RightListener {
    /**
     * commonList shows only favourites in a grid; channelList shows every channel through a
     * wrapper so that a footer can be appended.
     */
    private RecyclerView commonList, channelList;
    private ChannelListAdapter listAdapter;
    private CommonToolbar toolbar;

    /**
     * isAdmin decides whether favourite icons, the settings button, the add footer and the save
     * action exist; editMode swaps the favourite icons for edit icons.
     */
    private boolean isAdmin, editMode;

    /**
     * channels is replaced with a new list on every load; commonChannels is the same list object
     * each time, cleared and refilled from it.
     */
    ArrayList<ChannelInfo> channels;
    List<ChannelInfo> commonChannels;
    HeaderAndFooterWrapper wrapper;
    CommonAdapter<ChannelInfo> gridAdapter;

    private TextView settingButton;
    CustomAlertDialog.Builder dialogBuilder;
    LinearLayout noChannelTip;
    View channelLayout;

    //数字对应的按键码
    int[] keyCodes;
    /**
     * Built on first use by showChannelMenu and then reused, in the order setting, delete.
     */
    List<String> menuItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_list_main_lay);
        // These two results of a channel send are turned into toasts by onMyReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("thinkerChannelCtrlOk");
        intentFilter.addAction("thinkerChannelCtrlFail");
        setBroadcastRegister(intentFilter);
        initView();
    }

    @Override
    public void initView() {
        //控件
        commonList = (RecyclerView) findViewById(R.id.common_list);
        channelList = (RecyclerView) findViewById(R.id.channel_list);
        noChannelTip = (LinearLayout) findViewById(R.id.no_channel_tip);
        toolbar = (CommonToolbar) findViewById(R.id.title);
        channelLayout = findViewById(R.id.channel_layout);
        ((TextView) channelLayout.findViewById(R.id.text_title)).setText(R.string.text_all_channle);
        // Header row above the full list, rounded on top so that it joins the bottom-rounded last
        // row.
        channelLayout.setBackgroundResource(R.drawable.listview_item_top_round_shape_normal);

        //判断是否管理员
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        //加载常用
        loadCommonChannels();

        //如果常用数目为零就显示提示语
        if (commonChannels.size() == 0) {
            // The same tip view is also shown further down when the full list is empty.
            noChannelTip.setVisibility(View.VISIBLE);
        }

        if (channels.size() == 0) {
            // The header is shown again by onActivityResult once channels exist.
            channelLayout.setVisibility(View.GONE);
        }

        // The decoration's span count of 3 matches the grid's 3 columns so the spacing lines up.
        commonList.addItemDecoration(new GridSpacingDecoration(3, 10));
        commonList.setLayoutManager(new GridLayoutManager(context, 3));
        gridAdapter = new CommonChannelGridAdapter(ChannelListMainAty.this, context, commonChannels);
        commonList.setAdapter(gridAdapter);

        //all list
        listAdapter = new ChannelListAdapter(context, channels);
        channelList.setLayoutManager(new LinearLayoutManager(context));
        // Refreshes after an edit-mode change or a reload go through the wrapper, so the footer
        // position is recounted as well.
        wrapper = new HeaderAndFooterWrapper(listAdapter);
        channelList.addItemDecoration(new TopSpacingDecoration(2));
        channelList.setAdapter(wrapper);

        //加入脚布局
        if (isAdmin) {
            // The settings button, footer clicks and save action are wired only here, so btn_set,
            // ll_add_self and ll_add_template reach onClick only for an admin.
            settingButton = (TextView) channelLayout.findViewById(R.id.btn_set);
            settingButton.setVisibility(View.VISIBLE);
            View footView = LayoutInflater.from(context).inflate(R.layout.channel_list_foot_layout, channelList, false);
            wrapper.addFootView(footView);
            toolbar.setRightText(getResources().getString(R.string.text_save));
            toolbar.setRightClick(this);

            settingButton.setOnClickListener(this);
            footView.findViewById(R.id.ll_add_self).setOnClickListener(this);
            footView.findViewById(R.id.ll_add_template).setOnClickListener(this);
        }

        //频道列表为空显示提示信息
        if (channels.size() == 0) {
            noChannelTip.setVisibility(View.VISIBLE);
        }

        //设置常用的点击事件
        commonList.addOnItemTouchListener(new RecyclerItemTouchListener(context, commonList,
                new ChannelItemClickListener(ChannelListMainAty.this)));

    }

    //加载常用
    private void loadCommonChannels() {
        // The list object is created once and kept, so clearing before the refill stops repeated
        // loads from adding duplicates.
        if (commonChannels == null) {
            commonChannels = new ArrayList<>();
        }
        commonChannels.clear();
        // The new list is not seen by listAdapter until setDatas is called with it.
        channels = GlobalData.soLib.rcHandle
                .getChannelList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        //加载本地常用频道
        for (ChannelInfo channelInfo : channels) {
            if (channelInfo.mCommon == true) {
                commonChannels.add(channelInfo);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Each press flips the mode; the notify rebinds every row so that convert shows edit icons
        // or favourite icons.
        if (id == R.id.btn_set) {
            editMode = !editMode;
            listAdapter.setEditMode(editMode);
            wrapper.notifyDataSetChanged();
            if (editMode) {
                settingButton.setText(R.string.complete_txt);
            } else {
                settingButton.setText(R.string.text_setting);
            }

        } else if (id == R.id.ll_add_self) {
            // A new channel has no row yet, so the position passed is 0 and is not used for
            // prefilling.
            showChannelDialog(false, 0);

        } else if (id == R.id.ll_add_template) {
            //添加频道
            Intent intent_channel = new Intent(context, TemplateDirectoryListAty.class);
            // Request code 1; onActivityResult reacts to result code 2 only.
            startActivityForResult(intent_channel, 1);
        }
    }

    @Override
    public void rightClick() {
        // Sends the whole in-memory list, with favourite toggles and dialog edits made since the
        // last load, in one call.
        GlobalData.soLib.rcHandle
                .setChannelList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, channels);
        ToastUtils.show(context, R.string.text_save_success);
    }

    /**
     * Binds every channel row; rows keep their favourite icons for admins only.
     */
    final class ChannelListAdapter extends CommonAdapter {
        boolean editMode;
        final ChannelListMainAty activity = ChannelListMainAty.this;

        public ChannelListAdapter(Context context, List<ChannelInfo> datas) {
            super(context, R.layout.channel_list_item_layout, datas);
        }

        public final void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }

        @Override
        public final void convert(final ViewHolder holder, Object itemData, int position) {
            final ChannelInfo data = (ChannelInfo) itemData;
            holder.setText(R.id.text_channel_name, data.mName);
            holder.setText(R.id.text_channle, data.mChannel);
            // The last row as counted by this adapter, which does not include the wrapper's
            // footer, gets the rounded bottom background.
            if (position == getItemCount() - 1) {
                holder.itemView.setBackgroundResource(R.drawable.listview_item_buttom_round_shape_selector);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.listview_item_selector);
            }

            //item点击
            holder.getView(R.id.item_parent).setOnClickListener(new ChannelClickListener(ChannelListAdapter.this, position));

            //设置为非管理员隐藏心图标
            if (!isAdmin) {
                // Returning here skips the icon setup and the toggle listener, so a non-admin can
                // never change favourites.
                holder.getView(R.id.ll_collect).setVisibility(View.GONE);
                return;
            }

            //编辑模式设置图片
            if (editMode) {
                // In edit mode the icon area stops taking clicks; binding again outside edit mode
                // sets a new listener, which makes it clickable again.
                holder.setBackgroundRes(R.id.collect_icon, R.drawable.channel_set);
                holder.getView(R.id.ll_collect).setClickable(false);
                return;
            }
            //收藏状态图标
            if (data.mCommon) {
                // mCommon alone picks the filled or empty icon, so a toggle shows only after that
                // row is bound again.
                holder.setBackgroundRes(R.id.collect_icon, R.drawable.shoucang_hou);
            } else {
                holder.setBackgroundRes(R.id.collect_icon, R.drawable.shoucang_qian);
            }
            //收藏事件
            holder.getView(R.id.ll_collect).setOnClickListener(new CollectToggleListener(ChannelListAdapter.this, data, holder));
        }


    }


    //添加频道
    final void showChannelDialog(boolean isEdit, final int position) {
        // One dialog serves both adding and editing; the listener gets isEdit and position and
        // decides what to do with the two inputs.
        dialogBuilder = DialogUtils.showDialog(context, R.string.text_input_channel_info, DialogType.TowInputDialog,
                new ChannelEditDialogListener(ChannelListMainAty.this, isEdit, position), null,
                true, R.string.text_confirm, R.string.text_cancel);
        if (isEdit) {
            // When editing, position must be a valid index into channels, and its name and number
            // are put into the two fields.
            dialogBuilder.setEditString(channels.get(position).mName);
            dialogBuilder.setEdit1String(channels.get(position).mChannel);
        }
    }

    //编辑频道
    void editChannel(int position) {
        showChannelDialog(true, position);
    }

    //发送频道号对应的按键
    void controlChannel(ChannelInfo info) {
        // Built once per screen from the host's main and sub type, so digit d is sent as
        // keyCodes[d].
        if (keyCodes == null) {
            switch (GlobalData.editHost.mMainType) {
                case DATABASE:
                    // A TV database host maps digit 0 to 15 and digits 1 to 9 to 5 to 13; other
                    // database hosts map 0 to 9 and 1 to 9 to 0 to 8.
                    if (DatabaseType.values()[GlobalData.editHost.mSubType] == DatabaseType.TV) {
                        keyCodes = new int[]{15, 5, 6, 7, 8, 9, 10, 11, 12, 13};
                        break;
                    }
                    keyCodes = new int[]{9, 0, 1, 2, 3, 4, 5, 6, 7, 8};
                    break;
                case CUSTOM: {
                    // Custom hosts take ten consecutive values starting one past CTL_0's ordinal,
                    // so digit d becomes firstKey + d.
                    int firstKey = KeyType.CTL_0.ordinal() + 1;
                    keyCodes = new int[]{firstKey, firstKey + 1, firstKey + 2, firstKey + 3, firstKey + 4,
                            firstKey + 5, firstKey + 6, firstKey + 7, firstKey + 8, firstKey + 9};
                    break;
                }
                default:
                    break;
            }
        }
        // Example: channel "12" on a TV database host gives digits 1 and 2, so keyCodes[1]=5 and
        // keyCodes[2]=6, and keyList is [5, 6].
        char[] digits = info.mChannel.toCharArray();
        ArrayList<Byte> keyList = new ArrayList<>();
        for (char digit : digits) {
            // Each character is parsed on its own as a decimal digit; a non-digit makes
            // Integer.valueOf throw NumberFormatException.
            int number = Integer.valueOf(String.valueOf(digit));
            keyList.add(Byte.valueOf((byte) keyCodes[number]));
        }
        if (GlobalData.editHost.mMainType == DeviceMainType.CUSTOM) {
            // Custom hosts are sent only the key values; the host side resolves them.
            GlobalData.soLib.rcHandle.ctrlIrChannelReq(GlobalData.currentHome.mHomeId,
                    GlobalData.editHost.mDeviceId, keyList);
            return;
        }
        ArrayList<ChannelCode> channelCodes = new ArrayList<>();
        // Database hosts need the actual code of each key, looked up with the remote's file id and
        // the host's sub type.
        RcStateInfo rcState = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId);
        for (Byte key : keyList) {
            byte keyValue = key;
            byte[] code = LibRcCodeUtil.getKeyCode(context, rcState.mFileId, keyValue,
                    DatabaseType.values()[GlobalData.editHost.mSubType]);
            // Each entry pairs a key value with its code, in the same digit order as the channel
            // string.
            channelCodes.add(new ChannelCode(keyValue, code));
        }
        GlobalData.soLib.rcHandle.ctrlDbChannelReq(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId, channelCodes);
    }

    //设置/删除菜单
    void showChannelMenu(int position) {
        // The items are added once, so repeated menus reuse the same strings in the same order.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
            menuItems.add(getResources().getString(R.string.text_setting));
            menuItems.add(getResources().getString(R.string.text_delete));
        }
        DialogUtils.showItemDialog(context, menuItems, new ChannelMenuClickListener(ChannelListMainAty.this, position));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 reloads; anything else leaves the lists as they are.
        if (resultCode == 2) {
            loadCommonChannels();
            // The header is shown again when the reload brings channels, but the empty tip is not
            // hidden here.
            if (channels.size() != 0) {
                channelLayout.setVisibility(View.VISIBLE);
            }

            // setDatas is required because loadCommonChannels replaced channels with a new list
            // object.
            listAdapter.setDatas(channels);
            gridAdapter.setDatas(commonChannels);
            wrapper.notifyDataSetChanged();
            gridAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "thinkerChannelCtrlOk":
                ToastUtils.show(context, R.string.text_control_suecceed);
                break;
            case "thinkerChannelCtrlFail":
                ToastUtils.show(context, R.string.text_control_fail);
                break;

        }

    }

}
