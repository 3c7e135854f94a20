/*
 * Parses one Wi-Fi scan entry from JSON into its SSID, signal percent and a readable encryption
 * label. The label is built from the WEP and WPA flags plus the SU suffix.
 */
package com.sylarex.newthinker.been;

import org.json.JSONException;
import org.json.JSONObject;

/*********************************************************
 * Description  存储 Wi-Fi 信息 描述类
 *
 * */

public class WifiElement {

    public String ssid;
    public String encrypt;
    public int percent;

    public void setData(String jsonStr) {
        JSONObject json = null;
        try {
            // Keys S, P, WEP, WPA and SU are all required. A missing key or bad JSON throws
            // JSONException, which is logged; fields set before the failure keep their new values.
            json = new JSONObject(jsonStr);
            ssid = json.getString("S");
            this.percent = json.getInt("P");
            int isWEP = json.getInt("WEP");
            int isWPA = json.getInt("WPA");
            String SU = json.getString("SU");
            // WEP=1 selects WEP whatever WPA holds. A WEP value other than 0 or 1 leaves encrypt
            // unchanged.
            if (isWEP == 1) {
                if (SU == null || SU.equals("")) {
                    encrypt = "WEP";
                } else {
                    encrypt = "WEP - " + SU;
                }
            } else if (isWEP == 0) {
                // Example: WEP=0, WPA=2, SU="AES" gives "WPA2 - AES". Any WPA value other than 3
                // or 2 falls through to plain WPA.
                if (isWPA == 3) {
                    if (SU == null || SU.equals("")) {
                        encrypt = "mixed WPA/WPA2";
                    } else {
                        encrypt = "mixed WPA/WPA2 - " + SU;
                    }
                } else if (isWPA == 2) {
                    if (SU == null || SU.equals("")) {
                        encrypt = "WPA2";
                    } else {
                        encrypt = "WPA2 - " + SU;
                    }
                } else {
                    if (SU == null || SU.equals("")) {
                        encrypt = "WPA";
                    } else {
                        encrypt = "WPA - " + SU;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
