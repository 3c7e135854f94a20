/*
 * Lets the user replace a rounded-corner background image. The default drawable loads on start,
 * and a tap on the change row offers a three-option dialog whose choices go to
 * FamilyBackgroundItemClickListener. Camera, album and crop results come back through
 * onActivityResult, which hands a captured or picked image to PictureCropUtils for cropping and
 * then shows the cropped file. Two fields carry state between these callbacks: photoUri holds the
 * camera target from pickPhotoWithPermission until the capture result arrives, and cropPicPath
 * holds the last crop so its file can be deleted before a new one replaces it.
 */
package com.sylarex.newthinker.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.PictureCropUtils;
import com.sylarex.newthinker.utils.RoundCornersTransformation;
import com.sylarex.newthinker.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FamilyBackgroundActivity extends BaseActivity {

    private final String tag = "FamilyBackgroundAty";
    private ImageView backgroundView;
    private List<String> chooseOptions;
    /**
     * Built once in initView and shared by both Glide loads, so the default image and the cropped
     * image get the same corner treatment.
     */
    private RoundCornersTransformation cornersTransform;
    /**
     * Set only when a capture is started through PictureCropUtils.takePhoto; while it is null, a
     * camera result is ignored.
     */
    private Uri photoUri;
    /**
     * Path of the most recent cropped image, kept so the next crop result can delete the old file
     * first.
     */
    private String cropPicPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_background_layout);
        initView();
    }

    @Override
    public void initView() {
        backgroundView = (ImageView) findViewById(R.id.family_bg);
        // Must be created before loadBackground runs, because the Glide request there applies it.
        cornersTransform = new RoundCornersTransformation(context, RoundCornersTransformation.CornerType.ALL);
        loadBackground();
        findViewById(R.id.rl_change_bg).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    final void loadBackground() {
        // Skips Glide's disk cache for this resource load, so the drawable is decoded again rather
        // than read back from a disk-cached copy.
        Glide.with(this).load("android.resource://com.sylarex.newthinker/drawable/defaul_backbround")
                .diskCacheStrategy(DiskCacheStrategy.NONE).bitmapTransform(cornersTransform).into(backgroundView);
    }

    @Override
    public void onMyReceive(Intent intent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_change_bg:
                // The option list is built on the first tap only and reused for later taps.
                if (chooseOptions == null) {
                    chooseOptions = new ArrayList<>();
                    chooseOptions.add(getResources().getString(R.string.text_default_photo));
                    chooseOptions.add(getResources().getString(R.string.text_choose_from_album));
                    chooseOptions.add(getResources().getString(R.string.text_take_photo));
                }
                DialogUtils.showItemDialog(context, chooseOptions,
                        new FamilyBackgroundItemClickListener(this));
                break;
        }
    }

    /**
     * On API 23 and above the storage permission must be granted at runtime before the capture
     * starts. If the system says a rationale should be shown, only a toast appears and no request
     * is made, so nothing starts on that tap. Below 23 the capture starts at once.
     */
    public final void pickPhotoWithPermission() {
        String perms = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, perms) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(context, perms)) {
                    ToastUtils.show(context, "请允许应用获取文件读取权限");
                } else {
                    // Request code 1 is the one onRequestPermissionsResult checks before starting
                    // the capture there.
                    requestPermissions(new String[]{perms}, 1);
                }
            } else {
                photoUri = PictureCropUtils.takePhoto(context);
            }
        } else {
            photoUri = PictureCropUtils.takePhoto(context);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults is checked, matching the single permission
        // requested in pickPhotoWithPermission.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            photoUri = PictureCropUtils.takePhoto(context);
        } else {
            ToastUtils.show(this, "需要存储权限");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results do nothing, so photoUri and cropPicPath keep their earlier
        // values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1458:
                    // photo taken by the camera
                    if (photoUri != null) {
                        PictureCropUtils.cropCapturedPhoto(context, photoUri);
                    }
                    break;
                case 9162:
                    // picture picked from the album
                    Log.e("FamilyBackground", "path:" + intent.getData().getPath());
                    PictureCropUtils.cropPickedPhoto(context, intent.getData());
                    break;
                case 6709:
                    // cropped picture
                    Log.e("FamilyBackground", "REQUEST_CROP:");
                    // Deleting the previous crop before storing the new path keeps repeated crops
                    // from leaving older crop files behind.
                    if (cropPicPath != null) {
                        File file = new File(cropPicPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    // The new path is loaded as a file URI with the shared corner transform;
                    // unlike loadBackground, this load keeps Glide's default disk cache setting.
                    cropPicPath = PictureCropUtils.handleCropResult(context, resultCode, intent);
                    Glide.with(this).load("file://" + cropPicPath).bitmapTransform(cornersTransform).into(backgroundView);
                    break;
            }
        }
    }
}
