/*
 * Shows the conditions and actions of a scene as grouped list sections built from
 * GlobalData.macroFullInfo, with a save button in the toolbar. A save then waits for one of the
 * broadcasts "macroSetOk", "macroSetFail" or "macroSetFull", which onMyReceive handles. dataList
 * is shared: it is created before initView so the adapter can wrap it, and loadData later clears
 * and refills that same instance. loadData runs after initView because it calls the adapter, and
 * it runs again whenever another screen returns a result.
 */
package com.sylarex.newthinker.scene;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ActionConditionTitleHolder;
import com.sylarex.newthinker.adapter.holder.SceneActionConditionHolder;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.ActionConditionData;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.githang.groundrecycleradapter.GroupItemDecoration;
import com.githang.groundrecycleradapter.GroupRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddSceneActionCondition extends BaseActivity {

    private CommonToolbar toolbar;
    private RecyclerView recyclerView;
    /**
     * Removed from the handler whenever a reply broadcast arrives, so the timeout cannot fire
     * after the device has answered.
     */
    NetTimeoutMessageTask timeoutTask;
    private GroupRecyclerAdapter<ActionConditionData, ActionConditionTitleHolder, SceneActionConditionHolder> adapter;
    List<ActionConditionData> dataList;
    /**
     * Starts false and becomes true each time onActivityResult reloads the sections.
     */
    boolean dataChanged = false;

    /**
     * These three arrays are indexed by section type: 0 is the start condition, 1 is the limit
     * condition and 2 is the task to execute.
     */
    private int[] titleResIds = {R.string.text_start_con, R.string.text_limit_con, R.string.text_execute_task};

    private int[] tipResIds = {R.string.text_main_con_tip, R.string.text_second_con_tip, R.string.text_action_tip};

    /**
     * Chosen instead of tipResIds when the matching list in macroFullInfo is null or empty.
     */
    private int[] emptyTipResIds = {R.string.text_main_con_empty_tip, R.string.text_second_con_empty_tip, R.string.text_action_empty_tip};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slave_action_choose_layout);
        dataList = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        filter.addAction("macroSetOk");
        filter.addAction("macroSetFail");
        filter.addAction("macroSetFull");
        // Registers these actions through the base class, and matching intents are delivered to
        // onMyReceive.
        setBroadcastRegister(filter);
        initView();
        loadData();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.security_title);
        recyclerView = (RecyclerView) findViewById(R.id.list_view);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setMainTitle(R.string.text_add_scene);
        toolbar.setRightText(getString(R.string.text_save));
        LayoutInflater inflater = LayoutInflater.from(this);
        adapter = new ActionConditionListAdapter(this, dataList, inflater);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // The decoration reads group and title positions from the adapter, so it must be built
        // after the adapter exists.
        GroupItemDecoration decoration = new GroupItemDecoration(adapter);
        decoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_height_16_dp, null));
        decoration.setTitleDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_height_1_px, null));
        decoration.setChildDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_white_header, null));
        recyclerView.addItemDecoration(decoration);

        toolbar.setLeftClick(new ActionConditionLeftClickListener(this));
        toolbar.setRightClick(new ActionConditionSaveListener(this));
    }

    @Override
    public void onMyReceive(Intent mIntent) {
        // Each reply ends a pending save, so the HUD is hidden and the timeout is cancelled before
        // the action is checked.
        SimpleHUD.dismiss();
        handler.removeCallbacks(timeoutTask);
        switch (mIntent.getAction()) {
            case "macroSetOk":
                // Only success closes the screen; a failure or a full scene list shows a toast and
                // keeps the user here.
                finish();
                break;
            case "macroSetFail":
                ToastUtils.showToast(context, R.string.text_adding_extension_notok);
                break;
            case "macroSetFull":
                ToastUtils.showToast(context, R.string.text_scene_full);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are ignored, so any returning screen triggers a rebuild from
        // GlobalData and marks the data as changed.
        loadData();
        dataChanged = true;
    }

    private void loadData() {
        // Clearing first keeps repeated calls from stacking duplicate sections in the list the
        // adapter holds.
        dataList.clear();
        // There are three layouts. If mAutoOn is false, only the action section is shown. If it is
        // true and triggers exist, three sections are shown. If it is true with no triggers, two
        // sections are shown and the limit section is left out.
        if (GlobalData.macroFullInfo.mAutoOn) {
            if (GlobalData.macroFullInfo.mTriggers != null && !GlobalData.macroFullInfo.mTriggers.isEmpty()) {
                // For example, with triggers present but mAdditions empty, section 1 gets the
                // limit title and emptyTipResIds[1], while section 2 picks its tip from mActions.
                for (int i = 0; i < 3; i++) {
                    ActionConditionData data = new ActionConditionData();
                    if (i == 0) {
                        data.titleName = getResources().getString(titleResIds[0]);
                        data.tip = getResources().getString(tipResIds[0]);
                    }
                    if (i == 1) {
                        data.titleName = getResources().getString(titleResIds[1]);
                        if (GlobalData.macroFullInfo.mAdditions != null && !GlobalData.macroFullInfo.mAdditions.isEmpty()) {
                            data.tip = getResources().getString(tipResIds[1]);
                        } else {
                            data.tip = getResources().getString(emptyTipResIds[1]);
                        }
                    }
                    if (i == 2) {
                        data.titleName = getResources().getString(titleResIds[2]);
                        if (GlobalData.macroFullInfo.mActions != null && !GlobalData.macroFullInfo.mActions.isEmpty()) {
                            data.tip = getResources().getString(tipResIds[2]);
                        } else {
                            data.tip = getResources().getString(emptyTipResIds[2]);
                        }
                    }
                    // In this branch the type equals the loop index, so sections 0, 1 and 2 line
                    // up with the resource arrays.
                    data.type = i;
                    dataList.add(data);
                }
                dataList.get(0).conditionInfos = GlobalData.macroFullInfo.mTriggers;
                dataList.get(1).conditionInfos = GlobalData.macroFullInfo.mAdditions;
                dataList.get(2).actionInfos = GatherUtil.buildMarcoActionInfos(GlobalData.macroFullInfo.mActions);
            } else {
                for (int i = 0; i < 2; i++) {
                    ActionConditionData data = new ActionConditionData();
                    if (i == 0) {
                        data.titleName = getResources().getString(titleResIds[0]);
                        // This branch is reached only when there are no triggers, so the start
                        // section always uses its empty tip.
                        data.tip = getResources().getString(emptyTipResIds[0]);
                        data.type = 0;
                    }
                    if (i == 1) {
                        // The second row here uses index 2 resources and type 2, so type does not
                        // equal list position in this layout.
                        data.titleName = getResources().getString(titleResIds[2]);
                        if (GlobalData.macroFullInfo.mActions != null && !GlobalData.macroFullInfo.mActions.isEmpty()) {
                            data.tip = getResources().getString(tipResIds[2]);
                        } else {
                            data.tip = getResources().getString(emptyTipResIds[2]);
                        }
                        data.type = 2;
                    }
                    dataList.add(data);
                }
                // mTriggers is null or empty in this branch, but it is still attached so the
                // section reflects the current state.
                dataList.get(0).conditionInfos = GlobalData.macroFullInfo.mTriggers;
                dataList.get(1).actionInfos = GatherUtil.buildMarcoActionInfos(GlobalData.macroFullInfo.mActions);
            }
        } else {
            ActionConditionData data = new ActionConditionData();
            data.titleName = getResources().getString(titleResIds[2]);
            if (GlobalData.macroFullInfo.mActions != null && !GlobalData.macroFullInfo.mActions.isEmpty()) {
                data.tip = getResources().getString(tipResIds[2]);
            } else {
                data.tip = getResources().getString(emptyTipResIds[2]);
            }
            data.type = 2;
            // actionInfos is built from mActions by GatherUtil whether or not that list has
            // entries; only the tip depends on emptiness.
            data.actionInfos = GatherUtil.buildMarcoActionInfos(GlobalData.macroFullInfo.mActions);
            dataList.add(data);
        }
        // All three layouts end here, so the adapter is refreshed after every rebuild.
        adapter.updataData();
    }
}
