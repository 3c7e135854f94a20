/*
 * Edits which scenes appear in the widget for the home id saved under WIDGET_EDIT_HOME_ID.
 * onCreate builds the views and starts GetSceneListTask, whose callback hands the response to
 * setScenesData. Saved scenes from WIDGET_SCENE_LIST plus the home id fill a draggable four-column
 * grid (addedScenes). Server scenes that are not saved fill a vertical list with dividers
 * (listScenes). Helper listeners in this package handle taps, drags, save and exit, work on the
 * package-visible lists and call refreshViews.
 */
package com.sylarex.newthinker.appwidget.manage;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.appwidget.adapter.SceneAdapter;
import com.sylarex.newthinker.appwidget.bean.CloundSceneInfo;
import com.sylarex.newthinker.appwidget.bean.GetSceneResult;
import com.sylarex.newthinker.appwidget.task.GetSceneListTask;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.ItemTouchCallBack;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WidgetSceneSetActivity extends BaseActivity {

    private CommonToolbar toolbar;
    private TextView addedSceneTv;
    private TextView disaddedSceneTv;
    private RecyclerView addedRecycler;
    private RecyclerView sceneRecycler;

    SceneAdapter addedAdapter;
    private CommonAdapter<CloundSceneInfo> sceneAdapter;
    private ItemTouchCallBack touchCallback;

    List<CloundSceneInfo> allScenes = new ArrayList<>();
    List<CloundSceneInfo> addedScenes = new ArrayList<>();
    /**
     * Unlike the device editor, listScenes holds only scenes that are not added, so it never
     * overlaps addedScenes.
     */
    List<CloundSceneInfo> listScenes = new ArrayList<>();

    int longPressPosition;
    int dragPosition;
    int targetPosition;
    String homeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_widget_scene_set);

        initView();

        // initView runs before this task starts, so the adapters exist by the time setScenesData
        // calls refreshViews.
        homeId = SharePrefUtil.getString(context, "WIDGET_EDIT_HOME_ID", "");
        new GetSceneListTask(context, homeId, new SceneSetDataCallback(this)).execute("");

        SimpleHUD.showLoadingMessage(context, context.getString(R.string.loading), true);
    }

    @Override
    public void initView() {

        toolbar = (CommonToolbar) findViewById(R.id.title_bar);
        addedSceneTv = (TextView) findViewById(R.id.added_scene_tv);
        disaddedSceneTv = (TextView) findViewById(R.id.disadded_scene_tv);
        addedRecycler = (RecyclerView) findViewById(R.id.added_recycletview);
        sceneRecycler = (RecyclerView) findViewById(R.id.recycletview);

        addedRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        addedAdapter = new SceneAdapter(context, addedScenes,
                new SceneSetItemListener(this));
        addedRecycler.setAdapter(addedAdapter);

        sceneRecycler.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        sceneRecycler.addItemDecoration(decoration);
        sceneAdapter = new SceneSetAdapter(this, context, listScenes);
        sceneRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(context, sceneRecycler, new SceneSetItemClickListener(this)));
        sceneRecycler.setAdapter(sceneAdapter);

        toolbar.setRightClick(new SceneSetSaveListener(this));

        toolbar.setLeftClick(new SceneSetBackListener(this));

        touchCallback = new SceneSetItemTouchCallback(this);

        touchCallback.setLongPressDragEnabled(true);

        ItemTouchHelper helper = new ItemTouchHelper(touchCallback);
        // Only the added-scene grid gets drag support; taps on the full list go through
        // RecyclerItemTouchListener instead.
        helper.attachToRecyclerView(addedRecycler);
    }

    final void refreshViews() {
        addedAdapter.notifyDataSetChanged();
        sceneAdapter.notifyDataSetChanged();
        addedSceneTv.setText(String.format(getResources().getString(R.string.widget_added_scene_tip), addedScenes.size()));
        // The not-added count is simply listScenes.size(), because listScenes excludes the added
        // scenes.
        disaddedSceneTv.setText(String.format(getResources().getString(R.string.widget_disadded_scene_tip), listScenes.size()));
    }

    final void confirmExit() {
        DialogUtils.showMessageDialog(context, getResources().getString(R.string.text_none_save_tip), DialogType.Common,
                new SceneSetExitDialogListener(this), true, R.string.text_confirm);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the confirmation dialog decides whether the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the lists only when the response parses with a non-null macros list and a non-empty
     * center_id; an empty macros list is still accepted. The saved scenes go into addedScenes as
     * stored, without being checked against the server.
     */
    static void setScenesData(WidgetSceneSetActivity activity, String jsonItem) {
        Log.e("WidgetSceneSetActivity", "setScenesData getWidgetSceneData: result = ".concat(String.valueOf(jsonItem)));
        String jsonStr = SharePrefUtil.getString(activity.context, "WIDGET_SCENE_LIST" + activity.homeId, "");
        if (!TextUtils.isEmpty(jsonItem) && !TextUtils.equals(jsonItem, "Fail")) {
            GetSceneResult result = new Gson().fromJson(jsonItem, GetSceneResult.class);
            if (result != null && result.macros != null && !TextUtils.isEmpty(result.center_id)) {
                activity.allScenes = result.macros;
                Log.e("WidgetSceneSetActivity", "allScenes.size(): " + activity.allScenes.size());
                activity.addedScenes.clear();
                activity.listScenes.clear();
                if (!TextUtils.isEmpty(jsonStr)) {
                    List<CloundSceneInfo> localSceneList = new Gson().fromJson(jsonStr, new SceneSetSceneListTypeToken(activity).getType());
                    activity.addedScenes.addAll(localSceneList);
                }
                // scenes that are not added yet
                for (CloundSceneInfo sceneItem : activity.allScenes) {
                    boolean flag = false;
                    for (CloundSceneInfo addedItem : activity.addedScenes) {
                        if (sceneItem.macro_id == addedItem.macro_id) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        activity.listScenes.add(sceneItem);
                    }
                }
            }
        }
        activity.refreshViews();
    }
}
