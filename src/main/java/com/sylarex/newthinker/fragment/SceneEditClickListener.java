/*
 * Drives the scene toolbar's edit button. Outside edit mode it asks which edit mode to enter. In
 * delete mode it asks for confirmation through a dialog whose buttons go to
 * SceneDeleteConfirmListener and SceneDeleteCancelListener. In any other edit mode it leaves edit
 * mode directly.
 */
package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.enumdata.SceneEditType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;

final class SceneEditClickListener implements CommonToolbar.EditListener {
    final SceneFragment fragment;

    SceneEditClickListener(SceneFragment sceneFragment) {
        fragment = sceneFragment;
    }

    @Override
    public final void editClick() {
        if (fragment.inEditMode) {
            if (fragment.editType == SceneEditType.SCENE_DEL) {
                // Both button listeners receive this object and reach the fragment through its
                // fragment field.
                DialogUtils.showAlertDialog(fragment.activity, R.string.text_confirm_delete_scene, DialogType.Common,
                        new SceneDeleteConfirmListener(this),
                        new SceneDeleteCancelListener(this), true,
                        R.string.text_confirm, R.string.text_cancel);
            } else {
                fragment.exitEditMode();
                fragment.sceneAdapter.setEdit(fragment.inEditMode, fragment.editType);
            }
        } else {
            fragment.showEditModeDialog();
        }
    }
}
