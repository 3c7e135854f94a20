/*
 * Pairs an id with an order value; lists of these are what MacroHandle.macroOrderReq sends.
 */
package com.gl;

public final class OrderInfo {
    
    public OrderInfo(
            int id,
            int order)
    {
        this.mId = id;
        this.mOrder = order;
    }

    public final int getId() {
        return mId;
    }

    public final int getOrder() {
        return mOrder;
    }

    public int mId;

    public int mOrder;
}
