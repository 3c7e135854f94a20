/*
 * Holds state that screens share through static fields only. One screen assigns a field before
 * opening another, which reads it; EventListActivity, for example, finds its camera by
 * editCameraDevInfo.mCamUid. The static initializers run in textual order when the class is first
 * used: companyType comes from OemUtils, then roomImages looks up drawables by name. Fields with
 * an initializer start as empty lists or maps. The rest start as null, false or 0 until a screen
 * assigns them, and every value lasts as long as the process.
 */
package com.sylarex.newthinker.data;

import android.util.SparseBooleanArray;

import com.gl.AutoRuleInfo;
import com.gl.CenterLinkInfo;
import com.gl.CompanyType;
import com.gl.ConditionInfo;
import com.gl.DeviceInfo;
import com.gl.DiscoverDeviceInfo;
import com.gl.DoorLockAppPassword;
import com.gl.DoorLockPhysicalPassword;
import com.gl.DoorLockRecord;
import com.gl.DoorLockTempPassword;
import com.gl.GSMModelInfo;
import com.gl.GetVerifycodeState;
import com.gl.GlCalibrationAckInfo;
import com.gl.HomeInfo;
import com.gl.HomeQuickInfo;
import com.gl.KeyInfo;
import com.gl.LanguageType;
import com.gl.LightMultCtrlInfo;
import com.gl.LocationPartState;
import com.gl.MacroFullInfo;
import com.gl.MacroInfo;
import com.gl.MacroPanelInfo;
import com.gl.MemberInfo;
import com.gl.ActionInfo;
import com.gl.PlugActRecord;
import com.gl.PlugCycleArmInfo;
import com.gl.PlugCycleArmSetAck;
import com.gl.PlugDelayActAckInfo;
import com.gl.PlugTimerActionAckInfo;
import com.gl.PlugTimerInfo;
import com.gl.RecordInfo;
import com.gl.RegisterState;
import com.gl.RoomInfo;
import com.gl.SecurityDevInfo;
import com.gl.SecurityModeInfo;
import com.gl.SecurityModeType;
import com.gl.SirenInfo;
import com.gl.SlaveDurationNotify;
import com.gl.SmartPiTimerFull;
import com.gl.SmartPiTimerSimple;
import com.gl.SubRecordInfo;
import com.gl.TimezoneActionInfo;
import com.gl.UserLoginAckInfo;
import com.gl.UserOperateCommonState;
import com.gl.UserVerifyPasswdvcAckInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.AlarmInfoBean;
import com.sylarex.newthinker.been.ControlBtnInfo;
import com.sylarex.newthinker.been.HomeQuickKeyInfo;
import com.sylarex.newthinker.been.UpdataDevInfo;
import com.sylarex.newthinker.camera.CameraChannel;
import com.sylarex.newthinker.handle.HandleManager;
import com.sylarex.newthinker.utils.OemUtils;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * State the screens share: the core (soLib), the current home and room, and what the screen
 * being opened is to show or edit.
 */
public class GlobalData {
    public static HandleManager soLib;
    /**
     * Read once from OemUtils when the class loads.
     */
    public static CompanyType companyType = OemUtils.getCompanyType();
    public static LanguageType languageType;
    public static String lastUserName;
    public static UserLoginAckInfo loginAckInfo;
    public static RegisterState registerState;
    public static GetVerifycodeState verifycodeState;
    public static UserVerifyPasswdvcAckInfo verifyPasswdvcAckInfo;
    public static UserOperateCommonState operateCommonState;
    public static boolean isOpenLoginAty;
    public static boolean mDialogActivity;
    public static boolean devErrorDialogShow;

    /**
     * Stay 0 until assigned.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static int REALSCREEN_WIDTH;
    public static int REALSCREEN_HEIGHT;

    public static ArrayList<HomeInfo> homeInfos;
    public static HomeInfo currentHome;
    public static HomeInfo editHome;
    public static ArrayList<HomeInfo> inviteHomeList;
    public static ArrayList<RoomInfo> rooms;
    public static RoomInfo currentRoom;
    public static RoomInfo editRoom;
    /** Room picture drawables by a room's picture id: i, 100 + i and 200 + i for picture i. */
    public static int[] roomImages = roomImages();
    public static MemberInfo editMember;
    public static ArrayList<RecordInfo> homeRecordInfos;
    public static ArrayList<SubRecordInfo> subRecordInfos;

    public static DeviceInfo editHost;
    public static DeviceInfo addSlaveHost;
    public static DeviceInfo addDevThinker;
    public static DeviceInfo addActionDev;
    /**
     * EventListActivity uses its mCamUid to look up the matching CameraChannel.
     */
    public static DeviceInfo editCameraDevInfo;
    public static DeviceInfo controlCenter;
    public static DeviceInfo bindingSocket;
    public static DiscoverDeviceInfo editDiscDevInfo;
    public static boolean isReConfig;
    public static boolean isFromAddPage;
    public static KeyInfo editKeyInfo;
    public static List<ControlBtnInfo> controlBtnInfos;
    /**
     * Initialized empty, so readers can iterate without a null check. Lists without an
     * initializer, such as homeInfos, stay null until assigned.
     */
    public static List<HomeQuickInfo> homeQuickInfos = new ArrayList<>();
    public static List<HomeQuickInfo> editHomeQuickInfos = new ArrayList<>();
    public static List<HomeQuickKeyInfo> homeQuickKeyInfos;
    public static List<UpdataDevInfo> upgradeFirmwareList = new ArrayList<>();
    /**
     * Maps int keys to booleans. get returns false for a key that was never put.
     */
    public static SparseBooleanArray updatingArray = new SparseBooleanArray();
    /**
     * A Stack is last in, first out, so peek and pop give the alarm pushed most recently.
     */
    public static Stack<AlarmInfoBean> alarmList = new Stack<>();

    public static SecurityModeType securityModeType;
    public static SecurityModeType editSecurityModeType;
    public static SecurityModeInfo securityModeInfo;
    public static ArrayList<SecurityDevInfo> securityDevInfos;
    public static ArrayList<ActionInfo> securityActions;
    public static ArrayList<AutoRuleInfo> autoRuleInfos;
    public static AutoRuleInfo editRuleInfo;
    public static ArrayList<LocationPartState> partStates;
    public static GSMModelInfo gsmModelInfo;
    public static ArrayList<String> phoneList;

    public static MacroFullInfo macroFullInfo;
    public static MacroInfo macroInfo;
    public static List<ActionInfo> editActions = new ArrayList<>();
    public static ConditionInfo editConInfo;
    public static boolean isAddScene;
    public static boolean sceneExecuting;
    public static ArrayList<MacroPanelInfo> panelInfoList;
    public static ArrayList<CenterLinkInfo> linkInfos;
    public static ArrayList<LightMultCtrlInfo> lightMutiCtrlInfos;
    public static LightMultCtrlInfo editLightMultCtrlInfo;

    public static TimezoneActionInfo actInfo;
    public static GlCalibrationAckInfo glCalibrationAckInfo;
    public static ArrayList<SirenInfo> sirenInfos;
    public static ArrayList<SlaveDurationNotify> slaveNotificationList;
    public static SlaveDurationNotify editNotificationInfo;
    public static DoorLockTempPassword tempPassword;
    public static ArrayList<DoorLockTempPassword> passwordList;
    public static ArrayList<DoorLockAppPassword> appPasswordList;
    public static ArrayList<DoorLockPhysicalPassword> physicalPasswords;
    public static ArrayList<DoorLockRecord> doorlockRecordInfos;

    public static ArrayList<PlugTimerInfo> timerList;
    public static PlugTimerInfo editPlugTimerInfo;
    public static PlugTimerActionAckInfo timerActionAckInfo;
    public static PlugDelayActAckInfo plugDelayBack;
    public static ArrayList<PlugCycleArmInfo> cycleArmInfos;
    public static PlugCycleArmSetAck cycleArmSetAck;
    public static ArrayList<PlugActRecord> plugActRecords;
    public static SmartPiTimerFull smartPiTimerFull;
    public static ArrayList<SmartPiTimerSimple> piTimerList;

    public static List<CameraChannel> cameras = new ArrayList<>();
    public static List<EZDeviceInfo> ezDeviceInfos = new ArrayList<>();
    public static EZDeviceInfo currentEZDeviceInfo;
    public static boolean isPlayInRoomFragment;

    /**
     * Builds a lookup of drawable ids by room picture id from the name list in OemUtils, using
     * reflection on R.drawable.
     */
    private static int[] roomImages() {
        String[] names = OemUtils.getRoomPicNames();
        // The array has 200 + n slots, so index 200 + (n - 1) fits. Slots n..99 and 100 + n..199
        // stay 0. The three ranges stay apart only while there are at most 100 names.
        int[] images = new int[200 + names.length];
        try {
            for (int i = 0; i < names.length; i++) {
                // The field is static, so getInt takes null. For example, a name "bed" at index 2
                // reads the fields bed, bed102 and bed202.
                images[i] = R.drawable.class.getField(names[i]).getInt(null);
                images[100 + i] = R.drawable.class.getField(names[i] + (100 + i)).getInt(null);
                images[200 + i] = R.drawable.class.getField(names[i] + (200 + i)).getInt(null);
            }
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the static initializer. The first use of
            // GlobalData then throws ExceptionInInitializerError, and later uses throw
            // NoClassDefFoundError.
            throw new IllegalStateException(e);
        }
        return images;
    }
}
