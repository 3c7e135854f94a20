/*
 * Moves a tapped scene from listScenes to the end of addedScenes and refreshes the views. When
 * addedScenes already holds 16 scenes, it shows the limit dialog and leaves both lists unchanged.
 */
package com.sylarex.newthinker.appwidget.manage;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;

final class SceneSetItemClickListener extends OnItemClickListenerImp {
    final WidgetSceneSetActivity activity;

    SceneSetItemClickListener(WidgetSceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        if(activity.addedScenes.size() >= 16) {
            DialogUtils.showAlertDialog(activity.context, R.string.text_widget_max_scene_count_tip, DialogType.Common,
                    new OnDialogBtnClickListenerImp(), null, false, R.string.text_confirm, R.string.text_cancel);
        }else {
            // The scene is added before it is removed, so position still points at the tapped
            // scene when it is read.
            activity.addedScenes.add(activity.listScenes.get(position));
            activity.listScenes.remove(position);
            activity.refreshViews();
        }
    }

}
