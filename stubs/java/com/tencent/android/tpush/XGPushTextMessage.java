/*
 * Stand-in for the XG push SDK's pass-through message: its custom content. The push service that
 * would send one is not rebuilt.
 */
package com.tencent.android.tpush;

public class XGPushTextMessage {
    private String customContent;

    public String getCustomContent() {
        return customContent;
    }
}
