/*
 * Stand-in for the TUTK SDK's DataListener, which the channel state only holds as a field type.
 */
package com.tutk.IOTC;

public interface DataListener {
}
