/*
 * Puts the adding device into match mode as soon as its views are set up, then waits for
 * handleMatchResult to receive the matched codes in an Intent. The codes are turned into results
 * through the IR database helper and handed to the result fragment, and the pager moves to page 1.
 * The studying flag marks an open match session: if the page is hidden or the fragment destroyed
 * while it is set, one cancel goes to the device. The add-other-way row sends air conditioners to
 * page 2 and offers other types a two-item dialog.
 */
package com.sylarex.newthinker.remotecontrol.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.been.IntelligentMatchBeen;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.data.LibRemoteType;
import com.sylarex.newthinker.remotecontrol.AddRemoteControlActivity;
import com.sylarex.newthinker.utils.IrLibDbManager;
import com.sylarex.newthinker.utils.LibRcCodeUtil;
import com.sylarex.newthinker.view.CommonViewPager;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.CustomType;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.SubDevInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class IntelligentMatchFrg extends BaseFragment {

    private TextView hostNameView;
    private TextView deviceNameView;
    private ImageView iconView;
    /**
     * True from the enter request until a result arrives or the session is cancelled. Each of
     * those paths clears it before acting, so at most one cancel follows each enter request.
     */
    private boolean studying;
    private LibRemoteType remoteType;
    CommonViewPager viewPager;
    private IntelligentMatchResultFrg resultFrg;

    private List<String> otherWays;
    CustomItemDialog otherWayDialog;
    AddRemoteControlActivity remoteActivity;
    private IrLibDbManager helper;

    @Override
    public final View createView(LayoutInflater inflater) {
        // createView runs before setupViews, so helper and remoteActivity are ready by then.
        helper = new IrLibDbManager(activity);
        remoteActivity = (AddRemoteControlActivity) activity;
        View mainView = inflater.inflate(R.layout.framgnent_intellingent_match_newlay, null);
        return mainView;
    }

    @Override
    protected final void setupViews(View view) {
        hostNameView = (TextView) view.findViewById(R.id.room_host_name);
        deviceNameView = (TextView) view.findViewById(R.id.text_dev_name);
        View addOtherLayout = view.findViewById(R.id.rl_add_other_way);
        addOtherLayout.setOnClickListener(this);

        // handleMatchResult passes remoteType's ordinal, so remoteType must be set. Only these
        // four device types set it; any other leaves it null.
        switch (remoteActivity.devType) {
            case AirCondition:
                remoteType = LibRemoteType.IRLIB_AIR_CONDITION;
                break;
            case TV:
                remoteType = LibRemoteType.IRLIB_TV;
                break;
            case STB:
                remoteType = LibRemoteType.IRLIB_STB;
                break;
            case IPTV:
                remoteType = LibRemoteType.IRLIB_IPTV;
                break;
        }

        hostNameView.setText(
                getResources().getString(R.string.text_scene_host) + " " +
                        GlobalData.addDevThinker.mName + " " + getResources().getString(R.string.text_enter_state));
        deviceNameView.setText(GlobalData.addDevThinker.mName);
        iconView = (ImageView) view.findViewById(R.id.intellingent_img);

        // mSubType indexes GlDevType.values(), so it must be a valid ordinal. SMART_PI and
        // THINKER_PRO get their own pictures, and every other type gets the route icon.
        switch (GlDevType.values()[GlobalData.addDevThinker.mSubType]) {
            case SMART_PI:
                iconView.setImageResource(R.drawable.yaokongminitianjia);
                break;
            case THINKER_PRO:
                iconView.setImageResource(R.drawable.thinker_pro_smart_study);
                break;
            default:
                iconView.setImageResource(R.drawable.route_icon);
        }

        // The flag goes up with the enter request; onDestroy and setUserVisibleHint read it to
        // decide whether a cancel is owed.
        studying = true;
        //打开智能模式
        GlobalData.soLib.thinkerHandle.thinkerEnterMatch(GlobalData.currentHome.mHomeId, GlobalData.addDevThinker.mDeviceId);
    }

    @Override
    public final void initData() {

    }

    /**
     * The no-arg constructor leaves viewPager and resultFrg null, but onClick and
     * handleMatchResult use them.
     */
    public IntelligentMatchFrg(CommonViewPager viewPager, IntelligentMatchResultFrg resultFrg) {
        this.viewPager = viewPager;
        this.resultFrg = resultFrg;
    }

    public IntelligentMatchFrg() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_add_other_way) {
            if (remoteType == LibRemoteType.IRLIB_AIR_CONDITION) {
                // Air conditioners skip the dialog and jump straight to page 2 without animation.
                viewPager.setCurrentItem(2, false);
            } else {
                // The option list and the dialog are built on the first tap and reused on later
                // taps.
                if (otherWays == null) {
                    otherWays = new ArrayList<String>();
                    otherWays.add(getResources().getString(R.string.text_study_self));
                    otherWays.add(getResources().getString(R.string.text_choose_byself));
                }
                if (otherWayDialog == null) {
                    otherWayDialog = new CustomItemDialog.Builder().create(
                            activity, new IntelligentMatchAdapter(this, activity, otherWays), new IntelligentMatchItemClickListener(this));
                }
                otherWayDialog.show();
            }
        }
    }

    /**
     * Reads the code list from the "matchList" extra and converts it using the helper and
     * remoteType's ordinal. studying is cleared before the pager switch, so a visibility callback
     * triggered by the switch sends no cancel for a session that already finished.
     */
    public final void handleMatchResult(Intent msg) {
        ArrayList<String> codeList = msg.getStringArrayListExtra("matchList");
        List<IntelligentMatchBeen> result = LibRcCodeUtil.getMatchResults(codeList, helper, remoteType.ordinal());
        resultFrg.showResults(result);
        studying = false;
        viewPager.setCurrentItem(1, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (studying) {
            studying = false;
            GlobalData.soLib.thinkerHandle.thinkerCancelStudy(GlobalData.currentHome.mHomeId, GlobalData.addDevThinker.mDeviceId);
        }
    }

    /**
     * Pager adapters call this when the visible page changes. Hiding the page mid-session cancels
     * the match. A call before setupViews or after a result does nothing, because studying is
     * false then.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (studying && !isVisibleToUser) {
            studying = false;
            GlobalData.soLib.thinkerHandle.thinkerCancelStudy(GlobalData.currentHome.mHomeId, GlobalData.addDevThinker.mDeviceId);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Uses the same ordinal mapping as the brand list: 41, 38 and 39 pick IPTV, AC and TV with
     * remote_type entries 3, 0 and 1. Anything else picks STB with entry 2, and the blank custom
     * remote is then inserted for the current home and room.
     */
    static void addCustomDevice(IntelligentMatchFrg frg) {
        String[] typeNames = frg.remoteActivity.getResources().getStringArray(R.array.remote_type);
        int customType;
        String name;
        //按添加类型的序号选择自定义遥控类型和名称
        switch (frg.remoteActivity.devType.ordinal()) {
            case 41:
                customType = CustomType.IPTV.ordinal();
                name = typeNames[3];
                break;
            case 38:
                customType = CustomType.AC.ordinal();
                name = typeNames[0];
                break;
            case 39:
                customType = CustomType.TV.ordinal();
                name = typeNames[1];
                break;
            default:
                customType = CustomType.STB.ordinal();
                name = typeNames[2];
                break;
        }
        SubDevInfo info = new SubDevInfo(0, DeviceMainType.CUSTOM, customType, GlobalData.addSlaveHost.mSubId, 0,
                CarrierType.CARRIER_38, name, new ArrayList<>(), "");
        GlobalData.soLib.slaveHandle.thinkerSubSetReqHost(GlobalData.currentHome.mHomeId,
                GlobalData.addDevThinker.mDeviceId, GlobalData.currentRoom.mRoomId, ActionFullType.INSERT, info);
    }
}
