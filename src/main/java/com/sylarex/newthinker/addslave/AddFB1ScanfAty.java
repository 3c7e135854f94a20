/*
 * Generic scan screen for several kinds of wired device: initView reads the devType extra as an
 * AddDevType ordinal and swaps in the guide text, toolbar title and guide image for that kind. The
 * scan itself is the same for every type. A tap on fb1_scanf_btn sends a scan request for
 * GlobalData's current home, selected gateway and current room with last argument 0, shows a
 * loading dialog and schedules a 6000 ms timeout on the inherited handler. onMyReceive cancels
 * that timeout and closes the dialog for any of the four registered actions, then finishes on
 * success or shows a toast for the other outcomes.
 */
package com.sylarex.newthinker.addslave;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.CustomDialog;

public class AddFB1ScanfAty extends BaseActivity {
    
    /**
     * Loading dialog built on the first tap and reused; it is null until then, which is why
     * onMyReceive checks it before dismissing.
     */
    Dialog loadingDialog;
    Runnable timeoutTask = new AddFB1DismissTask(this);
    private CommonToolbar toolbar;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_fb1_scanf);
        
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("thinkerSubSetOk");
        intentFilter.addAction("thinkerSubSetFull");
        intentFilter.addAction("thinkerSubSetRepeat");
        intentFilter.addAction("homeMemberSetFailed");
        setBroadcastRegister(intentFilter);
        initView();
    }
    
    @Override
    public void initView() {
        toolbar = findViewById(R.id.title);
        // The extra is an index into AddDevType.values(), so the sender must pass the constant's
        // ordinal. Without the extra, 1 is used, and a value outside 0 to values().length - 1
        // throws ArrayIndexOutOfBoundsException.
        AddDevType addDevType = AddDevType.values()[getIntent().getIntExtra("devType", 1)];
        TextView textView = findViewById(R.id.textView1);

        // Types without a case here keep whatever text, title and image the layout defines; the
        // scan request below does not depend on the type.
        switch (addDevType) {
            case ACPanel:
                textView.setText(getResources().getString(R.string.text_add_ac_panel_guide));
                toolbar.setMainTitle(getResources().getString(R.string.text_slave_acpanel));
                ((ImageView) findViewById(R.id.imageView1)).setImageResource( R.drawable.add_feekback_acpanel_guide);
                break;
            case FbCurtain:
                textView.setText(getResources().getString(R.string.text_add_curtian_guide));
                toolbar.setMainTitle(getResources().getString(R.string.text_slave_curtain));
                ((ImageView) findViewById(R.id.imageView1)).setImageResource( R.drawable.add_feekback_curtain_guide);
                break;
            case FbSocket:
                textView.setText(getResources().getString(R.string.feedback_socket_tip));
                toolbar.setMainTitle(getResources().getString(R.string.text_feedback_socket));
                ((ImageView) findViewById(R.id.imageView1)).setImageResource( R.drawable.socket_add_guide);
                break;
            case RegulateSwitch:
                textView.setText(getResources().getString(R.string.text_light_switch_tip));
                toolbar.setMainTitle(getResources().getString(R.string.text_feedback_socket));
                ((ImageView) findViewById(R.id.imageView1)).setImageResource( R.drawable.kaiguanfacility_add_pic);
                break;
            case Switch:
                textView.setText(getResources().getString(R.string.fb1_scanf_warm_prompt));
                toolbar.setMainTitle(getResources().getString(R.string.text_add_fb1));
                ((ImageView) findViewById(R.id.imageView1)).setImageResource( R.drawable.add_img_fb1);
                break;
            case IOModel:
                textView.setText(getResources().getString(R.string.text_add_io_guide));
                toolbar.setMainTitle(getResources().getString(R.string.text_add_IO));
                ((ImageView) findViewById(R.id.imageView1)).setImageResource( R.drawable.addiotips_m);
                break;
            default:
                break;
        }
        
        findViewById(R.id.fb1_scanf_btn).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb1_scanf_btn:
                if(loadingDialog == null){
                    loadingDialog = CustomDialog.createLoadingDialog(context,
                            getString(R.string.text_scanf_device), true, false, true);
                    loadingDialog.setOnCancelListener(new AddFB1CancelListener(AddFB1ScanfAty.this));
                }
                // The request reads home, gateway and room straight from GlobalData, so those must
                // be set before this screen is opened; a null there fails on tap, not at creation.
                GlobalData.soLib.slaveHandle.thinkerScanSlaveReq(GlobalData.currentHome.mHomeId,
                        GlobalData.addSlaveHost.mDeviceId,
                        GlobalData.currentRoom.mRoomId,
                        (byte) 0);
                loadingDialog.show();
                // Repeated taps post the same Runnable again; one removeCallbacks call in
                // onMyReceive clears all of them.
                handler.postDelayed(timeoutTask, 6000);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onMyReceive(Intent intent) {
        handler.removeCallbacks(timeoutTask);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        
        // Only thinkerSubSetOk closes the screen; the other outcomes leave it open with the dialog
        // gone so the user can tap scan again.
        switch (intent.getAction()) {
            case "thinkerSubSetOk":
                finish();
                break;
            case "thinkerSubSetRepeat":
                ToastUtils.show(context, R.string.text_device_repeat);
                break;
            case "homeMemberSetFailed":
                ToastUtils.show(context, R.string.text_add_fail);
                break;
            case "thinkerSubSetFull":
                ToastUtils.show(context, R.string.text_device_full);
                break;
            default:
        }
    }
}
