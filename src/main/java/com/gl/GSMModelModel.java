/*
 * GSM module modes: normal, link drop, or closed.
 */
package com.gl;

public enum GSMModelModel {
    NORMAL,
    LINK_DROP,
    CLOSE
}
