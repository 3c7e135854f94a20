/*
 * Account screen that shows the current user name and a device identity line, and sends item taps
 * to the nickname, password and language screens or to logout. It also carries the avatar photo
 * flow across several callbacks. A granted permission result with code 1 takes a photo into
 * photoUri, and the camera or gallery result is passed to cropping. The crop result replaces
 * cropPath, and that path is loaded into the avatar.
 */
package com.sylarex.newthinker.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.devinfo.LanguageSetAty;
import com.sylarex.newthinker.loginandregister.ForgetPWDAty;
import com.sylarex.newthinker.utils.DeviceUuidFactory;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.utils.PictureCropUtils;
import com.sylarex.newthinker.utils.SharePrefUtil;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CircleImageView;
import com.gl.CurrentUserInfo;

import java.io.File;

public class AccountInfoActivity extends BaseActivity {
    private RelativeLayout nickNameItem;
    private RelativeLayout passwordItem;
    private LinearLayout languageItem;
    private CircleImageView avatarView;
    private TextView nickNameText;
    private TextView identifyText;
    private CurrentUserInfo userInfo;
    /**
     * Set when a photo is taken after permission is granted. It is read when the camera result
     * returns, and cropping is skipped if it is still null.
     */
    private Uri photoUri;
    /**
     * Path of the last cropped avatar, kept so the previous crop file can be deleted when a new
     * one arrives.
     */
    private String cropPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        initView();
    }

    @Override
    public void initView() {
        nickNameItem = this.findViewById(R.id.nick_name_item);
        passwordItem = this.findViewById(R.id.password_modify_item);
        languageItem = this.findViewById(R.id.language_item);
        avatarView = this.findViewById(R.id.user_img);
        nickNameText = this.findViewById(R.id.nick_name_tv);
        identifyText = this.findViewById(R.id.text_identify);

        nickNameItem.setOnClickListener(this);
        passwordItem.setOnClickListener(this);
        findViewById(R.id.logout_item).setOnClickListener(this);
        languageItem.setOnClickListener(this);

        userInfo = GlobalData.soLib.api.getCurUserInfo();
        // userInfo may be null, and in that case the nickname view keeps its layout text.
        if (userInfo != null) {
            String name = userInfo.getUserName();
            nickNameText.setText(name);
        }
        String ip = SharePrefUtil.getString(context, "IP", "203.0.113.10");
        // The IP is split on literal dots, since the regex escapes '.', and only the last two
        // parts are shown. A stored value with fewer than four parts makes sub[2] or sub[3] throw
        // ArrayIndexOutOfBoundsException.
        String[] sub = ip.split("\\.");
        int port = SharePrefUtil.getInt(context, "NewserverPort", 8608);
        String thirdOctet = sub[2];
        String fourthOctet = sub[3];
        // The factory is built with the context before getUuid is called statically, and the
        // instance itself is discarded.
        new DeviceUuidFactory(context);
        String uuid = DeviceUuidFactory.getUuid();
        new DeviceUuidFactory(context);
        Log.e("AccountInfoActivity", " UUID:" + DeviceUuidFactory.getUuid());
        // For an IP a.b.10.20 and port 8608, the first line reads "xxx.xxx.10.20 8608", with the
        // uuid on the second line.
        this.identifyText.setText("xxx.xxx." + thirdOctet + "." + fourthOctet + " " + port + "\n" + uuid);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.nick_name_item:
                intent = new Intent(AccountInfoActivity.this.context, NickNameModifyActivity.class);
                // Passes the nickname text currently shown under the NICK_NAME extra.
                intent.putExtra("NICK_NAME", this.nickNameText.getText());
                this.startActivity(intent);
                break;
            case R.id.password_modify_item:
                this.startActivity(new Intent(AccountInfoActivity.this.context, ForgetPWDAty.class));
                break;
            case R.id.logout_item:
                GatherUtil.onLoginState(AccountInfoActivity.this.context, true, true);
                break;
            case R.id.language_item:
                intent = new Intent(AccountInfoActivity.this.context, LanguageSetAty.class);
                this.startActivity(intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 with the first permission granted starts the camera. Any other request
        // code, or a denial, shows the permission tip toast.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            photoUri = PictureCropUtils.takePhoto(this.context);
        } else {
            ToastUtils.show(this, R.string.text_set_permissiom_tip);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. A cancelled camera, pick or crop leaves photoUri and
        // cropPath as they were.
        if (resultCode == Activity.RESULT_OK) {
            // photo taken with the camera
            if (requestCode == 1458) {
                if (photoUri != null) {
                    PictureCropUtils.cropTakenPhoto(context, photoUri);
                }
            } else if (requestCode == 9162) {
                Log.e("AccountInfoActivity", "REQUEST_PICK");
                // The picked image's URI from data is handed straight to cropping, so this branch
                // needs a non-null data intent.
                PictureCropUtils.cropPickedImage(context, data.getData());
            } else if (requestCode == 6709) {
                Log.e("AccountInfoActivity", "REQUEST_CROP");
                // Deletes the previous crop file before storing the new path, so this screen keeps
                // only the latest cropped avatar on disk.
                if(cropPath != null) {
                    File tFile = new File(cropPath);
                    if (tFile.exists()) {
                        tFile.delete();
                    }
                }
                cropPath = PictureCropUtils.handleCropResult(context, resultCode, data);
                Glide.with(context).load("file://"+ cropPath).into(this.avatarView);
            }
        }
    }
}
