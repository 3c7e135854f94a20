/*
 * Edits the current home's quick-control buttons in a four-column grid. btnInfos drives the
 * adapter, and quickInfos is the HomeQuickInfo list that the save button sends, so adding,
 * deleting and reordering must change both. A tap opens an add or delete dialog. A long press
 * leaves normal mode and enables dragging, and releasing the drag restores normal mode. The
 * toolbar, dialog and item listeners are separate classes that read and write this activity's
 * package-private fields.
 */
package com.sylarex.newthinker.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.HomeQuickControlBtnAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.ControlBtnInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DeviceInfo;
import com.gl.HomeQuickInfo;
import com.gl.MacroInfo;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeQuickControlSetActivity extends BaseActivity implements
        HomeQuickControlBtnAdapter.OnLongClickListener, SwipeItemClickListener,
        OnItemMoveListener, OnItemStateChangedListener {

    private CommonToolbar toolbar;
    private SwipeMenuRecyclerView recyclerView;
    protected HomeQuickControlBtnAdapter adapter;
    /**
     * onItemMove swaps buttons here and swaps their own entries in quickInfos, so both lists keep
     * the same relative order even when some entries have no button.
     */
    List<ControlBtnInfo> btnInfos = new ArrayList<>();
    /**
     * Adapter position of the last tapped item. The delete listener removes this index, so it must
     * be set before the delete dialog appears.
     */
    int selectedPosition;
    private List<String> dialogItems = new ArrayList<>();
    List<HomeQuickInfo> quickInfos = new ArrayList<>();
    /**
     * Indexed by the add dialog's item position: 0 (add scene) opens the scene chooser and 1 (add
     * device) the device chooser. The same number is used as the request code.
     */
    Class[] activityClasses = new Class[]{ChooseSceneQuickBtnActivity.class, ChooseDeviceQuickBtnActivity.class};
    /**
     * False from a long press until the drag is released. While it is false, taps open no dialog.
     */
    private boolean isNormalMode = true;
    private int longPressPosition;
    /**
     * Updated on every drag step. When the drag is released, it is compared with longPressPosition
     * to decide whether the order changed.
     */
    private int dropPosition;
    /**
     * Set by a reorder, a delete or a changed chooser result. It decides whether leaving prompts
     * about unsaved edits and whether saving sends anything.
     */
    boolean isChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_quick_set);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.toolbar);
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recyclerview);
        // The add tile comes after the last button, so a tap at index btnInfos.size() is treated
        // as the add tile.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setSwipeItemClickListener(this);
        recyclerView.setOnItemStateChangedListener(this);
        recyclerView.setOnItemMoveListener(this);
        // btnInfos is only cleared and refilled in place, never reassigned, and each change is
        // followed by an adapter notify.
        adapter = new HomeQuickControlBtnAdapter(context, btnInfos);
        adapter.setOnLongClickListener(this);
        recyclerView.setAdapter(adapter);
        toolbar.setLeftClick(new HomeQuickControlSetLeftListener(this));
        toolbar.setRightClick(new HomeQuickControlSetRightListener(this));

        // The buttons and quickInfos come from different sources and can differ in length. Lookups
        // between them therefore go by object rather than by index.
        List<ControlBtnInfo> each = DeviceUtils.loadHomeQuickButtons(GlobalData.currentHome);
        btnInfos.clear();
        quickInfos.clear();
        btnInfos.addAll(each);
        quickInfos.addAll(GlobalData.editHomeQuickInfos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here. It either shows the unsaved prompt or finishes, and returns false
        // without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isChanged) {
                showUnsavedDialog();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The confirm button finishes without saving, through HomeQuickControlSetDialogListener.
     */
    final void showUnsavedDialog() {
        DialogUtils.showMessageDialog(context,
                getResources().getString(R.string.text_none_save_tip),
                DialogType.Common, new HomeQuickControlSetDialogListener(this),
                true, R.string.text_confirm);
    }

    /**
     * Only normal mode reacts. Index btnInfos.size() offers add scene or add device; any other
     * index offers delete for that button.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        selectedPosition = position;
        if (isNormalMode) {
            if (position == btnInfos.size()) {
                dialogItems.clear();
                dialogItems.add(getResources().getString(R.string.text_add_scene));
                dialogItems.add(getResources().getString(R.string.text_add_dev));
                DialogUtils.showItemDialog(context, dialogItems,
                        new HomeQuickControlSetAddItemListener(this));
            } else {
                dialogItems.clear();
                dialogItems.add(getResources().getString(R.string.text_delete));
                DialogUtils.showItemDialog(context, dialogItems,
                        new HomeQuickControlSetDeleteItemListener(this));
            }
        }
    }

    /**
     * A move across view types, such as onto the add tile, is refused. Moving from 1 to 3 swaps
     * 1↔2 and then 2↔3, so the item lands at 3 and the ones between shift back by one. quickInfos
     * receives the same pairwise swaps.
     */
    @Override
    public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
            return false;
        }
        int fromPosition = srcHolder.getAdapterPosition();
        int toPosition = targetHolder.getAdapterPosition();
        dropPosition = toPosition;
        if (fromPosition < toPosition) {
            // 分别把中间所有的item的位置重新交换
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(btnInfos, i, i + 1);
                swapQuickInfos(i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(btnInfos, i, i - 1);
                swapQuickInfos(i, i - 1);
            }
        }

        adapter.notifyItemMoved(fromPosition, toPosition);

        return true;// 返回true表示处理了
    }

    /**
     * Runs after btnInfos has been swapped, but the pair at i and j is the same two buttons either
     * way. Each button's HomeQuickInfo is found with indexOf and those two entries are swapped.
     * Example: quickInfos [A,X,B] with buttons [a,b]; swapping buttons 0 and 1 turns quickInfos
     * into [B,X,A]. If either entry is not found, indices i and j are swapped directly.
     */
    private void swapQuickInfos(int i, int j) {
        int a = quickInfos.indexOf(btnInfos.get(i).quickInfo);
        int b = quickInfos.indexOf(btnInfos.get(j).quickInfo);
        if (a >= 0 && b >= 0) {
            Collections.swap(quickInfos, a, b);
        } else {
            Collections.swap(quickInfos, i, j);
        }
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

    }

    /**
     * Enters drag mode: it records the pressed position, hides the add tile, enables long-press
     * drag and redraws the grid.
     */
    @Override
    public void onItemLongClick(View itemView, int position) {
        longPressPosition = position;
        isNormalMode = false;
        adapter.setAddItemViewVisibility(isNormalMode);
        recyclerView.setLongPressDragEnabled(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the release (idle state) matters. For example, a press at 2 and a drop at 5 marks a
     * change. Then the add tile comes back and dragging is switched off.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if (longPressPosition != dropPosition) {
                isChanged = true;
            }
            isNormalMode = true;
            adapter.setAddItemViewVisibility(isNormalMode);
            recyclerView.setLongPressDragEnabled(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The requestCode is not checked, so results from both choosers are handled the same way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A true IS_CHANGED rebuilds both lists from GlobalData.editHomeQuickInfos. A MACRO entry
        // becomes a button if a macro with its id exists, and a DEVICE entry if a device with its
        // id exists. Entries with no match, or of another type, stay in quickInfos without a
        // button, which is why quickInfos can be longer than btnInfos.
        if (resultCode == RESULT_OK) {
            // Taken from the picker's result. When it is true, both lists are rebuilt from
            // GlobalData.editHomeQuickInfos and the pending change flag is set.
            boolean pickerChanged = data.getBooleanExtra("IS_CHANGED", false);
            if (pickerChanged) {
                isChanged = true;
                btnInfos.clear();
                quickInfos.clear();
                quickInfos.addAll(GlobalData.editHomeQuickInfos);
                // Devices and macros for the whole current home are loaded once, then scanned
                // linearly for each entry.
                List<DeviceInfo> deviceInfos = GlobalData.soLib.roomHandle.getDeviceListAll(
                        GlobalData.currentHome.mHomeId);
                List<MacroInfo> macroInfos = GlobalData.soLib.macroHandle.
                        macroListLoad(GlobalData.currentHome.mHomeId);

                for (HomeQuickInfo quickInfo : GlobalData.editHomeQuickInfos) {
                    switch (quickInfo.mType) {
                        case MACRO:
                            for (MacroInfo macroInfo : macroInfos) {
                                if (macroInfo.mMacroId == quickInfo.mMacroId) {
                                    ControlBtnInfo info = new ControlBtnInfo();
                                    info.quickInfo = quickInfo;
                                    info.macroInfo = macroInfo;
                                    btnInfos.add(info);
                                    // The search stops at the first macro with a matching id, so
                                    // each entry gets at most one button.
                                    break;
                                }
                            }
                            break;
                        case DEVICE:
                            for (DeviceInfo deviceInfo : deviceInfos) {
                                if (deviceInfo.mDeviceId == quickInfo.mDeviceId) {
                                    ControlBtnInfo info = new ControlBtnInfo();
                                    info.quickInfo = quickInfo;
                                    info.deviceInfo = deviceInfo;
                                    btnInfos.add(info);
                                    break;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }

                adapter.notifyDataSetChanged();
                Log.e("HomeQuickControlSetActi", "refreshData :::::: " + "QuickInfosSize:"
                        + quickInfos.size() + " dataSize:" + btnInfos.size());
            }
        }
    }
}
