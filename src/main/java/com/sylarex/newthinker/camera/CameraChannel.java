package com.sylarex.newthinker.camera;

import com.tutk.IOTC.Camera;

/**
 * A LAN camera of the home: the IOTC camera client with the name, UID and login it was added
 * with, and the audio mode and Wi-Fi security last seen on its screens.
 */
public class CameraChannel extends Camera {
    public String name;
    public String uid;
    public String username;
    public String password;
    public int audioMode;
    /** Security of the Wi-Fi the camera is on, as named in AdvancedSettingActivity. */
    String encType = "";

    public CameraChannel(String name, String uid, String username, String password) {
        this.name = name;
        this.uid = uid;
        this.username = username;
        this.password = password;
    }

    public byte[] getEncTypeBytes() {
        return encType.getBytes();
    }
}
