/*
 * Stand-in for the TUTK SDK's IO-control definitions: message types and the request payloads
 * (little-endian ints, strings in 32-byte NUL-padded fields) that the stand-in CameraDevice reads.
 * A reply has the request type plus one.
 */
package com.tutk.IOTC;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AVIOCTRLDEFs {
    public static final int IOTYPE_USER_IPCAM_SETSTREAMCTRL_REQ = 800;
    public static final int IOTYPE_USER_IPCAM_GETSUPPORTSTREAM_REQ = 808;
    public static final int IOTYPE_USER_IPCAM_GET_AUDIOOUTFORMAT_REQ = 810;
    public static final int IOTYPE_USER_IPCAM_DEVINFO_REQ = 816;
    public static final int IOTYPE_USER_IPCAM_PTZ_COMMAND = 4097;

    static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    static byte[] field(byte[] value) {
        byte[] b = new byte[32];
        System.arraycopy(value, 0, b, 0, Math.min(value.length, 32));
        return b;
    }

    static String text(ByteBuffer b) {
        byte[] f = new byte[32];
        b.get(f);
        return new String(f).trim();
    }

    private static byte[] channel(int channel) {
        return buffer(8).putInt(channel).array();
    }

    public static class SMsgAVIoctrlAVStream {
        public static byte[] parseContent(int channel) {
            return channel(channel);
        }
    }

    public static class SMsgAVIoctrlReceiveFirstIFrame {
        public static byte[] parseContent(int channel, int recordStream) {
            return buffer(8).putInt(channel).putInt(recordStream).array();
        }
    }

    public static class SMsgAVIoctrlSetStreamCtrlReq {
        public static byte[] parseContent(int channel, byte quality) {
            return buffer(8).putInt(channel).put(quality).array();
        }
    }

    public static class SMsgAVIoctrlGetStreamCtrlReq {
        public static byte[] parseContent(int channel) {
            return channel(channel);
        }
    }

    public static class SMsgAVIoctrlGetSupportStreamReq {
        public static byte[] parseContent() {
            return new byte[4];
        }
    }

    public static class SMsgAVIoctrlDeviceInfoReq {
        public static byte[] parseContent() {
            return new byte[4];
        }
    }

    public static class SMsgAVIoctrlGetAudioOutFormatReq {
        public static byte[] parseContent() {
            return new byte[8];
        }
    }

    public static class SMsgAVIoctrlTimeZone {
        public static byte[] parseContent() {
            return new byte[12];
        }
    }

    public static class SMsgAVIoctrlFormatExtStorageReq {
        public static byte[] parseContent(int storage) {
            return channel(storage);
        }
    }

    public static class SMsgAVIoctrlListWifiApReq {
        public static byte[] parseContent() {
            return new byte[4];
        }
    }

    public static class SMsgAVIoctrlSetPasswdReq {
        public static byte[] parseContent(String oldPassword, String newPassword) {
            return buffer(64).put(field(oldPassword.getBytes())).put(field(newPassword.getBytes())).array();
        }
    }

    public static class SMsgAVIoctrlSetWifiReq {
        public static byte[] parseContent(byte[] ssid, byte[] password, byte mode, byte enctype) {
            // Ends right after mode and enctype, 68 bytes in all, whereas the SDK's request adds
            // ten reserved bytes after them.
            return buffer(68).put(field(ssid)).put(field(password)).put(mode).put(enctype).array();
        }
    }

    /** Pan and tilt: control is the direction the app sends, 0 to stop. */
    public static class SMsgAVIoctrlPtzCmd {
        public static byte[] parseContent(byte control, byte speed, byte point, byte limit,
                byte aux, byte channel) {
            return new byte[]{control, speed, point, limit, aux, channel, 0, 0};
        }
    }

    /** Events recorded between two times (ms); event 0 asks for every type. */
    public static class SMsgAVIoctrlListEventReq {
        /**
         * Start and end go in as millisecond counts in 8-byte little-endian fields, where the
         * SDK's request carries them as STimeDay date structures.
         */
        public static byte[] parseContent(int channel, long start, long end, byte event) {
            return buffer(24).putInt(channel).putLong(start).putLong(end).put(event).array();
        }
    }

    /** One access point of a LISTWIFIAP reply: a 32-byte SSID, then mode, enctype, signal, status. */
    public static class SWifiAp {
        public static final int SIZE = 36;
        public byte[] ssid;
        public byte mode;
        public byte enctype;
        public byte signal;
        public byte status;

        public SWifiAp(byte[] data, int offset) {
            ssid = new byte[32];
            System.arraycopy(data, offset, ssid, 0, 32);
            mode = data[offset + 32];
            enctype = data[offset + 33];
            signal = data[offset + 34];
            status = data[offset + 35];
        }
    }
}
