/*
 * Holds one channel's state: its index, status, flags, audio codec, device uid and access key,
 * plus stream info and the queues, listeners and thread references the decode threads use. The
 * constructor creates the IOCtrlQueue as an inner object of the given camera, along with new video
 * and audio FrameQueues that VideoDecodeThread and AudioDecodeThread read from. Status, flags and
 * audio codec are read and written through synchronized accessors.
 */
package com.tutk.IOTC;

import android.graphics.Bitmap;

final class ChannelState {

	final Camera camera;
	
	volatile int channelIndex;
	
	volatile int status;
	
	private long flags;
	/**
	 * Stays 0 until setFlags or setAudioCodec is called; the constructor does not set it.
	 */
	private int audioCodec;
	
	private String deviceUid;
	private String accessKey;
	
	/**************** AV stream info ***********************/
	public int videoWidth = 0;
	public int videoHeight = 0;
	public int frameCount = 0;
	public int lastFrameType = 0;
	public Bitmap lastBitmap = null;
	public int mode = 0;
	public int decoderIndex = -1;
	public int decoderStatus = -1;
	public Camera.IOCtrlQueue ioCtrlQueue = null;
	public FrameQueue VideoFrameQueue = null;
	public FrameQueue audioFrameQueue = null;
	public IOCtrlListener ioCtrlHandler = null;
	public SessionListener sessionHandler = null;
	public DataListener dataHandler = null;
	public EventListener eventHandler = null;

	/**
	 * streamHandler, timerHandler and errorHandler hold this channel's VideoReceiveThread,
	 * VideoDecodeThread and AudioDecodeThread.
	 */
	public VideoReceiveThread streamHandler = null;
	public LogListener logHandler = null;
	public VideoDecodeThread timerHandler = null;
	public AudioDecodeThread errorHandler = null;

	public ChannelState(Camera camera, int channelIndex, String deviceUid, String accessKey) 
	{
		super();
		this.camera  = camera;
		this.channelIndex = -1;
		this.status = -1;	
		this.flags = -1;
		this.mode = 0;
		this.decoderIndex = -1;
		this.decoderStatus = -1;
		this.ioCtrlHandler = null;
		this.sessionHandler = null;
		this.dataHandler = null;
		this.eventHandler = null;

		this.streamHandler = null;
		this.logHandler = null;
		this.timerHandler = null;
		this.errorHandler = null;		
		
		this.channelIndex = channelIndex;		
		
		this.deviceUid = deviceUid;		
		this.accessKey = accessKey;
		
		this.flags = -1;
		
		this.videoWidth = 0;
		this.videoHeight = 0;
		this.lastFrameType  = 0;
		this.frameCount = 0;
		this.lastBitmap  = null;		
		
		// Built as an inner object of the camera, so it is tied to that Camera instance.
		this.ioCtrlQueue = this.camera.new IOCtrlQueue();
		this.VideoFrameQueue = new FrameQueue();
		this.audioFrameQueue = new FrameQueue();
		
	}
	
	public synchronized final void setFlags(long flags) {
		this.flags = flags;
		// Bit 0x1000 picks the codec id: flags 0x1000 give 139, and flags 0 give 141.
		this.audioCodec = (this.flags & 0x1000L) == 0 ? 141 : 139;
	}

	public final int getChannelIndex() {
		return channelIndex;
	}

	public synchronized final int getStatus() {
		return status;
	}

	public synchronized final void setStatus(int status) {
		this.status = status;
	}

	public synchronized final long getFlags() {
		return flags;
	}

	public synchronized final void setAudioCodec(int audioCodec) {
		this.audioCodec = audioCodec;
	}

	public synchronized final int getAudioCodec() {
		return audioCodec;
	}

	public final String getDeviceUid() {
		return deviceUid;
	}
	
	public final String getAccessKey() {
		return accessKey;
	}
}
