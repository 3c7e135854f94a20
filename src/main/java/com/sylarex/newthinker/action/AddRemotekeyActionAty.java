/*
 * Hosts the screen where the user picks a remote-control key as a scene, smart or timer action for
 * the device held in GlobalData.addActionDev. initView picks one fragment from the device's main
 * type and sub type and places it in the rl_constact container. Only the two custom-remote
 * fragments are kept in fields, so only they get the key and study broadcasts that onMyReceive
 * forwards. saveActionValue takes an encoded key value and writes it into the global list chosen
 * by fromType. finish clears addActionDev, so it must be set before this activity starts.
 */
package com.sylarex.newthinker.action;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.action.fragment.AddAcPanelRemoteKeyFrg;
import com.sylarex.newthinker.action.fragment.AddAirRemoteKeyFrg;
import com.sylarex.newthinker.action.fragment.AddCustomRemoteFrg;
import com.sylarex.newthinker.action.fragment.AddCustomTVSTBRemoteKeyFrg;
import com.sylarex.newthinker.action.fragment.AddTVSTBRemoteKeyFrg;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.AddDevUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ActionInfo;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.MacroActionType;
import com.gl.SmartPiTimerAction;

import java.util.ArrayList;

/**
 * 描述: 添加遥控器按键宏动作
 */
public class AddRemotekeyActionAty extends BaseActivity {

    /**
     * Set only for custom sub types outside the listed cases; otherwise it stays null and
     * onMyReceive skips it.
     */
    private AddCustomRemoteFrg customRemoteFrg;
    /**
     * Set for the listed custom sub types; it is the only fragment that receives set and study
     * broadcasts.
     */
    private AddCustomTVSTBRemoteKeyFrg customTvStbRemoteKeyFrg;

    /**
     * True when the action at editPosition is replaced rather than a new one appended.
     */
    private boolean edit1;
    private int editPosition;
    private byte fromType;//0表示编辑智能, 1表示编辑情景, 2表示编辑智能计时器
    private CommonToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_control_aty);
        Intent intent = getIntent();
        // A missing extra defaults to 1; saveActionValue treats every value other than 0 and 2 as
        // the scene list.
        fromType = intent.getByteExtra("fromType", (byte) 1);
        edit1 = intent.getBooleanExtra("isEdit", false);
        if (edit1) {
            // edPosition is read only in edit mode; otherwise editPosition stays 0 and
            // saveActionValue ignores it.
            editPosition = intent.getIntExtra("edPosition", 0);
        }
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("thinkerKeyGetOk");
        mFilter.addAction("thinkerKeySetOk");
        mFilter.addAction("onThinkerStudyResponse");
        // These three actions are the only ones onMyReceive switches on, so a new broadcast must
        // be added in both places.
        setBroadcastRegister(mFilter);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        toolbar.setRightImgVisible(false);
        // Reads the shared device, so addActionDev must be non-null before this runs.
        toolbar.setMainTitle(AddDevUtils.getDeviceDisplayName(context, GlobalData.addActionDev));

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction t = manager.beginTransaction();
        // Only SLAVE, DATABASE and CUSTOM add a fragment; any other main type, or an unmatched
        // slave or database sub type, commits an empty transaction and leaves the container blank.
        switch (GlobalData.addActionDev.mMainType) {
            case SLAVE:
                // For slaves the sub type is first translated by the room handle, and only an
                // air-conditioner panel gets a fragment.
                switch (GlobalData.soLib.roomHandle.getSlaveType(GlobalData.addActionDev.mSubType)) {
                    case AIR_CON_PANEL:
                        toolbar.setRightImgVisible(false);
                        toolbar.setRightText(getResources().getString(R.string.text_save));
                        // AC fragments get the toolbar, whose right-side text is set to save,
                        // while the TV/STB branch hides that text instead.
                        t.replace(R.id.rl_constact, new AddAcPanelRemoteKeyFrg(toolbar, fromType, edit1, editPosition));
                        break;
                    default:
                        break;
                }
                break;
            case DATABASE:
                // mSubType is used as an ordinal of DatabaseType, so a value past the enum's
                // length throws ArrayIndexOutOfBoundsException.
                DatabaseType type = DatabaseType.values()[GlobalData.addActionDev.mSubType];
                switch (type) {
                    case AC:
                        toolbar.setRightImgVisible(false);
                        toolbar.setRightText(getResources().getString(R.string.text_save));
                        t.replace(R.id.rl_constact, new AddAirRemoteKeyFrg(toolbar, fromType, edit1, editPosition));
                        break;
                    case TV:
                    case STB:
                    case IPTV:
                        toolbar.setRightTextVisible(false);
                        t.replace(R.id.rl_constact, new AddTVSTBRemoteKeyFrg(fromType, edit1, editPosition));
                        break;
                    default:
                        break;
                }
                break;
            case CUSTOM:

                // Same ordinal lookup as above, this time into CustomType.
                CustomType customType = CustomType.values()[GlobalData.addActionDev.mSubType];
                switch (customType) {
                    case PROJECTOR:
                    case AIR_PURIFIER:
                    case ONE_KEY:
                    case AC_FAN:
                    case CURTAIN:
                    case FAN:
                    case IPTV:
                    case TV:
                    case STB:
                    case AC:
                    case SOUNDBOX:
                    case RC_LIGHT:
                        toolbar.setRightTextVisible(false);
                        // Kept in a field so broadcasts can reach it after the transaction
                        // commits.
                        customTvStbRemoteKeyFrg = new AddCustomTVSTBRemoteKeyFrg(fromType, edit1, editPosition);
                        t.replace(R.id.rl_constact, customTvStbRemoteKeyFrg);
                        break;
                    default:
                        toolbar.setRightTextVisible(false);
                        // The fallback custom fragment gets no fromType, edit flag or position.
                        customRemoteFrg = new AddCustomRemoteFrg();
                        t.replace(R.id.rl_constact, customRemoteFrg);
                        break;
                }
                break;
        }
        t.commit();
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Key-get refreshes both custom fragments, key-set refreshes only the TV/STB-style one,
        // and a study response hands it the whole intent; the null checks drop broadcasts when
        // that fragment was never created.
        switch (intent.getAction()) {
            case "thinkerKeyGetOk":
                if (customRemoteFrg != null) {
                    customRemoteFrg.refreshKeys();
                }
                if (customTvStbRemoteKeyFrg != null) {
                    customTvStbRemoteKeyFrg.refreshKeys();
                }
                break;
            case "thinkerKeySetOk":
                if (customTvStbRemoteKeyFrg != null) {
                    customTvStbRemoteKeyFrg.refreshKeys();
                }
                break;
            case "onThinkerStudyResponse":
                if (customTvStbRemoteKeyFrg != null) {
                    customTvStbRemoteKeyFrg.passIntent(intent);
                }
                break;
            default:
                break;
        }
    }

    /*****
     * save Action to Values
     *
     * @param value
     */
    public final void saveActionValue(String value) {
        // fromType 2 stores a timer action, 0 goes to editActions and any other value to
        // macroFullInfo.mActions. Edit mode replaces the entry at editPosition; otherwise the
        // action is appended. For example, fromType 1, not editing, with three actions already
        // stored, puts the new one at index 3.
        if (fromType != 2) {
            // Scene and smart actions carry the device md5 and sub id, while the timer action
            // below carries only the sub id.
            ActionInfo info = new ActionInfo(
                    GlobalData.addActionDev.mMd5, GlobalData.addActionDev.mSubId,
                    value, 0, MacroActionType.DEVICE, "", "", new ArrayList<>()
            );
            if (fromType == 0) {
                if (edit1) {
                    GlobalData.editActions.set(editPosition, info);
                } else {
                    GlobalData.editActions.add(info);
                }
            } else {
                if (edit1) {
                    GlobalData.macroFullInfo.mActions.set(editPosition, info);
                } else {
                    GlobalData.macroFullInfo.mActions.add(info);
                }
            }
        } else {
            SmartPiTimerAction action = new SmartPiTimerAction(GlobalData.addActionDev.mSubId, value, 0);
            if (edit1) {
                GlobalData.smartPiTimerFull.mActionList.set(editPosition, action);
            } else {
                GlobalData.smartPiTimerFull.mActionList.add(action);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing the shared device after finishing means the next action screen needs it set
        // again.
        GlobalData.addActionDev = null;
    }
}
