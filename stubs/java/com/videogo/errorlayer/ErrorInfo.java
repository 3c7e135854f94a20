/*
 * Stand-in for the EZ SDK's play error, sent with a failed-play message: 400035 no verify code,
 * 400036 wrong verify code, 400901 device offline.
 */
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;

    public ErrorInfo(int errorCode) {
        this.errorCode = errorCode;
    }
}
