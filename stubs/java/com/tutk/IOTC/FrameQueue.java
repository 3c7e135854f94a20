/*
 * Stand-in for the TUTK SDK's frame queue: a synchronized FIFO of received frames.
 */
package com.tutk.IOTC;

import java.util.LinkedList;

public class FrameQueue {
    private final LinkedList<AVFrame> frames = new LinkedList<>();

    public synchronized int getCount() {
        return frames.size();
    }

    public synchronized AVFrame peek() {
        return frames.peek();
    }

    public synchronized AVFrame removeHead() {
        return frames.poll();
    }

    public synchronized void removeAll() {
        frames.clear();
    }
}
