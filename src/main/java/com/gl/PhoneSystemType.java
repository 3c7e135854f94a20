/*
 * Has a single constant, so Android is the only phone system it can name.
 */
package com.gl;

public enum PhoneSystemType {
    SYS_ANDROID
}
