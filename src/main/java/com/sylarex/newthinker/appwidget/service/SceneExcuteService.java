package com.sylarex.newthinker.appwidget.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.sylarex.newthinker.appwidget.bean.CloundSceneInfo;
import com.sylarex.newthinker.appwidget.task.CtrlMacroTask;
import com.sylarex.newthinker.appwidget.utils.WidgetUtil;
import com.sylarex.newthinker.utils.SharePrefUtil;

import java.util.List;

/**
 * Click target of the scene widget's grid: runs the scene at the tapped position of the saved
 * list through the cloud; SceneExcuteServiceCallback reports the result and stops the service.
 */
public class SceneExcuteService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.sylarex.newthinker.ACTION_SCENE_ITEM_CLICK".equals(intent.getAction())) {
            int position = intent.getIntExtra("COLLECTION_VIEW_EXTRA", 0);
            List<CloundSceneInfo> scenes = WidgetUtil.getCtrlSceneList(this,
                    SharePrefUtil.getString(this, "CHOOSE_HOME_ID", ""));
            Log.e("SceneExcuteService", "onStartCommand: position = " + position + " of " + scenes.size());
            new CtrlMacroTask(this, scenes.get(position), new SceneExcuteServiceCallback(this, this)).execute("");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
