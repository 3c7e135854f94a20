/*
 * Stand-in for the EZ demo's channel picker: lists a device's camera channels and reports the
 * tapped one.
 */
package com.videogo.ui.cameralist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * Lists the set device's channel names under its name; a tap passes the device and the zero-based
 * index to the set listener.
 */
public class SelectCameraDialog extends DialogFragment {
    private EZDeviceInfo device;
    private CameraItemClick listener;

    public interface CameraItemClick {
        void onCameraItemClick(EZDeviceInfo device, int position);
    }

    public void setEZDeviceInfo(EZDeviceInfo device) {
        this.device = device;
    }

    public void setCameraItemClick(CameraItemClick listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[device.getCameraNum()];
        for (int i = 0; i < names.length; i++) {
            names[i] = device.getCameraInfoList().get(i).getCameraName();
        }
        return new AlertDialog.Builder(getActivity()).setTitle(device.getDeviceName())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCameraItemClick(device, which);
                    }
                }).create();
    }
}
