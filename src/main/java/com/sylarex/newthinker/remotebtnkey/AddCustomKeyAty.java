/*
 * Lets the user add a new custom key, or edit an existing one, on a host device of the current
 * home. The host is the home's device whose md5 matches GlobalData.editHost. Learning asks the
 * host to enter study mode and then waits for an "onThinkerStudyResponse" broadcast; a successful
 * response carries study data that is sent with an INSERT or UPDATE thinkerKeySetReq. Saving,
 * deleting and learning all end in a "thinkerKeySetOk" broadcast, which also clears matching quick
 * entries when its actionType is 1, refreshes the cached widget key list and finishes the screen.
 * State is shared through GlobalData.editKeyInfo, editHost and currentHome, which must be set
 * before this screen opens.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.appwidget.bean.WidgetDevInfo;
import com.sylarex.newthinker.appwidget.service.DeviceCtrlService;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.sylarex.newthinker.widget.progress.ProgressTool;
import com.sylarex.newthinker.widget.progress.ProgressToolOption;
import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.DeviceQuickInfo;
import com.gl.GlDevStateInfo;
import com.gl.GlDevType;
import com.gl.KeyInfo;
import com.gl.KeyType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

//添加或编辑自定义按键页
public class AddCustomKeyAty extends BaseActivity implements CommonToolbar.RightListener {

    private CommonToolbar titleBar;
    private ImageView keyPicView;
    private Button learnCodeButton;
    private Button createCodeButton;
    private Button deleteCodeButton;
    EditText keyNameEdit;
    /**
     * Study type of the key, taken from editKeyInfo in edit mode and replaced by the "studyType"
     * extra of a successful study response.
     */
    int studyType;
    /**
     * Selected key icon; its ordinal indexes iconResIds in initView, and a picker index maps back
     * to it through KeyType.values().
     */
    KeyType keyType = KeyType.CTL_SWITCH;
    /**
     * Code type choices for the create-code dialog, built on first use with three entries.
     */
    private List<String> codeTypeNames;
    ProgressTool progressTool;
    /**
     * Default key names, read with the same index as iconResIds when an icon is picked in add
     * mode.
     */
    private String[] keyNames;
    boolean isEdit;
    /**
     * Stays null when no device of the home matches editHost's md5.
     */
    DeviceInfo hostDevice;
    /**
     * Set when a study response is handled so later responses are ignored; reset to false each
     * time a new study session starts.
     */
    boolean studyResponded = false;
    /**
     * Created lazily and posted with a 3000 ms delay after each request; the "thinkerKeySetOk"
     * handler removes it from the handler.
     */
    NetTimeoutMessageTask timeoutTask;
    int maxNameLength = 24;
    /**
     * Index i is the icon for KeyType.values()[i], because initView indexes it with
     * keyType.ordinal() and onActivityResult uses one picker index for both arrays, so inserting
     * an entry out of order shifts every later icon.
     */
    private int[] iconResIds = {R.drawable.ui_icon_switch_select2, R.drawable.ui_icon_tvav_select2,//switch//tv
            R.drawable.ui_icon_exit_select2, R.drawable.ui_icon_return_select2,//exit//back
            R.drawable.ui_icon_addvolume_select2, R.drawable.ui_icon_reducevolume_select2,//add//
            // reduction
            R.drawable.ui_icon_add_select2, R.drawable.ui_icon_reduction_select2,//menuadd//
            // menureduction
            R.drawable.ui_icon_mute_select2, R.drawable.ui_icon_fastforward_select2,//mute//
            // fastforward
            R.drawable.ui_icon_slowlyforward_select2, R.drawable.ui_icon_afterbeforesong_select2,//slowlyforward
            // //afterbeforesong
            R.drawable.ui_icon_nextsong_select2, R.drawable.ui_icon_play_select2,//nextsong
            // //play
            R.drawable.ui_icon_repeats_select2, R.drawable.ui_icon_randombroadcast_select2,//repeats
            // //randombroadcast
            R.drawable.ui_icon_popup_select2, R.drawable.ui_icon_menu_select2,//popup//menu
            R.drawable.ui_icon_collection_select2, R.drawable.ui_icon_setting_select2,//collection//
            // setting
            R.drawable.ui_icon_delete_select2, R.drawable.ui_icon_blank_select2,//delete//blank
            R.drawable.ui_icon_automaticmode_select2, R.drawable.ui_icon_coldwind_select2,//automaticmode
            // //coldwind
            R.drawable.ui_icon_windspeed2_select2, R.drawable.ui_icon_oxygenbar_select2,//windspeed2
            // //oxygenbar
            R.drawable.ui_icon_directionofwind_select2, R.drawable.ui_icon_time_select2,//directionofwind
            // //time
            R.drawable.ui_icon_windclass_select2, R.drawable.ui_icon_dehumidification_select2,//windclass//dehumidification
            R.drawable.ui_icon_heating_select2,
            R.drawable.ui_icon_refrigeration_select2,
            R.drawable.ui_icon_wind_normal,
            R.drawable.ui_icon_model_select2,
            R.drawable.ui_icon_sleep_select2,
            R.drawable.ui_icon_custom_select2,
            R.drawable.ui_icon_socket_select2,
            R.drawable.ui_icon_plug_select2, R.drawable.ui_icon_light_select2, R.drawable.ui_icon_curtainopen_select2,//plug
            // light//curtainopen
            R.drawable.ui_icon_curtainclose_select2, R.drawable.ui_icon_curtainstop_select2,//curtainclose//curtainstop
            R.drawable.ui_icon_ok_select2, R.drawable.ui_icon_up_select2, R.drawable.ui_icon_down_select2,
            R.drawable.ui_icon_left_select2, R.drawable.ui_icon_right_select2,//ok//up//down//left//right
            R.drawable.select_02,R.drawable.select_12,
            R.drawable.select_22,R.drawable.select_32,R.drawable.select_42,
            R.drawable.select_52,R.drawable.select_62,R.drawable.select_72,
            R.drawable.select_82,R.drawable.select_92,
            R.drawable.ui_icon_custom_select2,
            R.drawable.ui_icon_light_on_select,
            R.drawable.ui_icon_light_off_select,
            R.drawable.ui_icon_fresh_normal,
            R.drawable.ui_icon_power_save_normal,
            R.drawable.ui_icon_deodorate_normal,
            R.drawable.ui_icon_led_normal,
            R.drawable.ui_icon_heating_select2,
            R.drawable.ui_icon_home_normal,
            R.drawable.ui_icon_purity_normal
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_custom_key_layout);
        // Both actions are delivered to onMyReceive; they must be registered before any request is
        // sent so the replies are not missed.
        IntentFilter intent = new IntentFilter();
        intent.addAction("thinkerKeySetOk");
        intent.addAction("onThinkerStudyResponse");
        setBroadcastRegister(intent);
        // Must run before initView, which reads hostDevice.mSubType to decide whether the
        // create-code button is shown.
        findHostDevice();
        initView();
    }

    @Override
    public void initView() {

        titleBar = (CommonToolbar) findViewById(R.id.title);
        keyPicView = (ImageView) findViewById(R.id.key_pic);
        keyNameEdit = (EditText) findViewById(R.id.text_key_name);
        learnCodeButton = (Button) findViewById(R.id.learn_code);
        createCodeButton = (Button) findViewById(R.id.create_code);
        deleteCodeButton = (Button) findViewById(R.id.delete_code);

        keyNames = getResources().getStringArray(R.array.text_custom_key_name);

        // A missing "isEdit" extra means add mode.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // Edit mode fills the name, icon and study type from GlobalData.editKeyInfo and puts the
        // cursor at the end of the name.
        if (isEdit) {
            titleBar.setMainTitle(R.string.text_edit_key);
            keyNameEdit.setText(GlobalData.editKeyInfo.mName);
            keyNameEdit.setSelection(GlobalData.editKeyInfo.mName.length());
            keyType = GlobalData.editKeyInfo.mIcon;
            studyType = GlobalData.editKeyInfo.mStudyType;
            keyPicView.setBackgroundResource(iconResIds[keyType.ordinal()]);
            learnCodeButton.setText(R.string.text_learn_again);
            createCodeButton.setText(R.string.text_create_code_again);
            deleteCodeButton.setVisibility(View.VISIBLE);
        } else {
            // In add mode the toolbar's right text is hidden, so rightClick, which only sends
            // UPDATE for editKeyInfo, can only be reached while editing.
            titleBar.setRightTextVisible(false);
            keyPicView.setBackgroundResource(iconResIds[0]);
            learnCodeButton.setText(R.string.text_learn);
            createCodeButton.setText(R.string.text_create_code);
            deleteCodeButton.setVisibility(View.GONE);
        }

        learnCodeButton.setOnClickListener(this);
        deleteCodeButton.setOnClickListener(this);
        // Hosts of type SMART_PI cannot create codes, so the button is hidden and gets no
        // listener.
        if (GlDevType.values()[hostDevice.mSubType] == GlDevType.SMART_PI) {
            createCodeButton.setVisibility(View.GONE);
        } else {
            createCodeButton.setOnClickListener(this);
        }
        findViewById(R.id.rl_key_photo).setOnClickListener(this);
        titleBar.setRightClick(this);
        // The filter runs on every input, and the watcher follows each text change.
        keyNameEdit.setFilters(new InputFilter[]{new EmojiInputFilter(this)});
        keyNameEdit.addTextChangedListener(new LengthLimitWatcher(this));
    }

    // find the host device (thinker / smart pi) the edited key belongs to
    private void findHostDevice() {
        List<DeviceInfo> devicesList = GlobalData.soLib.roomHandle
                .getDeviceListAll(GlobalData.currentHome.mHomeId);
        // Stops at the first device that matches, so if several devices share the md5 the earliest
        // in the list wins.
        for (int i = 0; i < devicesList.size(); i++) {
            DeviceInfo dev = devicesList.get(i);
            // Only devices with main type SYLAREX and one of the four listed sub types are
            // compared.
            switch (dev.mMainType) {
                case SYLAREX:
                    switch (GlDevType.values()[dev.mSubType]) {
                        case THINKER:
                        case THINKER_MINI:
                        case THINKER_PRO:
                        case SMART_PI:
                            if (dev.mMd5.equals(GlobalData.editHost.mMd5)) {
                                hostDevice = dev;
                                return;
                            }
                            // A sub type that does not match falls into the outer default, which
                            // only ends the switch, so the loop goes on to the next device.
                            break;
                        default:
                            break;
                    }
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.learn_code:// learn code
                // Repeats the lookup in case the home's device list was not ready when the screen
                // was created.
                if (hostDevice == null) {
                    findHostDevice();
                }
                GlDevStateInfo devState = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(GlobalData.currentHome
                                .mHomeId,
                        hostDevice.mDeviceId);
                // An offline host shows a toast and no study session starts.
                switch (devState.mState) {
                    case OFFLINE:
                        ToastUtils.show(context, R.string.text_offline_can_not_learn);
                        return;
                    default:
                        // An empty name ends learning here without any message, while create code
                        // shows a toast for the same case.
                        if (TextUtils.isEmpty(keyNameEdit.getText().toString().trim())) {
                            return;
                        }
                        if (hostDevice != null) {
                            // One ProgressTool is built on the first learn and reused, so its
                            // options are only set once.
                            if (progressTool == null) {
                                progressTool = new ProgressTool(context);
                                ProgressToolOption option = new ProgressToolOption();
                                option.longTimeout = 1600;
                                option.shortTimeout = 1000;
                                option.waittingTimeout = 0;
                                option.showImage = true;
                                progressTool.setOption(option);
                            }

                            // Reads the device again by id to choose the tip text: a SYLAREX
                            // SMART_PI gets the smart pi tip, and any other device gets the
                            // thinker tip. If the lookup returns null, the thinker tip with
                            // hostDevice's name is used.
                            DeviceInfo dev = DeviceUtils.getDeviceById(hostDevice.mDeviceId);
                            String content;
                            if (dev != null) {
                                if (dev.mMainType == DeviceMainType.SYLAREX && GlDevType.values()[dev.mSubType] == GlDevType.SMART_PI) {
                                    content = String.format(getResources().getString(R.string.study_by_smart_pi_tip), dev.mName);
                                } else {
                                    content = String.format(getResources().getString(R.string.study_by_thinker_tip), dev.mName);
                                }
                            } else {
                                content = String.format(getResources().getString(R.string.study_by_thinker_tip), hostDevice.mName);
                            }
                            // The dialog's cancel listener lets the user leave the study session.
                            progressTool.showDialog(content, false, true, null,
                                    new CancelStudyClickListener(AddCustomKeyAty.this), null, true);
                            // The host's reply comes back asynchronously as an
                            // "onThinkerStudyResponse" broadcast.
                            GlobalData.soLib.thinkerHandle.thinkerEnterStudy(
                                    GlobalData.currentHome.mHomeId,
                                    hostDevice.mDeviceId);
                            // Clearing the flag after the request lets the first response of this
                            // session be handled.
                            studyResponded = false;
                        }
                        break;
                }
                break;

            case R.id.create_code:// create code
                // Create code requires a name, because the trimmed name is passed to the
                // study-type listener.
                String keyName = keyNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(keyName)) {
                    ToastUtils.show(context, R.string.text_key_name_empty);
                    return;
                }

                if (codeTypeNames == null) {
                    codeTypeNames = new ArrayList<String>();
                    codeTypeNames.add(getResources().getString(R.string.rf315_text));
                    codeTypeNames.add(getResources().getString(R.string.rf433_text));
                    codeTypeNames.add(getResources().getString(R.string.createcode_liwo_text));
                }
                // The chosen code type and the name are handled by StudyTypeClickListener.
                CustomItemDialog.Builder builder = new CustomItemDialog.Builder();
                builder.create(context,
                        new EditListAdapter(this, context, codeTypeNames),
                        new StudyTypeClickListener(this, keyName)).show();
                break;
            // Deletes editKeyInfo from the host with empty study data. The loading HUD stays up
            // until "thinkerKeySetOk" arrives or the 3000 ms timeout task runs.
            case R.id.delete_code:
                SimpleHUD.showLoadingMessage(context,
                        getResources().getString(R.string.text_requesting), false);
                if (timeoutTask == null) {
                    timeoutTask = new NetTimeoutMessageTask(context);
                }
                handler.postDelayed(timeoutTask, 3000);

                GlobalData.soLib.rcHandle.thinkerKeySetReq(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId, ActionFullType.DELETE,
                        GlobalData.editKeyInfo, "");
                break;
            case R.id.rl_key_photo:
                // Request code 10 is matched in onActivityResult, which also expects result code
                // 11.
                Intent intent = new Intent(context, CunstomKeyTypeChooseAty.class);
                startActivityForResult(intent, 10);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10 && resultCode == 11) {
            // A missing "icon" extra gives index 0. The index must be valid for KeyType.values(),
            // keyNames and iconResIds alike. For example, 3 selects KeyType.values()[3] and
            // iconResIds[3], and in add mode it also sets the name to keyNames[3].
            int keyid = data.getIntExtra("icon", 0);
            keyType = KeyType.values()[keyid];
            // In edit mode the user's existing name is kept and only the icon changes.
            if (!isEdit) {
                keyNameEdit.setText(keyNames[keyid]);
                keyNameEdit.setSelection(keyNames[keyid].length());
            }
            keyPicView.setBackgroundResource(iconResIds[keyid]);
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            // Handles the reply to every key-set request sent from this screen. It hides the HUD,
            // cancels the pending timeout and shows a success toast before updating local data.
            case "thinkerKeySetOk": // thinker 操作某个键返回数据
                SimpleHUD.dismiss();
                handler.removeCallbacks(timeoutTask);
                ToastUtils.show(context, R.string.text_operate_success);
                int type = intent.getExtras().getInt("actionType");
                // When actionType is 1, each quick entry of the host whose mKey equals the edited
                // key's id is removed.
                if (type == 1) {
                    List<DeviceQuickInfo> devQuickList = GlobalData.soLib.rcHandle.getDeviceQuickList(
                            GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                    for (DeviceQuickInfo quickInfo : devQuickList) {
                        if (quickInfo.mKey == GlobalData.editKeyInfo.mKeyId) {
                            GlobalData.soLib.rcHandle.roomDeviceQuickSet(
                                    GlobalData.currentHome.mHomeId,
                                    GlobalData.editHost.mDeviceId, ActionFullType.DELETE, quickInfo);
                        }
                    }
                }
                // The widget cache is a JSON list stored under "WIDGET_DEV_LIST" plus the home id;
                // an empty value means there is nothing to update.
                String wifiListStr = SharePrefUtil.getString(context, "WIDGET_DEV_LIST"
                         + GlobalData.currentHome.mHomeId, "");
                if (!TextUtils.isEmpty(wifiListStr)) {
                    List<WidgetDevInfo> temList = new Gson().fromJson(wifiListStr,
                            new WidgetDevInfoListToken(AddCustomKeyAty.this).getType());
                    for (int i = 0; i < temList.size(); i++) {
                        // For each cached entry of the edited host, the widget key whose keyType
                        // equals editKeyInfo.mKeyId gets the current name and icon ordinal. The
                        // whole list is then written back.
                        if (temList.get(i).devInfo.device_id == GlobalData.editHost.mDeviceId) {
                            for (int j = 0; j < temList.get(i).keyInfos.size(); j++) {
                                if (temList.get(i).keyInfos.get(j).keyType == GlobalData.editKeyInfo.mKeyId) {
                                    temList.get(i).keyInfos.get(j).key_name =
                                            GlobalData.editKeyInfo.mName;
                                    temList.get(i).keyInfos.get(j).icon =
                                            GlobalData.editKeyInfo.mIcon.ordinal();
                                    break;
                                }
                            }
                            SharePrefUtil.putString(context, "WIDGET_DEV_LIST"
                                            + GlobalData.currentHome.mHomeId,
                                    new Gson().toJson(temList));
                            // The widget service is restarted to pick up the new data only when
                            // "WIDGET_DEVICE_AVIRABLE" is true.
                            if (SharePrefUtil.getBoolean(context,
                                    "WIDGET_DEVICE_AVIRABLE", false)) {
                                context.startService(new Intent(context, DeviceCtrlService.class));
                            }
                        }
                    }
                }
                // The broadcast intent itself, with its extras, is returned to the caller as the
                // result.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case "onThinkerStudyResponse":// 智能家居红外学习的回应
                // Only the first response after thinkerEnterStudy is handled; any repeat is
                // dropped until the next learn click resets the flag.
                if (studyResponded) {
                    return;
                }
                studyResponded = true;
                Bundle extras = intent.getExtras();
                switch (extras.getInt("studyState")) {
                    // State 0 carries a learned code. It hides the waiting dialog, starts the 3000
                    // ms timeout and sends the study data to the host.
                    case 0:
                        if (progressTool != null) {
                            progressTool.hideWaitingDialog();
                        }
                        if (timeoutTask == null) {
                            timeoutTask = new NetTimeoutMessageTask(context);
                        }
                        handler.postDelayed(timeoutTask, 3000);
                        studyType = extras.getInt("studyType");
                        String device_studyData = extras.getString("studyData");
                        // Editing changes the global editKeyInfo before the request is sent, so
                        // its name, icon and study type change even if the host never confirms.
                        if (isEdit) {
                            SimpleHUD.showLoadingMessage(context,
                                    getResources().getString(R.string.text_operating), false);
                            GlobalData.editKeyInfo.mName = keyNameEdit.getText().toString().trim();
                            GlobalData.editKeyInfo.mIcon = keyType;
                            GlobalData.editKeyInfo.mStudyType = studyType;
                            GlobalData.soLib.rcHandle.thinkerKeySetReq(
                                    GlobalData.currentHome.mHomeId,
                                    GlobalData.editHost.mDeviceId,
                                    ActionFullType.UPDATE, GlobalData.editKeyInfo,
                                    device_studyData);
                        } else {
                            SimpleHUD.showLoadingMessage(context,
                                    getResources().getString(R.string.text_adding), false);
                            // A new key is built with id 0 and sent as INSERT with the learned
                            // data.
                            KeyInfo keyInfo = new KeyInfo(0, studyType, 0,
                                    keyType, keyNameEdit.getText().toString()
                                    .trim());
                            GlobalData.soLib.rcHandle.thinkerKeySetReq(
                                    GlobalData.currentHome.mHomeId,
                                    GlobalData.editHost.mDeviceId,
                                    ActionFullType.INSERT, keyInfo, device_studyData);
                        }
                        break;
                    // States 1 and 2 only close the waiting dialog; studyResponded stays true, so
                    // the user has to press learn again. Any other state leaves the dialog open.
                    case 1:
                    case 2:
                        if (progressTool != null) {
                            progressTool.hideWaitingDialog();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void rightClick() {
        // Saves a new name and icon for the existing key without learning again; an empty trimmed
        // name stops here with a toast.
        String keyName = keyNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyName)) {
            ToastUtils.show(context, R.string.text_key_name_empty);
            return;
        }
        // editKeyInfo is changed before the request, and the UPDATE is sent with empty study data.
        GlobalData.editKeyInfo.mName = keyName;
        GlobalData.editKeyInfo.mIcon = keyType;
        SimpleHUD.showLoadingMessage(context,
                getResources().getString(R.string.text_operating), false);
        if (timeoutTask == null) {
            timeoutTask = new NetTimeoutMessageTask(context);
        }
        handler.postDelayed(timeoutTask, 3000);

        GlobalData.soLib.rcHandle.thinkerKeySetReq(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId, ActionFullType.UPDATE,
                GlobalData.editKeyInfo, "");
    }

    @Override
    public void finish() {
        // Every call to finish also tells listeners that number-key or custom learning has ended,
        // by broadcasting false under "isNumKeyOrCustomLearning".
        super.finish();
        // send broadcast
        Intent intent = new Intent("isNumKeyOrCustomLearning");
        intent.putExtra("isNumKeyOrCustomLearning", false);
        sendBroadcast(intent);
    }
}
