/*
 * Stand-in for the TUTK SDK's snapshot listener: told when a requested snapshot has been saved.
 */
package com.tutk.IOTC;

public interface CameraListener {

    void OnSnapshotComplete();
}
