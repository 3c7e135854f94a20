/*
 * Stand-in for the EZ demo's helpers: a device's camera channel by index, and writing a captured
 * picture as a JPEG file.
 */
package com.videogo.ui.util;

import android.graphics.Bitmap;

import com.videogo.exception.InnerException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class EZUtils {
    public static EZCameraInfo getCameraInfoFromDevice(EZDeviceInfo device, int index) {
        List<EZCameraInfo> cameras = device == null ? null : device.getCameraInfoList();
        return cameras == null || index < 0 || index >= cameras.size() ? null : cameras.get(index);
    }

    public static void saveCapturePictrue(String path, Bitmap bitmap) throws InnerException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new InnerException(e.getMessage());
        }
    }
}
