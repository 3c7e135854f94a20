/*
 * Shows and edits the details of the home in GlobalData.editHome: its name, control center, the
 * user's authority and a background image. Whether the current user is admin is read in onCreate
 * and again on each "homeGetOk", and it decides which actions work and whether the bottom button
 * deletes or leaves the home. loadBackgroundBitmap starts a new thread running
 * HomeInfoBackgroundLoader, and messageDeal shows the bitmap field when message 100 arrives.
 * Rename, delete and the posted update task are handled by separate classes that get this
 * activity, and server replies come back as broadcasts that refresh the view or close it after a
 * delete.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.home.HomeDefaultBgAty;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.view.RoundAngleImageView;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.DeviceInfo;
import com.gl.HomeInfo;

public class HomeInfoActivity extends BaseActivity {
    private TextView homeNameText, authorityText, centerText;
    private Button deleteButton;
    RoundAngleImageView photoView;
    /**
     * Shown by messageDeal when message 100 arrives.
     */
    Bitmap bitmap;
    CustomAlertDialog.Builder nameDialog;
    /**
     * One-based index of the background picture, set from editHome.mImgId or from the picker's
     * zero-based extra plus one; for example, a "defualtPic" value of 2 gives imageId 3.
     */
    int imageId = 1;
    /**
     * Recomputed on "homeGetOk" before the view is redrawn.
     */
    private boolean isAdmin = false;
    private RelativeLayout familyMemberLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_info_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("homeSetOk");
        filter.addAction("homeSetFailed");
        filter.addAction("homeGetOk");
        filter.addAction("homeInfoChange");
        setBroadcastRegister(filter);
        // Must be known before initView, since showHomeInfo uses it to set texts and visibility.
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.editHome.mHomeId);
        initView();
    }

    @Override
    public void initView() {
        homeNameText = (TextView) findViewById(R.id.text_home_name);
        authorityText = (TextView) findViewById(R.id.text_authority);
        centerText = (TextView) findViewById(R.id.text_center);
        photoView = (RoundAngleImageView) findViewById(R.id.photo);
        deleteButton = (Button) findViewById(R.id.btn_del_home);
        familyMemberLayout = (RelativeLayout) findViewById(R.id.rl_family_member);
        findViewById(R.id.rl_name_manager).setOnClickListener(this);
        findViewById(R.id.rl_background_manager).setOnClickListener(this);
        findViewById(R.id.rl_room_manager).setOnClickListener(this);
        findViewById(R.id.btn_del_home).setOnClickListener(this);
        findViewById(R.id.rl_control_center).setOnClickListener(this);
        familyMemberLayout.setOnClickListener(this);
        showHomeInfo();
    }

    private void showHomeInfo() {
        homeNameText.setText(GlobalData.editHome.mName);
        // When no control center is found, centerText keeps its previous text.
        DeviceInfo deviceInfo = DeviceUtils.getControlCenter(GlobalData.editHome);
        if (deviceInfo != null) {
            centerText.setText(deviceInfo.mName);
        }
        // Only admins get a click listener on the authority row here; for other users its arrow is
        // hidden.
        if (isAdmin) {
            authorityText.setText(R.string.text_admin_account);
            deleteButton.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_authority).setOnClickListener(this);
            findViewById(R.id.text_authority_arrow).setVisibility(View.VISIBLE);
        } else {
            authorityText.setText(R.string.text_ordinary_account);
            findViewById(R.id.text_authority_arrow).setVisibility(View.GONE);
            // For non-admins the same button is relabeled to leave the home, but a click still
            // goes to the btn_del_home case and its dialog.
            deleteButton.setText(R.string.text_exit_home);
        }
        imageId = GlobalData.editHome.mImgId;
        // The task runs later on the main thread through photoView's message queue rather than
        // inside this call.
        photoView.post(new HomeInfoUpdateTask(this));
    }

    final void loadBackgroundBitmap() {
        new Thread(new HomeInfoBackgroundLoader(this)).start();
    }

    @Override
    public void messageDeal(Message msg) {
        switch (msg.what) {
            case 100:
                // The message can arrive after the user has left the screen, so a finishing
                // activity is not updated.
                if (!isFinishing()) {
                    photoView.setImageBitmap(bitmap);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_authority:
                if (isAdmin) {
                    startActivity(new Intent(context, NewAdminChooseActivity.class));
                }
                break;
            case R.id.rl_family_member:
                startActivity(new Intent(context, FamilyMemberManagerActivity.class));
                break;
            case R.id.rl_name_manager:
                if (isAdmin) {
                    nameDialog = DialogUtils.showInputDialog(context, R.string.text_input_name,
                            homeNameText.getText().toString(), new HomeInfoRenameDialogListener(this));
                } else {
                    ToastUtils.show(context, R.string.text_no_authority);
                }
                break;
            case R.id.rl_background_manager:
                if (isAdmin) {
                    Intent intent = new Intent(context, HomeDefaultBgAty.class);
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 10);
                } else {
                    ToastUtils.show(context, R.string.text_no_authority);
                }
                break;
            case R.id.rl_room_manager:
                startActivity(new Intent(context, RoomManagerActivity.class));
                break;
            case R.id.rl_control_center:
                // The control-center screen opens only if the home has at least one Thinker
                // device; otherwise a toast is shown.
                if (DeviceUtils.getThinkerDevices(GlobalData.editHome.mHomeId).size() == 0) {
                    ToastUtils.show(context, R.string.text_no_thinker_tip);
                } else {
                    startActivity(new Intent(context, HomeControlSetActivity.class));
                }
                break;
            case R.id.btn_del_home:
                DialogUtils.showAlertDialog(context, R.string.text_del_family_tip,
                        DialogType.WarningDialog, new HomeInfoDeleteDialogListener(this), null, true,
                        R.string.text_confirm, R.string.text_cancel);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10 matches the background picker started in onClick, and only result code
        // 11 from it is acted on.
        if (requestCode == 10 && resultCode == 11) {
            // If the extra is absent the default 0 is used, which gives imageId 1.
            imageId = data.getIntExtra("defualtPic", 0) + 1;
            loadBackgroundBitmap();
        }
    }

    @Override
    public void onMyReceive(Intent intent) {
        Log.e("HomeInfoActivity", "onMyReceive: " + intent.getAction() );
        switch (intent.getAction()) {
            case "homeSetOk":
                SimpleHUD.dismiss();
                ToastUtils.show(context, R.string.text_operate_success);
                // Only an "action" extra of "delete" closes the screen; other successful set
                // actions just show the toast.
                String action = intent.getStringExtra("action");
                switch (action) {
                    case "delete":
                        finish();
                        break;
                }
                break;
            case "homeSetFailed":
                SimpleHUD.dismiss();
                ToastUtils.show(context, R.string.text_operate_fail);
                break;
            case "homeGetOk":
                // Swaps editHome for the newer HomeInfo with the same id from
                // GlobalData.homeInfos; if none matches, the old object stays.
                for(HomeInfo homeInfo : GlobalData.homeInfos) {
                    if(TextUtils.equals(GlobalData.editHome.mHomeId, homeInfo.getHomeId())) {
                        GlobalData.editHome = homeInfo;
                        break;
                    }
                }
                // Admin status and the whole view are recomputed from the refreshed home.
                isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.editHome.mHomeId);
                showHomeInfo();
                break;
        }
    }

}
