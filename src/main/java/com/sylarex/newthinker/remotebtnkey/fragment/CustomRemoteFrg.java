/*
 * Shows the edited host's remote keys in a three-column grid and lets the user reorder them by
 * drag. onItemMove moves entries within keyList. The static helpers, called with the fragment,
 * flag a change, warn about an unsaved order, or send the order to the device and clear the flag.
 * Toolbar clicks, item touches and drag state changes go to listener objects that each hold this
 * fragment. refreshKeys reloads the list after a key is added and may also add the newest key to
 * the quick list.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CustomKeyAadapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.GridSpacingDecoration;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.remotebtnkey.RCPropertiesAty;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ActionFullType;
import com.gl.DeviceQuickInfo;
import com.gl.KeyInfo;
import com.gl.OrderInfo;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("ValidFragment")
public class CustomRemoteFrg extends BaseFragment implements OnItemMoveListener {

    CustomKeyAadapter adapter;
    SwipeMenuRecyclerView recyclerView;
    List<String> nameList;
    List<KeyInfo> keyList;
    CommonToolbar toolbar;
    boolean isAdmin;
    boolean isEditing;
    int lastMovePosition;
    int unusedIndex;
    boolean isChanged;
    BaseActivity baseActivity;

    public CustomRemoteFrg() {
        super();
    }

    /**
     * Only this constructor sets toolbar and baseActivity, and setupViews needs toolbar.
     */
    public CustomRemoteFrg(BaseActivity activity, CommonToolbar toolbar) {
        super();
        this.toolbar = toolbar;
        this.baseActivity = activity;
    }

    /**
     * Always returns true after setting the flag.
     */
    static boolean markOrderChanged(CustomRemoteFrg frg) {
        frg.isChanged = true;
        return true;
    }

    @Override
    public final View createView(LayoutInflater inflater) {

        return inflater.inflate(R.layout.custom_remote_btn_layout, null);
    }

    @Override
    protected final void setupViews(View v) {
        recyclerView = (SwipeMenuRecyclerView) v.findViewById(R.id.btn_list);
        toolbar.setMainTitle(GlobalData.editHost.mName);
        // Issues a key request, then at once reads the key list held for the host; the adapter is
        // built from that list.
        GlobalData.soLib.rcHandle.thinkerKeyGetReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        //根据权限设置
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        adapter = new CustomKeyAadapter(activity, R.layout.remote_key_item, keyList, isAdmin);
        // The decoration's span count, 3, matches the layout manager's three columns.
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, 30));
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setOnItemMoveListener(this);// 监听拖拽，更新UI。
        recyclerView.setAdapter(adapter);
        toolbar.setLeftClick(new CustomRemoteLeftListener(this));
        toolbar.setRightClick(new CustomRemoteRightListener(this));
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(activity, recyclerView, new CustomRemoteKeyItemListener(this)));
        recyclerView.setOnItemStateChangedListener(new CustomRemoteSelectionListener(this));
    }

    @Override
    public final void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a reload, and the result's extras go to
        // refreshKeys.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            refreshKeys(data.getExtras());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_rl_right:
                Intent intent = new Intent(activity, RCPropertiesAty.class);
                // Opens the properties screen with request code 8.
                startActivityForResult(intent, 8);
                break;
        }
    }

    public final void refreshKeys(Bundle extras) {
        // Replaces keyList with a fresh read and hands it to the adapter, so later drags and saves
        // work on the new list.
        keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId);
        adapter.setDatas(keyList);
        adapter.notifyDataSetChanged();
        // Without extras, only the list is refreshed.
        if (extras == null)
            return;
        // Applies only to actionType 0 when the host has four or fewer keys; the size check below
        // guards the read of the last element.
        if (extras.getInt("actionType") == 0 && keyList.size() <= 4) {
            if (keyList.size() > 0) {
                // 添加键在长按快捷列表里
                List<DeviceQuickInfo> quickList = GlobalData.soLib.rcHandle.getDeviceQuickList(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId);
                // The newest key is taken to be the last in keyList and is appended at the end of
                // the quick list; with two quick entries, its position is 2. Both values are cast
                // to byte, so values over 127 wrap to negative.
                DeviceQuickInfo info = new DeviceQuickInfo(0, (byte) quickList.size(), (byte) keyList.get(keyList.size() - 1).mKeyId);
                GlobalData.soLib.rcHandle.roomDeviceQuickSet(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId, ActionFullType.INSERT, info);
            }
        }
    }

    @Override
    public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        //此时的targetHolder就是被拖换的Holder。
        int fromPosition = srcHolder.getAdapterPosition();//当前位置
        int toPosition = targetHolder.getAdapterPosition();//最终要停留位置。

        // Remembers the drop target of the latest move.
        lastMovePosition = toPosition;
        // 更换数据位置
        // 两个数据位置交换。
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(keyList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(keyList, i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        // Returning true accepts the move; isChanged is not set here.
        return true;
    }

    static void showNoneSaveTip(CustomRemoteFrg frg) {
        // The dialog gets a listener that holds the fragment, plus a confirm button label.
        DialogUtils.showDialog(frg.activity, frg.getResources().getString(R.string.text_none_save_tip), DialogType.Common,
                new CustomRemoteDialogListener(frg), true, R.string.text_confirm);
    }

    // sends the current key order to the device
    static void saveKeyOrder(CustomRemoteFrg frg) {
        ArrayList<OrderInfo> orderList = new ArrayList<>();
        for (int i = 0; i < frg.keyList.size(); i++) {
            // Each key's position becomes its order value: keys [k5, k2] give (5, 0) and (2, 1).
            orderList.add(new OrderInfo(frg.keyList.get(i).mKeyId, i));
        }
        GlobalData.soLib.rcHandle.roomDeviceKeyOrder(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, orderList);
        // Clears the flag after sending, so any later change must set it again.
        frg.isChanged = false;
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

    }
}
