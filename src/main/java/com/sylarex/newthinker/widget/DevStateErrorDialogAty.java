/*
 * Activity that only hosts a CustomAlertDialog about a device state error, titled with the device
 * name from the Intent extras. Every finish, through the confirm button or otherwise, clears
 * GlobalData.devErrorDialogShow.
 */
package com.sylarex.newthinker.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.view.CustomAlertDialog;

public class DevStateErrorDialogAty extends Activity {


    private CustomAlertDialog.Builder customBuilder;
    private CustomAlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_aty);

        customBuilder = new CustomAlertDialog.Builder(this);
        // The extras must be present, because "devName" and "state" are read without a null check
        // on the bundle.
        Bundle bundle = getIntent().getExtras();
        String devName = bundle.getString("devName");
        int state = bundle.getInt("state");

        if (TextUtils.isEmpty(devName)) {
            devName = "未知设备";
        }

        // state 1 picks text_not_dianxin_net_tip. Any other value, including 0 when the key is
        // absent, picks text_dev_state_error_tip.
        int messageRes = state == 1 ? R.string.text_not_dianxin_net_tip : R.string.text_dev_state_error_tip;

        customBuilder.setTitle(devName).setMessage(messageRes);
        customBuilder.setPositiveButton(getResources().getString(R.string.text_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        DevStateErrorDialogAty.this.finish();
                    }
                });

        dialog = customBuilder.create(DialogType.Common);
        dialog.show();
    }

    @Override
    public void finish() {
        // Resetting the flag here rather than in the click handler covers every way the activity
        // finishes.
        GlobalData.devErrorDialogShow = false;
        super.finish();
    }
}
