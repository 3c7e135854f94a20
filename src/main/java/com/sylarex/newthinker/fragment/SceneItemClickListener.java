/*
 * Enters scene edit mode from a choice list: row 0 selects delete mode and any other row selects
 * sort mode. The toolbar, refresh layout and adapter are then updated to match.
 */
package com.sylarex.newthinker.fragment;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.enumdata.SceneEditType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class SceneItemClickListener extends OnItemClickListenerImp {
    final SceneFragment fragment;

    SceneItemClickListener(SceneFragment sceneFragment) {
        fragment = sceneFragment;
    }

    @Override
    public final void onItemClick(View view, int now) {
        super.onItemClick(view, now);
        fragment.inEditMode = true;
        fragment.refreshLayout.setEnabled(false);
        if (now == 0) {
            // Delete mode starts with no scenes checked, while sort mode keeps checkedStates as
            // they were.
            fragment.checkedStates.clear();
            fragment.toolbar.setEditText(R.string.text_delete);
            fragment.toolbar.setRightImgVisible(false);
            fragment.toolbar.setRightText(fragment.activity.getString(R.string.text_cancel));
            fragment.toolbar.setRightTextVisible(true);
            fragment.editType = SceneEditType.SCENE_DEL;
        } else {
            fragment.toolbar.setEditText(R.string.complete_txt);
            fragment.editType = SceneEditType.SCENE_SORT;
            fragment.toolbar.setRightImgVisible(true);
            fragment.toolbar.setRightTextVisible(false);
            // Only sort mode turns on long-press dragging.
            fragment.touchCallback.setLongPressDragEnabled(true);
        }
        // Check states are passed before setEdit, so the adapter already holds them when it
        // switches mode.
        fragment.sceneAdapter.setCheckStates(fragment.checkedStates);
        fragment.sceneAdapter.setEdit(fragment.inEditMode, fragment.editType);
    }
}
