/*
 * Stand-in for the TUTK SDK's Camera client. A session (connect) reaches a stand-in CameraDevice
 * by UID; a channel (start) opens once the device's password is given. Session and channel results
 * go to the registered listeners with the codes the app reads (1 connecting, 2 connected,
 * 3 disconnected, 4 unknown device, 5 wrong password, 6 timed out); IO-control requests go to the
 * device and its replies come back through receiveIOCtrlData. startShow runs the SDK's own
 * VideoReceiveThread on the channel, which turns the device's blank frames into bitmaps.
 */
package com.tutk.IOTC;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Camera {
    public static int view_Width;
    public static int view_Height;
    public static int nFlow_total_FPS_count;
    public static int nFlow_total_FPS_count_noClear;
    static short nCodecId_temp;
    private static final List<Camera> OPEN = new CopyOnWriteArrayList<>();
    private static int nextSession;

    volatile int sessionId = -1;
    final Object connectionLock = new Object();
    final Object decoderLock = new Object();
    final List<IRegisterIOTCListener> iotcListeners = new CopyOnWriteArrayList<>();
    int receivedVideoFrames;
    int decodedVideoFrames;
    int decodedFrameCount;
    int receivedFrameCount;
    int codec_ID_for_recording;
    boolean pendingFirstDecode;
    /** The stand-in never records video, so this stays false. */
    boolean isRecording;
    long lastRecordTime = -1;
    volatile boolean snapshotRequested;
    private String snapshotPath;
    Bitmap snapshotBitmap;
    CameraListener snapshotListener;
    public boolean mEnableDither;
    boolean skipAudioTrackInit;
    AudioTrack audioTrack;
    boolean speaking;
    private final List<ChannelState> channels = new CopyOnWriteArrayList<>();
    private CameraDevice device;

    /**
     * Does nothing in this stub; the SDK's init sets up its IOTC and AV modules before any
     * connection.
     */
    public static void init() {
    }

    public static st_LanSearchInfo[] SearchLAN() {
        return CameraDevice.searchLan();
    }

    static void closeAll() {
        for (Camera camera : OPEN) {
            camera.disconnect();
        }
    }

    static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int sample = 1;
        if (options.outWidth > 0 && maxNumOfPixels > 0) {
            while ((long) (options.outWidth / sample) * (options.outHeight / sample) > maxNumOfPixels) {
                sample *= 2;
            }
        }
        return sample;
    }

    private void reportSession(int code) {
        for (IRegisterIOTCListener l : iotcListeners) {
            l.receiveSessionInfo(this, code);
        }
    }

    private void reportChannel(int channel, int code) {
        for (IRegisterIOTCListener l : iotcListeners) {
            l.receiveChannelInfo(this, channel, code);
        }
    }

    private ChannelState channel(int index, boolean create) {
        for (ChannelState cs : channels) {
            if (cs.getChannelIndex() == index) {
                return cs;
            }
        }
        if (!create) {
            return null;
        }
        ChannelState cs = new ChannelState(this, index, device == null ? "" : device.uid, "");
        channels.add(cs);
        return cs;
    }

    /**
     * Reports 1 and then the outcome on the caller's thread before returning, whereas the SDK
     * connects on a thread of its own and reports from there.
     */
    public void connect(String uid) {
        reportSession(1);
        CameraDevice found = CameraDevice.find(uid);
        if (found == null) {
            reportSession(4);
        } else if (!found.isOnNetwork()) {
            reportSession(6);
        } else {
            synchronized (connectionLock) {
                device = found;
                found.sessions++;
                sessionId = nextSession++;
                OPEN.add(this);
            }
            reportSession(2);
        }
    }

    public void disconnect() {
        for (ChannelState cs : channels) {
            stop(cs.getChannelIndex());
        }
        synchronized (connectionLock) {
            if (device != null) {
                device.sessions--;
            }
            device = null;
            sessionId = -1;
            OPEN.remove(this);
        }
        reportSession(3);
    }

    /**
     * The password check and its result code happen at once on the caller's thread; the SDK starts
     * the channel on a background thread.
     */
    public void start(int channel, String account, String password) {
        if (sessionId < 0) {
            return;
        }
        ChannelState cs = channel(channel, true);
        if (!device.password.equals(password)) {
            reportChannel(channel, 5);
            return;
        }
        cs.setStatus(AVAPIs.open(device));
        reportChannel(channel, 2);
    }

    public void stop(int channel) {
        ChannelState cs = channel(channel, false);
        if (cs != null) {
            stopShow(channel);
            stopListening(channel);
            AVAPIs.close(cs.getStatus());
            cs.setStatus(-1);
            channels.remove(cs);
        }
    }

    public boolean isSessionConnected() {
        return sessionId >= 0;
    }

    public boolean isChannelConnected(int channel) {
        ChannelState cs = channel(channel, false);
        return sessionId >= 0 && cs != null && cs.getStatus() >= 0;
    }

    public boolean registerIOTCListener(IRegisterIOTCListener listener) {
        return !iotcListeners.contains(listener) && iotcListeners.add(listener);
    }

    public boolean unregisterIOTCListener(IRegisterIOTCListener listener) {
        return iotcListeners.remove(listener);
    }

    public void SetCameraListener(CameraListener listener) {
        snapshotListener = listener;
    }

    /**
     * Here the device's reply reaches receiveIOCtrlData before sendIOCtrl returns; in the SDK a
     * sending thread drains the queue and replies arrive later.
     */
    public void sendIOCtrl(int channel, int type, byte[] data) {
        ChannelState cs = channel(channel, false);
        if (cs != null && cs.getStatus() >= 0) {
            cs.ioCtrlQueue.enqueue(cs.getStatus(), type, data);
        }
    }

    /**
     * The three flags are ignored here; in the SDK they steer buffer clearing, decoding and frame
     * dropping.
     */
    public void startShow(int channel, boolean noClearBuf, boolean softwareDecode, boolean dropFrames) {
        ChannelState cs = channel(channel, true);
        if (cs.streamHandler == null) {
            cs.streamHandler = new VideoReceiveThread(this, cs);
            cs.streamHandler.start();
        }
    }

    public void stopShow(int channel) {
        ChannelState cs = channel(channel, false);
        if (cs != null && cs.streamHandler != null) {
            cs.streamHandler.requestStop();
            cs.streamHandler = null;
        }
    }

    public void startListening(int channel, boolean record) {
        ChannelState cs = channel(channel, false);
        if (cs != null && cs.errorHandler == null) {
            cs.errorHandler = new AudioDecodeThread(this, cs);
            cs.errorHandler.start();
        }
    }

    public void stopListening(int channel) {
        ChannelState cs = channel(channel, false);
        if (cs != null && cs.errorHandler != null) {
            cs.errorHandler.stopThread();
            cs.errorHandler = null;
        }
    }

    /**
     * Only sets a flag; the SDK's version also starts sending microphone audio to the camera.
     */
    public void startSpeaking(int channel) {
        speaking = isChannelConnected(channel);
    }

    public void stopSpeaking(int channel) {
        speaking = false;
    }

    public void setSnapshot(Context context, String path) {
        snapshotPath = path;
        snapshotRequested = true;
    }

    /** Writes the frame to the requested snapshot file; true once it is saved. */
    boolean saveSnapshot(Bitmap bitmap) {
        String path = snapshotPath;
        if (path == null || bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
        finishSnapshot();
        return snapshotListener != null;
    }

    void finishSnapshot() {
        snapshotRequested = false;
        snapshotPath = null;
    }

    void handleRecordingIFrame() {
    }

    void recordVideoFrame(byte[] data, int offset, int length, int durationMs) {
    }

    boolean initAudioTrack(int sampleRate, int stereo, int sixteenBit, int codec) {
        int channel = stereo == 1 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int format = sixteenBit == 1 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
        int size = AudioTrack.getMinBufferSize(sampleRate, channel, format);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channel, format, size, AudioTrack.MODE_STREAM);
        audioTrack.play();
        return true;
    }

    void deinitAudioTrack(int codec) {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }

    /** IO-control requests of one camera, handed to its device; a reply goes to the listeners. */
    public class IOCtrlQueue {
        public void enqueue(int avIndex, int type, byte[] data) {
            CameraDevice target = AVAPIs.device(avIndex);
            byte[] reply = target == null ? null : target.ioctrl(type, data);
            if (reply == null) {
                return;
            }
            for (ChannelState cs : channels) {
                if (cs.getStatus() == avIndex) {
                    for (IRegisterIOTCListener l : iotcListeners) {
                        l.receiveIOCtrlData(Camera.this, cs.getChannelIndex(), type + 1, reply);
                    }
                }
            }
        }
    }
}
