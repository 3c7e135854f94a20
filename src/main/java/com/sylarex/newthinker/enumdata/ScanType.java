package com.sylarex.newthinker.enumdata;

/**
 * What a scanned QR code is for: a TUTK camera, a home invitation or an EZ camera.
 */
public enum ScanType {
    TUTK,
    INVITE,
    EZ_CAMERA
}
