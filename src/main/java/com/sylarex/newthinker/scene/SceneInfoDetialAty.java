/*
 * Shows and edits one scene, called a macro in the shared data, for the current home: it sends a
 * detail request, waits for a broadcast, then builds a grouped list of start conditions, limit
 * conditions and actions from GlobalData.macroFullInfo. GlobalData.macroInfo and macroFullInfo are
 * the shared state: switches and child screens write into them, refreshItems reads them back, and
 * finish clears both. Clicks are ignored until the first "macroDetailOk" arrives. Only an admin of
 * the home can edit, and saving is driven by the toolbar listeners until a "macroSetOk" broadcast
 * closes the screen.
 */
package com.sylarex.newthinker.scene;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ActionConditionTitleHolder;
import com.sylarex.newthinker.adapter.holder.SceneActionConditionHolder;
import com.sylarex.newthinker.appwidget.service.SceneCtrlService;
import com.sylarex.newthinker.authority.AuthorityUserChooseActivity;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.ActionConditionData;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.APKUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.SceneUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.githang.groundrecycleradapter.GroupItemDecoration;
import com.githang.groundrecycleradapter.GroupRecyclerAdapter;
import com.gl.SecurityModeType;

import java.util.ArrayList;
import java.util.List;

public class SceneInfoDetialAty extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private CommonToolbar toolbar;
    TextView sceneNameText;
    private TextView sceneIdText;
    private ImageView scenePic;
    private Switch messageSwitch;
    private Switch autoSwitch;
    private RecyclerView infoList;
    private RelativeLayout pushMessageLayout;

    private RelativeLayout roomAuthorityLayout;
    private TextView allowedMembersText;

    private RelativeLayout securityLayout;
    private TextView securityModeText;

    private String selectedMembers = "";
    private SecurityModeType securityMode = SecurityModeType.NONE;

    private LinearLayoutManager layoutManager;

    /**
     * groupCount and itemCount are set together by refreshItems for each list layout (3/4, 2/3 or
     * 1/2).
     */
    int itemCount, groupCount;
    /**
     * modified is set by any local edit or child result and reset when fresh details arrive;
     * detailLoaded gates onClick and stays true once set.
     */
    boolean modified, isAdmin, detailLoaded;

    NetTimeoutMessageTask loadTimeoutTask;
    List<ActionConditionData> actionConditions;
    CustomAlertDialog.Builder nameDialogBuilder;

    /**
     * These three arrays are indexed by group type: 0 start condition, 1 limit condition, 2
     * actions.
     */
    private int[] titleResIds = new int[]{R.string.text_start_con, R.string.text_limit_con, R.string.text_execute_task};
    private int[] tipResIds = new int[]{R.string.text_main_con_tip, R.string.text_second_con_tip, R.string.text_action_tip};
    private int[] emptyTipResIds = new int[]{R.string.text_main_con_empty_tip, R.string.text_second_con_empty_tip,
        R.string.text_action_empty_tip};
    /**
     * Icon order must match the positions offered by SceneTypeChooseActivity, because mIcon is
     * used directly as an index here.
     */
    private int[] iconResIds = new int[]{R.drawable.scene_gohome, R.drawable.scene_leavehome, R.drawable.scene_getup, R.drawable
        .scene_sleep, R.drawable.scene_eat, R.drawable.scene_work, R.drawable.scene_sports, R.drawable.scene_film, R.drawable
        .scene_music, R.drawable.scene_visitor, R.drawable.scene_reading, R.drawable.scene_meeting, R.drawable.scene_relax, R
        .drawable.scene_recreation, R.drawable.scene_shading, R.drawable.scene_purift, R.drawable.scene_arefaction, R.drawable
        .scene_humidification, R.drawable.scene_cool, R.drawable.scene_heat, R.drawable.scene_wind, R.drawable.scene_clean, R
        .drawable.scene_lightoff, R.drawable.scene_lighton, R.drawable.scene_kaimenkaideng_nor, R.drawable
        .scene_renlaikaideng_nor, R.drawable.scene_renzouguandeng_nor, R.drawable.scene_kaimenkaikongtiao_nor, R.drawable
        .scene_zidingyi_nor};

    private GroupRecyclerAdapter<ActionConditionData, ActionConditionTitleHolder, SceneActionConditionHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_info_detial_layout);
        // Receivers are registered before initView sends macroDetailReq, so the reply cannot
        // arrive before this screen listens for it.
        IntentFilter intent = new IntentFilter();
        intent.addAction("macroDetailOk");
        intent.addAction("macroSetOk");
        intent.addAction("macroSetFail");
        intent.addAction("macroSetFull");
        setBroadcastRegister(intent);
        // isAdmin is fixed once here and decides which listeners initView installs and whether the
        // switches become enabled after loading.
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
        initView();
        GlobalData.isAddScene = false;
    }


    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        sceneNameText = (TextView) findViewById(R.id.text_scene_name);
        sceneIdText = (TextView) findViewById(R.id.text_scene_id);
        scenePic = (ImageView) findViewById(R.id.scene_pic);
        messageSwitch = (Switch) findViewById(R.id.message_switch);
        autoSwitch = (Switch) findViewById(R.id.auto_switch);
        infoList = (RecyclerView) findViewById(R.id.info_list);
        pushMessageLayout = (RelativeLayout) findViewById(R.id.rl_push_message);

        roomAuthorityLayout = (RelativeLayout) findViewById(R.id.rl_room_authority);
        allowedMembersText = (TextView) findViewById(R.id.allowed_member_tv);

        securityLayout = (RelativeLayout) findViewById(R.id.rl_security);
        securityModeText = (TextView) findViewById(R.id.security_mode);

        roomAuthorityLayout.setOnClickListener(this);
        securityLayout.setOnClickListener(this);
        autoSwitch.setChecked(GlobalData.macroInfo.mAutoOn);
        messageSwitch.setChecked(GlobalData.macroInfo.mPushOn);
        sceneNameText.setText(GlobalData.macroInfo.mName);
        sceneIdText.setText("ID:" + GlobalData.macroInfo.mMacroId);
        // With 29 icons, a stored mIcon of 29 or more shows the custom icon instead of indexing
        // past the array.
        if (GlobalData.macroInfo.mIcon < iconResIds.length) {
            scenePic.setBackgroundResource(iconResIds[GlobalData.macroInfo.mIcon]);
        } else {
            scenePic.setBackgroundResource(R.drawable.scene_zidingyi_nor);
        }

        actionConditions = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // The adapter shares the actionConditions list instance, so refreshItems clears and
        // refills that same list rather than replacing it.
        adapter = new ActionConditionAdapter(SceneInfoDetialAty.this, actionConditions, isAdmin, inflater);
        layoutManager = new LinearLayoutManager(context);
        infoList.setLayoutManager(layoutManager);
        infoList.setAdapter(adapter);
        GroupItemDecoration decoration = new GroupItemDecoration(adapter);
        decoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_height_16_dp, null));
        decoration.setTitleDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_height_1_px, null));
        decoration.setChildDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_white_header, null));
        infoList.addItemDecoration(decoration);
        infoList.scrollToPosition(0);

        // Admin switches get listeners but stay disabled until onMyReceive enables them after the
        // first detail reply; non-admins get row listeners that only show a no-authority toast.
        if (isAdmin) {
            toolbar.setRightTextVisible(true);
            toolbar.setLeftClick(new SceneDetailLeftListener(SceneInfoDetialAty.this));
            toolbar.setRightClick(new SceneMacroSaveListener(SceneInfoDetialAty.this));
            findViewById(R.id.rl_name_manager).setOnClickListener(this);
            autoSwitch.setOnClickListener(this);
            messageSwitch.setOnClickListener(this);
            autoSwitch.setEnabled(false);
            messageSwitch.setEnabled(false);
            roomAuthorityLayout.setVisibility(View.VISIBLE);
        } else {
            autoSwitch.setEnabled(false);
            messageSwitch.setEnabled(false);
            findViewById(R.id.rl_auto).setOnClickListener(this);
            findViewById(R.id.rl_push_message).setOnClickListener(this);
            roomAuthorityLayout.setVisibility(View.GONE);
        }
        findViewById(R.id.rl_scene_photo).setOnClickListener(this);

        // The timeout task fires 3000 ms after the request unless onMyReceive removes it first,
        // which any of the four registered broadcasts does.
        loadTimeoutTask = new NetTimeoutMessageTask(context);
        GlobalData.soLib.macroHandle.macroDetailReq(GlobalData.currentHome.mHomeId, GlobalData.macroInfo.mMacroId);
        handler.postDelayed(loadTimeoutTask, 3000);
        SimpleHUD.showLoadingMessage(context, getResources().getString(R.string.text_load_scene), true);
        if (!APKUtils.isSecuritySupported(context)) {
            securityLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Every branch below depends on macroFullInfo having been filled by the detail reply, so
        // clicks before that are dropped.
        if (!detailLoaded) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_scene_photo:
                if (!isAdmin) {
                    ToastUtils.show(context, R.string.text_no_authority);
                    return;
                }
                Intent intent = new Intent(context, SceneTypeChooseActivity.class);
                intent.putExtra("sceneType", GlobalData.macroFullInfo.mIcon);
                // Request code 1 pairs with the resultCode 2 branch in onActivityResult that reads
                // "sceneType".
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_name_manager:
                nameDialogBuilder = DialogUtils.showInputDialog(context, R.string.text_please_input_name, sceneNameText.getText()
                    .toString(), new SceneNameDialogListener(SceneInfoDetialAty.this));
                break;
            case R.id.rl_room_authority: {
                GlobalData.editHome = GlobalData.currentHome;
                Intent authorityIntent = new Intent(context, AuthorityUserChooseActivity.class);
                authorityIntent.putExtra("AUTHORITY_TYPE", 0);
                authorityIntent.putExtra("AUTHORITY_MEMBERS", selectedMembers);
                authorityIntent.putExtra("isAdd", false);
                // Request code 1102 is matched in onActivityResult, where "AUTHORITY_MEMBERS" is
                // read back.
                startActivityForResult(authorityIntent, 1102);
                break;
            }
            case R.id.rl_security:
                GlobalData.editHome = GlobalData.currentHome;
                Intent securityIntent = new Intent(context, SwitchSecurityChooseAty.class);
                // The security mode travels as its enum ordinal and is turned back into an enum
                // with values() in onActivityResult.
                securityIntent.putExtra("SECURITY_TYPE", securityMode.ordinal());
                Log.e("SceneInfoDetialAty", "onClick: SwitchSecurityChooseAty" + securityMode.name());
                securityIntent.putExtra("isAdd", false);
                startActivityForResult(securityIntent, 1103);
                break;
            case R.id.message_switch:
                // The toggle is written to both macroInfo and macroFullInfo so the two shared
                // copies agree when the scene is saved.
                GlobalData.macroInfo.mPushOn = messageSwitch.isChecked();
                if (GlobalData.macroFullInfo != null) {
                    GlobalData.macroFullInfo.mPushOn = GlobalData.macroInfo.mPushOn;
                }
                modified = true;
                break;
            case R.id.auto_switch:
                GlobalData.macroInfo.mAutoOn = autoSwitch.isChecked();
                if (GlobalData.macroFullInfo != null) {
                    GlobalData.macroFullInfo.mAutoOn = GlobalData.macroInfo.mAutoOn;
                }
                // The push-message row is only offered while auto mode is on, and it is resynced
                // to the stored push flag when shown again.
                if (GlobalData.macroInfo.mAutoOn) {
                    pushMessageLayout.setVisibility(View.VISIBLE);
                    messageSwitch.setChecked(GlobalData.macroInfo.mPushOn);
                } else {
                    pushMessageLayout.setVisibility(View.GONE);
                }
                modified = true;
                // The list must be rebuilt because the auto flag decides which groups refreshItems
                // creates.
                refreshItems();
                break;
            case R.id.rl_auto:
            case R.id.rl_push_message:
                ToastUtils.show(context, R.string.text_no_authority);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 2) {
            GlobalData.macroFullInfo.mIcon = data.getIntExtra("sceneType", 0);
            // The returned index selects from the same iconResIds array as initView.
            scenePic.setBackgroundResource(iconResIds[GlobalData.macroFullInfo.mIcon]);
        } else if (requestCode == 1102 && resultCode == Activity.RESULT_OK) {
            selectedMembers = data.getStringExtra("AUTHORITY_MEMBERS");
            GlobalData.macroFullInfo.mMembers = selectedMembers;
            allowedMembersText.setText(SceneUtils.getMembersText(context, selectedMembers));
        } else if (requestCode == 1103 && resultCode == Activity.RESULT_OK) {
            securityMode = SecurityModeType.values()[data.getIntExtra("SECURITY_TYPE", SecurityModeType.NONE.ordinal
                ())];
            GlobalData.macroFullInfo.mSecurityType = securityMode;
            showSecurityMode(securityMode);
        } else {
            refreshItems();
        }
        // modified is set for every result, including cancelled ones.
        modified = true;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMyReceive(Intent intent) {
        handler.removeCallbacks(loadTimeoutTask);
        SimpleHUD.dismiss();
        // Each action is a broadcast string registered in onCreate.
        switch (intent.getAction()) {
            case "macroDetailOk":
                // Switches are enabled only on the first reply, and only for an admin.
                if (!detailLoaded) {
                    detailLoaded = true;
                    autoSwitch.setEnabled(isAdmin);
                    messageSwitch.setEnabled(isAdmin);
                }
                modified = false;
                refreshItems();
                break;
            case "macroSetOk":
                // When the widget preference is on, SceneCtrlService is started before closing.
                if (SharePrefUtil.getBoolean(context, "WIDGET_SCENE_AVIRABLE", false)) {
                    context.startService(new Intent(context, SceneCtrlService.class));
                }
                finish();
                break;
            case "macroSetFail":
                ToastUtils.show(context, R.string.text_change_scene_fial);
                break;
            case "macroSetFull":
                ToastUtils.show(context, R.string.text_scene_full);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Rebuilds the flat list from macroFullInfo, where types 0 to 2 are group entries and types 3
     * and 4 are extra trailing entries. Example: with auto on and one trigger, the list holds
     * types 0,1,2,3,4. With auto on and no triggers, it holds 0,2,3,4 and the start group shows
     * its empty tip. With auto off, it holds 2,3,4 with only the action group.
     */
    private void refreshItems() {
        ActionConditionData data;
        actionConditions.clear();
        if (GlobalData.macroInfo.mAutoOn) {
            if (GlobalData.macroFullInfo.mTriggers != null && !GlobalData.macroFullInfo.mTriggers.isEmpty()) {
                // Only indexes 0 to 2 get titles and tips; indexes 3 and 4 carry just their type.
                for (int i = 0; i < 5; i++) {
                    data = new ActionConditionData();
                    if (i < 3) {
                        if (i == 0) {
                            data.titleName = getResources().getString(titleResIds[0]);
                            data.tip = getResources().getString(tipResIds[0]);
                        }
                        if (i == 1) {
                            data.titleName = getResources().getString(titleResIds[1]);
                            // The limit and action groups choose the normal tip when their list
                            // has entries, and the empty tip when it is null or empty.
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
                    }
                    data.type = i;
                    actionConditions.add(data);
                }
                groupCount = 3;
                itemCount = 4;
                // Fixed indexes 0, 1 and 2 correspond to the three groups added in the loop above.
                actionConditions.get(0).conditionInfos = GlobalData.macroFullInfo.mTriggers;
                actionConditions.get(1).conditionInfos = GlobalData.macroFullInfo.mAdditions;
                actionConditions.get(2).actionInfos = GatherUtil.buildMarcoActionInfos(GlobalData.macroFullInfo.mActions);
            } else {
                // Without triggers the limit group is left out, so the action group sits at index
                // 1 but keeps type 2.
                for (int i = 0; i < 4; i++) {
                    data = new ActionConditionData();
                    if (i == 0) {
                        data.titleName = getResources().getString(titleResIds[0]);
                        data.tip = getResources().getString(emptyTipResIds[0]);
                        data.type = 0;
                    }
                    if (i == 1) {
                        data.titleName = getResources().getString(titleResIds[2]);
                        if (GlobalData.macroFullInfo.mActions != null && !GlobalData.macroFullInfo.mActions.isEmpty()) {
                            data.tip = getResources().getString(tipResIds[2]);
                        } else {
                            data.tip = getResources().getString(emptyTipResIds[2]);
                        }
                        data.type = 2;
                    }
                    if (i == 2) {
                        data.type = 3;
                    }
                    if (i == 3) {
                        data.type = 4;
                    }
                    actionConditions.add(data);
                }
                groupCount = 2;
                itemCount = 3;
                actionConditions.get(0).conditionInfos = GlobalData.macroFullInfo.mTriggers;
                actionConditions.get(1).actionInfos = GatherUtil.buildMarcoActionInfos(GlobalData.macroFullInfo.mActions);
            }
        } else {
            for (int i = 0; i < 3; i++) {
                data = new ActionConditionData();
                // Only index 0, the action group, gets a title. Its tip is always the non-empty
                // text here, whatever mActions holds.
                if (i <= 0) {
                    data.titleName = getResources().getString(titleResIds[2]);
                    data.tip = getResources().getString(tipResIds[2]);
                }
                data.type = i + 2;
                actionConditions.add(data);
            }
            groupCount = 1;
            itemCount = 2;
            actionConditions.get(0).actionInfos = GatherUtil.buildMarcoActionInfos(GlobalData.macroFullInfo.mActions);
            // Push messages only apply in auto mode, so the row is hidden whenever the list is
            // built with auto off.
            pushMessageLayout.setVisibility(View.GONE);
        }
        // Members and security mode are reloaded from macroFullInfo on every refresh, which
        // replaces any local value with the shared one.
        selectedMembers = GlobalData.macroFullInfo.mMembers;
        allowedMembersText.setText(SceneUtils.getMembersText(context, selectedMembers));

        securityMode = GlobalData.macroFullInfo.mSecurityType;
        Log.e("SceneInfoDetialAty", "updataView: SwitchSecurityChooseAty " + securityMode.name());
        showSecurityMode(securityMode);

        // The adapter is notified only after actionConditions is fully rebuilt.
        adapter.updataData();
    }

    private void showSecurityMode(SecurityModeType securityMode) {
        // Any mode not listed leaves the previous label unchanged.
        switch (securityMode) {
            case NONE:
                securityModeText.setText(R.string.text_no_sewitch);
                break;
            case LEAVE:
                securityModeText.setText(R.string.text_go_out_alarm);
                break;
            case HOME:
                securityModeText.setText(R.string.text_at_home_alarm);
                break;
            case NIGHT:
                securityModeText.setText(R.string.text_night_alarm);
                break;
            case DISARM:
                securityModeText.setText(R.string.text_disalarm);
                break;
            default:
                break;
        }
    }


    @Override
    public void finish() {
        // Both shared scene objects are cleared on every exit path, so the next detail screen must
        // be given a new macroInfo before it opens.
        GlobalData.macroInfo = null;
        GlobalData.macroFullInfo = null;
        super.finish();
    }


}
