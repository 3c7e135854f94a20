/*
 * Applies a new name, entered in the properties screen's name dialog, to the remote being edited.
 * An empty name, or one over 24 bytes, is rejected with a toast. Otherwise the name is stored on
 * the shared edit host and shown on screen, and the activity is marked as changed. An UPDATE
 * request carrying the new name is then sent for the sub-device.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.ActionFullType;
import com.gl.SubDevInfo;

import java.util.ArrayList;

final class RCNameDialogListener extends OnDialogBtnClickListenerImp
{
    final RCPropertiesAty activity;

    RCNameDialogListener(RCPropertiesAty activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        super.onClick(dialog, which);
        String name = activity.nameDialog.getEditString();
        if (TextUtils.isEmpty(name))
        {
            ToastUtils.showToast(activity.context, R.string.text_name_no_empty);
        }
        else
        {
            // getBytes() uses the platform default charset, which is UTF-8 on Android, so the
            // limit counts encoded bytes: twelve characters of three bytes each is 36 bytes and is
            // refused.
            if (name.getBytes().length > 24)
            {
                ToastUtils.showToast(activity.context, R.string.text_number_limit);
                return;
            }
            activity.infoChanged = true;
            GlobalData.editHost.mName = name;
            activity.devNameView.setText(name);
            GlobalData.editHost.mName = name;
            
            // The request combines the edit host's ids, types, new name and md5 with the
            // activity's current control id, file id and carrier, plus an empty list.
            SubDevInfo info = new SubDevInfo(GlobalData.editHost.mSubId,
                    GlobalData.editHost.mMainType,
                    GlobalData.editHost.mSubType,
                    activity.rcState.mCtrlId, 
                    activity.rcState.mFileId, 
                    activity.rcState.mCarrier, 
                    GlobalData.editHost.mName,
                    new ArrayList<>(), 
                    GlobalData.editHost.mMd5);
            GlobalData.soLib.slaveHandle.thinkerSubSetReqSub(GlobalData.currentHome.mHomeId, 
                    GlobalData.editHost.mDeviceId, 
                    ActionFullType.UPDATE, 
                    info);
        }
    }
}
