/*
 * Main widget-management screen for the current home. onCreate stores the home id under
 * WIDGET_EDIT_HOME_ID for the two editor screens, then starts one task for devices and one for
 * scenes. Their callbacks run onDevicesLoaded and onScenesLoaded, which drop saved widget entries
 * that the server no longer lists, write the pruned lists back to preferences and show them in
 * four-column grids. The add buttons open the device or scene editor. When an editor returns
 * RESULT_OK, onActivityResult runs the same reconciliation again from the cached server response
 * instead of making a new request.
 */
package com.sylarex.newthinker.appwidget.manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.appwidget.bean.CloundSceneInfo;
import com.sylarex.newthinker.appwidget.bean.GetDeviceResult;
import com.sylarex.newthinker.appwidget.bean.GetSceneResult;
import com.sylarex.newthinker.appwidget.bean.WidgetDevInfo;
import com.sylarex.newthinker.appwidget.service.DeviceCtrlService;
import com.sylarex.newthinker.appwidget.task.GetAllDevsTask;
import com.sylarex.newthinker.appwidget.task.GetSceneListTask;
import com.sylarex.newthinker.appwidget.utils.WidgetUtil;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WidgetManageActivity extends BaseActivity {

    private TextView homeName;
    private LinearLayout homeSelect, addQuickCtrl, addScene;
    private View devTempView, sceneTempView;
    private RecyclerView quickCtrlList, sceneList;

    private CommonAdapter<WidgetDevInfo> devAdapter;
    private CommonAdapter<CloundSceneInfo> sceneAdapter;

    private String homeId = "";

    private List<WidgetDevInfo> addedDevs = new ArrayList<>();
    private List<CloundSceneInfo> addedScenes = new ArrayList<>();
    /**
     * Raw server responses kept so onActivityResult can rerun the reconciliation; these stay empty
     * until the matching load callback has run.
     */
    private String devListJson = "";
    private String sceneListJson = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_widget_main);

        initView();

        homeId = GlobalData.currentHome.mHomeId;
        SharePrefUtil.setString(context, "WIDGET_EDIT_HOME_ID", GlobalData.currentHome.mHomeId);
        new GetAllDevsTask(context, GlobalData.currentHome.mHomeId, new DeviceManageDataCallback(this)).execute("");
        new GetSceneListTask(context, GlobalData.currentHome.mHomeId, new SceneManageDataCallback(this)).execute("");

        SimpleHUD.showLoadingMessage(context, context.getString(R.string.loading), true);
    }

    /**
     * Keeps only the saved scenes whose macro_id appears in the server list, in their saved order.
     * For example, saved [1, 5] and server [1, 2] leave [1]. An empty or "Fail" response leaves
     * the server list empty, so the saved list is cleared.
     */
    final void onScenesLoaded(String jsonItem) {

        List<CloundSceneInfo> serverSceneList = new ArrayList<>();
        List<CloundSceneInfo> localSceneList = new ArrayList<>();
        List<CloundSceneInfo> addedList = new ArrayList<>();

        sceneListJson = jsonItem;

        if (!TextUtils.isEmpty(jsonItem) && !TextUtils.equals(jsonItem, "Fail")) {

            GetSceneResult result = new Gson().fromJson(jsonItem, GetSceneResult.class);

            if (result != null) {
                if (result.macros != null && !result.macros.isEmpty()) {
                    serverSceneList.addAll(result.macros);
                }
            }
        }

        String jsonStr = SharePrefUtil.getString(context, "WIDGET_SCENE_LIST" + homeId, "");

        if (!TextUtils.isEmpty(jsonStr)) {
            localSceneList = new Gson().fromJson(jsonStr, new SceneManageSceneListTypeToken(this).getType());
        }

        for (CloundSceneInfo tmpItem1 : localSceneList) {
            boolean flag = false;
            for (CloundSceneInfo tmpItem2 : serverSceneList) {
                if (tmpItem1.macro_id == tmpItem2.macro_id) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                addedList.add(tmpItem1);
            }
        }

        // An empty result is stored as an empty string rather than "[]", which the readers treat
        // as having nothing saved.
        if (addedList.size() == 0) {
            SharePrefUtil.setString(context, "WIDGET_SCENE_LIST" + homeId, "");
        } else {
            SharePrefUtil.setString(context, "WIDGET_SCENE_LIST" + homeId, new Gson().toJson(addedList));
        }

        addedScenes.clear();
        addedScenes.addAll(addedList);
        sceneAdapter.notifyDataSetChanged();
        // The placeholder view shows only while fewer than four items are present; for example, 3
        // scenes leave it visible and 4 hide it.
        sceneTempView.setVisibility(addedScenes.size() >= 4 ? View.GONE : View.VISIBLE);
    }

    /**
     * Works the same way as onScenesLoaded, matching on devInfo.device_id. The saved entries are
     * kept as stored, with their own key lists, rather than being replaced by the server's
     * objects.
     */
    final void onDevicesLoaded(String jsonItem) {

        List<WidgetDevInfo> serverDevList = new ArrayList<>();
        List<WidgetDevInfo> doubleDevList = new ArrayList<>();
        List<WidgetDevInfo> localDevList = new ArrayList<>();
        List<WidgetDevInfo> addedList = new ArrayList<>();

        devListJson = jsonItem;

        if (!TextUtils.isEmpty(jsonItem) && !TextUtils.equals(jsonItem, "Fail")) {

            GetDeviceResult result = new Gson().fromJson(jsonItem, GetDeviceResult.class);

            if (result != null) {
                if (result.devices != null && !result.devices.isEmpty()) {
                    serverDevList.addAll(WidgetUtil.buildWidgetDevs(context, result.devices));
                }
            }
        }

        String jsonStr = SharePrefUtil.getString(context, "WIDGET_DEV_LIST" + homeId, "");

        if (!TextUtils.isEmpty(jsonStr)) {
            localDevList = new Gson().fromJson(jsonStr, new ManageDevListTypeToken(this).getType());
        }
        // For example, saved devices [7, 9] and server devices [9, 12] keep only [9], which is
        // then written back under WIDGET_DEV_LIST plus the home id.
        for (WidgetDevInfo tmpItem1 : localDevList) {
            boolean flag = false;
            for (WidgetDevInfo tmpItem2 : serverDevList) {
                if (tmpItem1.devInfo.device_id == tmpItem2.devInfo.device_id) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                addedList.add(tmpItem1);
            }
        }

        if (addedList.size() == 0) {
            SharePrefUtil.setString(context, "WIDGET_DEV_LIST" + homeId, "");
        } else {
            SharePrefUtil.setString(context, "WIDGET_DEV_LIST" + homeId, new Gson().toJson(addedList));
        }

        addedDevs.clear();
        addedDevs.addAll(addedList);
        devAdapter.notifyDataSetChanged();
        devTempView.setVisibility(addedDevs.size() >= 4 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initView() {
        homeName = (TextView) findViewById(R.id.home_name);
        homeSelect = (LinearLayout) findViewById(R.id.home_select);
        addQuickCtrl = (LinearLayout) findViewById(R.id.add_quick_ctrl);
        addScene = (LinearLayout) findViewById(R.id.add_scene);
        devTempView = findViewById(R.id.dev_temp_view);
        sceneTempView = findViewById(R.id.scene_temp_view);

        homeSelect.setOnClickListener(this);
        addQuickCtrl.setOnClickListener(this);
        addScene.setOnClickListener(this);

        quickCtrlList = (RecyclerView) findViewById(R.id.quick_ctrl_gridview);
        sceneList = (RecyclerView) findViewById(R.id.scene_gridview);

        // Both grids are bound to addedDevs and addedScenes, so the loaders refill those lists in
        // place and then notify the adapters.
        devAdapter = new ManageDeviceAdapter(this, context, addedDevs);
        quickCtrlList.setLayoutManager(new GridLayoutManager(context, 4));
        quickCtrlList.setAdapter(devAdapter);

        sceneAdapter = new ManageSceneAdapter(this, context, addedScenes);
        sceneList.setLayoutManager(new GridLayoutManager(context, 4));
        sceneList.setAdapter(sceneAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.home_select:
                break;
            case R.id.add_quick_ctrl:
                Intent i = new Intent(context, WidgetDevSetActivity.class);
                // The request codes 1101 and 1102 are the values onActivityResult checks to decide
                // which list to reload.
                startActivityForResult(i, 1101);
                break;
            case R.id.add_scene:
                Intent intent = new Intent(context, WidgetSceneSetActivity.class);
                startActivityForResult(intent, 1102);
                break;
        }
    }

    boolean devFlag = false;
    boolean sceneFlag = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled editor, leaves the shown lists unchanged.
        if (requestCode == 1101 && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(devListJson)) {
                onDevicesLoaded(devListJson);
            }
            // The device control service starts after a device edit only when the
            // WIDGET_DEVICE_AVIRABLE preference is true.
            boolean isOpen = SharePrefUtil.getBoolean(context, "WIDGET_DEVICE_AVIRABLE", false);
            if (isOpen) {
                Intent intent = new Intent(context, DeviceCtrlService.class);
                context.startService(intent);
            }
        }
        if (requestCode == 1102 && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(sceneListJson)) {
                onScenesLoaded(sceneListJson);
            }
        }
    }
}
