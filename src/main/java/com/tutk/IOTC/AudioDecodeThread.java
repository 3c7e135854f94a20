/*
 * Runs a worker thread that takes audio frames from the channel's audio queue, decodes each by
 * codec id, writes the result to camera.audioTrack and then sleeps to pace playback. The track is
 * set up once, from the first frame whose codec is one of the seven handled ids, unless
 * camera.skipAudioTrackInit is set. The rate, channel and bit flags of that frame then drive every
 * later pacing delay. stopThread clears the running flag, and the track is released after the loop
 * only if it was set up.
 */
package com.tutk.IOTC;

import android.util.Log;

import com.decoder.util.DecADPCM;
import com.decoder.util.DecG726;
import com.decoder.util.DecMp3;
import com.decoder.util.DecSpeex;

final class AudioDecodeThread extends Thread {
	/**
	 * Volatile so that a stopThread call from another thread is seen by the loop in run; run sets
	 * it to true when it starts.
	 */
	private volatile boolean running;
	Camera camera;
	private ChannelState channelState;

	public final void stopThread() {
		running = false;
	}

	public final void run() {
		boolean isChecking = true;
		// Buffers are allocated once per run and reused for every frame: g711Data takes the DecMp3
		// output, lin takes 160 samples from DecSpeex, out takes 640 bytes from DecADPCM, and the
		// 2048-byte buffer takes the G726 and G711 output.
		byte[] g711Data = new byte[65535];
		short[] lin = new short[160];
		byte[] out = new byte[640];
		byte[] g711Buf_g711a_g711u_g726 = new byte[2048];
		long[] g711Buf_g726_decode_out_len = new long[1];
		
		int audioCodec = -1;	

		running = true;
		boolean bInitAudioTrack = false;
		int preset_framerate = -1;
		int preset_samplerate = -1;
		int preset_channel = -1;
		int delay = 0;
		
		int speex_decode_out_len = 0;
		int mpeg_decode_out_len  = 0;
		int adpcm_decode_out_len = 0;

		while (this.running) {
			if (channelState.audioFrameQueue.getCount() > 0) {
				AVFrame avFrame = channelState.audioFrameQueue.removeHead();
				// Empty frames are dropped first, which also keeps the delay formulas for codecs
				// 140, 138 and 137 from dividing by a zero frame size.
				if (avFrame.getFrmSize() <= 0) {
					continue;
				}
				audioCodec = avFrame.getCodecId();
				int audioSampleRate = 0;
				int audioSampleBit = 0;
				int audioMono = 0;
				if (isChecking && (camera.skipAudioTrackInit == false)) {
					audioSampleRate = AVFrame.getSamplerate(avFrame.getFlags());
					// Flag bit value 2 gives the bit flag (1 counts as 16 bits in the delay
					// formula, 0 as 8), and bit value 1 gives the channel flag (0 counts as one
					// channel, anything else as two).
					audioSampleBit = (avFrame.getFlags() & 2) == 2 ? 1	: 0;
					audioMono = avFrame.getFlags() & 1;
					if ((audioCodec == 142)  || (audioCodec == 141) || (audioCodec == 139) || (audioCodec == 140) ||
						(audioCodec == 143)  || (audioCodec == 138) || (audioCodec == 137) ) {
						isChecking = false;
						if (bInitAudioTrack == false) {
							// preset_framerate keeps the sample rate and preset_samplerate keeps
							// the bit flag; when setup is skipped they stay -1, the formula then
							// yields 0 or less, and no sleep happens.
							preset_framerate = audioSampleRate;
							preset_channel = audioMono;
							preset_samplerate = audioSampleBit;

							bInitAudioTrack = camera.initAudioTrack(
									audioSampleRate, audioMono,
									audioSampleBit, audioCodec);

							// audio output could not be set up, stop decoding
							if (bInitAudioTrack == false) {
								break;
							}
						}
					}
				}

				if ((audioCodec == 141) ) {
				
					DecSpeex.Decode(avFrame.frmData,
							avFrame.getFrmSize(), lin);									
					camera.audioTrack.write(lin, 0, 160);					
					speex_decode_out_len = 160;									

					// Pacing rate in frames per second, from the setup parameters and this codec's
					// output length: for one channel at 8000 Hz and 16 bits, 1 * 8000 * 16 / 8 /
					// 160 = 100, so each frame is followed by a 1000 / 100 = 10 ms sleep.
					delay = ((preset_channel == 0 ? 1 : 2)  *
							 preset_framerate *
							(preset_samplerate == 0 ? 8 : 16) /
							8 /
							speex_decode_out_len	
							);
				} 
				else if (audioCodec == 142) {
					
					int decodeSizeTemp =   DecMp3.Decode(
							avFrame.frmData,
							avFrame.getFrmSize(), g711Data);					
					
					camera.audioTrack.write(g711Data, 0, decodeSizeTemp);					
					mpeg_decode_out_len = decodeSizeTemp;
					if (mpeg_decode_out_len <= 0) {
						continue;
					}

					delay = ((preset_channel == 0 ? 1 : 2)  *
							 preset_framerate *
							(preset_samplerate == 0 ? 8 : 16) /
							8 /
							mpeg_decode_out_len	
							);
				}
				else if ((audioCodec == 139) ) {
					
					DecADPCM.Decode(avFrame.frmData,
							avFrame.getFrmSize(), out);				
					camera.audioTrack.write(out, 0, 640);	
					adpcm_decode_out_len = 640;									

					delay = ((preset_channel == 0 ? 1 : 2)  *
							 preset_framerate *
							(preset_samplerate == 0 ? 8 : 16) /
							8 /
							adpcm_decode_out_len	
							);
				}
				else if (audioCodec == 140) {
					
					camera.audioTrack.write(avFrame.frmData, 0, avFrame.getFrmSize());		
					
					delay = ((preset_channel == 0 ? 1 : 2)  *
							 preset_framerate *
							(preset_samplerate == 0 ? 8 : 16) /
							8 /
							avFrame.getFrmSize()	
							);	
				}
				else if (audioCodec == 143) {
					
					DecG726.g726_decode(
							avFrame.frmData,
							avFrame.getFrmSize(), 
							g711Buf_g711a_g711u_g726,
							g711Buf_g726_decode_out_len);

					Log.i("IOTCamera", "G726 decode size:"+g711Buf_g726_decode_out_len[0]);

					// The G726 length comes back in the one-element array, but the delay below
					// divides by a fixed 640.
					camera.audioTrack.write(g711Buf_g711a_g711u_g726, 0, (int)g711Buf_g726_decode_out_len[0]);
					
					delay = ((preset_channel == 0 ? 1 : 2)  *
							 preset_framerate *
							(preset_samplerate == 0 ? 8 : 16) /
							8 /
							640	
							);					
				}
				else if (audioCodec == 138) {
				
					int lin_data_size = DecG726.g711_decode(
							g711Buf_g711a_g711u_g726,
							avFrame.frmData,
							avFrame.getFrmSize(), 0);
					
					
					Log.i("IOTCamera", "G711A decode size:"+lin_data_size);
					
					camera.audioTrack.write(g711Buf_g711a_g711u_g726, 0, lin_data_size);
					
					delay = ((preset_channel == 0 ? 1 : 2)  *
							 preset_framerate *
							(preset_samplerate == 0 ? 8 : 16) /
							8 /
							avFrame.getFrmSize()	
							);					
				}
				else if (audioCodec == 137) {
				
					int lin_data_size = DecG726.g711_decode(
							g711Buf_g711a_g711u_g726,
							avFrame.frmData,
							avFrame.getFrmSize(), 1);
					Log.i("IOTCamera", "G711U decode size:"+lin_data_size);
					camera.audioTrack.write(g711Buf_g711a_g711u_g726, 0, lin_data_size);
					
					delay = ((preset_channel == 0 ? 1 : 2)  *
							 preset_framerate *
							(preset_samplerate == 0 ? 8 : 16) /
							8 /
							avFrame.getFrmSize()	
							);					
				}

				
				try {
					// A delay of 0 or less skips the sleep and the division by zero; a delay above
					// 1000 gives 1000 / delay = 0 and a zero-length sleep.
					if (delay > 0) {
						Thread.sleep(1000/delay);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}


			} else {
				try {
					Thread.sleep(4);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		if (bInitAudioTrack) {
			// Releases the track with the codec of the last frame taken.
			camera.deinitAudioTrack(audioCodec);
		}
		
		Log.i("IOTCamera", "===ThreadDecodeAudio exit===");
	}

	public AudioDecodeThread(Camera camera,
							 ChannelState channelState)
	{
		super();
		this.camera = camera;
		this.channelState = channelState;
	}

}
