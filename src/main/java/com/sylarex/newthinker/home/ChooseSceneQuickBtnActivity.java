/*
 * Lets the user choose which scenes (macros) of the current home get quick buttons, by editing
 * GlobalData.editHomeQuickInfos. initView loads macros only when isHomeHaveCenter is true, and
 * marks in checkedArray, by position, each macro that has a MACRO entry matched on mMacroId.
 * Checks arrive through a ChooseSceneQuickBtnItemCheckListener built with this activity. On back,
 * hasChanges decides between finishing and showing the save dialog. The static saveDatas removes
 * entries for unchecked macros and then appends MACRO entries for newly checked ones.
 */
package com.sylarex.newthinker.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.ChooseSceneListAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.HomeQuickInfo;
import com.gl.HomeQuickType;
import com.gl.MacroInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseSceneQuickBtnActivity extends BaseActivity {

    private static final String TAG = "ChooseSceneQuickBtnActi";

    private ChooseSceneListAdapter adapter;
    private CommonToolbar toolbar;
    /**
     * The same list instance is given to the adapter, so filling it and calling
     * notifyDataSetChanged refreshes the grid.
     */
    List<MacroInfo> macros = new ArrayList<>();
    /**
     * Keys are positions in macros, and reads default to false for absent keys.
     */
    SparseBooleanArray checkedArray = new SparseBooleanArray();
    /**
     * Cleared when macros load and set to true by saveDatas when it edits the shared list.
     */
    boolean changed = false;
    private RecyclerView sceneList;
    private TextView emptyTipView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_scene_quick);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        emptyTipView = (TextView) findViewById(R.id.empty_tip_tv);
        sceneList = (RecyclerView) findViewById(R.id.scene_list);
        // Scenes are shown two per row.
        sceneList.setLayoutManager(new GridLayoutManager(this, 2));
        toolbar.setRightClick(new ChooseSceneQuickBtnRightListener(this));
        toolbar.setLeftClick(new ChooseSceneQuickBtnLeftListener(this));
        // The adapter reports checks to a listener object instead of this activity, and it holds
        // the macros reference while the list is still empty.
        adapter = new ChooseSceneListAdapter(context, macros, new ChooseSceneQuickBtnItemCheckListener(this));
        sceneList.setAdapter(adapter);
        if (macros.size() == 0) {
            emptyTipView.setVisibility(View.VISIBLE);
            emptyTipView.setText(R.string.text_none_scence);
        } else {
            emptyTipView.setVisibility(View.GONE);
        }
        //查询有无中控
        if (!GlobalData.soLib.roomHandle.isHomeHaveCenter(GlobalData.currentHome.mHomeId)) {
            emptyTipView.setVisibility(View.VISIBLE);
            emptyTipView.setText(R.string.text_none_scence);
            return;
        }
        // Only reached when the home has a center; the result replaces the contents of macros, and
        // the selection is rebuilt from scratch.
        ArrayList<MacroInfo> allMacros = GlobalData.soLib.macroHandle.macroListLoad(
                GlobalData.currentHome.mHomeId);
        changed = false;
        macros.clear();
        macros.addAll(allMacros);
        checkedArray.clear();
        for (int i = 0; i < macros.size(); i++) {
            for (int j = 0; j < GlobalData.editHomeQuickInfos.size(); j++) {
                // Matches MACRO entries on mMacroId, and each position is marked at most once.
                if (GlobalData.editHomeQuickInfos.get(j).mType == HomeQuickType.MACRO &&
                        macros.get(i).mMacroId == GlobalData.editHomeQuickInfos.get(j).mMacroId) {
                    Log.e(TAG, "mMacroId  =  " + macros.get(i).mMacroId);
                    checkedArray.put(i, true);
                    break;
                }
            }
        }
        // The selection is passed to the adapter before notifying, so cells bind with their
        // checks.
        adapter.setCheckedArray(checkedArray);
        adapter.notifyDataSetChanged();
        if (macros.size() == 0) {
            emptyTipView.setVisibility(View.VISIBLE);
            emptyTipView.setText(R.string.text_none_scence);
        } else {
            emptyTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMyReceive(Intent intent) {

    }

    /**
     * Uses the same two tests as saveDatas: an unchecked macro that still has a MACRO entry, or a
     * checked macro with none. Either case means saving would change the list. Example: entry for
     * macro 3, macros [3, 4] with only position 1 checked; position 0 is unchecked with an entry,
     * so the method returns true.
     */
    final boolean hasChanges() {
        for (int i = 0; i < macros.size(); i++) {
            if (!checkedArray.get(i, false)) {
                HomeQuickInfo info = null;
                int macroId = macros.get(i).mMacroId;
                for (int j = 0; j < GlobalData.editHomeQuickInfos.size(); j++) {
                    if (GlobalData.editHomeQuickInfos.get(j).mType == HomeQuickType.MACRO &&
                            GlobalData.editHomeQuickInfos.get(j).mMacroId == macroId) {
                        info = GlobalData.editHomeQuickInfos.get(j);
                        break;
                    }
                }
                if (info != null) {
                    return true;
                }
            }
        }
        for (int i = 0; i < macros.size(); i++) {

            if (checkedArray.get(i, false)) {
                boolean mark = false;
                int macroId = macros.get(i).mMacroId;
                for (int j = 0; j < GlobalData.editHomeQuickInfos.size(); j++) {

                    if (GlobalData.editHomeQuickInfos.get(j).mType == HomeQuickType.MACRO &&
                            GlobalData.editHomeQuickInfos.get(j).mMacroId == macroId) {
                        mark = true;
                        break;
                    }
                }
                if (!mark) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Back is handled here and never passed to super; the activity finishes directly only when
     * hasChanges is false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (hasChanges()) {
                    showSaveDialog();
                } else {
                    finish();
                }
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void showSaveDialog() {
        // The dialog listener is built with this activity; the flag and the confirm label are
        // passed on to DialogUtils.
        DialogUtils.showMessageDialog(context, getResources().getString(R.string.text_none_save_tip),
                DialogType.Common, new ChooseSceneQuickBtnDialogListener(this),
                true, R.string.text_confirm);
    }

    /**
     * Removes first, then adds, and sets changed when either step edits the list. The break means
     * only the first matching MACRO entry of each unchecked macro is removed per call.
     */
    static void saveDatas(ChooseSceneQuickBtnActivity activity) {
        // remove quick buttons of scenes that were unchecked
        for (int i = 0; i < activity.macros.size(); i++) {
            if (!activity.checkedArray.get(i, false)) {
                HomeQuickInfo info = null;
                int macroId = activity.macros.get(i).mMacroId;
                for (int j = 0; j < GlobalData.editHomeQuickInfos.size(); j++) {
                    if (GlobalData.editHomeQuickInfos.get(j).mType == HomeQuickType.MACRO &&
                            GlobalData.editHomeQuickInfos.get(j).mMacroId == macroId) {
                        info = GlobalData.editHomeQuickInfos.get(j);
                        break;
                    }
                }
                if (info != null) {
                    Log.e(TAG, "saveDatas:  ----------------------------->\u5220\u9664");
                    GlobalData.editHomeQuickInfos.remove(info);
                    activity.changed = true;
                }
            }
        }
        // add quick buttons for newly checked scenes
        for (int i = 0; i < activity.macros.size(); i++) {
            if (activity.checkedArray.get(i, false)) {
                boolean mark = false;
                int macroId = activity.macros.get(i).mMacroId;
                for (int j = 0; j < GlobalData.editHomeQuickInfos.size(); j++) {
                    if (GlobalData.editHomeQuickInfos.get(j).mType == HomeQuickType.MACRO &&
                            GlobalData.editHomeQuickInfos.get(j).mMacroId == macroId) {
                        mark = true;
                        break;
                    }
                }
                if (!mark) {
                    Log.e(TAG, "saveDatas:  ----------------------------->\u65b0\u589e");
                    // The macro id goes in the third argument with 0 as the second, mirroring the
                    // device screen, which uses the opposite slot.
                    GlobalData.editHomeQuickInfos.add(new HomeQuickInfo(HomeQuickType.MACRO, 0, macroId));
                    activity.changed = true;
                }
            }
        }
    }

}
