package com.sylarex.newthinker.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.soundcloud.android.crop.Crop;

import java.io.File;

/**
 * Taking a photo with the camera (request 1458) and cutting a photo, taken or picked, to a square
 * with the crop screen (Crop.REQUEST_CROP); the cut picture is a new file in the cache.
 */
public class PictureCropUtils {
    public static final int REQUEST_CAMERA = 1458;
    private static final String AUTHORITY = "com.sylarex.newthinker.fileprovider";

    /** Starts the camera writing to a new cache file and returns that file's uri. */
    public static Uri takePhoto(Activity activity) {
        File photo = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        return uri;
    }

    private static void crop(Activity activity, Uri source) {
        File out = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Crop.of(source, Uri.fromFile(out)).asSquare().start(activity);
    }

    public static void cropCapturedPhoto(Activity activity, Uri photo) {
        crop(activity, photo);
    }

    public static void cropTakenPhoto(Activity activity, Uri photo) {
        crop(activity, photo);
    }

    public static void cropPickedPhoto(Activity activity, Uri picked) {
        crop(activity, picked);
    }

    public static void cropPickedImage(Activity activity, Uri picked) {
        crop(activity, picked);
    }

    /** The cut picture's file path, or null when cutting failed. */
    public static String handleCropResult(Activity activity, int resultCode, Intent result) {
        if (resultCode != Activity.RESULT_OK || result == null || Crop.getOutput(result) == null) {
            return null;
        }
        return Crop.getOutput(result).getPath();
    }
}
