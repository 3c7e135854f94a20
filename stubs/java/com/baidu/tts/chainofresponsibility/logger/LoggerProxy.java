/*
 * Stand-in for the Baidu TTS SDK's log switch.
 */
package com.baidu.tts.chainofresponsibility.logger;

public final class LoggerProxy {
    private static boolean printable;

    private LoggerProxy() {
    }

    public static void printable(boolean enable) {
        printable = enable;
    }
}
