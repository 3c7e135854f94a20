/*
 * Shows the chosen home: its name, background picture, security-mode buttons, a four-column grid
 * of quick-control buttons, up to three history records, and a placeholder when there is no home.
 * setupViews binds the views, builds the adapters, picks the overview panel by language and then
 * calls reloadHomeInfo. reloadHomeInfo resolves the stored index into GlobalData.currentHome and
 * toggles panels depending on whether the home has devices and a control center. State is shared
 * through GlobalData and the SharePrefUtil keys CHOOSE_HOME_INDEX, CHOOSE_HOME_ID and HOME_LIST.
 * Guides are only scheduled after onResume while the fragment is visible to the user.
 */
package com.sylarex.newthinker.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.AddNewHomeActivity;
import com.sylarex.newthinker.activity.AddRoomControlBtnActivity;
import com.sylarex.newthinker.activity.HomeControlSetActivity;
import com.sylarex.newthinker.activity.HomeInviteListActivity;
import com.sylarex.newthinker.activity.SecuritySetActivity;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.HomeSceneAdapter;
import com.sylarex.newthinker.appwidget.service.DeviceCtrlService;
import com.sylarex.newthinker.appwidget.service.SceneCtrlService;
import com.sylarex.newthinker.appwidget.service.SecurityService;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.base.SuperBaseActivity;
import com.sylarex.newthinker.been.ControlBtnInfo;
import com.sylarex.newthinker.config.HomeNoThinkerConfigtip;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.GridSpacingDecoration;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.fragment.overview.WeatherCard;
import com.sylarex.newthinker.fragment.panel.SecurityModePanel;
import com.sylarex.newthinker.home.HomeQuickControlSetActivity;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.location.LocPartManagerAty;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.HomeUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.view.HomeEditDilagUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.LanguageType;
import com.gl.RecordInfo;
import com.gl.RoomInfo;
import com.gl.SecurityModeType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's fragment check is suppressed because of the three-argument constructor. The home edit
 * dialog reports a picked home back through homeChoose.
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment implements HomeEditDilagUtils.HomeChooseListener {

    private static final String tag = "HomeFragment";

    /**
     * Position in GlobalData.homeInfos, mirrored from the CHOOSE_HOME_INDEX preference and reset
     * to 0 when it is out of range. It is passed to the home edit dialog so the dialog knows the
     * current choice.
     */
    private int homeIndex = 0;

    // 是否可见标志
    private boolean userVisible;
    /**
     * Circle icons for home image ids 1 to 4. For example, mImgId 3 selects index 2. An id of 0,
     * an id above 4, or no current home falls back to index 0.
     */
    private int[] imageResIds = new int[]{
            R.drawable.jiatingbeijing_yuanxingtubiao_one,
            R.drawable.jiatingbeijing_yuanxingtubiao_two,
            R.drawable.jiatingbeijing_yuanxingtubiao_three,
            R.drawable.jiatingbeijing_yuanxingtubiao_four};

    /**
     * Backing list of sceneAdapter. refreshControlButtons clears and refills it in place, so the
     * adapter keeps the same list object.
     */
    List<ControlBtnInfo> controlBtnInfos = new ArrayList<>();

    private HomeSceneAdapter sceneAdapter;

    private CommonAdapter<RecordInfo> recordAdapter;

    /**
     * Posts and cancels reloadTask and removes hudTimeoutTask. The guide runnables use their own
     * new Handler instances, so they cannot be cancelled through this one.
     */
    public Handler handler = new Handler();

    /**
     * Backing list of recordAdapter, holding at most three entries copied by loadHomeRecords.
     */
    private List<RecordInfo> homeRecords = new ArrayList<>();

    NetTimeoutMessageTask hudTimeoutTask;
    /**
     * Set by removeResetTextCallback while a mode request's HUD is up. onSecurityStatus clears it
     * after dismissing the HUD.
     */
    boolean hudShowing = false;
    /**
     * Set in onResume. onSecurityStatus ignores replies until it is set, and guides are only
     * considered once it is set.
     */
    private boolean resumed;
    /**
     * Cleared on every onResume and set whenever a guide runnable is posted. This limits
     * refreshControlButtons to scheduling one guide per resume.
     */
    private boolean guideShown;
    /**
     * Created once and reused, so removeCallbacks cancels the same instance that postDelayed
     * queued.
     */
    private Runnable reloadTask;
    private CoordinatorLayout coordinatorLayout;
    private RecyclerView historyList;
    private TextView titleText;

    /**
     * 布局控件
     **/
    LinearLayout secutityGuideLayout, homeInfoPanel;
    ImageView homeImage;
    RecyclerView itemList;
    CardView addHomeDevicePanel;
    NavigationView cardContainer;
    private LinearLayout modePanel, noControlCenterPanel,
            securitySetPanel, quickSetPanel;
    private TextView goOutText, atHomeText, atNightText, disalarmText;

    private ImageView goOutIcon, atHomeIcon, atNightIcon, disalarmIcon;
    private Button addHomeBtn, setCenterBtn;
    private TextView addTipTv, joinBtn;
    private ViewStub noHomeStub;
    private AppBarLayout appBar;
    private RelativeLayout homeContainer;
    private RadioGroup tabGroup;
    private ViewPager pager;
    private SecurityModePanel securityModePanel;

    /**
     * With this constructor homeContainer stays null, so reloadHomeInfo returns at once and no
     * home data is loaded.
     */
    public HomeFragment() {
    }

    /**
     * The host's container, tab group and pager are kept. homeContainer's visibility follows
     * whether any home exists, and tabGroup and pager are switched to the room tab after request
     * code 2 returns.
     */
    @SuppressLint("ValidFragment")
    public HomeFragment(RelativeLayout homeContainer, RadioGroup tabGroup, ViewPager pager) {
        this.homeContainer = homeContainer;
        this.tabGroup = tabGroup;
        this.pager = pager;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        // Inflating with a null root means the layout's root layout parameters are not resolved
        // against a parent here.
        return inflater.inflate(R.layout.home_frg_layout, null);
    }

    /**
     * Binding must finish before reloadHomeInfo runs at the end, because that call touches almost
     * every field set here.
     */
    @Override
    protected final void setupViews(View parent) {
        titleText = (TextView) parent.findViewById(R.id.title);
        appBar = (AppBarLayout) parent.findViewById(R.id.home_app_bar);
        goOutIcon = (ImageView) parent.findViewById(R.id.img_go_out);
        atHomeIcon = (ImageView) parent.findViewById(R.id.img_at_home);
        atNightIcon = (ImageView) parent.findViewById(R.id.img_at_night);
        disalarmIcon = (ImageView) parent.findViewById(R.id.img_disalarm);
        goOutText = (TextView) parent.findViewById(R.id.tv_go_out);
        atHomeText = (TextView) parent.findViewById(R.id.tv_at_home);
        atNightText = (TextView) parent.findViewById(R.id.tv_at_night);
        disalarmText = (TextView) parent.findViewById(R.id.tv_disalarm);
        historyList = (RecyclerView) parent.findViewById(R.id.history_list);
        itemList = (RecyclerView) parent.findViewById(R.id.item_list);
        coordinatorLayout = (CoordinatorLayout) parent.findViewById(R.id.cd_layout);
        modePanel = (LinearLayout) parent.findViewById(R.id.mode_panel);
        noControlCenterPanel = (LinearLayout) parent.findViewById(R.id.no_control_center_panel);
        securitySetPanel = (LinearLayout) parent.findViewById(R.id.ll_security_set);
        quickSetPanel = (LinearLayout) parent.findViewById(R.id.ll_quick_set);
        setCenterBtn = (Button) parent.findViewById(R.id.set_center_btn);
        addTipTv = (TextView) parent.findViewById(R.id.add_tip_tv);
        secutityGuideLayout = (LinearLayout) parent.findViewById(R.id.secutity_guide_layout);
        setCenterBtn.setOnClickListener(this);

        homeInfoPanel = (LinearLayout) parent.findViewById(R.id.home_info_panel);
        cardContainer = (NavigationView) parent.findViewById(R.id.card_container);
        addHomeDevicePanel = (CardView) parent.findViewById(R.id.add_home_device_panel);
        addHomeDevicePanel.setOnClickListener(this);

        noHomeStub = (ViewStub) parent.findViewById(R.id.no_home_view);
        // A ViewStub only has a parent until it is inflated, so this inflates it exactly once.
        // After that, the add and join buttons below can be found in parent.
        if (null != noHomeStub.getParent()) {
            noHomeStub.inflate();
        }
        addHomeBtn = (Button) parent.findViewById(R.id.btn_add_home);
        addHomeBtn.setOnClickListener(this);
        joinBtn = (TextView) parent.findViewById(R.id.btn_join);
        // The join button is a TextView inside the inflated no-home layout, and its label is set
        // in code here.
        joinBtn.setText(R.string.text_join_family);
        joinBtn.setOnClickListener(this);

        // The adapter is built over controlBtnInfos so later in-place refills need only
        // notifyDataSetChanged.
        sceneAdapter = new HomeSceneAdapter(activity, controlBtnInfos);
        itemList.setItemAnimator(new DefaultItemAnimator());
        itemList.addItemDecoration(new GridSpacingDecoration(4, 30));
        itemList.setLayoutManager(new GridLayoutManager(activity, 4));
        itemList.setAdapter(sceneAdapter);

        homeImage = (ImageView) parent.findViewById(R.id.btn_home_img);

        /** 设置监听 **/
        securitySetPanel.setOnClickListener(this);
        quickSetPanel.setOnClickListener(this);

        homeImage.setOnClickListener(this);
        atHomeIcon.setOnClickListener(this);
        goOutIcon.setOnClickListener(this);
        atNightIcon.setOnClickListener(this);
        disalarmIcon.setOnClickListener(this);

        atHomeText.setOnClickListener(this);
        goOutText.setOnClickListener(this);
        atNightText.setOnClickListener(this);
        disalarmText.setOnClickListener(this);

        parent.findViewById(R.id.part_manager).setOnClickListener(this);
        parent.findViewById(R.id.logout_btn).setOnClickListener(this);

        // Taps on grid cells are routed to HomeQuickItemClickListener, which holds a reference
        // back to this fragment.
        itemList.addOnItemTouchListener(new RecyclerItemTouchListener(activity, itemList, new HomeQuickItemClickListener(this)));
        // History rows are rendered from homeRecords, and taps on them go to
        // HomeRecordItemClickListener.
        recordAdapter = new HomeHistoryAdapter(this, activity, homeRecords);
        historyList.setItemAnimator(new DefaultItemAnimator());
        historyList.setLayoutManager(new LinearLayoutManager(activity));
        historyList.setAdapter(recordAdapter);

        historyList.addOnItemTouchListener(new RecyclerItemTouchListener(activity, historyList, new HomeRecordItemClickListener(this)));

        // Simplified Chinese gets the weather card, every other language the temperature and
        // humidity view. Both are driven through refresh(homeId).
        if (GlobalData.languageType == LanguageType.SIMPLIFIED_CHINESE) {
            securityModePanel = new WeatherCard(activity, parent);
        } else {
            securityModePanel = new com.sylarex.newthinker.fragment.overview.TempHumidityView(parent);
        }
        // This runs last because reloadHomeInfo may call securityModePanel.refresh, which needs
        // the panel assigned just above.
        reloadHomeInfo();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isInitialized comes from BaseFragment, so the toolbar is handed to ImmersionBar only on
        // the first view creation.
        if (!isInitialized) {
            isInitialized = true;
            Toolbar toolbar = (Toolbar) view.findViewById(R.id.home_title);
            com.gyf.barlibrary.ImmersionBar.setTitleBar(activity, toolbar);
        }
    }

    /**
     * Builds an android.resource URI for the large background and sets the small circle icon. For
     * example, mImgId 2 gives ".../drawable/home_defualt_bg_2", and no current home gives suffix
     * 1. Glide loads the URI into HomeBackgroundTarget, which receives coordinatorLayout.
     */
    private void updateHomeBackground() {
        StringBuilder drawablePath = new StringBuilder();
        drawablePath.append("android.resource://");
        drawablePath.append(activity.getPackageName());
        drawablePath.append("/drawable/home_defualt_bg_");
        if (null == GlobalData.currentHome) {
            drawablePath.append("1");
            homeImage.setImageResource(imageResIds[0]);
        } else {
            drawablePath.append(GlobalData.currentHome.mImgId);
            if (GlobalData.currentHome.mImgId != 0
                    && GlobalData.currentHome.mImgId <= imageResIds.length) {
                homeImage.setImageResource(imageResIds[GlobalData.currentHome.mImgId - 1]);
            } else {
                homeImage.setImageResource(imageResIds[0]);
            }
        }
        Glide.with(this).load(drawablePath.toString())
                .into(new HomeBackgroundTarget(this, coordinatorLayout));
    }

    /**
     * Copies the first records of GlobalData.homeRecordInfos and stops after index 2. For example,
     * 5 stored records yield 3 rows and 1 record yields 1 row. The cap matches the count of 3
     * requested in reloadHomeInfo.
     */
    public final void loadHomeRecords() {
        homeRecords.clear();
        int size = GlobalData.homeRecordInfos.size();
        Log.e(tag, " size:::::::::" + size);
        for (int i = 0; i < size; i++) {
            homeRecords.add(GlobalData.homeRecordInfos.get(i));
            if (i == 2) {
                break;
            }
        }
        recordAdapter.notifyDataSetChanged();
    }

    public final void reloadHomeInfo() {
        if (homeContainer == null) {
            return;
        }
        // The fresh home list is also written to HOME_LIST as Gson JSON, so other readers of that
        // preference see the same list.
        GlobalData.homeInfos = GlobalData.soLib.homeHandle.getHomeList();
        SharePrefUtil.setString(activity, "HOME_LIST",
                new Gson().toJson(GlobalData.homeInfos));
        if (GlobalData.homeInfos.size() > 0) {
            // get current home
            homeIndex = SharePrefUtil.getInt(activity,
                    "CHOOSE_HOME_INDEX", 0);
            // The stored index can outlive a removed home. For example, with index 2 and only two
            // homes, it falls back to home 0 and the preference is rewritten to 0.
            if (homeIndex >= GlobalData.homeInfos.size()) {
                homeIndex = 0;
                GlobalData.currentHome = GlobalData.homeInfos.get(0);
                SharePrefUtil.setInt(activity,
                        "CHOOSE_HOME_INDEX", 0);
            } else {
                GlobalData.currentHome = GlobalData.homeInfos.get(homeIndex);
            }
            // CHOOSE_HOME_ID is kept in step with currentHome. It is blanked in the no-home
            // branch.
            SharePrefUtil.setString(activity, "CHOOSE_HOME_ID",
                    GlobalData.currentHome.mHomeId);
            /** 显示家view **/
            appBar.setVisibility(View.VISIBLE);
            homeContainer.setVisibility(View.VISIBLE);
            noHomeStub.setVisibility(View.GONE);
            /** 设置家名字 **/
            titleText.setText(GlobalData.currentHome.getName());

            // 家内暂无设备时，500ms后执行reloadTask
            if (isHomeDeviceListEmpty()) {
                // While the home has no devices, the same runnable is posted every time this
                // method runs. The panels keep their previous state and no control-button or
                // record refresh happens in this branch.
                if (null == reloadTask) {
                    reloadTask = new HomeNonoDeviceRunnable(this);
                }
                handler.postDelayed(reloadTask, 500);
            } else {
                // Once devices exist, any pending empty-home task is cancelled so it no longer
                // fires.
                if (null != reloadTask) {
                    handler.removeCallbacks(reloadTask);
                }
                // With a control center, the security panels are shown. Clickables are reset first
                // so a highlight from the previously shown home does not linger.
                // securityModeGetReq then asks for the current mode, and onSecurityStatus applies
                // a reply for this home when one is delivered to it.
                if (GlobalData.soLib.roomHandle
                        .isHomeHaveCenter(GlobalData.currentHome.mHomeId)) {
                    addHomeDevicePanel.setVisibility(View.GONE);
                    homeInfoPanel.setVisibility(View.VISIBLE);
                    cardContainer.setVisibility(View.VISIBLE);
                    securitySetPanel.setVisibility(View.VISIBLE);
                    modePanel.setVisibility(View.VISIBLE);
                    noControlCenterPanel.setVisibility(View.GONE);
                    /** 设置安防模式 **/
                    resetSecurityClickables();
                    GlobalData.soLib.securityHandle.securityModeGetReq(GlobalData.currentHome.mHomeId);
                    refreshSecurityMode();
                } else {
                    addHomeDevicePanel.setVisibility(View.GONE);
                    homeInfoPanel.setVisibility(View.VISIBLE);
                    cardContainer.setVisibility(View.VISIBLE);
                    // Without a center, the global controlCenter is cleared and the overview panel
                    // is refreshed with an empty home id.
                    GlobalData.controlCenter = null;
                    securitySetPanel.setVisibility(View.GONE);
                    modePanel.setVisibility(View.GONE);
                    noControlCenterPanel.setVisibility(View.VISIBLE);
                    securityModePanel.refresh("");
                }
                /** 更新控制按钮 **/
                refreshControlButtons();

                Log.e(tag, "reLoadHomeInfo:  homeRecordGetReq::::::::");
                // Asks for three records, the same limit loadHomeRecords keeps.
                GlobalData.soLib.homeHandle.homeRecordGetReq(
                        GlobalData.currentHome.mHomeId, 3);
            }
        } else {
            // No homes: currentHome becomes null, the home views are hidden, and the inflated
            // no-home layout is shown through the stub, which forwards visibility to its inflated
            // view.
            GlobalData.currentHome = null;
            appBar.setVisibility(View.INVISIBLE);
            cardContainer.setVisibility(View.GONE);
            addHomeDevicePanel.setVisibility(View.GONE);
            homeContainer.setVisibility(View.GONE);
            noHomeStub.setVisibility(View.VISIBLE);
            SharePrefUtil.setString(activity,
                    "CHOOSE_HOME_ID", "");
        }
        // The background is updated on every path except the early return for a null container.
        updateHomeBackground();
    }

    /**
     * Requires GlobalData.currentHome to be set. The only caller runs it after choosing the
     * current home.
     */
    private static boolean isHomeDeviceListEmpty() {
        List<?> deviceInfos = GlobalData.soLib.roomHandle
                .getDeviceListAll(GlobalData.currentHome.mHomeId);
        Log.e(tag, "homeDeviceDownloadOk   deviceInfos.size() =  "
                + deviceInfos.size());
        return deviceInfos.size() == 0;
    }

    /**
     * Picks at most one guide, posted after 800 ms. The choice depends on whether the home has a
     * center, whether quick buttons exist, and three preference flags that default to true. For
     * example, with a center, some buttons, home_choose_first false and home_security_set_first
     * true, HomeSecurityQuickGuideRunnable is posted. Nothing is posted when the fragment is
     * hidden, there is no current home, or every relevant flag is false.
     */
    private void showGuideIfNeeded() {
        if (!userVisible) {
            return;
        }
        if (GlobalData.currentHome == null) {
            return;
        }
        if (!GlobalData.soLib.roomHandle.isHomeHaveCenter(
                GlobalData.currentHome.mHomeId)) {
            if (SharePrefUtil.getBoolean(activity,
                    "home_choose_first", true)) {
                guideShown = true;
                new Handler().postDelayed(new HomeChooseGuideRunnable(this), 800);
            }
        } else if (controlBtnInfos.size() == 0) {
            if (SharePrefUtil.getBoolean(activity,
                    "home_choose_first", true)) {
                guideShown = true;
                new Handler().postDelayed(new HomeChooseSecurityGuideRunnable(this), 800);
            } else if (SharePrefUtil.getBoolean(activity,
                    "home_security_set_first", true)) {
                guideShown = true;
                new Handler().postDelayed(new HomeSecurityGuideTask(this), 800);
            }
        } else {
            if (SharePrefUtil.getBoolean(activity,
                    "home_choose_first", true)) {
                guideShown = true;
                new Handler().postDelayed(new HomeAllGuideTask(this), 800);
            } else if (SharePrefUtil.getBoolean(activity,
                    "home_security_set_first", true)) {
                guideShown = true;
                new Handler().postDelayed(new HomeSecurityQuickGuideRunnable(this), 800);
            } else if (SharePrefUtil.getBoolean(activity,
                    "home_quick_set_first", true)) {
                guideShown = true;
                new Handler().postDelayed(new HomeQuickGuideRunnable(this), 800);
            }
        }
    }

    /**
     * The null checks let this run before setupViews has created the panel or while no home is
     * chosen.
     */
    public final void refreshSecurityMode() {
        if ((GlobalData.currentHome != null)
                && (securityModePanel != null)) {
            securityModePanel.refresh(GlobalData.currentHome.mHomeId);
        }
    }

    /**
     * Returns early until views exist and the fragment is visible. The quick buttons for the
     * current home are reloaded into GlobalData.controlBtnInfos and copied into the adapter's
     * list. With no current home, whatever GlobalData.controlBtnInfos already holds is shown. An
     * empty result hides the grid and shows the add tip instead.
     */
    public final void refreshControlButtons() {
        if (null == itemList || !userVisible) {
            return;
        }
        if (GlobalData.currentHome != null) {
            GlobalData.controlBtnInfos = DeviceUtils.loadHomeQuickButtons(GlobalData.currentHome);
        }
        controlBtnInfos.clear();
        controlBtnInfos.addAll(GlobalData.controlBtnInfos);
        if (sceneAdapter == null) {
            sceneAdapter = new HomeSceneAdapter(activity,
                    controlBtnInfos);
        } 
        sceneAdapter.notifyDataSetChanged();
        if (controlBtnInfos.size() == 0) {
            itemList.setVisibility(View.GONE);
            addTipTv.setVisibility(View.VISIBLE);
        } else {
            itemList.setVisibility(View.VISIBLE);
            addTipTv.setVisibility(View.GONE);
        }
        // The guide is only considered after onResume and only once per resume, because guideShown
        // stays true after posting.
        if (resumed && !guideShown) {
            showGuideIfNeeded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Resuming does not refresh by itself. The next visible refreshControlButtons call may
        // post a guide again.
        guideShown = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (userVisible && resumed) {
            refreshControlButtons();
        }
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_home_device_panel:
                // Only the home's admin may add buttons, and everyone else gets a no-authority
                // dialog. If the room list is empty, a default room with id 0 is inserted locally
                // so that currentRoom always has a value. Request code 2 is handled in
                // onActivityResult.
                if (GlobalData.soLib.homeHandle
                        .getHomeAdminIsMe(GlobalData.currentHome.mHomeId)) {
                    List<RoomInfo> roomInfos = GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId);
                    if (roomInfos.isEmpty() || roomInfos.size() == 0) {
                        roomInfos.add(0, new RoomInfo(0,
                                getResources().getString(
                                        R.string.text_default_room), 1, "", 0));
                    }
                    GlobalData.currentRoom = roomInfos.get(0);
                    startActivityForResult(
                            new Intent(activity, AddRoomControlBtnActivity.class),
                            2
                    );
                } else {
                    DialogUtils.showDialog(activity,
                            R.string.text_no_authority, DialogType.Common,
                            new HomeDialogCancelListener(this),
                            null, false,
                            R.string.text_confirm,
                            R.string.text_cancel);
                }
                break;
            case R.id.btn_add_home:
                startActivity(new Intent(activity, AddNewHomeActivity.class));
                break;
            case R.id.btn_home_img:
                HomeEditDilagUtils.createCustomDialog(activity,
                        this, homeIndex);
                break;
            case R.id.btn_join:
                startActivity(new Intent(activity, HomeInviteListActivity.class));
                break;
            case R.id.set_center_btn://控制中心设置
                // With no thinker devices in the home, the config tip screen opens. Otherwise the
                // current home is stored in editHome for the set screen.
                if (DeviceUtils.getThinkerDevices(GlobalData.currentHome.mHomeId).size() == 0) {
                    startActivity(new Intent(activity, HomeNoThinkerConfigtip.class));
                } else {
                    GlobalData.editHome = GlobalData.currentHome;
                    startActivity(new Intent(activity, HomeControlSetActivity.class));
                }
                break;
            // Both ids open the same security settings screen.
            case R.id.security_label:
            case R.id.ll_security_set:
                startActivity(new Intent(activity, SecuritySetActivity.class));
                break;
            case R.id.quick_set_label:
            case R.id.ll_quick_set:
                // Request code 1 triggers a button refresh in onActivityResult, but only when
                // isChanged is returned as true.
                startActivityForResult(new Intent(activity, HomeQuickControlSetActivity.class), 1);
                break;
            // Each mode icon and its label share one confirmation dialog, and the dialog listener
            // receives the chosen mode.
            case R.id.img_go_out:
            case R.id.tv_go_out:
                confirmSecurityChange(
                        R.string.text_leave_security_change_tip,
                        SecurityModeType.LEAVE);
                break;
            case R.id.img_at_home:
            case R.id.tv_at_home:
                confirmSecurityChange(
                        R.string.text_home_security_change_tip,
                        SecurityModeType.HOME);
                break;
            case R.id.img_at_night:
            case R.id.tv_at_night:
                confirmSecurityChange(
                        R.string.text_night_security_change_tip,
                        SecurityModeType.NIGHT);
                break;
            case R.id.img_disalarm:
            case R.id.tv_disalarm:
                confirmSecurityChange(
                        R.string.text_disalarm_security_change_tip,
                        SecurityModeType.DISARM);
                break;
            case R.id.part_manager:
                // checkThinkerRequirement returns -1 when the location manager may open. Any other
                // value is used as the dialog's message resource.
                int errCode = HomeUtils.checkThinkerRequirement(GlobalData.currentHome);
                if (errCode != -1) {
                    DialogUtils.showDialog(activity,
                            errCode, DialogType.Common,
                            new HomeLocationDialogListener(this),
                            null, true,
                            R.string.guide_known,
                            R.string.text_cancel);
                } else {
                    startActivity(
                            new Intent(activity,
                                    LocPartManagerAty.class));
                }
                break;
            case R.id.logout_btn:
                // The cast requires the host activity to be a SuperBaseActivity.
                SuperBaseActivity aty = (SuperBaseActivity) activity;
                GatherUtil.onLoginState(aty, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * Called when a mode request is sent and its HUD shown: a timeout still pending from an
     * earlier request is cancelled, and the HUD now waits for the status reply.
     */
    final void removeResetTextCallback() {
        handler.removeCallbacks(hudTimeoutTask);
        hudShowing = true;
    }

    /**
     * The dialog shows the mode-specific tip. Confirming is handled by
     * HomeSecurityModeDialogListener, which holds this fragment and the mode.
     */
    private void confirmSecurityChange(final int msg, final SecurityModeType mode) {
        DialogUtils.showDialog(activity, msg, DialogType.Common,
                new HomeSecurityModeDialogListener(this, mode), null, true,
                R.string.text_confirm, R.string.text_cancel);
    }

    public final void onSecurityStatus(Bundle bdl) {

        // Replies are ignored before the first resume and when they name a different home. With no
        // current home, any reply is accepted.
        if (!resumed) {
            return;
        }
        if (GlobalData.currentHome != null
                && !TextUtils.equals(GlobalData.currentHome.mHomeId, bdl.getString("homeId"))) {
            return;
        }
        // A reply ends the waiting HUD and cancels its timeout.
        if (hudShowing) {
            SimpleHUD.dismiss();
            handler.removeCallbacks(hudTimeoutTask);
            hudShowing = false;
        }
        // All four modes are reset, and then the reported one is highlighted and made unclickable
        // so it cannot be chosen again. For example, mode 2 disables the night icon and label. A
        // mode outside 0 to 3 leaves all four enabled.
        resetSecurityClickables();
        switch (bdl.getInt("mode")) {
            case 0:
                atHomeIcon.setClickable(false);
                atHomeText.setClickable(false);
                atHomeIcon.setBackgroundResource(R.drawable.at_home_alarm_sel);
                break;
            case 1:
                goOutIcon.setClickable(false);
                goOutText.setClickable(false);
                goOutIcon.setBackgroundResource(R.drawable.go_out_alarm_sel);
                break;
            case 2:
                atNightIcon.setClickable(false);
                atNightText.setClickable(false);
                atNightIcon.setBackgroundResource(R.drawable.night_alarm_sel);
                break;
            case 3:
                disalarmIcon.setClickable(false);
                disalarmText.setClickable(false);
                disalarmIcon.setBackgroundResource(R.drawable.disalarm_sel);
                break;
            default:
                break;
        }

        // When the security widget is enabled, its service is started again so the widget shows
        // the new mode.
        if (SharePrefUtil.getBoolean(activity,
                "WIDGET_SCURITY_AVIRABLE", false)) {
            activity.startService(new Intent(activity, SecurityService.class));
        }
    }

    @Override
    public void homeChoose(int homeIndex) {
        // The index is saved before reloadHomeInfo because that method reads CHOOSE_HOME_INDEX to
        // pick the home.
        SharePrefUtil.setInt(activity,
                "CHOOSE_HOME_INDEX", homeIndex);
        reloadHomeInfo();

        // Each enabled widget's service is started again so it follows the new home. Afterwards a
        // local "homeInfoChange" broadcast tells other listeners.
        if (SharePrefUtil.getBoolean(activity,
                "WIDGET_SCURITY_AVIRABLE", false)) {
            activity.startService(new Intent(activity, SecurityService.class));
        }
        if (SharePrefUtil.getBoolean(activity,
                "WIDGET_DEVICE_AVIRABLE", false)) {
            activity.startService(new Intent(activity,
                    DeviceCtrlService.class));
        }
        if (SharePrefUtil.getBoolean(activity,
                "WIDGET_SCENE_AVIRABLE", false)) {
            activity.startService(new Intent(activity,
                    SceneCtrlService.class));
        }
        sendLocalBroadcast(new Intent("homeInfoChange"));
    }

    private void resetSecurityClickables() {
        // Returns silently if the views are not yet bound.
        if (null == goOutIcon) {
            return;
        }
        goOutIcon.setClickable(true);
        atNightIcon.setClickable(true);
        atHomeIcon.setClickable(true);
        disalarmIcon.setClickable(true);

        goOutText.setClickable(true);
        atNightText.setClickable(true);
        atHomeText.setClickable(true);
        disalarmText.setClickable(true);

        goOutIcon.setBackgroundResource(R.drawable.go_out_alarm_normal);
        atHomeIcon.setBackgroundResource(R.drawable.at_home_alarm_normal);
        atNightIcon.setBackgroundResource(R.drawable.night_alarm_normal);
        disalarmIcon.setBackgroundResource(R.drawable.disalarm_normal);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)
                && data.getBooleanExtra("isChanged", false)) {
            refreshControlButtons();
        }
        // After adding buttons with request code 2, the host is switched to the room tab by
        // checking rb_room and moving the pager to page 1.
        if ((requestCode == 2) && (resultCode == Activity.RESULT_OK)) {
            tabGroup.check(R.id.rb_room);
            pager.setCurrentItem(1);
        }
    }
}
