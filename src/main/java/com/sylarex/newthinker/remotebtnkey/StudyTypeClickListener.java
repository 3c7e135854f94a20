/*
 * Handles the choice of signal type when adding or editing a custom remote key. It arms a
 * three-second network timeout, sets the activity's studyType and creates a cloud code for the
 * chosen type. It then shows a loading HUD and sends a key set request: UPDATE of the shared edit
 * key when editing, INSERT of a new key otherwise.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.CodeCreateType;
import com.gl.KeyInfo;

final class StudyTypeClickListener extends OnItemClickListenerImp
{
    final AddCustomKeyAty activity;

    final String keyName;
    
    StudyTypeClickListener(AddCustomKeyAty activity, String keyName)
    {
        this.activity = activity;
        this.keyName = keyName;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        String cloudKey = "";
        // The timeout task is created on the first tap and reused on later ones.
        if (activity.timeoutTask == null)
        {
            activity.timeoutTask = new NetTimeoutMessageTask(activity.context);
        }
        activity.handler.postDelayed(activity.timeoutTask, 3 * 1000);

        // Position 0 gives study type 1 with an RF315M code, and position 1 gives type 2 with
        // RF433M. Any other position gives type 2 with a LIVO code.
        switch (position)
        {
        case 0:
            activity.studyType = 1;
            cloudKey = GlobalData.soLib.rcHandle.createCode(CodeCreateType.RF315M);
            break;

        case 1:
            activity.studyType = 2;
            cloudKey = GlobalData.soLib.rcHandle.createCode(CodeCreateType.RF433M);
            break;
        default:
            activity.studyType = 2;
            cloudKey = GlobalData.soLib.rcHandle.createCode(CodeCreateType.LIVO);
            break;
        }
        if (activity.isEdit)
        {
            SimpleHUD.showLoadingMessage(activity.context, activity.getResources().getString(R.string.text_operating), false);
            // When editing, the name is taken from the text field, trimmed, rather than from the
            // keyName passed in.
            GlobalData.editKeyInfo.mName = activity.keyNameEdit.getText().toString().trim();
            GlobalData.editKeyInfo.mIcon = activity.keyType;
            GlobalData.editKeyInfo.mStudyType = activity.studyType;
            GlobalData.soLib.rcHandle.thinkerKeySetReq(GlobalData.currentHome.mHomeId,
                    GlobalData.editHost.mDeviceId, ActionFullType.UPDATE, GlobalData.editKeyInfo,
                    cloudKey);
        }
        else
        {
            SimpleHUD.showLoadingMessage(activity.context, activity.getResources().getString(R.string.text_adding), false);
            // The new key gets zero for its first and third arguments; only the study type, key
            // type and keyName come from this screen.
            KeyInfo info = new KeyInfo(0, activity.studyType, 0, activity.keyType, keyName);
            GlobalData.soLib.rcHandle.thinkerKeySetReq(GlobalData.currentHome.mHomeId,
                    GlobalData.editHost.mDeviceId, ActionFullType.INSERT, info, cloudKey);
        }

    }
}
