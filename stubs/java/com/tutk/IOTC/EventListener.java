/*
 * Stand-in for the TUTK SDK's EventListener, which the channel state only holds as a field type.
 */
package com.tutk.IOTC;

public interface EventListener {
}
