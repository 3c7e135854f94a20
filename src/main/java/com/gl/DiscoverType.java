/*
 * Discovery outcomes: your home, another home, old device states around updating, or a new device.
 */
package com.gl;

public enum DiscoverType {
    MY_HOME,
    OTHER_HOME,
    OLD_NEED_UPDATE,
    OLD_IN_UPDATE,
    OLD_NEED_NETWORK_TO_UPDATE,
    NEW_DEVICE
}
