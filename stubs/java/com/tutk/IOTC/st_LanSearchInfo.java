/*
 * Stand-in for the TUTK SDK's LAN search result: the UID and IP address of one camera, as bytes.
 */
package com.tutk.IOTC;

public class st_LanSearchInfo {
    public byte[] UID;
    public byte[] IP;

    st_LanSearchInfo(String uid, String ip) {
        UID = uid.getBytes();
        IP = ip.getBytes();
    }
}
