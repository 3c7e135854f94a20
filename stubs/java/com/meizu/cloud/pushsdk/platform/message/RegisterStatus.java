/*
 * Stand-in for the Meizu push SDK's RegisterStatus, a result the Meizu push service reports; that service is
 * not rebuilt.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
}
