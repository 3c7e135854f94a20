/*
 * Lists the one-key scenes (macros) of the current home in a two-column grid that admins can edit,
 * delete from or reorder. When the home has no control center, a set-up panel shows instead.
 * setupViews does the first load; later loads go through loadScenes, which runs only while the
 * fragment is visible and its views exist, and is triggered from onResume and setUserVisibleHint.
 * Both loads switch between the list, the empty tip and the no-center panel, and set the toolbar
 * buttons from admin rights and editType. After a load, showSceneGuide may post one first-time
 * guide; pendingGuide blocks a second post until the next resume. Drag, edit clicks, dialog
 * choices and delayed tasks are handled by helper classes that receive this fragment.
 */
package com.sylarex.newthinker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.HomeControlSetActivity;
import com.sylarex.newthinker.adapter.SceneListApapter;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.config.HomeNoThinkerConfigtip;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.GridSpacingDecoration;
import com.sylarex.newthinker.enumdata.SceneEditType;
import com.sylarex.newthinker.interfaceimp.ItemTouchCallBack;
import com.sylarex.newthinker.scene.AddDefaultSceneAty;
import com.sylarex.newthinker.scene.SceneInfoDetialAty;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.MacroInfo;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class SceneFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SceneListApapter.OnItemClickListener, CommonToolbar.RightListener {
    // --------------------------ui------------------------------------
    RecyclerView sceneList;
    SwipeRefreshLayout refreshLayout;
    CommonToolbar toolbar;
    private LinearLayout noSceneTip, noControlCenterPanel;
    private Button setCenterButton;

    // ---------------------data------------------------------------
    boolean inEditMode;// 是否处于编辑模式中
    SceneListApapter sceneAdapter;// 一键执行adapter
    int dragFromPosition;
    int dragToPosition;
    private boolean isAdmin;// 是否为管理员
    private boolean visibleToUser;
    private ImageView imgShow;
    /**
     * Shared with sceneAdapter. setupViews may replace this instance with the library's list, and
     * setDatas then hands the new list to the adapter.
     */
    List<MacroInfo> macroList = new ArrayList<>();// 一键执行信息实体集合

    private boolean resumed = false;
    private boolean pendingGuide = false;
    private Handler handler = new Handler();
    /**
     * SCENE_NOTHING outside edit mode. SCENE_DEL keeps the delete button in the toolbar and makes
     * item taps toggle selection instead of opening details.
     */
    SceneEditType editType = SceneEditType.SCENE_NOTHING;
    /**
     * Selected scene ids in delete mode, keyed by mMacroId rather than list position. An id is
     * stored as true when selected and removed when deselected.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();
    ItemTouchCallBack touchCallback;
    /**
     * True after a load that found a control center. loadScenes shows a guide only if the previous
     * load had already set it.
     */
    private boolean isLoad = false;
    /**
     * A single shared instance, so removeCallbacks in onInnerViewClick can cancel the pending run.
     */
    private Runnable hideGuideRunnable;

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.scene_frg_layout, null);
    }

    @Override
    protected final void setupViews(View mainView) {

        sceneList = (RecyclerView) mainView.findViewById(R.id.scene_list);
        refreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.refresh_layout);
        noSceneTip = (LinearLayout) mainView.findViewById(R.id.ll_no_scene_tip);
        toolbar = (CommonToolbar) mainView.findViewById(R.id.title);
        noControlCenterPanel = (LinearLayout) mainView.findViewById(R.id.no_control_center_panel);
        setCenterButton = (Button) mainView.findViewById(R.id.set_center_btn);

        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        setCenterButton.setOnClickListener(this);
        imgShow = (ImageView) mainView.findViewById(R.id.img_show);
        // 设置文本颜色
        TextView noHostTip = (TextView) mainView.findViewById(R.id.no_host_tip);
        noHostTip.setTextColor(getResources().getColor(R.color.gray_text));
        // The animated hint is loaded as a GIF from a drawable resource, with its source data
        // cached on disk.
        Glide.with(this).load(Integer.valueOf(R.drawable.auto_move_view)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgShow);

        // The adapter is built with the list as it is now. If the home has a center, the list is
        // replaced below and passed in with setDatas.
        sceneAdapter = new SceneListApapter(activity, macroList, this);
        // Two columns spaced by 20, matching the two-span GridLayoutManager set next.
        sceneList.addItemDecoration(new GridSpacingDecoration(2, 20));
        sceneList.setLayoutManager(new GridLayoutManager(activity, 2));
        sceneList.setAdapter(sceneAdapter);
        // Drag handling for sorting; exitEditMode turns long-press drag off again.
        touchCallback = new SceneItemTouchCallBack(this);
        new ItemTouchHelper(touchCallback).attachToRecyclerView(sceneList);
        refreshLayout.setOnRefreshListener(this);
        toolbar.setRightClick(this);// 添加按钮点击事件
        toolbar.setEditListener(new SceneEditClickListener(this));

        // 标记当前有无主机
        if (GlobalData.currentHome != null && GlobalData.soLib.roomHandle.isHomeHaveCenter(GlobalData.currentHome.mHomeId)) {
            Log.e("SceneFragment", "initFindViewById: 有主机");
            isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
            // Replaces macroList with the list the library returns, so the adapter still holds the
            // earlier instance until setDatas.
            macroList = GlobalData.soLib.macroHandle.macroListLoad(GlobalData.currentHome.mHomeId);
            noControlCenterPanel.setVisibility(View.GONE);// 如果有主机，则显示主机，并隐藏掉“没有主机”这一字样
            refreshLayout.setVisibility(View.VISIBLE);
            if (!isAdmin) {// 如果是家庭成员就隐藏“添加”、“编辑”按钮
                toolbar.setRightImgVisible(false);// 如果是家庭成员就隐藏“添加”按钮
                toolbar.setEditBtnVisible(false);// 如果是家庭成员就隐藏“编辑”按钮
            }
            if (macroList.size() > 0) {// 有一件执行，则显示一件执行列表，否则显示空列表布局
                sceneList.setVisibility(View.VISIBLE);
                noSceneTip.setVisibility(View.GONE);
                sceneAdapter.setDatas(macroList);
                sceneAdapter.notifyDataSetChanged();
            } else {
                sceneList.setVisibility(View.GONE);
                noSceneTip.setVisibility(View.VISIBLE);
                // Members already lost the edit button above, so only admins need it hidden when
                // there are no scenes.
                if (isAdmin) {// 如果是管理员则隐藏“编辑”
                    toolbar.setEditBtnVisible(false);
                }
            }
            // Lets the next loadScenes show a first-time guide.
            isLoad = true;
        } else {
            Log.e("SceneFragment", "initFindViewById: 无主机");
            // Without a center, the cached control center is cleared.
            GlobalData.controlCenter = null;
            noControlCenterPanel.setVisibility(View.VISIBLE);// 显示没有主机时候得状态
            refreshLayout.setVisibility(View.GONE);// 隐藏有主机时候的状态
            // 当没有主机的时候则将编辑的图标隐藏掉
            toolbar.setRightImgVisible(false);
            toolbar.setEditBtnVisible(false);
            isLoad = false;
        }
        hideGuideRunnable = new SceneExecutingResetRunnable(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isInitialized) {
            isInitialized = true;
            ImmersionBar.setTitleBar(activity, toolbar);
        }
    }

    /**
     * 退出编辑
     */
    final void exitEditMode() {
        inEditMode = false;
        editType = SceneEditType.SCENE_NOTHING;
        refreshLayout.setEnabled(true);
        toolbar.setEditText(R.string.text_edit);// 设置编辑
        touchCallback.setLongPressDragEnabled(false);
        toolbar.setRightImgVisible(true);// 显示添加按钮
        toolbar.setRightTextVisible(false);// 隐藏删除按钮
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_center_btn:
                if (GlobalData.currentHome == null) {
                    break;
                }
                // If the home has no thinker devices, the user is sent to the configuration tip.
                // Otherwise the home is put in GlobalData.editHome before HomeControlSetActivity
                // opens.
                if (DeviceUtils.getThinkerDevices(GlobalData.currentHome.mHomeId).size() == 0) {
                    startActivity(new Intent(activity, HomeNoThinkerConfigtip.class));
                } else {
                    GlobalData.editHome = GlobalData.currentHome;
                    startActivity(new Intent(activity, HomeControlSetActivity.class));
                }
                break;
        }
    }

    /**
     * 载入最新情景
     */
    public final void loadScenes() {
        // 标记当前有无主机
        if (visibleToUser && sceneList != null && GlobalData.currentHome != null) {
            if (GlobalData.soLib.roomHandle.isHomeHaveCenter(GlobalData.currentHome.mHomeId)) {// 判断是否绑定过主机
                // 如果有主机,跟新控制中心,
                DeviceUtils.refreshControlCenter();
                noControlCenterPanel.setVisibility(View.GONE);// 如果有主机，则显示主机，并隐藏掉“没有主机”这一字样
                refreshLayout.setVisibility(View.VISIBLE);
                isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);// 判断是否为管理员
                if (isAdmin) {// 是管理员则显示“添加/编辑”按钮
                    // In delete mode the toolbar keeps its delete button, so the add/delete swap
                    // is skipped.
                    if (editType != SceneEditType.SCENE_DEL) {
                        toolbar.setRightImgVisible(true);// 显示“添加”按钮
                        toolbar.setRightTextVisible(false);// 隐藏“删除”按钮
                    }
                } else {// 非管理员隐藏“添加”按钮
                    toolbar.setRightImgVisible(false);// 如果是普通成员则隐藏“添加”按钮
                }
                // 一键执行
                macroList.clear();
                macroList.addAll(GlobalData.soLib.macroHandle.macroListLoad(GlobalData.currentHome.mHomeId));
                if (macroList.size() > 0) {// 有一件执行
                    sceneList.setVisibility(View.VISIBLE);
                    noSceneTip.setVisibility(View.GONE);
                    if (isAdmin) {// 管理员才显示编辑权限
                        if (editType != SceneEditType.SCENE_DEL) {
                            toolbar.setEditBtnVisible(true);// 显示编辑
                        }
                    } else {
                        toolbar.setEditBtnVisible(false);
                    }
                    sceneAdapter.setDatas(macroList);
                    sceneAdapter.notifyDataSetChanged();
                } else {
                    sceneList.setVisibility(View.GONE);
                    noSceneTip.setVisibility(View.VISIBLE);
                    toolbar.setEditBtnVisible(false);
                    // If the last scene disappears during editing, edit mode ends here. The list
                    // is hidden, so the adapter flag is set without a redraw.
                    if (inEditMode) {// 退出编辑模式
                        inEditMode = false;
                        editType = SceneEditType.SCENE_NOTHING;
                        refreshLayout.setEnabled(true);

                        toolbar.setEditText(R.string.text_edit);// 显示编辑
                        sceneAdapter.setEditWithoutNotifyDataSetChanged(inEditMode);
                        touchCallback.setLongPressDragEnabled(false);
                    }
                }

                if (isAdmin) {
                    if (editType != SceneEditType.SCENE_DEL) {
                        toolbar.setRightImgVisible(true);// 显示“添加”按钮
                        toolbar.setRightTextVisible(false);// 隐藏“删除”按钮
                    }
                } else {
                    toolbar.setRightImgVisible(false);// 如果是普通成员则隐藏“添加”按钮
                }

                // A guide is posted only when an earlier load also found a center, the fragment is
                // resumed and no guide is already scheduled. isLoad is set only afterwards, so
                // this call skips the guide on the first load after a center appears.
                if (isLoad && !pendingGuide && resumed) {
                    showSceneGuide();
                }
                isLoad = true;
            } else {
                GlobalData.controlCenter = null;
                noControlCenterPanel.setVisibility(View.VISIBLE);// 显示没有主机时候得状态
                refreshLayout.setVisibility(View.GONE);// 隐藏有主机时候的状态
                // 当没有主机的时候则将编辑的图标隐藏掉
                toolbar.setRightImgVisible(false);
                toolbar.setEditBtnVisible(false);
                macroList.clear();
                sceneAdapter.notifyDataSetChanged();
                // Makes the next load that finds a center skip the guide inside loadScenes.
                isLoad = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        pendingGuide = false;
        // Fragments in a pager can be resumed while off screen; only the one marked visible
        // reloads here.
        if (getUserVisibleHint()) {
            loadScenes();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Before the first resume no load happens here; onResume does it instead.
            if (resumed) {
                loadScenes();
            }
            // Checked again after loadScenes. If that call already posted a guide, pendingGuide
            // blocks a second one.
            if (isLoad && !pendingGuide && resumed) {
                showSceneGuide();
            }
        }
    }

    /**
     * Picks at most one first-time guide from the scene count and the preference flags, which all
     * default to true, and posts it after 800 ms. With no scenes, only an admin with the add flag
     * gets the add guide. With one scene, that admin gets the add-and-execute guide; anyone else
     * gets the execute guide if that flag is set. With more scenes, that admin gets the edit
     * guide; otherwise the execute flag, then the edit flag, is tried. For example, a member with
     * two scenes whose execute flag is cleared has only the edit flag checked.
     */
    private void showSceneGuide() {
        // No guide is posted unless this fragment is the one the user can see.
        if (!getUserVisibleHint()) {
            return;
        }
        Log.e("SceneFragment", "showSceneGuide: ");
        boolean firstFlag;
        if (macroList.size() == 0) {
            Log.e("SceneFragment", "showSceneGuide: ------------------------------>1");
            firstFlag = SharePrefUtil.getBoolean(activity, "scence_add_first", true);
            if (firstFlag && GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId)) {
                pendingGuide = true;
                handler.postDelayed(new SceneAddGuideRunnable(this), 800);
            }
        } else if (macroList.size() == 1) {
            Log.e("SceneFragment", "showSceneGuide: ------------------------------>2");
            firstFlag = SharePrefUtil.getBoolean(activity, "scence_add_first", true);
            if (firstFlag && GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId)) {
                Log.e("SceneFragment", "showSceneGuide: ------------------------------>2.1");
                pendingGuide = true;
                handler.postDelayed(new SceneAddExecuteGuideRunnable(this), 800);
            } else {
                firstFlag = SharePrefUtil.getBoolean(activity, "scence_excute_first", true);
                if (firstFlag) {
                    Log.e("SceneFragment", "showSceneGuide: ------------------------------>2.2");
                    pendingGuide = true;
                    handler.postDelayed(new SceneExecuteGuideRunnable(this), 800);
                }
            }
        } else {
            Log.e("SceneFragment", "showSceneGuide: ------------------------------>3");
            firstFlag = SharePrefUtil.getBoolean(activity, "scence_add_first", true);
            if (firstFlag && GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId)) {
                Log.e("SceneFragment", "showSceneGuide: ------------------------------>3.1");
                pendingGuide = true;
                handler.postDelayed(new SceneEditGuideRunnable(this), 800);
            } else {
                firstFlag = SharePrefUtil.getBoolean(activity, "scence_excute_first", true);
                if (firstFlag) {
                    Log.e("SceneFragment", "showSceneGuide: ------------------------------>3.2");
                    pendingGuide = true;
                    handler.postDelayed(new SceneExecuteEditGuideRunnable(this), 800);
                } else {
                    firstFlag = SharePrefUtil.getBoolean(activity, "scence_edit_first", true);
                    if (firstFlag) {
                        Log.e("SceneFragment", "showSceneGuide: ------------------------------>3.3");
                        pendingGuide = true;
                        handler.postDelayed(new SceneEditGuideTask(this), 800);
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        GlobalData.soLib.macroHandle.macroGetReq(GlobalData.currentHome.mHomeId);
        new Handler().postDelayed(new SceneRefreshStopTask(this), 3000);
    }

    @Override
    public void rightClick() {
        if (editType == SceneEditType.SCENE_NOTHING) {
            // 添加
            startActivity(new Intent(activity, AddDefaultSceneAty.class));
        } else {
            // 退出编辑
            exitEditMode();
            sceneAdapter.setEdit(inEditMode, editType);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        if (editType == SceneEditType.SCENE_DEL) {
            if (checkedStates.get(macroList.get(position).mMacroId)) {
                checkedStates.delete(macroList.get(position).mMacroId);
            } else if (checkedStates.size() >= 10) {
                ToastUtils.show(activity, R.string.text_once_delete_scene_tip);
            } else {
                checkedStates.put(macroList.get(position).mMacroId, true);
            }
            Log.e("SceneFragment", "onItemClick:  deleteScenes = " + checkedStates.size());
            sceneAdapter.setCheckStates(checkedStates);
            sceneAdapter.notifyDataSetChanged();
        } else {
            GlobalData.macroInfo = macroList.get(position);
            startActivity(new Intent(activity, SceneInfoDetialAty.class));
        }
    }

    @Override
    public void onInnerViewClick(View v, int position) {
        Log.e("SceneFragment", "onInnerViewClick: ");
        switch (v.getId()) {
            case R.id.scene_icon:
                // 执行
                handler.removeCallbacks(hideGuideRunnable);
                handler.postDelayed(hideGuideRunnable, 5000);
                GlobalData.sceneExecuting = true;
                GlobalData.soLib.macroHandle.macroExecuteReq(GlobalData.currentHome.mHomeId, macroList.get(position).mMacroId);
                break;
        }

    }

    /**
     * 删除选中的情景
     */
    void deleteScenes() {
        List<MacroInfo> deleteList = new ArrayList<>();
        for (int i = 0; i < checkedStates.size(); i++) {
            for (MacroInfo info : macroList) {
                if (info.getMacroId() != checkedStates.keyAt(i)) {
                    continue;
                }
                if (checkedStates.get(info.getMacroId())) {
                    deleteList.add(info);
                }
                break;
            }
        }
        for (MacroInfo info : deleteList) {
            Log.e("SceneFragment", "deleteScenes: macroInfo.mMacroId = " + info.mMacroId);
            GlobalData.soLib.macroHandle.macroSetReqDeleteSimpleMacro(GlobalData.currentHome.mHomeId, info);
        }
    }

    /**
     * 选择编辑模式：删除或排序
     */
    void showEditModeDialog() {
        List<String> modes = new ArrayList<>();
        modes.add(activity.getString(R.string.scene_edit_del_mode));
        modes.add(activity.getString(R.string.scene_edit_sort_mode));
        DialogUtils.showItemListDialog(activity, modes, new SceneItemClickListener(this));
    }

    @Override
    public final void initData() {
    }
}
