/*
 * Holds three ints, a quick id, an order and a key, set by the constructor and returned unchanged
 * by the getters; the fields are also public and writable.
 */
package com.gl;

public final class DeviceQuickInfo {
    public int mQuickId;
    public int mOrder;
    public int mKey;

    public DeviceQuickInfo(
            int quickId,
            int order,
            int key) {
        this.mQuickId = quickId;
        this.mOrder = order;
        this.mKey = key;
    }

    public final int getQuickId() {
        return mQuickId;
    }

    public final int getOrder() {
        return mOrder;
    }

    public final int getKey() {
        return mKey;
    }
}
