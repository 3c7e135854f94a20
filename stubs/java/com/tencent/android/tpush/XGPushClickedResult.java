/*
 * Stand-in for the XG push SDK's clicked-notification result. The push service that would send
 * one is not rebuilt.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
