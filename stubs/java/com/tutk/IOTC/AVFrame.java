/*
 * Stand-in for the TUTK SDK's AV frame: one received frame and the helpers that read the 24-byte
 * frame-info header the stand-in device writes (codec id as a little-endian short at 0, flags at 2
 * with bit 0 for an I-frame, online count at 4, timestamp in ms as a little-endian int at 8).
 */
package com.tutk.IOTC;

public class AVFrame {
    private static final int[] SAMPLE_RATES = {8000, 11025, 12000, 16000, 22050, 24000, 32000, 44100, 48000};

    public byte[] frmData;
    private final byte[] frmInfo;

    AVFrame(byte[] frmInfo, byte[] frmData) {
        this.frmInfo = frmInfo;
        this.frmData = frmData;
    }

    public static short parseCodecId(byte[] info) {
        return (short) ((info[0] & 0xff) | (info[1] & 0xff) << 8);
    }

    public static boolean parseIfIFrame(byte[] info) {
        return (info[2] & 1) == 1;
    }

    public static byte parseOnlineNum(byte[] info) {
        return info[4];
    }

    /** Audio flags: bit 0 stereo, bit 1 16-bit samples, bits 2-5 index of the sample rate. */
    public static int getSamplerate(byte flags) {
        int i = (flags >> 2) & 0xf;
        return i < SAMPLE_RATES.length ? SAMPLE_RATES[i] : SAMPLE_RATES[0];
    }

    public short getCodecId() {
        return parseCodecId(frmInfo);
    }

    public byte getFlags() {
        return frmInfo[2];
    }

    public boolean isIFrame() {
        return parseIfIFrame(frmInfo);
    }

    public long getTimeStamp() {
        return (frmInfo[8] & 0xffL) | (frmInfo[9] & 0xffL) << 8 | (frmInfo[10] & 0xffL) << 16 | (frmInfo[11] & 0xffL) << 24;
    }

    public int getFrmSize() {
        return frmData == null ? 0 : frmData.length;
    }
}
