/*
 * Runs a worker thread that takes frames from the channel's video queue, decodes them and passes
 * the bitmap to every listener in camera.iotcListeners. Codec ids 78 and 76 go through an
 * FFmpegDecoder created on the first such frame, decoding into a direct buffer that is copied into
 * an RGB_565 bitmap; codec 79 is decoded with BitmapFactory. Each shown frame is held until its
 * timestamp is due by the wall clock, and the measured lateness in decodeTimeMS drives frame
 * dropping when dropSlowFrames is on. After stopThread, the decoder handle, the output buffer and
 * the snapshot bitmap are released.
 */
package com.tutk.IOTC;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.android.codec.avc.FFmpegDecoder;
import com.tutk.Logger.Glog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

final class VideoDecodeThread extends Thread {

	final Camera camera;

	private volatile boolean running  = false;
	private boolean dropSlowFrames    = false;
	
	private ChannelState channelState = null;
	
    private int codecId; 

	public VideoDecodeThread(Camera camera,
							 ChannelState channelState, boolean dropSlowFrames) {
		super();

		this.camera = camera;
		this.channelState = channelState;
		this.dropSlowFrames = dropSlowFrames;
	}

	public final void stopThread() {
		running = false;
	}

	public final void run() {
		System.gc();
		// Frames whose data array exceeds this 512 KB are never passed to the decoder.
		ByteBuffer decodeDataBuffer = ByteBuffer.allocateDirect(512 * 1024);
		ByteBuffer decodeOutputBuffer = null;
		long retVal_InitDecoder = -1;
		long decodeTimeMS = 0;
		long lastTimeStamp = 0, basetimestamp = 0;
		long lastRealTime = 0; 
		long lastFrameHeightWidthInfoGetTime = 0;
		boolean bCaseA = false;
		boolean bInitDecoder = false;
		boolean bBitmapShown = false;
		int[] videoWidth_ret = new int[1];
		int[] videoHeight_ret = new int[1];
		int[] videoDataLen_ret = new int[1];

		channelState.frameCount = 0;
		
		camera.decodedFrameCount = 0;

		running = true;
		System.gc();

		Bitmap tmpBmp = null;
		
	    while (running) 
	    {	
			if (decodeOutputBuffer == null) {
				try {
					// 1920 * 1080 * 2 = 4,147,200 bytes, enough for one 1920 x 1080 frame at two
					// bytes per pixel; on failure the loop collects garbage and retries before
					// taking any frame.
					decodeOutputBuffer = ByteBuffer.allocateDirect(1920 * 1080 * 2);
				}
				catch (OutOfMemoryError olm) {
					Glog.D("decodeOutputBuffer allocateDirect", "decodeOutputBuffer OutOfMemoryError" + olm);
					System.gc();
					continue;
				}
			}
			
			if (channelState.VideoFrameQueue.getCount() > 0) 
			{
				AVFrame frame = channelState.VideoFrameQueue.removeHead();
				if (frame == null) {
					continue;
				}

				int dataLen = frame.getFrmSize();
				
				if (frame.getCodecId() == 79) {					
					if (decodeTimeMS > 1000) {					
						System.gc();
					}	
				}
				
				// Skip frames if decoding is too slow
				if (dropSlowFrames) 
				{
					// Case 1: with lateness over 2000 ms, every P frame and every codec 79 frame
					// is dropped, and the timestamp gap is subtracted from the lateness, e.g. 2500
					// ms late with a frame 100 ms after the last leaves 2400; bCaseA keeps later
					// frames dropping.
					if ( (!frame.isIFrame() && decodeTimeMS > 2000)
							|| (frame.getCodecId() == 79 && decodeTimeMS > 2000)
							) 
					{
							// skip duration
							long needSkipTimestamp = frame.getTimeStamp()
									- lastTimeStamp;
						Glog.I("IOTCamera", "case 1. low decode performance, drop "
								+ (frame.isIFrame() ? "I" 	: "P") + " frame, skip time: "
								+ (frame.getTimeStamp() - lastTimeStamp)
								+ ", total skip: " + needSkipTimestamp);
							bCaseA = true;
							lastTimeStamp = frame.getTimeStamp();
							decodeTimeMS -= needSkipTimestamp;
							continue;
					} 
					else {
					
						if (frame.getCodecId() == 79 && decodeTimeMS <= 1000) {							
							bCaseA = false;
						}
						
						// Case 2: while bCaseA is set, P frames and codec 79 frames are still
						// dropped, with lastTimeStamp and decodeTimeMS adjusted as in case 1.
						if ( (!frame.isIFrame() && bCaseA)
							|| (frame.getCodecId() == 79 && bCaseA))
						{
								// skip duration
								long needSkipTimestamp = frame.getTimeStamp() - lastTimeStamp;
								Glog.I("IOTCamera", "case 2. low decode performance, drop "
										+ (frame.isIFrame() ? "I" 	: "P") + " frame, skip time: "
										+ (frame.getTimeStamp() - lastTimeStamp)
										+ ", total skip: " + needSkipTimestamp);								
								lastTimeStamp = frame.getTimeStamp();
								decodeTimeMS -= needSkipTimestamp;
								continue;
						} 						
					}
				}
				
				// Decode starts
				if (dataLen > 0) 
				{
					// Cleared so that a frame the decoder does not fill, or an oversize frame, is
					// not shown with the previous frame's size.
					videoDataLen_ret[0] = 0;
					videoWidth_ret[0] = 0;
					videoHeight_ret[0] = 0;
						
					Glog.I("IOTCamera", "decode frame: "+ (frame.isIFrame() ? "I" : "P"));
					
					if (frame.getCodecId() == 78 
							|| frame.getCodecId() == 76) {	
							
						// the decoder is created once, on the first frame that initializes it successfully
						if (!bInitDecoder) {
							// The codec comes from the frame that triggers creation: 76 selects
							// MPEG4, and otherwise H264 is used.
							codecId = FFmpegDecoder.CODEC_ID_H264;
							if (frame.getCodecId() == 76){
								codecId = FFmpegDecoder.CODEC_ID_MPEG4;
							}							
							
							
							try {														
								synchronized(camera.decoderLock) {										
									retVal_InitDecoder = FFmpegDecoder.create2(1920,1080,16,
											4, codecId);						
								}								
							}
							catch(Exception exp) {
								exp.printStackTrace();
								// An exception counts as failure: with handle 0, decoderIndex
								// becomes -1, bInitDecoder stays false, and creation is retried on
								// the next 78 or 76 frame.
								retVal_InitDecoder = 0;
							}
							
							if (retVal_InitDecoder == 0) {									
								channelState.decoderIndex = -1;
								Glog.E("IOTCamera",
										 "InitDecoderV2 failed! ErrCode:"
												+ retVal_InitDecoder + "L");
							}
							else {	
								channelState.decoderIndex = 0;
								Glog.D("MultiView",
										 "["+channelState.status+"]"+
										 " InitDecoderV2 idx:"
												+ (channelState.decoderIndex) + " retVal:"
												+ retVal_InitDecoder + "L");
								bInitDecoder = true;
							}
						}							
						
						if (channelState.decoderIndex >= 0) {																								

							if (frame.frmData.length <= decodeDataBuffer.capacity()) {
								decodeDataBuffer.clear();
								decodeDataBuffer.put(frame.frmData);
								FFmpegDecoder.decodeToBuffer(retVal_InitDecoder, decodeDataBuffer, 0,
										frame.frmData.length, decodeOutputBuffer, videoWidth_ret, videoHeight_ret);
							}
						}						
					
					}
					else if (frame.getCodecId() == 79) {
						tmpBmp = BitmapFactory.decodeByteArray(frame.frmData, 0, dataLen);									
						if (tmpBmp == null) {
							bCaseA = false;
							continue;
						}

						try {
							sleep(32);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}					
			
					if(frame.getCodecId() == 78 || frame.getCodecId() == 76) {
						// Codecs 78 and 76 fill the output length; 1280 x 720 gives 1,843,200 bytes.
						// The display block below runs for decoded 78 and 76 frames and for every 79
						// frame.
						videoDataLen_ret[0] = videoWidth_ret[0] * videoHeight_ret[0]* 2;
					}
					
					if ((videoDataLen_ret[0] > 0
							&& videoWidth_ret[0] > 0 && videoHeight_ret[0] > 0)
							|| frame.getCodecId() == 79) {
				
						
						final int vw = videoWidth_ret[0];
						final int vh = videoHeight_ret[0];
						
						if(frame.isIFrame()) {																					

							if(tmpBmp!=null && !tmpBmp.isRecycled() && bBitmapShown) {
								tmpBmp.recycle();
								System.gc();
								tmpBmp = null;
								bBitmapShown = false;
							}
															
						}											
						
						String tmpTag = null;
						
						// With dither on and a codec other than 76, only 78 frames get a new
						// bitmap here; otherwise 78 and 76 frames recycle the previous bitmap and
						// then make a new one. Codec 79 frames keep the bitmap decoded above.
						if (camera.mEnableDither && frame.getCodecId() != 76) 
						{
							if (frame.getCodecId() != 79) 
							{
								System.gc();
								
								try {
									tmpTag = "createBitmap 264";										
									
									BitmapFactory.Options opt = new BitmapFactory.Options();
									opt.inPurgeable = true;
									try {																					
								     	 Field f = BitmapFactory.Options.class.getField("inNativeAlloc");
								     	 f.setBoolean(opt, true);																						
										} 
									catch (IllegalArgumentException e1) {
								     		e1.printStackTrace();
										} 
									catch (SecurityException e1) {
								     		e1.printStackTrace();
										} 
									catch (IllegalAccessException e1) {
								     		e1.printStackTrace();
										} 
									catch (NoSuchFieldException e1) {
								     		e1.printStackTrace();
										}																						
									
									tmpBmp = Bitmap.createBitmap(
											vw,  
											vh, 
											Bitmap.Config.RGB_565);									
								}
								catch(java.lang.OutOfMemoryError err) {									
									Glog.D(tmpTag, "OutOfMemoryError" + err);
									System.gc();
								}
							}
						}
						else if (frame.getCodecId() != 79) 
						{
								if (tmpBmp != null) {
									tmpBmp.recycle();
								}
								
								try {
									tmpTag = "createBitmap MPEG4";										
									tmpBmp = Bitmap.createBitmap(
											vw,  
											vh,
											Bitmap.Config.RGB_565
											);							
								}
								catch(java.lang.OutOfMemoryError err) {
									Glog.D(tmpTag, "OutOfMemoryError" + err);
									System.gc();
								}
						}
						
						if(frame.getCodecId() != 79 && tmpBmp != null && !tmpBmp.isRecycled()
								&& decodeOutputBuffer != null)
						{									
							// Rewound so that the copy starts at the first decoded pixel.
							decodeOutputBuffer.rewind();
							tmpBmp.copyPixelsFromBuffer(decodeOutputBuffer);
						}									
						
						if (frame != null && basetimestamp != 0
								&& lastRealTime != 0) {
							long now = System.currentTimeMillis();
							// Time until the frame is due: wall time at the base plus stream time
							// since the base, minus now. With lastRealTime 10,000, basetimestamp
							// 5,000, timestamp 5,200 and now 10,150, this is a 50 ms sleep; at now
							// 10,400 it is -200, which means 200 ms of lateness and no sleep.
							long delaytime = lastRealTime
									+ (frame.getTimeStamp() - basetimestamp)
									- now;

							decodeTimeMS = delaytime * (-1);

							if (delaytime >= 0) {
								long newBasetime = lastRealTime;
								// A jump of over 1000 ms since the last timestamp moves the base
								// to this frame and to now, and a wait over 1000 ms then shrinks
								// to 1000 / 30 = 33 ms; other waits are capped at 1000 ms.
								if ((frame.getTimeStamp() - lastTimeStamp) > 1000) {
									newBasetime = now;
									basetimestamp = frame.getTimeStamp();
									
									Log.i("IOTCamera", "RESET base timestamp");

									if (delaytime > 1000) {
										delaytime = (1000 / 30);
									}
								}
								
								if (delaytime > 1000) {
									delaytime = 1000;
								}

								try {
									sleep(delaytime);
								} catch (Exception exception) {
								}
								
								lastRealTime = newBasetime;
							}

							lastTimeStamp = frame.getTimeStamp();
						}
						
						// The first shown frame sets the base and is not delayed, because the
						// pacing block above needs both values to be non-zero.
						if (basetimestamp == 0
							|| lastRealTime == 0) 
						{								
							lastTimeStamp = frame.getTimeStamp();
							lastRealTime = System.currentTimeMillis();
							basetimestamp = lastTimeStamp;
						}
						
						
						channelState.frameCount++;
				
						Camera.nFlow_total_FPS_count++;
						Camera.nFlow_total_FPS_count_noClear++;
						camera.decodedFrameCount++;

						
						// Listeners are called in list order while the list's lock is held; tmpBmp
						// may be null, e.g. when createBitmap ran out of memory.
						synchronized(camera.iotcListeners)
						{												
							for(int i = 0;i < camera.iotcListeners.size(); i++)
							{				
								IRegisterIOTCListener l = camera.iotcListeners.get(i);
								l.receiveFrameData(camera, channelState.getChannelIndex(), tmpBmp);	
							}																										
						}												
						
						if(tmpBmp!=null) {
							bBitmapShown = true;
						}																					
						
						// The snapshot listener is told only when saveSnapshot returns true, and
						// finishSnapshot runs either way.
						if(camera.snapshotRequested)
						{							
							camera.snapshotBitmap  =  tmpBmp;
							
							if(camera.saveSnapshot(camera.snapshotBitmap))
							{
								camera.snapshotListener.OnSnapshotComplete();
							}
							
							camera.finishSnapshot();
						}		
						
						channelState.lastBitmap = tmpBmp;																									
				
				
						long now = System.currentTimeMillis();
						// The decoded and received counts restart every 60 s; because the last
						// reset time starts at 0, the first shown frame resets them at once.
						if(now - lastFrameHeightWidthInfoGetTime > 1000 * 60)
						{
							camera.decodedFrameCount = 0;
							camera.receivedFrameCount = 0;
							lastFrameHeightWidthInfoGetTime = now;
						}			
						bCaseA = false;
					}
					else {
						bCaseA = false;
					}
				}

				if (frame != null) {
					frame.frmData = null;
				}
			} 
			else {
				try {
					Thread.sleep(4);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		
		}
		
		// Any creation attempt, including a failed one that left 0, passes its handle to
		// DecoderReleaseRunnable on a new thread, so run returns without waiting for it.
		if (retVal_InitDecoder != -1) {
			final long decoderIndex = retVal_InitDecoder;
			new Thread(new DecoderReleaseRunnable(this,decoderIndex)).start();		
		}						

		 Method methodclean;
		 
		 try 
		 {
			// Calls the direct buffer's cleaner().clean() through reflection to free its native
			// memory at once; a missing method, or a buffer that was never allocated, only prints
			// the exception.
			methodclean = decodeOutputBuffer.getClass()
					.getMethod("cleaner");
			methodclean.setAccessible(true);
			try {
		        Object cleaner =methodclean.invoke(decodeOutputBuffer);
		        methodclean = cleaner.getClass().getMethod("clean");
				methodclean.setAccessible(true);
				methodclean.invoke(cleaner);
				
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
		catch(java.lang.NullPointerException err) {
			err.printStackTrace();
		}
		
		if(camera.snapshotBitmap!=null)
		{
			camera.snapshotBitmap.recycle();
			camera.snapshotBitmap = null;
		}	
		
		
		Log.i("IOTCamera", "===ThreadSoftwareDecodeVideo exit===");
	}
}
