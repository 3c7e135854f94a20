/*
 * Stand-in for the Baidu location SDK's listener: told each location the client finds.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
