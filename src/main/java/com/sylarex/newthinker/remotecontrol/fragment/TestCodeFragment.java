/*
 * Lets the user try a brand's IR codes on the target device before adding it. bindModel splits the
 * brand's comma-separated code list, loads the first code's model and format from the IR database,
 * and shows the air-conditioner or TV/STB panel for the activity's devType. The previous and next
 * buttons step through the list and send each model's format test code, while the key buttons send
 * a TV or STB key code built from the current model and format. The toolbar's right button inserts
 * the current model's key file as a database sub-device, shows an adding indicator and posts
 * sendTask 3.5 seconds later.
 */
package com.sylarex.newthinker.remotecontrol.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.been.FormatsTableData;
import com.sylarex.newthinker.been.ModelTableData;
import com.sylarex.newthinker.been.RCTemplate;
import com.sylarex.newthinker.been.SortModel;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.remotecontrol.AddRemoteControlActivity;
import com.sylarex.newthinker.utils.LibRcCodeUtil;
import com.sylarex.newthinker.utils.IrLibDbManager;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.DeviceMainType;
import com.gl.SubDevInfo;

import java.util.ArrayList;

/**
 * The ValidFragment lint check, raised for a fragment constructor with arguments, is suppressed
 * for this class.
 */
@SuppressLint("ValidFragment")
public class TestCodeFragment extends BaseFragment implements CommonToolbar.RightListener {
    /**
     * These four point at whichever panel bindModel picked, so onClick updates the title of the
     * visible one.
     */
    private LinearLayout remoteLayout = null;
    private TextView titleView = null;
    private TextView prevButton = null;
    private TextView nextButton = null;

    private IrLibDbManager dataLoader;
    /**
     * modelData and formatData start empty and are replaced on each lookup; sendTvStbCode,
     * rightClick and getKeyFileId read whichever model and format were last looked up.
     */
    private ModelTableData modelData = new ModelTableData();
    private FormatsTableData formatData = new FormatsTableData();
    private AddRemoteControlActivity remoteActivity;
    private String modelName;
    /**
     * modelList holds the brand's code strings; currentIndex runs from 0 to maxIndex, which is
     * modelList.length - 1.
     */
    private String[] modelList;
    /**
     * The database type passed to bindModel; it picks the key numbering in onClick and is passed
     * to every database lookup and to getKeyCode.
     */
    private int deviceType;
    private Handler handler;
    private NetTimeoutMessageTask sendTask;
    private CommonToolbar toolbar;
    /**
     * Stays empty unless devType is AirCondition, TV or STB; rightClick passes it into the
     * SubDevInfo.
     */
    private String remoteTypeName = "";
    public int currentIndex;
    public int maxIndex;

    public TestCodeFragment() {
        super();
    }

    /**
     * Only this constructor sets handler and sendTask, which rightClick needs to post its delayed
     * task.
     */
    public TestCodeFragment(Handler handler, NetTimeoutMessageTask sendTask) {
        super();
        this.handler = handler;
        this.sendTask = sendTask;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        // createView runs before bindModel, which needs dataLoader and remoteActivity.
        dataLoader = new IrLibDbManager(getActivity());
        // The host activity must be an AddRemoteControlActivity; any other host makes this cast
        // throw ClassCastException.
        remoteActivity = (AddRemoteControlActivity) activity;
        return inflater.inflate(R.layout.test_code, null);
    }

    @Override
    protected final void setupViews(View rootView) {

        toolbar = (CommonToolbar) rootView.findViewById(R.id.text_title);
        // The fragment is its own right listener, so the toolbar button runs rightClick.
        toolbar.setRightClick(this);
    }

    @Override
    public final void initData() {

    }

    /**
     * Loads the first code of the item's comma-separated list, shows the layout for
     * remoteActivity.devType and wires the buttons. It reads rootView, so call it after setupViews. The
     * deviceType argument is used only for database lookups and key selection, not for choosing
     * the layout.
     */
    public final void bindModel(SortModel item, int deviceType) {
        this.deviceType = deviceType;
        LinearLayout tvstbLayout = (LinearLayout) rootView.findViewById(R.id.layout_tv_stb);
        LinearLayout airconLayout = (LinearLayout) rootView.findViewById(R.id.layout_ac);
        TextView airconTitleView = (TextView) rootView.findViewById(R.id.test_title);
        TextView tvTitleView = (TextView) rootView.findViewById(R.id.test_title1);
        TextView airconPrevButton = (TextView) rootView.findViewById(R.id.btn_previous);
        TextView tvPrevButton = (TextView) rootView.findViewById(R.id.btn_previous1);
        TextView airconNextButton = (TextView) rootView.findViewById(R.id.btn_next);
        TextView tvNextButton = (TextView) rootView.findViewById(R.id.btn_next1);
        Button powerButton = (Button) rootView.findViewById(R.id.btn_sw);
        Button muteButton = (Button) rootView.findViewById(R.id.btn_mute);
        Button upButton = (Button) rootView.findViewById(R.id.btn_up);
        Button downButton = (Button) rootView.findViewById(R.id.btn_down);
        Button leftButton = (Button) rootView.findViewById(R.id.btn_left);
        Button rightButton = (Button) rootView.findViewById(R.id.btn_right);
        Button okButton = (Button) rootView.findViewById(R.id.btn_ok);
        Button avButton = (Button) rootView.findViewById(R.id.btn_avtv);
        Button testButton = (Button) rootView.findViewById(R.id.button_test);
        modelName = item.getName();
        // Example: "a,b,c" gives three codes and maxIndex 2. An empty string still gives one empty
        // code, while a string of only commas gives none and skips all the binding below.
        modelList = item.getModeList().split(",");
        if (modelList.length > 0) {
            currentIndex = 0;
            maxIndex = modelList.length - 1;
            String findCode = modelList[currentIndex];
            Log.e("TestCodeFragment", "cc:" + modelList[currentIndex] + " name:" + item.getName());
            // sendTestIrCode loads the other codes' models and formats later, as the user steps.
            modelData = dataLoader.getModelByCode(findCode, this.deviceType);
            int formatId = modelData.m_format_id;
            formatData = dataLoader.getFormatById(formatId, this.deviceType);
            // Both panels are hidden first so only the one matching devType becomes visible; for
            // any other devType neither is shown.
            tvstbLayout.setVisibility(View.GONE);
            airconLayout.setVisibility(View.GONE);
            String[] remoteTypeArrays = remoteActivity.getResources().getStringArray(R.array.remote_type);
            switch (remoteActivity.devType) {
                case AirCondition:
                    remoteLayout = airconLayout;
                    titleView = airconTitleView;
                    prevButton = airconPrevButton;
                    nextButton = airconNextButton;
                    remoteLayout.setVisibility(View.VISIBLE);
                    // remoteTypeName is taken by position from the remote_type string array: index
                    // 0 for AirCondition, 1 for TV, 2 for STB.
                    remoteTypeName = remoteTypeArrays[0];
                    break;
                case TV:
                    remoteLayout = tvstbLayout;
                    titleView = tvTitleView;
                    prevButton = tvPrevButton;
                    nextButton = tvNextButton;
                    remoteLayout.setVisibility(View.VISIBLE);
                    // The AV button appears only on the TV panel; STB shares the layout but hides
                    // it.
                    avButton.setVisibility(View.VISIBLE);
                    remoteTypeName = remoteTypeArrays[1];
                    break;
                case STB:
                    remoteLayout = tvstbLayout;
                    titleView = tvTitleView;
                    prevButton = tvPrevButton;
                    nextButton = tvNextButton;
                    remoteLayout.setVisibility(View.VISIBLE);
                    avButton.setVisibility(View.GONE);
                    remoteTypeName = remoteTypeArrays[2];
                    break;
                default:
                    break;
            }
            // The title is the model name followed directly by the 1-based position, e.g.
            // "Brand1/5" for the first of five codes.
            titleView.setText(modelName + String.format("%d/%d", currentIndex + 1, maxIndex + 1));
            // Listeners are attached only when the code list is non-empty, and all of them route
            // to onClick.
            testButton.setOnClickListener(this);
            avButton.setOnClickListener(this);
            powerButton.setOnClickListener(this);
            muteButton.setOnClickListener(this);
            upButton.setOnClickListener(this);
            downButton.setOnClickListener(this);
            leftButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            prevButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_previous:
            case R.id.btn_previous1:
                // Stepping is clamped to 0..maxIndex, so at either end the same code is sent
                // again; e.g. with maxIndex 2, next at index 2 resends modelList[2].
                if (currentIndex > 0) {
                    currentIndex--;
                }
                sendTestIrCode(modelList[currentIndex]);
                titleView.setText(modelName + String.format("%d/%d", currentIndex + 1, maxIndex + 1));
                break;
            case R.id.btn_next:
            case R.id.btn_next1:
                if (currentIndex < maxIndex) {
                    currentIndex++;
                }
                sendTestIrCode(modelList[currentIndex]);
                titleView.setText(modelName + String.format("%d/%d", currentIndex + 1, maxIndex + 1));
                break;
            case R.id.button_test:
                sendTestIrCode(modelList[currentIndex]);
                break;
            case R.id.btn_sw:
                // Key indexes depend on deviceType. Type 3 uses power 12, mute 33,
                // up/down/left/right 17 to 20 and OK 21. Type 2 uses power 0, mute 37, arrows 25
                // to 28, OK 32 and AV 31. Any other deviceType sends nothing.
                if (deviceType == 3) {
                    sendTvStbCode(12);
                } else if (deviceType == 2) {
                    sendTvStbCode(0);
                }
                break;
            case R.id.btn_mute:
                if (deviceType == 3) {
                    sendTvStbCode(33);
                } else if (deviceType == 2) {
                    sendTvStbCode(37);
                }
                break;
            case R.id.btn_up:
                if (deviceType == 3) {
                    sendTvStbCode(17);
                } else if (deviceType == 2) {
                    sendTvStbCode(25);
                }
                break;
            case R.id.btn_down:
                if (deviceType == 3) {
                    sendTvStbCode(18);
                } else if (deviceType == 2) {
                    sendTvStbCode(26);
                }
                break;
            case R.id.btn_left:
                if (deviceType == 3) {
                    sendTvStbCode(19);
                } else if (deviceType == 2) {
                    sendTvStbCode(27);
                }
                break;
            case R.id.btn_right:
                if (deviceType == 3) {
                    sendTvStbCode(20);
                } else if (deviceType == 2) {
                    sendTvStbCode(28);
                }
                break;
            case R.id.btn_ok:
                if (deviceType == 3) {
                    sendTvStbCode(21);
                } else if (deviceType == 2) {
                    sendTvStbCode(32);
                }
                break;
            case R.id.btn_avtv:
                if (deviceType == 2) {
                    sendTvStbCode(31);
                }
                break;
            default:
                break;
        }
    }

    //send tv or stb's ir code
    private void sendTvStbCode(int index) {
        // Builds the key code from the current format's format_string and crv3 plus the current
        // model's key file and key sequence, so it always uses the model last loaded by bindModel
        // or sendTestIrCode.
        RCTemplate mTemplateHead = new RCTemplate();
        mTemplateHead.model = formatData.format_string;
        mTemplateHead.rules = formatData.crv3;
        mTemplateHead.file = modelData.m_keyfile;
        mTemplateHead.squency = modelData.m_key_sequence;
        Log.e("TestCodeFragment", "sendTVSTBCode!!!!!!!!!!!!!!!!!!!! fileId:" + modelData.m_keyfile);
        byte[] codeDatas = LibRcCodeUtil.getKeyCode(remoteActivity, mTemplateHead, index, deviceType);
        // A null code from getKeyCode sends nothing; otherwise the bytes are packed with the
        // sub-device id and the "database" tag and sent to the device with 41 as the last
        // argument.
        if (codeDatas != null) {
            byte[] codeData = LibRcCodeUtil.packCodeData(codeDatas,
                    (byte) GlobalData.addSlaveHost.mSubId, "database");
            GlobalData.soLib.thinkerHandle
                    .thinkerSendButtonCode(GlobalData.currentHome.mHomeId, GlobalData.addDevThinker.mDeviceId, codeData,
                            (byte) 41);
        }
    }

    //send the test ir code of the given model
    private void sendTestIrCode(String formatString) {
        // Reloads the model and format for the given code into the fields, so later key presses
        // and rightClick use the code last tested.
        modelData = new ModelTableData();
        modelData = dataLoader.getModelByCode(formatString, deviceType);
        Log.e("TestCodeFragment", "sendTestIrCode!!!!!!!!!!!!!!!!!!!! fileId:" + modelData.m_keyfile);
        int formatId = modelData.m_format_id;
        formatData = new FormatsTableData();
        formatData = dataLoader.getFormatById(formatId, deviceType);
        // The test code comes from the format string and sub-device id only, not from the model's
        // key file.
        byte[] codeData = LibRcCodeUtil.getFormatTestCode(formatData.format_string, (byte) GlobalData.addSlaveHost.mSubId);
        Log.e("TestCodeFragment",
                "GlobalData.addSlaveHost.mSubId = " + GlobalData.addSlaveHost.mSubId + " ; GlobalData.addSlaveHost.mName = " + GlobalData.addSlaveHost.mName + " ; codecData ="
                        + codeData);
        GlobalData.soLib.thinkerHandle.thinkerSendButtonCode(GlobalData.currentHome.getHomeId(), GlobalData.addDevThinker.mDeviceId, codeData,
                (byte) 41);
    }

    @Override
    public void rightClick() {
        // Inserts the model last loaded as a database sub-device with the 38 carrier constant,
        // under the current home, device and room.
        SubDevInfo subDevInfo = new SubDevInfo(0, DeviceMainType.DATABASE, deviceType,
                GlobalData.addSlaveHost.mSubId, modelData.m_keyfile, CarrierType.CARRIER_38, remoteTypeName,
                new ArrayList<>(), "");
        Log.e("TestCodeFragment", " fileId:" + modelData.m_keyfile + " name::::::::::::::::::" + modelName);
        GlobalData.soLib.slaveHandle.thinkerSubSetReqHost(GlobalData.currentHome.mHomeId,
                GlobalData.addDevThinker.mDeviceId, GlobalData.currentRoom.mRoomId,
                ActionFullType.INSERT, subDevInfo);
        SimpleHUD.showLoadingMessage(remoteActivity, getResources().getString(R.string.text_adding), true);
        // sendTask runs 3500 ms after the request unless it is removed from handler first.
        handler.postDelayed(this.sendTask, 3500);
    }

    /**
     * Returns the key file of the model last loaded, the same value rightClick sends.
     */
    public final int getKeyFileId() {
        return this.modelData.m_keyfile;
    }
}
