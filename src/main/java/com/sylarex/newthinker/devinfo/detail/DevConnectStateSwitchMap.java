/*
 * Declares an empty package-private final class with no fields or methods.
 */
package com.sylarex.newthinker.devinfo.detail;

final class DevConnectStateSwitchMap {
}
