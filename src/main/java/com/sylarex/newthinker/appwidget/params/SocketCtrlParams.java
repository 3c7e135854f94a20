/*
 * Gives CtrlParam a socket's data: which and onoff, two ints that Gson writes under data.
 */
package com.sylarex.newthinker.appwidget.params;

/**
 * ctrlDeviceRequest of a socket.
 */
public class SocketCtrlParams extends CtrlParam<SocketCtrlParams.DataCatetory> {
    public static class DataCatetory {
        public int which;
        public int onoff;
    }
}
