/*
 * Receives video frames for one camera channel on a dedicated thread, passes them to the camera's
 * registered listeners, and decodes selected frames into bitmaps for snapshots and for the
 * channel's last image. run waits until the camera session and channel are valid, then requests
 * the stream. It then loops on AVAPIs.avRecvFrameData2 until requestStop clears the running flag,
 * handling each frame according to its codec id. Frames with codec id 78 or 76 pass a frame-number
 * continuity check and use a lazily created FFmpegDecoder, while frames with codec id 79 are
 * decoded as images by BitmapFactory. State is shared through Camera and ChannelState fields, and
 * on exit the stream is stopped and the decoder is released on its own thread.
 */
package com.tutk.IOTC;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.android.codec.avc.FFmpegDecoder;
import com.tutk.Logger.Glog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

final class VideoReceiveThread extends Thread {

	final Camera camera;
	/**
	 * Volatile so that requestStop, called from another thread, is seen by the receive loop, which
	 * checks the flag once per iteration.
	 */
	private volatile boolean running = false;
	/**
	 * Native decoder handle from FFmpegDecoder.create2. It stays 0 until a creation succeeds and
	 * is passed to DecoderReleaser when run ends.
	 */
	private long decoderHandle = 0L;
	private ChannelState channel;
	private ByteBuffer frameBuffer;
    
	private int decodedWidth;
	private int decodedHeight;
	private long lastFrameTime = 0L;
	
	private int codecId = FFmpegDecoder.CODEC_ID_H264;
	
	private Bitmap frameBitmap;
	
	/**
	 * Cleared after the first codec 76 I-frame triggers the 4098 control message, so that message
	 * is sent once per thread.
	 */
	private boolean awaitingFirstIFrame = true;
	/**
	 * Set after codec 78 or 76 frames are forwarded and cleared after a codec 79 image frame is
	 * forwarded. While it is set, the next 79 frame is also passed raw to
	 * receiveFrameDataForMediaCodec.
	 */
	private boolean mediaCodecPending = true;

	public VideoReceiveThread(Camera camera, ChannelState channel) {
		super();
		this.camera = camera;
		this.channel = channel;
	}
	
	/**
	 * Only clears the flag. The loop ends at its next check, after any receive call already in
	 * progress returns.
	 */
	public final void requestStop() {
		this.running = false;
	}

	@Override
	public final void run() {

		Log.i("IOTCamera", "===ThreadRecvVideo start===");
		
		System.gc();

		this.running = true;
		
		// Polls on connectionLock in steps of at most 100 ms until the session and the channel
		// status are both nonnegative, or until the thread is stopped.
		while ((this.running)
				&& ((this.camera.sessionId < 0) || (this.channel.getStatus() < 0))) {
			try {
				synchronized(this.camera.connectionLock){
					this.camera.connectionLock.wait(100L);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		this.channel.lastFrameType = 0;
		byte[] recvFrmData = new byte[4147200];
		byte[] recvFrmInfo = new byte[24];
		int[] frmNo = new int[1];
		long lastdate = System.currentTimeMillis();
		int iFrameCount = 0;
		int[] outBufSize = new int[1];
		int[] outFrmSize = new int[1];
		int[] outFrmInfoBufSize = new int[1];
		int[] decodedWidthOut = new int[1];
		int[] decodedHeightOut = new int[1];
		this.camera.receivedVideoFrames = 0;

		int currentlyDecoding = 0;
		int recordingStatus = 0;

		// Shared decode options for codec 79 frames. The bounds pass only computes inSampleSize,
		// and then full decoding is switched back on.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inSampleSize = Camera.computeSampleSize(options,
				-1, 819200);
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;
		options.inPurgeable = true;
		options.inTempStorage = new byte[16384];

		this.channel.audioFrameQueue.removeAll();

		if ((this.camera.sessionId >= 0) && (this.channel.getStatus() >= 0)) {
			AVAPIs.avClientCleanBuf(this.channel.getStatus());

		}

		// 511: start the AV stream on this channel
		if ((this.running) && (this.camera.sessionId >= 0) && (this.channel.getStatus() >= 0)) {
			this.channel.ioCtrlQueue.enqueue(
					this.channel.getStatus(),
					511,
					AVIOCTRLDEFs.SMsgAVIoctrlAVStream
							.parseContent(this.channel.getChannelIndex()));
		}
		
		// Seed for the continuity check. A non-I frame is accepted only if its number is exactly
		// lastFrameNo + 1, so if frame 0 arrives first (0 != 268435456) it is dropped and the
		// stream waits for an I-frame.
		long lastFrameNo = 268435455L;

		ByteBuffer outBuffer = null;
		
		int lostFrames = 0;
		int receivedFrames = 0;
		byte byteFrameOnlineNum = 0;

		
		receiveLoop:
		while (this.running) {
			// The direct output buffer is allocated once. On OutOfMemoryError the loop sleeps 1 s
			// and retries before receiving anything.
			if (outBuffer == null) {
				try {
					outBuffer = ByteBuffer.allocateDirect(8294400);
				} catch (OutOfMemoryError e) {
					Glog.D("MediaCodec ByteBuffer allocate",
							"OutOfMemoryError" + e);
					System.gc();

					try {
						Thread.sleep(1000L);
					} catch (InterruptedException e2) {
						e2.printStackTrace();
					}
					continue;
				}
			}

			if (((this.channel.VideoFrameQueue.getCount() > 0) && (this.channel.VideoFrameQueue
					.peek() == null))
					|| (this.camera.sessionId < 0)
					|| (this.channel.getStatus() < 0)) {
				continue;
			}

			// Once per second, reports to listeners the bitrate in kbit/s from the accumulated
			// bytes (for example, 64000 bytes gives 64000 * 8 / 1024 = 500) together with the
			// frame and loss counts, then resets the per-second channel counters. lostFrames and
			// receivedFrames are cumulative and are not reset here.
			if (System.currentTimeMillis() - lastdate > 1000L) {
				lastdate = System.currentTimeMillis();

				for (int m = 0; m < this.camera.iotcListeners.size(); m++) {
					this.camera.iotcListeners.get(m)
							.receiveFrameInfo(this.camera,
									this.channel.getChannelIndex(),
									(this.channel.videoHeight + this.channel.lastFrameType) * 8 / 1024,
									this.channel.frameCount, byteFrameOnlineNum, receivedFrames, lostFrames);
				}

				this.channel.videoHeight = 0;
				this.channel.lastFrameType = 0;
				this.channel.frameCount = 0;
			}

			int ret = AVAPIs.avRecvFrameData2(this.channel.getStatus(),
					recvFrmData, 4147200, outBufSize, outFrmSize,
					recvFrmInfo, 24, outFrmInfoBufSize, frmNo);

			// Negative results are errors. -20012 and any unlisted code sleep 4 ms before the next
			// try, -20003 and -20014 count a frame as both received and lost, and -20001 and
			// -20013 retry at once.
			if (ret < 0) {
				if (ret == -20012) {
					try {
						Thread.sleep(4L);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				} else if (ret == -20001) {
					;
				} else if (ret == -20003) {
					receivedFrames++;
					lostFrames++;
					Log.i("IOTCamera", "AV_ER_MEM_INSUFF");
				} else if (ret == -20014) {
					Log.i("IOTCamera", "AV_ER_LOSED_THIS_FRAME");
					receivedFrames++;
					lostFrames++;
				}else if(ret == -20013){
					
				}
				else {
					try {
						Thread.sleep(4L);
					} catch (Exception e) {
						;
					}
				}
			} else {
				// lastFrameType accumulates received bytes for the per-second bitrate report.
				this.channel.lastFrameType += outBufSize[0];

				receivedFrames++;

				short nCodecId = AVFrame.parseCodecId(recvFrmInfo);
				Camera.nCodecId_temp = nCodecId;
				
				String strFrmInfoBufOnlineNum;
				byteFrameOnlineNum = AVFrame
						.parseOnlineNum(recvFrmInfo);

				// The decoder is created on the first successfully received frame. If create2
				// throws or returns 0, currentlyDecoding stays 0 and creation is retried on the
				// next frame. Codec id 76 selects the MPEG4 decoder and any other id selects H264.
				if (currentlyDecoding == 0) {
					int[] recordingByteArray = new int[1];
					try {
						recordingStatus = -1;
						synchronized (this.camera.connectionLock) {
							this.codecId = FFmpegDecoder.CODEC_ID_H264;
							if (nCodecId == 76) {
								this.codecId = FFmpegDecoder.CODEC_ID_MPEG4;
							}

							this.decoderHandle = FFmpegDecoder.create2(1920,
									1080, 16, 4, this.codecId);

							recordingStatus = (int) this.decoderHandle;
						}

					} catch (Exception e) {
						e.printStackTrace();
						recordingStatus = 0;
					}

					if (recordingStatus == 0) {
						this.channel.decoderIndex = -1;
					} else {
						this.channel.decoderIndex = recordingByteArray[0];
						currentlyDecoding = 1;
					}

					// Forces the next eligible frame to be decoded, which primes the decoder
					// without saving a snapshot.
					this.camera.pendingFirstDecode = true;
				}

				// Frames are forwarded and recorded only when they are I-frames or continue the
				// sequence. Other frames are logged and dropped, but they still reach the decode
				// step below.
				if (nCodecId == 78) {
					if (AVFrame.parseIfIFrame(recvFrmInfo)
							|| (frmNo[0] == lastFrameNo + 1L)) {
						lastFrameNo = frmNo[0];
						this.channel.frameCount += 1;
						this.camera.receivedVideoFrames += 1;

						for (int m = 0; m < this.camera.iotcListeners.size(); m++) {
							(this.camera.iotcListeners
									.get(m))
									.receiveFrameDataForMediaCodec(this.camera,
											this.channel.getChannelIndex(),
											recvFrmData, ret,
											frmNo[0],
											recvFrmInfo,
											AVFrame.parseIfIFrame(recvFrmInfo), nCodecId);
						}

						mediaCodecPending = true;
						this.camera.codec_ID_for_recording = nCodecId;
						if (this.camera.isRecording )
						{
							if (AVFrame.parseIfIFrame(recvFrmInfo)) {
								this.camera.handleRecordingIFrame();
							}
							Long tsLong = System.currentTimeMillis();
							// Time since the previous recorded frame. A gap of 0 or less, a gap
							// over 2000 ms, or no prior frame is replaced by 50 ms, so a 3000 ms
							// pause is recorded as 50.
							int nTimeTofuture = (int) (tsLong - this.camera.lastRecordTime);

							if ((nTimeTofuture <= 0) || (nTimeTofuture > 2000) || this.camera.lastRecordTime<0) {
								nTimeTofuture = 50;
							}
							this.camera.lastRecordTime = tsLong;

							this.camera.recordVideoFrame(recvFrmData, 0, ret, nTimeTofuture);
						}
					}else{
						Log.i("IOTCamera", "Incorrect frame no(" + frmNo[0]
								+ "), prev:" + lastFrameNo + " -> drop frame");
					}
					
					strFrmInfoBufOnlineNum = AVFrame
							.parseIfIFrame(recvFrmInfo) ? "I" : "P";
					// remembers that an I-frame was seen until the next decode
					if (strFrmInfoBufOnlineNum.equals("I")) {
						iFrameCount = 1;
					}
					
					// Decodes when an I-frame has been seen and a snapshot is requested, or when
					// the first decode is pending whatever the frame type, because && binds
					// tighter than ||.
					if ((iFrameCount != 0) && this.camera.snapshotRequested || this.camera.pendingFirstDecode) {
						byte[] codecInfo2 = new byte[ret];
						System.arraycopy(recvFrmData, 0, codecInfo2, 0, ret);
						this.frameBuffer = ByteBuffer.allocateDirect(codecInfo2.length);
						this.frameBuffer.put(codecInfo2);
						decodedWidthOut[0] = 0;
						decodedHeightOut[0] = 0;
						
						FFmpegDecoder.decodeToBuffer(this.decoderHandle, frameBuffer,
								0, codecInfo2.length, outBuffer, decodedWidthOut,
								decodedHeightOut);
						
						if(outBuffer == null){
							break receiveLoop;
						}
						
						this.decodedWidth = decodedWidthOut[0];
						this.decodedHeight = decodedHeightOut[0];

						// A zero width or height means no picture came out of the decoder, so no
						// bitmap is built and pendingFirstDecode stays set for the next attempt.
						if ((this.decodedWidth != 0) && (this.decodedHeight != 0)) {
							
							Camera.view_Width = this.decodedWidth;
							Camera.view_Height = this.decodedHeight;
							
							System.gc();
							if (this.frameBitmap != null) {
								this.frameBitmap.recycle();
							}
							
							try{
								this.frameBitmap = Bitmap
										.createBitmap(this.decodedWidth, this.decodedHeight,
												Bitmap.Config.RGB_565);
	
								outBuffer.rewind();
								this.frameBitmap.copyPixelsFromBuffer(outBuffer);
	
								this.channel.lastBitmap = this.frameBitmap;
	
								// The priming decode only clears pendingFirstDecode. Later decodes
								// save the snapshot, notify snapshotListener when saving succeeds,
								// and then call finishSnapshot.
								if (!this.camera.pendingFirstDecode) {
									if(this.camera.saveSnapshot(this.frameBitmap)){
										this.camera.snapshotListener.OnSnapshotComplete();
									}
	
									this.camera.finishSnapshot();
								} else {
									this.camera.pendingFirstDecode = false;
								}
							}catch (OutOfMemoryError e) {
								Glog.D("snapshot create bmp",
										"thread: " + this.getName()
												+ "OutOfMemoryError"+ e);
								System.gc();
							}
						}
						iFrameCount = 0;
					}
				}
				else if (nCodecId == 79) {
					// Image frames are decoded directly with BitmapFactory, passed to every
					// listener, and saved as the snapshot if one is requested. The 32 ms sleep
					// runs after each such frame, whether or not decoding produced a bitmap.
					this.camera.receivedVideoFrames += 1;
					try {
						Bitmap bitmap = BitmapFactory.decodeByteArray(recvFrmData, 0, ret, options);
						if (bitmap != null) {
							this.channel.frameCount += 1;
							Camera.nFlow_total_FPS_count++;
							Camera.nFlow_total_FPS_count_noClear++;
							this.camera.decodedVideoFrames += 1;

							for (int m = 0; m < this.camera.iotcListeners.size(); m++) {
								IRegisterIOTCListener listener = this.camera.iotcListeners
										.get(m);
								listener.receiveFrameData(this.camera,
										this.channel.getChannelIndex(), bitmap);
								if (mediaCodecPending) {
									listener.receiveFrameDataForMediaCodec(this.camera,
											this.channel.getChannelIndex(),
											recvFrmData, ret,
											frmNo[0],
											recvFrmInfo,
											AVFrame.parseIfIFrame(recvFrmInfo), nCodecId);
								}
							}

							mediaCodecPending = false;
							this.channel.lastBitmap = bitmap;
							Camera.view_Width = bitmap.getWidth();
							Camera.view_Height = bitmap.getHeight();

							if (this.camera.snapshotRequested) {
								this.camera.snapshotBitmap = bitmap;
								if(this.camera.saveSnapshot(this.camera.snapshotBitmap)){
									this.camera.snapshotListener.OnSnapshotComplete();
								}

								this.camera.finishSnapshot();
							}
						}
						Thread.sleep(32L);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else if (nCodecId == 76) {

					// 4098: tell the device the first I-frame has arrived
					if (AVFrame.parseIfIFrame(recvFrmInfo)
							&& (this.awaitingFirstIFrame)) {
						this.camera
								.sendIOCtrl(this.channel.channelIndex,
										4098,
										AVIOCTRLDEFs.SMsgAVIoctrlReceiveFirstIFrame
												.parseContent(
														this.channel.channelIndex, 0));
						awaitingFirstIFrame = false;
					}
					
					// Same continuity rule as for codec 78, but these frames are not recorded.
					if(AVFrame.parseIfIFrame(recvFrmInfo) || (frmNo[0] == lastFrameNo + 1L)){
						lastFrameNo = frmNo[0];
						this.channel.frameCount += 1;
						this.camera.receivedVideoFrames += 1;
						
						for (int m = 0; m < this.camera.iotcListeners.size(); m++) {

							(this.camera.iotcListeners
									.get(m))
									.receiveFrameDataForMediaCodec(this.camera,
											this.channel.getChannelIndex(),
											recvFrmData, ret,
											frmNo[0],
											recvFrmInfo,
											AVFrame.parseIfIFrame(recvFrmInfo), nCodecId);
						}

						mediaCodecPending = true;
					}else{
						Log.i("IOTCamera", "Incorrect frame no(" + frmNo[0]
								+ "), prev:" + lastFrameNo + " -> drop frame");
					}
					
					strFrmInfoBufOnlineNum = AVFrame
							.parseIfIFrame(recvFrmInfo) ? "I" : "P";
					if (strFrmInfoBufOnlineNum.equals("I")) {
						iFrameCount = 1;
					}
					
					if ((iFrameCount != 0) && (this.camera.snapshotRequested)
							|| (this.camera.pendingFirstDecode)) {
						byte[] codecInfo2 = new byte[ret];
						System.arraycopy(recvFrmData, 0, codecInfo2, 0,
								ret);
						this.frameBuffer = ByteBuffer.allocateDirect(codecInfo2.length);
						this.frameBuffer.put(codecInfo2);
						decodedWidthOut[0] = 0;
						decodedHeightOut[0] = 0;
						
						FFmpegDecoder.decodeToBuffer(this.decoderHandle, frameBuffer,
								0, codecInfo2.length, outBuffer, decodedWidthOut,
								decodedHeightOut);
						
						this.decodedWidth = decodedWidthOut[0];
						this.decodedHeight = decodedHeightOut[0];

						if ((this.decodedWidth != 0) && (this.decodedHeight != 0)) {
							
							Camera.view_Width = this.decodedWidth;
							Camera.view_Height = this.decodedHeight;
							
							System.gc();
							if (this.frameBitmap != null) {
								this.frameBitmap.recycle();
							}

							this.frameBitmap = Bitmap
									.createBitmap(this.decodedWidth, this.decodedHeight,
											Bitmap.Config.RGB_565);

							outBuffer.rewind();
							this.frameBitmap.copyPixelsFromBuffer(outBuffer);

							// Unlike the codec 78 path, the decoded bitmap also replaces
							// camera.snapshotBitmap, and the previous snapshot bitmap is recycled
							// first.
							if (this.camera.snapshotBitmap != null) {
								this.camera.snapshotBitmap.recycle();
							}

							this.camera.snapshotBitmap = this.frameBitmap;
							this.channel.lastBitmap = this.frameBitmap;

							if (!this.camera.pendingFirstDecode) {
								if(this.camera.saveSnapshot(this.camera.snapshotBitmap)){
									this.camera.snapshotListener.OnSnapshotComplete();
								}

								this.camera.finishSnapshot();
							} else {
								this.camera.pendingFirstDecode = false;
							}
						}
						iFrameCount = 0;
					}
				}
			}
		}
		// Teardown runs after the loop exits. The stop message is queued only while the session
		// and the channel are still valid.
		this.channel.VideoFrameQueue.removeAll();
		
		// 767: stop the AV stream on this channel
		if ((this.camera.sessionId >= 0) && (this.channel.getStatus() >= 0)) {
			this.channel.ioCtrlQueue
					.enqueue(this.channel.getStatus(),
							767,
							AVIOCTRLDEFs.SMsgAVIoctrlAVStream
									.parseContent(this.channel.getChannelIndex()));
		}
		
		// Reflective cleaner lookup on the receive buffer. Any lookup or invocation failure is
		// printed and teardown continues.
		try {
			Method cleanerMethod = recvFrmData.getClass().getMethod("cleaner", new Class[0]);
			cleanerMethod.setAccessible(true);
			try {
				Object cleaner = cleanerMethod.invoke(recvFrmData, new Object[0]);
				Method cleanMethod = cleaner.getClass().getMethod("clean", new Class[0]);
				cleanMethod.setAccessible(true);
				cleanMethod.invoke(cleaner, new Object[0]);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

	    // The decoder is released by DecoderReleaser on a separate thread, so this thread finishes
	    // without waiting for the release.
	    long DecIndexTemp = decoderHandle;
	    if(decoderHandle != -1)
	    {
	  	  	//call the release decoder
	    	Thread overTimeThread = new Thread(new DecoderReleaser(this, DecIndexTemp));
	    	
		    overTimeThread.start();    
	    }
		
		mediaCodecPending = true;
		Log.i("IOTCamera", "===ThreadRecvVideo exit===");
	}
}
