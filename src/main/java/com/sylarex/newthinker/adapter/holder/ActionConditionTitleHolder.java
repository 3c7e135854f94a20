/*
 * Serves as a group's header row in a scene editor list. It shows the group title and tip, or,
 * when update's group position matches the delete or copy position, a single delete or copy
 * button. Taps by non-admins are ignored. For admins a tap deletes the current scene, inserts a
 * copy of it, or opens a condition or action picker for this group, all working on the shared
 * GlobalData.macroFullInfo and current home. update must run before a tap, since it sets the mode
 * flags and the group position that onClick reads.
 */
package com.sylarex.newthinker.adapter.holder;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.appwidget.bean.CloundSceneInfo;
import com.sylarex.newthinker.appwidget.service.SceneCtrlService;
import com.sylarex.newthinker.been.ActionConditionData;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.scene.MainConditionListActivity;
import com.sylarex.newthinker.scene.SceneActionListActivity;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.DevConnectState;
import com.gl.MacroFullInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ActionConditionTitleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView titleType, tip,delBtn,copyBtn;
    private ImageButton imgBtn;
    private RelativeLayout addBtn;
    /**
     * In manual mode this is passed to the action picker as the "isEdit" extra.
     */
    private boolean isEdit;
    private boolean isAdmin;
    /**
     * update sets isDel and isCopy, and onClick checks isDel first, then isCopy, before falling
     * back to the add actions.
     */
    private boolean isDel;
    private boolean isCopy;

    /**
     * Set only when the row shows a title; onClick maps it to the trigger list, the non-trigger
     * condition list or the action picker.
     */
    private int groupPosition;

    public ActionConditionTitleHolder(View itemView, boolean isEdit, boolean isAdmin) {
        super(itemView);
        titleType = (TextView) itemView.findViewById(R.id.text_title);
        tip = (TextView) itemView.findViewById(R.id.text_tip);
        imgBtn = (ImageButton) itemView.findViewById(R.id.btn_add);
        delBtn = (TextView) itemView.findViewById(R.id.del_btn);
        copyBtn = (TextView) itemView.findViewById(R.id.copy_btn);

        this.isAdmin = isAdmin;
        // Edit mode hides the add icon, while the edit button depends only on isAdmin in both
        // modes.
        if (isEdit) {
            itemView.findViewById(R.id.btn_add).setVisibility(View.GONE);
            if(isAdmin){
                itemView.findViewById(R.id.edit_btn).setVisibility(View.VISIBLE);
            }else {
                itemView.findViewById(R.id.edit_btn).setVisibility(View.GONE);
            }
        } else {
            itemView.findViewById(R.id.btn_add).setVisibility(View.VISIBLE);
            if(isAdmin){
                itemView.findViewById(R.id.edit_btn).setVisibility(View.VISIBLE);
            }else {
                itemView.findViewById(R.id.edit_btn).setVisibility(View.GONE);
            }
        }
        // Only the add area is given this holder as its click listener, so every tap action goes
        // through it.
        addBtn = (RelativeLayout) itemView.findViewById(R.id.rl_add_fcon);
        addBtn.setOnClickListener(this);
        this.isEdit = isEdit;
    }

    /**
     * When deletePosition and copyPosition are equal, the delete branch wins; a row stays in
     * delete or copy mode until update runs again with a position that matches neither.
     */
    public void update(ActionConditionData data, int groupPosition,int deletePosition,int copyPosition) {
        if(groupPosition == deletePosition){
            //显示删除
            if(isAdmin){
                // Admins see only the delete button on the line background, and isDel makes the
                // next tap send a delete.
                tip.setVisibility(View.GONE);
                titleType.setVisibility(View.GONE);
                delBtn.setVisibility(View.VISIBLE);
                copyBtn.setVisibility(View.GONE);
                isDel = true;
                itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.theme_line_bg));
            }else {
                // Non-admins get no delete row at all, since the whole item is hidden.
                tip.setVisibility(View.GONE);
                titleType.setVisibility(View.GONE);
                delBtn.setVisibility(View.GONE);
                copyBtn.setVisibility(View.GONE);
                isDel = false;
                itemView.setVisibility(View.GONE);
            }
        }else if(groupPosition == copyPosition){
            // 显示复制
            if(isAdmin){
                tip.setVisibility(View.GONE);
                titleType.setVisibility(View.GONE);
                delBtn.setVisibility(View.GONE);
                copyBtn.setVisibility(View.VISIBLE);
                isDel = false;
                isCopy = true;
                itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.theme_line_bg));
            }else {
                tip.setVisibility(View.GONE);
                titleType.setVisibility(View.GONE);
                delBtn.setVisibility(View.GONE);
                copyBtn.setVisibility(View.GONE);
                isCopy = false;
                itemView.setVisibility(View.GONE);
            }
        }else{
            // Resets both flags and makes the item visible again, because a recycled holder may
            // have been a hidden row or a button row before.
            isDel = false;
            isCopy = false;
            itemView.setVisibility(View.VISIBLE);
            tip.setVisibility(View.VISIBLE);
            titleType.setVisibility(View.VISIBLE);
            delBtn.setVisibility(View.GONE);
            copyBtn.setVisibility(View.GONE);
            titleType.setText(data.titleName);
            tip.setText(data.tip);
            this.groupPosition = groupPosition;
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onClick(View v) {

        if (!isAdmin) return;
        // The view's context is cast to AppCompatActivity, so the row must sit inside one;
        // startActivityForResult needs it.
        AppCompatActivity context = (AppCompatActivity) v.getContext();

        // Both delete and copy need the home to have a control center that is not offline;
        // otherwise a toast is shown and no request is sent.
        if(isDel){
            Log.e("titleHolder"," 删除场景");
            // 删除场景
            if(!GlobalData.soLib.roomHandle.isHomeHaveCenter(GlobalData.currentHome.mHomeId)){
                ToastUtils.show(context, R.string.text_need_control_center);
                return;
            }
            if (GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(
                    GlobalData.currentHome.mHomeId, GlobalData.controlCenter.mDeviceId).mState == DevConnectState.OFFLINE) {
                ToastUtils.show(context, R.string.text_control_center_offline);
                return;
            }

            // The delete request is sent first, and the widget list below is changed without
            // waiting for a reply.
            GlobalData.soLib.macroHandle.macroSetReq(GlobalData.currentHome.mHomeId,
                    ActionFullType.DELETE, GlobalData.macroFullInfo);

            // When the widget flag is set, the saved scene list for this home is parsed from JSON
            // and the first entry whose macro_id matches the deleted scene is removed. The list is
            // then saved back and SceneCtrlService is started.
            if (SharePrefUtil.getBoolean(context, "WIDGET_SCENE_AVIRABLE", false)) {

                String json = SharePrefUtil.getString(context, "WIDGET_SCENE_LIST" + GlobalData.currentHome.mHomeId, "");
                if (!TextUtils.isEmpty(json)) {
                    List<CloundSceneInfo> cloundSceneInfoList = new Gson().fromJson(json, new TypeToken<List<CloundSceneInfo>>() {
                    }.getType());
                    for (int i = 0; i < cloundSceneInfoList.size(); i++) {
                        if (GlobalData.macroFullInfo.mMacroId == cloundSceneInfoList.get(i).macro_id) {
                            // drop the deleted scene from the widget list and refresh the widget
                            cloundSceneInfoList.remove(i);
                            SharePrefUtil.saveString(context, "WIDGET_SCENE_LIST" + GlobalData.currentHome.mHomeId,
                                    new Gson().toJson(cloundSceneInfoList));
                            context.startService(new Intent(context, SceneCtrlService.class));
                            break;
                        }
                    }

                }
            }

        }else if(isCopy){
            //复制场景
            if(!GlobalData.soLib.roomHandle.isHomeHaveCenter(GlobalData.currentHome.mHomeId)){
                ToastUtils.show(context, R.string.text_need_control_center);
                return;
            }
            if (GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(
                    GlobalData.currentHome.mHomeId, GlobalData.controlCenter.mDeviceId).mState == DevConnectState.OFFLINE) {
                ToastUtils.show(context, R.string.text_control_center_offline);
                return;
            }
            if (GlobalData.macroFullInfo == null) {
                return;
            }
            // The copy's name is the original name plus a suffix; if that is over 32 UTF-8 bytes
            // the plain original name is used. E.g. a 30-byte name plus a 6-byte suffix gives 36
            // bytes, so the copy keeps the original name.
            String appendName = context.getString(R.string.scene_copy);
            String name = GlobalData.macroFullInfo.mName + appendName;
            try {
                if(name.getBytes("UTF-8").length > 32){
                    name = GlobalData.macroFullInfo.mName;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The copy takes the current scene's icon, flags, members, triggers, additions,
            // actions and security type, with 0 for the first and tenth constructor arguments.
            MacroFullInfo newMacroInfo = new MacroFullInfo(0, name,
                    GlobalData.macroFullInfo.mIcon, GlobalData.macroFullInfo.mAutoOn,
                    GlobalData.macroFullInfo.mPushOn, GlobalData.macroFullInfo.mMembers,
                    GlobalData.macroFullInfo.mTriggers, GlobalData.macroFullInfo.mAdditions,
                    GlobalData.macroFullInfo.mActions,
                    0, GlobalData.macroFullInfo.mSecurityType);
            GlobalData.soLib.macroHandle.macroSetReq(GlobalData.currentHome.mHomeId, ActionFullType.INSERT, newMacroInfo);
            // The loading message is shown after the insert is sent and is not dismissed in this
            // class.
            SimpleHUD.showLoadingMessage(context, context.getString(R.string.text_operating), true);
        }else {
            if (GlobalData.macroFullInfo == null) {
                return;
            }
            // For auto scenes, what a group position opens depends on whether triggers exist. With
            // no triggers, group 0 opens the trigger list and group 1 the action picker. With
            // triggers, group 1 opens the condition list with isTrigger false and group 2 the
            // action picker. Other positions do nothing.
            if (GlobalData.macroFullInfo.mAutoOn) {
                //自动执行
                if (GlobalData.macroFullInfo.mTriggers == null || GlobalData.macroFullInfo.mTriggers.isEmpty()) {
                    Log.e("titleHolder", "启动条件为空");
                    switch (groupPosition) {
                        case 0:
                            Log.e("titleHolder", "on  添加启动条件");
                            startConditionList(context, true);
                            break;
                        case 1:
                            Log.e("titleHolder", "on  添加执行任务");
                            context.startActivityForResult(new Intent(context, SceneActionListActivity.class), 10);
                            break;
                    }
                } else {
                    Log.e("titleHolder", "启动条件不空");
                    switch (groupPosition) {
                        case 0:
                            Log.e("titleHolder", "on  添加启动条件");
                            startConditionList(context, true);
                            break;
                        case 1:
                            Log.e("titleHolder", "on  添加限制条件");
                            startConditionList(context, false);
                            break;
                        case 2:
                            Log.e("titleHolder", "on  添加执行任务");
                            context.startActivityForResult(new Intent(context, SceneActionListActivity.class), 10);
                            break;
                    }
                }

            } else {
                //手动执行
                Log.e("titleHolder", "off    添加执行任务:" + isEdit);
                // When mAutoOn is false the group position is ignored and the action picker always
                // opens with the edit flag.
                Intent intent = new Intent(context, SceneActionListActivity.class);
                intent.putExtra("isEdit", isEdit);
                context.startActivityForResult(intent, 10);
            }
        }

    }

    /**
     * isFliterCon goes to MainConditionListActivity as the "isTrigger" extra; it is true for group
     * 0 and false for group 1 when triggers exist.
     */
    private void startConditionList(AppCompatActivity context, boolean isFliterCon) {
        Intent intent = new Intent(context, MainConditionListActivity.class);
        intent.putExtra("isTrigger", isFliterCon);
        context.startActivityForResult(intent, 10);
    }
}
