/*
 * Edits which devices and keys appear in the home-screen widget for the home id saved under
 * WIDGET_EDIT_HOME_ID. onCreate builds the views and then starts GetAllDevsTask, whose callback
 * passes the server response to setDevsData. setDevsData merges that response with the device list
 * saved under WIDGET_DEV_LIST plus the home id. The saved devices sit in a draggable four-column
 * grid (addedDevs), and every device sits in an expandable list (listDevs) whose keys carry
 * selection flags. Helper listeners in this package read and change these lists and call
 * refreshViews to redraw both views and their counters.
 */
package com.sylarex.newthinker.appwidget.manage;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.appwidget.adapter.DevAdapter;
import com.sylarex.newthinker.appwidget.adapter.DevExpandableAdapter;
import com.sylarex.newthinker.appwidget.bean.GetDeviceResult;
import com.sylarex.newthinker.appwidget.bean.WidgetDevInfo;
import com.sylarex.newthinker.appwidget.bean.WidgetKeyInfo;
import com.sylarex.newthinker.appwidget.task.GetAllDevsTask;
import com.sylarex.newthinker.appwidget.utils.WidgetUtil;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.ItemTouchCallBack;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.KeyInfo;
import com.gl.KeyType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WidgetDevSetActivity extends BaseActivity {

    private CommonToolbar toolbar;
    private TextView addedSceneTv;
    private TextView disaddedSceneTv;
    private RecyclerView addedRecycler;
    private ExpandableListView deviceListView;

    DevAdapter addedAdapter;
    DevExpandableAdapter deviceAdapter;
    private ItemTouchCallBack touchCallback;

    /**
     * allDevs is replaced by a new list on each successful load rather than cleared; addedDevs and
     * listDevs keep their identity because the adapters were built on them.
     */
    List<WidgetDevInfo> allDevs = new ArrayList<>();
    List<WidgetDevInfo> addedDevs = new ArrayList<>();
    /**
     * The first addedDevs.size() entries line up index for index with addedDevs, and the devices
     * that are not added follow them.
     */
    List<WidgetDevInfo> listDevs = new ArrayList<>();

    /**
     * Set by WidgetDevAdapterListener on a long press; these position fields are package-visible
     * so the drag and click helpers can share them.
     */
    int longPressPosition;
    int dragPosition;
    int targetPosition;
    String homeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_widget_dev_set);

        // initView must run before the task starts, because the task's callback ends in
        // refreshViews, which uses the adapters and text views that initView creates.
        initView();
        homeId = SharePrefUtil.getString(context, "WIDGET_EDIT_HOME_ID", "");
        new GetAllDevsTask(context, homeId, new DevSetDataCallback(this)).execute("");

        SimpleHUD.showLoadingMessage(context, context.getString(R.string.loading), true);
    }

    @Override
    public void initView() {

        toolbar = (CommonToolbar) findViewById(R.id.title_bar);
        addedSceneTv = (TextView) findViewById(R.id.added_scene_tv);
        disaddedSceneTv = (TextView) findViewById(R.id.disadded_scene_tv);
        addedRecycler = (RecyclerView) findViewById(R.id.added_recycletview);
        deviceListView = (ExpandableListView) findViewById(R.id.expendablelistview);

        // Passing null removes the default expand/collapse arrow from each group row.
        deviceListView.setGroupIndicator(null);

        addedRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        addedAdapter = new DevAdapter(context, addedDevs,
                new WidgetDevAdapterListener(this));
        addedRecycler.setAdapter(addedAdapter);

        deviceAdapter = new DevExpandableAdapter(
                context, listDevs, deviceListView);
        deviceListView.setAdapter(deviceAdapter);

        deviceListView.setOnChildClickListener(new DevChildClickListener(this));

        toolbar.setRightClick(new DevSetSaveListener(this));

        toolbar.setLeftClick(new DevSetBackListener(this));

        touchCallback = new DevSetItemTouchCallback(this);

        touchCallback.setLongPressDragEnabled(true);

        ItemTouchHelper helper = new ItemTouchHelper(touchCallback);
        // Only the added-device grid is attached, so only added devices can be reordered by a
        // long-press drag.
        helper.attachToRecyclerView(addedRecycler);
    }

    final void confirmExit() {
        DialogUtils.showMessageDialog(context, getResources().getString(R.string.text_none_save_tip), DialogType.Common,
                new DevSetExitDialogListener(this), true, R.string.text_confirm);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the activity closes only through the confirmation
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void refreshViews() {
        addedAdapter.notifyDataSetChanged();
        deviceAdapter.notifyDataSetChanged();
        addedSceneTv.setText(String.format(getResources().getString(R.string.widget_added_dev_tip), addedDevs.size()));
        // listDevs also holds an entry for each added device, so the remaining count is the
        // difference; for example, 10 listed and 3 added shows 7.
        disaddedSceneTv.setText(String.format(getResources().getString(R.string.widget_disadded_dev_tip), listDevs.size() - addedDevs.size()));
    }

    /**
     * Counts the WidgetKeyInfo items whose isselected flag is set; for example, three keys with
     * two selected gives 2. The raw list is cast, so it must contain only WidgetKeyInfo.
     */
    static int getSelectedCount(List list) {
        int count = 0;
        for (WidgetKeyInfo info : (List<WidgetKeyInfo>) list) {
            if (info.isselected) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the position of the key with the given type, or -1.
     */
    static int getKeyIndex(List list, KeyType type) {
        for (int i = 0; i < list.size(); i++) {
            // mKeyId is treated as a 1-based ordinal, so mKeyId 1 maps to the first KeyType
            // constant; ids below 1 or above the number of constants throw
            // ArrayIndexOutOfBoundsException.
            if (KeyType.values()[((KeyInfo) list.get(i)).mKeyId - 1] == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rebuilds the lists only when the response is non-empty, is not "Fail" and contains at least
     * one device. Otherwise the lists keep their contents, and refreshViews still runs.
     */
    static void setDevsData(WidgetDevSetActivity activity, String jsonItem) {
        String jsonStr = SharePrefUtil.getString(activity.context, "WIDGET_DEV_LIST" + activity.homeId, "");
        if (!TextUtils.isEmpty(jsonItem) && !TextUtils.equals(jsonItem, "Fail")) {
            GetDeviceResult result = new Gson().fromJson(jsonItem, GetDeviceResult.class);
            Log.e("WidgetDevSetActivity", "setDevsData: result = ".concat(String.valueOf(jsonItem)));
            if (result != null && result.devices != null && !result.devices.isEmpty()) {
                activity.allDevs = WidgetUtil.buildWidgetDevs(activity.context, result.devices);
                Log.e("WidgetDevSetActivity", "allDevs.size(): " + activity.allDevs.size());
                activity.addedDevs.clear();
                activity.listDevs.clear();
                if (!TextUtils.isEmpty(jsonStr)) {
                    List<WidgetDevInfo> localDevList = new Gson().fromJson(jsonStr, new DevSetDevListTypeToken(activity).getType());
                    activity.addedDevs.addAll(localDevList);
                }
                // added devices first, with their saved keys marked as selected
                for (WidgetDevInfo addedItem : activity.addedDevs) {
                    // If no server device has this id, this empty placeholder is added, so
                    // listDevs stays index-aligned with addedDevs.
                    WidgetDevInfo matchedItem = new WidgetDevInfo();
                    for (WidgetDevInfo devItem : activity.allDevs) {
                        if (devItem.devInfo.device_id != addedItem.devInfo.device_id) {
                            continue;
                        }
                        for (int i = 0; i < devItem.keyInfos.size(); i++) {
                            for (int j = 0; j < addedItem.keyInfos.size(); j++) {
                                // A server key is marked selected when any saved key for the same
                                // device has the same keyType.
                                if (devItem.keyInfos.get(i).keyType == addedItem.keyInfos.get(j).keyType) {
                                    devItem.keyInfos.get(i).isselected = true;
                                    break;
                                }
                            }
                        }
                        matchedItem = devItem;
                        break;
                    }
                    activity.listDevs.add(matchedItem);
                }
                // then the devices that are not added yet
                for (WidgetDevInfo devItem : activity.allDevs) {
                    boolean flag = false;
                    for (WidgetDevInfo addedItem : activity.addedDevs) {
                        if (devItem.devInfo.device_id == addedItem.devInfo.device_id) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        activity.listDevs.add(devItem);
                    }
                }
            }
        }
        Log.e("WidgetDevSetActivity",
                "setDevsData:  mAddedDatas.size() = " + activity.addedDevs.size() + " ; mDatas.size() = " + activity.listDevs.size());
        activity.refreshViews();
    }
}
