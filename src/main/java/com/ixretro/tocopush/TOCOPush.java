package com.ixretro.tocopush;

/**
 * The app's registration with the doorbell push service: the DPS server, port and key; for each
 * server family (TOSEE, TOUSA) the NDT init string, its AES key, the string cipher key and the
 * query servers; the app name and the NDT send mode.
 */
public final class TOCOPush {

    private TOCOPush() {
    }

    public static String getDEES() {
        return "TOSEE-DPS";
    }

    public static int getDP() {
        return 32100;
    }

    public static String getDEEK() {
        return "Sylarex-DPS";
    }

    public static String getIEES() {
        return "TOSEE-NDT";
    }

    public static String getAEE128K() {
        return "Sylarex-TOSEE-128";
    }

    public static String getGEEEDK() {
        return "Sylarex-TOSEE";
    }

    public static String[] getQEED() {
        return new String[]{"TOSEE-QUERY-000001"};
    }

    public static String getISAS() {
        return "TOUSA-NDT";
    }

    public static String getASA128K() {
        return "Sylarex-TOUSA-128";
    }

    public static String getGSAEDK() {
        return "Sylarex-TOUSA";
    }

    public static String[] getQSAD() {
        return new String[]{"TOUSA-QUERY-000001"};
    }

    public static String getADN() {
        return "Sylarex";
    }

    public static int getMD() {
        return 0;
    }
}
