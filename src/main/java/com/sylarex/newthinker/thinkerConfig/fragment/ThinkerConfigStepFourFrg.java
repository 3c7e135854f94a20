/*
 * Final step of adding a device. It rebuilds the discovered device from the fragment arguments,
 * and on next it asks the native device handle to bind that device to the currently selected home
 * and room. The bind outcome arrives later as a deviceHomeSetOk or deviceHomeSetFailed broadcast.
 * initData registers for both, and onMyReceive either finishes the activity or shows a toast. In
 * re-configuration mode, next finishes the activity without sending a bind request.
 */
package com.sylarex.newthinker.thinkerConfig.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.DiscoverDeviceInfo;
import com.gl.DiscoverType;
import com.gl.GlDevType;

public class ThinkerConfigStepFourFrg extends BaseFragment {
    private Button nextButton;
    private EditText deviceNameEdit;
    private String deviceName = "";
    private DiscoverDeviceInfo deviceInfo;

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_thinker_config_step_four, null);
    }

    @Override
    protected final void setupViews(View view) {
        nextButton = (Button) view.findViewById(R.id.next);
        deviceNameEdit = (EditText) view.findViewById(R.id.deviceNameEdt);
        nextButton.setOnClickListener(this);

    }

    @Override
    public final void initData() {
        Bundle arg = getArguments();
        // Enum values travel as ordinals, so mType and discoverType must be valid indexes into
        // GlDevType.values() and DiscoverType.values(). Otherwise the array lookup throws.
        GlDevType GlDevType = com.gl.GlDevType.values()[arg.getInt("mType")];
        short mToken = arg.getShort("mToken");
        String mIp = arg.getString("mIp");
        String mMd5 = arg.getString("mMd5");
        String mName = arg.getString("mName");
        DiscoverType discoverType = DiscoverType.values()[arg.getInt("discoverType")];
        deviceInfo = new DiscoverDeviceInfo(mName, GlDevType, mMd5, mIp, mToken, discoverType);
        // The discovered name is shown only as a hint in the name field.
        deviceNameEdit.setHint(deviceInfo.mName);
        IntentFilter filter = new IntentFilter();
        filter.addAction("deviceHomeSetOk");
        filter.addAction("deviceHomeSetFailed");
        // Only these two actions reach onMyReceive, and they must be registered before next is
        // pressed to receive the bind reply.
        registerReceiver2(filter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                if (GlobalData.isReConfig) {
                    getActivity().finish();
                } else {
                    // Binds to whichever home and room GlobalData currently holds. The answer
                    // comes back asynchronously as one of the two registered broadcasts.
                    GlobalData.soLib.deviceHandle.deviceHomeSetReq(GlobalData.currentHome.mHomeId, GlobalData.currentRoom.mRoomId,
                            deviceInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        switch (intent.getAction()) {
            case "deviceHomeSetOk":
                Log.e("ThinkerConfigStepFourF", "onMyReceive: 绑定家庭成功！");
                // On success the whole hosting activity finishes, which ends the add-device flow.
                getActivity().finish();
                break;
            case "deviceHomeSetFailed":
                Log.e("ThinkerConfigStepFourF", "onMyReceive: 绑定家庭失败！");
                // A failure is shown to the user, who can send the request again with the next button.
                ToastUtils.show(activity, R.string.text_bind_failed);
                break;
            default:
                break;
        }
    }

}
