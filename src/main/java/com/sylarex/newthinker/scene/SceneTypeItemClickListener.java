/*
 * Returns the tapped row's position as the chosen scene type under the extra key sceneType with
 * result code 2, then closes the chooser; this is the same index SceneTypeAdapter compares with
 * sceneType.
 */
package com.sylarex.newthinker.scene;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class SceneTypeItemClickListener extends OnItemClickListenerImp {
    final SceneTypeChooseActivity activity;

    SceneTypeItemClickListener(SceneTypeChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("sceneType", position);
        this.activity.setResult(2, intent);
        this.activity.finish();
    }
}
