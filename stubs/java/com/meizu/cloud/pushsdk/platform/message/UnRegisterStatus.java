/*
 * Stand-in for the Meizu push SDK's UnRegisterStatus, a result the Meizu push service reports; that service is
 * not rebuilt.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
