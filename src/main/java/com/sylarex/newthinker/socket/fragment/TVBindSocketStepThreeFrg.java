/*
 * Runs the third walkthrough page, where the user toggles the socket and the app checks that the
 * socket's power reading changed before saving the binding. refreshPowerState reads the plug state
 * from GlobalData, stores it in powerOn and relabels the prompt and button. The ok button sends a
 * remote-control request for the host device, and confirmBinding reads the plug again and compares
 * it to powerOn. If the reading flipped, the pager moves to the last page and an UPDATE with the
 * socket's MD5 is sent for the host. Otherwise the page is refreshed.
 */
package com.sylarex.newthinker.socket.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.view.CommonViewPager;
import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.PlugCtrlBackInfo;
import com.gl.SubDevInfo;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class TVBindSocketStepThreeFrg extends BaseFragment {
    private TextView tipText;
    private ImageView image;
    private Button backButton, okButton;
    private int stepIndex = 0;
    private CommonViewPager viewPager;

    /**
     * Power reading captured by the last refreshPowerState call and compared against in
     * confirmBinding. It stays false until that call runs.
     */
    private boolean powerOn;
    private PlugCtrlBackInfo plugState;

    private int[] onPromptIds = new int[]{
            R.string.text_wifi_socket_bind_tv_prompt_3_on,
            R.string.text_wifi_socket_bind_stb_prompt_3_on,
    };
    private int[] offPromptIds = new int[]{
            R.string.text_wifi_socket_bind_tv_prompt_3_off,
            R.string.text_wifi_socket_bind_stb_prompt_3_off,
    };
    /**
     * These are the step-two drawables, so this page shows the same pictures as the page before
     * it.
     */
    private int[] imageIds = new int[]{
            R.drawable.icon_socket_binding_tv_step2,
            R.drawable.icon_socket_binding_stb_step2,
    };

    public TVBindSocketStepThreeFrg() {
        super();
    }

    public TVBindSocketStepThreeFrg(CommonViewPager viewPager, int stepIndex) {
        this.viewPager = viewPager;
        this.stepIndex = stepIndex;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_tv_bind_socket_step_three, null);
    }

    @Override
    protected final void setupViews(View view) {
        tipText = (TextView) view.findViewById(R.id.tip);
        image = (ImageView) view.findViewById(R.id.img);

        backButton = (Button) view.findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);

        okButton = (Button) view.findViewById(R.id.ok_btn);
        okButton.setOnClickListener(this);

        // The "on" wording is shown before any plug state is read, and only refreshPowerState
        // switches it to the "off" wording.
        tipText.setText(stepIndex == 0 ? onPromptIds[0] : onPromptIds[1]);
        image.setImageResource(stepIndex == 0 ? imageIds[0] : imageIds[1]);
    }

    @Override
    public final void initData() {
    }

    /**
     * Needs GlobalData.currentHome and GlobalData.bindingSocket to be set and setupViews to have
     * run first, because it writes to tipText and okButton.
     */
    public final void refreshPowerState() {
        plugState = GlobalData.soLib.plugHandle.getPlugState(GlobalData.currentHome.mHomeId, GlobalData.bindingSocket.mDeviceId);
        powerOn = plugState.mPowerUse;

        // A powered socket gets the close label and an unpowered one gets the open label, so the
        // button names the change the user is asked to make.
        if (plugState.mPowerUse) {
            tipText.setText(stepIndex == 0 ? onPromptIds[0] : onPromptIds[1]);
            okButton.setText(R.string.text_door_close);
        } else {
            tipText.setText(stepIndex == 0 ? offPromptIds[0] : offPromptIds[1]);
            okButton.setText(R.string.text_door_open);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            // Goes back to pager index 1, the step-two page.
            viewPager.setCurrentItem(1);
        } else if (id == R.id.ok_btn) {
            // The host's mSubType is used as an ordinal into the type enum's values(), so a value
            // outside that enum's range throws ArrayIndexOutOfBoundsException.
            switch (GlobalData.editHost.mMainType) {
                case DATABASE:
                    if (DatabaseType.values()[GlobalData.editHost.mSubType] == DatabaseType.TV) {
                        // The database TV subtype sends byte 0 and the STB subtype sends byte 12.
                        // Any other subtype sends nothing.
                        GlobalData.soLib.rcHandle.thinkerCtrlRcReq(GlobalData.currentHome.mHomeId,
                                GlobalData.editHost.mDeviceId, (byte) 0);
                    } else if (DatabaseType.values()[GlobalData.editHost.mSubType] == DatabaseType.STB) {
                        GlobalData.soLib.rcHandle.thinkerCtrlRcReq(GlobalData.currentHome.mHomeId,
                                GlobalData.editHost.mDeviceId, (byte) 12);
                    }
                    break;
                case CUSTOM:
                    if (CustomType.values()[GlobalData.editHost.mSubType] == CustomType.TV) {
                    } else if (CustomType.values()[GlobalData.editHost.mSubType] == CustomType.STB) {
                    }
                    break;
            }
        }
    }

    /**
     * Binding succeeds only when the new reading is the opposite of powerOn. For example, if
     * refreshPowerState saw the socket on and the plug now reports off, false == !true holds and
     * the binding proceeds. If confirmBinding runs before any refresh, powerOn is false, so the
     * plug must then read on.
     */
    public final void confirmBinding() {
        plugState = GlobalData.soLib.plugHandle.getPlugState(GlobalData.currentHome.mHomeId, GlobalData.bindingSocket.mDeviceId);

        if (plugState.mPowerUse == !powerOn) {
            viewPager.setCurrentItem(3);
            // The SubDevInfo copies the host's id, types and name, sets the carrier to CARRIER_38
            // and passes an empty list. It carries the bound socket's MD5 so the update ties the
            // host to that socket.
            SubDevInfo deviceInfo = new SubDevInfo(GlobalData.editHost.mSubId, GlobalData.editHost.mMainType,
                    GlobalData.editHost.mSubType, 0, 0, CarrierType.CARRIER_38,
                    GlobalData.editHost.mName, new ArrayList<>(), GlobalData.bindingSocket.mMd5);
            GlobalData.soLib.slaveHandle.thinkerSubSetReqSub(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId,
                    ActionFullType.UPDATE, deviceInfo);
        } else {
            // When there is no change, the current reading becomes the new baseline and the prompt
            // is updated for the next attempt.
            refreshPowerState();
        }
    }
}
